/*
 * Extends DBAuthoMetaVO with a data_center string; the controller's getDBAutho endpoint returns
 * lists of this type.
 */
package cn.synenor.custom.basic.domain;

import cn.synenor.basic.domain.vo.DBAuthoMetaVO;

public class DBAuthoMetaAddVO extends DBAuthoMetaVO {

    private String data_center;

    public String getData_center() {
        return data_center;
    }

    public void setData_center(String data_center) {
        this.data_center = data_center;
    }

    @Override
    public String toString() {
        // Prints data_center first, then appends the parent's own toString after the closing
        // brace.
        return "DBAuthoMetaAddVO{" +
                "data_center='" + data_center + '\'' +
                "} " + super.toString();
    }
}
