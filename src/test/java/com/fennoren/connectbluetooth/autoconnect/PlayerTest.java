/*
 * Checks the song list and the player against a MediaStore filled in setUp. setUp inserts three
 * music rows and one non-music row, then registers each row's file path with ShadowMediaPlayer so
 * that MediaPlayer can prepare it with the matching duration. The list opens from the mic menu,
 * and a row tap opens the player. Playback is checked through the service that MicMenuActivity
 * keeps in a static field, which AppHost binds to the real service class.
 */
package com.fennoren.connectbluetooth.autoconnect;

import static com.fennoren.connectbluetooth.autoconnect.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoren.connectbluetooth.autoconnect.Service.MediaPlaybackServiceClass;
import com.fennoren.connectbluetooth.autoconnect.activities.MicMenuActivity;
import com.fennoren.connectbluetooth.autoconnect.activities.NaatPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The song list from MediaStore and the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final String[] SONGS = {"First", "Second", "Third"};
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.prepare();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs one extra round to add "Ringtone" with IS_MUSIC 0, which the list must leave out,
        // so its count stays at 3.
        for (int i = 0; i <= SONGS.length; i++) {
            String name = i < SONGS.length ? SONGS[i] : "Ringtone";
            ContentValues song = new ContentValues();
            song.put(MediaStore.Audio.Media.DISPLAY_NAME, name + ".mp3");
            song.put(MediaStore.Audio.Media.ARTIST, "Artist " + name);
            // Gives durations of 61000, 122000, 183000 and 244000 ms for rows 0 to 3.
            song.put(MediaStore.Audio.Media.DURATION, (i + 1) * 61_000);
            song.put(MediaStore.Audio.Media.IS_MUSIC, i < SONGS.length ? 1 : 0);
            Uri row = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
            // DATA was not put in the values, so the test reads back the path the resolver stored
            // for the row and registers media info under that path.
            String path;
            try (Cursor cursor = app.getContentResolver().query(row, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
                cursor.moveToFirst();
                path = cursor.getString(0);
            }
            // Media info with the row's duration and no preparation delay, so a player given this
            // path can be prepared.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((i + 1) * 61_000, 0));
        }
    }

    private RecyclerView openSongList() {
        MicMenuActivity menu = Screens.open(new Intent(app, MicMenuActivity.class));
        menu.findViewById(R.id.musicList).performClick();
        return Screens.openStarted().findViewById(R.id.songList);
    }

    private NaatPlayerActivity play(int position) {
        Screens.row(openSongList(), position).performClick();
        return Screens.openStarted();
    }

    @Test
    public void theSongListShowsTheDevicesMusic() {
        RecyclerView list = openSongList();
        assertEquals(SONGS.length, list.getAdapter().getItemCount());
        View row = Screens.row(list, 1);
        assertEquals("Second.mp3", text(row, R.id.songName));
        assertEquals("Artist Second", text(row, R.id.songArtist));
        // Row 1 lasts 122000 ms, which is 2 minutes 2 seconds, shown as "2:02".
        assertEquals("2:02", text(row, R.id.songDuration));
    }

    @Test
    public void aTapPlaysTheSongAndTheButtonsChangeWhatPlays() {
        // Position 2 is Third, at 183000 ms.
        NaatPlayerActivity player = play(2);
        View screen = player.getWindow().getDecorView();
        MediaPlaybackServiceClass service = MicMenuActivity.mediaPlaybackClass;
        assertTrue(service.isPlaying());
        assertEquals(183_000, service.getDuration());
        assertEquals("Third.mp3", text(screen, R.id.textViewTitle));

        player.findViewById(R.id.imageButtonPlayPause).performClick();
        assertFalse(service.isPlaying());
        player.findViewById(R.id.imageButtonPlayPause).performClick();
        assertTrue(service.isPlaying());

        // Next from the last song wraps round to First at 61000 ms; Previous then wraps back to
        // Third and, on a second tap, goes on to Second at 122000 ms.
        player.findViewById(R.id.imageButtonNext).performClick();
        assertEquals(61_000, service.getDuration());
        assertEquals("First.mp3", text(screen, R.id.textViewTitle));
        player.findViewById(R.id.imageButtonPre).performClick();
        assertEquals(183_000, service.getDuration());
        player.findViewById(R.id.imageButtonPre).performClick();
        assertEquals(122_000, service.getDuration());
        assertEquals("2:02", text(screen, R.id.textViewDuration));
    }

    @Test
    public void seekingMovesPlaybackAndTheBarFollowsIt() {
        NaatPlayerActivity player = play(0);
        SeekBar bar = player.findViewById(R.id.seekBar);
        assertEquals(61_000, bar.getMax());
        // Calls the bar's listener directly with fromUser true, as a drag would, to seek to 30000
        // ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30_000, true);
        Screens.wait(Duration.ZERO);
        assertEquals(30_000, MicMenuActivity.mediaPlaybackClass.getPosition());
        // One second of looper time is expected to move both the bar and the elapsed label on by
        // 1000 ms, to 31000 and "0:31".
        Screens.wait(Duration.ofSeconds(1));
        assertEquals(31_000, bar.getProgress());
        assertEquals("0:31", text(player.getWindow().getDecorView(), R.id.textViewElapsedTime));
    }
}
