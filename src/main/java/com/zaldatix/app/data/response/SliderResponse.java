/*
 * Holds a Gson-mapped slider reply: a "status" string and a "data" array of slider items, returned
 * as the deserialized list.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.SliderVO;

import java.util.List;

public class SliderResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<SliderVO> dataList;

    public String getStatus() {
        return status;
    }

    public List<SliderVO> getDataList() {
        return dataList;
    }
}
