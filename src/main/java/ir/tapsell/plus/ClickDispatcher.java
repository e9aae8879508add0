/*
 * Serves as one click listener for many screens. The kind chosen at construction selects a branch
 * in onClick, and target and extra carry the objects that branch casts and acts on, such as an
 * adapter and its view holder, a filter sheet and its dictionary list, or a fragment and a widget.
 * Each kind needs the matching object types, or the cast throws ClassCastException on click. The
 * branches cover list selection, a confirmation dialog, saving dictionary activation to the
 * database, toggling dark mode and showing a tooltip.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calrirel.picodic.ActivityWordMean;
import com.calrirel.picodic.BottomSheetDictionaryFilter;
import com.calrirel.picodic.BottomSheetHumanTTS;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.DictionaryFilterAdapter;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.adapter.ActionModeAdapter;
import com.calrirel.picodic.flashcard.ActivityDeckSetting;
import com.calrirel.picodic.flashcard.FragmentFlashCard;
import com.calrirel.picodic.flashcard.FragmentManageChapter;
import com.calrirel.picodic.flashcard.ShowKeyboardListener;
import com.calrirel.picodic.leitner.TextColorOrLookupCallback;
import com.calrirel.picodic.leitner.entity.DictionaryLeitnerRecord;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.v2.FragmentAccount;
import com.calrirel.picodic.view.ViewTooltip;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Kinds without a case below do nothing.
        switch (this.kind) {
            // Does nothing while item clicks are disabled. In selection mode a click toggles the
            // row's selection instead of opening it, and the position is read at click time.
            case 0: {
                ActionModeAdapter adapter = (ActionModeAdapter) this.target;
                if (adapter.isEnableItemClick()) {
                    RecyclerView.ViewHolder holder = (BaseViewHolder) this.extra;
                    if (adapter.selection) {
                        adapter.toggleSelection(holder.getAdapterPosition());
                    } else {
                        adapter.OnItemClick(holder.getAdapterPosition());
                    }
                }
                return;
            }
            case 1: {
                final ActivityDeckSetting deckSetting = (ActivityDeckSetting) this.target;
                // Builds a confirmation dialog on the deck settings activity with fixed title and
                // message strings. The no button gets a null handler, and the yes handler receives
                // this dispatcher, through which it can reach the activity held in target.
                final DialogBuilder dialogBuilder = new DialogBuilder(deckSetting, "\u0628\u0627\u0632\u0646\u0634\u0627\u0646\u06cc \u06a9\u062a\u0627\u0628",
                        "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0645\u0627\u0631\u06cc \u0648 \u0622\u0645\u0648\u0632\u0634\u06cc \u06a9\u062a\u0627\u0628 \u0628\u0647 \u062d\u0627\u0644\u062a \u0627\u0648\u0644\u06cc\u0647 \u0628\u0627\u0632\u06af\u0634\u062a\u0647 \u0648 \u062a\u0645\u0627\u0645 \u0648\u0627\u0698\u0647 \u0647\u0627 \u0648 \u0622\u0632\u0645\u0648\u0646 \u0647\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u062e\u0648\u0627\u0646\u062f\u0647 \u0646\u0634\u062f\u0647 \u062e\u0648\u0627\u0647\u0646\u062f \u0634\u062f.\u0627\u0646\u062c\u0627\u0645 \u0634\u0648\u062f\u061f");
                dialogBuilder.setNoButton(null);
                dialogBuilder.setYesButton(new DialogClickHandler(3, this));
                dialogBuilder.show();
                return;
            }
            case 4: {
                BottomSheetDictionaryFilter filter = (BottomSheetDictionaryFilter) this.target;
                if (filter.getActivity() == null) {
                    return;
                }
                // Copies each dictionary's active flag from the ids the filter adapter currently
                // has selected, so the in-memory list matches the checkboxes before it is saved.
                ArrayList list = (ArrayList) this.extra;
                for (int i = 0; i < list.size(); ++i) {
                    final Dictionary dictionary = (Dictionary) list.get(i);
                    final DictionaryFilterAdapter filterAdapter = filter.filterAdapter;
                    final int id = dictionary.getId();
                    dictionary.setActive(filterAdapter.selectedIds.contains(id));
                }
                final FragmentActivity activity = filter.getActivity();
                HashMap cache = DictionaryDao.cache;
                try {
                    final SQLiteDatabase writableDatabase = new DictionaryDbHelper(activity).getWritableDatabase();
                    // All updates run in one transaction. endTransaction in the finally block
                    // commits only if setTransactionSuccessful was reached and otherwise rolls
                    // back the whole batch; the database is closed either way.
                    writableDatabase.beginTransaction();
                    try {
                        final SQLiteStatement compileStatement = writableDatabase.compileStatement("update tblDics set active=? where id=?");
                        for (final Dictionary dictionary2 : (ArrayList<Dictionary>) list) {
                            compileStatement.bindLong(1, dictionary2.isActive() ? 1L : 0L);
                            compileStatement.bindLong(2, dictionary2.getId());
                            compileStatement.execute();
                        }
                        writableDatabase.setTransactionSuccessful();
                    }
                    finally {
                        writableDatabase.endTransaction();
                        writableDatabase.close();
                    }
                    // The dictionary caches are cleared only after the write succeeds, so later
                    // reads reload the new active flags.
                    DictionaryDao.cache.clear();
                    final ArrayList listCache = DictionaryDao.listCache;
                    if (listCache != null) {
                        listCache.clear();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logException("DM-changeActive", e);
                }
                // This runs even when saving failed, because the exception is only logged, so the
                // sheet always closes and the callback still fires.
                filter.dismissDialog();
                if (filter.actionCallback != null) {
                    filter.actionCallback.onReady();
                }
                return;
            }
            case 5: {
                // The view's tag holds the dictionary id as an Integer. The checkbox in extra
                // decides whether that id is added to or removed from the selection, and the
                // filter's count is then recomputed.
                final Integer tag = (Integer) view.getTag();
                boolean checked = ((MaterialCheckBox) this.extra).isChecked();
                DictionaryFilterAdapter filterAdapter = (DictionaryFilterAdapter) this.target;
                if (checked) {
                    filterAdapter.selectedIds.add(tag);
                }
                else {
                    filterAdapter.selectedIds.remove(tag);
                }
                filterAdapter.filter.calcFilterCount();
                return;
            }
            case 6: {
                BottomSheetHumanTTS humanTTS = (BottomSheetHumanTTS) this.target;
                // Speaks the text in extra with whatever language and engine the sheet has
                // selected at the moment of the click.
                final Language selectedLanguage = humanTTS.getSelectedLanguage();
                final var selectedEngine = humanTTS.getSelectedEngine();
                humanTTS.speakOnlineText((String) this.extra, selectedLanguage, selectedEngine);
                return;
            }
            case 7:
                // Any Throwable is caught and printed, so a failure opening the entry never leaves
                // the click handler. A record without an entry is ignored.
                try {
                    final DictionaryEntry entry = ((VocabularyEntryRecord) this.extra).entry;
                    if (entry != null) {
                        ActivityWordMean.show(((View) this.target).getContext(), entry);
                    }
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            case 8: {
                FragmentAccount account = (FragmentAccount) this.target;
                // ui mode 2 means dark mode is currently on; toggle it
                boolean darkMode = CoroutineCallUtils.getUiMode(account.getActivity()) == 2;
                ((SwitchMaterial) this.extra).setChecked(!darkMode);
                // Example: with dark mode on, darkMode is true, so the switch is unchecked and 1
                // is stored under pref_darkmode2 and applied. With it off, 2 is stored and the
                // switch is checked.
                AppDbUtils.putPrefInt(account.getActivity(), darkMode ? 1 : 2, "pref_darkmode2");
                account.setDarkMode(darkMode ? 1 : 2);
                return;
            }
            case 9: {
                ErrorLogger.dpToPx(8.0f);
                final ShowKeyboardListener keyboardListener = (ShowKeyboardListener) this.target;
                // The fragment's activity is unwrapped through its ContextWrapper layers. If none
                // of them is an Activity, activity stays null and is still passed to the tooltip
                // context.
                Context context = keyboardListener.fragment.getActivity();
                final FragmentFlashCard fragment = keyboardListener.fragment;
                final View view2 = fragment.getView();
                Activity activity = null;
                // unwrap the context until the hosting activity is found
                while (context instanceof ContextWrapper) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }
                final ViewTooltip.MyContext tooltipContext = new ViewTooltip.MyContext(activity);
                // The tooltip is anchored on the floating button in extra inside the fragment's
                // view. It hides itself after 1000 ms and appears above the button, centered, in
                // the accent color.
                final ViewTooltip tooltipBuilder = new ViewTooltip(tooltipContext, view2, (FloatingActionButton) this.extra);
                final ViewTooltip.TooltipView tooltip = tooltipBuilder.tooltip;
                tooltip.setAutoHide(true);
                tooltip.setDuration(1000L);
                tooltip.setColor(ThemeUtils.getAccentColor(fragment.getActivity()));
                tooltip.setPosition(ViewTooltip.Position.TOP);
                tooltip.setAlign(ViewTooltip.ALIGN.CENTER);
                final View mContentView = tooltip.mContentView;
                // Text size unit 1 is TypedValue's dip unit, giving 16 dip; postInvalidate then
                // redraws the tooltip at the new size.
                if (mContentView instanceof TextView) {
                    ((TextView) mContentView).setTextSize(1, 16.0f);
                }
                tooltip.postInvalidate();
                tooltip.setTextTypeFace(FontLoader.getTypeface(fragment.getActivity(), 10));
                // The tooltip text is the subtitle of the card the flash card fragment currently
                // shows.
                tooltip.setText(fragment.getCurrentCard().subtitle);
                tooltipBuilder.show();
                return;
            }
            // Hands the exercise in extra to the chapter fragment.
            case 10:
                ((FragmentManageChapter) this.target).onExerciseClick((Exercise) this.extra);
                return;
        }
    }

    /**
     * Takes extra before target, with kind third, and sets the same three fields as the main
     * constructor.
     */
    public ClickDispatcher(Object extra, Object target, int kind, boolean reversedArguments) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }
}
