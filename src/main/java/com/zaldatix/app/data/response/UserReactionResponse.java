/*
 * Maps a reaction listing with two arrays. "all_data" fills allData and "data" fills data, each
 * with its own element type. Setters let code replace any of the three fields after
 * deserialization.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.AllReactionVO;
import com.zaldatix.app.data.ReactionVO;

import java.util.List;

public class UserReactionResponse {
    @SerializedName("status")
    private String status;

    /**
     * Kept apart from data because the two keys carry different element types.
     */
    @SerializedName("all_data")
    private List<AllReactionVO> allData;

    @SerializedName("data")
    private List<ReactionVO> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AllReactionVO> getAllData() {
        return allData;
    }

    public void setAllData(List<AllReactionVO> allData) {
        this.allData = allData;
    }

    public List<ReactionVO> getData() {
        return data;
    }

    public void setData(List<ReactionVO> data) {
        this.data = data;
    }
}
