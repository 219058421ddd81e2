/*
 * Component that passes a department straight to the container cloud client so services can
 * register it as a tenant.
 */
package cn.synenor.basic.utils.client;

import cn.synenor.basic.domain.vo.DmpDepartmentVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 容器云平台
 */
@Component
public class LocalCloudUtil {

    @Autowired
    private CloudClient cloudClient;

    /**
     * 将部门作为容器云平台的租户创建或更名
     */
    public void manageDepartmentAsTenant(DmpDepartmentVO departmentVO) {
        // DepartmentEditTest captures this argument and expects the department's name and its new
        // DEPTID on it.
        cloudClient.manageDepartmentAsTenant(departmentVO);
    }
}
