/*
 * Lists the device's music from MediaStore through SongListAdapter; a tap plays a song in
 * NaatPlayerActivity.
 */
package com.fennoren.connectbluetooth.autoconnect.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.fennoren.connectbluetooth.autoconnect.adapters.SongListAdapter;
import com.fennoren.connectbluetooth.autoconnect.model.SongListModel;

import java.util.ArrayList;
import java.util.List;

public class AllSongActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_song_list);
        // This list is filled from MediaStore and then shared as NaatPlayerActivity.playList, so
        // the row index a tap hands the player points into this same list.
        List<SongListModel> songs = new ArrayList<>();
        // The projection's order fixes the cursor column indices read below: 0 is the name, 1 the
        // artist, 2 the duration in milliseconds and 3 the file path.
        String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        // The selection keeps only rows flagged as music. If query returns null,
        // try-with-resources skips closing it and the loop condition treats it as no songs.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // The duration is formatted once here; for example, 65000 ms becomes "1:05".
                songs.add(new SongListModel(cursor.getString(0), cursor.getString(1),
                        NaatPlayerActivity.formatTime(cursor.getLong(2)), cursor.getString(3)));
            }
        }
        NaatPlayerActivity.playList = songs;
        RecyclerView songList = findViewById(R.id.songList);
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(new SongListAdapter(this, songs));
    }
}
