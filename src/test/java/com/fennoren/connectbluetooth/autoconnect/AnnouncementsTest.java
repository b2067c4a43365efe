/*
 * Drives the mic menu and the screens it opens under Robolectric. One test checks that the menu
 * asks for permissions before opening anything, then opens each of its four screens and releases
 * its service binding when destroyed. Another records from a microphone fed a fixed byte pattern
 * and checks the WAV header and samples, for a stop by the mic button and a stop by Back. The last
 * builds WAV files of known size and age and checks the saved list's order, its durations and the
 * intent a tap sends.
 */
package com.fennoren.connectbluetooth.autoconnect;

import static com.fennoren.connectbluetooth.autoconnect.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoren.connectbluetooth.autoconnect.activities.AllSongActivity;
import com.fennoren.connectbluetooth.autoconnect.activities.LiveMicActivity;
import com.fennoren.connectbluetooth.autoconnect.activities.MicMenuActivity;
import com.fennoren.connectbluetooth.autoconnect.activities.NaatPlayerActivity;
import com.fennoren.connectbluetooth.autoconnect.activities.RecordingActivity;
import com.fennoren.connectbluetooth.autoconnect.activities.SaveAnnouncesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The mic menu, announcement recording and the saved announcements. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {
    /**
     * Compared with assertArrayEquals, so the menu must request exactly these three permissions in
     * this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Four bytes the microphone double repeats; the data section is checked byte by byte against
     * this cycle.
     */
    private static final byte[] SAMPLES = {10, 20, 30, 40};
    private Application app;
    /**
     * Volatile so that a record reported from the recorder thread is seen by the test thread.
     */
    private volatile AudioRecord lastRecord;

    @Before
    public void setUp() {
        app = AppHost.prepare();
    }

    @After
    public void tearDown() {
        // Removes the fake microphone so it does not carry into other tests.
        ShadowAudioRecord.clearSource();
    }

    private MicMenuActivity openMenuAndTap(int button) {
        MicMenuActivity menu = Screens.open(new Intent(app, MicMenuActivity.class));
        menu.findViewById(button).performClick();
        return menu;
    }

    @Test
    public void theMenuOpensItsScreensOnlyWithThePermissionsAndLetsGoOfTheServiceWhenClosed() {
        MicMenuActivity menu = openMenuAndTap(R.id.musicList);
        // Before the permissions are granted, a tap only asks for them, and no screen is started.
        assertArrayEquals(PERMISSIONS, shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Screens.nextStarted().getAction());
        assertNull(shadowOf(app).peekNextStartedActivity());

        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] buttons = {R.id.realTimeMic, R.id.realTimeAnnounce, R.id.musicList, R.id.myCreation};
        Class<?>[] screens = {LiveMicActivity.class, RecordingActivity.class, AllSongActivity.class, SaveAnnouncesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }

        // Building and destroying a fresh menu must leave the count unchanged, so a binding the
        // menu makes when created is released when it is destroyed.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        Robolectric.buildActivity(MicMenuActivity.class).setup().destroy();
        assertEquals(bound, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void aRecordingIsSavedAsAWavOfTheMicrophoneSamples() throws Exception {
        Screens.microphone(SAMPLES, record -> lastRecord = record);
        shadowOf(app).grantPermissions(PERMISSIONS);
        openMenuAndTap(R.id.realTimeAnnounce);
        RecordingActivity recording = Screens.openStarted();
        recording.findViewById(R.id.micBtn).performClick();
        assertEquals(app.getString(R.string.recording), text(recording.getWindow().getDecorView(), R.id.recordingTv));
        // Gives the recorder thread time to read some samples, so the file holds data past the
        // 44-byte header.
        Thread.sleep(50);
        // The second tap joins the recorder thread, so the file is complete before the checks
        // below.
        recording.findViewById(R.id.micBtn).performClick();
        assertEquals(app.getString(R.string.press_mic_to_start_recording), text(recording.getWindow().getDecorView(), R.id.recordingTv));
        assertEquals(MediaRecorder.AudioSource.MIC, lastRecord.getAudioSource());
        assertEquals(1, lastRecord.getChannelCount());

        File[] files = SaveAnnouncesActivity.announcesFolder(app).listFiles();
        assertEquals(1, files.length);
        byte[] wav = Files.readAllBytes(files[0].toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        // Offset 4 holds 36 + dataSize, which equals the file length minus 8. Offset 22 is the
        // channel count, 24 the sample rate, 34 the bits per sample and 40 the data size.
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, StandardCharsets.US_ASCII));
        assertEquals(1, header.getShort(22));
        assertEquals(44100, header.getInt(24));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(wav, 36, 4, StandardCharsets.US_ASCII));
        assertEquals(wav.length - 44, header.getInt(40));
        assertTrue(wav.length > 44);
        // Byte i of the file must equal SAMPLES[(i − 44) % 4]; for example, byte 49 is SAMPLES[1]
        // = 20.
        for (int i = 44; i < wav.length; i++) {
            assertEquals(SAMPLES[(i - 44) % SAMPLES.length], wav[i]);
        }
        // Deleted so that the folder holds only the file from the Back-press run below.
        assertTrue(files[0].delete());

        recording.findViewById(R.id.micBtn).performClick();
        // Back during a recording must stop it, finish the activity and still leave a header whose
        // data size matches the file.
        recording.onBackPressed();
        assertTrue(recording.isFinishing());
        File kept = SaveAnnouncesActivity.announcesFolder(app).listFiles()[0];
        assertEquals(kept.length() - 44, ByteBuffer.wrap(Files.readAllBytes(kept.toPath())).order(ByteOrder.LITTLE_ENDIAN).getInt(40));
    }

    private static File wav(File folder, String name, int seconds, long modified) throws Exception {
        File file = new File(folder, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // 88200 bytes per second of 16-bit mono at 44100 Hz. The contents stay zero, since the
            // list reads only the length.
            out.setLength(44 + 88200L * seconds);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void savedAnnouncementsAreListedNewestFirstAndATapPlaysOne() throws Exception {
        File folder = SaveAnnouncesActivity.announcesFolder(app);
        // The older file gets the smaller modification time, so it must appear second; its 65
        // seconds exercise the minutes part of "1:05".
        File older = wav(folder, "older.wav", 65, 1_000_000L);
        wav(folder, "newer.wav", 2, 2_000_000L);
        shadowOf(app).grantPermissions(PERMISSIONS);
        openMenuAndTap(R.id.myCreation);
        RecyclerView list = Screens.<SaveAnnouncesActivity>openStarted().findViewById(R.id.recyclerView);
        assertEquals("newer.wav", text(Screens.row(list, 0), R.id.songName));
        assertEquals("0:02", text(Screens.row(list, 0), R.id.songDuration));
        View olderRow = Screens.row(list, 1);
        assertEquals("older.wav", text(olderRow, R.id.songName));
        assertEquals("1:05", text(olderRow, R.id.songDuration));

        olderRow.findViewById(R.id.musicTap).performClick();
        Intent play = Screens.nextStarted();
        assertEquals(NaatPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(older.getPath(), play.getStringExtra("SONG_URI"));
        // Index 1 is the row's position in the newest-first list, which is also the file's place
        // in NaatPlayerActivity.playList.
        assertEquals(1, play.getIntExtra("SONG_INDEX", -1));
    }
}
