package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One reaction with the users who gave it. Serializable because ReactionViewListFragment passes it
 * through a Bundle; the users are TayUserVO, which is serializable too.
 */
public class ReactionVO implements Serializable {
    /**
     * Null if "user_data" is absent.
     */
    @SerializedName("user_data")
    private List<TayUserVO> userData;

    @SerializedName("image")
    private String image;

    public List<TayUserVO> getUserData() {
        return userData;
    }

    public String getImage() {
        return image;
    }
}
