/*
 * MyBatis mapper for the data-security grants of a user or role, identified by an id together with
 * a type (1 for a role). The schema and table are chosen on each call. DscAuthorityService
 * replaces one level at a time: deleteByAuthSize clears that level, then batchInsert writes the
 * new DscInfo rows with the same id, type and authSize.
 */
package cn.synenor.basic.mapper;

import cn.synenor.commons.bean.DscInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 数据安全授权
 */
@Repository
public interface DscAuthorityMapper {

    /**
     * 删除用户或角色（type 1）的全部授权
     */
    void deleteUserOrRole(@Param("schema") String schema, @Param("table") String table,
                          @Param("userOrRoleId") Integer userOrRoleId, @Param("type") Integer type);

    /**
     * 删除用户或角色某一级别的授权
     */
    void deleteByAuthSize(@Param("schema") String schema, @Param("table") String table, @Param("userOrRoleId") Integer userOrRoleId,
                          @Param("type") Integer type, @Param("authSize") String authSize);

    /**
     * authSize is a level name from DscAuthorityService.AUTH_SIZES; the service calls this only
     * with a non-empty list.
     */
    void batchInsert(@Param("schema") String schema, @Param("table") String table, @Param("userOrRoleId") Integer userOrRoleId,
                     @Param("type") Integer type, @Param("authSize") String authSize, @Param("list") List<DscInfo> list);
}
