/*
 * Shows a quiz summary. The constructor inflates the result layout, caches the progress ring and
 * the two count labels, and wires the continue button to the supplied listener through a
 * ClickHandler. setResult fills in the correct and wrong counts at once. It then posts a
 * ProgressAnimationRunner on the main thread, so the ring animates after a short pause.
 */
package com.calrirel.picodic.quiz.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.calrirel.picodic.R;
import com.calrirel.picodic.view.CircularProgressView;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ClickHandler;
import ir.tapsell.plus.Listener;
import ir.tapsell.plus.ServiceInitializer;

public class ResultQuizView extends ConstraintLayout {
    CircularProgressView progressView;
    PersianTextView txtProgress;
    PersianTextView txtCorrectCount;
    PersianTextView txtWrongCount;

    Fragment fragment;

    Listener onContinue;

    public ResultQuizView(Context context, Fragment fragment, Listener onContinue) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.result_quiz_view, this);

        progressView = findViewById(R.id.progress);
        txtProgress = findViewById(R.id.txtProgress);
        txtCorrectCount = findViewById(R.id.txtCorrectCount);
        txtWrongCount = findViewById(R.id.txtWrongCount);
        PersianButton btnContinue = findViewById(R.id.btnContinue);

        this.onContinue = onContinue;
        btnContinue.setOnClickListener(new ClickHandler(15, onContinue));
    }

    public void setResult(int totalNum, int correctNum, int wrongNum) {
        int progress = ServiceInitializer.percentage(totalNum, correctNum);

        // The ring's maximum is the question count, not 100.
        progressView.setMax(totalNum);

        txtCorrectCount.setText(correctNum + " پاسخ صحیح");
        txtWrongCount.setText(wrongNum + " پاسخ غلط");

        // animate the progress after a short delay
        Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main looper 500 ms later. The runner gets this view, the raw correct count
        // and the percentage computed above.
        handler.postDelayed(new ProgressAnimationRunner(this, correctNum, progress), 500);
    }
}
