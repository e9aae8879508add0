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

import ir.tapsell.plus.Dz;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.c1;
import ir.tapsell.plus.nL;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.os;
import ir.tapsell.plus.p1;
import ir.tapsell.plus.pL;
import ir.tapsell.plus.ye;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ActivityPhrasebook extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        ye.x(this);

        setContentView(R.layout.activity_touristic_phrasebook);

        PersianTextView lblCaption = findViewById(R.id.lblCaption);
        PersianTextView lblProgress = findViewById(R.id.lblProgress);
        MaterialProgressBar progressBar = findViewById(R.id.prgLoading);


        String installPath = Dz.s(this);
        String dbPath = new File(installPath, "phrase.db").getAbsolutePath();
        // The phrase database must exist in the install folder before any list can be shown;
        // otherwise it is downloaded first.
        Boolean exists = (new File(dbPath).exists());
        if (exists) {
            lblCaption.setVisibility(View.GONE);
            lblProgress.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            String language = Dz.v(this, "pref_Phrasebook_Language", "");
            // With no saved phrasebook language the user picks one first; otherwise the categories
            // for the saved language open directly.
            if (TextUtils.isEmpty(language)) {
                showLanguages();
            } else {
                showCategories(language);
            }
        } else {
            // dbPath not exist
            if (!Oq.H(this)) {
                oI.a(this, "عبارات کاربردی جهت دانلود برای اولین بار نیاز به اینترنت دارد و شما باید به اینترنت متصل باشید!", Toast.LENGTH_LONG);
                finish();
                return;
            }
            // The callback updates the caption, progress label and bar while the download runs,
            // which is why they stay visible on this path.
            c1 phraseDownloadCallback = new c1(this, lblCaption, lblProgress, progressBar);
            String userToken = pL.a;

            nL apiRequest = new nL(this, "phrase/getfilev2");
            apiRequest.d(3);
            apiRequest.e(new p1(this, lblProgress, phraseDownloadCallback, 2));
        }
    }

    private void showCategories(String language) {
        String imgPath = "";
        Fragment fragment = new FragmentPhraseCategory();
        Bundle args = new Bundle();
        args.putString("lang", language);
        // Picks the image of the language whose short name matches, ignoring case; if none
        // matches, imgPath stays empty.
        for (os loopLang : os.c()) {
            if (loopLang.a.getShortName().equalsIgnoreCase(language)) {
                imgPath = loopLang.b(this);
                break;
            }
        }
        args.putString("imgPath", imgPath);
        fragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.list_container, fragment);
        // commitAllowingStateLoss lets the first fragment be added even if state was already
        // saved; the cost is that this add can be lost on restore.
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
