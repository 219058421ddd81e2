/*
 * Base class for web integration tests: it drives controllers through MockMvc, reads and seeds
 * tables with JdbcTemplate, and replaces all four Feign clients with Mockito mocks so no remote
 * service is contacted. call sends a JSON request as a given gateway user; refusal expects that
 * request to fail and returns the failure message.
 */
package cn.synenor.custom.basic;

import cn.synenor.basic.utils.GatewayClient;
import cn.synenor.basic.utils.client.CloudClient;
import cn.synenor.basic.utils.client.DataCaptureCacheClient;
import cn.synenor.commons.utils.CmdbClient;

import org.junit.Assert;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;

/**
 * 测试基类：真实的MariaDB（每个测试结束后回滚），外部服务的Feign客户端由Mock代替
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public abstract class BasicTestSupport {

    /**
     * JSON for the userinfo header as the gateway would send it; tests derive other users with
     * String.replace, for example swapping SQLEXECUTE for CONTAINERCLOUD.
     */
    protected static final String USER = "{\"userid\":1,\"name\":\"admin\",\"schema\":\"cust1\",\"producttype\":\"BASIC,SQLEXECUTE\",\"dbtypes\":\"ORACLE\"}";

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    /**
     * Each mock replaces the Feign bean in the context; unstubbed methods return defaults such as
     * false, null or an empty list, and calls can be checked with verify.
     */
    @MockBean
    protected CmdbClient cmdbClient;
    @MockBean
    protected GatewayClient gatewayClient;
    @MockBean
    protected DataCaptureCacheClient dataCaptureCacheClient;
    @MockBean
    protected CloudClient cloudClient;

    /** 以网关转发的用户（userinfo为null时不带该请求头）调用接口 */
    protected ResultActions call(MockHttpServletRequestBuilder request, String userinfo, String body) throws Exception {
        // A null userinfo sends no header, so the service sees a request without a gateway user.
        if (userinfo != null) {
            request.header("userinfo", userinfo);
        }
        // A null body becomes empty content, as for the GET list call.
        return mvc.perform(request.contentType(MediaType.APPLICATION_JSON_UTF8).content(body == null ? "" : body));
    }

    /** 调用应被拒绝，返回拒绝的消息 */
    protected String refusal(MockHttpServletRequestBuilder request, String userinfo, String body) {
        try {
            call(request, userinfo, body);
        } catch (Exception e) {
            // An exception not handled into a response is rethrown by MockMvc wrapped in a servlet
            // exception, so its cause holds the service's message.
            return e.getCause().getMessage();
        }
        // Reached only when the request completed; fail throws, so the return below only satisfies
        // the compiler.
        Assert.fail("not refused: " + body);
        return null;
    }
}
