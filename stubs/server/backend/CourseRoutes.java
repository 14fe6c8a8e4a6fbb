// Stands in for the app's backend server: subjects, course lists, course detail, free orders, subscriptions.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 专业科目、课程列表与筛选、课程详情与目录、免费下单、订阅、搜索。
 */
final class CourseRoutes {

    static final int PAGE_SIZE = 10;

    private CourseRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // ------------------------------------------------------------ 专业科目

        server.route("getVocationDataText", req -> {
            LinkedHashMap<String, List<Object>> tree = new LinkedHashMap<>();
            addLevel(store, 0, tree);
            return Json.ok(tree);
        });

        server.route("getSelectData", req -> {
            List<Object> types = new ArrayList<>();
            for (Seed.CourseType type : store.seed.courseTypes) {
                types.add(Json.obj("id", type.id, "courseCtypeName", type.name));
            }
            List<Object> labels = new ArrayList<>();
            for (Seed.Label label : store.seed.labels) {
                labels.add(Json.obj("id", label.id, "courseLabelName", label.name));
            }
            List<Object> teachers = new ArrayList<>();
            for (Seed.Teacher teacher : store.seed.teachers) {
                teachers.add(Json.obj("id", teacher.id, "teacherName", teacher.teacherName));
            }
            return Json.ok(Json.obj("courseCtypeList", types, "courseLabelList", labels, "teacherLists", teachers));
        });

