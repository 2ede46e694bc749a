/*
 * Sets up a full-screen window and shows the channel and category both as a caption and as the
 * title of a progress dialog. It then points a VideoView at the URL and starts it, and the
 * prepared callback closes the dialog.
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

/**
 * Full-screen player for one album, given by the "VideoURL", "Category" and "Channel" extras.
 */
public class VideoPlayer extends AppCompatActivity {

    private VideoView myVideoView;
    private TextView myTextView;
    private ProgressDialog myProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.video_player);

        // Without any extras, extras is null and the getString calls below throw.
        Bundle extras = this.getIntent().getExtras();
        myTextView = findViewById(R.id.txt_video_title);
        // For Channel EBC and Category News, the caption reads "EBC | News".
        myTextView.setText(extras.getString("Channel") + " | " + extras.getString("Category"));

        myProgressDialog = new ProgressDialog(this);
        myProgressDialog.setTitle(myTextView.getText());
        myProgressDialog.show();

        // The dialog stays up until the video is ready to play.
        myVideoView = findViewById(R.id.vid_video);
        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                myProgressDialog.dismiss();
            }
        });
        myVideoView.setVideoURI(Uri.parse(extras.getString("VideoURL")));
        myVideoView.start();
    }
}
