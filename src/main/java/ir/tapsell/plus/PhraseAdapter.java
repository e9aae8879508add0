/*
 * Binds each row of the list. Header items show only the title label, and phrase items show the
 * Persian text and the translation in an expandable section, along with a speak button. On every
 * bind the row at selectedPosition is opened and all others are closed, so recycled views never
 * keep a stale open state. The click, scroll and speak listeners get this adapter and the holder,
 * so they can read and change selectedPosition.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.picodic.phrasebook.FragmentPhraseDetail;
import com.calrirel.picodic.phrasebook.PhraseExpandClickListener;
import com.calrirel.picodic.phrasebook.PhraseScrollListener;
import com.calrirel.picodic.phrasebook.PhraseSpeakClickListener;
import com.calrirel.picodic.phrasebook.SubCategory;
import com.calrirel.picodic.view.SpeakButton;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.List;

/**
 * Phrases of one category: group titles, and phrases whose translation opens under them. Only one
 * phrase is open at a time (selectedPosition, -1 for none).
 */
public final class PhraseAdapter extends BaseQuickAdapter<SubCategory, BaseViewHolder> {
    public final FragmentPhraseDetail fragment;
    public int selectedPosition = -1;

    public PhraseAdapter(FragmentPhraseDetail fragment, List<SubCategory> data) {
        super(R.layout.list_item_touristic_phrase, data);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder holder, SubCategory item) {
        View header = holder.getView(R.id.lblHeader);
        View phrase = holder.getView(R.id.lytPhrase);
        if (item.isHeader) {
            header.setVisibility(View.VISIBLE);
            phrase.setVisibility(View.GONE);
            holder.setText(R.id.lblHeader, item.header);
            // Header rows stop here, before any listener is attached; only the phrase section
            // below gets them.
            return;
        }
        header.setVisibility(View.GONE);
        phrase.setVisibility(View.VISIBLE);
        SpeakData data = item.t;
        holder.setText(R.id.txtPersian, data.persianText);
        holder.setText(R.id.txtTranslate, data.text);
        ExpandableLayout expandable = holder.getView(R.id.expandable);
        // Passing false sets the state without animation, so a row that scrolls into view appears
        // already open or closed.
        expandable.setExpanded(holder.getAdapterPosition() == selectedPosition, false);
        PhraseScrollListener scrollListener = new PhraseScrollListener(this, holder);
        // Only the expansion state is forwarded to the scroll listener; the fraction from each
        // animation step is dropped.
        expandable.setOnExpansionUpdateListener((fraction, state) -> scrollListener.onStateChange(state));
        // New listeners are made on every bind and replace the ones from the view's previous item,
        // so a recycled row never acts for old data.
        phrase.setOnClickListener(new PhraseExpandClickListener(this, holder, expandable));
        SpeakButton speakButton = holder.getView(R.id.btnSpeak);
        speakButton.setOnButtonClickListener(new PhraseSpeakClickListener(this, holder, speakButton));
    }
}
