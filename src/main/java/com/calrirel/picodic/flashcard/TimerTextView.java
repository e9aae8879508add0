package com.calrirel.picodic.flashcard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;


import java.text.DecimalFormat;

public class TimerTextView extends com.calrirel.view.PersianTextView {

    public long baseTime = System.currentTimeMillis();
    public long elapsedTime;
    public Handler handler = new Handler();
    public long timeModifer = 0;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Time is measured from baseTime, which start sets back by the previous elapsed time,
            // so the clock resumes instead of jumping. If stopped at 3000 ms, a later start sets
            // baseTime to now minus 3000, so the next tick shows about 3.0 seconds.
            elapsedTime = System.currentTimeMillis() - baseTime;
            setTimeText(getElapsedTime());
            handler.postDelayed(this, 100);
        }
    };
    private DecimalFormat format = new DecimalFormat("0.0");

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getElapsedTime() {
        return elapsedTime + timeModifer;
    }

    public void setTimeText(float time) {
        String text = format.format(time / 1000.0);
        setText(getResources().getString(R.string.number_with_seconds, text));
    }


    public void restart() {
        elapsedTime = 0;
        timeModifer = 0;
        start();
    }

    public void setTimeModifier(long modifier) {
        // Modifiers accumulate: two calls with 2000 add 4 s to every displayed value until restart
        // clears them.
        timeModifer += modifier;
    }

    public void start() {
        baseTime = System.currentTimeMillis() - elapsedTime;
        // Removing any pending tick first means calling start twice still leaves only one update
        // loop running.
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, 0);
    }

    public void stop() {
        handler.removeCallbacks(tickRunnable);
    }
}
