/*
 * Binds Leitner card records into a searchable list and gives each row its content, translation, a
 * box line, an optional review-time line and a popup menu. A click on a row's menu button turns
 * the row position into a data index by subtracting the header count, then passes it to showMenu,
 * whose item listener receives this adapter, the record and that index. Editing takes two steps:
 * the row's index and record sit in currentEditRecord, and applyEdit later updates or removes that
 * row once a matching result arrives. The clear, remove and replaceData overrides each report the
 * new data size to an optional count listener.
 */
package com.calrirel.picodic.leitner;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.utils.CardListOptions;
import com.calrirel.picodic.utils.SearchableBaseQuickAdapter;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ItemCountChangeListener;
import ir.tapsell.plus.LeitnerMenuListener;

import java.util.Collection;
import java.util.List;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.TimeUtil;

public class CardListAdapter extends SearchableBaseQuickAdapter<LeitnerRecord, BaseViewHolder> {
    public Activity activity;
    public Fragment fragment;
    /**
     * Holds the data index (no header offset) and the record of the row being edited. The shown
     * code only reads it and clears it in applyEdit, which matches on record id.
     */
    public Pair<Integer, LeitnerRecord> currentEditRecord;
    CardListOptions options;
    /**
     * When true, the review-time line is left blank and the progress menu item is hidden.
     */
    boolean showChildCards;
    public ItemCountChangeListener onItemCountChangeListener;

    public CardListAdapter(Activity activity, boolean showChildCards, @Nullable List<LeitnerRecord> data) {
        super(R.layout.list_item_leitner_item_review, data);
        this.showChildCards = showChildCards;
        this.activity = activity;
    }

    public CardListAdapter(Fragment fragment, boolean showChildCards, @Nullable List<LeitnerRecord> data) {
        // Delegates with the fragment's activity, so getActivity() must not be null at this point.
        this(fragment.getActivity(), showChildCards, data);
        this.fragment = fragment;
    }

    @Override
    public boolean contains(LeitnerRecord record, String s) {
        // The query is compared exactly as given, so it must already be lowercase to match. A
        // record with null contentText never matches.
        return record.contentText != null && record.contentText.toLowerCase().contains(s);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, LeitnerRecord entry) {
        PersianTextView word = helper.getView(R.id.txtWord);
        PersianTextView translate = helper.getView(R.id.txtTranslate);
        // With options in mode 2, the box line shows only the remaining-time text for the box
        // number. Otherwise the category name comes first, as name + " (" + time + ")".
        if (options != null && options.mode == 2) {
            helper.setText(R.id.txtBook, TimeUtil.formatRemaining(activity, entry.boxNumber));
        } else {
            helper.setText(R.id.txtBook, entry.getCategory(activity).name +
                    " (" + TimeUtil.formatRemaining(activity, entry.boxNumber) +
                    ")");
        }
        // Any failure while setting the HTML text or the language styling is logged and swallowed,
        // so the row still binds. Fields set before the failure keep their values.
        try {
            word.setText(entry.getContentHtml());
            PhoneticTextHelper.applyLanguageStyle(word, entry.title, true, 10, true);
            translate.setText(entry.getTextHtml());
            PhoneticTextHelper.applyLanguage(translate, entry.subtitle, 14);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (!showChildCards) {
            final String remaining = entry.getNextLearnText(activity);
            // An empty or null next-review text leaves the line blank instead of showing the label
            // prefix by itself.
            helper.setText(R.id.txtRemain,!TextUtils.isEmpty(remaining) ? "زمان مرور:" + remaining : "");

        } else {
            helper.setText(R.id.txtRemain, "");
        }
        ImageButton btnMenu = helper.getView(R.id.btnMenu);
        // The position is read at click time, not at bind time, so a row that has moved since
        // binding still opens its current record. Subtracting the header count turns it into a
        // data index.
        btnMenu.setOnClickListener(v -> showMenu(btnMenu, helper.getAdapterPosition() - getHeaderLayoutCount()));
    }

    public final void showMenu(final ImageButton anchor, final int position) {
        LeitnerRecord entry = getItem(position);
        final PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.inflate(R.menu.menu_leitner_item_cardlist);

        ParcelUtil.Companion.applyMenuTypeface(activity, popupMenu.getMenu());
        if (popupMenu.getMenu() instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) popupMenu.getMenu();
            menuBuilder.setOptionalIconsVisible(true);
        }
        ParcelUtil.Companion.tintMenuIcons(activity, popupMenu.getMenu());

        // Revert is shown only for cards above box 1. For example, boxNumber 3 shows it and
        // boxNumber 1 hides it.
        if (entry.boxNumber > 1) {
            popupMenu.getMenu().findItem(R.id.action_revert).setVisible(true);
        } else {
            popupMenu.getMenu().findItem(R.id.action_revert).setVisible(false);
        }

        if (showChildCards) {
            popupMenu.getMenu().findItem(R.id.action_progress).setVisible(false);
        }
        popupMenu.getMenu().findItem(R.id.action_edit).setVisible(true);
        popupMenu.setOnMenuItemClickListener(new LeitnerMenuListener(this, entry, position));
        popupMenu.show();
    }

    public void applyEdit(LeitnerRecord result) {
        if (result != null && currentEditRecord != null &&
                currentEditRecord.second.id == result.id) {
            // When the category changes in mode 2, the row is removed from this list. Otherwise
            // the existing record object is updated in place and the row at header count plus
            // index is refreshed.
            if (result.categoryId != currentEditRecord.second.categoryId &&
                    options != null && options.mode == 2) {
                // This calls the overridden remove, so the count listener is notified.
                remove(currentEditRecord.first);
            } else {
                currentEditRecord.second.copyFrom(result);
                int position = currentEditRecord.first;
                notifyItemChanged(getHeaderLayoutCount() + position);
            }
            // The pending edit is cleared only after a matching result. A null or mismatched
            // result leaves it in place.
            currentEditRecord = null;
        }
    }

    @Override
    public void clear() {
        super.clear();
        // getDataSize() excludes headers, so the listener receives the card count. The listener is
        // optional.
        if (onItemCountChangeListener != null)
            onItemCountChangeListener.onItemCountChanged(getDataSize());
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        if (onItemCountChangeListener != null)
            onItemCountChangeListener.onItemCountChanged(getDataSize());
    }

    @Override
    public void replaceData(@NonNull Collection<? extends LeitnerRecord> data) {
        super.replaceData(data);
        if (onItemCountChangeListener != null)
            onItemCountChangeListener.onItemCountChanged(getDataSize());
    }

    public void setOnItemCountChangeListener(ItemCountChangeListener onItemCountChangeListener) {
        this.onItemCountChangeListener = onItemCountChangeListener;
    }

    public void setOptions(CardListOptions options) {
        this.options = options;
    }
}
