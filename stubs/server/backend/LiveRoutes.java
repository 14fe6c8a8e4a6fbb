// Stands in for the app's backend server: live courses, open classes, classes, teachers, check-in.
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 直播课详情与目录、公开课列表与预约、班级、专家详情与问答、每日签到。
 */
final class LiveRoutes {

    /** 每次签到得到的积分 */
    static final int SIGN_INTEGRAL = 5;

    private LiveRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        BackendServer.Route liveDetail = req -> {
            Seed.Course course = store.course(req.num("courseId"));
            if (course == null) {
                return Json.fail("课程不存在");
            }
            int userId = req.userId();
            Seed.CourseType type = store.courseType(course.couType);
            List<Object> teachers = new ArrayList<>();
            List<Integer> teacherIds = new ArrayList<>(course.teacherIds);
            for (int i = 0; i < teacherIds.size(); i++) {
                Seed.Teacher teacher = store.teacher(teacherIds.get(i));
                if (teacher != null) {
                    Map<String, Object> bean = Beans.teacherBean(store, teacher);
                    bean.put("teacher", i == 0);
                    teachers.add(bean);
                }
            }
            Seed.Catalog lesson = Beans.currentLesson(store, course);
            Map<String, Object> entity = Json.obj(
                    "id", course.id,
                    "status", course.status,
                    "courseName", course.courseName,
                    "summary", course.summary,
                    "containNodeType", course.containNodeType,
                    "couTypeName", type == null ? null : type.name,
                    "courselabelNameList", store.labelNames(course),
                    "validType", course.validType,
                    "validDay", course.validDay,
                    "validTime", course.validTime,
                    "realPrice", Json.num(course.realPrice),
                    "initBuyNum", course.initBuyNum,
                    "courseProfile", Json.obj("buyCount", store.buyCount(course.id)),
                    "imageMap", Json.imageMap(store.url(course.image)),
                    "courseBuyStatus", Json.obj("buy", store.isBought(userId, course.id),
                            "free", course.isFree()),
                    "teacherList", teachers,
                    "liveCourseCatalog", lesson == null ? null : lessonBean(store, course, lesson));
            Map<String, Object> answer = Json.ok(entity);
            answer.put("shareUrl", store.url("h5/live/detail?courseId=" + course.id));
            answer.put("customerUrl", Json.obj("context", store.seed.config.consultUrl));
            answer.put("customerType", store.seed.config.phoneFlag);
            return answer;
        };
        server.route("getLiveDetailData", liveDetail);
        server.route("getClassroomLiveDetail", liveDetail);

        server.route("getLiveDetailCatalogData", req -> {
            Seed.Course course = store.course(req.num("courseId"));
            if (course == null) {
                return Json.fail("课程不存在");
            }
            List<Object> chapters = new ArrayList<>();
            for (Seed.Catalog chapter : course.catalogs) {
                Map<String, Object> bean = lessonBean(store, course, chapter);
                if (!chapter.children.isEmpty()) {
                    List<Object> sections = new ArrayList<>();
                    long start = Long.MAX_VALUE;
                    long end = 0;
                    for (Seed.Catalog section : chapter.children) {
                        sections.add(lessonBean(store, course, section));
                        if (section.startInMinutes != null) {
                            start = Math.min(start, section.startMillis);
                            end = Math.max(end, section.endMillis);
                        }
                    }
                    bean.put("childCourseCatalogList", sections);
                    if (chapter.startInMinutes == null && end > 0) {
                        bean.put("lessonStartTime", Store.format(start));
                        bean.put("lessonEndTime", Store.format(end));
                        bean.put("livePlayState", store.livePlayState(start, end));
                    }
                }
                chapters.add(bean);
            }
            return Json.ok(chapters);
        });

        // ------------------------------------------------------------ 公开课

