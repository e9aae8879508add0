package com.calrirel.picodic.flashcard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.calrirel.picodic.R;
import com.calrirel.picodic.view.CircularProgressView;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.DrawableHelper;
import ir.tapsell.plus.ServiceInitializer;

public class TimelineView extends ConstraintLayout {

    public enum OrderStatus {
        COMPLETED,
        ACTIVE,
        INACTIVE,
        DISABLE
    }

    private PersianTextView txtTitle;
    public PersianTextView txtProgress;
    CircularProgressView progressView;
    private ImageView imageView;
    private ImageView imgStatus;
    View line1;
    View line2;
    private MaterialCardView cardView;
    private boolean progressMode = true;
    private int positionInTimeline = -1;
    private int totalTimeline = 1;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.timelineview, this);
        this.txtTitle = (PersianTextView) findViewById(R.id.txtTitle);
        this.txtProgress = (PersianTextView) findViewById(R.id.txtProgress);
        this.progressView = (CircularProgressView) findViewById(R.id.progress);
        this.imageView = (ImageView) findViewById(R.id.image);
        this.imgStatus = (ImageView) findViewById(R.id.imgStatus);
        this.line1 = findViewById(R.id.line1);
        this.line2 = findViewById(R.id.line2);
        this.cardView = findViewById(R.id.card);
    }


    /**
     * position is zero-based. With count 3, position 0 hides line1, position 2 hides line2 and
     * position 1 shows both. With count 1 and position 0, both lines are hidden.
     */
    public void init(String title, boolean progressMode, int maxProgress, int count, int position) {
        txtTitle.setText(title);
        progressView.setMax(maxProgress);
        txtProgress.setGravity(Gravity.CENTER);
        this.progressMode = progressMode;
        this.positionInTimeline = position;
        this.totalTimeline = count;
        // INVISIBLE rather than GONE keeps the hidden line's space in the layout, so the card does
        // not shift.
        line1.setVisibility(positionInTimeline == 0 ? View.INVISIBLE : View.VISIBLE);
        line2.setVisibility(positionInTimeline == totalTimeline - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        cardView.setOnClickListener(l);
    }

    int duration = 500;

    /**
     * The argument is the value derived from ServiceInitializer.percentage, not the raw progress: exactly 100 shows the
     * check mark, anything above 0 shows the active marker, and 0 or less shows the inactive
     * marker.
     */
    private void setStatus(int progress) {
        if (progress == 100) {
            imgStatus.setImageDrawable(DrawableHelper.getTintedDrawable(getContext(), R.drawable.checked_black_24dp, R.color.mysecondaryDarkColor));
        } else if (progress > 0) {
            imgStatus.setImageDrawable(DrawableHelper.getTintedDrawable(getContext(), R.drawable.ic_marker_active, R.color.md_grey_700));
        } else {
            imgStatus.setImageDrawable(DrawableHelper.getTintedDrawable(getContext(), R.drawable.ic_marker_inactive, R.color.md_grey_400));
        }
    }

    /**
     * This works like ProgressCardView.setProgress, except the status icon is set right away,
     * before the delayed animation. Zero or less gives the inactive marker and 0%.
     */
    public void setProgress(int progress) {
        int x = 0;
        if (progress > 0) {
            int maxProgress = (int) progressView.getMax();
            // The status depends on this percentage, not on the raw value. Only a result of
            // exactly 100 shows the check mark, while a result such as 99 shows the active marker.
            x = ServiceInitializer.percentage(maxProgress, progress);
            setStatus(x);
            new Handler(Looper.getMainLooper()).postDelayed(new ProgressAnimationTask(this, progress, x, 1), 300);
        } else {
            setStatus(x);
            progressView.setProgress(progress);
            txtProgress.setText("0%");
        }
    }
}
