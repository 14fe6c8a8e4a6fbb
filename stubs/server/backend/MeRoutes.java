// Stands in for the app's backend server: study centre, gift cards, promotion income.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 学习中心、学习卡、推广收益与结算。
 */
final class MeRoutes {

    private MeRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // ------------------------------------------------------------ 学习中心

        server.route("getStudyCenterBasicData", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            String today = Store.formatDate(System.currentTimeMillis());
            int todaySeconds = 0;
            Set<String> studyDays = new HashSet<>();
            for (Store.StudyRecord record : store.studyRecords.values()) {
                if (record.userId == user.id) {
                    String day = Store.formatDate(record.updated);
                    studyDays.add(day);
                    if (day.equals(today)) {
                        todaySeconds += record.studyTime;
                    }
                }
            }
            for (Store.PlayRecord record : store.playRecords.values()) {
                if (record.userId == user.id) {
                    studyDays.add(Store.formatDate(record.updated));
                }
            }
            int examNum = 0;
            for (Store.Journal journal : store.journals.values()) {
                examNum += journal.userId == user.id && journal.finished ? 1 : 0;
            }
            Set<Integer> livesTaken = new HashSet<>();
            for (Store.StudyRecord record : store.studyRecords.values()) {
                if (record.userId == user.id && "LIVE".equals(record.type)) {
                    livesTaken.add(record.catalogId);
                }
            }
            int liveCount = 0;
            for (Seed.Buy buy : store.seed.buys) {
                Seed.Course course = buy.userId == user.id ? store.course(buy.courseId) : null;
                Seed.Catalog lesson = course == null ? null : Beans.currentLesson(store, course);
                if (lesson != null && Store.formatDate(lesson.startMillis).equals(today)) {
                    liveCount++;
                }
            }
            Map<String, Object> userBean = Json.obj(
                    "todayCount", String.valueOf(todaySeconds / 60),
                    "continuityCount", String.valueOf(streak(studyDays)),
                    "finishCount", String.valueOf(finishedLessons(store, user.id).size()),
                    "liveNum", String.valueOf(livesTaken.size()),
                    "examNum", String.valueOf(examNum),
                    "signNum", String.valueOf(store.checkIns.getOrDefault(user.id, new ArrayList<>()).size()),
                    "studyTotalTime", PlayRoutes.totalStudySeconds(store, user.id),
                    "nickname", user.nickname,
                    "avatar", store.url(user.avatar),
                    "ranking", studyRank(store, user.id));
            return Json.ok(Json.obj("user", userBean, "count", liveCount));
        });

        server.route("getStudyCenterCourseList", req -> {
            int userId = req.userId();
            if (store.user(userId) == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            String name = req.str("courseName", "").toLowerCase(Locale.ROOT);
            String expire = req.str("expire");
            List<Integer> subjects = CourseRoutes.ids(req.str("subjectIds"));
            List<Seed.Buy> buys = new ArrayList<>();
            for (Seed.Buy buy : store.seed.buys) {
                Seed.Course course = buy.userId == userId ? store.course(buy.courseId) : null;
                if (course == null || !course.courseName.toLowerCase(Locale.ROOT).contains(name)) {
                    continue;
                }
                boolean expired = store.isExpired(course, buy);
                if (("true".equals(expire) && !expired) || ("false".equals(expire) && expired)) {
                    continue;
                }
                boolean under = subjects.isEmpty();
                for (int id : subjects) {
                    under |= store.courseUnderSubject(course, id);
                }
                if (under) {
                    buys.add(buy);
                }
            }
            Comparator<Seed.Buy> byTime = Comparator.comparingLong(buy -> Store.parseTime(buy.createTime));
            buys.sort("asc".equals(req.str("orderType")) ? byTime : byTime.reversed());
            int page = Math.max(1, req.num("currentPage", 1));
            List<Object> list = new ArrayList<>();
            for (Seed.Buy buy : Beans.page(buys, page, CourseRoutes.PAGE_SIZE)) {
                list.add(studyItem(store, userId, buy));
            }
            return Json.ok(Json.obj("list", list,
                    "hasNextPage", page < Beans.pages(buys.size(), CourseRoutes.PAGE_SIZE)));
        });

        // ------------------------------------------------------------ 学习卡

        server.route("getGiftCardList", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            List<Object> all = new ArrayList<>();
            for (Seed.GiftCard card : store.seed.giftCards) {
                if (card.userId == userId) {
                    all.add(Json.obj("cardCode", card.cardCode, "cardName", card.cardName, "createTime", card.activateTime));
                }
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("activationCard", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.GiftCard card = null;
            for (Seed.GiftCard candidate : store.seed.giftCards) {
                if (candidate.cardCode.equalsIgnoreCase(req.str("userCode", ""))) {
                    card = candidate;
                }
            }
            if (card == null || !card.cardPassword.equals(req.str("cardPassword"))) {
                return Json.fail("卡号或密码错误");
            }
            if (card.userId != 0) {
                return Json.fail("该学习卡已被激活");
            }
            Seed.Course course = store.course(card.courseId);
            // 付费课程只能通过支付购买，支付在这里从不完成：学习卡只加入免费课程
            if (course != null && course.realPrice > 0) {
                return Json.fail("该学习卡的课程需购买后学习，订单未支付");
            }
            card.userId = userId;
            card.activateTime = Store.format(System.currentTimeMillis());
            store.addBuy(userId, card.courseId, 0);
            List<Object> list = new ArrayList<>();
            list.add(Json.obj("cardCode", card.cardCode, "cardName", card.cardName, "createTime", card.activateTime));
            return Json.ok("激活成功", Json.obj("list", list));
        });

        // ------------------------------------------------------------ 推广收益

        server.route("countAvailableIncome", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (!user.agentUser) {
                return Json.fail("您还不是推广员");
            }
            return Json.ok(Json.num(PromotionRoutes.incomeSum(store, user.id, false)));
        });

        server.route("settlementIncomeInfo", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (!user.agentUser) {
                return Json.fail("您还不是推广员");
            }
            // 申请结算：未结算的收益全部结成新的一期，付到 settlementFrom 类型（1 支付宝，2 微信）的收款账号
            String type = String.valueOf(req.num("settlementFrom"));
            if (!user.payeeAccounts.containsKey(type)) {
                return Json.fail("请先绑定" + ("2".equals(type) ? "微信" : "支付宝") + "收款账号");
            }
            double amount = PromotionRoutes.incomeSum(store, user.id, false);
            if (amount <= 0) {
                return Json.fail("暂无可结算的收益");
            }
            Seed.Settlement settlement = new Seed.Settlement();
            settlement.id = store.newId();
            settlement.agentUserId = user.id;
            settlement.cycleNum = PromotionRoutes.settlementCount(store, user.id) + 1;
            settlement.amount = amount;
            settlement.createTime = Store.format(System.currentTimeMillis());
            store.seed.settlements.add(settlement);
            for (Seed.AgentIncome income : PromotionRoutes.incomes(store, user.id)) {
                if (income.settlementId == 0) {
                    income.settlementId = settlement.id;
                }
            }
            return Json.ok(Json.obj("amount", Json.num(amount), "cycleNum", settlement.cycleNum));
        });

        server.route("querySettlementList", req -> {
            int agentId = req.num("agentId");
            if (store.user(agentId) == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            List<Object> all = new ArrayList<>();
            for (Seed.Settlement settlement : store.seed.settlements) {
                if (settlement.agentUserId == agentId) {
                    all.add(Json.obj("id", settlement.id, "cycleNum", settlement.cycleNum,
                            "amount", Json.num(settlement.amount), "createTime", settlement.createTime));
                }
            }
            return Json.ok(Json.obj("settlementList", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("settlementInfoList", req -> {
            int settlementId = req.num("settlementId");
            List<Object> all = new ArrayList<>();
            for (Seed.AgentIncome income : store.seed.agentIncomes) {
                if (income.settlementId == settlementId && (req.userId() == 0 || income.agentUserId == req.userId())) {
                    all.add(incomeBean(income));
                }
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("findSettlementById", req -> {
            for (Seed.Settlement settlement : store.seed.settlements) {
                if (settlement.id == req.num("settlementId")
                        && (req.userId() == 0 || settlement.agentUserId == req.userId())) {
                    int orders = 0;
                    for (Seed.AgentIncome income : store.seed.agentIncomes) {
                        orders += income.settlementId == settlement.id ? 1 : 0;
                    }
                    return Json.ok("第" + settlement.cycleNum + "期结算", Json.obj("id", settlement.id, "agentIncome",
                            Json.obj("incomeSumPrice", Json.money(settlement.amount), "orderNum", String.valueOf(orders))));
                }
            }
            return Json.fail("结算单不存在");
        });
    }

    static Map<String, Object> incomeBean(Seed.AgentIncome income) {
        return Json.obj("id", income.id, "shopName", income.shopName, "createTime", income.createTime,
                "incomePrice", Json.num(income.incomePrice));
    }

    /** 学完的章节 id：播放进度 finish 为 "2"，或学习记录 state 为 "2" */
    static Set<Integer> finishedLessons(Store store, int userId) {
        Set<Integer> ids = new HashSet<>();
        for (Store.PlayRecord record : store.playRecords.values()) {
            if (record.userId == userId && "2".equals(record.finish)) {
                ids.add(record.catalogId);
            }
        }
        for (Store.StudyRecord record : store.studyRecords.values()) {
            if (record.userId == userId && "2".equals(record.state)) {
                ids.add(record.catalogId);
            }
        }
        return ids;
    }

    /** 截至今天（或昨天）连续有学习记录的天数 */
    private static int streak(Set<String> days) {
        long day = System.currentTimeMillis();
        if (!days.contains(Store.formatDate(day))) {
            day -= 24 * 3600_000L;
        }
        int count = 0;
        while (days.contains(Store.formatDate(day))) {
            count++;
            day -= 24 * 3600_000L;
        }
        return count;
    }

    /** 按累计学习时长的排名，从 1 开始 */
    private static int studyRank(Store store, int userId) {
        int mine = PlayRoutes.totalStudySeconds(store, userId);
        int rank = 1;
        for (Seed.User user : store.seed.users) {
            if (user.id != userId && PlayRoutes.totalStudySeconds(store, user.id) > mine) {
                rank++;
            }
        }
        return rank;
    }

    private static Map<String, Object> studyItem(Store store, int userId, Seed.Buy buy) {
        Seed.Course course = store.course(buy.courseId);
        List<Seed.Catalog> lessons = new ArrayList<>(store.lessons(course));
        for (int id : course.packageCourseIds) {
            Seed.Course member = store.course(id);
            if (member != null) {
                lessons.addAll(store.lessons(member));
            }
        }
        Set<Integer> finished = finishedLessons(store, userId);
        int done = 0;
        for (Seed.Catalog lesson : lessons) {
            done += finished.contains(lesson.id) ? 1 : 0;
        }
        Store.PlayRecord last = null;
        for (Store.PlayRecord record : store.playRecords.values()) {
            if (record.userId == userId && (record.buyCourseId == course.id || record.courseId == course.id)
                    && (last == null || record.updated >= last.updated)) {
                last = record;
            }
        }
        Map<String, Object> lastCatalog = null;
        if (last != null) {
            Seed.Course owner = store.course(last.courseId);
            Seed.Catalog catalog = store.catalog(owner, last.catalogId);
            if (catalog != null) {
                lastCatalog = Json.obj(
                        "catalogName", catalog.catalogName,
                        "materialTypeKey", "PACKAGE".equals(course.courseTypeKey) ? "package" : catalog.materialTypeKey,
                        "course", Json.obj("id", owner.id, "courseName", owner.courseName,
                                "imageMap", Json.imageMap(store.url(owner.image))));
            }
        }
        String validHint = null;
        if (course.validType == 1) {
            long left = Store.parseTime(buy.createTime) + course.validDay * 24L * 3600_000L - System.currentTimeMillis();
            validHint = left <= 0 ? "已过期" : "剩余 " + (left / (24 * 3600_000L) + 1) + " 天";
        }
        boolean practice = false;
        for (Seed.Exam exam : store.seed.exams) {
            for (int subjectId : course.subjectIds) {
                practice |= store.subjectChain(exam.courseId).contains(subjectId);
            }
        }
        return Json.obj(
                "courseName", course.courseName,
                "courseTypeKey", course.courseTypeKey,
                "validType", course.validType,
                "validHint", validHint,
                "validTime", course.validTime,
                "studySpeed", lessons.isEmpty() ? 0 : done * 100L / lessons.size(),
                "practiceHave", practice,
                "course", Json.obj("id", course.id, "courseName", course.courseName, "dontBuyTime", course.dontBuyTime,
                        "imageMap", Json.imageMap(store.url(course.image))),
                "lastCourseCatalog", lastCatalog);
    }
}
