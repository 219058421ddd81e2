/*
 * Builds a template's configuration map. The map holds one entry, "alert_cfg": the template's
 * alert items, read from PerfConfigManager.META_PROBLEM_THRES in the current schema.
 */
package cn.synenor.basic.service.usercenter;

import cn.synenor.basic.mapper.CustProblemMapper;
import cn.synenor.basic.utils.PerfConfigManager;
import cn.synenor.commons.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 监控模板
 */
@Service
public class TemplateService {

    @Autowired
    private CustProblemMapper custProblemMapper;

    /**
     * 模板的配置，alert_cfg 为模板的告警项
     *
     * @param dbid 实例id，-1 表示模板本身的配置（DBID为0的项）
     */
    public Map<String, Object> templateConfig(Integer templateid, String servicetype, String targettype, Integer dbid) {
        Map<String, Object> result = new HashMap<>();
        // -1 is translated to 0 before the query, so templateid 7 with dbid -1 reads the items
        // stored with dbid 0; any other dbid is passed through unchanged.
        result.put("alert_cfg", custProblemMapper.queryAlertByTemplate(UserUtil.getSchema(), PerfConfigManager.META_PROBLEM_THRES,
                templateid, servicetype, targettype, dbid == -1 ? 0 : dbid));
        return result;
    }
}
