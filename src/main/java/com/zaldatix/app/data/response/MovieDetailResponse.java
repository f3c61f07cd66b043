/*
 * Holds a movie detail reply. Gson maps "status" and a "data" object whose "movie_detail" is one
 * VideoVO, alongside a "genre" list of GenreVO and a "related_videos" list of VideoVO.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.GenreVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class MovieDetailResponse {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private ViewMovieDetail viewMovieDetail;

    public String getStatus() {
        return status;
    }

    public ViewMovieDetail getViewMovieDetail() {
        return viewMovieDetail;
    }

    public class ViewMovieDetail{
        /**
         * The movie itself uses VideoVO, the same type as the related entries.
         */
        @SerializedName("movie_detail")
        private VideoVO movieVO;

        @SerializedName("genre")
        private List<GenreVO> genreList;

        @SerializedName("related_videos")
        private List<VideoVO> relatedMovieList;

        public VideoVO getMovieVO() {
            return movieVO;
        }

        public List<GenreVO> getGenreList() {
            return genreList;
        }

        public List<VideoVO> getRelatedMovieList() {
            return relatedMovieList;
        }
    }
}
