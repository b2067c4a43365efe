/*
 * Plays a song or announcement through the bound MediaPlaybackServiceClass: SONG_URI is the file,
 * SONG_INDEX its place in playList, the list that the screen with the tapped row left here. Next
 * and previous play the neighbouring entries, wrapping at the ends. Once a second the seek bar
 * and elapsed time follow playback, and dragging the seek bar moves it.
 */
package com.fennoren.connectbluetooth.autoconnect.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.fennoren.connectbluetooth.autoconnect.Service.MediaPlaybackServiceClass;
import com.fennoren.connectbluetooth.autoconnect.model.SongListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NaatPlayerActivity extends AppCompatActivity {
    /**
     * Static, and replaced by whichever list screen was opened last; SONG_INDEX only makes sense
     * against that list.
     */
    public static List<SongListModel> playList = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private TextView textViewTitle, textViewArtist, textViewElapsedTime, textViewDuration;
    private SeekBar seekBar;
    private ImageButton imageButtonPlayPause;

    /**
     * Posted first in onCreate, it reposts itself every 1000 ms until onDestroy removes it. Each
     * tick sets the seek bar in milliseconds, the same unit as its max.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int position = player().getPosition();
            seekBar.setProgress(position);
            textViewElapsedTime.setText(formatTime(position));
            handler.postDelayed(this, 1000);
        }
    };

    /** m:ss of a time in milliseconds. */
    public static String formatTime(long millis) {
        // Seconds are truncated, so 65999 ms gives 65 s, shown as "1:05". Minutes are never folded
        // into hours: 3,600,000 ms shows as "60:00".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Reads MicMenuActivity's static reference, so every player call here depends on that activity
     * having bound the service and published it.
     */
    private static MediaPlaybackServiceClass player() {
        return MicMenuActivity.mediaPlaybackClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_player);
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewArtist = findViewById(R.id.textViewArtist);
        textViewElapsedTime = findViewById(R.id.textViewElapsedTime);
        textViewDuration = findViewById(R.id.textViewDuration);
        seekBar = findViewById(R.id.seekBar);
        imageButtonPlayPause = findViewById(R.id.imageButtonPlayPause);

        // The index must be set before play, because play takes the title and artist from playList
        // at this index, not from the path.
        index = getIntent().getIntExtra("SONG_INDEX", 0);
        play(getIntent().getStringExtra("SONG_URI"));

        imageButtonPlayPause.setOnClickListener(v -> {
            if (player().isPlaying()) {
                player().pause();
                imageButtonPlayPause.setImageResource(R.drawable.ic_play_circle_white);
            } else {
                player().resume();
                imageButtonPlayPause.setImageResource(R.drawable.ic_pause_circle_white);
            }
        });
        findViewById(R.id.imageButtonNext).setOnClickListener(v -> playAt(index + 1));
        findViewById(R.id.imageButtonPre).setOnClickListener(v -> playAt(index - 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress in progressUpdater also calls this listener. The fromUser check
                // stops those ticks from seeking the player every second.
                if (fromUser) {
                    player().seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        handler.post(progressUpdater);
    }

    private void playAt(int position) {
        // Adding the size before the modulo wraps both ends. With 5 entries, previous from 0 gives
        // (−1+5)%5 = 4, and next from 4 gives (5+5)%5 = 0.
        index = (position + playList.size()) % playList.size();
        play(playList.get(index).getData());
    }

    private void play(String path) {
        // Playback starts first because getDuration below reflects the new file only after the
        // service has prepared it.
        player().play(path);
        SongListModel song = playList.get(index);
        textViewTitle.setText(song.getDisplayName());
        textViewArtist.setText(song.getArtist());
        seekBar.setMax(player().getDuration());
        textViewDuration.setText(formatTime(player().getDuration()));
        // Shows the pause icon, since every call to play starts playback.
        imageButtonPlayPause.setImageResource(R.drawable.ic_pause_circle_white);
    }

    @Override
    protected void onDestroy() {
        // Stops the one-second loop, which would otherwise keep posting after the screen is gone.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }
}
