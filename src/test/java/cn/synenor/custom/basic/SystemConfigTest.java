/*
 * Tests the system config endpoint. Each test posts a JSON config, then reads META_CONFIG,
 * META_TEMPLATE_MONITEM and cust1.db_monconf through jdbc and checks, on the mocked
 * dataCaptureCacheClient, whether a slow-SQL config was pushed. Before each test, reset sets the
 * stored thresholds to 50 executions and 1000 average elapsed time, clears the SMTP password and
 * marks every monitor item monitored. The later expectations depend on that state.
 */
package cn.synenor.custom.basic;

import static org.hamcrest.Matchers.endsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThat;
import static org.mockito.Matchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import cn.synenor.basic.domain.DataCaptureCacheMonconfDTO;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class SystemConfigTest extends BasicTestSupport {

    private static final String URL = "/customBasic/systemconfigs";

    @Before
    public void reset() {
        jdbc.update("UPDATE META_CONFIG SET SMTPPASSWORD = NULL, MAXNUM = 1, MINNUM = 1, THRESHOLD_EXECTIONS = 50, THRESHOLD_AVG_ELAPSED_TIME = 1000");
        jdbc.update("UPDATE META_TEMPLATE_MONITEM SET ISMONITOR = 'Y'");
    }

    @Test
    public void updatesConfigAndPushesChangedSlowSql() throws Exception {
        // Both thresholds change from 50/1000 to 100/500, and host monitoring is turned off.
        call(post(URL), USER, "{\"SMTPPASSWORD\":\"mailpass\",\"OPERATIONIP\":\"10.0.0.1;10.0.0.5-10.0.0.9\",\"HOST_MONITOR\":\"N\","
                + "\"THRESHOLD_EXECTIONS\":100,\"THRESHOLD_AVG_ELAPSED_TIME\":500}");

        Map<String, Object> config = jdbc.queryForMap("SELECT * FROM META_CONFIG");
        // The password must not be stored as it was sent.
        assertNotEquals("mailpass", config.get("SMTPPASSWORD"));
        // MAXNUM and MINNUM were not in the request and reset set them to 1, so 500 and 200 come
        // from the endpoint itself.
        assertEquals(500, config.get("MAXNUM"));
        assertEquals(200, config.get("MINNUM"));
        assertEquals("10.0.0.1;10.0.0.5-10.0.0.9", config.get("OPERATIONIP"));
        // Host monitoring off leaves no HOST item monitored, while exactly one DB item still is.
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM META_TEMPLATE_MONITEM WHERE SERVICETYPE = 'HOST' AND ISMONITOR = 'Y'", Integer.class));
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM META_TEMPLATE_MONITEM WHERE SERVICETYPE = 'DB' AND ISMONITOR = 'Y'", Integer.class));
        assertThat(jdbc.queryForObject("SELECT SQLTEXT FROM cust1.db_monconf WHERE FUNCNAME = 'ORA_SLOWSQL'", String.class),
                endsWith("WHERE exections >= 100 and AVG_ELAPSED_TIME >= 500"));
        ArgumentCaptor<DataCaptureCacheMonconfDTO> pushed = ArgumentCaptor.forClass(DataCaptureCacheMonconfDTO.class);
        // verify without a count requires exactly one push, and it must be for ORACLE, ORA_SLOWSQL
        // and DB.
        verify(dataCaptureCacheClient).monconfPush(pushed.capture());
        assertEquals("ORACLE/ORA_SLOWSQL/DB", pushed.getValue().getTargetType() + "/" + pushed.getValue().getFuncname()
                + "/" + pushed.getValue().getServiceType());
    }

    @Test
    public void blankThresholdKeepsTheStoredOne() throws Exception {
        // Only the elapsed-time threshold is sent, so the executions bound stays at the 50 written
        // by reset and the SQL ends with 50 and 700.
        call(post(URL), USER, "{\"HOST_MONITOR\":\"Y\",\"THRESHOLD_AVG_ELAPSED_TIME\":700}");
        assertThat(jdbc.queryForObject("SELECT SQLTEXT FROM cust1.db_monconf WHERE FUNCNAME = 'ORA_SLOWSQL'", String.class),
                endsWith("WHERE exections >= 50 and AVG_ELAPSED_TIME >= 700"));
    }

    @Test
    public void storedPasswordAndUnchangedThresholdsStayAsTheyAre() throws Exception {
        call(post(URL), USER, "{\"SMTPPASSWORD\":\"mailpass\",\"HOST_MONITOR\":\"Y\",\"THRESHOLD_EXECTIONS\":50,\"THRESHOLD_AVG_ELAPSED_TIME\":1000}");
        String stored = jdbc.queryForObject("SELECT SMTPPASSWORD FROM META_CONFIG", String.class);
        // The second post sends back the stored value, which must be left as it was.
        call(post(URL), USER, "{\"SMTPPASSWORD\":\"" + stored + "\",\"HOST_MONITOR\":\"Y\",\"THRESHOLD_EXECTIONS\":50,\"THRESHOLD_AVG_ELAPSED_TIME\":1000}");

        assertEquals(stored, jdbc.queryForObject("SELECT SMTPPASSWORD FROM META_CONFIG", String.class));
        // Both posts repeat the stored thresholds 50 and 1000, so neither may push a config.
        verify(dataCaptureCacheClient, never()).monconfPush(any());
        // The bad OPERATIONIP entry is echoed in the refusal: 300 is no valid octet, and a range
        // end of x is no address.
        assertEquals("10.0.0.300格式不正确", refusal(post(URL), USER, "{\"OPERATIONIP\":\"10.0.0.1;10.0.0.300\",\"HOST_MONITOR\":\"Y\"}"));
        assertEquals("10.0.0.5-10.0.0.x格式不正确", refusal(post(URL), USER, "{\"OPERATIONIP\":\"10.0.0.5-10.0.0.x\",\"HOST_MONITOR\":\"Y\"}"));
    }
}
