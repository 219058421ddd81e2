/*
 * Tests the password verify and reset endpoints, which call reaches with no user. verifies posts
 * credentials and expects the reply body to be exactly true or false. reset sends a PUT and
 * returns the refusal text.
 */
package cn.synenor.custom.basic;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import cn.synenor.commons.utils.CommonUtil;

import org.junit.Test;

public class PasswordTest extends BasicTestSupport {

    private static final String VERIFY = "/customBasic/userPasswd/verify";
    private static final String RESET = "/customBasic/userPasswd/reset";

    private void verifies(String user, String password, String answer) throws Exception {
        call(post(VERIFY), null, "{\"userName\":\"" + user + "\",\"password\":\"" + password + "\"}").andExpect(content().string(answer));
    }

    private String reset(String user, String oldpassword, String password) {
        return refusal(put(RESET), null, "{\"userName\":\"" + user + "\",\"oldpassword\":\"" + oldpassword + "\",\"password\":\"" + password + "\"}");
    }

    @Test
    public void verifyAndReset() throws Exception {
        // admin must start each test with Admin@123, which verifyAndReset changes. An unknown name
        // gives false rather than an error.
        verifies("admin", "Admin@123", "true");
        verifies("admin", "Admin@124", "false");
        verifies("nobody", "Admin@123", "false");

        call(put(RESET), null, "{\"userName\":\"admin\",\"oldpassword\":\"Admin@123\",\"password\":\"NewPass@1\"}")
                .andExpect(content().string("修改成功"));
        verifies("admin", "NewPass@1", "true");
        verifies("admin", "Admin@123", "false");
        // After a reset, the stored password in META_USER and USERPASS in ndtmdb.NDTM_USER must be
        // identical.
        assertEquals(jdbc.queryForObject("SELECT PASSWORD FROM META_USER WHERE NAME = 'admin'", String.class),
                jdbc.queryForObject("SELECT USERPASS FROM ndtmdb.NDTM_USER WHERE USERNAME = 'admin'", String.class));
    }

    @Test
    public void resetRefusals() {
        // operator01 gets a password in the form made by CommonUtil.encryptUserPwd, so the
        // old-password check passes and the fourth reset reaches the user-name rule.
        jdbc.update("INSERT INTO META_USER (NAME, PASSWORD) VALUES ('operator01', ?)", CommonUtil.encryptUserPwd("Oper@2024", null));
        assertEquals("原密码输入有误，修改用户信息失败!", reset("admin", "Admin@124", "NewPass@1"));
        // New@1 has five characters, under the eight-character minimum.
        assertEquals("新密码不得低于八位！", reset("admin", "Admin@123", "New@1"));
        assertEquals("新密码不能与原密码一致!", reset("admin", "Admin@123", "Admin@123"));
        assertEquals("密码不能和用户名一致!", reset("operator01", "Oper@2024", "operator01"));
        // The body lacks oldpassword, which gives the missing-parameter refusal.
        assertEquals("缺少必要参数！", refusal(put(RESET), null, "{\"userName\":\"admin\",\"password\":\"NewPass@1\"}"));
        assertEquals("未查询到当前用户信息！", reset("nobody", "Admin@123", "NewPass@1"));
    }
}
