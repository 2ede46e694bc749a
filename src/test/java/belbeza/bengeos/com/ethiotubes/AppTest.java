/*
 * Checks the app end to end under Robolectric: the startup work in App, the SyncService listeners,
 * the duplicate filter in MainActivity, the SQLite store and two static helpers of App. Each test
 * pushes data into Firebase after startSync has registered the listeners, so the pushes reach
 * SyncService.myAlbums and App.myDatabase.
 */
package belbeza.bengeos.com.ethiotubes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import belbeza.bengeos.com.ethiotubes.Adapter.Album;
import belbeza.bengeos.com.ethiotubes.Adapter.LiveChannel;
import belbeza.bengeos.com.ethiotubes.SyncService.SyncService;

public class AppTest extends AppTestBase {

    @Test
    public void startMakesDatabaseStartsSyncAndOpensTheGrid() {
        assertNotNull(App.myDatabase);
        // peek leaves the intent queued, so startSync below can still take it.
        Intent service = shadowOf(app).peekNextStartedService();
        assertEquals(SyncService.class.getName(), service.getComponent().getClassName());
        startSync();
        push("Albums", album(1, "Part 1", "Kana", "Drama"));
        push("Albums", album(2, "Part 2", "Kana", "Drama"));

        MainActivity activity = launch();

        assertNotNull(activity.getSupportActionBar());
        RecyclerView grid = activity.findViewById(R.id.my_recycler_view);
        // The grid's order is not fixed, so the titles are compared sorted.
        assertEquals(Arrays.asList("Part 1", "Part 2"), sorted(titles(grid)));
    }

    @Test
    public void syncKeepsAlbumsNewestFirstAndStoresLiveChannels() {
        startSync();
        push("Albums", album(1, "Old", "Kana", "Drama"));
        push("Albums", album(2, "New", "Kana", "Drama"));
        // Albums pushed in SerID order come back newest first.
        assertEquals(Arrays.asList(2, 1), serIDs(SyncService.myAlbums));

        push("Albums", album(3, "Newer", "EBC", "News"));
        assertEquals(Arrays.asList(3, 2, 1), serIDs(SyncService.myAlbums));

        push("LiveChannels", new LiveChannel(7, "Seven", "http://live.test/7"));
        assertEquals("http://live.test/7", App.myDatabase.getLiveChannelByID(7).getLiveURL());
    }

    @Test
    public void repeatedAlbumIsSkippedWhenFilteringButNotOneWithAnotherSerID() {
        startSync();
        push("Albums", album(1, "Part 1", "Kana", "Drama"));
        // The same SerID, Channel and Category pushed twice make two equal albums, and the filter
        // keeps one.
        push("Albums", album(1, "Part 1", "Kana", "Drama"));
        push("Albums", album(2, "Part 2", "Kana", "Drama"));
        push("Albums", album(3, "Other", "Kana", "News"));

        // SerID 3 has category News and drops out, and the result stays newest first.
        assertEquals(Arrays.asList(2, 1), serIDs(MainActivity.getAlbumsByChannelAndCategory("Kana", "Drama")));
    }

    @Test
    public void initStoresItsAlbumsAndAddingOneAgainReplacesIt() {
        app.init();
        List<Album> albums = App.myDatabase.getAllMyAlbums();
        // init stores 36 albums; the other checks pin fields of particular rows in SerID order.
        assertEquals(36, albums.size());
        assertEquals(albums.get(4).getTitle(), albums.get(5).getTitle());
        assertEquals("Kuzi Guni", albums.get(5).getCategory());
        assertEquals("http://google.com/image.png", albums.get(35).getVideoURL());

        App.myDatabase.addNewAlbum(album(6, "Kuzi Guni Part 1", "Kana", "Kuzi Guni"));
        albums = App.myDatabase.getAllMyAlbums();
        // SerID is the key, so re-adding 6 replaces a row instead of adding a 37th, and the new
        // title appears at index 5.
        assertEquals(36, albums.size());
        assertEquals("Kuzi Guni Part 1", albums.get(5).getTitle());
    }

    @Test
    public void liveChannelsAreFoundByIDAndNamedInIDOrder() {
        // With no channels stored, the names come back as null, not as an empty array.
        assertNull(App.myDatabase.getAllLiveChannelNames());
        App.myDatabase.addLiveChannel(new LiveChannel(9, "Nine", "http://live.test/9"));
        // Added as 9 and then 4, yet read back as 4, 9, because reads sort by ID.
        App.myDatabase.addLiveChannel(new LiveChannel(4, "Four", "http://live.test/4"));

        assertEquals("Nine", App.myDatabase.getLiveChannelByID(9).getName());
        assertNull(App.myDatabase.getLiveChannelByID(5));
        assertArrayEquals(new String[]{"Four", "Nine"}, App.myDatabase.getAllLiveChannelNames());
        assertEquals(9, App.myDatabase.getAllLiveChannels().get(1).getID());
    }

    /**
     * HIGH overrides toString, so the expected "High" shows that getStrArrFromEnum uses toString
     * and not name().
     */
    enum Quality {
        LOW, HIGH {
            @Override
            public String toString() {
                return "High";
            }
        }
    }

    @Test
    public void enumTextsAndNetworkState() {
        assertArrayEquals(new String[]{"LOW", "High"}, App.getStrArrFromEnum(Quality.class));

        assertTrue(App.isNetworkAvailable(app));
        // Robolectric starts with an active network; clearing it makes isNetworkAvailable return
        // false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(App.isNetworkAvailable(app));
    }
}
