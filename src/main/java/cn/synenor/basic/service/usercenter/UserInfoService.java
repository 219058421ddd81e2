/*
 * Looks up a user by name in the current schema and records that schema on the returned UserInfo.
 */
package cn.synenor.basic.service.usercenter;

import cn.synenor.basic.mapper.Meta_UserInfoMapper;
import cn.synenor.basic.utils.PerfConfigManager;
import cn.synenor.commons.bean.UserInfo;
import cn.synenor.commons.utils.UserUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户
 */
@Service
public class UserInfoService {

    @Autowired
    private Meta_UserInfoMapper meta_userInfoMapper;

    /**
     * 当前schema中该用户名的用户，不存在时为null
     */
    public UserInfo getUsersByName(String name) {
        // Fetched once, so the query and the stored schema use the same value.
        String schema = UserUtil.getSchema();
        UserInfo userInfo = meta_userInfoMapper.getUserByName(name, schema, PerfConfigManager.META_USER);
        // The schema is set only on a found user. A missing name returns null, which callers must
        // check before use.
        if (userInfo != null) {
            userInfo.setSchema(schema);
        }
        return userInfo;
    }
}
