/*
 * Callbacks for premium movie screens: the outer interface receives a list of movie entries, and
 * two nested interfaces receive a genre's video list or one movie's detail; each of the three
 * extends BaseDelegate.
 */
package com.zaldatix.app.delegate;

import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.response.MovieDetailResponse;
import com.zaldatix.app.data.response.PremiumMovieResponse;

import java.util.List;

public interface PremiumViewDelegate extends BaseDelegate {
    interface PremiumMovieOfGenreDelegate extends BaseDelegate{
        void getMovieOfGenreList(List<VideoVO> videoVOS);
    }
    void getMovieList(List<PremiumMovieResponse.ViewMovieData> movs);

    interface   PremiumMovieDetailDelegate extends BaseDelegate{
        void getMovieDetail(MovieDetailResponse.ViewMovieDetail viewMovieDetail);
    }

}
