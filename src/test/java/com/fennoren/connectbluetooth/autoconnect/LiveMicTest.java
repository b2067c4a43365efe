/*
 * Drives the live mic screen, which is reached from the mic menu, and its settings screen. setUp
 * grants the permissions, resets LiveMicActivity's static settings and makes the microphone return
 * SAMPLES on every read, keeping each AudioRecord it creates. It also listens to every AudioTrack
 * write. Audio data can be written off the test thread, so the captured fields are volatile and
 * assertStreaming polls them. tearDown removes the microphone source and the listener, so they do
 * not carry over into later tests.
 */
package com.fennoren.connectbluetooth.autoconnect;

import static com.fennoren.connectbluetooth.autoconnect.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.fennoren.connectbluetooth.autoconnect.activities.LiveMicActivity;
import com.fennoren.connectbluetooth.autoconnect.activities.MicMenuActivity;
import com.fennoren.connectbluetooth.autoconnect.activities.MicSettingActivity;
import com.fennoren.connectbluetooth.autoconnect.utils.AudioLiveClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;

/** The live mic, its Bluetooth label and its settings. */
@RunWith(RobolectricTestRunner.class)
public class LiveMicTest {
    /**
     * Eight bytes copied into the buffer on every microphone read; the speaker is expected to
     * receive exactly these bytes.
     */
    private static final byte[] SAMPLES = {1, 2, 3, 4, 5, 6, 7, 8};
    private Application app;
    /**
     * Set from the microphone source provider each time the app creates an AudioRecord, so it
     * holds the most recent one.
     */
    private volatile AudioRecord lastRecord;
    private volatile byte[] lastPlayed;
    private volatile AudioFormat lastPlayedFormat;
    /**
     * Keeps the data and format of the latest AudioTrack write; assertStreaming compares them with
     * SAMPLES and with lastRecord.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
        lastPlayedFormat = format;
        lastPlayed = data;
    };

    @Before
    public void setUp() {
        app = AppHost.prepare();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The static settings as a new process has them.
        LiveMicActivity.sampleRate = 44100;
        LiveMicActivity.ech = false;
        LiveMicActivity.qua = false;
        // Each AudioRecord the app creates reads SAMPLES and is recorded in lastRecord.
        Screens.microphone(SAMPLES, record -> lastRecord = record);
        ShadowAudioTrack.addAudioDataListener(speaker);
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        ShadowAudioTrack.removeAudioDataListener(speaker);
    }

    private ActivityController<LiveMicActivity> openLiveMic() {
        MicMenuActivity menu = Screens.open(new Intent(app, MicMenuActivity.class));
        menu.findViewById(R.id.realTimeMic).performClick();
        // Built with a controller rather than Screens.open, so tests can pause, resume and destroy
        // this activity themselves.
        return Robolectric.buildActivity(LiveMicActivity.class, Screens.nextStarted()).setup();
    }

    /** Waits for the microphone's samples to reach the speaker, then checks what was recorded and played. */
    private void assertStreaming(int source, int sampleRate, int channels) throws InterruptedException {
        // Cleared first so that the wait only counts data played after this call; 500 rounds of 10
        // ms give the stream about 5 seconds before the array check fails on null.
        lastPlayed = null;
        for (int i = 0; i < 500 && lastPlayed == null; i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(SAMPLES, lastPlayed);
        // The recording and the playback must agree on rate and channels, so a mismatch between
        // them fails here.
        assertEquals(source, lastRecord.getAudioSource());
        assertEquals(sampleRate, lastRecord.getSampleRate());
        assertEquals(channels, lastRecord.getChannelCount());
        assertEquals(sampleRate, lastPlayedFormat.getSampleRate());
        assertEquals(channels, lastPlayedFormat.getChannelCount());
    }

    @Test
    public void theMicTapStreamsToTheSpeakerUntilTappedAgainBackOrClosed() throws Exception {
        LiveMicActivity mic = openLiveMic().get();
        mic.findViewById(R.id.micBtn).performClick();
        // With ech and qua false from setUp, the first tap is expected to record from the
        // voice-communication source at 44100 Hz in stereo.
        assertStreaming(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 44100, 2);
        mic.findViewById(R.id.micBtn).performClick();
        // A second tap stops recording and puts the prompt text back.
        assertFalse(AudioLiveClass.isrecord);
        assertEquals("Tap Mic to Start", text(mic.getWindow().getDecorView(), R.id.text));

        mic.findViewById(R.id.micBtn).performClick();
        assertStreaming(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 44100, 2);
        // Back also stops recording and finishes the screen.
        mic.onBackPressed();
        assertFalse(AudioLiveClass.isrecord);
        assertTrue(mic.isFinishing());

        ActivityController<LiveMicActivity> closed = openLiveMic();
        closed.get().findViewById(R.id.micBtn).performClick();
        assertStreaming(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 44100, 2);
        // Destroying the screen while it streams must stop recording and leave the AudioRecord
        // uninitialized.
        closed.destroy();
        assertFalse(AudioLiveClass.isrecord);
        assertEquals(AudioRecord.STATE_UNINITIALIZED, lastRecord.getState());
    }

    @Test
    public void changedMicSettingsAreUsedOnReturn() throws Exception {
        ActivityController<LiveMicActivity> controller = openLiveMic();
        controller.get().findViewById(R.id.micBtn).performClick();
        controller.get().findViewById(R.id.micSet).performClick();
        // Pausing the first screen mirrors what Android does when the settings screen comes to the
        // front, so the resume below runs the screen's resume path.
        controller.pause();
        MicSettingActivity settings = Screens.openStarted();
        // On a fresh install both switches start checked, so these two taps turn them off.
        settings.findViewById(R.id.swEchoNoise).performClick();
        settings.findViewById(R.id.swHighQuality).performClick();
        ((SeekBar) settings.findViewById(R.id.seekbarRate)).setProgress(3);
        settings.onBackPressed();
        controller.resume();
        // With echo and high quality off and the rate bar at 3, the resumed stream is expected to
        // use the MIC source at 16000 Hz, mono.
        assertStreaming(MediaRecorder.AudioSource.MIC, 16000, 1);
        // Ends the stream this test started.
        controller.get().onBackPressed();
    }

    @Test
    public void aclBroadcastsChangeTheConnectionLabel() {
        LiveMicActivity mic = openLiveMic().get();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        Screens.wait(Duration.ZERO);
        // The label text starts with a space, and the assertions keep it.
        assertEquals(" Device Connected", text(mic.getWindow().getDecorView(), R.id.connectDeviceText));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        Screens.wait(Duration.ZERO);
        assertEquals(" Device DisConnected", text(mic.getWindow().getDecorView(), R.id.connectDeviceText));
    }

    @Test
    public void eachMicSettingFlipsItsSwitchAndSavedStateInOneTapFromAFreshInstall() {
        openLiveMic().get().findViewById(R.id.micSet).performClick();
        MicSettingActivity settings = Screens.openStarted();
        SwitchCompat hd = settings.findViewById(R.id.SwitchHQ);
        SwitchCompat echo = settings.findViewById(R.id.SwitchNC);
        assertTrue(hd.isChecked());
        assertTrue(echo.isChecked());
        settings.findViewById(R.id.swHighQuality).performClick();
        settings.findViewById(R.id.swEchoNoise).performClick();
        assertFalse(hd.isChecked());
        assertFalse(echo.isChecked());
        // The preferences are read with a default of true, so false proves that each tap wrote
        // false and not merely that nothing was saved.
        assertFalse(app.getSharedPreferences("saveHDState", 0).getBoolean("saveHDState", true));
        assertFalse(app.getSharedPreferences("saveEcoState", 0).getBoolean("saveEcoState", true));
    }
}
