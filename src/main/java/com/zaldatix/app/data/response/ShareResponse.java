/*
 * Maps a reply that carries only a "status" string; any other keys in the JSON are ignored.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ShareResponse {
    @SerializedName("status")
    private String status;



    public String getStatus() {
        return status;
    }
}
