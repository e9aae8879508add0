package com.calrirel.picodic.flashcard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.google.android.material.card.MaterialCardView;
import com.calrirel.picodic.R;
import com.calrirel.picodic.view.CircularProgressView;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ServiceInitializer;

public class ProgressCardView extends MaterialCardView {

    PersianTextView txtTitle;
    PersianTextView txtProgress;
    CircularProgressView progressView;
    ImageView imageView;

    public ProgressCardView(Context context) {
        this(context, null);
    }

    public ProgressCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views to the card itself, which is
        // why the findViewById calls that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.progress_cardview, this);
        this.txtTitle = (PersianTextView) findViewById(R.id.txtTitle);
        this.txtProgress = (PersianTextView) findViewById(R.id.txtProgress);
        this.progressView = (CircularProgressView) findViewById(R.id.progress);
        this.imageView = (ImageView) findViewById(R.id.image);
        setCardElevation(ErrorLogger.dpToPx(5));
    }


    public void init(String title) {
        txtTitle.setText(title);
    }

    /**
     * Unlike the one-argument init, this one sets the progress maximum, which setProgress reads to
     * compute its percentage.
     */
    public void init(String title, int progressMax) {
        txtTitle.setText(title);
        progressView.setMax(progressMax);
        txtProgress.setGravity(Gravity.CENTER);
    }

    public void setIconMode(@DrawableRes int icon) {
        imageView.setVisibility(VISIBLE);
        progressView.setVisibility(INVISIBLE);
        txtProgress.setVisibility(INVISIBLE);
        imageView.setImageResource(icon);
    }

    int duration = 500;


    /**
     * A positive value is turned into a percentage of the view's max by
     * ServiceInitializer.percentage. That percentage and the raw value go to a
     * ProgressAnimationTask posted 300 ms later on the main looper. Zero or a negative value is
     * applied at once, and the label shows 0%.
     */
    public void setProgress(int progress) {
        int x = 0;
        if (progress > 0) {
            int maxProgress = (int) progressView.getMax();
            x = ServiceInitializer.percentage(maxProgress, progress);

            new Handler(Looper.getMainLooper()).postDelayed(new ProgressAnimationTask(this, progress, x, 0), 300);
        } else {
            progressView.setProgress(progress);
            txtProgress.setText("0%");
        }
    }

    public void setStrokeMode() {
        // Elevation is cleared first, so the 1 dp stroke set below replaces the 5 dp shadow
        // applied in the constructor instead of adding to it.
        setCardElevation(0);
        setStrokeColor(getResources().getColor(R.color.stroke_color));
        setStrokeWidth(ErrorLogger.dpToPx(1));
    }
}
