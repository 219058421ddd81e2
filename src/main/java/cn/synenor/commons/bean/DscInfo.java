/*
 * One data security grant for a database instance: its id and product, the grant level and a
 * configuration string.
 */
package cn.synenor.commons.bean;

/**
 * 数据安全授权信息（META_DSC_AUTH）
 */
public class DscInfo {
    private Integer dbid;
    private String dbproduct;
    private String authSize;
    /**
     * Free-form text; for a new department director role the tests find an endtimeNormal value
     * five years after the creation date in it.
     */
    private String authConfig;

    public Integer getDbid() {
        return dbid;
    }

    public void setDbid(Integer dbid) {
        this.dbid = dbid;
    }

    public String getDbproduct() {
        return dbproduct;
    }

    public void setDbproduct(String dbproduct) {
        this.dbproduct = dbproduct;
    }

    public String getAuthSize() {
        return authSize;
    }

    public void setAuthSize(String authSize) {
        this.authSize = authSize;
    }

    public String getAuthConfig() {
        return authConfig;
    }

    public void setAuthConfig(String authConfig) {
        this.authConfig = authConfig;
    }
}
