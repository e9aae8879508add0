/*
 * Shared click handler for many list rows, dialogs and buttons, where the integer action set at
 * construction chooses which behavior runs. The three Object fields are untyped slots whose
 * meaning depends on the action, and each branch casts them to the types it expects, so a listener
 * built with the wrong objects fails with ClassCastException only when clicked. Some branches
 * write preferences or the favorites table before refreshing the screen, and the dialog branches
 * dismiss their dialog last.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.Sentence;
import com.calrirel.picodic.VocabularyItem;
import com.calrirel.picodic.adapter.SearchWordExpandableAdapter;
import com.calrirel.picodic.flashcard.FragmentFlashCard;
import com.calrirel.picodic.leitner.CardListAdapter;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 9 have their own cases, and any other value falls
     * to the example-options default.
     */
    public final int action;
    /**
     * data, holder and source are positional slots rather than fixed roles. Each constructor fills
     * them in a different order, so check which constructor a caller used before reading a branch.
     */
    public final Object data;
    public final Object holder;
    public final Object source;

    /**
     * Stores obj in holder and obj2 in data.
     */
    public ItemClickListener(BaseQuickAdapter baseQuickAdapter, Object obj, Object obj2, int i) {
        this.action = i;
        this.source = baseQuickAdapter;
        this.holder = obj;
        this.data = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Used by branches 1 and 2, which both read its service.
        ServicePanel panel;
        switch (this.action) {
            // Subtracting the header count turns the row's binding position into an index into the
            // cards, so binding position 3 with one header gives card 2.
            case 0:
                ((CardListAdapter) this.source).showMenu((ImageButton) this.data, ((BaseViewHolder) this.holder).getBindingAdapterPosition() - ((CardListAdapter) this.source).getHeaderLayoutCount());
                return;
            case 1:
                panel = (ServiceResultPanel) this.source;
                // The dialog is given an IndexedCallback built from 2 and this listener.
                VocabularyDialogs.showVocabularyDialog(panel.service, (DictionaryEntry) this.data, new IndexedCallback(2, this));
                return;
            case 2:
                int i = ((PositionHolder) this.data).position;
                panel = (ServiceResultPanel) this.source;
                // The panel selects the row before the word screen opens for the entry held in
                // holder.
                panel.select(i);
                ActivityWordMean.show(panel.service, (DictionaryEntry) this.holder, true);
                return;
            // Actions 3 and 4 run the same steps: the edited text goes to the callback before the
            // dialog closes, and a failure to dismiss is printed and swallowed, not rethrown.
            case 3:
                AlertDialog alertDialog = (AlertDialog) this.holder;
                ((SearchCallback) this.data).afterTextChanged(((EditText) this.source).getText());
                try {
                    alertDialog.dismiss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                AlertDialog alertDialog2 = (AlertDialog) this.holder;
                ((SearchCallback) this.data).afterTextChanged(((EditText) this.source).getText());
                try {
                    alertDialog2.dismiss();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 5:
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.holder;
                // Walks down from index p = absolute position - 1, counting items until a
                // ChapterHeaderItem is found or index 0 is passed, which gives the offset within
                // the chapter. Example: items H, a, H, b, c at indices 0 to 4 with p = 4 count c
                // and b, so i2 = 2.
                int absoluteAdapterPosition2 = baseViewHolder.getAbsoluteAdapterPosition() - 1;
                int i2 = 0;
                ChapterListAdapter chapterAdapter;
                while (true) {
                    chapterAdapter = (ChapterListAdapter) this.source;
                    if (absoluteAdapterPosition2 < 0 || (chapterAdapter.getItem(absoluteAdapterPosition2) instanceof ChapterHeaderItem)) {
                        break;
                    }
                    i2++;
                    absoluteAdapterPosition2--;
                }
                int absoluteAdapterPosition3 = baseViewHolder.getAbsoluteAdapterPosition() - 1;
                // Counts every header at or below p and subtracts one to get the zero-based
                // chapter index. The same example finds headers at 2 and 0, so i3 = 1, and with no
                // header at all i3 stays -1.
                int i3 = -1;
                while (absoluteAdapterPosition3 >= 0) {
                    if (chapterAdapter.getItem(absoluteAdapterPosition3) instanceof ChapterHeaderItem) {
                        i3++;
                    }
                    absoluteAdapterPosition3--;
                }
                // Both positions are stored per deck, keyed by its Id, before the chapter screen
                // opens.
                AppDbUtils.putPrefInt(chapterAdapter.host.getContext(), i3, "lastchapterpos_" + chapterAdapter.host.getDeck().Id);
                AppDbUtils.putPrefInt(chapterAdapter.host.getContext(), i2, "lastchaptersubpos_" + chapterAdapter.host.getDeck().Id);
                chapterAdapter.host.showManageChapter(((ChapterItem) this.data).chapter);
                return;
            case 6:
                FragmentFlashCard fragmentFlashCard = (FragmentFlashCard) this.source;
                // The switch state is saved before settings reload and the current card is
                // refilled, and the sheet closes last, with a failure to dismiss only printed.
                AppDbUtils.putPrefBoolean(fragmentFlashCard.getActivity(), "pref_flashcard_reverseCard", ((SwitchMaterial) this.data).isChecked());
                fragmentFlashCard.loadSetting();
                fragmentFlashCard.fillCurrentCard();
                try {
                    ((BottomSheetDialog) this.holder).dismiss();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 7:
                FlashcardFavoriteHelper favoriteHelper = (FlashcardFavoriteHelper) this.source;
                // The stored state for the item's id sets the direction of the toggle.
                // favoriteStates must hold an entry for that id, or unboxing the null throws.
                if (!((Boolean) favoriteHelper.favoriteStates.get(((FlashcardItem) this.holder).id)).booleanValue()) {
                    FlashcardItem flashcardItem = (FlashcardItem) this.holder;
                    SQLiteOpenHelper c = DeckDao.openHelper(favoriteHelper.fragment.getActivity());
                    SQLiteDatabase writableDatabase = c.getWritableDatabase();
                    // Adding a favorite records the current time in milliseconds, the deck Id and
                    // the word id, and removing one deletes every row that matches both the deck
                    // and the word.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                    contentValues.put("deckid", Integer.valueOf(flashcardItem.chapter.deck.Id));
                    contentValues.put("wordid", Integer.valueOf(flashcardItem.id));
                    writableDatabase.insert("tblfavorite", null, contentValues);
                    c.close();
                    ToastUtil.showToast(favoriteHelper.fragment.getActivity(), "محبوب شد!", 0);
                } else {
                    FlashcardItem flashcardItem2 = (FlashcardItem) this.holder;
                    SQLiteOpenHelper c2 = DeckDao.openHelper(favoriteHelper.fragment.getActivity());
                    c2.getWritableDatabase().delete("tblfavorite", "deckid=? and wordid=?", new String[]{String.valueOf(flashcardItem2.chapter.deck.Id), String.valueOf(flashcardItem2.id)});
                    c2.close();
                    ToastUtil.showToast(favoriteHelper.fragment.getActivity(), "از لیست محبوب  حذف شد!", 0);
                }
                // The button is refreshed after either path so it shows the toggled item.
                favoriteHelper.updateFavoriteButton((ImageButton) this.data, (FlashcardItem) this.holder);
                return;
            case 8:
                VocabularyListAdapter vocabularyAdapter = (VocabularyListAdapter) this.source;
                // The position is read once at click time and passed with its item to the menu
                // listener.
                int adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
                VocabularyItem vocabularyItem = (VocabularyItem) vocabularyAdapter.getItem(adapterPosition);
                PopupMenu popupMenu = new PopupMenu(((View) this.data).getContext(), (View) this.data);
                popupMenu.inflate(com.calrirel.picodic.R.menu.menu_vocabulary_more);
                ParcelUtil.applyMenuTypeface(vocabularyAdapter.fragment.getActivity(), popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new VocabularyItemMenuClickListener(vocabularyAdapter, vocabularyItem, adapterPosition));
                popupMenu.show();
                return;
            case 9:
                int adapterPosition2 = ((BaseViewHolder) this.holder).getAdapterPosition();
                // Flips the group's state: an expanded group collapses and a collapsed group
                // expands.
                if (((IExpandable) this.data).isExpanded()) {
                    ((SearchWordExpandableAdapter) this.source).expandSingle(adapterPosition2, false);
                    return;
                } else {
                    ((SearchWordExpandableAdapter) this.source).expandSingle(adapterPosition2, true);
                    return;
                }
            // Any action not listed above ends up here, negative values included.
            default:
                ((ActivityWordMean) this.data).showExampleOptions((SpannableString) this.holder, (Sentence) this.source);
                return;
        }
    }

    /**
     * Stores obj in source, obj2 in data and obj3 in holder.
     */
    public ItemClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.source = obj;
        this.data = obj2;
        this.holder = obj3;
    }

    /**
     * Same argument types as the overload above but in a different order: obj goes to data, obj2
     * to holder and obj3 to source.
     */
    public ItemClickListener(Object obj, Object obj2, Object obj3, int i, boolean z) {
        this.action = i;
        this.data = obj;
        this.holder = obj2;
        this.source = obj3;
    }
}
