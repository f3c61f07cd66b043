/*
 * Holds one notification read by Gson from JSON: who acted, on which video and when, with an icon,
 * a message and an action name. It has only getters, so its values come from parsing alone. A key
 * missing from the reply leaves its int at 0 and its string null.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

public class NotiVO {
    @SerializedName("action_id")
    private int actionId;

    @SerializedName("actor_id")
    private int actorId;

    @SerializedName("actor_profile_img")
    private String actorProfileImg;

    @SerializedName("video_id")
    private int videoId;

    @SerializedName("video_poster_path")
    private String videoPosterPath;

    /**
     * The time stays as the raw string from the reply, with no parsing or time zone handling here.
     */
    @SerializedName("noti_time")
    private String notiTime;

    @SerializedName("icon_image")
    private String iconImage;

    @SerializedName("message")
    private String message;

    @SerializedName("action_name")
    private String actionName;


    @SerializedName("owner_id")
    private int ownerId;

    public int getActionId() {
        return actionId;
    }

    public int getActorId() {
        return actorId;
    }

    public String getActorProfileImg() {
        return actorProfileImg;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoPosterPath() {
        return videoPosterPath;
    }

    public String getNotiTime() {
        return notiTime;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getMessage() {
        return message;
    }

    public String getActionName() {
        return actionName;
    }

    public int getOwnerId() {
        return ownerId;
    }
}
