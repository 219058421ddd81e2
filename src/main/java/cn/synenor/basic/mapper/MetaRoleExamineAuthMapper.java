/*
 * MyBatis mapper for role review grants. RoleInfoService.insertExamine calls insertExamine once
 * per authority and examiner entry, passing the table META_ROLE_EXAMINE_AUTH. deleteByRoleid
 * clears a role's rows.
 */
package cn.synenor.basic.mapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 角色的审核权限
 */
@Repository
public interface MetaRoleExamineAuthMapper {

    void deleteByRoleid(@Param("roleid") Integer roleid, @Param("schema") String schema, @Param("table") String table);

    void insertExamine(@Param("roleid") Integer roleid, @Param("authotype") String authotype, @Param("autho") String autho,
                       @Param("examiner") String examiner, @Param("schema") String schema, @Param("table") String table);
}
