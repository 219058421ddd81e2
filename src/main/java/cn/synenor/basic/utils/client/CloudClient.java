/*
 * Feign client for the container cloud platform at the outside.cloud-url property, with a single
 * call that hands a department over as a tenant.
 */
package cn.synenor.basic.utils.client;

import cn.synenor.basic.domain.vo.DmpDepartmentVO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 容器云平台服务
 */
@FeignClient(name = "cloud", url = "${outside.cloud-url}")
public interface CloudClient {

    /**
     * The department object is sent as the JSON body and nothing is returned.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/cloud/tenant")
    void manageDepartmentAsTenant(@RequestBody DmpDepartmentVO departmentVO);
}