        server.route("getHistoryLiveList", req -> {
            int year = req.num("year", 0);
            int month = req.num("month", 0);
            int date = req.num("date", 0);
            List<Object> all = new ArrayList<>();
            for (Seed.OpenLive live : store.seed.lives) {
                if (HomeRoutes.openStatus(store, live) != 3) {
                    continue;
                }
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(live.startMillis);
                if ((year > 0 && start.get(Calendar.YEAR) != year)
                        || (month > 0 && start.get(Calendar.MONTH) + 1 != month)
                        || (date > 0 && start.get(Calendar.DAY_OF_MONTH) != date)) {
                    continue;
                }
                all.add(HomeRoutes.openLiveBean(store, live, req.userId()));
            }
            int page = Math.max(1, req.num("currentPage", 1));
            return Json.ok(Json.obj("pageNum", page, "list", Beans.page(all, page, CourseRoutes.PAGE_SIZE)));
        });

        server.route("getFreeListListData", req -> {
            int status = req.num("status", 0);
            List<Object> all = new ArrayList<>();
            for (Seed.OpenLive live : store.seed.lives) {
                if (status == 0 || HomeRoutes.openStatus(store, live) == status) {
                    all.add(HomeRoutes.openLiveBean(store, live, req.userId()));
                }
            }
            int page = Math.max(1, req.num("currentPage", 1));
            int size = Math.max(1, req.num("pageSize", CourseRoutes.PAGE_SIZE));
            return Json.ok(Json.obj("pageNum", page, "list", Beans.page(all, page, size)));
        });

