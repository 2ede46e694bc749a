/*
 * Wraps an SQLite file with two tables through SQLiteOpenHelper, which opens the file on the first
 * getReadableDatabase or getWritableDatabase call and runs onCreate once for a new file. Albums
 * and channels are written with insert-or-replace on their primary key. They are read back through
 * cursors in key order, and each row is rebuilt into a fresh object by column position. Both
 * live-channel reads go through one helper that differs only in its WHERE clause.
 */
package belbeza.bengeos.com.ethiotubes.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import belbeza.bengeos.com.ethiotubes.Adapter.Album;
import belbeza.bengeos.com.ethiotubes.Adapter.LiveChannel;

/**
 * Local store of the user's albums, keyed by SerID, and of the live channels, keyed by ID. Adding
 * a row with a key that is already stored replaces it.
 */
public class Database extends SQLiteOpenHelper {

    private static final String MY_ALBUMS = "MyAlbums";
    private static final String LIVE_CHANNELS = "LiveChannels";

    public Database(Context context) {
        super(context, "ethiotubes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the cursor indexes used in getAllMyAlbums and
        // getLiveChannels.
        db.execSQL("CREATE TABLE " + MY_ALBUMS + " (SerID INTEGER PRIMARY KEY, Title TEXT, ImageURL TEXT,"
                + " VideoURL TEXT, Channel TEXT, Category TEXT, PubDate TEXT)");
        db.execSQL("CREATE TABLE " + LIVE_CHANNELS + " (ID INTEGER PRIMARY KEY, Name TEXT, LiveURL TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addNewAlbum(Album album) {
        ContentValues values = new ContentValues();
        values.put("SerID", album.getSerID());
        values.put("Title", album.getTitle());
        values.put("ImageURL", album.getImageURL());
        values.put("VideoURL", album.getVideoURL());
        values.put("Channel", album.getChannel());
        values.put("Category", album.getCategory());
        values.put("PubDate", album.getPubDate());
        // Only SerID is the key, so an album with the same SerID but another Channel or Category
        // replaces the stored one, even though Album.equals would tell them apart; AppTest re-adds
        // SerID 6 and the count stays 36.
        getWritableDatabase().insertWithOnConflict(MY_ALBUMS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Album> getAllMyAlbums() {
        List<Album> albums = new ArrayList<>();
        // Passing null columns returns every column in table order, which the indexes 0 to 6 below
        // rely on; rows come sorted by SerID.
        Cursor cursor = getReadableDatabase().query(MY_ALBUMS, null, null, null, null, null, "SerID");
        while (cursor.moveToNext()) {
            Album album = new Album();
            album.setSerID(cursor.getInt(0));
            album.setTitle(cursor.getString(1));
            album.setImageURL(cursor.getString(2));
            album.setVideoURL(cursor.getString(3));
            album.setChannel(cursor.getString(4));
            album.setCategory(cursor.getString(5));
            album.setPubDate(cursor.getString(6));
            albums.add(album);
        }
        cursor.close();
        return albums;
    }

    public void addLiveChannel(LiveChannel liveChannel) {
        ContentValues values = new ContentValues();
        values.put("ID", liveChannel.getID());
        values.put("Name", liveChannel.getName());
        values.put("LiveURL", liveChannel.getLiveURL());
        getWritableDatabase().insertWithOnConflict(LIVE_CHANNELS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The channel with this ID, or null when none is stored. */
    public LiveChannel getLiveChannelByID(int id) {
        // The ID goes in as a bound argument for the ? placeholder, so it is passed as text.
        List<LiveChannel> found = getLiveChannels("ID = ?", new String[]{String.valueOf(id)});
        // ID is the primary key, so at most one row matches.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The names of all live channels in ID order, or null when there are none. */
    public String[] getAllLiveChannelNames() {
        List<LiveChannel> liveChannels = getAllLiveChannels();
        // Callers get null rather than an empty array when nothing is stored, so they must check
        // for it.
        if (liveChannels.isEmpty()) {
            return null;
        }
        String[] names = new String[liveChannels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = liveChannels.get(i).getName();
        }
        return names;
    }

    /** All live channels in ID order, the order of getAllLiveChannelNames. */
    public List<LiveChannel> getAllLiveChannels() {
        return getLiveChannels(null, null);
    }

    private List<LiveChannel> getLiveChannels(String selection, String[] selectionArgs) {
        List<LiveChannel> liveChannels = new ArrayList<>();
        // Both public reads order by ID, so index i of getAllLiveChannels and index i of
        // getAllLiveChannelNames name the same channel; a null selection reads every row.
        Cursor cursor = getReadableDatabase().query(LIVE_CHANNELS, null, selection, selectionArgs, null, null, "ID");
        while (cursor.moveToNext()) {
            liveChannels.add(new LiveChannel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return liveChannels;
    }
}
