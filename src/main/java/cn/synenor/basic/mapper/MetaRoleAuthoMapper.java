/*
 * MyBatis mapper for role authority rows. addAuthos inserts the META_ROLE_AUTHO list that
 * RoleInfoService builds, and it is called only when that list is non-empty. delByRoleid removes a
 * role's rows.
 */
package cn.synenor.basic.mapper;

import cn.synenor.basic.domain.META_ROLE_AUTHO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 角色权限
 */
@Repository
public interface MetaRoleAuthoMapper {

    void delByRoleid(@Param("roleid") Integer roleid, @Param("schema") String schema, @Param("table") String table);

    void addAuthos(@Param("list") List<META_ROLE_AUTHO> list, @Param("schema") String schema, @Param("table") String table);
}
