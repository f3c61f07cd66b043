/*
 * Maps a reply nested three levels deep: the top-level "status", then "data", which holds
 * "original", which carries its own status and message.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

public class HideVideoPostResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        @SerializedName("original")
        private Original original;

        public Original getOriginal() {
            return original;
        }
    }

    /**
     * This status is separate from the outer one, so getData().getOriginal().getStatus() can
     * differ from getStatus().
     */
    public class Original {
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

}
