/*
 * Thin component that forwards a monitoring configuration to the data capture client, so services
 * inject it instead of the Feign interface.
 */
package cn.synenor.basic.utils.client;

import cn.synenor.basic.domain.DataCaptureCacheMonconfDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 通知数据采集缓存
 */
@Component
public class DataCaptureCacheUtil {

    @Autowired
    private DataCaptureCacheClient dataCaptureCacheClient;

    /**
     * 通知采集端缓存重新加载该采集配置
     */
    public void monconfPush(DataCaptureCacheMonconfDTO dto) {
        // Any exception from the remote call reaches the caller.
        dataCaptureCacheClient.monconfPush(dto);
    }
}
