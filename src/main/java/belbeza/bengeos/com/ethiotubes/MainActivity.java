/*
 * Runs the main screen, which shows a grid of video albums taken from the shared list in
 * SyncService. The grid shows a random selection or is filtered by a channel and category that the
 * user picks in dialogs. The current list, grid, context, channel and category are kept in static
 * fields, so static helpers can redraw the grid without an instance; those helpers work only after
 * onCreate has set myContext and initActivity has set the grid and label views. onCreate wires the
 * Firebase references, toolbar, ad and grid, and may open a comment or rate prompt. The drawer and
 * menu then route to the list, dialog and sharing methods.
 */
package belbeza.bengeos.com.ethiotubes;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.icu.util.Calendar;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import belbeza.bengeos.com.ethiotubes.Adapter.Album;
import belbeza.bengeos.com.ethiotubes.Adapter.Comment;
import belbeza.bengeos.com.ethiotubes.Adapter.GridSpacingItemDecoration;
import belbeza.bengeos.com.ethiotubes.Adapter.ListItemAdapter;
import belbeza.bengeos.com.ethiotubes.Adapter.ListItemAdapterTwo;
import belbeza.bengeos.com.ethiotubes.Adapter.LiveChannel;
import belbeza.bengeos.com.ethiotubes.SyncService.SyncService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "MainActivity";
    /**
     * Holds the list currently shown in the grid. Each selection replaces it, and the static
     * update methods read it from here.
     */
    private static List<Album> albumList;
    private static RecyclerView recyclerView;
    /**
     * Set to the activity in onCreate. Every dialog, inflater and adapter in this class is built
     * on it, including in the static methods.
     */
    private static Context myContext;
    private Toolbar myToolbar;
    private Calendar myCalendar;
    private Location myLocation;
    private ProgressDialog myProgressDialog;
    private CoordinatorLayout coordinatorLayout;
    private FirebaseDatabase firebaseDatabase;
    private DatabaseReference myDatabaseReference;
    private DatabaseReference CommentReference;
    private InterstitialAd myInterstitialAd;
    /**
     * Channel and Category are the current filter. When both are set, openVideo passes them on;
     * otherwise it sends "Random". getRandomAlbums and getNewlyAddedAlbum reset both to null.
     */
    private static String Channel;
    private static String Category;
    private static TextView txtCategory;
    private static TextView txtChannel;
    /**
     * myAdapterTwo is used only for the favourites view; myAdapter serves every other list.
     */
    private static ListItemAdapterTwo myAdapterTwo;
    private static ListItemAdapter myAdapter;
    private Dialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myProgressDialog = new ProgressDialog(this);
        coordinatorLayout = findViewById(R.id.cordinatelayout);
        // The "Users" reference is kept in a field, while the "Comments" node receives each
        // Comment pushed by CommentDialog and ExitDialog.
        firebaseDatabase = FirebaseDatabase.getInstance();
        myDatabaseReference = firebaseDatabase.getReference("Users");
        CommentReference = firebaseDatabase.getReference("Comments");
        // Assigned before initActivity, because initActivity builds adapters with it and may open
        // the connectivity dialog, which also needs it.
        myContext = this;
        myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        initActivity();
        myInterstitialAd = new InterstitialAd(MainActivity.this);
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        myInterstitialAd.loadAd(adRequest);
        // Shows the interstitial as soon as it finishes loading. The isLoaded check makes sure
        // show is only called on a loaded ad.
        myInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });
        // Math.random gives 0 to just under 1, so rand ranges from 1 to 100. Values 81–100 (20 of
        // 100) open the comment dialog, 1–39 (39 of 100) open the rate dialog, and 40–80 open
        // nothing. For example, rand = 85 opens the comment dialog.
        int rand = (int) (Math.random() * 100) + 1;
        if(rand > 80){
            CommentDialog();
        }else if(rand < 40) {
            RateDialog();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sets up the grid and its first contents, then the two buttons and the drawer. It also runs
     * again from onRequestPermissionsResult once permission is granted.
     */
    public void initActivity() {
        txtCategory = findViewById(R.id.txt_category);
        recyclerView = findViewById(R.id.my_recycler_view);
        // Built on albumList as it stands before the reload below; updateAlbumListView replaces
        // this adapter once a list is chosen.
        myAdapter = new ListItemAdapter(albumList, myContext);
        int spacingInPixels;
        RecyclerView.LayoutManager mLayoutManager;
        // The column count comes from getWidthDP. A screen about 360 dp wide gives 2 columns.
        mLayoutManager = new GridLayoutManager(this, getWidthDP());
        recyclerView.setLayoutManager(mLayoutManager);
        spacingInPixels = dpToPx(5);
        // The spacing decoration gets the same column count as the layout manager, so gaps line up
        // with the columns. The 5 dp spacing is first converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getWidthDP(), spacingInPixels, true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Channel and Category are static, so a filter chosen earlier in the same process is
        // restored here. If that filter gives no albums, or none is set, a random selection is
        // shown.
        if (Channel != null && Category != null) {
            albumList = getAlbumsByChannelAndCategory(Channel, Category);
            if (albumList != null && albumList.size() > 0) {
                updateAlbumListView();
            } else {
                albumList = getRandomAlbums();
                if (albumList != null && albumList.size() > 0) {
                    updateAlbumListView();
                }
            }

        } else {

            albumList = getRandomAlbums();
            if (albumList != null && albumList.size() > 0) {
                updateAlbumListView();
            }

        }
        FloatingActionButton fab = findViewById(R.id.fab1);
        // The first button starts the channel picker, which leads on to the category picker. The
        // second button opens the category picker for the current channel.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChannelsDialog();
            }
        });
        fab = findViewById(R.id.fab2);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryDialog();
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, myToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle ties the drawer to the toolbar's home icon, and syncState draws the icon for
        // the current drawer state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("Requests", "Req Code:" + requestCode + "  ResultCode:" + grantResults);
        // Only request code 12 is handled. On a grant it rebuilds the screen through initActivity;
        // a denial or empty result does nothing.
        switch (requestCode) {
            case 12: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    initActivity();

                }
                return;
            }
        }
    }

    /**
     * Gives the grid a new adapter for albumList on each call. When albumList is null, it refills
     * it with a random selection, which also clears Channel and Category, and notifies the
     * existing adapter. The label changes only while a category is set.
     */
    public static void updateAlbumListView() {

        if (albumList != null) {
            myAdapter = new ListItemAdapter(albumList, myContext);
            recyclerView.setAdapter(myAdapter);
        } else {
            albumList = getRandomAlbums();
            myAdapter.notifyDataSetChanged();
        }
        if (Category != null) {
            txtCategory.setText(Category);
        }
    }

    /**
     * Shuffles SyncService.myAlbums in place, so the shared list itself is reordered. It then
     * shows the whole list, without the 250 limit that getRandomAlbums applies. It is the retry
     * action of the connectivity dialog.
     */
    public static void update_by_Sync() {
        Collections.shuffle(SyncService.myAlbums);
        myAdapter = new ListItemAdapter(SyncService.myAlbums, myContext);
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * Same as updateAlbumListView, but uses ListItemAdapterTwo, the adapter for the favourites
     * list. It does nothing to the grid when albumList is null.
     */
    public static void updateMyAlbumListView() {
        if (albumList != null) {
            myAdapterTwo = new ListItemAdapterTwo(albumList, myContext);
            recyclerView.setAdapter(myAdapterTwo);
        }
        if (Category != null) {
            txtCategory.setText(Category);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; only when the drawer is closed does it leave the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only the comment item reports the click as handled here. The exit and rating items run
        // their action and then still pass on to the superclass.
        if (id == R.id.action_comment) {
            CommentDialog();
            return true;
        } else if (id == R.id.action_exit) {
            ExitDialog();
        }
        else if (id == R.id.action_ratting) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=belbeza.bengeos.com.ethiotubes"));
            startActivity(myIntent);
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The random and newly added items reload the list and then set a fixed label text. The
        // label is set after updateAlbumListView, because Category is null at that point and that
        // method leaves the label alone.
        if (id == R.id.nav_new_random) {
            albumList = getRandomAlbums();
            updateAlbumListView();
            txtCategory.setText("\u12a8\u1270\u1208\u12eb\u12e9 \u12d8\u122d\u134e\u127d");
        } else if (id == R.id.nav_new_video) {
            albumList = getNewlyAddedAlbum();
            updateAlbumListView();
            txtCategory.setText("\u12a0\u12f3\u12f2\u1235 \u126a\u12f2\u12ee\u127d");
        } else if (id == R.id.nav_my_favourite) {
            updateMyFavourite();
        } else if (id == R.id.nav_channels) {
            ChannelsDialog();
        } else if (id == R.id.nav_categories) {
            CategoryDialog();
        } else if (id == R.id.nav_live_kana) {
            LiveChannelDialog();
        } else if (id == R.id.nav_send) {
            ShareApp();
        } else if (id == R.id.nav_comment) {
            CommentDialog();
        } else if (id == R.id.nav_rate) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=belbeza.bengeos.com.ethiotubes"));
            startActivity(myIntent);
        }

        // The drawer closes after every item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Loads the albums stored in App.myDatabase. A null or empty result shows a message dialog
     * instead of changing the grid.
     */
    public static void updateMyFavourite() {
        albumList = App.myDatabase.getAllMyAlbums();
        if (albumList != null && albumList.size() > 0) {
            // myAdapter is rebuilt here as well, but the grid is given ListItemAdapterTwo by
            // updateMyAlbumListView.
            myAdapter = new ListItemAdapter(albumList, myContext);
            updateMyAlbumListView();
            txtCategory.setText("\u12a5\u122d\u1235\u12ce \u12e8\u1218\u1228\u1321\u12a0\u1278\u12cd");
        } else {
            ShowDialog("\u12a5\u1235\u12ab\u1201\u1295 \u1218\u122d\u1320\u12cd \u12eb\u1235\u1308\u1261\u1275 \u126a\u12f2\u12ee \u12e8\u1208\u121d !!! \n\u12a0\u12f2\u1235 \u1208\u121b\u1235\u1308\u1263\u1275 \u12a8\u126a\u12f2\u12ee\u12cd \u120b\u12ed \u12ed\u121d\u1228\u1321");
        }
    }
    /**
     * Shows the given text as the title, with one OK button. The listener does nothing, so a tap
     * only closes the dialog. This differs from the no-argument ShowDialog, which checks the
     * network.
     */
    public static void ShowDialog(String message){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        builder.setTitle(message)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton(R.string.dialog_ok, dialogClickListener);
        builder.show();
    }
    /**
     * Lists the distinct channels in the loaded albums. A tap stores the chosen channel in
     * Channel, opens the category picker for it and dismisses this dialog. With no albums,
     * getChannels returns null and the connectivity dialog is shown instead.
     */
    public void ChannelsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.channales_fragment, null);
        ListView myListView = myView.findViewById(R.id.lst_channels);
        final String[] channels = getChannels();
        if (channels != null) {
            ArrayAdapter dataAdapter = new ArrayAdapter(myContext,
                    android.R.layout.simple_list_item_1, channels);
            myListView.setAdapter(dataAdapter);
            builder.setTitle(R.string.channels_list_name);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setView(myView);
            // The shown dialog is kept so the item listener can dismiss it after a pick.
            final AlertDialog myAlertDialog = builder.show();
            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
                    if(channels != null && channels.length >= position)
                    {
                        Channel = channels[position];
                        CategoryDialog();
                    }
                    myAlertDialog.dismiss();

                }

            });
        } else {
            ShowDialog();
        }
    }
    /**
     * Lists the categories of the current Channel. If Channel is null, no album's channel equals
     * it, so getCategoriesByChannel returns null and the channel picker opens instead. For
     * example, pressing the second button before any channel is chosen leads first to the channel
     * list.
     */
    public void CategoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.channales_fragment, null);
        ListView myListView = myView.findViewById(R.id.lst_channels);
        final String[] categories = getCategoriesByChannel(Channel);
        if (categories != null) {
            ArrayAdapter dataAdapter = new ArrayAdapter(myContext,
                    android.R.layout.simple_list_item_1, categories);
            myListView.setAdapter(dataAdapter);
            builder.setTitle(R.string.categories_list_name);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setView(myView);
            final AlertDialog myAlertDialog = builder.show();
            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
                    if(categories != null && categories.length >= position)
                    {
                        // Stores the picked category and filters the albums by channel and
                        // category before redrawing. getAlbumsByChannelAndCategory returns a list,
                        // empty when nothing matches.
                        String category = categories[position];
                        Category = category;
                        albumList = getAlbumsByChannelAndCategory(Channel, category);
                        if(albumList != null)
                        {
                            updateAlbumListView();
                        }else
                        {
                            Toast.makeText(myContext,Channel + " | " + Category, Toast.LENGTH_SHORT).show();
                        }
                    }
                    myAlertDialog.dismiss();
                }
            });
        } else {
            ChannelsDialog();
        }
    }
    public void LiveChannelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.channales_fragment, null);
        ListView myListView = myView.findViewById(R.id.lst_channels);
        // Names and channel objects come from two separate database calls. The tapped position in
        // the name list indexes liveChannels, so both must come back in the same order.
        final String[] liveChannelNames = App.myDatabase.getAllLiveChannelNames();
        final List<LiveChannel> liveChannels = App.myDatabase.getAllLiveChannels();
        if (liveChannelNames != null && liveChannels.size() > 0) {
            ArrayAdapter dataAdapter = new ArrayAdapter(myContext,
                    android.R.layout.simple_list_item_1, liveChannelNames);
            myListView.setAdapter(dataAdapter);
            builder.setTitle(R.string.livechannels_list_name);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setView(myView);
            final AlertDialog myAlertDialog = builder.show();
            myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
                    if(liveChannels != null && liveChannels.size() >= position)
                    {
                        int channel_id =  liveChannels.get(position).getID();
                        Intent intent = new Intent(myContext, LiveStream.class);
                         /* Send Live Channel ID To Activity */
                        Bundle b = new Bundle();
                        // The channel ID is passed to LiveStream as a string under
                        // "LiveChannelID".
                        b.putString("LiveChannelID", channel_id + "");
                        intent.putExtras(b);
                        myContext.startActivity(intent);
                    }
                    myAlertDialog.dismiss();
                }
            });
        } else {
            ShowDialog();
        }
    }
    /**
     * OK sends the text only when it is longer than 3 characters, as a Comment pushed under a new
     * key in "Comments". Shorter text reopens a fresh, empty dialog: "ok" (2 characters) reopens
     * it, while "good" (4 characters) is sent. Cancel does nothing.
     */
    public void CommentDialog() {
        LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.comment_dialog, null);
        final EditText editText = myView.findViewById(R.id.txt_comment);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        if(editText.getText().toString().length() > 3)
                        {
                            Comment myComment = new Comment();
                            myComment.setComment(editText.getText().toString());
                            CommentReference.push().setValue(myComment);
                        }else {
                            CommentDialog();
                        }
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        builder.setTitle(R.string.app_name)
                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton(R.string.comment_cancel, dialogClickListener)
                .setPositiveButton(R.string.dialog_ok, dialogClickListener)
                .setView(myView);
        builder.show();
    }
    /**
     * Reuses the comment layout as an exit prompt. OK pushes the typed text with no length check
     * and then finishes the activity; Cancel finishes it without sending.
     */
    public void ExitDialog() {
        LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.comment_dialog, null);
        final EditText editText = myView.findViewById(R.id.txt_comment);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        Comment myComment = new Comment();
                        myComment.setComment(editText.getText().toString());
                        CommentReference.push().setValue(myComment);
                        finish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        builder.setTitle(R.string.app_name)
                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton(R.string.comment_cancel, dialogClickListener)
                .setPositiveButton(R.string.dialog_ok, dialogClickListener)
                .setView(myView);
        builder.show();
    }
    /**
     * The send button opens the app's store page through ACTION_VIEW; cancel only closes the
     * prompt.
     */
    public void RateDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=belbeza.bengeos.com.ethiotubes"));
                        startActivity(myIntent);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        builder.setTitle(R.string.app_rate)
                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton(R.string.comment_cancel, dialogClickListener)
                .setPositiveButton(R.string.comment_send, dialogClickListener).show();
    }
    /**
     * Sends the store link as plain text through the system chooser, so the user picks the target
     * app.
     */
    public void ShareApp(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=belbeza.bengeos.com.ethiotubes");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }
    /**
     * Converts dp to whole pixels for the current density. On a screen with density 2.0, 5 dp
     * becomes 10 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    /**
     * Divides the width in pixels by xdpi/160 to get an approximate width in dp, then uses integer
     * division by 170 to get the column count. For example, 1080 px at xdpi 480 gives scale 3 and
     * 360 dp, so 360/170 gives 2 columns.
     */
    private int getWidthDP(){
        Resources r = getResources();
        float px = r.getDisplayMetrics().widthPixels;
        float scale = r.getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        int dpWidth = Math.round(px / scale);
        return dpWidth/170;
    }

    //**************************Data Operation****************

    public static void ShowDialog() {
        // Shows a prompt only when App.isNetworkAvailable reports no connection; with a connection
        // it does nothing. The button redraws the grid from SyncService.myAlbums through
        // update_by_Sync.
        boolean connection = App.isNetworkAvailable(myContext);
        if (!connection) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    myContext);
            alertDialogBuilder
                    .setMessage("\u12a2\u1295\u1270\u122d\u1294\u1275 \u121b\u130d\u1298\u1275 \u1235\u120b\u120d\u1270\u127b\u1208 \u121d\u1295\u121d \u1218\u1228\u1303 \u12a0\u120d\u1270\u1308\u1298\u121d!!! ");
            alertDialogBuilder.setPositiveButton("\u12a5\u1295\u12f0\u1308\u1293 \u1260\u12a2\u1295\u1270\u122d\u1294\u1275 \u121e\u12ad\u122d",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            update_by_Sync();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Collects each album category once, in the order first seen, and returns null rather than an
     * empty array when there are none. The contains check scans the whole found list for each
     * album.
     */
    public String[] getCategories() {
        String[] datas = null;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < SyncService.myAlbums.size(); i++) {
            if (!found.contains(SyncService.myAlbums.get(i).getCategory())) {
                found.add(SyncService.myAlbums.get(i).getCategory());
            }
        }
        if (found.size() > 0) {
            datas = new String[found.size()];
            for (int i = 0; i < found.size(); i++) {
                datas[i] = found.get(i);
            }
        }
        return datas;
    }
    /**
     * Same as getCategories, but counts only albums whose channel equals myChannel. The result is
     * null when nothing matches, and CategoryDialog relies on that to fall back to the channel
     * picker.
     */
    public String[] getCategoriesByChannel(String myChannel) {
        String[] datas = null;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < SyncService.myAlbums.size(); i++) {
            if (SyncService.myAlbums.get(i).getChannel().equals(myChannel)) {
                if (!found.contains(SyncService.myAlbums.get(i).getCategory())) {
                    found.add(SyncService.myAlbums.get(i).getCategory());
                }

            }

        }
        if (found.size() > 0) {
            datas = new String[found.size()];
            for (int i = 0; i < found.size(); i++) {
                datas[i] = found.get(i);
            }

        }
        return datas;
    }
    /**
     * Collects each channel name once, in first-seen order. It returns null when no albums are
     * loaded, which ChannelsDialog treats as the no-data case.
     */
    public String[] getChannels() {
        String[] datas = null;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < SyncService.myAlbums.size(); i++) {
            if (!found.contains(SyncService.myAlbums.get(i).getChannel())) {
                found.add(SyncService.myAlbums.get(i).getChannel());
            }
        }
        if (found.size() > 0) {
            datas = new String[found.size()];
            for (int i = 0; i < found.size(); i++) {
                datas[i] = found.get(i);
            }
        }
        return datas;
    }
    /**
     * Returns every album whose channel and category both match, in SyncService order. The
     * contains check keeps out albums that are equal to one already found. The result is never
     * null; it is empty when nothing matches.
     */
    public static List<Album> getAlbumsByChannelAndCategory(String ChannelTitle, String Category) {
        List<Album> found = new ArrayList<>();
        for (int i = 0; i < SyncService.myAlbums.size(); i++) {
            if (!found.contains(SyncService.myAlbums.get(i)))
                if (SyncService.myAlbums.get(i).getChannel().equals(ChannelTitle) && SyncService.myAlbums.get(i).getCategory().equals(Category)) {
                    found.add(SyncService.myAlbums.get(i));
                }
        }
        return found;
    }
    /**
     * Clears the filter first, so after a random pick openVideo sends "Random". It shuffles the
     * list that getMyAlbums returns, in place. With more than 250 albums, the first 250 after the
     * shuffle are copied, so 300 albums give 250 random ones. Otherwise that same list is returned
     * as is. With no albums, the connectivity dialog is shown and an empty list is returned.
     */
    public static List<Album> getRandomAlbums() {
        Category = null;
        Channel = null;
        List<Album> datas = SyncService.getMyAlbums();
        List<Album> Random_Album = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            Collections.shuffle(datas);
            if (datas.size() > 250) {
                for (int i = 0; i < 250; i++) {
                    Random_Album.add(datas.get(i));
                }
            } else {
                Random_Album = datas;
            }
        } else if (Random_Album.size() < 1) {
            ShowDialog();
        }
        return Random_Album;
    }
    /**
     * Clears the filter like getRandomAlbums, but keeps the order from getMyAlbums without
     * shuffling. Above 250 albums it copies all of them into a new list; otherwise it returns the
     * same list. With no albums, the connectivity dialog is shown and an empty list is returned.
     */
    public List<Album> getNewlyAddedAlbum() {
        Category = null;
        Channel = null;
        List<Album> datas = SyncService.getMyAlbums();
        List<Album> newAlbums = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            if (datas.size() > 250) {
                for (int i = 0; i < datas.size(); i++) {
                    newAlbums.add(datas.get(i));
                }
            } else {
                newAlbums = datas;
            }
        } else if (newAlbums.size() < 1) {
            ShowDialog();
        }
        return newAlbums;
    }
    public static void openVideo(String videoUrl) {
        // Starts VideoPlayer with the URL and the current filter. If either Channel or Category is
        // null, both are sent as "Random". String.valueOf turns a null URL into the text "null".
        if (Channel != null && Category != null) {
            Intent intent = new Intent(myContext, VideoPlayer.class);
                /* Send Video URL To Activity */
            Bundle b = new Bundle();
            b.putString("VideoURL", String.valueOf(videoUrl));
            b.putString("Category", Category);
            b.putString("Channel", Channel);
            intent.putExtras(b);
            myContext.startActivity(intent);
        } else {
            Intent intent = new Intent(myContext, VideoPlayer.class);
                /* Send Video URL To Activity */
            Bundle b = new Bundle();
            b.putString("VideoURL", String.valueOf(videoUrl));
            b.putString("Category", "Random");
            b.putString("Channel", "Random");
            intent.putExtras(b);
            myContext.startActivity(intent);
        }
    }
}
