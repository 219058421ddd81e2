/*
 * Integration tests for adding, updating and listing alert and problem threshold items through the
 * custom basic endpoints. Each test starts from an empty threshold table; item() builds the add
 * request, and results are checked both through the list endpoint and directly with JDBC.
 */
package cn.synenor.custom.basic;

import static org.hamcrest.Matchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class AlertItemTest extends BasicTestSupport {

    private static final String ADD = "/customBasic/custProblem/addProblemItem";

    /**
     * valueA is spliced in raw, so callers pass "\"80\"" for a JSON string or "null" for a JSON
     * null; TEMPLATEID 6, VALUE_AMODE > and VALUE_B 90 are fixed.
     */
    private String item(String name, String alert, String unit, String valueA) {
        return "{\"PROBLEM_ITEM_NAME\":\"" + name + "\",\"PROBLEM_TYPE\":\"DB\",\"PROBLEM_ITEM_TYPE\":\"ORACLE\",\"PROBLEM_ALERT\":\""
                + alert + "\",\"TEMPLATEID\":6,\"UNIT\":\"" + unit + "\",\"VALUE_A\":" + valueA + ",\"VALUE_AMODE\":\">\",\"VALUE_B\":\"90\"}";
    }

    @Before
    public void clear() {
        // Runs inside the base class's transaction, so the deletion is undone with the test.
        jdbc.update("DELETE FROM META_PROBLEM_THRES");
    }

    @Test
    public void addedItemWithHealthBaselineIsListed() throws Exception {
        call(post(ADD), USER, item("CPU使用率", "ALERT", "%", "\"80\"")).andExpect(content().string("Y"));
        call(post(ADD), USER, item("会话数", "ALERT", "个", "\"500\"")).andExpect(content().string("Y"));
        Integer id = jdbc.queryForObject("SELECT PROBLEM_ITEM_ID FROM META_PROBLEM_THRES WHERE PROBLEM_ITEM_NAME = 'CPU使用率'", Integer.class);
        // Marks only the first item as a health baseline at level HIGH; the body carries no name.
        call(post("/customBasic/updateProblemItem"), USER, "{\"PROBLEM_ITEM_ID\":" + id
                + ",\"PROBLEM_TYPE\":\"DB\",\"PROBLEM_ITEM_TYPE\":\"ORACLE\",\"HEALTH_BASELINE\":\"Y\",\"HEALTH_BASELINE_LEVEL\":\"HIGH\"}");

        // Only the marked item is listed, a single entry, and its DBID reads 0 although none was
        // sent.
        call(get("/customBasic/getAlertConfigList"), USER, null)
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].PROBLEM_ITEM_ID").value(id))
                .andExpect(jsonPath("$[0].PROBLEM_ITEM_NAME").value("CPU使用率"))
                .andExpect(jsonPath("$[0].DBID").value(0))
                .andExpect(jsonPath("$[0].HEALTH_BASELINE").value("Y"))
                .andExpect(jsonPath("$[0].HEALTH_BASELINE_LEVEL").value("HIGH"));
    }

    @Test
    public void itemRules() throws Exception {
        call(post(ADD), USER, item("CPU使用率", "ALERT", "%", "\"80\""));
        // Same name again with ALERT is refused as an existing alert item.
        assertThat(refusal(post(ADD), USER, item("CPU使用率", "ALERT", "%", "\"70\"")), startsWith("告警项名称已经存在"));
        // With PROBLEM the same name is also refused, this time as an existing problem item, so
        // names clash across both kinds.
        assertThat(refusal(post(ADD), USER, item("CPU使用率", "PROBLEM", "%", "\"70\"")), startsWith("问题项名称已经存在"));
        // A JSON null VALUE_A is refused with exactly this message.
        assertEquals("保存失败，一般值必须填写！", refusal(post(ADD), USER, item("会话数", "ALERT", "个", "null")));
        // The update body leaves out PROBLEM_TYPE, which is refused.
        assertEquals("缺少必要的参数", refusal(post("/customBasic/updateProblemItem"), USER,
                "{\"PROBLEM_ITEM_ID\":1,\"PROBLEM_ITEM_TYPE\":\"ORACLE\",\"HEALTH_BASELINE\":\"Y\"}"));

        // With unit STATE the add succeeds even though thresholds were sent.
        call(post(ADD), USER, item("实例状态", "ALERT", "STATE", "\"1\"")).andExpect(content().string("Y"));
        Map<String, Object> state = jdbc.queryForMap("SELECT * FROM META_PROBLEM_THRES WHERE PROBLEM_ITEM_NAME = '实例状态'");
        // The threshold value, its mode and VALUE_B are all stored as null for a STATE item.
        assertNull(state.get("VALUE_A"));
        assertNull(state.get("VALUE_AMODE"));
        assertNull(state.get("VALUE_B"));
    }
}
