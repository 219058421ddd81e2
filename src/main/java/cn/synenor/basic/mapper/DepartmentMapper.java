/*
 * MyBatis mapper for department rows, with the schema and table names passed on each call.
 * queryListByPage applies RowBounds as the row window and takes PageVO beside it. queryList also
 * receives the role, user-role and user table names. The lookups by id and by name each return a
 * single Department, or null when no row matches.
 */
package cn.synenor.basic.mapper;

import cn.synenor.basic.domain.Department;
import cn.synenor.basic.domain.vo.PageVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.session.RowBounds;
import org.springframework.stereotype.Repository;

/**
 * 部门
 */
@Repository
public interface DepartmentMapper {

    List<Department> queryListByPage(@Param("schema") String schema, @Param("table") String table, RowBounds rowBounds,
                                     @Param("pageVO") PageVO pageVO);

    /**
     * 全部部门，及在部门的角色中的用户
     */
    List<Department> queryList(@Param("schema") String schema, @Param("table") String table,
                               @Param("roleTable") String roleTable, @Param("userRoleTable") String userRoleTable,
                               @Param("userTable") String userTable);

    /**
     * Looks up by id only within the schema and table given.
     */
    Department queryByDeptid(@Param("deptid") Integer deptid, @Param("schema") String schema, @Param("table") String table);

    Department queryByDeptname(@Param("schema") String schema, @Param("table") String table, @Param("deptname") String deptname);

    /**
     * 插入部门，新的部门id写回department
     */
    void insertDepartment(@Param("schema") String schema, @Param("table") String table, @Param("department") Department department);

    void updateDepartment(@Param("schema") String schema, @Param("table") String table, @Param("department") Department department);

    /**
     * Returns user ids as Integer, the same type as Department.userLists.
     */
    List<Integer> getUseridListByDeptid(@Param("schema") String schema, @Param("table") String table, @Param("deptid") Integer deptid);
}
