/*
 * One authority granted to a department: the department id, the authority type, the id part and
 * the full authority string. DepartmentService builds these with the four-argument constructor,
 * taking AUTHOID from AUTHO through BasicCommonUtil.getAuthoId. DepartmentAuthoMapper inserts them
 * in bulk and reads them back by department and type.
 */
package cn.synenor.basic.domain;

/**
 * 部门权限（META_DEPARTMENT_AUTHO）
 */
public class META_DEPT_AUTHO {
    private Integer DEPTID;
    private String AUTHOTYPE;
    private String AUTHOID;
    private String AUTHO;

    /**
     * Lets a row be created empty and then filled through the setters.
     */
    public META_DEPT_AUTHO() {
    }

    public META_DEPT_AUTHO(Integer DEPTID, String AUTHOTYPE, String AUTHOID, String AUTHO) {
        this.DEPTID = DEPTID;
        this.AUTHOTYPE = AUTHOTYPE;
        this.AUTHOID = AUTHOID;
        this.AUTHO = AUTHO;
    }

    public Integer getDEPTID() {
        return DEPTID;
    }

    public void setDEPTID(Integer DEPTID) {
        this.DEPTID = DEPTID;
    }

    public String getAUTHOTYPE() {
        return AUTHOTYPE;
    }

    public void setAUTHOTYPE(String AUTHOTYPE) {
        this.AUTHOTYPE = AUTHOTYPE;
    }

    public String getAUTHOID() {
        return AUTHOID;
    }

    public void setAUTHOID(String AUTHOID) {
        this.AUTHOID = AUTHOID;
    }

    public String getAUTHO() {
        return AUTHO;
    }

    public void setAUTHO(String AUTHO) {
        this.AUTHO = AUTHO;
    }
}
