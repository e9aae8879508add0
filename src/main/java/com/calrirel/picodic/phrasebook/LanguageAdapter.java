package com.calrirel.picodic.phrasebook;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.os;

import java.io.File;
import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<os, BaseViewHolder> {

    public LanguageAdapter(@Nullable List<os> data) {
        super(R.layout.list_item_phrase_language, data);
        // Items animate in when first shown.
        openLoadAnimation();
    }

    @Override
    public void convert(BaseViewHolder helper, os item) {
        String lang = item.a.getDisplayName();
        helper.setText(R.id.txtName, lang);

        ImageView imgView = helper.getView(R.id.img);
        Picasso.get().load(new File(item.b(mContext))).into(imgView);

        // Names like "trn_0", "trn_1" come from the adapter position, so each grid image's
        // shared-element name is unique.
        helper.getView(R.id.img).setTransitionName("trn_" + helper.getAdapterPosition());
    }
}
