package com.calrirel.picodic.slider;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrirel.picodic.R;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.EE;
import ir.tapsell.plus.LB;
import ir.tapsell.plus.g;
import ir.tapsell.plus.gf;
import ir.tapsell.plus.tD;

import java.util.List;

/**
 * Binds slider items into list_item_slider rows, giving each image rounded corners before loading
 * it.
 */
public class SliderRecyclerAdapter extends BaseQuickAdapter<SliderItem, BaseViewHolder> {
    public SliderRecyclerAdapter(@Nullable List<SliderItem> data) {
        super(R.layout.list_item_slider, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SliderItem item) {
        ShapeableImageView image = helper.getView(R.id.card_imageview);
        // Same corner treatment, edge and corner size on all four sides
        LB topLeftCorner = new LB();
        LB topRightCorner = new LB();
        LB bottomRightCorner = new LB();
        LB bottomLeftCorner = new LB();
        gf topEdge = new gf();
        gf rightEdge = new gf();
        gf bottomEdge = new gf();
        gf leftEdge = new gf();
        // One radius from Dc.k(16.0F) is shared by all four corner sizes, so every corner rounds
        // the same.
        float cornerRadius = Dc.k(16.0F);
        g topLeftSize = new g(cornerRadius);
        g topRightSize = new g(cornerRadius);
        g bottomRightSize = new g(cornerRadius);
        g bottomLeftSize = new g(cornerRadius);
        tD imageShape = new tD(0);
        imageShape.a = topLeftCorner;
        imageShape.b = topRightCorner;
        imageShape.c = bottomRightCorner;
        imageShape.d = bottomLeftCorner;
        imageShape.e = topLeftSize;
        imageShape.f = topRightSize;
        imageShape.g = bottomRightSize;
        imageShape.h = bottomLeftSize;
        imageShape.i = topEdge;
        imageShape.j = rightEdge;
        imageShape.k = bottomEdge;
        imageShape.l = leftEdge;
        // The shape is rebuilt and set on every bind, so a recycled view never keeps another
        // item's shape.
        image.setShapeAppearanceModel(imageShape);
        // A nonzero bundled resource id wins over ImageUrl, even when a URL is also set.
        if(item.ImageResId != 0) {
            Picasso.get().load(item.ImageResId).into(image, new EE());
        }else {
            // Any failure while parsing or loading the URL, including a null ImageUrl, is only
            // printed, so the row keeps whatever image the view already held.
            try {
                Picasso.get().load(Uri.parse(item.ImageUrl)).into(image);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
