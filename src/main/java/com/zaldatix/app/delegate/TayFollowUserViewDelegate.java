/*
 * Callbacks delivering a user list, or a message for the no-followed-users case.
 */
package com.zaldatix.app.delegate;

import com.zaldatix.app.data.TayUserVO;

import java.util.List;

public interface TayFollowUserViewDelegate extends BaseDelegate {
    void getDataList(List<TayUserVO> tayUserVOS);
    void noFollowUser(String message);
}
