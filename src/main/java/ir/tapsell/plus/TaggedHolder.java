/*
 * Lets one object serve as several unrelated listeners: most callbacks cast `value` to the class
 * they need and call into it, so a holder works only for the callbacks matching the object it was
 * built with. The callbacks cover saving a camera bitmap as the activity result, a language
 * choice, tutorial completion, a granted restore permission, a deck list refresh and a dark-mode
 * choice. Only onDone and the one-argument constructor read `type`.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.calrirel.picodic.ActivityConversation;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.v2.ActionClickListener;
import com.calrirel.picodic.v2.FragmentAccount;
import com.calrirel.picodic.vocabulary.FragmentVocabularyEntries;
import com.calrirel.picodic.vocabulary.ReviewTutorial;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

// Callback holder shared by many call sites: `type` selects the behaviour
// and `value` holds the wrapped object.
public final class TaggedHolder implements LanguageSelectionListener, ChoiceListener, Listener, ActionCallback2, PermissionCallback {
    /**
     * Fixed at construction; onDone acts only when this is 12, and the one-argument constructor
     * pre-fills `value` only when it is 20.
     */
    public final int type;
    /**
     * Public and mutable; a wrong runtime class here makes the matching callback throw
     * ClassCastException.
     */
    public Object value;

    public TaggedHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }


    @Override
    public void permissionRefused() {}

    /**
     * Expects `value` to be a CameraActivityListener; if the temp file or the bitmap is null,
     * nothing is written and the activity is not finished.
     */
    public void onBitmapReady(Bitmap bitmap) {
        CameraActivityListener camera2Fragment = (CameraActivityListener) value;
        try {
            File resultFile = FileUtils.createTempCacheFile(camera2Fragment.activity, ".bmp", "cam");
            if (resultFile != null && bitmap != null) {
                FileOutputStream fOut;
                OutputStream oStream;
                try {
                    fOut = new FileOutputStream(resultFile);
                    oStream = new BufferedOutputStream(fOut);
                    // Writes JPEG at quality 100 whatever the file's extension, then frees the
                    // bitmap's pixels before closing, so the bitmap cannot be reused afterwards.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    oStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent finishIntent = new Intent();
                finishIntent.putExtra("uri", Uri.fromFile(resultFile));
                // Result is set before finish() so the calling activity receives the "uri" extra.
                camera2Fragment.activity.setResult(Activity.RESULT_OK, finishIntent);
                camera2Fragment.activity.finish();
            }
        } catch (Throwable e) {
            // Any other failure, including a failed temp-file creation, is logged under a fixed
            // tag and the activity stays open.
            e.printStackTrace();
            ErrorLogger.logException("CA2-onBitmapReady", e);
        }
    }

    @Override
    public void onLanguageSelected(Language lang, boolean isFrom) {
        // Both arguments are ignored; the recognizer is rebuilt from the activity's current source
        // language.
        ActivityConversation activityConversation = ((ActivityConversation) value);
        activityConversation.initRecognizerIntent(activityConversation.getFromLang());
    }

    public void onStart() {

    }

    @Override
    public void onAction() {
        // Records the tutorial as shown at step 2 first; if that throws, the next line is skipped
        // and item clicks stay disabled.
        ReviewTutorial sequenceAdapter = (ReviewTutorial)value;
        try {
            AppDbUtils.markActivityShown(sequenceAdapter.fragment.getContext(),
                    FragmentVocabularyEntries.class, 2);
            sequenceAdapter.fragment.entriesAdapter.setEnableItemClick(true);
        } catch (Exception e) {
            ErrorLogger.logException("FVE-onSequenceComplete", e);
        }
    }

    @Override
    public void permissionGranted() {
        ((RestoreBackupPreferenceListener) value).fragment.doRestore();
    }

    @Override
    public void onDone() {
        // Only type 12 refreshes the deck adapter; any other type makes this a no-op.
        switch (type) {
            case 12:
                try {
                    ((DeckLearningDialogListener)value).adapter.notifyDataSetChanged();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public void onItemSelected(int id) {
        ActionClickListener set = (ActionClickListener)value;
        // The list position is mapped to a dark-mode value, which is stored under "pref_darkmode2"
        // before being applied, so the choice survives a restart.
        int DM = ((FragmentAccount)set.fragment).convPosition2Darkmode(id);
        FragmentAccount FA = (FragmentAccount)set.fragment;
        AppDbUtils.putPrefInt(FA.getActivity(),DM,"pref_darkmode2");
        FA.setDarkMode(DM);
        FA.setDarkLabel();
    }

    public ViewGroup getDecorView2(){
        // Requires `value` to be an Activity; the decor view is cast to ViewGroup.
        return (ViewGroup) ((Activity)value).getWindow().getDecorView();
    }

    /**
     * Type 20 starts with an empty list in `value`; every other type leaves it null until
     * assigned.
     */
    public TaggedHolder(int type) {
        this.type = type;
        switch (type) {
            case 20:
                value = new ArrayList<>();
                return;
            default:
                return;
        }
    }
}
