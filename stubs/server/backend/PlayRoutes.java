// Stands in for the app's backend server: play permission, play codes, play and study records.
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 播放签名（按购买状态决定能否播放）、播放码、播放进度、学习时长、页面计数。
 */
final class PlayRoutes {

    private PlayRoutes() {
    }

    /**
     * 播放码对应的课件文件：每秒时长 100 字节，内容由播放码重复而成。只发给本服务发过播放许可
     * （getVideoPlaySign）的章节的播放码；其他播放码为 null
     */
    static byte[] media(Store store, String playCode) {
        synchronized (store) {
            for (Store.PlayGrant grant : store.playGrants.values()) {
                Seed.Catalog lesson = store.catalog(store.course(grant.courseId), grant.catalogId);
                if (playCode.equals(lesson.material.playUrl)) {
                    byte[] code = playCode.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    byte[] media = new byte[lesson.material.videoDuration * 100];
                    for (int i = 0; i < media.length; i++) {
                        media[i] = code[i % code.length];
                    }
                    return media;
                }
            }
        }
        return null;
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("getVideoPlaySign", req -> {
            Seed.Course course = store.course(req.num("courseId"));
            Seed.Catalog catalog = store.catalog(course, req.num("catalogId"));
            if (course == null || catalog == null) {
                return Json.fail("章节不存在");
            }
            if (catalog.material == null) {
                return Json.fail("该章节没有可学习的内容");
            }
            Seed.Course buyCourse = store.course(req.num("buyCourseId"));
            if (course.status == 2 || (buyCourse != null && buyCourse.status == 2)) {
                return Json.fail("课程已停售", Json.obj("needBuy", 3, "play", false, "audition", false));
            }
            int userId = req.userId();
            Seed.Buy buy = store.buyOf(userId, course.id);
            if (buy != null && store.isExpired(store.course(buy.courseId), buy)) {
                return Json.fail("此课程观看有效期已到，请重新购买", Json.obj("needBuy", 2, "play", false, "audition", false));
            }
            boolean member = store.memberCanStudy(userId, course);
            if (buy == null && !member && !catalog.audition) {
                String message = userId == 0 ? AccountRoutes.NOT_LOGGED_IN : "您还未购买该课程，请购买后学习";
                return Json.fail(message, Json.obj("needBuy", 1, "play", false, "audition", false));
            }
            Store.PlayGrant grant = new Store.PlayGrant();
            grant.userId = userId;
            grant.courseId = course.id;
            grant.catalogId = catalog.id;
            grant.buyCourseId = buyCourse == null ? course.id : buyCourse.id;
            String sign = store.newToken();
            store.playGrants.put(sign, grant);
            return Json.ok(Json.obj("sign", sign, "needBuy", 0, "play", true,
                    "audition", buy == null && !member && catalog.audition));
        });

        server.route("getVideoPlayCode", req -> {
            Store.PlayGrant grant = store.playGrants.get(req.str("palySign"));
            if (grant == null) {
                return Json.fail("播放签名无效，请重新进入");
            }
            Seed.Course course = store.course(grant.courseId);
            Seed.Catalog catalog = store.catalog(course, grant.catalogId);
            Seed.Material material = catalog.material;
            Store.PlayRecord record = store.playRecords.get(grant.userId + "|" + catalog.id);
            boolean live = "LIVE".equals(catalog.materialTypeKey);
            boolean cc = "CC".equals(material.playType);
            List<Object> pdfs = new ArrayList<>();
            for (Seed.Pdf pdf : material.articlePdfList) {
                pdfs.add(Json.obj("url", store.url(pdf.url), "name", pdf.name));
            }
            Map<String, Object> entity = Json.obj(
                    "id", catalog.id,
                    "catalogName", catalog.catalogName,
                    "materialTypeKey", catalog.materialTypeKey,
                    "videoDuration", material.videoDuration,
                    "studyNum", studyNum(store, catalog.id),
                    "livePlayState", catalog.startInMinutes != null ? store.livePlayState(catalog.startMillis, catalog.endMillis) : null,
                    "replay", catalog.replay,
                    "backCode", catalog.replay == 1 ? catalog.backCode : null,
                    "liveId", live ? "L" + catalog.id : null,
                    "recordid", catalog.replay == 1 ? catalog.backCode : null,
                    "coursePlayRecord", record == null ? null
                            : Json.obj("watchDuration", record.watchDuration, "duration", record.position),
                    "material", Json.obj(
                            "id", material.id,
                            "playUrl", material.playUrl,
                            "roomId", material.roomId,
                            "studentCode", material.studentCode,
                            "playType", material.playType,
                            "teacherId", material.teacherId,
                            "articleType", material.articleType,
                            "articlePdfList", pdfs,
                            "createTime", material.createTime,
                            "articleContext", material.articleContext),
                    "tliveParams", live && !cc ? Beans.tliveParams(store, material.roomId, grant.userId) : null,
                    "practiceHave", store.seed.exams.stream().anyMatch(exam -> exam.catalogId == catalog.id));
            Map<String, Object> answer = Json.ok(entity);
            if (cc) {
                answer.put("liveAccount", store.seed.config.ccAccount);
            }
            return answer;
        });

        server.route("savePageCount", req -> {
            String key = req.userId() + "|" + req.str("pageType", "");
            store.pageCounts.merge(key, 1, Integer::sum);
            return Json.ok(null);
        });

        server.route("savePlayRecordFlow", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            int catalogId = req.num("catalogId");
            Seed.Course course = store.course(req.num("courseId"));
            if (store.catalog(course, catalogId) == null) {
                return Json.fail("章节不存在");
            }
            String key = userId + "|" + catalogId;
            Store.PlayRecord record = store.playRecords.get(key);
            if (record == null) {
                record = new Store.PlayRecord();
                record.userId = userId;
                record.catalogId = catalogId;
                store.playRecords.put(key, record);
            }
            record.courseId = course.id;
            record.buyCourseId = req.num("buyCourseId", course.id);
            record.materialId = req.num("materialId");
            record.type = req.str("type");
            // times 是本次观看的累计秒数（换章节或结束后从 0 重新计）：比上次小就是新的一次观看
            int times = Math.max(0, req.num("times"));
            record.watchDuration += times >= record.sessionTimes ? times - record.sessionTimes : times;
            record.sessionTimes = "2".equals(req.str("finish")) ? 0 : times;
            record.position = Math.max(0, req.num("position"));
            record.finish = req.str("finish");
            record.updated = System.currentTimeMillis();
            return Json.ok(null);
        });

