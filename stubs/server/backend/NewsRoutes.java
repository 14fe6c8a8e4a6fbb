// Stands in for the app's backend server: news and policy articles.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 资讯与政策：分类、年份、分页列表、详情。两套接口只差分类的 policy 标记。
 */
final class NewsRoutes {

    private static final Pattern YEAR_MONTH = Pattern.compile("(\\d{4})(?:\\D+(\\d{1,2}))?");

    private NewsRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        for (boolean policy : new boolean[]{false, true}) {
            String prefix = policy ? "getPolicyNews" : "getNews";

            server.route(prefix + "Type", req -> {
                List<Object> list = new ArrayList<>();
                for (Seed.NewsType type : store.seed.newsTypes) {
                    if (type.policy == policy) {
                        list.add(Json.obj("name", type.name, "guid", type.guid));
                    }
                }
                return Json.ok(list);
            });

            server.route(prefix + "Date", req -> {
                Map<String, Integer> years = new LinkedHashMap<>();
                for (Seed.News news : sorted(store, policy, req.str("labelId"), null)) {
                    years.merge(news.issueDate.substring(0, 4), 1, Integer::sum);
                }
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Integer> year : years.entrySet()) {
                    list.add(Json.obj("year_name", year.getKey(), "total", year.getValue()));
                }
                return Json.ok(list);
            });

            server.route(prefix + "List", req -> {
                List<Seed.News> all = sorted(store, policy, req.str("labelId"), req.str("timeNode"));
                int page = Math.max(1, req.num("currentPage", 1));
                List<Object> list = new ArrayList<>();
                for (Seed.News news : Beans.page(all, page, CourseRoutes.PAGE_SIZE)) {
                    list.add(listItem(news));
                }
                return Json.ok(Json.obj("pages", Beans.pages(all.size(), CourseRoutes.PAGE_SIZE), "list", list));
            });

            server.route(prefix + "Info", req -> {
                Seed.News news = store.news(req.str("guid", ""));
                Seed.NewsType type = news == null ? null : store.newsType(news.labelId);
                // 按 guid 取：全局搜索的文章（政策的也在内）都按资讯打开
                if (news == null || type == null) {
                    return Json.fail("资讯不存在");
                }
                return Json.ok(Json.obj(
                        "title", news.title,
                        "issue_date", news.issueDate,
                        "content", news.content,
                        "shareUrl", store.url("h5/news/detail?guid=" + news.guid)));
            });
        }

        server.route("getFindInfo", req -> {
            Seed.News news = store.news(req.str("articleId", ""));
            List<Object> list = new ArrayList<>();
            if (news != null) {
                list.add(listItem(news));
            }
            return Json.ok(Json.obj("pages", list.isEmpty() ? 0 : 1, "list", list));
        });
    }

    private static Map<String, Object> listItem(Seed.News news) {
        return Json.obj("GUID", news.guid, "title", news.title, "issue_date", news.issueDate);
    }

    /**
     * 某类（labelId 为空时该套全部）的资讯，新的在前。timeNode 含年份（可带月份，如 "2024"、"2024-06"、"2024年6月"）时只取该年（月）。
     */
    private static List<Seed.News> sorted(Store store, boolean policy, String labelId, String timeNode) {
        String datePrefix = null;
        if (timeNode != null) {
            Matcher matcher = YEAR_MONTH.matcher(timeNode);
            if (matcher.find()) {
                datePrefix = matcher.group(1);
                if (matcher.group(2) != null) {
                    datePrefix += String.format(Locale.ROOT, "-%02d", Integer.parseInt(matcher.group(2)));
                }
            }
        }
        List<Seed.News> list = new ArrayList<>();
        for (Seed.News news : store.seed.news) {
            Seed.NewsType type = store.newsType(news.labelId);
            if (type == null || type.policy != policy) {
                continue;
            }
            if (labelId != null && !labelId.equals(news.labelId)) {
                continue;
            }
            if (datePrefix != null && !news.issueDate.startsWith(datePrefix)) {
                continue;
            }
            list.add(news);
        }
        list.sort(Comparator.comparing((Seed.News news) -> news.issueDate).reversed());
        return list;
    }
}
