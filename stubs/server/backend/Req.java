// Stands in for the app's backend server: one received request.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次请求：路由名（api/ 之后的部分）和表单字段。
 */
public class Req {

    public final String route;
    public final Map<String, String> fields;
    /** multipart 请求的文件部分：字段名 -> 内容 */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    public Req(String route, Map<String, String> fields) {
        this.route = route;
        this.fields = fields;
    }

    public boolean has(String key) {
        String value = fields.get(key);
        return value != null && !value.trim().isEmpty();
    }

    /** 去掉首尾空白的值；没有或空白时为 null */
    public String str(String key) {
        String value = fields.get(key);
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.isEmpty() || "null".equals(value) ? null : value;
    }

    public String str(String key, String fallback) {
        String value = str(key);
        return value == null ? fallback : value;
    }

    /** 整数值；没有或不是数字时为 fallback */
    public int num(String key, int fallback) {
        String value = str(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return fallback;
            }
        }
    }

    public int num(String key) {
        return num(key, 0);
    }

    /** 请求里的用户 id；没有、0 或负数（未登录）时为 0 */
    public int userId() {
        return Math.max(0, num("userId", 0));
    }
}
