/*
 * Pairs a report action id with its name, both read from JSON by Gson and editable through
 * setters; missing keys leave 0 and null.
 */
package com.zaldatix.app.data;

import com.google.gson.annotations.SerializedName;

public class ReportActionVO {
    @SerializedName("report_action_id")
    private int reportActionId;

    @SerializedName("report_action_name")
    private String reportActionName;

    public int getReportActionId() {
        return reportActionId;
    }

    public void setReportActionId(int reportActionId) {
        this.reportActionId = reportActionId;
    }

    public String getReportActionName() {
        return reportActionName;
    }

    public void setReportActionName(String reportActionName) {
        this.reportActionName = reportActionName;
    }
}
