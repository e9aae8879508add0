/*
 * Builds two Material alert dialogs from inflated layouts. showVocabularyDialog reads from the
 * vocabularyentry table every record that links the given dictionary entry to a vocabulary list,
 * then pre-checks the rows of the lists that already hold the entry. It passes the list view,
 * those records, the lists, the entry, the initial flags, the caller's callback and the dialog to
 * VocabularyCheckListener on the Yes button. showCreateVocabularyDialog shows a text input,
 * watched by ButtonEnableWatcher, and gives it to CreateVocabularyListener. In both methods the
 * dialog is created, styled and shown before its button listeners are attached.
 */
package ir.tapsell.plus;

import android.app.Service;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.VocabularyItem;

import java.util.ArrayList;

/**
 * دیالوگ‌های افزودن/حذف یک واژه در لیست‌های واژگان و ایجاد لیست جدید.
 */
public abstract class VocabularyDialogs
{
    public static void showVocabularyDialog(Context context, DictionaryEntry entry, final ActionCallback userCallback)
    {
        // List order fixes the row indexes: row i of the list view and isInList[i] both refer to
        // element i of vocabularyList.
        ArrayList<VocabularyItem> vocabularyList = AppUtils.getVocabularyList(context);

        final ArrayList<VocabularyEntryRecord> selectedlistarray = new ArrayList<>();
        // The helper is opened only for this read and is closed once the cursor rows have been
        // copied into records.
        DatabaseHelper dbHelper = new DatabaseHelper(context, 0);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String selection = "dicid=? and entryid = ?";
        String[] sqlWhere;
        // online dictionaries are matched by word, offline ones by entry id
        if (entry.getDictionary().isOnline())
        {
            // For online dictionaries the selection is replaced, so the word column is matched
            // against trimPrefix instead of entryid.
            sqlWhere = new String[]{String.valueOf(entry.dictionaryId), entry.trimPrefix};
            selection = "dicid=? and word=?";
        }
        else
        {
            sqlWhere = new String[]{String.valueOf(entry.dictionaryId), String.valueOf(entry.entryId)};
        }
        // The column order here sets the indexes 0 to 5 that are read from the cursor below.
        Cursor cursor = database.query("vocabularyentry", new String[]{"timestamp", "vocid", "dicid", "entryid", "url", "word"}, selection, sqlWhere, null, null, null);
        // When no rows match, the record list stays empty and no list starts checked.
        if (cursor.getCount() > 0)
        {

            while (cursor.moveToNext())
            {
                VocabularyEntryRecord vocabularyEntry = new VocabularyEntryRecord();
                vocabularyEntry.timestamp = cursor.getLong(0);
                vocabularyEntry.vocid = cursor.getLong(1);
                vocabularyEntry.dicId = cursor.getInt(2);
                vocabularyEntry.entryId = cursor.getInt(3);
                vocabularyEntry.url = cursor.getString(4);
                vocabularyEntry.word = cursor.getString(5);
                selectedlistarray.add(vocabularyEntry);
            }
        }
        cursor.close();
        dbHelper.close();


        // A Service context gets a builder with the AppDialog style passed directly; any other
        // context uses DialogFactory.createBuilder.
        MaterialAlertDialogBuilder alert = context instanceof Service ? new MaterialAlertDialogBuilder(context, R.style.AppDialog) : DialogFactory.createBuilder(context);

        String title = "حذف/اضافه در " + context.getString(R.string.title_activity_vocabulary);
        DialogFactory.applyTitle(context, alert, title, 5);

        // List i starts checked when any record's vocid equals that list's Timestamp, and the
        // inner loop stops at the first match. For example, lists with Timestamp 100, 200 and 300
        // plus one record with vocid 200 give false, true, false.
        boolean[] isInList = new boolean[vocabularyList.size()];
        for (int i = 0; i < vocabularyList.size(); i++)
        {
            isInList[i] = false;
            for (int h = 0; h < selectedlistarray.size(); h++)
            {
                if (selectedlistarray.get(h).vocid == vocabularyList.get(i).Timestamp)
                {
                    isInList[i] = true;
                    break;
                }
            }
        }
        LayoutInflater factory = LayoutInflater.from(context);
        View dialog = factory.inflate(R.layout.dialog_select_vocabulary, null);

        ListView lv = dialog.findViewById(R.id.list);
        // The adapter is built over the same vocabularyList, so adapter positions match the
        // isInList indexes.
        ArrayAdapter<VocabularyItem> adapter = new ArrayAdapter<>(context, R.layout.dialog_listitem_multichoice, vocabularyList);
        lv.setAdapter(adapter);
        // Multiple choice lets several lists be checked at once; checks are set after the adapter
        // is attached, so each index refers to a real row.
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        for (int i = 0; i < isInList.length; i++)
        {
            if (isInList[i])
            {
                lv.setItemChecked(i, true);
            }
        }
        final Button YesButton = dialog.findViewById(R.id.btnYes);
        final Button NoButton = dialog.findViewById(R.id.btnNo);
        final Button newbutton = dialog.findViewById(R.id.btnCreate);
        FontLoader.getTypeface(context, 0xa);

        alert.setView(dialog);
        final AlertDialog alertDialog = alert.create();

        DialogFactory.styleDialog(context, alertDialog);

        alertDialog.show();

        // The listener receives the starting isInList flags together with the list view, so it can
        // reach both the initial and the current check state.
        YesButton.setOnClickListener(new VocabularyCheckListener(lv, selectedlistarray, vocabularyList, context, entry, isInList, userCallback, alertDialog)
        );
        NoButton.setOnClickListener(new DialogButtonListener(alertDialog, 3));
        // The create button gets the same adapter that backs this list view.
        newbutton.setOnClickListener(new ActionButtonListener(context, adapter, 14, false));
    }

    public static void showCreateVocabularyDialog(Context context, VocabularyCreatedListener exceptionUtil)
    {
        MaterialAlertDialogBuilder alert = context instanceof Service ? new MaterialAlertDialogBuilder(context, R.style.AppDialog) : DialogFactory.createBuilder(context);

        String title = "ایجاد لیست در " + context.getString(R.string.title_activity_vocabulary);
        DialogFactory.applyTitle(context, alert, title, 5);

        LayoutInflater factory = LayoutInflater.from(context);
        View dialog = factory.inflate(R.layout.dialog_create_vocabulary, null);

        final Button YesButton = dialog.findViewById(R.id.btnYes);
        final Button NoButton = dialog.findViewById(R.id.btnNo);
        final EditText txtInput = dialog.findViewById(R.id.txtInput);
        // One typeface is loaded once and applied in bold to both buttons.
        Typeface face = FontLoader.getTypeface(context, 0xa);
        NoButton.setTypeface(face, Typeface.BOLD);
        YesButton.setTypeface(face, Typeface.BOLD);

        alert.setView(dialog);
        final AlertDialog alertDialog = alert.create();

        DialogFactory.styleDialog(context, alertDialog);

        alertDialog.show();
        // The watcher is attached after the dialog is shown and is tied to the Yes button.
        txtInput.addTextChangedListener(new ButtonEnableWatcher(YesButton));

        // The listener receives the input field, the caller's VocabularyCreatedListener and the
        // dialog it belongs to.
        YesButton.setOnClickListener(
            new CreateVocabularyListener(context, txtInput, exceptionUtil, alertDialog)
        );

        NoButton.setOnClickListener(new DialogButtonListener(alertDialog, 2));
    }
}
