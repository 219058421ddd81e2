/*
 * Component that forwards a CMDB instance query to the Feign client, keeping the remote interface
 * out of service code.
 */
package cn.synenor.commons.utils;

import cn.synenor.commons.bean.MetaVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 查询CMDB中的数据库实例
 */
@Component
public class CmdbUtil {

    @Autowired
    private CmdbClient cmdbClient;

    /**
     * 按条件查询数据库实例，条件为null时不过滤；dbid、dbproduct等可传逗号分隔的多个值
     *
     * @param purpose 调用方用途，如 BASIC_AUTHORIZE
     */
    public List<MetaVO> getDbInfo(String dbid, String dbproduct, String dbname, String dbversion, String ip,
                                  String port, String data_center, String servicename, String purpose) {
        // Arguments pass in the same order; in the tests CmdbClient is a Mockito mock, which
        // yields an empty list unless stubbed.
        return cmdbClient.getDbInfo(dbid, dbproduct, dbname, dbversion, ip, port, data_center, servicename, purpose);
    }
}
