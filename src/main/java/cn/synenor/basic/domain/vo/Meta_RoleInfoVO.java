/*
 * Input for creating or updating a role. Name, department, manage flag and description come
 * through the only constructor, and the authority arrays and maps carry the role's grants.
 * RoleInfoService.addRoleService passes the object to Meta_RoleMapper.insertRole and then reads
 * roleid back from it before turning dbLists and hostLists into META_ROLE_AUTHO rows. Only roleid,
 * deptid, manage, dbLists and hostLists have setters. The other arrays, both examine maps and
 * dscAuthorityVo have only getters in this class.
 */
package cn.synenor.basic.domain.vo;

import cn.synenor.commons.bean.DscAuthorityVo;

import java.util.Map;

/**
 * 角色及其权限
 */
public class Meta_RoleInfoVO {
    private Integer roleid;
    private String rolename;
    private Integer deptid;
    private String manage;
    private String description;
    /**
     * Entries shaped "<product>@@<id>"; RoleInfoService.arrayToDbList stores the part after "@@"
     * as AUTHOID.
     */
    private String[] dbLists;
    private String[] bdbLists;
    private String[] hostLists;
    private String[] businessLists;
    private String[] appSysLists;
    private String[] clusterLists;
    private String[] resPoolLists;
    private String[] appLists;
    // 审核权限：权限标识 -> 审核人
    private Map<String, String> examineDbMap;
    /**
     * Same shape as examineDbMap; RoleInfoService.insertExamine writes one review row per entry,
     * under the type it is given.
     */
    private Map<String, String> examineBdbMap;
    /**
     * This is the type DscAuthorityService.editUserOrRole takes, and there a null value leaves
     * existing grants unchanged.
     */
    private DscAuthorityVo dscAuthorityVo;

    /**
     * roleid is not set here and stays null until setRoleid or the insert fills it.
     */
    public Meta_RoleInfoVO(String rolename, Integer deptid, String manage, String description) {
        this.rolename = rolename;
        this.deptid = deptid;
        this.manage = manage;
        this.description = description;
    }

    public Integer getRoleid() {
        return roleid;
    }

    public void setRoleid(Integer roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public Integer getDeptid() {
        return deptid;
    }

    public void setDeptid(Integer deptid) {
        this.deptid = deptid;
    }

    public String getManage() {
        return manage;
    }

    public void setManage(String manage) {
        this.manage = manage;
    }

    public String getDescription() {
        return description;
    }

    public String[] getDbLists() {
        return dbLists;
    }

    public void setDbLists(String[] dbLists) {
        this.dbLists = dbLists;
    }

    public String[] getBdbLists() {
        return bdbLists;
    }

    public String[] getHostLists() {
        return hostLists;
    }

    public void setHostLists(String[] hostLists) {
        this.hostLists = hostLists;
    }

    public String[] getBusinessLists() {
        return businessLists;
    }

    public String[] getAppSysLists() {
        return appSysLists;
    }

    public String[] getClusterLists() {
        return clusterLists;
    }

    public String[] getResPoolLists() {
        return resPoolLists;
    }

    public String[] getAppLists() {
        return appLists;
    }

    public Map<String, String> getExamineDbMap() {
        return examineDbMap;
    }

    public Map<String, String> getExamineBdbMap() {
        return examineBdbMap;
    }

    public DscAuthorityVo getDscAuthorityVo() {
        return dscAuthorityVo;
    }
}
