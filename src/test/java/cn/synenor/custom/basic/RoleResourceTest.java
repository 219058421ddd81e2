/*
 * Tests the role resources endpoint by parsing its JSON array with fastjson and joining the
 * RESOURCEID values with commas in reply order, so both the set and the order are checked. A test
 * switches resource_logmanager on the shared BasicConfig bean, and restore sets it back to N after
 * each test so later tests in the same Spring context do not see Y.
 */
package cn.synenor.custom.basic;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.synenor.basic.domain.BasicConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class RoleResourceTest extends BasicTestSupport {

    @Autowired
    private BasicConfig basicConfig;

    @After
    public void restore() {
        basicConfig.setResource_logmanager("N");
    }

    private List<JSONObject> resources(int roleId) throws Exception {
        String body = call(get("/customBasic/role/roleResources/roleId/" + roleId), USER, null)
                .andReturn().getResponse().getContentAsString();
        return JSON.parseArray(body, JSONObject.class);
    }

    private String ids(List<JSONObject> resources) {
        return resources.stream().map(resource -> resource.getString("RESOURCEID")).collect(Collectors.joining(","));
    }

    @Test
    public void resourcesOfTheUsersTypesAndDatabases() throws Exception {
        assertEquals("1000,2000,3800,30000,31000,31001,31002,50000,50001,6000,6001,6002,7000", ids(resources(0)));
    }

    @Test
    public void roleResourcesAreCheckedAndLogEntriesShownWhenEnabled() throws Exception {
        jdbc.update("INSERT INTO META_ROLE (ROLENAME, DEPTID, MANAGE, BUILTIN) VALUES ('监控', 1, 'N', 'N')");
        int roleid = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Integer.class);
        jdbc.update("INSERT INTO META_ROLE_RESOURCE VALUES (?, 2000), (?, 31001)", roleid, roleid);
        basicConfig.setResource_logmanager("Y");
        List<JSONObject> resources = resources(roleid);
        // Besides every resource of the role-0 list, this one also holds 31029 and 5000.
        assertEquals("1000,2000,3800,30000,31000,31001,31002,31029,50000,50001,5000,6000,6001,6002,7000", ids(resources));
        // CHECKED is 1 only for the two resources granted to the new role above.
        List<JSONObject> checked = resources.stream().filter(resource -> resource.getIntValue("CHECKED") == 1).collect(Collectors.toList());
        assertEquals("2000,31001", ids(checked));
    }
}
