/*
 * Click handler for the search screen's image button: it shows a two-item choice dialog. Index 0
 * starts CameraActivityV2 for a result under ActivityHub.RequestCode_Camera, and any other index
 * opens a system picker under request code 1231. Both results come back to the fragment's
 * onActivityResult, which tells them apart by these codes.
 */
package ir.tapsell.plus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.camera2.CameraActivityV2;
import com.calrirel.picodic.v2.FragmentSearch;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lets the user take a picture with the camera (result code ActivityHub.RequestCode_Camera, 1232)
 * or pick one (result code 1231), whose text is then cropped and read.
 */
public final class OcrButtonClickListener implements View.OnClickListener {
    public final FragmentSearch fragment;

    public OcrButtonClickListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> sources = new ArrayList<>(Arrays.asList("دوربین", "گالری"));
        DialogFactory.showChoiceDialog(fragment.getActivity(), "متن تصویر", sources, which -> {
            if (which == 0) {
                fragment.startActivityForResult(new Intent(fragment.getActivity(), CameraActivityV2.class), ActivityHub.RequestCode_Camera);
            } else {
                pickImage();
            }
        });
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            fragment.startActivityForResult(intent, 1231);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(fragment.getActivity(), "برنامه ای برای انتخاب تصویر پیدا نشد", 0);
        }
    }
}