        server.route("saveCourseOpenBespeak", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.OpenLive live = store.openLive(req.num("openId"));
            if (live == null) {
                return Json.fail("公开课不存在");
            }
            if (HomeRoutes.openStatus(store, live) == 3) {
                return Json.fail("该公开课已结束");
            }
            if (!store.bespeaks.add(userId + "|" + live.id)) {
                return Json.fail("您已预约过该公开课");
            }
            return Json.ok("预约成功，开播前将提醒您", null);
        });

        // ------------------------------------------------------------ 班级

        server.route("getClassBindingCourse", req -> {
            int courseId = req.num("courseId");
            List<Object> list = new ArrayList<>();
            for (Seed.ClassGroup group : store.seed.classes) {
                if (group.courseIds.contains(courseId)) {
                    list.add(Json.obj("id", group.id, "name", group.name, "summary", group.summary,
                            "imageMap", Json.imageMap(store.url(group.image))));
                }
            }
            return Json.ok(list);
        });

        server.route("getClassAllList", req -> {
            String name = req.str("className", "").toLowerCase(Locale.ROOT);
            List<Object> all = new ArrayList<>();
            for (Seed.ClassGroup group : store.seed.classes) {
                if (group.name.toLowerCase(Locale.ROOT).contains(name)) {
                    all.add(Json.obj(
                            "id", group.id,
                            "name", group.name,
                            "summary", group.summary,
                            "studentCount", group.memberIds.size() + "人",
                            "topicCount", group.topics.size() + "个话题",
                            "full", group.memberIds.size() >= group.capacity ? 1 : 0,
                            "imageMap", Json.imageMap(store.url(group.image))));
                }
            }
            int page = Math.max(1, req.num("currentPage", 1));
            return Json.ok(Json.obj("list", Beans.page(all, page, CourseRoutes.PAGE_SIZE)));
        });

        server.route("addClass", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.ClassGroup group = null;
            for (Seed.ClassGroup candidate : store.seed.classes) {
                if (candidate.id == req.num("classId")) {
                    group = candidate;
                }
            }
            if (group == null) {
                return Json.fail("班级不存在");
            }
            if (group.memberIds.contains(userId)) {
                return Json.fail("您已是该班级成员");
            }
            if (group.memberIds.size() >= group.capacity) {
                return Json.fail("该班级已满员");
            }
            boolean allowed = group.courseIds.isEmpty();
            for (int courseId : group.courseIds) {
                allowed |= store.isBought(userId, courseId);
            }
            if (!allowed) {
                return Json.fail("加入该班级需先购买班级课程");
            }
            group.memberIds.add(userId);
            return Json.ok("加入班级成功", null);
        });

        // ------------------------------------------------------------ 专家

        server.route("getTeacherInfoData", req -> {
            Seed.Teacher teacher = store.teacher(req.num("teacherId"));
            if (teacher == null) {
                return Json.fail("专家不存在");
            }
            Map<String, Object> entity = Beans.teacherBean(store, teacher);
            Store.Subscription sub = CourseRoutes.subscription(store, req.userId(), "2", String.valueOf(teacher.id));
            if (sub != null) {
                entity.put("subScript", Json.obj("id", String.valueOf(sub.id), "status", sub.status));
            }
            return Json.ok(entity);
        });

        server.route("getExperQuestionListData", req -> {
            int teacherId = req.num("teacherId");
            List<Object> all = new ArrayList<>();
            for (Seed.ExpertQuestion question : store.seed.expertQuestions) {
                if (question.teacherId == teacherId) {
                    Seed.User asker = store.user(question.userId);
                    all.add(Json.obj(
                            "id", question.id,
                            "userId", question.userId,
                            "nickname", asker == null ? "学员" : asker.nickname,
                            "content", question.content,
                            "createTime", question.createTime,
                            "replyCount", question.answer == null ? 0 : 1,
                            "answer", question.answer,
                            "answerTime", question.answerTime));
                }
            }
            int page = Math.max(1, req.num("currentPage", 1));
            return Json.ok(Json.obj("total", all.size(), "list", Beans.page(all, page, CourseRoutes.PAGE_SIZE)));
        });

        server.route("getExperListData", req -> {
            List<Object> all = new ArrayList<>();
            for (Seed.Teacher teacher : store.seed.teachers) {
                Map<String, Object> bean = Beans.teacherBean(store, teacher);
                bean.put("subscribeCount", CourseRoutes.subscriberCount(store, "2", String.valueOf(teacher.id)));
                bean.put("subjectList", teacherSubjects(store, teacher.id));
                all.add(bean);
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        server.route("putQuestion", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.Teacher teacher = store.teacher(req.num("teacherId"));
            if (teacher == null) {
                return Json.fail("专家不存在");
            }
            if (teacher.isQuestion != 1) {
                return Json.fail("该专家暂不接受提问");
            }
            String content = req.str("content");
            if (content == null) {
                return Json.fail("请输入问题内容");
            }
            int courseId = req.num("packageId") > 0 ? req.num("packageId") : req.num("courseId");
            Seed.Course course = store.course(courseId);
            // 已购课程的答疑免费；其余按专家的提问费用，需支付（本服务不完成支付）
            boolean courseQuestion = course != null && course.teacherIds.contains(teacher.id)
                    && store.isBought(userId, course.id);
            if (!courseQuestion && teacher.questionFee > 0) {
                return Json.fail("向该专家提问需支付 " + teacher.questionFee + " 元，订单未支付");
            }
            Seed.ExpertQuestion question = new Seed.ExpertQuestion();
            question.id = store.newId();
            question.userId = userId;
            question.teacherId = teacher.id;
            question.courseId = courseId;
            question.content = content;
            question.createTime = Store.format(System.currentTimeMillis());
            store.seed.expertQuestions.add(question);
            return Json.ok("提问成功，请等待专家回答", null);
        });

        server.route("getClassTopicList", req -> {
            Seed.ClassGroup group = null;
            for (Seed.ClassGroup candidate : store.seed.classes) {
                if (candidate.id == req.num("classId")) {
                    group = candidate;
                }
            }
            if (group == null) {
                return Json.fail("班级不存在");
            }
            List<Object> all = new ArrayList<>();
            for (int i = group.topics.size() - 1; i >= 0; i--) {
                all.add(SocialRoutes.topicBean(store, group.topics.get(i)));
            }
            return Json.ok(Json.obj("list", Beans.page(all, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)));
        });

        // ------------------------------------------------------------ 签到

        server.route("checkIn", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            String today = Store.formatDate(System.currentTimeMillis());
            List<String> days = store.checkIns.computeIfAbsent(userId, id -> new ArrayList<>());
            if (days.contains(today)) {
                return Json.fail("今天已经签到过了");
            }
            days.add(today);
            return Json.ok("签到成功", Json.obj("integral", SIGN_INTEGRAL));
        });

        server.route("getDataRecord", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            List<Object> list = new ArrayList<>();
            List<String> days = store.checkIns.getOrDefault(userId, new ArrayList<>());
            for (int i = days.size() - 1; i >= 0; i--) {
                list.add(Json.obj("signTime", days.get(i), "integral", SIGN_INTEGRAL));
            }
            return Json.ok(list);
        });

        server.route("getDataAccumulative", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            int signDays = store.checkIns.getOrDefault(userId, new ArrayList<>()).size();
            return Json.ok(Json.obj("signDays", signDays, "integral", signDays * SIGN_INTEGRAL));
        });

        server.route("getDataSignIn", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Calendar now = Calendar.getInstance();
            int year = req.num("year", now.get(Calendar.YEAR));
            int month = req.num("month", now.get(Calendar.MONTH) + 1);
            String prefix = String.format(Locale.ROOT, "%04d-%02d-", year, month);
            List<String> days = store.checkIns.getOrDefault(userId, new ArrayList<>());
            List<Integer> signDays = new ArrayList<>();
            for (String day : days) {
                if (day.startsWith(prefix)) {
                    signDays.add(Integer.parseInt(day.substring(prefix.length())));
                }
            }
            return Json.ok(Json.obj("todaySign", days.contains(Store.formatDate(System.currentTimeMillis())),
                    "signDays", signDays));
        });
    }

    /** 老师所授课程的专业：一级专业，各带其下的二级专业 */
    static List<Object> teacherSubjects(Store store, int teacherId) {
        Map<Integer, List<Integer>> tops = new java.util.LinkedHashMap<>();
        for (Seed.Course course : store.seed.courses) {
            if (!course.teacherIds.contains(teacherId)) {
                continue;
            }
            for (int id : course.subjectIds) {
                List<Integer> chain = store.subjectChain(id);
                if (chain.isEmpty()) {
                    continue;
                }
                List<Integer> children = tops.computeIfAbsent(chain.get(chain.size() - 1), key -> new ArrayList<>());
                if (chain.size() >= 2 && !children.contains(chain.get(chain.size() - 2))) {
                    children.add(chain.get(chain.size() - 2));
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> top : tops.entrySet()) {
            List<Object> children = new ArrayList<>();
            for (int id : top.getValue()) {
                children.add(Json.obj("subjectName", store.subject(id).subjectName));
            }
            list.add(Json.obj("subjectName", store.subject(top.getKey()).subjectName, "childSubjectList", children));
        }
        return list;
    }

    /** 直播章节（LiveCourseDetailCatalogEntity 与详情里的 liveCourseCatalog 共用） */
    static Map<String, Object> lessonBean(Store store, Seed.Course course, Seed.Catalog lesson) {
        boolean timed = lesson.startInMinutes != null;
        Map<String, Object> bean = Json.obj(
                "id", lesson.id,
                "courseId", course.id,
                "catalogName", lesson.catalogName,
                "lessonStartTime", timed ? Store.format(lesson.startMillis) : null,
                "lessonEndTime", timed ? Store.format(lesson.endMillis) : null,
                "livePlayState", timed ? store.livePlayState(lesson.startMillis, lesson.endMillis) : 0,
                "replay", lesson.replay);
        if (lesson.material != null) {
            Seed.Teacher teacher = store.teacher(lesson.material.teacherId);
            bean.put("material", Json.obj("teacherId", lesson.material.teacherId,
                    "teacherQuestion", teacher != null && teacher.isQuestion == 1));
        }
        return bean;
    }
}
