/*
 * Owns the app's one MediaPlayer. MicMenuActivity binds it and publishes it for the player screen,
 * which plays, pauses, resumes and seeks through it.
 */
package com.fennoren.connectbluetooth.autoconnect.Service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

public class MediaPlaybackServiceClass extends Service {
    private final IBinder binder = new IDBinder();
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public class IDBinder extends Binder {
        public MediaPlaybackServiceClass getService() {
            return MediaPlaybackServiceClass.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Plays the file at path from its start, in place of whatever was playing. */
    public void play(String path) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("MediaPlayback", "Cannot play " + path, e);
        }
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void resume() {
        mediaPlayer.start();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
    }

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
