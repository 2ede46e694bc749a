/*
 * Plays one live channel full screen. It reads a channel ID from the launching intent, looks the
 * channel up in App.myDatabase, and closes at once if the ID or the channel is missing. Otherwise
 * it loads a banner ad, shows a progress dialog naming the channel, and streams the channel's live
 * URL in a VideoView. The dialog is dismissed when the stream is prepared.
 */
package belbeza.bengeos.com.ethiotubes;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import belbeza.bengeos.com.ethiotubes.Adapter.LiveChannel;

public class LiveStream extends AppCompatActivity {

    private VideoView myVideoView;
    private TextView myTextView;

    private LiveChannel myLiveChannel;
    private String LiveChannel_ID;
    private ProgressDialog myProgressDialog;
    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes must come before setContentView, because requesting a window feature
        // after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.live_stream);

        // The ID arrives as a string extra and is parsed with Integer.valueOf below, so it must
        // hold a decimal integer.
        LiveChannel_ID = this.getIntent().getExtras().getString("LiveChannelID");

        if (LiveChannel_ID != null) {
            myLiveChannel = App.myDatabase.getLiveChannelByID(Integer.valueOf(LiveChannel_ID));

            // finish only schedules the activity to close; the return keeps the rest of onCreate
            // from using the null channel.
            if (myLiveChannel == null) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }


        myVideoView = findViewById(R.id.vid_live_video);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        myProgressDialog = new ProgressDialog(this);
        myProgressDialog.setTitle("\u12e8 " + myLiveChannel.getName() + " \u1260\u121b\u1235\u1300\u1218\u122d \u120b\u12ed \u1290\u12cd\u1362 \u1275\u1295\u123d \u12ed\u1320\u1265\u1241\u1295 ....");
        myProgressDialog.show();


        // Playback starts at once. The dialog shown above stays up until the stream is prepared.
        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                myProgressDialog.dismiss();
            }
        });
        Uri uri = Uri.parse(myLiveChannel.getLiveURL());
        myVideoView.setVideoURI(uri);
        myVideoView.start();
    }

    @Override
    protected void onStart() {
        super.onStart();


    }
}
