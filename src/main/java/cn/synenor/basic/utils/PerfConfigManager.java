/*
 * Shared constants: plain table names, a host monitoring service type, two resource number
 * boundaries, the suffix of department director role names and the database products that get
 * their own instance grouping. The director suffix is appended to a department name, so department
 * 研发部 gets the role 研发部_部门主管.
 */
package cn.synenor.basic.utils;

import java.util.Arrays;
import java.util.List;

/**
 * 表名和基座常量
 */
public class PerfConfigManager {
    /**
     * Each value is the literal table name, so renaming a table means changing the value here.
     */
    public static final String META_PROBLEM_THRES = "META_PROBLEM_THRES";
    public static final String META_CONFIG = "META_CONFIG";
    public static final String META_USER = "META_USER";
    public static final String NDTM_USER = "NDTM_USER";
    public static final String META_DEPAERMENT = "META_DEPARTMENT";
    public static final String META_DEPAERMENT_USER = "META_DEPARTMENT_USER";
    public static final String META_DEPARTMENT_AUTHO = "META_DEPARTMENT_AUTHO";
    public static final String META_ROLE = "META_ROLE";
    public static final String META_USER_ROLE = "META_USER_ROLE";
    public static final String META_ROLE_AUTHO = "META_ROLE_AUTHO";
    public static final String META_ROLE_RESOURCE = "META_ROLE_RESOURCE";
    public static final String META_DSC_AUTH = "META_DSC_AUTH";
    public static final String META_RESOURCE_RULE = "META_RESOURCE_RULE";
    public static final String META_RESOURCE = "META_RESOURCE";

    // 主机监控的服务类型
    public static final String HOST_MONITOR = "HOST";
    // 动态菜单（数据库菜单）的起始资源编号
    public static final Integer META_RESOURCE_SMALL_INDEX = 30000;
    // SQL执行模块的资源编号
    public static final Integer META_RESOURCE_SQLEXECUTE = 6000;
    /**
     * A plain token, separate from the resource number above; the test user's producttype list
     * carries the same word.
     */
    public static final String SQLEXECUTE = "SQLEXECUTE";
    // 部门主管角色名称的后缀
    public static final String SUPER_USER_DIRECTOR_TAIL = "_部门主管";
    // 按产品区分实例的数据库类型，其余类型的实例以GEN区分
    public static final List<String> DBINST_LIST = Arrays.asList("ORACLE", "MYSQL", "DB2", "SQLSERVER", "POSTGRESQL",
            "DAMENG", "INFORMIX", "OCEANBASE", "TIDB", "MONGODB", "OPENGAUSS");
}
