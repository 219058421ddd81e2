/*
 * Department row that DepartmentMapper pages through, looks up by id or by name, inserts and
 * updates. Beside the id and name it carries string authority lists, a list of member user ids and
 * the linked tenant. All fields are boxed or object values that stay null until set, so code
 * reading the lists must allow for null.
 */
package cn.synenor.basic.domain;

import cn.synenor.basic.domain.vo.DmpDepartmentVO;

import java.util.List;

/**
 * 部门
 */
public class Department {
    private Integer deptid;
    private String deptname;
    private String VERTIFY;
    private List<String> dbLists;
    private List<String> hostLists;
    private List<String> appLists;
    private List<String> cloudLists;
    /**
     * Integer user ids, unlike the string authority lists; the userids arguments of
     * DepartmentAuthoMapper and Meta_RoleMapper take the same type.
     */
    private List<Integer> userLists;
    private DmpDepartmentVO departmentVO;

    public Integer getDeptid() {
        return deptid;
    }

    public void setDeptid(Integer deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getVERTIFY() {
        return VERTIFY;
    }

    public void setVERTIFY(String VERTIFY) {
        this.VERTIFY = VERTIFY;
    }

    public List<String> getDbLists() {
        return dbLists;
    }

    public void setDbLists(List<String> dbLists) {
        this.dbLists = dbLists;
    }

    public List<String> getHostLists() {
        return hostLists;
    }

    public void setHostLists(List<String> hostLists) {
        this.hostLists = hostLists;
    }

    public List<String> getAppLists() {
        return appLists;
    }

    public void setAppLists(List<String> appLists) {
        this.appLists = appLists;
    }

    public List<String> getCloudLists() {
        return cloudLists;
    }

    public void setCloudLists(List<String> cloudLists) {
        this.cloudLists = cloudLists;
    }

    public List<Integer> getUserLists() {
        return userLists;
    }

    public void setUserLists(List<Integer> userLists) {
        this.userLists = userLists;
    }

    public DmpDepartmentVO getDepartmentVO() {
        return departmentVO;
    }

    public void setDepartmentVO(DmpDepartmentVO departmentVO) {
        this.departmentVO = departmentVO;
    }
}
