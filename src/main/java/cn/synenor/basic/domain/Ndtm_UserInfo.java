/*
 * Holds a user name and password pair that Ndtm_UserInfoMapper.updateUser writes; the class stores
 * both values exactly as given, with no checks.
 */
package cn.synenor.basic.domain;

/**
 * 密码系统用户（ndtmdb.NDTM_USER）
 */
public class Ndtm_UserInfo {
    private String USERNAME;
    private String USERPASS;

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getUSERPASS() {
        return USERPASS;
    }

    public void setUSERPASS(String USERPASS) {
        this.USERPASS = USERPASS;
    }
}
