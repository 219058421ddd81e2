/*
 * Pairs one database instance's id, product and name with an authority value. dbproduct and dbid
 * match the two parts that getAuthoId and getDeptAuthoMap split on "@@".
 */
package cn.synenor.basic.domain.vo;

/**
 * 数据库实例及其权限
 */
public class DBAuthoMetaVO {
    private Integer dbid;
    private String dbproduct;
    private String dbname;
    private String autho;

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

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }

    public String getAutho() {
        return autho;
    }

    public void setAutho(String autho) {
        this.autho = autho;
    }
}
