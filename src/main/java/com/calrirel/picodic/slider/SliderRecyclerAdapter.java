/*
 * Binds SliderItem objects to the list_item_slider layout through BaseQuickAdapter, which calls
 * convert for each bound row. Each bind first gives the card image rounded corners, then has
 * Picasso load either a drawable resource or a parsed URL into it.
 */
package com.calrirel.picodic.slider;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.calrirel.picodic.R;
import com.squareup.picasso.Picasso;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.SliderImageCallback;

import java.util.List;

public class SliderRecyclerAdapter extends BaseQuickAdapter<SliderItem, BaseViewHolder> {
    public SliderRecyclerAdapter(@Nullable List<SliderItem> data) {
        // The row layout must contain card_imageview, because convert looks it up on every bind.
        super(R.layout.list_item_slider, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SliderItem item) {
        ShapeableImageView image = helper.getView(R.id.card_imageview);
        // Same corner treatment, edge and corner size on all four sides
        // One radius of 16dp is shared by all four corner sizes, so every corner rounds the same.
        float cornerRadius = ErrorLogger.dpToPx(16.0F);
        ShapeAppearanceModel imageShape = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment())
                .setAllCornerSizes(new AbsoluteCornerSize(cornerRadius))
                .setAllEdges(new EdgeTreatment())
                .build();
        // The shape is rebuilt and set again on each bind, so a recycled view always ends up with
        // the same rounded corners.
        image.setShapeAppearanceModel(imageShape);
        // A nonzero ImageResId takes priority over ImageUrl, and only this branch reports the load
        // to SliderImageCallback.
        if(item.ImageResId != 0) {
            Picasso.get().load(item.ImageResId).into(image, new SliderImageCallback());
        }else {
            // Any Throwable from parsing or loading the URL, such as Uri.parse on a null ImageUrl,
            // is caught and printed, so one bad item does not abort the bind.
            try {
                Picasso.get().load(Uri.parse(item.ImageUrl)).into(image);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
