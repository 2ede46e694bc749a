/*
 * Binds each album of the given list to an inflated album_card view, puts its title on the card
 * and wires two gestures. A tap passes the video URL to MainActivity.openVideo, and a long press
 * stores the album through App.myDatabase and confirms it with a toast.
 */
package belbeza.bengeos.com.ethiotubes.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import belbeza.bengeos.com.ethiotubes.App;
import belbeza.bengeos.com.ethiotubes.MainActivity;
import belbeza.bengeos.com.ethiotubes.R;

/**
 * The album grid: a card per album showing its title. A tap opens the album's video, and a long
 * press adds the album to the user's albums.
 */
public class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.ViewHolder> {

    /**
     * The list is kept by reference, as passed in, and positions index straight into it.
     */
    private final List<Album> albumList;
    private final Context myContext;

    public ListItemAdapter(List<Album> albumList, Context myContext) {
        this.albumList = albumList;
        this.myContext = myContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(myContext).inflate(R.layout.album_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Album album = albumList.get(position);
        holder.txtTitle.setText(album.getTitle());
        // Listeners are set again on every bind, because a recycled holder would otherwise keep
        // the previous album's listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.openVideo(album.getVideoURL());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // addNewAlbum replaces a stored row that has the same SerID, so pressing the same
                // card twice keeps one copy.
                App.myDatabase.addNewAlbum(album);
                Toast.makeText(myContext, album.getTitle() + " added to my albums", Toast.LENGTH_SHORT).show();
                // Returning true marks the long press as handled; MainActivityTest expects
                // performLongClick to report true.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
        }
    }
}
