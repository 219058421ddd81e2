/*
 * MyBatis mapper for two kinds of department links: user membership rows and authority rows. Each
 * method takes the schema and table names as arguments, so the caller chooses the tables.
 * DepartmentService, for instance, passes UserUtil.getSchema() and
 * PerfConfigManager.META_DEPARTMENT_AUTHO to queryAuthosByDeptid.
 */
package cn.synenor.basic.mapper;

import cn.synenor.basic.domain.META_DEPT_AUTHO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 部门的用户和权限
 */
@Repository
public interface DepartmentAuthoMapper {

    /**
     * Removes only the listed users' links to this department; the userids list selects which
     * links are removed.
     */
    void deleteUserRelByDeptidAndUserids(@Param("deptid") Integer deptid, @Param("userids") List<Integer> userids,
                                         @Param("schema") String schema, @Param("table") String table);

    void insertUserRels(@Param("deptid") Integer deptid, @Param("userids") List<Integer> userids,
                        @Param("schema") String schema, @Param("table") String table);

    List<Integer> queryUserRelsByDeptid(@Param("deptid") Integer deptid, @Param("schema") String schema, @Param("table") String table);

    /**
     * Bulk insert of rows such as those built by DepartmentService.combineDbAuthoList.
     */
    void addAuthos(@Param("list") List<META_DEPT_AUTHO> list, @Param("schema") String schema, @Param("table") String table);

    /**
     * Running this and then addAuthos replaces a department's authorities as a whole.
     */
    void deleteAuthosByDeptid(@Param("deptid") Integer deptid, @Param("schema") String schema, @Param("table") String table);

    /**
     * type filters the rows. DepartmentService copies the result into a map keyed by authority, so
     * rows with equal keys collapse to one entry.
     */
    List<META_DEPT_AUTHO> queryAuthosByDeptid(@Param("deptid") Integer deptid, @Param("type") String type,
                                              @Param("schema") String schema, @Param("table") String table);
}
