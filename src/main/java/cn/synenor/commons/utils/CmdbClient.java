/*
 * Feign client for the CMDB service at the outside.cmdb-url property, with a single GET that lists
 * database instances matching optional filters.
 */
package cn.synenor.commons.utils;

import cn.synenor.commons.bean.MetaVO;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * CMDB服务
 */
@FeignClient(name = "cmdb", url = "${outside.cmdb-url}")
public interface CmdbClient {

    /**
     * All nine filters are optional query parameters typed as strings, including dbid and port; a
     * null argument is left out of the request, and the JSON array reply is mapped to MetaVO
     * objects.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/cmdb/dbInfo")
    List<MetaVO> getDbInfo(@RequestParam(value = "dbid", required = false) String dbid,
                           @RequestParam(value = "dbproduct", required = false) String dbproduct,
                           @RequestParam(value = "dbname", required = false) String dbname,
                           @RequestParam(value = "dbversion", required = false) String dbversion,
                           @RequestParam(value = "ip", required = false) String ip,
                           @RequestParam(value = "port", required = false) String port,
                           @RequestParam(value = "data_center", required = false) String data_center,
                           @RequestParam(value = "servicename", required = false) String servicename,
                           @RequestParam(value = "purpose", required = false) String purpose);
}
