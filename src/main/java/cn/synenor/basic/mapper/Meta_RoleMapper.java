/*
 * MyBatis mapper for roles, their user links, their authorities and the function resource list,
 * with schema and table names passed on each call. RoleInfoService.addRoleService calls insertRole
 * and then reads the new id from the same Meta_RoleInfoVO before it builds authority rows. Role
 * lookups return commons Meta_Role objects, and getByRoleId also receives the department table
 * name. Resource queries return Meta_Resource rows, and getResourceList filters by a type set such
 * as the one BasicCommonUtil.getCustTypes produces.
 */
package cn.synenor.basic.mapper;

import cn.synenor.basic.domain.Meta_Resource;
import cn.synenor.basic.domain.vo.Meta_RoleInfoVO;
import cn.synenor.commons.bean.Meta_Role;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 角色
 */
@Repository
public interface Meta_RoleMapper {

    /**
     * 插入角色，新的角色id写回role
     */
    void insertRole(@Param("role") Meta_RoleInfoVO role, @Param("schema") String schema, @Param("table") String table);

    /**
     * roleid is a separate argument from the role object, whose own roleid field may be null.
     */
    void updateRole(@Param("role") Meta_RoleInfoVO role, @Param("roleid") Integer roleid, @Param("schema") String schema,
                    @Param("table") String table);

    /**
     * The lookup is scoped by deptid as well as by name, so the same name can be looked up
     * separately in each department.
     */
    Meta_Role getByRoleName(@Param("schema") String schema, @Param("rolename") String rolename, @Param("deptid") Integer deptid,
                            @Param("table") String table);

    Meta_Role getByRoleId(@Param("schema") String schema, @Param("roleid") Integer roleid, @Param("table") String table,
                          @Param("deptTable") String deptTable);

    /**
     * Takes only the name and description as new values, with deptid and roleid as the other
     * arguments.
     */
    void updateRoleNameByDeptidAndRoleid(@Param("rolename") String rolename, @Param("description") String description,
                                         @Param("deptid") Integer deptid, @Param("roleid") Integer roleid,
                                         @Param("schema") String schema, @Param("table") String table);

    /**
     * Returns Integer role ids, the form that deleteRelByRoleidAndAutho takes as roleids.
     */
    List<Integer> queryRoleidByDept(@Param("deptid") Integer deptid, @Param("schema") String schema, @Param("table") String table);

    /**
     * 删除这些角色中，该类型下不在ids中的权限
     */
    void deleteRelByRoleidAndAutho(@Param("schema") String schema, @Param("table") String table, @Param("type") String type,
                                   @Param("ids") List<String> ids, @Param("roleids") List<Integer> roleids);

    /**
     * 删除用户在该部门的角色中的关联
     */
    void deleteUserRoleByDeptid(@Param("deptid") Integer deptid, @Param("userids") List<Integer> userids,
                                @Param("schema") String schema, @Param("table") String table, @Param("roleTable") String roleTable);

    /**
     * Links every id in userids to the single roleid given.
     */
    void insertUsers(@Param("roleid") Integer roleid, @Param("userids") List<Integer> userids, @Param("schema") String schema,
                     @Param("table") String table);

    void delByRoleId(@Param("schema") String schema, @Param("roleid") Integer roleid, @Param("table") String table);

    void deleteUserRoleByRoleid(@Param("roleid") Integer roleid, @Param("schema") String schema, @Param("table") String table);

    /**
     * Returns user ids as Integer, the same type insertUsers takes.
     */
    List<Integer> getUseridListByRoleid(@Param("schema") String schema, @Param("table") String table, @Param("roleid") Integer roleid);

    /**
     * isshow is passed as a string, not a boolean.
     */
    List<Meta_Resource> getTypeResource(@Param("schema") String schema, @Param("table") String table, @Param("isshow") String isshow);

    /**
     * 显示的、编号不小于from且类型在types中的资源，按编号排序
     */
    List<Meta_Resource> getResourceList(@Param("schema") String schema, @Param("table") String table, @Param("isshow") String isshow,
                                        @Param("from") Integer from, @Param("types") Set<String> types);

    /**
     * Returns only resource ids, which can be matched against Meta_Resource.RESOURCEID from the
     * resource queries.
     */
    List<Integer> getResourceByRoleId(@Param("schema") String schema, @Param("roleid") Integer roleid, @Param("table") String table);
}
