/*
 * Holds one slider item read from JSON, with an id, an image string and a link url, and offers
 * getters only.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

public class SliderVO {
    @SerializedName("url_link")
    private String urlLink;

    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;


    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrlLink() {
        return urlLink;
    }
}
