/*
 * Binds SongListModel entries to rows showing name, artist and duration, and opens
 * NaatPlayerActivity when a row's tap area is clicked. The player receives the song's data value
 * and its index in this list as intent extras, so the index only has meaning against the same list
 * order. The list is the caller's object and is read directly for counts and binds.
 */
package com.fennoren.connectbluetooth.autoconnect.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennoren.connectbluetooth.autoconnect.R;
import com.fennoren.connectbluetooth.autoconnect.activities.NaatPlayerActivity;
import com.fennoren.connectbluetooth.autoconnect.model.SongListModel;

import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.AlbumViewHolder> {

    private List<SongListModel> songListModelList;
    private Context context;

    public SongListAdapter(Context context, List<SongListModel> songListModelList) {
        this.songListModelList = songListModelList;
        this.context = context;
    }

    /**
     * Inner class, so each holder keeps a reference to the enclosing adapter.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        TextView tvSongName;
        TextView tvSongArtist;
        TextView tvSongDuration;
        RelativeLayout cvMusicTap;

        AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSongName = itemView.findViewById(R.id.songName);
            tvSongArtist = itemView.findViewById(R.id.songArtist);
            tvSongDuration = itemView.findViewById(R.id.songDuration);
            // Only this RelativeLayout carries the click listener, not the whole item view.
            cvMusicTap = itemView.findViewById(R.id.musicTap);
        }
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root gets default layout params rather than ones
        // derived from the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_list, null, false);
        return new AlbumViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, final int position) {

        holder.tvSongName.setText(songListModelList.get(position).getDisplayName());
        holder.tvSongArtist.setText(songListModelList.get(position).getArtist());
        // Appending an empty string turns whatever getDuration returns into text, so setText
        // always receives a CharSequence.
        holder.tvSongDuration.setText(songListModelList.get(position).getDuration() + "");
        holder.cvMusicTap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, NaatPlayerActivity.class);
                // The "SONG_URI" and "SONG_INDEX" keys must match the names NaatPlayerActivity
                // reads; the index is this row's position in the adapter's list.
                intent.putExtra("SONG_URI", songListModelList.get(position).getData());
                intent.putExtra("SONG_INDEX", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return songListModelList.size();
    }
}
