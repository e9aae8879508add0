/*
 * Each tap builds a new tooltip anchored to the info button and shows it.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.ImageButton;

import com.calrirel.picodic.flashcard.FragmentFlashCard;
import com.calrirel.picodic.view.ViewTooltip;

/**
 * The info button beside a flashcard's translation: a tooltip under the button says where the
 * translation comes from; it hides itself after a few seconds.
 */
public final class TranslationInfoClickListener implements View.OnClickListener {
    public final FragmentFlashCard fragment;
    public final ImageButton button;

    public TranslationInfoClickListener(FragmentFlashCard fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The fragment's activity is the tooltip's context and the source of its colour and font,
        // so the fragment must be attached when tapped.
        ViewTooltip tooltipBuilder = new ViewTooltip(new ViewTooltip.MyContext(fragment.getActivity()), button);
        ViewTooltip.TooltipView tooltip = tooltipBuilder.tooltip;
        tooltip.setAutoHide(true);
        // With auto-hide on, the tooltip disappears after 4000 ms.
        tooltip.setDuration(4000L);
        // The colour comes from the current theme's accent attribute.
        tooltip.setColor(ThemeUtils.getAccentColor(fragment.getActivity()));
        tooltip.setPosition(ViewTooltip.Position.BOTTOM);
        tooltip.setAlign(ViewTooltip.ALIGN.END);
        tooltip.setTextTypeFace(FontLoader.getTypeface(fragment.getActivity(), 10));
        tooltip.setText("ترجمه، معنی واژه در همین درس کتاب است و ممکن است معانی دیگری هم داشته باشد.");
        // Nothing appears until show.
        tooltipBuilder.show();
    }
}
