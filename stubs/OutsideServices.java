/*
 * 本机测试用的外部服务替身（stand-in），不是平台的真实服务。
 * 一个端口上代替平台的四个外部服务：
 *   CMDB        GET  /cmdb/dbInfo                     按查询参数过滤 stubs/db-instances.csv 中的数据库实例
 *   网关        GET  /gateway/imageCode               签发图片验证码（以文本返回），每个验证码只能校验通过一次
 *               GET  /gateway/imageCode/check?code=   校验验证码
 *               POST /gateway/ehcache/delete          打印要删除权限缓存的用户
 *   数据采集    POST /datacapture/cache/monconf/push  打印要重新加载的采集配置
 *   容器云平台  POST /cloud/tenant                    打印创建或更名的租户
 * 只用JDK，在项目根目录运行：java stubs/OutsideServices.java [端口，默认18090] [CSV文件]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OutsideServices {

    private static final Set<String> ISSUED_CODES = ConcurrentHashMap.newKeySet();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String csvFile = "stubs/db-instances.csv";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        if (args.length > 1) {
            csvFile = args[1];
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cmdb/dbInfo", exchange -> reply(exchange, dbInfo(query(exchange))));
        server.createContext("/gateway/imageCode", OutsideServices::imageCode);
        server.createContext("/gateway/ehcache/delete", exchange -> received(exchange, "gateway: drop cached authorities of users "));
        server.createContext("/datacapture/cache/monconf/push", exchange -> received(exchange, "data capture: monconf push "));
        server.createContext("/cloud/tenant", exchange -> received(exchange, "container cloud: tenant "));
        server.start();
        System.out.println("outside services stand-in listening on 127.0.0.1:" + port);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 数据库实例：每个与CSV列同名的非空参数都是过滤条件，可用逗号分隔多个值 */
    private static String dbInfo(Map<String, String> params) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(csvFile), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split(",");
        List<String> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] values = line.split(",", -1);
            boolean matches = true;
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < columns.length; i++) {
                String filter = params.get(columns[i]);
                if (filter != null && !filter.isEmpty() && !Arrays.asList(filter.split(",")).contains(values[i])) {
                    matches = false;
                }
                String value = "dbid".equals(columns[i]) ? values[i] : "\"" + values[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
                row.append(i == 0 ? "" : ",").append('"').append(columns[i]).append("\":").append(value);
            }
            if (matches) {
                rows.add("{" + row + "}");
            }
        }
        System.out.println("cmdb: " + params + " -> " + rows.size() + " instances");
        return "[" + String.join(",", rows) + "]";
    }

    private static void imageCode(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().endsWith("/check")) {
            String code = query(exchange).get("code");
            boolean valid = code != null && ISSUED_CODES.remove(code);
            System.out.println("gateway: image code " + code + (valid ? " accepted" : " refused"));
            reply(exchange, String.valueOf(valid));
            return;
        }
        String code = Integer.toString(1000 + RANDOM.nextInt(9000));
        ISSUED_CODES.add(code);
        System.out.println("gateway: issued image code " + code);
        reply(exchange, code);
    }

    private static void received(HttpExchange exchange, String what) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println(what + body + (query == null ? "" : " (" + decode(query) + ")"));
        reply(exchange, "");
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
