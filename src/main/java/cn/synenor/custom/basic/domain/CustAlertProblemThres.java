/*
 * Extends the commons CustAlertProblemThres bean with a health baseline and its level, both held
 * as strings; the controller receives this subtype in request bodies when adding or updating a
 * problem item.
 */
package cn.synenor.custom.basic.domain;

/**
 * @FileName CustAlertProblemThres.java
 */
public class CustAlertProblemThres extends cn.synenor.commons.bean.CustAlertProblemThres {
    // 健康度的基线和基线的等级
    private String HEALTH_BASELINE;
    private String HEALTH_BASELINE_LEVEL;

    public String getHEALTH_BASELINE() {
        return HEALTH_BASELINE;
    }

    public void setHEALTH_BASELINE(String HEALTH_BASELINE) {
        this.HEALTH_BASELINE = HEALTH_BASELINE;
    }

    public String getHEALTH_BASELINE_LEVEL() {
        return HEALTH_BASELINE_LEVEL;
    }

    public void setHEALTH_BASELINE_LEVEL(String HEALTH_BASELINE_LEVEL) {
        this.HEALTH_BASELINE_LEVEL = HEALTH_BASELINE_LEVEL;
    }
}
