/*
 * Holds a user record that Gson reads from JSON and that setters can also fill field by field. It
 * is Serializable, so a whole record can be passed on or stored. Besides profile fields it carries
 * a token, follow data, a follower count, share content and a date, and trust and uploader
 * markers. The uid field has no JSON key, so only setUid or a key spelled uid sets it.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TayUserVO implements Serializable {

    @SerializedName("user_name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone_no")
    private String phoneNo;

    @SerializedName("profile_photo")
    private String profilePhoto;

    /**
     * The field is named followCount but the key is "follower_count", so the annotation must
     * follow any rename on either side.
     */
    @SerializedName("follower_count")
    private int followCount;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("token")
    private String token;

    /**
     * There are two separate follow values: this string from "follow" and the boolean
     * follow_status from "follow_status". They are parsed independently, and nothing here keeps
     * them in agreement.
     */
    @SerializedName("follow")
    private String followStatus;

    @SerializedName("cover_photo")
    private String coverPhoto;

    @SerializedName("address")
    private String address;

    /**
     * This is a long, while userId is an int, and neither value is derived from the other here.
     */
    private long uid;

    /**
     * The keys "content" and "date" feed shareContent and shareDate, so a record can carry shared
     * text and its date as plain strings with no date parsing.
     */
    @SerializedName("content")
    private String shareContent;

    @SerializedName("date")
    private String shareDate;


    @SerializedName("follow_status")
    private boolean follow_status;

    /**
     * Read from its own key "show_user_id" and kept apart from userId; it is never computed from
     * userId here.
     */
    @SerializedName("show_user_id")
    private int showUserID;

    @SerializedName("user_dob")
    private String userDob;


    /**
     * This and uploaderStatus are stored as raw strings from the reply; this class does not decide
     * which values count as trusted.
     */
    @SerializedName("trusted_profile")
    private String trustedProfile;

    @SerializedName("uploader_status")
    private String uploaderStatus;


    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public void setTrustedProfile(String trustedProfile) {
        this.trustedProfile = trustedProfile;
    }

    public long getUid() {
        return uid;
    }


    public String getName() {
        return name;
    }

    public int getUserId() {
        return userId;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getToken() {
        return token;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareDate() {
        return shareDate;
    }

    public boolean getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(boolean follow_status) {
        this.follow_status = follow_status;
    }

    public int getShowUserID() {
        return showUserID;
    }

    public void setShowUserID(int showUserID) {
        this.showUserID = showUserID;
    }


    public String getUploaderStatus() {
        return uploaderStatus;
    }

    public void setUploaderStatus(String uploaderStatus) {
        this.uploaderStatus = uploaderStatus;
    }

    public String getUserDob() {
        return userDob;
    }

    public void setUserDob(String userDob) {
        this.userDob = userDob;
    }

    public String getTrustedProfile() {
        return trustedProfile;
    }
}
