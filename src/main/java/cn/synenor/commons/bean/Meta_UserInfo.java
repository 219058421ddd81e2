/*
 * Bean for a user row: numeric id, name and password.
 */
package cn.synenor.commons.bean;

/**
 * 用户（META_USER）
 */
public class Meta_UserInfo {
    private Integer USERID;
    private String NAME;
    /**
     * Plain String; CommonUtil.encryptUserPwd returns the BCrypt hash form of a password as text.
     */
    private String PASSWORD;

    public Integer getUSERID() {
        return USERID;
    }

    public void setUSERID(Integer USERID) {
        this.USERID = USERID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }
}