        server.route("myAcademic", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Set<Integer> chosen = chosenSubjects(store, user);
            List<Object> subjectList = new ArrayList<>();
            List<Object> attachList = new ArrayList<>();
            for (Seed.Subject top : store.childSubjects(0)) {
                if (!chosen.contains(top.id)) {
                    continue;
                }
                List<Object> children = new ArrayList<>();
                for (Seed.Subject child : store.childSubjects(top.id)) {
                    if (!chosen.contains(child.id)) {
                        continue;
                    }
                    children.add(Json.obj("id", child.id, "subjectName", child.subjectName));
                    List<Object> grandChildren = new ArrayList<>();
                    for (Seed.Subject grandChild : store.childSubjects(child.id)) {
                        if (chosen.contains(grandChild.id)) {
                            grandChildren.add(Json.obj("id", grandChild.id, "subjectName", grandChild.subjectName));
                        }
                    }
                    if (!grandChildren.isEmpty()) {
                        attachList.add(Json.obj("id", child.id, "subjectName", child.subjectName,
                                "childSubjectList", grandChildren));
                    }
                }
                subjectList.add(Json.obj("id", top.id, "subjectName", top.subjectName, "childSubjectList", children));
            }
            return Json.ok(Json.obj("subjectList", subjectList, "attachSubjectList", attachList));
        });

        server.route("querySubjectList", req -> {
            Seed.User user = store.user(req.userId());
            Set<Integer> chosen = user == null ? new HashSet<>() : chosenSubjects(store, user);
            List<Object> list = new ArrayList<>();
            for (Seed.Subject top : store.childSubjects(0)) {
                if (!chosen.contains(top.id)) {
                    list.add(Json.obj("id", top.id, "subjectName", top.subjectName));
                }
            }
            return Json.ok(list);
        });

        server.route("querySubjectByParentIds", req -> {
            List<Object> list = new ArrayList<>();
            for (int parentId : ids(req.str("parentIds"))) {
                Seed.Subject parent = store.subject(parentId);
                if (parent == null) {
                    continue;
                }
                List<Object> children = new ArrayList<>();
                for (Seed.Subject child : store.childSubjects(parentId)) {
                    children.add(Json.obj("id", child.id, "subjectName", child.subjectName, "parentId", parentId));
                }
                list.add(Json.obj("id", parent.id, "subjectName", parent.subjectName, "childSubjectList", children));
            }
            return Json.ok(list);
        });

        server.route("userAddSubject", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            List<Integer> ids = ids(req.str("subjectIds"));
            if (ids.isEmpty()) {
                return Json.fail("请选择专业");
            }
            for (int id : ids) {
                if (store.subject(id) != null && !user.subjectIds.contains(id)) {
                    user.subjectIds.add(id);
                }
            }
            return Json.ok("添加成功", null);
        });

        server.route("setUserSubjectData", req -> {
            Seed.User user = AccountRoutes.userOfSession(store, req.str("sessionId"));
            if (user == null) {
                return Json.fail(server.logoutText);
            }
            List<Integer> chosen = new ArrayList<>();
            int parentId = req.num("parentId");
            if (store.subject(parentId) != null) {
                chosen.add(parentId);
            }
            for (int id : ids(req.str("childIds"))) {
                if (store.subject(id) != null && !chosen.contains(id)) {
                    chosen.add(id);
                }
            }
            if (chosen.isEmpty()) {
                return Json.fail("请选择专业");
            }
            user.subjectIds = chosen;
            Map<String, Object> answer = Json.ok("设置成功", AccountRoutes.userBean(server, user));
            answer.put("sessionId", req.str("sessionId"));
            return answer;
        });

        // ------------------------------------------------------------ 课程列表

        server.route("getCourseListData", req -> {
            boolean allKinds = "false".equals(req.str("isNotTypeKey"));
            List<Seed.Course> found = filter(store, req, allKinds ? null : "RECORDED");
            List<Seed.Course> shown = req.has("currentPage")
                    ? Beans.page(found, req.num("currentPage", 1), PAGE_SIZE) : found;
            List<Object> list = new ArrayList<>();
            for (Seed.Course course : shown) {
                list.add(Beans.courseListItem(store, course));
            }
            return Json.ok(Json.obj("total", found.size(), "list", list));
        });

        server.route("getLiveCourseListData", req -> {
            List<Seed.Course> found = filter(store, req, "LIVE");
            int page = Math.max(1, req.num("currentPage", 1));
            List<Object> list = new ArrayList<>();
            for (Seed.Course course : Beans.page(found, page, PAGE_SIZE)) {
                list.add(Beans.courseListItem(store, course));
            }
            return Json.ok(Json.obj(
                    "pageNum", page,
                    "hasNextPage", page < Beans.pages(found.size(), PAGE_SIZE),
                    "list", list));
        });

        server.route("globalSearch", req -> {
            String word = req.str("overallValue", "").toLowerCase(Locale.ROOT);
            int userId = req.userId();
            List<Object> courses = new ArrayList<>();
            for (Seed.Course course : store.seed.courses) {
                if (course.status == 1 && course.courseName.toLowerCase(Locale.ROOT).contains(word)) {
                    courses.add(Json.obj("id", course.id, "courseName", course.courseName,
                            "courseTypeKey", course.courseTypeKey, "imageMap", Json.imageMap(store.url(course.image))));
                }
            }
            List<Object> teachers = new ArrayList<>();
            for (Seed.Teacher teacher : store.seed.teachers) {
                if (teacher.teacherName.toLowerCase(Locale.ROOT).contains(word)) {
                    teachers.add(Beans.teacherBean(store, teacher));
                }
            }
            List<Object> papers = new ArrayList<>();
            for (Seed.Exam exam : store.seed.exams) {
                if (exam.catalogId == 0 && exam.name.toLowerCase(Locale.ROOT).contains(word)) {
                    papers.add(ExamRoutes.paperBean(store, exam, userId));
                }
            }
            List<Object> articles = new ArrayList<>();
            for (Seed.News news : store.seed.news) {
                if (news.title.toLowerCase(Locale.ROOT).contains(word)) {
                    articles.add(Json.obj("id", Integer.parseInt(news.guid), "title", news.title));
                }
            }
            return Json.ok(Json.obj("courseList", courses, "teacherList", teachers,
                    "examPaperList", papers, "articleList", articles));
        });

        // ------------------------------------------------------------ 详情与目录

        server.route("getCourseDetail", req -> {
            Seed.Course course = store.course(req.num("courseId"));
            if (course == null) {
                return Json.fail("课程不存在");
            }
            int userId = req.userId();
            Seed.Buy buy = store.buyOf(userId, course.id);
            Seed.CourseType type = store.courseType(course.couType);
            List<Object> teachers = new ArrayList<>();
            for (int id : course.teacherIds) {
                Seed.Teacher teacher = store.teacher(id);
                if (teacher != null) {
                    teachers.add(Beans.teacherBean(store, teacher));
                }
            }
            Map<String, Object> entity = Json.obj(
                    "id", course.id,
                    "couType", String.valueOf(course.couType),
                    "couTypeName", type == null ? null : type.name,
                    "createUserId", course.teacherIds.isEmpty() ? 0 : course.teacherIds.get(0),
                    "status", course.status,
                    "courseName", course.courseName,
                    "courselabelNameList", store.labelNames(course),
                    "validType", course.validType,
                    "validDay", String.valueOf(course.validDay),
                    "validTime", course.validTime,
                    "details", course.details,
                    "courseNum", lessonCount(store, course),
                    "useNum", course.initBuyNum + store.buyCount(course.id),
                    "imageMap", Json.imageMap(store.url(course.image)),
                    "courseBuyStatus", Json.obj(
                            "buy", buy != null,
                            "free", course.isFree(),
                            "member", store.memberCanStudy(userId, course),
                            "record", buy == null ? null : Json.obj("id", buy.id, "orderNo", buy.orderNo,
                                    "status", store.isExpired(course, buy) ? 2 : 1)),
                    "teacherList", teachers);
            Map<String, Object> answer = Json.ok(entity);
            answer.put("shareUrl", store.url("h5/course/detail?courseId=" + course.id));
            answer.put("customerUrl", Json.obj("context", store.seed.config.consultUrl, "type", store.seed.config.phoneFlag));
            Store.Subscription sub = subscription(store, userId, "1", String.valueOf(course.couType));
            answer.put("subScript", sub == null ? Json.obj("status", "2")
                    : Json.obj("id", String.valueOf(sub.id), "status", sub.status));
            return answer;
        });

        server.route("getPackageCourseList", req -> {
            Seed.Course course = store.course(req.num("courseId"));
            if (course == null) {
                return Json.fail("课程不存在");
            }
            List<Object> inside = null;
            if ("PACKAGE".equals(course.courseTypeKey)) {
                inside = new ArrayList<>();
                for (int id : course.packageCourseIds) {
                    Seed.Course member = store.course(id);
                    if (member != null) {
                        inside.add(Json.obj("id", member.id, "course", Json.obj("id", member.id,
                                "courseName", member.courseName, "courseTypeKey", member.courseTypeKey)));
                    }
                }
            }
            return Json.ok(Json.obj("id", course.id, "courseName", course.courseName,
                    "courseTypeKey", course.courseTypeKey, "packageCourseList", inside));
        });

        server.route("getCourseDirectory", req -> {
            Seed.Course course = store.course(req.num("courseId"));
            if (course == null) {
                return Json.fail("课程不存在");
            }
            return Json.ok(directory(store, course));
        });

        // ------------------------------------------------------------ 免费下单

        server.route("createFreeOrder", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(server.logoutText);
            }
            if (!"FREE".equals(req.str("payType"))) {
                return Json.fail("订单未支付");
            }
            String shopData = req.str("shopData");
            if (shopData == null) {
                return Json.fail("商品信息为空");
            }
            for (String item : shopData.split(",")) {
                String[] parts = item.trim().split("-");
                if (parts.length < 2) {
                    return Json.fail("商品信息有误: " + item);
                }
                int id;
                try {
                    id = Integer.parseInt(parts[0].trim());
                } catch (NumberFormatException e) {
                    return Json.fail("商品信息有误: " + item);
                }
                String kind = parts[1].trim();
                if ("COURSE".equals(kind)) {
                    Seed.Course course = store.course(id);
                    if (course == null) {
                        return Json.fail("课程不存在");
                    }
                    if (course.status != 1) {
                        return Json.fail("课程已下架");
                    }
                    if (!course.isFree() && !store.isBought(userId, id)) {
                        return Json.fail("该课程为付费课程，您还未购买，请先购买");
                    }
                    if (!store.isBought(userId, id)) {
                        store.addBuy(userId, id, 0).orderNo = OrderRoutes.freeOrder(store, userId, "COURSE", id).orderNo;
                    }
                } else if ("COMMON".equals(kind)) {
                    Seed.Exam exam = store.exam(id);
                    if (exam == null) {
                        return Json.fail("试卷不存在");
                    }
                    if (exam.price > 0) {
                        return Json.fail("该试卷需要付费购买，您还未购买");
                    }
                    if (store.examBuys.add(userId + "|" + id)) {
                        OrderRoutes.freeOrder(store, userId, "COMMON", id);
                    }
                } else {
                    return Json.fail("该商品需要付费购买，您还未购买");
                }
            }
            return Json.ok("报名成功", null);
        });

        // ------------------------------------------------------------ 订阅

        server.route("addSubscriptData", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(server.logoutText);
            }
            String status = req.str("status", "1");
            Store.Subscription sub = null;
            if (req.has("id")) {
                sub = subscriptionById(store, req.num("id"));
                if (sub == null || sub.userId != userId) {
                    return Json.fail("订阅记录不存在");
                }
            } else {
                String type = req.str("type", "1");
                String dataId = req.str("dataId");
                if (dataId == null) {
                    return Json.fail("订阅对象为空");
                }
                sub = subscription(store, userId, type, dataId);
                if (sub == null) {
                    sub = new Store.Subscription();
                    sub.id = store.newId();
                    sub.userId = userId;
                    sub.type = type;
                    sub.dataId = dataId;
                    sub.createTime = Store.format(System.currentTimeMillis());
                    store.subscriptions.add(sub);
                }
            }
            sub.status = status;
            return Json.ok("1".equals(status) ? "订阅成功" : "已取消订阅", null);
        });

        server.route("addSubscriptData2", req -> {
            Store.Subscription sub = subscriptionById(store, req.num("id"));
            if (sub == null) {
                return Json.fail("订阅记录不存在");
            }
            sub.status = req.str("status", "2");
            return Json.ok("1".equals(sub.status) ? "订阅成功" : "已取消订阅", null);
        });

        server.route("subStatus", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            store.readSubCourses.add(userId + "|" + req.num("courseId"));
            return Json.ok("已读", null);
        });

        server.route("getSubListData", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            int type = req.num("type", 1);
            String name = req.str("courseName", "").toLowerCase(Locale.ROOT);
            List<Object> all = new ArrayList<>();
            if (type == 1 || type == 2) {
                for (Store.Subscription sub : store.subscriptions) {
                    if (sub.userId != userId || !"1".equals(sub.status) || !String.valueOf(type).equals(sub.type)) {
                        continue;
                    }
                    int dataId = Integer.parseInt(sub.dataId);
                    if (type == 1) {
                        Seed.CourseType courseType = store.courseType(dataId);
                        if (courseType == null || !courseType.name.toLowerCase(Locale.ROOT).contains(name)) {
                            continue;
                        }
                        int courseNum = 0;
                        for (Seed.Course course : store.seed.courses) {
                            if (course.couType == dataId) {
                                courseNum++;
                            }
                        }
                        List<Object> typeList = new ArrayList<>();
                        typeList.add(Json.obj("id", courseType.id, "courseCtypeName", courseType.name));
                        all.add(Json.obj("id", sub.id, "courseCtype", Json.obj("entity", typeList),
                                "courseNum", courseNum, "subNum", subscriberCount(store, "1", sub.dataId)));
                    } else {
                        Seed.Teacher teacher = store.teacher(dataId);
                        if (teacher == null || !teacher.teacherName.toLowerCase(Locale.ROOT).contains(name)) {
                            continue;
                        }
                        all.add(Json.obj("id", sub.id, "sysTeacher", Beans.teacherBean(store, teacher),
                                "subNum", subscriberCount(store, "2", sub.dataId)));
                    }
                }
            } else {
                // 订阅的分类和老师下的课程
                for (Seed.Course course : store.seed.courses) {
                    boolean subscribed = subscribedTo(store, userId, "1", String.valueOf(course.couType));
                    for (int teacherId : course.teacherIds) {
                        subscribed |= subscribedTo(store, userId, "2", String.valueOf(teacherId));
                    }
                    if (!subscribed || !course.courseName.toLowerCase(Locale.ROOT).contains(name)) {
                        continue;
                    }
                    all.add(Json.obj("courseId", course.id, "courseName", course.courseName,
                            "courseTypeKey", course.courseTypeKey,
                            "imageMap", Json.imageMap(store.url(course.image)),
                            "subStatus", store.readSubCourses.contains(userId + "|" + course.id) ? 1 : 0,
                            "initBuyNum", course.initBuyNum,
                            "courselabelNameList", store.labelNames(course)));
                }
            }
            int page = Math.max(1, req.num("currentPage", 1));
            return Json.ok(Json.obj("list", Beans.page(all, page, PAGE_SIZE),
                    "hasNextPage", page < Beans.pages(all.size(), PAGE_SIZE)));
        });

        // ------------------------------------------------------------ 评价、课程优惠券、激活

        server.route("getCourseComment", req -> {
            int courseId = req.num("courseId");
            int catalogId = req.num("catalogId");
            List<Store.Comment> found = new ArrayList<>();
            for (Store.Comment comment : store.comments) {
                if (comment.courseId == courseId && (catalogId == 0 || comment.catalogId == catalogId)) {
                    found.add(0, comment);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Store.Comment comment : Beans.page(found, req.num("currentPage", 1), PAGE_SIZE)) {
                Seed.User user = store.user(comment.userId);
                boolean hidden = comment.anonymous || user == null;
                list.add(Json.obj(
                        "id", comment.id,
                        "content", comment.content,
                        "createTime", comment.createTime,
                        "user", Json.obj("nickname", hidden ? "匿名学员" : user.nickname,
                                "avatar", hidden ? null : store.url(user.avatar))));
            }
            return Json.ok(Json.obj("size", found.size(), "list", list));
        });

        server.route("commentCourse", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.Course course = store.course(req.num("courseId"));
            if (course == null) {
                return Json.fail("课程不存在");
            }
            if (!store.isBought(userId, course.id)) {
                return Json.fail("加入课程后才能评价");
            }
            String content = req.str("content");
            if (content == null) {
                return Json.fail("请输入评价内容");
            }
            Store.Comment comment = new Store.Comment();
            comment.id = store.newId();
            comment.userId = userId;
            comment.courseId = course.id;
            comment.catalogId = req.num("catalogId");
            comment.content = content;
            comment.anonymous = "1".equals(req.str("virtual"));
            comment.createTime = Store.format(System.currentTimeMillis());
            store.comments.add(comment);
            return Json.ok("评价成功", null);
        });

        server.route("getCourseCouponList", req -> {
            int courseId = req.num("courseId");
            int userId = req.userId();
            List<Object> list = new ArrayList<>();
            for (Seed.Coupon coupon : store.seed.coupons) {
                if (coupon.courseIds.isEmpty() || coupon.courseIds.contains(courseId)) {
                    Map<String, Object> bean = HomeRoutes.couponBean(coupon);
                    bean.put("taken", userId > 0 && HomeRoutes.takenCoupon(store, userId, coupon.id) != null);
                    list.add(bean);
                }
            }
            return Json.ok(list);
        });

        server.route("getActivationCourse", req -> {
            Seed.Buy buy = buyById(store, req.num("recordId"));
            if (buy == null || buy.userId != req.userId()) {
                return Json.fail("购买记录不存在");
            }
            Seed.Course course = store.course(buy.courseId);
            List<Object> inside = new ArrayList<>();
            for (int id : course.packageCourseIds) {
                Seed.Course member = store.course(id);
                if (member != null) {
                    inside.add(Json.obj("required", 1, "check", true,
                            "course", Json.obj("id", member.id, "courseName", member.courseName)));
                }
            }
            return Json.ok(Json.obj("course", Json.obj("id", course.id, "courseName", course.courseName,
                    "packageCourseMapList", inside)));
        });

        server.route("activationCourse", req -> {
            Seed.Buy buy = buyById(store, req.num("recordId"));
            if (buy == null || buy.userId != req.userId()) {
                return Json.fail("购买记录不存在");
            }
            Seed.Course course = store.course(buy.courseId);
            List<Integer> wanted = ids(req.str("courseIds"));
            if (wanted.isEmpty()) {
                return Json.fail("请选择要激活的课程");
            }
            for (int id : wanted) {
                if (id != course.id && !course.packageCourseIds.contains(id)) {
                    return Json.fail("所选课程不在该订单中");
                }
            }
            return Json.ok("激活成功", null);
        });

        // ------------------------------------------------------------ 直播课堂（小班课）

        server.route("getClassroomKindList", req -> {
            LinkedHashMap<String, List<Object>> kinds = new LinkedHashMap<>();
            for (Seed.Subject subject : store.seed.subjects) {
                kinds.computeIfAbsent(String.valueOf(subject.parentId), key -> new ArrayList<>())
                        .add(Json.obj("id", String.valueOf(subject.id), "subjectName", subject.subjectName));
            }
            return Json.ok(kinds);
        });

        server.route("getClassroomLiveList", req -> {
            List<Seed.Course> found = filter(store, req, "SMALL");
            int page = Math.max(1, req.num("currentPage", 1));
            List<Object> list = new ArrayList<>();
            for (Seed.Course course : Beans.page(found, page, PAGE_SIZE)) {
                list.add(Beans.courseListItem(store, course));
            }
            return Json.ok(Json.obj("pageNum", page,
                    "hasNextPage", page < Beans.pages(found.size(), PAGE_SIZE), "list", list));
        });
    }

    // ------------------------------------------------------------ 工具

    /** getVocationDataText：以父 id 为键的科目树，"0" 为顶级 */
    private static void addLevel(Store store, int parentId, LinkedHashMap<String, List<Object>> tree) {
        List<Seed.Subject> children = store.childSubjects(parentId);
        if (children.isEmpty()) {
            return;
        }
        List<Object> list = new ArrayList<>();
        int sort = 0;
        for (Seed.Subject subject : children) {
            List<Integer> chain = store.subjectChain(subject.id);
            StringBuilder placeKeys = new StringBuilder();
            for (int i = chain.size() - 1; i >= 0; i--) {
                placeKeys.append(placeKeys.length() == 0 ? "" : ",").append(chain.get(i));
            }
            list.add(Json.obj(
                    "id", subject.id,
                    "status", 1,
                    "subjectName", subject.subjectName,
                    "depict", subject.depict,
                    "parentId", subject.parentId,
                    "placeKeys", placeKeys.toString(),
                    "level", chain.size(),
                    "count", store.courseCount(subject.id),
                    "sort", ++sort,
                    "allChild", false));
        }
        tree.put(String.valueOf(parentId), list);
        for (Seed.Subject subject : children) {
            addLevel(store, subject.id, tree);
        }
    }

    /** 用户选过的科目，连同它们的上级 */
    static Set<Integer> chosenSubjects(Store store, Seed.User user) {
        Set<Integer> chosen = new HashSet<>();
        for (int id : user.subjectIds) {
            chosen.addAll(store.subjectChain(id));
        }
        return chosen;
    }

    /** 逗号分隔的整数 */
    static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        if (text == null) {
            return ids;
        }
        for (String part : text.split(",")) {
            try {
                ids.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
                // 空项跳过
            }
        }
        return ids;
    }

    /**
     * 按请求筛选课程。kind："LIVE" 直播课，"SMALL" 小班课，"RECORDED" 其余（录播、套餐…），null 都要。
     * subjectIds 是所选的科目路径（如 "1,11,111"）或几个科目：只看其中最具体的那些（不是别的所列科目的上级），
     * 课程属于其中任一个即可。courseName 包含（去首尾空白），couType、courseLabels、teacherIds 逗号列表任一命中，
     * year 相等。orderType：1 时间降序，2 时间升序，3 人气降序，4 人气升序；没有时按种子顺序。
     */
    static List<Seed.Course> filter(Store store, Req req, String kind) {
        List<Integer> subjects = ids(req.str("subjectIds"));
        List<Integer> specific = new ArrayList<>();
        for (int id : subjects) {
            boolean ancestor = false;
            for (int other : subjects) {
                if (other != id && store.subjectChain(other).contains(id)) {
                    ancestor = true;
                }
            }
            if (!ancestor) {
                specific.add(id);
            }
        }
        String name = req.str("courseName");
        List<Integer> types = ids(req.str("couType"));
        List<Integer> labels = ids(req.str("courseLabels"));
        List<Integer> teachers = ids(req.str("teacherIds"));
        String year = req.str("year");
        List<Seed.Course> found = new ArrayList<>();
        for (Seed.Course course : store.seed.courses) {
            String own = "LIVE".equals(course.courseTypeKey) || "SMALL".equals(course.courseTypeKey)
                    ? course.courseTypeKey : "RECORDED";
            if (course.status != 1 || (kind != null && !kind.equals(own))) {
                continue;
            }
            if (!specific.isEmpty()) {
                boolean under = false;
                for (int id : specific) {
                    under |= store.courseUnderSubject(course, id);
                }
                if (!under) {
                    continue;
                }
            }
            if (name != null && !course.courseName.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                continue;
            }
            boolean typed = types.contains(course.couType);
            for (int id : types) {
                typed |= store.courseUnderSubject(course, id);  // 选课分类页按专业 id 传 couType
            }
            if (!types.isEmpty() && !typed) {
                continue;
            }
            if (!labels.isEmpty() && !intersects(labels, course.labelIds)) {
                continue;
            }
            if (!teachers.isEmpty() && !intersects(teachers, course.teacherIds)) {
                continue;
            }
            if (year != null && !year.equals(course.year)) {
                continue;
            }
            found.add(course);
        }
        Comparator<Seed.Course> byTime = Comparator.comparingLong(course -> Store.parseTime(course.createTime));
        Comparator<Seed.Course> byPeople = Comparator.comparingInt(course -> course.initBuyNum + store.buyCount(course.id));
        switch (req.num("orderType", 0)) {
            case 1:
                found.sort(byTime.reversed());
                break;
            case 2:
                found.sort(byTime);
                break;
            case 3:
                found.sort(byPeople.reversed());
                break;
            case 4:
                found.sort(byPeople);
                break;
            default:
                break;
        }
        return found;
    }

    private static boolean intersects(List<Integer> wanted, List<Integer> own) {
        for (int id : wanted) {
            if (own.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** 课程的课时数（套餐为所含课程之和） */
    static int lessonCount(Store store, Seed.Course course) {
        int count = store.lessons(course).size();
        for (int id : course.packageCourseIds) {
            Seed.Course member = store.course(id);
            if (member != null) {
                count += store.lessons(member).size();
            }
        }
        return count;
    }

    /** 单个课程的目录（DirectoryNewCatalogEntity.entity） */
    static List<Object> directory(Store store, Seed.Course course) {
        List<Object> chapters = new ArrayList<>();
        for (Seed.Catalog chapter : course.catalogs) {
            List<Object> sections = null;
            if (!chapter.children.isEmpty()) {
                sections = new ArrayList<>();
                for (Seed.Catalog section : chapter.children) {
                    sections.add(Json.obj(
                            "id", section.id,
                            "catalogName", section.catalogName,
                            "materialId", section.material == null ? 0 : section.material.id,
                            "materialTypeKey", section.materialTypeKey,
                            "audition", section.audition,
                            "material", materialRef(section)));
                }
            }
            chapters.add(Json.obj(
                    "id", chapter.id,
                    "catalogName", chapter.catalogName,
                    "materialId", chapter.material == null ? 0 : chapter.material.id,
                    "materialTypeKey", chapter.materialTypeKey,
                    "audition", chapter.audition,
                    "material", materialRef(chapter),
                    "subCatalogList", sections));
        }
        return chapters;
    }

    private static Map<String, Object> materialRef(Seed.Catalog catalog) {
        if (catalog.material == null) {
            return null;
        }
        return Json.obj("id", catalog.material.id, "teacherId", catalog.material.teacherId,
                "videoDuration", catalog.material.videoDuration);
    }

    static Seed.Buy buyById(Store store, int id) {
        for (Seed.Buy buy : store.seed.buys) {
            if (buy.id == id) {
                return buy;
            }
        }
        return null;
    }

    static Store.Subscription subscription(Store store, int userId, String type, String dataId) {
        if (userId <= 0) {
            return null;
        }
        for (Store.Subscription sub : store.subscriptions) {
            if (sub.userId == userId && sub.type.equals(type) && sub.dataId.equals(dataId)) {
                return sub;
            }
        }
        return null;
    }

    static boolean subscribedTo(Store store, int userId, String type, String dataId) {
        Store.Subscription sub = subscription(store, userId, type, dataId);
        return sub != null && "1".equals(sub.status);
    }

    static Store.Subscription subscriptionById(Store store, int id) {
        for (Store.Subscription sub : store.subscriptions) {
            if (sub.id == id) {
                return sub;
            }
        }
        return null;
    }

    static int subscriberCount(Store store, String type, String dataId) {
        int count = 0;
        for (Store.Subscription sub : store.subscriptions) {
            if (sub.type.equals(type) && sub.dataId.equals(dataId) && "1".equals(sub.status)) {
                count++;
            }
        }
        return count;
    }
}
