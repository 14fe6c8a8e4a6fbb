// Stands in for the app's backend server: builds its JSON answers.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 应答用的小工具：对象就是按插入顺序的 Map，列表就是 List，Gson 照样写出。
 */
public final class Json {

    private Json() {
    }

    /** obj("k1", v1, "k2", v2, ...)；值为 null 的键不写 */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    public static List<Object> list() {
        return new ArrayList<>();
    }

    /** 成功应答，entity 可为 null（不写出） */
    public static Map<String, Object> ok(Object entity) {
        return ok("", entity);
    }

    public static Map<String, Object> ok(String message, Object entity) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("success", true);
        map.put("message", message);
        if (entity != null) {
            map.put("entity", entity);
        }
        return map;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("success", false);
        map.put("message", message);
        return map;
    }

    /** 失败应答，带 entity（例如播放签名的 needBuy） */
    public static Map<String, Object> fail(String message, Object entity) {
        Map<String, Object> map = fail(message);
        if (entity != null) {
            map.put("entity", entity);
        }
        return map;
    }

    /** 整数值的金额写成整数（398 而不是 398.0），其余保留小数 */
    public static Number num(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return (long) value;
        }
        return Math.round(value * 100) / 100.0;
    }

    /** 金额文本，两位小数 */
    public static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** imageMap.mobileUrlMap.large（和 small） */
    public static Map<String, Object> imageMap(String url) {
        return obj("mobileUrlMap", obj("large", url, "small", url));
    }
}
