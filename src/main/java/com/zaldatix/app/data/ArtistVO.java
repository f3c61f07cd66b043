package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * An artist offered when uploading a video.
 */
public class ArtistVO {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
