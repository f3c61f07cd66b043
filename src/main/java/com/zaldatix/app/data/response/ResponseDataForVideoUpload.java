/*
 * Maps the reply used by the video upload or edit form. The outer class reads "status" and hands
 * the "data" object to the inner class. That inner class carries the full pick lists for genres,
 * artists, albums and channels, along with the video itself. It also holds its publishing value
 * and the channels and genres already tied to it, so a form can fill its choices and mark the
 * current ones from one reply.
 */
package com.zaldatix.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.zaldatix.app.data.AlbumVO;
import com.zaldatix.app.data.ArtistVO;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.GenreVO;
import com.zaldatix.app.data.VideoVO;

import java.util.List;

public class ResponseDataForVideoUpload {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private ResponseDataObjectOfVideoUpload dataObjectOfVideoUpload;

    public String getStatus() {
        return status;
    }

    public ResponseDataObjectOfVideoUpload getDataObjectOfVideoUpload() {
        return dataObjectOfVideoUpload;
    }

    /**
     * Each list here is null, not empty, when the server omits its key, so callers reading them
     * should allow for that.
     */
    public class ResponseDataObjectOfVideoUpload {
        @SerializedName("genres")
        private List<GenreVO> genreList;

        @SerializedName("artists")
        private List<ArtistVO> artistList;

        @SerializedName("albums")
        private List<AlbumVO> albumList;

        @SerializedName("channels")
        private List<ChannelVO> channelList;

        /**
         * The single video the form is about; null when the reply has no "video" key, for example
         * when nothing is being edited.
         */
        @SerializedName("video")
        private VideoVO videoVO;

        /**
         * Kept as the raw string the server sends; no parsing or checking happens here.
         */
        @SerializedName("publishing")
        private String publish;

        /**
         * Channels already linked to the video, a subset meant to be matched against channelList,
         * which holds every choice.
         */
        @SerializedName("video_channels")
        private List<ChannelVO> selectedChannelList;

        /**
         * Genres already linked to the video, matched against genreList in the same way.
         */
        @SerializedName("video_genres")
        private List<GenreVO> selectedGenreList;


        public List<GenreVO> getGenreList() {
            return genreList;
        }

        public List<ArtistVO> getArtistList() {
            return artistList;
        }

        public List<AlbumVO> getAlbumList() {
            return albumList;
        }

        public List<ChannelVO> getChannelList() {
            return channelList;
        }

        public VideoVO getVideoVO() {
            return videoVO;
        }

        public String getPublish() {
            return publish;
        }

        public List<ChannelVO> getSelectedChannelList() {
            return selectedChannelList;
        }

        public List<GenreVO> getSelectedGenreList() {
            return selectedGenreList;
        }
    }

}