        server.route("postStudyRecord", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            String startTime = req.str("startTime");
            if (startTime == null) {
                return Json.fail("缺少学习开始时间");
            }
            String key = userId + "|" + startTime;
            Store.StudyRecord record = store.studyRecords.get(key);
            if (record == null) {
                record = new Store.StudyRecord();
                record.userId = userId;
                record.startTime = startTime;
                store.studyRecords.put(key, record);
            } else if ("2".equals(record.state)) {
                // 已结束的记录不再改：结束前发出、晚到的中途记录不能盖掉它
                return Json.ok(null);
            }
            record.courseId = req.num("courseId");
            record.buyCourseId = req.num("buyCourseId", record.courseId);
            record.catalogId = req.num("catalogId");
            record.materialId = req.num("materialId");
            record.type = req.str("type");
            record.studyTime = Math.max(0, req.num("studyTime"));
            record.position = Math.max(0, req.num("position"));
            record.state = req.str("state");
            record.updated = System.currentTimeMillis();
            return Json.ok(null);
        });

        server.route("getCourseCatalog", req -> {
            Seed.Course course = store.course(req.num("courseId"));
            if (course == null) {
                return Json.fail("课程不存在");
            }
            return Json.ok(CourseRoutes.directory(store, course));
        });
    }

    /** 学过该章节的人数 */
    static int studyNum(Store store, int catalogId) {
        Set<Integer> users = new HashSet<>();
        for (Store.PlayRecord record : store.playRecords.values()) {
            if (record.catalogId == catalogId) {
                users.add(record.userId);
            }
        }
        for (Store.StudyRecord record : store.studyRecords.values()) {
            if (record.catalogId == catalogId) {
                users.add(record.userId);
            }
        }
        return users.size();
    }

    /** 用户最近一次学习的位置（播放进度和学习时长记录里较新的那条） */
    static Store.PlayRecord lastPlayed(Store store, int userId) {
        Store.PlayRecord last = null;
        for (Store.PlayRecord record : store.playRecords.values()) {
            if (record.userId == userId && (last == null || record.updated >= last.updated)) {
                last = record;
            }
        }
        for (Store.StudyRecord study : store.studyRecords.values()) {
            if (study.userId == userId && study.catalogId > 0 && (last == null || study.updated > last.updated)) {
                Store.PlayRecord record = new Store.PlayRecord();
                record.userId = userId;
                record.courseId = study.courseId;
                record.buyCourseId = study.buyCourseId;
                record.catalogId = study.catalogId;
                record.position = study.position;
                record.updated = study.updated;
                last = record;
            }
        }
        return last;
    }

    /** 用户累计学习时长（秒） */
    static int totalStudySeconds(Store store, int userId) {
        int total = 0;
        for (Store.StudyRecord record : store.studyRecords.values()) {
            if (record.userId == userId) {
                total += record.studyTime;
            }
        }
        return total;
    }
}
