/*
 * Shows a bottom sheet that offers an app update: it displays the given content and a line going
 * from the installed version to versionName. Both buttons go to DismissClickListener with this
 * fragment, code 0 for update and 1 for cancel. Failures in show are logged and swallowed.
 */
package com.calrirel.picodic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.TextActionHelper;
import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.FileUtils;

import java.util.Locale;

public class BottomSheetUpdateApp extends BottomSheetDialogFragment {

    public static void show(AppCompatActivity activity, CharSequence content, String versionName) {
        try {
            BottomSheetUpdateApp bottomSheetShowMean = new BottomSheetUpdateApp();
            Bundle args = new Bundle();
            args.putCharSequence("content", content);
            args.putString("versionName", versionName);
            bottomSheetShowMean.setArguments(args);
            FileUtils.showDialogFragment(bottomSheetShowMean, activity.getSupportFragmentManager(), "BottomSheetExampleOptions");
        } catch (Exception ex) {
            ErrorLogger.logException("BSEO-show", ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_update_app, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CharSequence content = getArguments().getCharSequence("content");
        String versionName = getArguments().getString("versionName");
        PersianTextView txtSentence = view.findViewById(R.id.txtSentence);
        PersianButton btnCancel = view.findViewById(R.id.btnCancel);
        PersianButton btnUpdate = view.findViewById(R.id.btnUpdate);
        PersianTextView txtVersion = view.findViewById(R.id.txtVersion);

        // The installed version from TextActionHelper comes first and the target version second.
        txtVersion.setText(String.format(Locale.ENGLISH, "از نسخه %s به %s", TextActionHelper.getVersionName(getContext()), versionName));
        txtSentence.setText(content);

        btnUpdate.setOnClickListener(new DismissClickListener(this, 0));
        btnCancel.setOnClickListener(new DismissClickListener(this, 1));
    }
}
