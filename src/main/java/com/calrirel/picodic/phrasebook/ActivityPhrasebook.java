/*
 * Hosts the phrasebook. When phrase.db exists in the directory from
 * AppDbUtils.getPhraseInstallDir, it hides the caption, the progress label and the progress bar.
 * It then puts into list_container either the language grid or the category list for the stored
 * "pref_Phrasebook_Language". When the database is missing, a network connection is required;
 * without one it shows a long toast and finishes. With a connection it requests "phrase/getfilev2"
 * asynchronously and passes the progress views to PhraseDownloadListener and
 * PhraseFileRequestCallback. FragmentPhraseCategory deletes a corrupt phrase.db, which sends the
 * next launch down this download path.
 */
package com.calrirel.picodic.phrasebook;

import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ApiRequest;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppLanguage;
import ir.tapsell.plus.PhraseDownloadListener;
import ir.tapsell.plus.PhraseFileRequestCallback;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.WebServiceUtils;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityPhrasebook extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hardware volume keys adjust STREAM_MUSIC instead of the ringer while this activity
        // is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        ServiceInitializer.setPrimaryStatusBar(this);

        setContentView(R.layout.activity_touristic_phrasebook);

        PersianTextView lblCaption = findViewById(R.id.lblCaption);
        PersianTextView lblProgress = findViewById(R.id.lblProgress);
        MaterialProgressBar progressBar = findViewById(R.id.prgLoading);


        String installPath = AppDbUtils.getPhraseInstallDir(this);
        String dbPath = new File(installPath, "phrase.db").getAbsolutePath();
        Boolean exists = (new File(dbPath).exists());
        if (exists) {
            lblCaption.setVisibility(View.GONE);
            lblProgress.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            String language = AppDbUtils.getPrefString(this, "pref_Phrasebook_Language", "");
            // On recreation the fragment manager restores the fragment already in list_container,
            // so adding another here would stack a second one on top of it.
            if (getSupportFragmentManager().findFragmentById(R.id.list_container) == null) {
                // An empty stored language, which is the default when none was ever saved, makes
                // the user pick a language first.
                if (TextUtils.isEmpty(language)) {
                    showLanguages();
                } else {
                    showCategories(language);
                }
            }
        } else {
            // dbPath not exist
            if (!Preconditions2.isNetworkAvailable(this)) {
                ToastUtil.showToast(this, "عبارات کاربردی جهت دانلود برای اولین بار نیاز به اینترنت دارد و شما باید به اینترنت متصل باشید!", Toast.LENGTH_LONG);
                finish();
                // Returning here stops onCreate right after finish(), so no download request is
                // started.
                return;
            }
            PhraseDownloadListener phraseDownloadCallback = new PhraseDownloadListener(this, lblCaption, lblProgress, progressBar);
            String userToken = WebServiceUtils.sessionToken;

            ApiRequest apiRequest = new ApiRequest(this, "phrase/getfilev2");
            apiRequest.addTrackingInfo(3);
            apiRequest.fetchAsync(new PhraseFileRequestCallback(this, lblProgress, phraseDownloadCallback, 2));
        }
    }

    /**
     * Finds the flag image of the matching language by comparing short names case-insensitively;
     * with no match imgPath stays empty. No "trn" argument is put, so the category fragment sets
     * no transition name on its logo.
     */
    private void showCategories(String language) {
        String imgPath = "";
        Fragment fragment = new FragmentPhraseCategory();
        Bundle args = new Bundle();
        args.putString("lang", language);
        for (AppLanguage loopLang : (java.util.ArrayList<AppLanguage>) AppLanguage.getLanguages()) {
            if (loopLang.language.getShortName().equalsIgnoreCase(language)) {
                imgPath = loopLang.getImagePath(this);
                break;
            }
        }
        args.putString("imgPath", imgPath);
        fragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.list_container, fragment);
        // commitAllowingStateLoss lets this run even after state was saved, but such a transaction
        // can be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void showLanguages() {
        FragmentPhraseLanguages fragment = new FragmentPhraseLanguages();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.list_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
