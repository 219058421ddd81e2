/*
 * Adds OLDPASSWORD beside the inherited PASSWORD, so one request object carries both the old and
 * the new password.
 */
package cn.synenor.commons.bean;

/**
 * 用户信息修改参数
 */
public class Meta_UserInfoVO extends Meta_UserInfo {
    private String OLDPASSWORD;

    public String getOLDPASSWORD() {
        return OLDPASSWORD;
    }

    public void setOLDPASSWORD(String OLDPASSWORD) {
        this.OLDPASSWORD = OLDPASSWORD;
    }
}
