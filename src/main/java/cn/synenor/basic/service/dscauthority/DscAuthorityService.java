/*
 * Replaces one level of data-security grants for a user or role. It maps the level to a size name,
 * deletes the existing grants of that size, then inserts the submitted grants of that size. The
 * schema comes from UserUtil.getSchema() and the table from PerfConfigManager.META_DSC_AUTH.
 */
package cn.synenor.basic.service.dscauthority;

import cn.synenor.basic.mapper.DscAuthorityMapper;
import cn.synenor.basic.utils.PerfConfigManager;
import cn.synenor.commons.bean.DscAuthorityVo;
import cn.synenor.commons.bean.DscInfo;
import cn.synenor.commons.utils.UserUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据安全授权
 */
@Service
public class DscAuthorityService {

    // 授权级别 1、2、3 对应的授权粒度
    private static final String[] AUTH_SIZES = {"DB", "SCHEMA", "TABLE"};

    @Autowired
    private DscAuthorityMapper dscAuthorityMapper;

    /**
     * 用该级别的授权替换用户或角色原有的该级别授权；未传入授权信息时保留原有授权
     *
     * @param type  1 为角色
     * @param level 授权级别 1 库级、2 模式级、3 表级
     */
    public void editUserOrRole(Integer userOrRoleId, Integer type, DscAuthorityVo dscAuthorityVo, String level) {
        if (dscAuthorityVo == null) {
            return;
        }
        String schema = UserUtil.getSchema();
        // Level "1" maps to "DB", "2" to "SCHEMA" and "3" to "TABLE". Any other value throws
        // NumberFormatException or ArrayIndexOutOfBoundsException before anything is deleted.
        String authSize = AUTH_SIZES[Integer.parseInt(level) - 1];
        dscAuthorityMapper.deleteByAuthSize(schema, PerfConfigManager.META_DSC_AUTH, userOrRoleId, type, authSize);
        // This check runs after the delete, so a vo with a null list clears that level and inserts
        // nothing.
        if (dscAuthorityVo.getDscInfoList() == null) {
            return;
        }
        // Only entries whose authSize equals this level are kept. With level "2", an entry sized
        // "TABLE" is dropped, so one vo can feed separate calls for each level.
        List<DscInfo> dscInfoList = dscAuthorityVo.getDscInfoList().stream()
                .filter(dscInfo -> authSize.equals(dscInfo.getAuthSize())).collect(Collectors.toList());
        // The insert is skipped when the filter leaves nothing, leaving the level empty after the
        // delete.
        if (!dscInfoList.isEmpty()) {
            dscAuthorityMapper.batchInsert(schema, PerfConfigManager.META_DSC_AUTH, userOrRoleId, type, authSize, dscInfoList);
        }
    }
}
