/*
 * RecyclerView adapter over a list of colour ints: each swatch's background is the colour at its
 * position, and a tap hands that colour to the CategoryListener as a boxed Integer.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.R;

import java.util.List;

/**
 * A row of colour swatches; a tap passes the swatch's colour (an Integer) to the listener.
 */
public final class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.Holder> {
    public final Context context;
    public final List<Integer> colors;
    public final CategoryListener listener;

    public ColorPickerAdapter(Context context, List<Integer> colors, CategoryListener listener) {
        this.context = context;
        // The list is kept by reference, not copied, so changes to it appear only after a notify
        // call on the adapter.
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while the parent still supplies
        // its layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The colour is captured at bind time, so a tap reports the colour the swatch was last
        // bound with.
        final int color = colors.get(position);
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(v -> listener.onResult(color));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * A bare holder: the swatch is the item view itself, so no child views are looked up.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
