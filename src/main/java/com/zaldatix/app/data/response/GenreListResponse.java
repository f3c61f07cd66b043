/*
 * Gson reads "status" and a "data" object into GenreObjData, which holds the "genre_list" and
 * "selected_genre" entries as two separate GenreVO lists.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.GenreVO;

import java.util.List;

public class GenreListResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private GenreObjData genreObjData;

    public String getStatus() {
        return status;
    }

    public GenreObjData getGenreObjData() {
        return genreObjData;
    }

    /**
     * The two lists are filled independently, and nothing here links a selected entry to one in
     * dataList.
     */
    public class GenreObjData{
        @SerializedName("genre_list")
        private List<GenreVO> dataList;

        @SerializedName("selected_genre")
        private List<GenreVO> selectedGenre;

        public List<GenreVO> getDataList() {
            return dataList;
        }

        public List<GenreVO> getSelectedGenre() {
            return selectedGenre;
        }
    }
}
