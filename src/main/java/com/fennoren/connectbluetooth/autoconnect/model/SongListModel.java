package com.fennoren.connectbluetooth.autoconnect.model;

/** One row of a song list: what SongListAdapter shows, and the file path it hands the player. */
public class SongListModel {
    private final String displayName;
    private final String artist;
    private final String duration;
    private final String data;

    public SongListModel(String displayName, String artist, String duration, String data) {
        this.displayName = displayName;
        this.artist = artist;
        this.duration = duration;
        this.data = data;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getArtist() {
        return artist;
    }

    public String getDuration() {
        return duration;
    }

    public String getData() {
        return data;
    }
}
