/*
 * Holds a list of per-database grants as one object; the grant level is read from each entry, not
 * from this wrapper.
 */
package cn.synenor.commons.bean;

import java.util.List;

/**
 * 数据安全授权，按authSize（DB 库级、SCHEMA 模式级、TABLE 表级）区分级别
 */
public class DscAuthorityVo {
    private List<DscInfo> dscInfoList;

    public List<DscInfo> getDscInfoList() {
        return dscInfoList;
    }

    public void setDscInfoList(List<DscInfo> dscInfoList) {
        this.dscInfoList = dscInfoList;
    }
}
