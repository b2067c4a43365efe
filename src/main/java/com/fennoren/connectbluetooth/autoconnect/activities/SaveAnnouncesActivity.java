/*
 * Lists the recorded announcements, newest first, through SongListAdapter; a tap plays one in
 * NaatPlayerActivity.
 */
package com.fennoren.connectbluetooth.autoconnect.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.fennoren.connectbluetooth.autoconnect.adapters.SongListAdapter;
import com.fennoren.connectbluetooth.autoconnect.model.SongListModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SaveAnnouncesActivity extends AppCompatActivity {

    /** The one folder of announcements: RecordingActivity writes there and this screen lists it. */
    public static File announcesFolder(Context context) {
        // Lives in the app's own external files directory. mkdirs creates the folder on first use
        // and leaves it as it is when it already exists, so both screens can call this every time.
        File folder = new File(context.getExternalFilesDir(null), "announcements");
        folder.mkdirs();
        return folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_announce);
        File[] files = announcesFolder(this).listFiles((dir, name) -> name.endsWith(".wav"));
        // Sorted newest first by modification time; the row positions, and so the index handed to
        // the player, follow this order.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        List<SongListModel> announces = new ArrayList<>();
        for (File file : files) {
            // The duration comes from the size: the bytes after the header, divided by 88200 bytes
            // per second. A 65-second file of 44 + 5,733,000 bytes gives 65000 ms, shown as
            // "1:05".
            long millis = (file.length() - RecordingActivity.HEADER_SIZE) * 1000 / (RecordingActivity.SAMPLE_RATE * 2);
            announces.add(new SongListModel(file.getName(), "", NaatPlayerActivity.formatTime(millis), file.getPath()));
        }
        // Shared with the player, so next and previous step through the announcements in this same
        // order.
        NaatPlayerActivity.playList = announces;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SongListAdapter(this, announces));
    }
}
