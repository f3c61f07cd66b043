/*
 * Maps a registration reply; the server's "customer_id" key fills userId, which is an int and so
 * reads 0 when the key is missing.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

public class UserRegisterResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("customer_id")
    private int userId;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
