package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user together with the reaction they gave. Serializable because AllReactionViewListFragment
 * puts a list of these into a Bundle; TayUserVO is serializable too.
 */
public class AllReactionVO implements Serializable {
    @SerializedName("user_data")
    private TayUserVO userData;

    /**
     * Image file name of the reaction icon, appended to the images base URL by the adapter.
     */
    @SerializedName("image")
    private String image;

    public TayUserVO getUserData() {
        return userData;
    }

    public String getImage() {
        return image;
    }
}
