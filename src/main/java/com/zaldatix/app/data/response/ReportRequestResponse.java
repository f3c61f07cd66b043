package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ReportVO;

import java.util.List;

/**
 * Gson model; "data" is the array of report reasons, null if the key is missing.
 */
public class ReportRequestResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<ReportVO> report;

    public String getStatus() {
        return status;
    }

    public List<ReportVO> getReport() {
        return report;
    }
}
