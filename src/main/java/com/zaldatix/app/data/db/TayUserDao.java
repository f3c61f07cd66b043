package com.zaldatix.app.data.db;

import com.zaldatix.app.data.TayUserVO;

import java.util.List;

/**
 * The stored users: the logged-in user and the users it follows. TayUserDao_Impl implements it.
 */
public interface TayUserDao {

    void insertUser(TayUserVO user);

    void insertUsers(List<TayUserVO> userVoList);

    void deleteTayUser();

    void deleteFollowingUser(String userId);

    void deleteAllUser();

    TayUserVO getUser();

    List<TayUserVO> getFollowerList(String userId);
}
