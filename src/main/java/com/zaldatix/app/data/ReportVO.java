package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A report reason with its possible actions; the id stays 0 and the list null when their keys are
 * absent.
 */
public class ReportVO {
    @SerializedName("report_id")
    private int id;

    @SerializedName("report_name")
    private String name;

    @SerializedName("report_actions")
    private List<ReportActionVO> reportAction;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ReportActionVO> getReportAction() {
        return reportAction;
    }
}
