/*
 * Current user as parsed from the userinfo JSON: id, name, schema, product types and database
 * types.
 */
package cn.synenor.commons.bean;

/**
 * 当前登录用户（网关在请求头userinfo中传入）
 */
public class UserInfo {
    private Integer userid;
    private String name;
    /**
     * UserUtil.getSchema substitutes a default when this is null or blank.
     */
    private String schema;
    /**
     * Comma-separated tokens such as BASIC,SQLEXECUTE; with CONTAINERCLOUD present, creating a
     * department also registers it as a cloud tenant.
     */
    private String producttype;
    private String dbtypes;

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getDbtypes() {
        return dbtypes;
    }

    public void setDbtypes(String dbtypes) {
        this.dbtypes = dbtypes;
    }
}
