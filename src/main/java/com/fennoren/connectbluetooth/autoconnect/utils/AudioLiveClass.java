/*
 * Streams the microphone to the speaker: reads 16-bit PCM from an AudioRecord and writes each
 * block to an AudioTrack on the music stream, with the same rate and channels, until isrecord is
 * cleared.
 */
package com.fennoren.connectbluetooth.autoconnect.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

public class AudioLiveClass extends Thread {
    /**
     * Set when an instance is made, so a stop that comes before run() still ends it; cleared by
     * LiveMicActivity's stopRecord.
     */
    public static volatile boolean isrecord = false;
    private final int audioSource;
    private final int sampleRate;
    private final int channelConfig;

    public AudioLiveClass(int audioSource, int sampleRate, int channelConfig) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        isrecord = true;
    }

    @Override
    public void run() {
        // Rounded down to whole 16-bit stereo frames, as AudioRecord takes whole frames only.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT) / 4 * 4;
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
        byte[] buffer = new byte[bufferSize];
        audioRecord.startRecording();
        audioTrack.play();
        while (isrecord) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read > 0) {
                audioTrack.write(buffer, 0, read);
            }
        }
        audioRecord.stop();
        audioRecord.release();
        audioTrack.stop();
        audioTrack.release();
    }
}
