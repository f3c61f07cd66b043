/*
 * Maps reaction replies in two shapes. The outer class reads "status" plus a "data" array of
 * reactions. The inner class is for the reply to adding a reaction, where "data" is a single
 * number.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.ReactVO;

import java.util.List;

public class ReactResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<ReactVO> dataList;

    public String getStatus() {
        return status;
    }

    public List<ReactVO> getDataList() {
        return dataList;
    }

    /**
     * Here "data" is bound to an int, so this shape only fits JSON whose "data" is a number; a
     * missing key leaves it 0.
     */
    public class AddReactResponse {
        @SerializedName("data")
        private int data;

        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }

        public int getData() {
            return data;
        }
    }
}
