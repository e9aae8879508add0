/*
 * Builds the about screen: an enter transition, a version line with the installed version in
 * Persian digits and the current market name, and buttons wired to MenuClickListener with fixed
 * action indexes. The market-specific buttons are hidden when the current market name is direct.
 * openTelegram is a static helper that opens a telegram.me link through a chooser.
 */
package com.calrirel.picodic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.Market;
import ir.tapsell.plus.MenuClickListener;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.TextActionHelper;

import java.util.Locale;

public class ActivityAbout extends AppCompatActivity {
    /**
     * Builds a plain VIEW intent for the telegram.me page of the given username and shows a
     * chooser; any exception is printed and swallowed, so the caller gets no signal of failure.
     */
    public static void openTelegram(Activity activity, String username) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://telegram.me/" + username));
            // A null package leaves the intent unrestricted, so any app that handles the link can
            // appear in the chooser.
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, "Select Telegram"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on the window before the content is inflated, so the transition is in place when the
        // layout first appears.
        getWindow().setEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.about));
        ServiceInitializer.setLightStatusBar(this);
        setContentView(R.layout.activity_about);
        PersianTextView txtVersion = (PersianTextView) findViewById(R.id.txtVersion);
        PersianButton btnMyApps = (PersianButton) findViewById(R.id.txtMyApps);
        View btnRate = findViewById(R.id.txtRate);
        PersianButton btnCheckVersion = (PersianButton) findViewById(R.id.txtCheckVersion);
        View txtChangelog = findViewById(R.id.txtChangelog);
        // Locale.ENGLISH keeps the format call itself from localizing; only the version string is
        // converted to Persian digits, and the market name fills the second line after the
        // install-source phrase.
        txtVersion.setText(String.format(Locale.ENGLISH, "نسخه %s\n %s %s", new Object[]{ServiceInitializer.stringToPersianDigits(TextActionHelper.getVersionName(this)), "نصب شده از طریق", Market.getCurrentMarket().name}));
        View txtMail = findViewById(R.id.txtMail);
        View txtTelegram = findViewById(R.id.txtTelegram);
        View txtTelegramChannel = findViewById(R.id.txtTelegramChannel);
        // The comparison ignores case, so DIRECT or Direct also hide the store buttons.
        if (Market.currentMarketName.equalsIgnoreCase("direct")) {
            // INVISIBLE rather than GONE keeps the buttons' space, so the rest of the layout does
            // not shift.
            btnMyApps.setVisibility(View.INVISIBLE);
            btnRate.setVisibility(View.INVISIBLE);
        } else {
            int iconMyApps = Market.getCurrentMarket().icon;
            // An icon id of 0 means the market has no icon, and the button keeps whatever its
            // layout gives it.
            if (iconMyApps != 0) {
                btnMyApps.setIcon(getResources().getDrawable(iconMyApps));
            }
            // MenuClickListener's second argument picks the action; each button needs its own distinct index.
            btnMyApps.setOnClickListener(new MenuClickListener(this, 0));
            btnRate.setOnClickListener(new MenuClickListener(this, 1));
        }
        PersianButton btnFaq = (PersianButton) findViewById(R.id.btnFaq);
        PersianButton btnRules = (PersianButton) findViewById(R.id.btnRules);
        // Indexes 2 to 8 continue after 0 and 1, so every clickable has a distinct action whether
        // or not the market buttons were wired.
        btnFaq.setOnClickListener(new MenuClickListener(this, 2));
        btnRules.setOnClickListener(new MenuClickListener(this, 3));
        txtMail.setOnClickListener(new MenuClickListener(this, 4));
        txtChangelog.setOnClickListener(new MenuClickListener(this, 5));
        txtTelegram.setOnClickListener(new MenuClickListener(this, 6));
        txtTelegramChannel.setOnClickListener(new MenuClickListener(this, 7));
        btnCheckVersion.setOnClickListener(new MenuClickListener(this, 8));
    }
}
