/*
 * Gson maps a JSON reply's "status" string and its "data" object into these fields. The nested
 * CdnObject carries eleven string settings under upper-case keys: several URLs, the site domain,
 * the transcode server and two version values. Each getter only returns its field, so any key
 * missing from the JSON comes back as null.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CdnResponse {
    @SerializedName("status")
    private String stattus;

    @SerializedName("data")
    private CdnObject cdnObject;


    public String getStatus() {
        return stattus;
    }

    public CdnObject getCdnObject() {
        return cdnObject;
    }

    /**
     * Filled from the "data" object. Every value, VERSION_CODE included, is declared as a String,
     * so Gson delivers a numeric JSON value as its text.
     */
    public class CdnObject{
        @SerializedName("IMAGE_URL")
        private String imageUrl;
        @SerializedName("VIDEO_URL")
        private String videoUrl;
        @SerializedName("RAW_URL")
        private String rawUrl;
        @SerializedName("SITE_DOMAIN")
        private String siteDomain;
        @SerializedName("TRANSCODE_SERVER")
        private String transcodeSever;
        @SerializedName("SUBTITLE_URL")
        private String substitleUrl;
        @SerializedName("THUMB_URL")
        private String thumbUrl;
        @SerializedName("CALLBACK_URL")
        private String callBackUrl;
        @SerializedName("FRONT_IMAGE_URL")
        private String frontImageUrl;
        @SerializedName("VERSION_CODE")
        private String versionCode;
        @SerializedName("CURRENT_VERSION")
        private String currentVersion;


        public String getImageUrl() {
            return imageUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getSiteDomain() {
            return siteDomain;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getRawUrl() {
            return rawUrl;
        }

        public String getSubstitleUrl() {
            return substitleUrl;
        }

        public String getTranscodeSever() {
            return transcodeSever;
        }

        public String getCallBackUrl() {
            return callBackUrl;
        }

        public String getCurrentVersion() {
            return currentVersion;
        }

        public String getFrontImageUrl() {
            return frontImageUrl;
        }

        public String getVersionCode() {
            return versionCode;
        }
    }
}
