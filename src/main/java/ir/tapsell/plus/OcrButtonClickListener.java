package ir.tapsell.plus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.calrirel.picodic.v2.FragmentSearch;

/**
 * Lets the user pick a picture whose text is then cropped and read (result code 1231).
 */
public final class OcrButtonClickListener implements View.OnClickListener {
    public final FragmentSearch fragment;

    public OcrButtonClickListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            fragment.startActivityForResult(intent, 1231);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(fragment.getActivity(), "برنامه ای برای انتخاب تصویر پیدا نشد", 0);
        }
    }
}
