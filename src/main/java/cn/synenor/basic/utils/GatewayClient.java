/*
 * Feign client for the gateway service, whose base URL comes from the outside.gateway-url
 * property; it asks the gateway to drop cached entries for given users and to check an image
 * verification code.
 */
package cn.synenor.basic.utils;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 网关服务
 */
@FeignClient(name = "gateway", url = "${outside.gateway-url}")
public interface GatewayClient {

    /**
     * Posts the user ids as the JSON body; schema is an optional query parameter, and the
     * department tests expect null for it.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/gateway/ehcache/delete")
    void delEhCache(@RequestBody List<Integer> userids, @RequestParam(value = "schema", required = false) String schema);

    /**
     * The code is an optional query parameter and the reply is a Boolean that callers must not
     * assume is non-null.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/gateway/imageCode/check")
    Boolean checkImageCode(@RequestParam(value = "code", required = false) String code);
}
