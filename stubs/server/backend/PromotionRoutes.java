// Stands in for the app's backend server: promoters (agents), their customers, income and course links.
// 推广员申请的审核规则（只按这条规则通过）：推广开关 agentSwitch 为 "ON" 时才收申请；申请人绑定了手机号，申请当即通过，
// 成为一级推广员；没有手机号（只用第三方账号登录）的申请留在待审核，本服务不会让它通过。
package backend;

import com.talrivel.saidi.constant.Address;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 推广中心：申请成为推广员、推广首页汇总、可推广的课程、收益明细、下级推广员；问答收益账户。
 * 推广员 id 就是其用户 id。
 */
final class PromotionRoutes {

    /** 推广收益比例：直接推广 10%，下级推广员的订单 5% */
    static final double SHARE_SCALE = 0.1;
    static final double SUB_SHARE_SCALE = 0.05;

    private PromotionRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("openExtension", req -> {
            int agents = 0;
            for (Seed.User user : store.seed.users) {
                agents += user.agentUser ? 1 : 0;
            }
            return Json.ok(agents);
        });

        server.route("openAgentUser", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (user.agentUser) {
                return Json.fail("您已是推广员");
            }
            if (!"ON".equals(store.seed.config.agentSwitch)) {
                return Json.fail("推广功能暂未开放");
            }
            if (user.agentApplyTime != null) {
                return Json.fail("您的申请正在审核中");
            }
            user.agentApplyTime = Store.format(System.currentTimeMillis());
            if (user.mobile == null || user.mobile.isEmpty()) {
                return Json.ok("申请已提交，等待审核", null);
            }
            user.agentUser = true;
            user.agentTime = user.agentApplyTime;
            return Json.ok("申请成功，您已成为推广员", null);
        });

        server.route("getPopularizeMainData", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (!user.agentUser) {
                return Json.fail("您还不是推广员");
            }
            Map<String, Object> answer = Json.ok(Json.obj(
                    "id", user.id,
                    "agentIncome", Json.obj(
                            "incomeSumPrice", Json.money(incomeSum(store, user.id, null)),
                            "orderNum", String.valueOf(incomes(store, user.id).size())),
                    "customerNum", customerNum(store, user.id),
                    "userType", userType(user),
                    "sunNum", String.valueOf(subAgents(store, user.id).size()),
                    "invite", userType(user) == 1,
                    "shareUrl", Address.SHARE_KEY + AccountRoutes.shareKey(user),
                    "agentUserName", user.nickname));
            answer.put("shareKey", AccountRoutes.shareKey(user));
            return answer;
        });

        server.route("extension", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (!user.agentUser) {
                return Json.fail("您还不是推广员");
            }
            List<Object> all = new ArrayList<>();
            for (Seed.Course course : store.seed.courses) {
                if (course.status == 1 && !course.isFree()) {
                    all.add(Json.obj(
                            "id", course.id,
                            "courseTypeKey", course.courseTypeKey,
                            "courseName", course.courseName,
                            "summary", course.summary,
                            "shareUrl", Address.SHARE_KEY + AccountRoutes.shareKey(user) + "&courseId=" + course.id,
                            "imageMap", Json.imageMap(store.url(course.image))));
                }
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("queryAgentIncome", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (!user.agentUser) {
                return Json.fail("您还不是推广员");
            }
            return Json.ok(agentBean(store, user));
        });

        server.route("queryChildAgentUserList", req -> {
            Seed.User agent = store.user(req.num("agentId"));
            if (agent == null || !agent.agentUser) {
                return Json.fail("推广员不存在");
            }
            List<Object> all = new ArrayList<>();
            for (Seed.User child : subAgents(store, agent.id)) {
                all.add(agentBean(store, child));
            }
            return Json.ok(Json.obj("total", all.size(),
                    "list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("queryIncomeInfoList", req -> {
            Seed.User agent = store.user(req.num("agentId"));
            if (agent == null || !agent.agentUser) {
                return Json.fail("推广员不存在");
            }
            List<Object> all = new ArrayList<>();
            List<Seed.AgentIncome> incomes = incomes(store, agent.id);
            for (int i = incomes.size() - 1; i >= 0; i--) {
                all.add(MeRoutes.incomeBean(incomes.get(i)));
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        // 问答收益：用户回答过的付费问答，每题一笔；可提现的是还没转入余额的
        server.route("getMyAccountData", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            double all = 0;
            double ready = 0;
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Seed.ExpertQuestion, Object> gain : gains(store, user.id).entrySet()) {
                all += gain.getKey().price;
                ready += store.movedGains.contains(user.id + "|" + gain.getKey().id) ? 0 : gain.getKey().price;
                list.add(Json.obj("title", gain.getKey().content, "createTime", gain.getValue(), "price", Json.num(gain.getKey().price)));
            }
            return Json.ok(Json.obj("allGains", Json.num(all), "readyCash", Json.num(ready), "list", list));
        });

        server.route("gainsToAccount", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            double ready = 0;
            for (Seed.ExpertQuestion question : gains(store, user.id).keySet()) {
                if (store.movedGains.add(user.id + "|" + question.id)) {
                    ready += question.price;
                }
            }
            if (ready == 0) {
                return Json.fail("暂无可转入的收益");
            }
            user.balance += ready;
            return Json.ok("已转入账户余额", null);
        });
    }

    /** 用户回答过的付费问答：问题 -> 用户第一次回答的时间 */
    private static Map<Seed.ExpertQuestion, Object> gains(Store store, int userId) {
        Map<Seed.ExpertQuestion, Object> gains = new LinkedHashMap<>();
        for (Map<String, Object> comment : store.questionComments) {
            Seed.ExpertQuestion question = SocialRoutes.question(store, (Integer) comment.get("questionId"));
            if (comment.get("userId").equals(userId) && question.price > 0) {
                gains.putIfAbsent(question, comment.get("createTime"));
            }
        }
        return gains;
    }

    static List<Seed.AgentIncome> incomes(Store store, int agentId) {
        List<Seed.AgentIncome> list = new ArrayList<>();
        for (Seed.AgentIncome income : store.seed.agentIncomes) {
            if (income.agentUserId == agentId) {
                list.add(income);
            }
        }
        return list;
    }

    /** 收益合计；settled 为 null 时全部，true 已结算，false 未结算 */
    static double incomeSum(Store store, int agentId, Boolean settled) {
        double sum = 0;
        for (Seed.AgentIncome income : incomes(store, agentId)) {
            if (settled == null || settled == (income.settlementId != 0)) {
                sum += income.incomePrice;
            }
        }
        return sum;
    }

    static List<Seed.User> subAgents(Store store, int agentId) {
        List<Seed.User> list = new ArrayList<>();
        for (Seed.User user : store.seed.users) {
            if (user.agentUser && user.parentAgentId == agentId) {
                list.add(user);
            }
        }
        return list;
    }

    static int customerNum(Store store, int agentId) {
        int count = 0;
        for (Seed.User user : store.seed.users) {
            count += !user.agentUser && user.parentAgentId == agentId ? 1 : 0;
        }
        return count;
    }

    /** 1 一级推广员（可发展下级），2 下级推广员 */
    static int userType(Seed.User user) {
        return user.parentAgentId == 0 ? 1 : 2;
    }

    /** 推广员已结算的期数 */
    static int settlementCount(Store store, int agentId) {
        int count = 0;
        for (Seed.Settlement settlement : store.seed.settlements) {
            count += settlement.agentUserId == agentId ? 1 : 0;
        }
        return count;
    }

    private static Map<String, Object> agentBean(Store store, Seed.User user) {
        int cycles = settlementCount(store, user.id);
        double orderSum = 0;
        for (Seed.AgentIncome income : incomes(store, user.id)) {
            orderSum += income.orderPrice;
        }
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        int days = (int) Math.max(0, (next.getTimeInMillis() - System.currentTimeMillis()) / (24 * 3600_000L)) + 1;
        String created = user.agentTime == null ? user.registerTime : user.agentTime;
        return Json.obj(
                "id", user.id,
                "userId", user.id,
                "userType", userType(user),
                "parentId", user.parentAgentId,
                "customerNum", customerNum(store, user.id),
                "sunNum", subAgents(store, user.id).size(),
                "hasSettlement", incomeSum(store, user.id, false) > 0,
                "days", days,
                "createTime", created,
                "agentUserName", user.nickname,
                "mobile", user.mobile,
                "status", 1,
                "divideType", 1,
                "oneScale", SHARE_SCALE,
                "twoScale", SUB_SHARE_SCALE,
                "bonusScale", 0,
                "settType", 1,
                "createFrom", 1,
                "agentIncome", Json.obj(
                        "id", user.id,
                        "status", "1",
                        "createTime", created,
                        "updateTime", Store.format(System.currentTimeMillis()),
                        "agentUserId", user.id,
                        "orderNum", incomes(store, user.id).size(),
                        "orderSumPrice", Json.num(orderSum),
                        "incomeSumPrice", Json.num(incomeSum(store, user.id, null)),
                        "spreadIncomePrice", Json.num(incomeSum(store, user.id, null)),
                        "bountyIncomePrice", 0,
                        "endIncomeSumPrice", Json.num(incomeSum(store, user.id, true)),
                        "notEndIncomeSumPrice", Json.num(incomeSum(store, user.id, false)),
                        "cycleNum", cycles,
                        "agentUserName", user.nickname));
    }
}
