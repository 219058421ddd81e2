/*
 * Bean for one threshold row: item name and category, an alert-or-problem flag, two threshold
 * values with their comparison modes, a unit, template, send way, database id and first
 * configuration time. The tests post JSON keys spelled like these upper-case fields, and the
 * service rules they check (unique names, required VALUE_A, state items without thresholds) are
 * noted on the fields below.
 */
package cn.synenor.commons.bean;

import java.util.Date;

/**
 * 告警项/问题项阈值配置（META_PROBLEM_THRES）
 */
public class CustAlertProblemThres {
    /**
     * Generated key; the tests read it back from the table after an add and send it to identify
     * the item on update.
     */
    private Integer PROBLEM_ITEM_ID;
    private String PROBLEM_ITEM_NAME;
    /**
     * The tests send DB here and put the database product, ORACLE, in PROBLEM_ITEM_TYPE; an update
     * that leaves this out is refused for missing parameters.
     */
    private String PROBLEM_TYPE;
    private String PROBLEM_ITEM_TYPE;
    /**
     * ALERT or PROBLEM in the tests; names must be unique across both, and a clash is refused with
     * a message naming an alert item or a problem item according to this flag.
     */
    private String PROBLEM_ALERT;
    private Integer TEMPLATEID;
    /**
     * With the unit STATE an item is stored with VALUE_A, VALUE_AMODE and VALUE_B all null even
     * when they were sent.
     */
    private String UNIT;
    /**
     * Kept as text, for example "80"; an add without it is refused with a message that the normal
     * value must be filled in.
     */
    private String VALUE_A;
    /**
     * Comparison operator for VALUE_A, such as ">" in the tests.
     */
    private String VALUE_AMODE;
    private String VALUE_B;
    private String VALUE_BMODE;
    private String SENDWAY;
    /**
     * The alert configuration list reports 0 here for an item added without a database id.
     */
    private Integer DBID;
    private Date FIRSTCONFIGTIME;

    public Integer getPROBLEM_ITEM_ID() {
        return PROBLEM_ITEM_ID;
    }

    public void setPROBLEM_ITEM_ID(Integer PROBLEM_ITEM_ID) {
        this.PROBLEM_ITEM_ID = PROBLEM_ITEM_ID;
    }

    public String getPROBLEM_ITEM_NAME() {
        return PROBLEM_ITEM_NAME;
    }

    public void setPROBLEM_ITEM_NAME(String PROBLEM_ITEM_NAME) {
        this.PROBLEM_ITEM_NAME = PROBLEM_ITEM_NAME;
    }

    public String getPROBLEM_TYPE() {
        return PROBLEM_TYPE;
    }

    public void setPROBLEM_TYPE(String PROBLEM_TYPE) {
        this.PROBLEM_TYPE = PROBLEM_TYPE;
    }

    public String getPROBLEM_ITEM_TYPE() {
        return PROBLEM_ITEM_TYPE;
    }

    public void setPROBLEM_ITEM_TYPE(String PROBLEM_ITEM_TYPE) {
        this.PROBLEM_ITEM_TYPE = PROBLEM_ITEM_TYPE;
    }

    public String getPROBLEM_ALERT() {
        return PROBLEM_ALERT;
    }

    public void setPROBLEM_ALERT(String PROBLEM_ALERT) {
        this.PROBLEM_ALERT = PROBLEM_ALERT;
    }

    public Integer getTEMPLATEID() {
        return TEMPLATEID;
    }

    public void setTEMPLATEID(Integer TEMPLATEID) {
        this.TEMPLATEID = TEMPLATEID;
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getVALUE_A() {
        return VALUE_A;
    }

    public void setVALUE_A(String VALUE_A) {
        this.VALUE_A = VALUE_A;
    }

    public String getVALUE_AMODE() {
        return VALUE_AMODE;
    }

    public void setVALUE_AMODE(String VALUE_AMODE) {
        this.VALUE_AMODE = VALUE_AMODE;
    }

    public String getVALUE_B() {
        return VALUE_B;
    }

    public void setVALUE_B(String VALUE_B) {
        this.VALUE_B = VALUE_B;
    }

    public String getVALUE_BMODE() {
        return VALUE_BMODE;
    }

    public void setVALUE_BMODE(String VALUE_BMODE) {
        this.VALUE_BMODE = VALUE_BMODE;
    }

    public String getSENDWAY() {
        return SENDWAY;
    }

    public void setSENDWAY(String SENDWAY) {
        this.SENDWAY = SENDWAY;
    }

    public Integer getDBID() {
        return DBID;
    }

    public void setDBID(Integer DBID) {
        this.DBID = DBID;
    }

    public Date getFIRSTCONFIGTIME() {
        return FIRSTCONFIGTIME;
    }

    public void setFIRSTCONFIGTIME(Date FIRSTCONFIGTIME) {
        this.FIRSTCONFIGTIME = FIRSTCONFIGTIME;
    }
}
