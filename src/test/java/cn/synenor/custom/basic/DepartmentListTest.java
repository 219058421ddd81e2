/*
 * Exercises the department list and department database-authority endpoints. Each test seeds rows
 * through jdbc and, where needed, fixes the CMDB answer by stubbing cmdbClient.getDbInfo. It then
 * checks the JSON reply of call with JsonPath matchers, or compares the String returned by refusal
 * with the expected error message.
 */
package cn.synenor.custom.basic;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.synenor.commons.bean.MetaVO;

import java.util.Arrays;

import org.junit.Test;

public class DepartmentListTest extends BasicTestSupport {

    private MetaVO instance(int dbid, String dbproduct, String dataCenter) {
        MetaVO metaVO = new MetaVO();
        metaVO.setDbid(dbid);
        metaVO.setDbproduct(dbproduct);
        // The name joins product and id, so instance(2, "MYSQL", "北京") is named MYSQL2.
        metaVO.setDbname(dbproduct + dbid);
        metaVO.setData_center(dataCenter);
        return metaVO;
    }

    @Test
    public void listsDepartmentsWholeOrPaged() throws Exception {
        jdbc.update("INSERT INTO META_DEPARTMENT (DEPTNAME) VALUES ('龙部')");
        // The unpaged reply is a flat array that must hold the seeded 全局部门 and the department just
        // added, and must not hold 系统管理部.
        call(get("/customBasic/getDepartmentList"), USER, null)
                .andExpect(jsonPath("$[*].deptname", hasItems("全局部门", "龙部")))
                .andExpect(jsonPath("$[*].deptname", not(hasItem("系统管理部"))));

        int total = jdbc.queryForObject("SELECT COUNT(*) FROM META_DEPARTMENT", Integer.class);
        // With offset, limit and sort, the reply is a one-element array of total and data. Total
        // must equal the full table count, and with limit 1 and descending names the page holds
        // only 龙部.
        call(get("/customBasic/getDepartmentList?offset=0&limit=1&sort=deptname desc"), USER, null)
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].total").value(total))
                .andExpect(jsonPath("$[0].data.length()").value(1))
                .andExpect(jsonPath("$[0].data[0].deptname").value("龙部"));
    }

    @Test
    public void departmentDatabaseAuthorities() throws Exception {
        jdbc.update("INSERT INTO META_DEPARTMENT (DEPTNAME) VALUES ('研发部')");
        int deptid = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Integer.class);
        // Grants the new department DB authorities for instances 1 and 2 but not 3, with autho
        // written as product@@dbid.
        jdbc.update("INSERT INTO META_DEPARTMENT_AUTHO VALUES (?, 'DB', '1', 'ORACLE@@1'), (?, 'DB', '2', 'MYSQL@@2')", deptid, deptid);
        when(cmdbClient.getDbInfo(null, null, null, null, null, null, null, null, "BASIC_AUTHORIZE"))
                .thenReturn(Arrays.asList(instance(1, "ORACLE", "上海"), instance(2, "MYSQL", "北京"), instance(3, "ORACLE", "上海")));

        // The path-variable and query-parameter forms must give the same view: only the two
        // granted instances, in CMDB order, with data_center taken from the CMDB entry.
        for (String url : new String[]{"/customBasic/dbAutho/deptid/" + deptid + "?isView=true",
                "/customBasic/getDBAuthoByDeptid?isView=true&deptid=" + deptid}) {
            call(get(url), USER, null)
                    .andExpect(jsonPath("$.length()").value(2))
                    .andExpect(jsonPath("$[0].autho").value("ORACLE@@1"))
                    .andExpect(jsonPath("$[1].autho").value("MYSQL@@2"))
                    .andExpect(jsonPath("$[1].data_center").value("北京"));
        }
        // With isView=false every CMDB instance is listed, and dbid 3, which has no grant, gets an
        // empty autho.
        call(get("/customBasic/dbAutho/deptid/" + deptid + "?isView=false"), USER, null)
                .andExpect(jsonPath("$.length()").value(3))
                .andExpect(jsonPath("$[1].autho").value("MYSQL@@2"))
                .andExpect(jsonPath("$[2].autho").value(""));

        assertEquals("全局部门不可修改", refusal(get("/customBasic/dbAutho/deptid/1"), USER, null));
        // Adding 1000 to the fresh id is expected to reach no department, giving the not-exists
        // refusal rather than the global-department one that id 1 gets.
        assertEquals("该部门不存在", refusal(get("/customBasic/dbAutho/deptid/" + (deptid + 1000)), USER, null));
    }
}
