/*
 * Integration tests for creating and updating departments. Before each test user 2 belongs to
 * department 1 through a single global role and image code 1234 is accepted; the tests post
 * departments, read the resulting departments, roles, grants and data security rows back with SQL,
 * and verify the calls made to the mocked gateway and cloud clients.
 */
package cn.synenor.custom.basic;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import cn.synenor.basic.domain.vo.DmpDepartmentVO;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class DepartmentEditTest extends BasicTestSupport {

    private static final String ADD = "{\"deptname\":\"研发部\",\"VERTIFY\":\"1234\",\"dbLists\":[\"ORACLE@@1\",\"MYSQL@@2\"],\"hostLists\":[\"5\"],\"userLists\":[2]}";

    @Before
    public void userInGlobalDepartment() {
        // Empties the role, grant and data security tables; the base class rolls this back after
        // the test.
        for (String table : new String[]{"META_ROLE", "META_USER_ROLE", "META_DEPARTMENT_USER", "META_ROLE_AUTHO", "META_DSC_AUTH"}) {
            jdbc.update("DELETE FROM " + table);
        }
        // Keeps departments 1 and 2 and drops any others.
        jdbc.update("DELETE FROM META_DEPARTMENT WHERE DEPTID > 2");
        jdbc.update("INSERT INTO META_ROLE (ROLENAME, DEPTID, MANAGE, BUILTIN) VALUES ('全局运维', 1, 'N', 'N')");
        // LAST_INSERT_ID() is the id of the role just inserted, linking user 2 to it.
        jdbc.update("INSERT INTO META_USER_ROLE VALUES (2, LAST_INSERT_ID())");
        jdbc.update("INSERT INTO META_DEPARTMENT_USER VALUES (1, 2)");
        // Any other code gets Mockito's default false, which the image check turns into a refusal.
        when(gatewayClient.checkImageCode("1234")).thenReturn(true);
    }

    private String column(String sql, Object... args) {
        // Joins the single result column with commas; no rows give an empty string.
        return String.join(",", jdbc.queryForList(sql, String.class, args));
    }

    @Test
    public void addDepartment() throws Exception {
        call(post("/customBasic/dept"), USER, ADD);

        int deptid = jdbc.queryForObject("SELECT DEPTID FROM META_DEPARTMENT WHERE DEPTNAME = '研发部'", Integer.class);
        // The director role is named deptname plus the _部门主管 suffix and belongs to the new
        // department.
        int roleid = jdbc.queryForObject("SELECT ROLEID FROM META_ROLE WHERE ROLENAME = '研发部_部门主管' AND DEPTID = ?", Integer.class, deptid);
        // User 2's only role is now the director role; the link to the global role is gone.
        assertEquals(String.valueOf(roleid), column("SELECT ROLEID FROM META_USER_ROLE WHERE USERID = 2"));
        // Likewise user 2 now belongs only to the new department, no longer to department 1.
        assertEquals(String.valueOf(deptid), column("SELECT DEPTID FROM META_DEPARTMENT_USER WHERE USERID = 2"));
        // Role grants keep the request's strings, ORACLE@@1, MYSQL@@2 and host 5, sorted by type
        // and then descending text.
        assertEquals("ORACLE@@1,MYSQL@@2,5", column("SELECT AUTHO FROM META_ROLE_AUTHO WHERE ROLEID = ? ORDER BY AUTHOTYPE, AUTHO DESC", roleid));
        // Department grants store just the ids: 1 and 2 from the database entries, 5 from the
        // host.
        assertEquals("1,2,5", column("SELECT AUTHOID FROM META_DEPARTMENT_AUTHO WHERE DEPTID = ? ORDER BY AUTHOID", deptid));
        // One TYPE 1 data security row per database, DBID 1 and 2, for the director role.
        assertEquals("1,2", column("SELECT DBID FROM META_DSC_AUTH WHERE USERORROLEID = ? AND TYPE = 1 ORDER BY DBID", roleid));
        // Its config holds an end date five years from today; only the date prefix is compared.
        assertThat(column("SELECT AUTHCONFIG FROM META_DSC_AUTH WHERE USERORROLEID = ? AND DBID = 1", roleid),
                containsString("\"endtimeNormal\":\"" + LocalDate.now().plusYears(5)));
        // Cache eviction is requested once, for user 2 only, with a null schema.
        verify(gatewayClient).delEhCache(Collections.singletonList(2), null);

        // Repeating the same add hits the name check.
        assertEquals("部门名称已经存在，请更换名称", refusal(post("/customBasic/dept"), USER, ADD));
        // Name and code both change, so the only reason left to refuse is the image check.
        assertThat(refusal(post("/customBasic/dept"), USER, ADD.replace("研发部", "测试部").replace("1234", "9999")), containsString("验证码"));
    }

    @Test
    public void containerCloudDepartmentBecomesTenant() throws Exception {
        // The user's producttype carries CONTAINERCLOUD; the body has no user or resource lists.
        call(post("/customBasic/dept"), USER.replace("BASIC,SQLEXECUTE", "BASIC,CONTAINERCLOUD"),
                "{\"deptname\":\"云部门\",\"VERTIFY\":\"1234\",\"departmentVO\":{}}");
        ArgumentCaptor<DmpDepartmentVO> tenant = ArgumentCaptor.forClass(DmpDepartmentVO.class);
        // verify expects exactly one tenant call; the captor keeps its argument.
        verify(cloudClient).manageDepartmentAsTenant(tenant.capture());
        assertEquals("云部门", tenant.getValue().getName());
        assertEquals(jdbc.queryForObject("SELECT DEPTID FROM META_DEPARTMENT WHERE DEPTNAME = '云部门'", Integer.class), tenant.getValue().getId());
    }

    @Test
    public void updateDepartment() throws Exception {
        call(post("/customBasic/dept"), USER, ADD);
        int deptid = jdbc.queryForObject("SELECT DEPTID FROM META_DEPARTMENT WHERE DEPTNAME = '研发部'", Integer.class);
        // A second, ordinary role in the department, given both databases next.
        jdbc.update("INSERT INTO META_ROLE (ROLENAME, DEPTID, MANAGE, BUILTIN) VALUES ('开发', ?, 'N', 'N')", deptid);
        // Both rows use the same LAST_INSERT_ID(), the ordinary role's id.
        jdbc.update("INSERT INTO META_ROLE_AUTHO VALUES (LAST_INSERT_ID(), 'DB', '1', 'ORACLE@@1'), (LAST_INSERT_ID(), 'DB', '2', 'MYSQL@@2')");

        // Renames the department and narrows it to ORACLE@@1; no VERTIFY is sent.
        call(put("/customBasic/dept"), USER, "{\"deptid\":" + deptid + ",\"deptname\":\"研发二部\",\"dbLists\":[\"ORACLE@@1\"],\"hostLists\":[\"5\"],\"userLists\":[2]}");

        // The director role is renamed with the department and keeps its DEPTID.
        int roleid = jdbc.queryForObject("SELECT ROLEID FROM META_ROLE WHERE ROLENAME = '研发二部_部门主管' AND DEPTID = ?", Integer.class, deptid);
        assertEquals("ORACLE@@1", column("SELECT AUTHO FROM META_DEPARTMENT_AUTHO WHERE DEPTID = ? AND AUTHOTYPE = 'DB'", deptid));
        // Both roles in the department now hold only ORACLE@@1: dropping MYSQL@@2 from the
        // department also dropped it from the ordinary role.
        assertEquals("ORACLE@@1,ORACLE@@1", column("SELECT a.AUTHO FROM META_ROLE_AUTHO a JOIN META_ROLE r ON r.ROLEID = a.ROLEID"
                + " WHERE r.DEPTID = ? AND a.AUTHOTYPE = 'DB'", deptid));
        // The director's data security rows shrink to DBID 1.
        assertEquals("1", column("SELECT DBID FROM META_DSC_AUTH WHERE USERORROLEID = ? AND TYPE = 1", roleid));
        // User 2 is still the only holder of the director role.
        assertEquals(Arrays.asList(2), jdbc.queryForList("SELECT USERID FROM META_USER_ROLE WHERE ROLEID = ?", Integer.class, roleid));

        // A department inserted directly, with no director role.
        jdbc.update("INSERT INTO META_DEPARTMENT (DEPTNAME) VALUES ('无主管部')");
        // Updating it is refused because its director role is missing.
        assertEquals("部门管理员角色不存在，请联系管理员！", refusal(put("/customBasic/dept"), USER,
                "{\"deptid\":" + jdbc.queryForObject("SELECT LAST_INSERT_ID()", Integer.class) + ",\"deptname\":\"无主管部\"}"));
    }
}
