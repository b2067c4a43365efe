/*
 * Records an announcement: a tap on the mic starts recording 16-bit mono PCM at 44100 Hz from the
 * microphone into a WAV file named by date and time in SaveAnnouncesActivity's folder; the next
 * tap, or Back, stops and keeps the file. The samples are read on a background thread, and the
 * WAV header's sizes are filled in when the recording stops.
 */
package com.fennoren.connectbluetooth.autoconnect.activities;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennoren.connectbluetooth.autoconnect.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordingActivity extends AppCompatActivity {
    /**
     * Package-visible, together with HEADER_SIZE, because SaveAnnouncesActivity uses both to turn
     * a file's length into its duration.
     */
    static final int SAMPLE_RATE = 44100;
    static final int HEADER_SIZE = 44;
    private ImageView micBtn;
    private TextView recordingTv;
    /**
     * Written on the UI thread and polled by the recorder thread; volatile makes the cleared flag
     * visible to the loop in record.
     */
    private volatile boolean recording = false;
    private Thread recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording);
        micBtn = findViewById(R.id.micBtn);
        recordingTv = findViewById(R.id.recordingTv);
        micBtn.setOnClickListener(v -> {
            if (recording) {
                stopRecording();
            } else {
                startRecording();
            }
        });
    }

    private void startRecording() {
        String name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".wav";
        File file = new File(SaveAnnouncesActivity.announcesFolder(this), name);
        // Set before the thread starts, so the loop in record does not find it false and end at
        // once.
        recording = true;
        recorder = new Thread(() -> record(file));
        recorder.start();
        micBtn.setImageResource(R.drawable.mic_on);
        recordingTv.setText(R.string.recording);
    }

    private void stopRecording() {
        recording = false;
        try {
            // join waits until record has written the final header. So by the time the UI shows
            // stopped, or Back finishes the activity, the file is complete.
            recorder.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the UI still switches to the stopped state afterwards.
            Thread.currentThread().interrupt();
        }
        micBtn.setImageResource(R.drawable.mic_off);
        recordingTv.setText(R.string.press_mic_to_start_recording);
    }

    private void record(File file) {
        // One buffer of the minimum size for this format; each read fills at most that many bytes.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        byte[] buffer = new byte[bufferSize];
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // 44 zero bytes reserve room for the header, whose sizes are known only when recording
            // ends.
            out.write(new byte[HEADER_SIZE]);
            audioRecord.startRecording();
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Only positive counts are written, so an error code from read is skipped and the
                // loop goes on.
                if (read > 0) {
                    out.write(buffer, 0, read);
                }
            }
            out.seek(0);
            // The data size is everything after the header. For example, one second of audio gives
            // a file of 88244 bytes and a data size of 88244 − 44 = 88200.
            out.write(wavHeader((int) out.length() - HEADER_SIZE));
        } catch (IOException e) {
            Log.e("RecordingActivity", "Cannot write " + file, e);
        } finally {
            // Runs in finally, so the microphone is released even when writing the file fails.
            audioRecord.stop();
            audioRecord.release();
        }
    }

    /** The 44-byte header of a 16-bit mono PCM WAV file holding dataSize bytes of samples. */
    private static byte[] wavHeader(int dataSize) {
        // In order: RIFF size 36 + dataSize (the file length minus 8), fmt chunk size 16, format 1
        // for PCM, 1 channel and 44100 samples per second. Then the byte rate, 44100 × 2 = 88200,
        // a block align of 2 bytes per frame, 16 bits per sample, and the data size.
        return ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize).array();
    }

    @Override
    public void onBackPressed() {
        if (recording) {
            // Stopping before super.onBackPressed gets the header written before the activity
            // finishes.
            stopRecording();
        }
        super.onBackPressed();
    }
}
