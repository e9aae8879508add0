/*
 * Draws a bar of up to eight Leitner boxes plus a learned box, each with a clickable label and a
 * count text. These are held in two nine-slot arrays. setBoxCount shows or hides the sixth to
 * eighth columns and retags the learned column, and updateCounts writes counts from a list of box
 * entries. animateLevel plays a bounce on one count text while a BarTextAnimationListener receives
 * the animation events. A single ClickHandler serves every label and text.
 */
package com.calrirel.picodic.leitner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.BarTextAnimationListener;
import ir.tapsell.plus.BoxCount;
import ir.tapsell.plus.CategoryListener;
import ir.tapsell.plus.ClickHandler;

import java.util.List;

public class LeitnerBarView extends LinearLayout {


    public final LinearLayout labelsLayout;
    public final LinearLayout boxesLayout;
    public final FrameLayout level7Frame;
    public final FrameLayout level8Frame;
    public final FrameLayout level6Frame;
    /**
     * Slots 0 to 7 hold levels 1 to 8 and slot 8 holds the learned box, so a 1-based level maps to
     * index level - 1.
     */
    public final View[] levelLabels = new View[9];
    public final PersianTextView[] levelTexts = new PersianTextView[9];
    /**
     * Both sets are loaded once in the constructor and reused by every animateLevel call.
     */
    public final AnimationSet expandAnimation;
    public final AnimationSet shrinkAnimation;

    public CategoryListener boxClickListener;
    
    /**
     * One instance, built with this view, is attached to all eighteen label and text views in the
     * constructor.
     */
    public final ClickHandler clickListener = new ClickHandler(6, this);

    public LeitnerBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.view_leitner_bar, this);
        this.labelsLayout = (LinearLayout) root.findViewById(R.id.lytLabels);
        this.boxesLayout = (LinearLayout) root.findViewById(R.id.lytBoxes);
        this.level7Frame = (FrameLayout) root.findViewById(R.id.frame_level7);
        this.level8Frame = (FrameLayout) root.findViewById(R.id.frame_level8);
        this.level6Frame = (FrameLayout) root.findViewById(R.id.frame_level6);
        FrameLayout levelLearnedFrame = root.findViewById(R.id.frame_level_learned);
        levelLabels[0] = root.findViewById(R.id.lbl_level1);
        levelLabels[1] = root.findViewById(R.id.lbl_level2);
        levelLabels[2] = root.findViewById(R.id.lbl_level3);
        levelLabels[3] = root.findViewById(R.id.lbl_level4);
        levelLabels[4] = root.findViewById(R.id.lbl_level5);
        levelLabels[5] = root.findViewById(R.id.lbl_level6);
        levelLabels[6] = root.findViewById(R.id.lbl_level7);
        levelLabels[7] = root.findViewById(R.id.lbl_level8);
        levelLabels[8] = root.findViewById(R.id.lbl_levelLearned);
        levelTexts[0] = root.findViewById(R.id.txt_level1);
        levelTexts[1] = root.findViewById(R.id.txt_level2);
        levelTexts[2] = root.findViewById(R.id.txt_level3);
        levelTexts[3] = root.findViewById(R.id.txt_level4);
        levelTexts[4] = root.findViewById(R.id.txt_level5);
        levelTexts[5] = root.findViewById(R.id.txt_level6);
        levelTexts[6] = root.findViewById(R.id.txt_level7);
        levelTexts[7] = root.findViewById(R.id.txt_level8);
        levelTexts[8] = root.findViewById(R.id.txt_level9);
        
        FrameLayout level5Frame = root.findViewById(R.id.parent_level5);

        isInEditMode();
        for (int i = 0; i < 9; i++) {
            levelLabels[i].setOnClickListener(this.clickListener);
        }

        for (int i = 0; i < 9; i++) {
            levelTexts[i].setOnClickListener(this.clickListener);
        }

        // loadAnimation returns an Animation, so these casts rely on both resources defining
        // animation sets.
        this.expandAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.bounce_1_5);
        this.shrinkAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.bounce_0_8);
    }

    /**
     * startLevel is 1-based and must lie between 1 and 9. The listener goes on the first child of
     * the shared set and replaces whatever listener an earlier call left there, so only the latest
     * call's levels reach BarTextAnimationListener.
     */
    public final void animateLevel(int startLevel, int endLevel, boolean expand) {
        AnimationSet anim = expand ? expandAnimation : shrinkAnimation;

        anim.getAnimations().get(0).setAnimationListener(new BarTextAnimationListener(this, startLevel, endLevel));
        levelTexts[startLevel - 1].startAnimation(anim);
    }

    public final void updateCounts(List<BoxCount> levels) {
        // Every entry except the last is placed by its box number, and the last always fills the
        // learned slot. For example, entries for boxes 1 to 5 followed by one more entry set texts
        // 0 to 4 and text 8. The list must not be empty, because its last element is read
        // unconditionally.
        for (int i = 0; i < levels.size() - 1; i++) {
            BoxCount item = levels.get(i);
            levelTexts[item.box - 1].setText(String.valueOf(item.count));
        }
        levelTexts[8].setText(String.valueOf(levels.get(levels.size() - 1).count));
    }

    /**
     * @param boxCount count of learning boxes
     */
    public void setBoxCount(int boxCount) {
        // The learned column adds one to the weight sum; for example, 5 boxes give a sum of 6
        // shared by the visible columns.
        boxesLayout.setWeightSum(boxCount + 1);
        labelsLayout.setWeightSum(boxCount + 1);

        // Only the values 5 to 8 are handled. Any other value changes the weight sums but leaves
        // visibility and tags as they were.
        if (boxCount == 5) {
            level6Frame.setVisibility(View.GONE);
            level7Frame.setVisibility(View.GONE);
            level8Frame.setVisibility(View.GONE);
            levelLabels[5].setVisibility(View.GONE);
            levelLabels[6].setVisibility(View.GONE);
            levelLabels[7].setVisibility(View.GONE);
            // The learned column's tag is always boxCount + 1 as text, so here it is "6".
            levelTexts[8].setTag("6");
            levelLabels[8].setTag("6");
        }

        if (boxCount == 6) {
            level6Frame.setVisibility(View.VISIBLE);
            level7Frame.setVisibility(View.GONE);
            level8Frame.setVisibility(View.GONE);
            levelTexts[8].setTag("7");
            levelLabels[8].setTag("7");
            levelLabels[5].setVisibility(View.VISIBLE);
            levelLabels[6].setVisibility(View.GONE);
            levelLabels[7].setVisibility(View.GONE);
        }
        if (boxCount == 7) {
            level6Frame.setVisibility(View.VISIBLE);
            level7Frame.setVisibility(View.VISIBLE);
            level8Frame.setVisibility(View.GONE);
            levelTexts[8].setTag("8");
            levelLabels[8].setTag("8");
            levelLabels[5].setVisibility(View.VISIBLE);
            levelLabels[6].setVisibility(View.VISIBLE);
            levelLabels[7].setVisibility(View.GONE);
        }
        if (boxCount == 8) {
            level6Frame.setVisibility(View.VISIBLE);
            level7Frame.setVisibility(View.VISIBLE);
            level8Frame.setVisibility(View.VISIBLE);
            levelTexts[8].setTag("9");
            levelLabels[8].setTag("9");
            levelLabels[5].setVisibility(View.VISIBLE);
            levelLabels[6].setVisibility(View.VISIBLE);
            levelLabels[7].setVisibility(View.VISIBLE);
        }
    }

    public void setOnBoxClickListener(CategoryListener listener) {
        this.boxClickListener = listener;
    }
}
