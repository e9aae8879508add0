/*
 * Binds each category's name and loads its picture from a local file with Picasso. The picture is
 * then named for a shared-element transition from its adapter position: the third row, at position
 * 2, gets "logo22".
 */
package ir.tapsell.plus;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.picodic.phrasebook.Category;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Phrasebook categories with their pictures; each picture gets the transition name that the
 * detail screen's logo uses ("logo2" + position).
 */
public final class PhraseCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    public PhraseCategoryAdapter(int layoutResId, List<Category> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Category item) {
        holder.setText(R.id.txtName, item.getName());
        ImageView img = holder.getView(R.id.img);
        // Picasso drops any earlier load aimed at the same recycled ImageView, so while scrolling
        // fast a row does not end up showing another row's picture.
        Picasso.get().load(new File(item.getImagePath(mContext))).into(img);
        img.setTransitionName("logo2" + holder.getAdapterPosition());
    }
}
