/*
 * Binds list items for a quick adapter: each data element is a String path or URL that Picasso
 * loads into the row's root ImageView. A grey rounded placeholder shows until loading finishes.
 */
package com.calrirel.picodic;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class ImageUrlAdapter extends BaseQuickAdapter {

	public ImageUrlAdapter(int layoutResId, List data) {
		super(layoutResId, data);
	}

	@Override
	public final void convert(BaseViewHolder helper, Object item) {

		// The row layout's root view must itself be an ImageView, or this cast throws.
		ImageView img = (ImageView) helper.itemView;

		String path = (String) item;

		Picasso.get()
				.load(path)
				.placeholder(R.drawable.bg_rounded_gray)

				.into(img, new io.sentry.p(this, helper, path));
	}
}
