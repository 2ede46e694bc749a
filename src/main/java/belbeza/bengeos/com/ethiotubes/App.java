/*
 * Sets up process-wide state when the app process starts. It enables Firebase offline persistence,
 * creates the local Database and starts SyncService, and keeps these in static fields so
 * activities such as LiveStream can reach them through App.myDatabase. attachBaseContext runs
 * before onCreate and installs MultiDex first, so classes from secondary dex files can load. Two
 * static helpers sit beside this: one turns an enum's constants into strings, the other reports
 * whether a connected network exists. init writes a fixed list of 36 albums into myDatabase and
 * depends on onCreate having built it.
 */
package belbeza.bengeos.com.ethiotubes;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;

import belbeza.bengeos.com.ethiotubes.Adapter.Album;
import belbeza.bengeos.com.ethiotubes.Database.Database;
import belbeza.bengeos.com.ethiotubes.SyncService.SyncService;

/**
 * Android creates one instance of this class per process and calls its onCreate before any
 * activity or service of the app is created.
 */
public class App extends Application {

    /**
     * Assigned once in onCreate and null before that, so callers such as LiveStream can read it
     * only after the Application has started.
     */
    public static Database myDatabase;
    public static String TAG = "APPss";

    /**
     * These are static holders for a sync service and an interstitial ad that any class can reach;
     * nothing in this class assigns them, so they stay null until other code does.
     */
    public static SyncService mySyncService;
    public static InterstitialAd myInterstitialAd;


    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase accepts this setting only before the FirebaseDatabase instance is first used,
        // so it comes first in onCreate; after that, data read from the database is cached on the
        // device and survives restarts.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);

        // Passing the Application gives the database a context that lives as long as the process,
        // not one tied to an activity that may be destroyed.
        myDatabase = new Database(this);

