package cn.synenor.commons.bean;

/**
 * 用户信息修改参数
 */
public class Meta_UserInfoVO {
    private Integer USERID;
    private String NAME;
    private String OLDPASSWORD;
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

    public String getOLDPASSWORD() {
        return OLDPASSWORD;
    }

    public void setOLDPASSWORD(String OLDPASSWORD) {
        this.OLDPASSWORD = OLDPASSWORD;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }
}
