package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.GenreVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

/**
 * Gson model for the premium movie page; "data" is an array of genre rows, null if the key is
 * missing. No endpoint in ApiInterface returns it yet; the app names only ViewMovieData.
 */
public class PremiumMovieResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<ViewMovieData> dataList;

    public String getStatus() {
        return status;
    }

    public List<ViewMovieData> getDataList() {
        return dataList;
    }

    /**
     * One genre and its movies; either may be null if not sent.
     */
    public class ViewMovieData {
        @SerializedName("genre")
        private GenreVO genre;

        @SerializedName("movies")
        private List<VideoVO> movieList;

        public GenreVO getGenre() {
            return genre;
        }

        public List<VideoVO> getMovieList() {
            return movieList;
        }
    }
}
