/*
 * A function resource row that Meta_RoleMapper.getTypeResource and getResourceList return as
 * lists. The types filter given to getResourceList is a string set, such as the one
 * BasicCommonUtil.getCustTypes builds. Every field is a boxed value that stays null until it is
 * set.
 */
package cn.synenor.basic.domain;

/**
 * 功能资源
 */
public class Meta_Resource {
    private Integer RESOURCEID;
    private String NAME;
    private String TYPE;
    private Integer PARENTID;
    private Integer CHECKED;

    public Integer getRESOURCEID() {
        return RESOURCEID;
    }

    public void setRESOURCEID(Integer RESOURCEID) {
        this.RESOURCEID = RESOURCEID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public Integer getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(Integer PARENTID) {
        this.PARENTID = PARENTID;
    }

    public Integer getCHECKED() {
        return CHECKED;
    }

    public void setCHECKED(Integer CHECKED) {
        this.CHECKED = CHECKED;
    }
}
