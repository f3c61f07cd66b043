package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a forgotten-password request. Only "status" and "message" are read.
 */
public class ForgotPasswordResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
