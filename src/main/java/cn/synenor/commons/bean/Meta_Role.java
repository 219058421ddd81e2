/*
 * Bean for a role row with its numeric id, name and built-in flag.
 */
package cn.synenor.commons.bean;

/**
 * 角色（META_ROLE）
 */
public class Meta_Role {
    private Integer ROLEID;
    /**
     * A department director role is named after its department plus the _部门主管 suffix and is
     * renamed when the department is.
     */
    private String ROLENAME;
    /**
     * Text flag; the roles the tests insert use 'N'.
     */
    private String BUILTIN;

    public Integer getROLEID() {
        return ROLEID;
    }

    public void setROLEID(Integer ROLEID) {
        this.ROLEID = ROLEID;
    }

    public String getROLENAME() {
        return ROLENAME;
    }

    public void setROLENAME(String ROLENAME) {
        this.ROLENAME = ROLENAME;
    }

    public String getBUILTIN() {
        return BUILTIN;
    }

    public void setBUILTIN(String BUILTIN) {
        this.BUILTIN = BUILTIN;
    }
}
