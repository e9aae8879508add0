/*
 * Base RecyclerView view holder that only passes the item view to its superclass.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {

    public BaseItemViewHolder(View itemView) {
        super(itemView);
    }

}
