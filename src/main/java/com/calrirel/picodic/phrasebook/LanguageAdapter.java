/*
 * Binds each AppLanguage to a list_item_phrase_language row. Each row gets the display name, the
 * flag loaded by Picasso from the local file at getImagePath, and the transition name "trn_" plus
 * the row position, which FragmentPhraseLanguages.showDetail uses for the shared-element move.
 */
package com.calrirel.picodic.phrasebook;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.AppLanguage;

import java.io.File;
import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<AppLanguage, BaseViewHolder> {

    public LanguageAdapter(@Nullable List<AppLanguage> data) {
        super(R.layout.list_item_phrase_language, data);
        openLoadAnimation();
    }

    @Override
    public void convert(BaseViewHolder helper, AppLanguage item) {
        String lang = item.language.getDisplayName();
        helper.setText(R.id.txtName, lang);

        ImageView imgView = helper.getView(R.id.img);
        Picasso.get().load(new File(item.getImagePath(mContext))).into(imgView);

        helper.getView(R.id.img).setTransitionName("trn_" + helper.getAdapterPosition());
    }
}
