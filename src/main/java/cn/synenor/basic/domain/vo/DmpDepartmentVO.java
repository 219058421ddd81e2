/*
 * Tenant id and name, held in Department.departmentVO; both fields are boxed and stay null until
 * set.
 */
package cn.synenor.basic.domain.vo;

/**
 * 容器云平台的租户（部门）
 */
public class DmpDepartmentVO {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
