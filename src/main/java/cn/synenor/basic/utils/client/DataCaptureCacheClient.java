/*
 * Feign client for the data capture service at the outside.datacapture-url property, used to push
 * one monitoring configuration so the capture side reloads it.
 */
package cn.synenor.basic.utils.client;

import cn.synenor.basic.domain.DataCaptureCacheMonconfDTO;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 数据采集缓存服务
 */
@FeignClient(name = "datacapture", url = "${outside.datacapture-url}")
public interface DataCaptureCacheClient {

    /**
     * The DTO is posted as JSON; the call returns nothing, so failure shows only as an exception.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/datacapture/cache/monconf/push")
    void monconfPush(@RequestBody DataCaptureCacheMonconfDTO dto);
}
