/*
 * Bean for the system configuration row: an SMTP password, two count bounds, an operation IP, a
 * host monitoring setting and two SQL thresholds.
 */
package cn.synenor.commons.bean;

/**
 * 系统配置（META_CONFIG）
 */
public class Meta_Config {
    private String SMTPPASSWORD;
    /**
     * Integer wrapper, so an unset bound reads as null rather than 0; callers must check before
     * unboxing.
     */
    private Integer MAXNUM;
    private Integer MINNUM;
    private String OPERATIONIP;
    /**
     * Shares its name with PerfConfigManager.HOST_MONITOR, whose value is the service type HOST.
     */
    private String HOST_MONITOR;
    /**
     * Limits on execution count and average elapsed time; like the bounds above they are wrappers
     * and may be null.
     */
    private Integer THRESHOLD_EXECTIONS;
    private Integer THRESHOLD_AVG_ELAPSED_TIME;

    public String getSMTPPASSWORD() {
        return SMTPPASSWORD;
    }

    public void setSMTPPASSWORD(String SMTPPASSWORD) {
        this.SMTPPASSWORD = SMTPPASSWORD;
    }

    public Integer getMAXNUM() {
        return MAXNUM;
    }

    public void setMAXNUM(Integer MAXNUM) {
        this.MAXNUM = MAXNUM;
    }

    public Integer getMINNUM() {
        return MINNUM;
    }

    public void setMINNUM(Integer MINNUM) {
        this.MINNUM = MINNUM;
    }

    public String getOPERATIONIP() {
        return OPERATIONIP;
    }

    public void setOPERATIONIP(String OPERATIONIP) {
        this.OPERATIONIP = OPERATIONIP;
    }

    public String getHOST_MONITOR() {
        return HOST_MONITOR;
    }

    public void setHOST_MONITOR(String HOST_MONITOR) {
        this.HOST_MONITOR = HOST_MONITOR;
    }

    public Integer getTHRESHOLD_EXECTIONS() {
        return THRESHOLD_EXECTIONS;
    }

    public void setTHRESHOLD_EXECTIONS(Integer THRESHOLD_EXECTIONS) {
        this.THRESHOLD_EXECTIONS = THRESHOLD_EXECTIONS;
    }

    public Integer getTHRESHOLD_AVG_ELAPSED_TIME() {
        return THRESHOLD_AVG_ELAPSED_TIME;
    }

    public void setTHRESHOLD_AVG_ELAPSED_TIME(Integer THRESHOLD_AVG_ELAPSED_TIME) {
        this.THRESHOLD_AVG_ELAPSED_TIME = THRESHOLD_AVG_ELAPSED_TIME;
    }
}
