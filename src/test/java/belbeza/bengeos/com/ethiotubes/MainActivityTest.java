/*
 * Drives MainActivity through its drawer, menu, floating buttons, dialogs and grid, and checks
 * what each one shows or starts. Every test first syncs four albums with SerIDs 1 to 4, so newest
 * first they read Comedy 1, Drama 2, News 1, Drama 1, on the channels Kana and EBC. The helpers
 * pick list items and press dialog buttons, idling the main looper after each step so that posted
 * dialogs and layouts appear.
 */
package belbeza.bengeos.com.ethiotubes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import belbeza.bengeos.com.ethiotubes.Adapter.LiveChannel;
import belbeza.bengeos.com.ethiotubes.Adapter.ListItemAdapterTwo;

public class MainActivityTest extends AppTestBase {

    /**
     * The store link that rating and sharing are expected to open or send.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=belbeza.bengeos.com.ethiotubes";

    MainActivity activity;
    RecyclerView grid;
    TextView heading;

    @Before
    public void syncFourAlbums() {
        startSync();
        push("Albums", album(1, "Drama 1", "Kana", "Drama"));
        push("Albums", album(2, "News 1", "EBC", "News"));
        push("Albums", album(3, "Drama 2", "Kana", "Drama"));
        push("Albums", album(4, "Comedy 1", "Kana", "Comedy"));
    }

    void start() {
        activity = launch();
        grid = activity.findViewById(R.id.my_recycler_view);
        heading = activity.findViewById(R.id.txt_category);
    }

    void navigate(int id) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Acts as the drawer menu item would, without opening the drawer.
        navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static ListView list(Dialog dialog) {
        return dialog.findViewById(R.id.lst_channels);
    }

    /**
     * Clicks every list entry equal to item; nothing is clicked when none matches.
     */
    static void pick(Dialog dialog, String item) {
        ListView list = list(dialog);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        idle();
    }

    static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    @Test
    public void channelThenCategoryFiltersTheGrid() {
        start();
        activity.findViewById(R.id.fab1).performClick();
        Dialog channels = latestDialog();
        // Two entries: the channels Kana and EBC, each counted once.
        assertEquals(2, list(channels).getCount());

        pick(channels, "Kana");
        Dialog categories = latestDialog();
        // Kana's albums have the categories Drama and Comedy.
        assertEquals(2, list(categories).getCount());
        pick(categories, "Drama");

        // Only SerIDs 3 and 1 match Kana and Drama, and they come newest first.
        assertEquals(Arrays.asList("Drama 2", "Drama 1"), titles(grid));
        assertEquals("Drama", heading.getText().toString());

        navigate(R.id.nav_new_random);
        activity.findViewById(R.id.fab2).performClick();
        assertEquals(2, list(latestDialog()).getCount());
        // After the random screen, the dialog from fab2 again lists two entries, with Kana first.
        assertEquals("Kana", list(latestDialog()).getItemAtPosition(0));
    }

    @Test
    public void randomAndNewlyAddedAlbums() {
        start();
        navigate(R.id.nav_new_random);
        // The random order varies, so the four titles are compared sorted.
        assertEquals(Arrays.asList("Comedy 1", "Drama 1", "Drama 2", "News 1"), sorted(titles(grid)));
        // The heading text differs per screen and is compared with fixed escaped strings.
        assertEquals("\u12a8\u1270\u1208\u12eb\u12e9 \u12d8\u122d\u134e\u127d", heading.getText().toString());

        navigate(R.id.nav_new_video);
        // Newly added lists SerIDs 4, 3, 2, 1 in that order.
        assertEquals(Arrays.asList("Comedy 1", "Drama 2", "News 1", "Drama 1"), titles(grid));
        assertEquals("\u12a0\u12f3\u12f2\u1235 \u126a\u12f2\u12ee\u127d", heading.getText().toString());
    }

    @Test
    public void randomShowsAtMost250AlbumsAndNewlyAddedShowsAll() {
        // SerIDs 5 to 251 add 247 albums, for 251 in all.
        for (int serID = 5; serID <= 251; serID++) {
            push("Albums", album(serID, "Album " + serID, "Kana", "Drama"));
        }
        start();
        // The first screen shows only 250 of the 251 albums, while newly added shows them all.
        assertEquals(250, grid.getAdapter().getItemCount());
        navigate(R.id.nav_new_video);
        assertEquals(251, grid.getAdapter().getItemCount());
    }

    @Test
    public void myFavouritesOrTheirMessage() {
        start();
        Dialog atStart = latestDialog();
        RecyclerView.Adapter before = grid.getAdapter();
        navigate(R.id.nav_my_favourite);
        // With no stored favourites, a new dialog shows and the grid keeps its adapter.
        assertNotSame(atStart, latestDialog());
        assertTrue(latestDialog().isShowing());
        assertSame(before, grid.getAdapter());

        App.myDatabase.addNewAlbum(album(2, "News 1", "EBC", "News"));
        App.myDatabase.addNewAlbum(album(3, "Drama 2", "Kana", "Drama"));
        navigate(R.id.nav_my_favourite);
        assertTrue(grid.getAdapter() instanceof ListItemAdapterTwo);
        // The favourites grid lists the stored albums, here SerIDs 2 and 3 in that order, and does
        // not take long presses.
        assertEquals(Arrays.asList("News 1", "Drama 2"), titles(grid));
        assertFalse(card(grid, 0).performLongClick());
    }

