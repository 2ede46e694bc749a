/*
 * Registers two Firebase value listeners when the service is created, and each fires with the
 * whole node on every change. The Albums listener rebuilds the static myAlbums list, which others
 * read through getMyAlbums. The LiveChannels listener copies every channel into the local SQLite
 * store. onBind returns null, so the service offers no binding.
 */
package belbeza.bengeos.com.ethiotubes.SyncService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import belbeza.bengeos.com.ethiotubes.App;
import belbeza.bengeos.com.ethiotubes.Adapter.Album;
import belbeza.bengeos.com.ethiotubes.Adapter.LiveChannel;

/**
 * Keeps myAlbums in step with "Albums" in Firebase, newest first, and stores every channel of
 * "LiveChannels" in App.myDatabase.
 */
public class SyncService extends Service {

    /**
     * Replaced as a whole on each change rather than changed in place, so a list already handed
     * out keeps its contents.
     */
    public static List<Album> myAlbums = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseDatabase.getReference("Albums").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Push keys rise with time, so the last child is the newest album.
                List<Album> albums = new ArrayList<>();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    // Inserting at 0 reverses the snapshot order, so children for SerIDs 1, 2 and
                    // 3 give [3, 2, 1]. Repeated albums are kept, and an empty or deleted node
                    // gives an empty list.
                    albums.add(0, child.getValue(Album.class));
                }
                myAlbums = albums;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        firebaseDatabase.getReference("LiveChannels").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    // Every change re-adds all channels. addLiveChannel replaces by ID, so repeats
                    // do not pile up, but a channel removed in Firebase stays stored.
                    App.myDatabase.addLiveChannel(child.getValue(LiveChannel.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A copy of myAlbums, so that shuffling it leaves the service's order. */
    public static List<Album> getMyAlbums() {
        return new ArrayList<>(myAlbums);
    }
}
