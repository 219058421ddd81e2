/*
 * MyBatis mapper for user rows, with schema and table passed on each call. getUserByName returns
 * one UserInfo or null, which UserInfoService then tags with the schema. getUserByUserId returns a
 * list.
 */
package cn.synenor.basic.mapper;

import cn.synenor.commons.bean.Meta_UserInfo;
import cn.synenor.commons.bean.UserInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 用户
 */
@Repository
public interface Meta_UserInfoMapper {

    List<Meta_UserInfo> getUserByUserId(@Param("userid") Integer userid, @Param("schema") String schema, @Param("table") String table);

    UserInfo getUserByName(@Param("name") String name, @Param("schema") String schema, @Param("table") String table);

    /**
     * Takes the whole Meta_UserInfo object, together with the schema and table chosen by the
     * caller.
     */
    void updateUserPwd(@Param("user") Meta_UserInfo user, @Param("schema") String schema, @Param("table") String table);
}
