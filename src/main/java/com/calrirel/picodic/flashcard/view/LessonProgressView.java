/*
 * Shows a lesson's picture, a percent label and a progress bar, and swaps the bar for a completion
 * mark at full progress. The constructor inflates the layout, binds the four child views into
 * public final fields, gives the completion mark a stroke and rounds the image corners. After
 * that, setProgress decides from one integer which of the label, bar and mark are visible.
 */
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

import ir.tapsell.plus.ErrorLogger;
import com.google.android.material.shape.RoundedCornerTreatment;
import ir.tapsell.plus.ThemeUtils;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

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
        // The layout's completed_indicator background has to be a GradientDrawable, because the
        // next line casts it to set a stroke ErrorLogger.dpToPx(3.0F) wide in the color from
        // ThemeUtils.getSurfaceColor(context); any other drawable type throws ClassCastException
        // here.
        completedIndicator = findViewById(R.id.completed_indicator);
        ((GradientDrawable) completedIndicator.getBackground()).setStroke(ErrorLogger.dpToPx(3.0F), ThemeUtils.getSurfaceColor(context));

        // Shape of the lesson image: 8dp on all four corners
        RoundedCornerTreatment topLeftCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment topRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        // Default EdgeTreatment objects leave all four sides straight, so only the corners change
        // the outline.
        EdgeTreatment topEdge = new EdgeTreatment();
        EdgeTreatment rightEdge = new EdgeTreatment();
        EdgeTreatment bottomEdge = new EdgeTreatment();
        EdgeTreatment leftEdge = new EdgeTreatment();
        // One pixel value feeds all four AbsoluteCornerSize objects, so every corner gets the same
        // radius.
        float cornerSize = ErrorLogger.dpToPx(8.0F);
        AbsoluteCornerSize topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
        AbsoluteCornerSize topRightCornerSize = new AbsoluteCornerSize(cornerSize);
        AbsoluteCornerSize bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
        AbsoluteCornerSize bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
        ShapeAppearanceModel shapeModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(topLeftCorner)
                .setTopRightCorner(topRightCorner)
                .setBottomRightCorner(bottomRightCorner)
                .setBottomLeftCorner(bottomLeftCorner)
                .setTopLeftCornerSize(topLeftCornerSize)
                .setTopRightCornerSize(topRightCornerSize)
                .setBottomRightCornerSize(bottomRightCornerSize)
                .setBottomLeftCornerSize(bottomLeftCornerSize)
                .setTopEdge(topEdge)
                .setRightEdge(rightEdge)
                .setBottomEdge(bottomEdge)
                .setLeftEdge(leftEdge).build();
        lessonImage.setShapeAppearanceModel(shapeModel);
    }

    /**
     * Returns the same object as the public lessonImage field.
     */
    public final ShapeableImageView getImageView() {
        return lessonImage;
    }

    /**
     * Example: 45 shows "45%" and sets the bar to 45; 0 or a negative value hides the label and
     * the mark; 100 shows "100%", hides the bar and shows the mark, and at exactly 100 the bar's
     * own value is not updated.
     */
    public void setProgress(int progress) {
        if (progress > 0) {
            titleView.setText(progress + "%");
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        if (progress == 100) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout while the mark shows.
            progressBar.setVisibility(INVISIBLE);
            completedIndicator.setVisibility(VISIBLE);
        } else {
            progressBar.setProgress(progress);
            completedIndicator.setVisibility(INVISIBLE);
        }

    }
}
