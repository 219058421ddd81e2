/*
 * MyBatis mapper that updates one password-system user from an Ndtm_UserInfo, in the schema and
 * table the caller passes.
 */
package cn.synenor.basic.mapper;

import cn.synenor.basic.domain.Ndtm_UserInfo;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 密码系统用户
 */
@Repository
public interface Ndtm_UserInfoMapper {

    void updateUser(@Param("user") Ndtm_UserInfo user, @Param("schema") String schema, @Param("table") String table);
}
