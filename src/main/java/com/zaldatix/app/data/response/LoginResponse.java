package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.TayUserVO;

/**
 * Reply to the login, verify-login and reset-password calls. "data" holds the logged-in user, null when absent.
 */
public class LoginResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private TayUserVO userVO;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TayUserVO getUserVO() {
        return userVO;
    }
}
