/*
 * Converts department authorities between database rows and string forms. getDeptAuthoMap reads
 * rows into a caller-supplied map, the two combine methods append META_DEPT_AUTHO rows built from
 * authority strings, and getIdList extracts bare ids. Id extraction goes through
 * BasicCommonUtil.getAuthoId, which keeps the part after "@@" or else the whole string.
 */
package cn.synenor.basic.service.usercenter;

import cn.synenor.basic.domain.META_DEPT_AUTHO;
import cn.synenor.basic.mapper.DepartmentAuthoMapper;
import cn.synenor.basic.utils.BasicCommonUtil;
import cn.synenor.basic.utils.PerfConfigManager;
import cn.synenor.commons.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 部门权限
 */
@Service
public class DepartmentService {

    @Autowired
    private DepartmentAuthoMapper departmentAuthoMapper;

    /**
     * 将部门该类型的权限放入map：数据库权限的key为 "<dbproduct>@@<dbid>"，不按产品区分的实例为 "GEN@@<dbid>"
     */
    public void getDeptAuthoMap(Integer deptid, String type, Map<String, String> authoMap) {
        // The schema comes from UserUtil.getSchema() and the table is fixed to
        // PerfConfigManager.META_DEPARTMENT_AUTHO.
        List<META_DEPT_AUTHO> authos = departmentAuthoMapper.queryAuthosByDeptid(deptid, type, UserUtil.getSchema(),
                PerfConfigManager.META_DEPARTMENT_AUTHO);
        for (META_DEPT_AUTHO autho : authos) {
            String key = autho.getAUTHO();
            // split("@@")[0] is the whole AUTHO when it has no "@@". A DB row whose product part
            // is not in DBINST_LIST is rekeyed, so AUTHO "P@@5" with AUTHOID "5" gets key "GEN@@5"
            // when P is not listed.
            if ("DB".equals(type) && !PerfConfigManager.DBINST_LIST.contains(key.split("@@")[0])) {
                key = "GEN@@" + autho.getAUTHOID();
            }
            // The value stays the original AUTHO. put overwrites, so of two rows with the same key
            // the later one wins, and existing map entries are kept unless overwritten.
            authoMap.put(key, autho.getAUTHO());
        }
    }

    /**
     * 数据库权限（"<dbproduct>@@<dbid>"）转为部门权限，AUTHOID 为 dbid
     */
    public void combineDbAuthoList(List<String> authos, List<META_DEPT_AUTHO> resultList, String type, Integer deptid) {
        // A null list adds nothing. resultList is appended to, never cleared.
        if (authos == null) {
            return;
        }
        for (String autho : authos) {
            resultList.add(new META_DEPT_AUTHO(deptid, type, BasicCommonUtil.getAuthoId(autho), autho));
        }
    }

    /**
     * 其他权限（id）转为部门权限
     */
    public void combineAuthoList(List<String> authos, List<META_DEPT_AUTHO> resultList, String type, Integer deptid) {
        // Uses the same conversion as for databases, because getAuthoId returns a plain id
        // unchanged: "17" gives AUTHOID "17".
        combineDbAuthoList(authos, resultList, type, deptid);
    }

    /**
     * 权限的id列表
     */
    public List<String> getIdList(List<String> authos) {
        List<String> ids = new ArrayList<>();
        if (authos != null) {
            // Null input yields an empty list. Output keeps input order, and "P@@5" contributes
            // "5".
            authos.forEach(autho -> ids.add(BasicCommonUtil.getAuthoId(autho)));
        }
        return ids;
    }
}
