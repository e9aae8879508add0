package com.calrirel.picodic.flashcard.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrirel.picodic.R;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.LB;
import ir.tapsell.plus.TH;
import ir.tapsell.plus.g;
import ir.tapsell.plus.gf;
import ir.tapsell.plus.tD;

/**
 * Lesson tile holding an image, a percent label, a progress bar and a completion marker, inflated
 * from view_lesson_progress.
 */
public class LessonProgressView extends FrameLayout {
    public final ShapeableImageView lessonImage;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final ImageView completedIndicator;

    public LessonProgressView(Context context, AttributeSet attrs
    ) {
        super(context, attrs, 0);
        inflate(getContext(), R.layout.view_lesson_progress, this);
        lessonImage = findViewById(R.id.lesson_image);
        titleView = findViewById(R.id.progress_title);
        progressBar = findViewById(R.id.progress_indicator);
        completedIndicator = findViewById(R.id.completed_indicator);
        ((GradientDrawable) completedIndicator.getBackground()).setStroke(Dc.k(3.0F), TH.c(context));

        // Shape of the lesson image: 8dp on all four corners
        LB topLeftCorner = new LB();
        LB topRightCorner = new LB();
        LB bottomRightCorner = new LB();
        LB bottomLeftCorner = new LB();
        gf topEdge = new gf();
        gf rightEdge = new gf();
        gf bottomEdge = new gf();
        gf leftEdge = new gf();
        float cornerSize = Dc.k(8.0F);
        // Each corner gets the same cornerSize, so all four corners share one 8dp radius.
        g topLeftCornerSize = new g(cornerSize);
        g topRightCornerSize = new g(cornerSize);
        g bottomRightCornerSize = new g(cornerSize);
        g bottomLeftCornerSize = new g(cornerSize);
        tD shapeModel = new tD(0);
        shapeModel.a = topLeftCorner;
        shapeModel.b = topRightCorner;
        shapeModel.c = bottomRightCorner;
        shapeModel.d = bottomLeftCorner;
        shapeModel.e = topLeftCornerSize;
        shapeModel.f = topRightCornerSize;
        shapeModel.g = bottomRightCornerSize;
        shapeModel.h = bottomLeftCornerSize;
        shapeModel.i = topEdge;
        shapeModel.j = rightEdge;
        shapeModel.k = bottomEdge;
        shapeModel.l = leftEdge;
        // The model is built field by field and only then assigned, so the image gets the full
        // shape in one step.
        lessonImage.setShapeAppearanceModel(shapeModel);
    }

    public final ShapeableImageView getImageView() {
        return lessonImage;
    }

    /**
     * Zero or a negative value leaves the label text as it was, and only positive values write
     * "N%" into it.
     */
    public void setProgress(int progress) {
        if (progress > 0) {
            titleView.setText(progress + "%");
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(GONE);
        }
        // Only exactly 100 counts as finished, in which case the bar is hidden and its value is
        // not updated.
        if (progress == 100) {
            progressBar.setVisibility(INVISIBLE);
            completedIndicator.setVisibility(INVISIBLE);
        } else {
            // Values above 100 reach the bar here unchanged, and the bar applies its own limits to
            // them.
            progressBar.setProgress(progress);
            completedIndicator.setVisibility(INVISIBLE);
        }

    }
}
