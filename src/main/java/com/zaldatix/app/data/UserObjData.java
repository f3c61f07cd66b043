/*
 * Holds a user's id, name and profile photo, set by the constructor or by Gson from "name",
 * "user_id" and "profile_photo". It has no setters, so its values cannot change through this class
 * afterwards.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

public class UserObjData {
    @SerializedName("name")
    private String name;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("profile_photo")
    private String profilePhoto;

    public UserObjData(int userId, String name, String profilePhoto) {
        this.userId = userId;
        this.name = name;
        this.profilePhoto = profilePhoto;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }


    public String getProfilePhoto() {
        return profilePhoto;
    }


}
