/*
 * Shows a session result: a circular progress and a percentage for correct answers, plus correct
 * and wrong counts. setResult fills the count labels at once. Half a second later,
 * ProgressAnimationTask animates the circle and the percentage text.
 */
package com.calrirel.picodic.leitner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrirel.picodic.R;
import com.calrirel.picodic.view.CircularProgressView;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ServiceInitializer;

public class LeitnerResultView extends ConstraintLayout {
    CircularProgressView progressView;
    PersianTextView txtProgress;
    PersianTextView txtCorrectCount;
    PersianTextView txtWrongCount;

    public LeitnerResultView(@NonNull Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_result_leitner, this);

        this.progressView = findViewById(R.id.progress);
        this.txtProgress = findViewById(R.id.txtProgress);
        this.txtCorrectCount = findViewById(R.id.txtCorrectCount);
        this.txtWrongCount = findViewById(R.id.txtWrongCount);

        PersianButton btnContinue = findViewById(R.id.btnContinue);
    }

    public void setResult(int total, int correctCount, int wrongCount) {
        // The circle works on raw counts with total as its maximum, so 8 correct out of 10 fills 8
        // of 10 units. The text uses the percentage returned here.
        int progressPercent = ServiceInitializer.percentage(total, correctCount);

        this.progressView.setMax(total);

        // Each count is followed by a fixed Persian label.
        txtCorrectCount.setText(String.valueOf(correctCount) + " پاسخ صحیح");
        txtWrongCount.setText(String.valueOf(wrongCount) + " پاسخ غلط");

        // The main-looper handler delays the animation by 500 ms, and the posted task keeps a
        // reference to this view until it runs.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ProgressAnimationTask(this, correctCount, progressPercent), 500);
    }
}
