/*
 * One authority granted to a role: role id, authority type, id part and full authority string.
 * RoleInfoService.addRoleService builds these rows with types "DB" and "HOST" and passes them to
 * MetaRoleAuthoMapper.addAuthos in one batch.
 */
package cn.synenor.basic.domain;

/**
 * 角色权限（META_ROLE_AUTHO）
 */
public class META_ROLE_AUTHO {
    private Integer ROLEID;
    private String AUTHOTYPE;
    private String AUTHOID;
    private String AUTHO;

    public META_ROLE_AUTHO() {
    }

    /**
     * The argument order is role id, type, id part, full authority; for a plain id such as "9",
     * arrayToDbList passes "9" as both AUTHOID and AUTHO.
     */
    public META_ROLE_AUTHO(Integer ROLEID, String AUTHOTYPE, String AUTHOID, String AUTHO) {
        this.ROLEID = ROLEID;
        this.AUTHOTYPE = AUTHOTYPE;
        this.AUTHOID = AUTHOID;
        this.AUTHO = AUTHO;
    }

    public Integer getROLEID() {
        return ROLEID;
    }

    public void setROLEID(Integer ROLEID) {
        this.ROLEID = ROLEID;
    }

    public String getAUTHOTYPE() {
        return AUTHOTYPE;
    }

    public void setAUTHOTYPE(String AUTHOTYPE) {
        this.AUTHOTYPE = AUTHOTYPE;
    }

    public String getAUTHOID() {
        return AUTHOID;
    }

    public void setAUTHOID(String AUTHOID) {
        this.AUTHOID = AUTHOID;
    }

    public String getAUTHO() {
        return AUTHO;
    }

    public void setAUTHO(String AUTHO) {
        this.AUTHO = AUTHO;
    }
}
