// Stands in for the app's backend server: JSON shapes shared by several answers.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 几个应答共用的对象形状（课程、老师、直播节、三体云参数）。
 */
final class Beans {

    private Beans() {
    }

    /** 课程列表的一项（CourseListEntity / LiveCourseListEntity 的 ListBean） */
    static Map<String, Object> courseListItem(Store store, Seed.Course course) {
        List<Object> teachers = new ArrayList<>();
        for (int id : course.teacherIds) {
            Seed.Teacher teacher = store.teacher(id);
            if (teacher != null) {
                teachers.add(Json.obj("id", teacher.id, "teacherName", teacher.teacherName,
                        "imageMap", Json.imageMap(store.url(teacher.avatar))));
            }
        }
        return Json.obj(
                "id", course.id,
                "courseName", course.courseName,
                "courseTypeKey", course.courseTypeKey,
                "imageMap", Json.imageMap(store.url(course.image)),
                "teacherList", teachers,
                "courseProfile", Json.obj("buyCount", store.buyCount(course.id)),
                "initBuyNum", course.initBuyNum,
                "courselabelNameList", store.labelNames(course));
    }

    /** 首页推荐位上的课程（StudyNewEntity.CourseMapBean） */
    static Map<String, Object> courseMap(Store store, Seed.Course course) {
        List<Object> teachers = new ArrayList<>();
        for (int id : course.teacherIds) {
            Seed.Teacher teacher = store.teacher(id);
            if (teacher != null) {
                teachers.add(Json.obj("teacherName", teacher.teacherName,
                        "imageMap", Json.imageMap(store.url(teacher.avatar))));
            }
        }
        Seed.Catalog lesson = currentLesson(store, course);
        return Json.obj(
                "id", course.id,
                "courseName", course.courseName,
                "summary", course.summary,
                "courseTypeKey", course.courseTypeKey,
                "orPrice", Json.num(course.orPrice),
                "realPrice", Json.num(course.realPrice),
                "memberCourse", course.memberCourse,
                "initBuyNum", course.initBuyNum,
                "courseProfile", Json.obj("buyCount", store.buyCount(course.id)),
                "imageMap", Json.imageMap(store.url(course.image)),
                "teacherList", teachers,
                "liveCourseCatalog", lesson == null ? null
                        : Json.obj("lessonStartTime", Store.format(lesson.startMillis)));
    }

    /** 老师（详情、推荐、讲师列表共用的字段） */
    static Map<String, Object> teacherBean(Store store, Seed.Teacher teacher) {
        return Json.obj(
                "id", teacher.id,
                "teacherName", teacher.teacherName,
                "depict", teacher.depict,
                "imageMap", Json.imageMap(store.url(teacher.avatar)),
                "userNum", teacherUserNum(store, teacher.id),
                "questionNum", teacherQuestionNum(store, teacher.id),
                "questionFee", teacher.questionFee,
                "isQuestion", teacher.isQuestion,
                "courseNum", teacherCourseNum(store, teacher.id));
    }

    static int teacherCourseNum(Store store, int teacherId) {
        int count = 0;
        for (Seed.Course course : store.seed.courses) {
            if (course.teacherIds.contains(teacherId)) {
                count++;
            }
        }
        return count;
    }

    /** 学员数：老师所授课程的初始人数加实际购买人数 */
    static int teacherUserNum(Store store, int teacherId) {
        int count = 0;
        for (Seed.Course course : store.seed.courses) {
            if (course.teacherIds.contains(teacherId)) {
                count += course.initBuyNum + store.buyCount(course.id);
            }
        }
        return count;
    }

    /** 回答过的问题数（提问记录里已回答的） */
    static int teacherQuestionNum(Store store, int teacherId) {
        int count = 0;
        for (Seed.ExpertQuestion question : store.seed.expertQuestions) {
            if (question.teacherId == teacherId && question.answer != null) {
                count++;
            }
        }
        return count;
    }

    /** 直播课（小班课）当前的一节：正在直播的，否则最近要开始的，否则最后结束的；不是直播课为 null */
    static Seed.Catalog currentLesson(Store store, Seed.Course course) {
        if (!"LIVE".equals(course.courseTypeKey) && !"SMALL".equals(course.courseTypeKey)) {
            return null;
        }
        long now = System.currentTimeMillis();
        Seed.Catalog live = null;
        Seed.Catalog next = null;
        Seed.Catalog last = null;
        for (Seed.Catalog lesson : store.lessons(course)) {
            if (lesson.startInMinutes == null) {
                continue;
            }
            if (lesson.startMillis <= now && now < lesson.endMillis) {
                live = live == null ? lesson : live;
            } else if (lesson.startMillis > now) {
                if (next == null || lesson.startMillis < next.startMillis) {
                    next = lesson;
                }
            } else if (last == null || lesson.endMillis > last.endMillis) {
                last = lesson;
            }
        }
        return live != null ? live : next != null ? next : last;
    }

    /** 三体云直播参数：房间、用户、有效期、时间戳和由它们算出的校验串 */
    static Map<String, Object> tliveParams(Store store, String roomId, int userId) {
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String expiresIn = "7200";
        String safeKey = BackendServer.md5(roomId + "|" + userId + "|" + timeStamp + "|" + expiresIn
                + "|" + store.seed.config.liveSecret);
        return Json.obj(
                "roomId", roomId,
                "userId", String.valueOf(userId),
                "expiresIn", expiresIn,
                "safeKey", safeKey,
                "timeStamp", timeStamp);
    }

    /** 页码从 1 开始的一页 */
    static <T> List<T> page(List<T> all, int currentPage, int pageSize) {
        int page = Math.max(1, currentPage);
        int from = Math.min(all.size(), (page - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return new ArrayList<>(all.subList(from, to));
    }

    static int pages(int total, int pageSize) {
        return (total + pageSize - 1) / pageSize;
    }
}
