/*
 * Creates roles and builds their authority and review rows. addRoleService inserts the role, reads
 * the generated roleid back from the same object, turns dbLists (type "DB") and hostLists (type
 * "HOST") into META_ROLE_AUTHO rows and inserts them in one batch. insertExamine writes one review
 * row for each map entry. Both methods use UserUtil.getSchema() for the schema, whether taken
 * directly or passed in.
 */
package cn.synenor.basic.service.usercenter;

import cn.synenor.basic.domain.META_ROLE_AUTHO;
import cn.synenor.basic.domain.vo.Meta_RoleInfoVO;
import cn.synenor.basic.mapper.MetaRoleAuthoMapper;
import cn.synenor.basic.mapper.MetaRoleExamineAuthMapper;
import cn.synenor.basic.mapper.Meta_RoleMapper;
import cn.synenor.basic.utils.BasicCommonUtil;
import cn.synenor.basic.utils.PerfConfigManager;
import cn.synenor.commons.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 角色
 */
@Service
public class RoleInfoService {

    @Autowired
    private Meta_RoleMapper meta_roleMapper;

    @Autowired
    private MetaRoleAuthoMapper metaRoleAuthoMapper;

    @Autowired
    private MetaRoleExamineAuthMapper metaRoleExamineAuthMapper;

    /**
     * 新增角色（非内置）及其数据库和主机权限
     *
     * @return 角色id
     */
    public Integer addRoleService(Meta_RoleInfoVO roleInfoVO) {
        String schema = UserUtil.getSchema();
        meta_roleMapper.insertRole(roleInfoVO, schema, PerfConfigManager.META_ROLE);
        // Must be read after insertRole, which fills roleid; reading it earlier would leave ROLEID
        // null in every authority row.
        Integer roleid = roleInfoVO.getRoleid();
        List<META_ROLE_AUTHO> list = new ArrayList<>();
        // DB rows are added before HOST rows, so the batch keeps that order.
        arrayToDbList(roleInfoVO.getDbLists(), list, "DB", roleid);
        arrayToList(roleInfoVO.getHostLists(), list, "HOST", roleid);
        // Skips the batch insert when both arrays are null or empty.
        if (list.size() > 0) {
            metaRoleAuthoMapper.addAuthos(list, schema, PerfConfigManager.META_ROLE_AUTHO);
        }
        return roleid;
    }

    /**
     * 数据库权限（"<dbproduct>@@<dbid>"）转为角色权限，AUTHOID 为 dbid
     */
    public void arrayToDbList(String[] authos, List<META_ROLE_AUTHO> list, String type, Integer roleid) {
        if (authos == null) {
            return;
        }
        for (String autho : authos) {
            // Each entry becomes one row; "P@@5" gives AUTHOID "5" and AUTHO "P@@5".
            list.add(new META_ROLE_AUTHO(roleid, type, BasicCommonUtil.getAuthoId(autho), autho));
        }
    }

    /**
     * 其他权限（id）转为角色权限
     */
    public void arrayToList(String[] authos, List<META_ROLE_AUTHO> list, String type, Integer roleid) {
        // Reuses the database conversion, since getAuthoId leaves an entry without "@@" as it is.
        arrayToDbList(authos, list, type, roleid);
    }

    /**
     * 插入角色的审核权限：权限标识 -> 审核人
     */
    public void insertExamine(Map<String, String> examineMap, String schema, Integer roleid, String type) {
        // A null map inserts nothing, and so does an empty one.
        if (examineMap == null) {
            return;
        }
        // One insert per entry, in the map's iteration order. The table name is given as a literal
        // here, not taken from PerfConfigManager.
        examineMap.forEach((autho, examiner) -> metaRoleExamineAuthMapper.insertExamine(roleid, type, autho, examiner,
                schema, "META_ROLE_EXAMINE_AUTH"));
    }
}
