/*
 * Database instance record returned by the CMDB query, carrying four of the attributes that query
 * can filter on.
 */
package cn.synenor.commons.bean;

/**
 * CMDB中的数据库实例
 */
public class MetaVO {
    /**
     * Integer here, while the CMDB query takes dbid as a String filter, so callers convert when
     * passing it back.
     */
    private Integer dbid;
    private String dbproduct;
    private String dbname;
    private String data_center;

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

    public String getData_center() {
        return data_center;
    }

    public void setData_center(String data_center) {
        this.data_center = data_center;
    }
}
