/*
 * Reuses the parent's binding and then takes the long press away from each card, so only the tap
 * stays.
 */
package belbeza.bengeos.com.ethiotubes.Adapter;

import android.content.Context;

import java.util.List;

/**
 * The grid of the user's own albums: the same cards and taps as ListItemAdapter, with no adding.
 */
public class ListItemAdapterTwo extends ListItemAdapter {

    public ListItemAdapterTwo(List<Album> albumList, Context myContext) {
        super(albumList, myContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This must run after super, which installs the long-press listener; making the view not
        // long-clickable lets performLongClick return false.
        holder.itemView.setOnLongClickListener(null);
        holder.itemView.setLongClickable(false);
    }
}
