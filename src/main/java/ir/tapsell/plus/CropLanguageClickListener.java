/*
 * Click handler for the crop screen. It requires a network connection, then crops with the
 * selected OCR language, first choosing one when none is set.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.R;
import com.calrirel.picodic.translate.Language;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.util.ArrayList;

public final class CropLanguageClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropLanguageClickListener(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!Preconditions2.isNetworkAvailable(this.activity)) {
            ToastUtil.showLongToast(this.activity, R.string.no_internet);
        } else if (this.activity.selectedLanguage != null) {
            this.activity.cropImage();
        } else {
            ArrayList<String> languages = DictionaryDao.getLanguages(this.activity);
            ArrayList arrayList = new ArrayList();
            ArrayList list = new ArrayList();
            // Keeps only dictionary languages that are featured, storing the Language objects and
            // their display names at matching indexes.
            for (String language : languages) {
                Language subLanguage = LanguageChecker.getLanguageByShortName(language);
                if (LanguageChecker.featuredLanguages.contains(subLanguage)) {
                    list.add(subLanguage);
                    arrayList.add(subLanguage.getDisplayName());
                }
            }
            // With fewer than two candidates no dialog is shown: none falls back to English (USA)
            // and a single one is used directly, then cropping starts at once.
            if (list.size() < 2) {
                if (list.size() == 0) {
                    this.activity.selectedLanguage = Language.ENGLISH_USA;
                } else {
                    this.activity.selectedLanguage = (Language) list.get(0);
                }
                this.activity.cropImage();
                return;
            }
            // Two or more candidates open a choice dialog of display names; the parallel Language
            // list goes to ListenerHolder with it.
            DialogFactory.showChoiceDialog(this.activity, "متن داخل تصویر به چه زبانی است؟", arrayList, 0, new ListenerHolder(this, list));
        }
    }
}
