/*
 * Maps an upload reply holding status, the new "video_id" (0 if absent) and a server message. It
 * also carries a request correlator string, all exposed read-only.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

public class VideoUploadResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("video_id")
    private int videoId;

    @SerializedName("message")
    private String message;

    /**
     * Read from "request_correlator" and returned unchanged; nothing here interprets it.
     */
    @SerializedName("request_correlator")
    private String requestCorrelator;

    public String getStatus() {
        return status;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestCorrelator() {
        return requestCorrelator;
    }
}
