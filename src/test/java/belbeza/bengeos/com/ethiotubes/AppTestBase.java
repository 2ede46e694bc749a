/*
 * Gives every test a fresh App and empty Firebase paths, plus helpers that drive the app the way
 * Android would. The helpers start the service App queued, launch the main activity, run the main
 * looper, and read the grid, dialogs and stored comments. Subclasses add data with push, which
 * SyncService sees only after startSync has registered its listeners.
 */
package belbeza.bengeos.com.ethiotubes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belbeza.bengeos.com.ethiotubes.Adapter.Album;
import belbeza.bengeos.com.ethiotubes.Adapter.Comment;
import belbeza.bengeos.com.ethiotubes.SyncService.SyncService;

/** Starts the app as Android does and gives the tests its Firebase data, grid and dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * One Firebase instance is shared by all tests, and clearFirebase empties it before each one.
     */
    static final FirebaseDatabase firebase = FirebaseDatabase.getInstance();

    App app;

    @Before
    public void clearFirebase() {
        app = (App) RuntimeEnvironment.getApplication();
        for (String path : new String[]{"Albums", "LiveChannels", "Comments"}) {
            firebase.getReference(path).setValue(null);
        }
    }

    static Album album(int serID, String title, String channel, String category) {
        Album album = new Album();
        album.setSerID(serID);
        album.setTitle(title);
        album.setVideoURL("http://videos.test/" + serID);
        album.setChannel(channel);
        album.setCategory(category);
        return album;
    }

    static void push(String path, Object value) {
        // Each push makes a child with a new key that sorts after the earlier ones, which is the
        // order SyncService reverses.
        firebase.getReference(path).push().setValue(value);
    }

    /** Runs the SyncService that App started, as Android would. */
    void startSync() {
        // get, unlike peek, takes the intent off the queue.
        Intent intent = shadowOf(app).getNextStartedService();
        // create registers the Firebase listeners, and startCommand with flags 0 and start ID 1
        // completes the start.
        Robolectric.buildService(SyncService.class, intent).create().startCommand(0, 1);
    }

    MainActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void idle() {
        // Runs the tasks queued on the main looper, such as dialog shows and layout passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The card at this position as the laid-out grid shows it. */
    static View card(RecyclerView grid, int position) {
        // The idle lets layout finish; a position that is not laid out has no holder, and the next
        // line throws.
        idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles of all the grid's cards, in its order. */
    static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Binds a fresh holder for every position rather than reading laid-out views, so
            // off-screen cards count too; each card's root view must be a TextView.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView).getText().toString());
        }
        return titles;
    }

    static List<String> comments() {
        final List<String> comments = new ArrayList<>();
        // The returned list is live: the listener refills it on each change, so the caller reads
        // it after the writes it checks.
        firebase.getReference("Comments").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                comments.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    comments.add(child.getValue(Comment.class).getComment());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return comments;
    }

    static List<Integer> serIDs(List<Album> albums) {
        Integer[] ids = new Integer[albums.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = albums.get(i).getSerID();
        }
        return Arrays.asList(ids);
    }

    static List<String> sorted(List<String> list) {
        // Sorting a copy lets tests compare shuffled grids without depending on their order.
        String[] items = list.toArray(new String[0]);
        Arrays.sort(items);
        return Arrays.asList(items);
    }
}