    @Test
    public void liveChannelOpensLiveStreamWhichPlaysIt() {
        push("LiveChannels", new LiveChannel(3, "Three", "http://live.test/3"));
        push("LiveChannels", new LiveChannel(8, "Eight", "http://live.test/8"));
        start();
        navigate(R.id.nav_live_kana);
        // The channel list is built from the synced LiveChannels, which were pushed before launch.
        pick(latestDialog(), "Eight");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The channel ID travels as a string extra.
        assertEquals("8", intent.getStringExtra("LiveChannelID"));
        LiveStream live = Robolectric.buildActivity(LiveStream.class, intent).setup().get();
        assertPlaysAndThenDropsTheDialog(live.findViewById(R.id.vid_live_video), "http://live.test/8");

        // Reusing the intent with an ID that is not stored makes LiveStream finish at once.
        intent.putExtra("LiveChannelID", "5");
        assertTrue(Robolectric.buildActivity(LiveStream.class, intent).setup().get().isFinishing());
    }

    @Test
    public void tapOpensTheAlbumAndLongPressAddsItToMyAlbums() {
        start();
        activity.findViewById(R.id.fab1).performClick();
        pick(latestDialog(), "EBC");
        // EBC and News match only SerID 2, so its card is at position 0.
        pick(latestDialog(), "News");
        card(grid, 0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("EBC", intent.getStringExtra("Channel"));
        assertEquals("News", intent.getStringExtra("Category"));
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        assertEquals("EBC | News", ((TextView) player.findViewById(R.id.txt_video_title)).getText().toString());
        // The expected URL comes from album(), which derives it from SerID 2.
        assertPlaysAndThenDropsTheDialog(player.findViewById(R.id.vid_video), "http://videos.test/2");

        assertTrue(card(grid, 0).performLongClick());
        // The long press stored exactly that album, and the toast starts with its title.
        assertEquals(Collections.singletonList(2), serIDs(App.myDatabase.getAllMyAlbums()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("News 1"));

        navigate(R.id.nav_new_random);
        card(grid, 0).performClick();
        // Cards on the random screen send Random as the channel instead of the album's own
        // channel.
        assertEquals("Random", shadowOf(activity).getNextStartedActivity().getStringExtra("Channel"));
    }

    /**
     * Checks that the VideoView got the URL and was started, and that the progress dialog stays up
     * until the prepared callback. The test calls that callback itself with null, since no real
     * player runs.
     */
    static void assertPlaysAndThenDropsTheDialog(VideoView video, String url) {
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(progress.isShowing());
    }

    @Test
    public void commentOfFourOrMoreCharactersIsSentAndAShorterOneReopens() {
        start();
        navigate(R.id.nav_comment);
        Dialog first = latestDialog();
        ((EditText) first.findViewById(R.id.txt_comment)).setText("abc");
        press(first, DialogInterface.BUTTON_POSITIVE);
        Dialog second = latestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertEquals(Collections.emptyList(), comments());

        ((EditText) second.findViewById(R.id.txt_comment)).setText("Good");
        // Four characters are enough, and they are pushed as one comment.
        press(second, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("Good"), comments());
    }

    @Test
    public void exitSavesTheCommentOnOkAndFinishes() {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        Dialog exit = latestDialog();
        ((EditText) exit.findViewById(R.id.txt_comment)).setText("Bye");
        // OK saves the typed text before the activity finishes.
        press(exit, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("Bye"), comments());
        assertTrue(activity.isFinishing());

        start();
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        // Cancel saves nothing, yet the activity still finishes; the count stays at the earlier 1.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, comments().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateAndShareOpenTheStoreLink() {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_ratting);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        navigate(R.id.nav_rate);
        // The drawer's rate item starts a view intent; the exact link is checked through
        // RateDialog below.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.RateDialog();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());

        navigate(R.id.nav_send);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, so the real intent sits in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineWithNothingSyncedShowsTheMessageWhoseButtonShowsSyncedAlbums() {
        // Clearing the four albums from the @Before step and dropping the network before launch
        // leaves nothing synced and the app offline.
        firebase.getReference("Albums").setValue(null);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertEquals(Collections.emptyList(), titles(grid));
        // The first dialog shown in this test is the offline message.
        Dialog message = ShadowDialog.getShownDialogs().get(0);

        push("Albums", album(5, "Late 1", "Kana", "Drama"));
        push("Albums", album(6, "Late 2", "Kana", "Drama"));
        // Albums synced after launch appear once the message's OK button is pressed.
        press(message, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Late 1", "Late 2"), sorted(titles(grid)));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // Opening and closing the drawer are animated, so frames must run before its state is
        // checked.
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Draws frames for a second, as the screen would, so that the drawer's slide runs. */
    void settle() {
        // Sixty 16 ms steps cover about 960 ms, and drawing the decor view at each step lets the
        // slide advance.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void grantedPermissionTwelveRebuildsTheScreen() {
        start();
        RecyclerView.Adapter before = grid.getAdapter();
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // Request code 11 leaves the screen as it was, even when the permission is granted.
        activity.onRequestPermissionsResult(11, new String[]{"p"}, granted);
        assertSame(before, grid.getAdapter());
        activity.onRequestPermissionsResult(12, new String[]{"p"}, granted);
        // Code 12 swaps in a new adapter holding all four synced albums.
        assertNotSame(before, grid.getAdapter());
        assertEquals(4, grid.getAdapter().getItemCount());
    }
}