        // The service is started rather than bound, so it runs apart from any activity's
        // lifecycle; this happens again on every process start.
        Intent intent = new Intent(this , SyncService.class);
        startService(intent);

    }

    /**
     * Builds an array holding each constant's toString in declaration order, e.g. an enum with RED
     * and BLUE gives {"RED", "BLUE"}. An enum with no constants gives an empty array. Because
     * toString is used, a constant that overrides it contributes the override rather than its
     * declared name.
     */
    public static <E extends Enum< E > > String[] getStrArrFromEnum(Class< E > e) {
        Enum< E >[] values =  e.getEnumConstants();
        String[] strings = new String[values.length];

        for( int i = 0; i < values.length; i++ )
            strings[i] = values[i].toString();

        return strings;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }




    /**
     * Reuses one Album instance for all 36 records: each block changes some fields and calls
     * addNewAlbum again, so any field a block does not set keeps the value from an earlier block.
     * myDatabase must already exist, which means onCreate has to have run first.
     */
    public void init () {

        Album   album=new Album ();

        album.setSerID(1);
        album.setTitle("Ye Neser Ayn Part 1");
        album.setImageURL("http://google.com/image.png");
        album.setVideoURL("http://google.com/image.png");
        album.setChannel("Kana");
        album.setCategory("Ye Neser Ayn");
        album.setPubDate("20/04/2017");

        myDatabase.addNewAlbum(album);



        // From here on, only the serial ID, title, channel and category are changed; the image
        // URL, video URL and publish date set for the first record stay in the instance for every
        // later call.
        album.setSerID(2);
        album.setTitle("Zara ena Chandera Part 1");
        album.setChannel("Kana");
        album.setCategory("Zara ena Chandera");

        myDatabase.addNewAlbum(album);


        album.setSerID(3);
        album.setTitle("Zara ena Chandera Part 2");
        album.setChannel("Kana");
        album.setCategory("Zara ena Chandera");

        myDatabase.addNewAlbum(album);


        album.setSerID(4);
        album.setTitle("Zara ena Chandera Part 3");
        album.setChannel("Kana");
        album.setCategory("Zara ena Chandera");
        myDatabase.addNewAlbum(album);


        album.setSerID(5);
        album.setTitle("Zara ena Chandera Part 4");
        album.setChannel("Kana");
        album.setCategory("Zara ena Chandera");
        myDatabase.addNewAlbum(album);

        album.setSerID(6);
        album.setChannel("Kana");
        album.setCategory("Kuzi Guni");
        myDatabase.addNewAlbum(album);



        album.setSerID(7);
        album.setTitle("Gemena 2 Part 1");
        album.setChannel("EBC");
        album.setCategory("Gemena 2");
        myDatabase.addNewAlbum(album);


        album.setSerID(8);
        album.setTitle("Gemena 2 Part 2");
        album.setChannel("EBC");
        album.setCategory("Gemena 2");
        myDatabase.addNewAlbum(album);


        album.setSerID(9);
        album.setTitle("Gemena 2 Part 3");
        album.setChannel("EBC");
        album.setCategory("Gemena 2");
        myDatabase.addNewAlbum(album);


        album.setSerID(10);
        album.setTitle("Gemena 2 Part 4");
        album.setChannel("EBC");
        album.setCategory("Gemena 2");
        myDatabase.addNewAlbum(album);

        album.setSerID(11);
        album.setTitle("Sew Le Sew Part 1");
        album.setChannel("EBC");
        album.setCategory("Sew Le Sew");
        myDatabase.addNewAlbum(album);


        album.setSerID(12);
        album.setTitle("Sew Le Sew Part 2");
        album.setChannel("EBC");
        album.setCategory("Sew Le Sew");
        myDatabase.addNewAlbum(album);



        album.setSerID(13);
        album.setTitle("Sew Le Sew Part 3");
        album.setChannel("EBC");
        album.setCategory("Sew Le Sew");
        myDatabase.addNewAlbum(album);

        album.setSerID(14);
        album.setTitle("Sew Le Sew Part 4");
        album.setChannel("EBC");
        album.setCategory("Sew Le Sew");
        myDatabase.addNewAlbum(album);

        album.setSerID(15);
        album.setTitle("Sew Le Sew Part 5");
        album.setChannel("EBC");
        album.setCategory("Sew Le Sew");
        myDatabase.addNewAlbum(album);


        album.setSerID(16);
        album.setTitle("Betoch Part 1");
        album.setChannel("EBC");
        album.setCategory("Betoch");
        myDatabase.addNewAlbum(album);


        album.setSerID(17);
        album.setTitle("Betoch Part 2");
        album.setChannel("EBC");
        album.setCategory("Betoch");
        myDatabase.addNewAlbum(album);


        album.setSerID(18);
        album.setTitle("Betoch Part 3");
        album.setChannel("EBC");
        album.setCategory("Betoch");
        myDatabase.addNewAlbum(album);

        album.setSerID(19);
        album.setTitle("Betoch Part 4");
        album.setChannel("EBC");
        album.setCategory("Betoch");
        myDatabase.addNewAlbum(album);


        album.setSerID(20);
        album.setTitle("Betoch Part 5");
        album.setChannel("EBC");
        album.setCategory("Betoch");
        myDatabase.addNewAlbum(album);



        // From here the text fields are Ethiopic strings written as Unicode escapes. Several end
        // in a space, and that space becomes part of the stored value. Records 21 to 25 therefore
        // share a category only because the identical escaped string, trailing space included, is
        // repeated in each block.
        album.setSerID(21);
        album.setTitle("\u12d8\u122d\u134c \u12a8\u1260\u12f0 \u1220\u1228\u1308\u120b\u12ce\u127d\u12ad \u12e8\u12a5\u1223\u1275 \u1293\u1278\u12cd ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u12a6\u122d\u1276\u12f6\u12ad\u1235 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);

        album.setSerID(22);
        album.setTitle("\u12d8\u122d\u134c \u12a8\u1260\u12f0 \u1241 1 \u1218\u12dd 1 ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u12a6\u122d\u1276\u12f6\u12ad\u1235 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);

        album.setSerID(23);
        album.setTitle("\u12d8\u122d\u134c \u12a8\u1260\u12f0 \u1241 1 \u1218\u12dd 2 ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u12a6\u122d\u1276\u12f6\u12ad\u1235 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(24);
        album.setTitle("\u12d8\u122d\u134c \u12a8\u1260\u12f0 \u1241 1 \u1218\u12dd 3 ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u12a6\u122d\u1276\u12f6\u12ad\u1235 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(25);
        album.setTitle("\u12d8\u122d\u134c \u12a8\u1260\u12f0 \u1241 1 \u1218\u12dd 4 ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u12a6\u122d\u1276\u12f6\u12ad\u1235 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(26);
        album.setTitle("\u1236\u134a\u12eb \u123d\u1263\u1263\u12cd \u1241 2 \u1218\u12dd 1 ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u1355\u122e\u1274\u1235\u1273\u1295 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);

        album.setSerID(27);
        album.setTitle("\u1236\u134a\u12eb \u123d\u1263\u1263\u12cd \u1241 2 \u1218\u12dd 2 ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u1355\u122e\u1274\u1235\u1273\u1295 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(28);
        album.setTitle("\u1236\u134a\u12eb \u123d\u1263\u1263\u12cd \u1241 2 \u1218\u12dd 3 ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u1355\u122e\u1274\u1235\u1273\u1295 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);

        album.setSerID(29);
        album.setTitle("\u1236\u134a\u12eb \u123d\u1263\u1263\u12cd \u1241 2 \u1218\u12dd 4 ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u1355\u122e\u1274\u1235\u1273\u1295 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(30);
        album.setTitle("\u1236\u134a\u12eb \u123d\u1263\u1263\u12cd \u1241 2 \u1218\u12dd 5 ");
        album.setChannel("\u1218\u12dd\u1219\u122d ");
        album.setCategory("\u12e8\u1355\u122e\u1274\u1235\u1273\u1295 \u1218\u12dd\u1219\u122e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(31);
        album.setTitle("\u1230\u121b\u12eb\u12ca \u1348\u122d\u1235 ");
        album.setCategory("\u12a0\u12ad\u123d\u1295 \u134a\u120d\u121d");
        album.setChannel("\u12e8\u12a0\u121b\u122d\u129b \u134a\u120d\u121e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(32);
        album.setTitle("\u12e8\u121e\u122a\u12eb\u121d \u121d\u12f5\u122d ");
        album.setCategory("\u12a0\u12ad\u123d\u1295 \u134a\u120d\u121d");
        album.setChannel("\u12e8\u12a0\u121b\u122d\u129b \u134a\u120d\u121e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(33);
        album.setTitle("\u1240\u12dd\u1243\u12db \u12c8\u120b\u1348\u1295 1");
        album.setCategory("\u12e8\u134d\u1245\u122d \u134a\u120d\u121d");
        album.setChannel("\u12e8\u12a0\u121b\u122d\u129b \u134a\u120d\u121e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(34);
        album.setTitle("\u1240\u12dd\u1243\u12db \u12c8\u120b\u1348\u1295 2");
        album.setCategory("\u12e8\u134d\u1245\u122d \u134a\u120d\u121d");
        album.setChannel("\u12e8\u12a0\u121b\u122d\u129b \u134a\u120d\u121e\u127d ");
        myDatabase.addNewAlbum(album);

        album.setSerID(35);
        album.setTitle("\u1228\u1261\u1292");
        album.setCategory("\u120d\u1265 \u12a0\u1295\u1320\u1323\u12ed \u134a\u120d\u121d");
        album.setChannel("\u12e8\u12a0\u121b\u122d\u129b \u134a\u120d\u121e\u127d ");
        myDatabase.addNewAlbum(album);


        album.setSerID(36);
        album.setTitle("\u134d\u1245\u122d \u12a5\u1293 \u1308\u1295\u12d8\u1265 ");
        album.setCategory("\u120d\u1265 \u12a0\u1295\u1320\u1323\u12ed \u134a\u120d\u121d");
        album.setChannel("\u12e8\u12a0\u121b\u122d\u129b \u134a\u120d\u121e\u127d ");
        myDatabase.addNewAlbum(album);

    }



    // Checks whether there is an active, connected network

    public static boolean isNetworkAvailable(Context context) {
        // CONNECTIVITY_SERVICE is the Context constant inherited through Application, so this
        // static method can use it without a qualifier.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode. The && stops before isConnected is called, so with no network the method
        // returns false instead of throwing. A network that exists but is still connecting also
        // gives false.
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
