/*
 * Binds each ExamTypeItem to one grid cell through BaseQuickAdapter, which calls convert once per
 * shown row with a recycled holder and that position's item.
 */
package ir.tapsell.plus;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.calrirel.picodic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The grid of exam types of a chapter (FragmentManageChapter): each cell shows the type's icon,
 * tinted with its color, above its title.
 */
public final class ExamTypeAdapter extends BaseQuickAdapter<ExamTypeItem, BaseViewHolder> {

    public ExamTypeAdapter(int layoutResId, List<ExamTypeItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamTypeItem item) {
        helper.setText(R.id.txtTitle, item.title);
        helper.setImageResource(R.id.icon, item.iconRes);
        // The tint is set on every bind because a recycled cell keeps its last tint; valueOf gives
        // one color for all view states.
        ImageViewCompat.setImageTintList((ImageView) helper.getView(R.id.icon), ColorStateList.valueOf(item.color));
    }
}
