/*
 * Gson fills both fields from the reply's "status" and "token" keys, and a missing key leaves its
 * field null.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the upload-token request.
 */
public class TokenResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("token")
    private String token;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
