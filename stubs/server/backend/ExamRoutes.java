// Stands in for the app's backend server: the question bank, exams, scoring and reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * 题库：专业树、考点、出卷（考点练习、错题、自由组卷、真题、再考一次）、答题、交卷判分、报告、历史、错题与收藏、纠错。
 * 一次答题是一条 Journal；试卷 id（examId）对真题是种子里的试卷 id，对临时组成的卷子就是 journal id。
 * 题库接口多半不带 userId：答题记录在带 userId 的请求（出卷、交卷、再考）里记下用户；不带的按会话（头 token）认用户。
 */
final class ExamRoutes {

    static final int PAGE_SIZE = 10;
    /** 答题记录的类型，同 app 的 Constant：1 练习、2 错题、3 自由组卷、4 真题 */
    static final int LORE = 1, ERROR = 2, FREE = 3, REAL = 4;
    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "填空题"};
    private static final Random RANDOM = new Random();

    private ExamRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // ------------------------------------------------------------ 首页与专业

        server.route("getExamData", req -> {
            int userId = req.userId();
            if (req.has("examId")) {
                // 搜索结果里的真题：开一场该试卷的考试
                Seed.Exam exam = store.exam(req.num("examId"));
                if (exam == null) {
                    return Json.fail("试卷不存在");
                }
                if (exam.price > 0 && !store.examBuys.contains(userId + "|" + exam.id)) {
                    return Json.fail("该真题需要购买后才能考试");
                }
                return Json.ok(journalBean(newJournal(store, userId, exam, questionIds(exam), exam.examType == 1 ? REAL : LORE)));
            }
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            int answered = 0;
            int right = 0;
            int papers = 0;
            double score = 0;
            for (Store.Journal journal : store.journals.values()) {
                if (journal.userId != userId) {
                    continue;
                }
                for (Map.Entry<Integer, String> answer : journal.answers.entrySet()) {
                    answered++;
                    Seed.Question question = store.question(answer.getKey());
                    if (question != null && isRight(question, answer.getValue())) {
                        right++;
                    }
                }
                if (journal.finished) {
                    papers++;
                    score += userScore(store, journal);
                }
            }
            return Json.ok(Json.obj(
                    "totalNum", answered,
                    "paperNum", papers,
                    "rank", rank(store, userId),
                    "rightPercent", answered == 0 ? 0 : Json.num(right * 100.0 / answered),
                    "score", Json.num(score)));
        });

        server.route("getMajorTv", req -> {
            // 用户选定的考试专业（科目及所选子科目）；没选过时为空
            Seed.User user = store.user(req.userId());
            List<Object> list = new ArrayList<>();
            if (user != null && store.subject(user.examSubjectId) != null && store.subject(user.examLoreId) != null) {
                List<Object> children = new ArrayList<>();
                children.add(subjectNode(store, store.subject(user.examLoreId), null));
                list.add(subjectNode(store, store.subject(user.examSubjectId), children));
            }
            return Json.ok(list);
        });

        server.route("getExamCount", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            int period = Math.max(1, req.num("period", 7));
            Map<String, Integer> perDay = new LinkedHashMap<>();
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -(period - 1));
            for (int i = 0; i < period; i++) {
                perDay.put(Store.formatDate(day.getTimeInMillis()), 0);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            for (Store.Journal journal : store.journals.values()) {
                if (journal.userId == userId) {
                    for (long time : journal.answerTimes.values()) {
                        perDay.computeIfPresent(Store.formatDate(time), (key, count) -> count + 1);
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : perDay.entrySet()) {
                list.add(Json.obj("date", entry.getKey(), "num", entry.getValue()));
            }
            return Json.ok(Json.obj("list", list));
        });

        server.route("getExamSubject", req -> {
            List<Object> list = new ArrayList<>();
            int courseId = req.num("courseId");
            for (Seed.Subject top : store.childSubjects(0)) {
                if (courseId > 0 && store.subject(courseId) != null && store.subject(courseId).parentId == 0
                        && top.id != courseId) {
                    continue;
                }
                for (Seed.Subject major : store.childSubjects(top.id)) {
                    List<Object> children = new ArrayList<>();
                    for (Seed.Subject lore : store.childSubjects(major.id)) {
                        children.add(Json.obj("id", lore.id, "subjectName", lore.subjectName, "parentId", major.id));
                    }
                    list.add(Json.obj("id", major.id, "subjectName", major.subjectName, "parentId", major.parentId,
                            "childSubjectList", children));
                }
            }
            return Json.ok(list);
        });

        server.route("getTestSite", req -> {
            int courseId = req.num("courseId");
            List<Object> list = new ArrayList<>();
            for (Seed.Site site : store.seed.sites) {
                if (courseId == 0 || store.subjectChain(site.subjectId).contains(courseId)) {
                    list.add(Json.obj("id", site.id, "name", site.name));
                }
            }
            return Json.ok(list);
        });

        server.route("getExamQuestionType", req -> {
            int[] counts = new int[TYPE_NAMES.length];
            for (Seed.Exam exam : store.seed.exams) {
                for (Seed.Question question : exam.questions) {
                    if (question.type > 0 && question.type < counts.length) {
                        counts[question.type]++;
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (int type = 1; type < counts.length; type++) {
                if (counts[type] > 0) {
                    list.add(Json.obj("type", String.valueOf(type), "typeName", TYPE_NAMES[type], "questionNum", counts[type]));
                }
            }
            return Json.ok(list);
        });

        server.route("setSubject", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.Subject subject = store.subject(req.num("subjectId"));
            Seed.Subject lore = store.subject(req.num("loreId"));
            if (subject == null || lore == null || lore.parentId != subject.id) {
                return Json.fail("请选择正确的专业");
            }
            user.examSubjectId = subject.id;
            user.examLoreId = lore.id;
            List<Object> children = new ArrayList<>();
            children.add(Json.obj("id", lore.id, "subjectName", lore.subjectName, "parentId", subject.id));
            List<Object> list = new ArrayList<>();
            list.add(Json.obj("id", subject.id, "subjectName", subject.subjectName, "parentId", subject.parentId,
                    "childSubjectList", children));
            return Json.ok("设置成功", list);
        });

        server.route("collectQuestion", req -> {
            if (req.userId() == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Seed.Question question = store.question(req.num("questionId"));
            if (question == null) {
                return Json.fail("题目不存在");
            }
            if ("0".equals(req.str("type"))) {
                collections(store, req.userId()).remove(question.id);
                return Json.ok("已取消收藏", null);
            }
            collections(store, req.userId()).add(question.id);
            return Json.ok("收藏成功", null);
        });

        // ------------------------------------------------------------ 出卷

        server.route("startPointExam", req -> {
            int courseId = req.num("courseId");
            List<Integer> sites = CourseRoutes.ids(req.str("testSiteId"));
            List<Integer> pool = new ArrayList<>();
            Set<Integer> wrong = wrongQuestions(store, asker(store, req));
            for (Seed.Exam exam : store.seed.exams) {
                if (courseId > 0 && !store.subjectChain(exam.courseId).contains(courseId)) {
                    continue;
                }
                for (Seed.Question question : exam.questions) {
                    if (!sites.isEmpty() && !sites.contains(question.siteId)) {
                        continue;
                    }
                    if ("2".equals(req.str("type")) && !wrong.contains(question.id)) {
                        continue;
                    }
                    pool.add(question.id);
                }
            }
            if (pool.isEmpty()) {
                return Json.fail("该考点下暂无试题");
            }
            Collections.shuffle(pool, RANDOM);
            int num = req.num("num", pool.size());
            List<Integer> chosen = new ArrayList<>(pool.subList(0, Math.min(Math.max(1, num), pool.size())));
            Seed.Subject subject = store.subject(courseId);
            Store.Journal journal = newJournal(store, 0, null, chosen, LORE);
            journal.courseId = courseId;
            journal.name = (subject == null ? "" : subject.subjectName) + ("2".equals(req.str("type")) ? "智能错题" : "智能练习");
            journal.duration = req.num("duration", 0);
            return Json.ok(journalBean(journal));
        });

        server.route("startErrorExam", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            // journalId 字段里是所选的科目 id，type 是 1 顺序、2 随机、3 高频
            int subjectId = req.num("journalId");
            Map<Integer, Integer> wrongCounts = wrongCounts(store, userId);
            List<Integer> chosen = new ArrayList<>();
            for (Seed.Exam exam : store.seed.exams) {
                if (subjectId > 0 && !store.subjectChain(exam.courseId).contains(subjectId)) {
                    continue;
                }
                for (Seed.Question question : exam.questions) {
                    if (wrongCounts.containsKey(question.id)) {
                        chosen.add(question.id);
                    }
                }
            }
            if (chosen.isEmpty()) {
                return Json.fail("暂无错题，继续保持");
            }
            if ("2".equals(req.str("type"))) {
                Collections.shuffle(chosen, RANDOM);
            } else if ("3".equals(req.str("type"))) {
                chosen.sort((a, b) -> wrongCounts.get(b) - wrongCounts.get(a));
            }
            Store.Journal journal = newJournal(store, userId, null, chosen, ERROR);
            journal.courseId = subjectId;
            journal.name = "错题练习";
            return Json.ok(journalBean(journal));
        });

        server.route("startExamFreeCustom", req -> {
            JsonObject rule = null;
            for (String value : req.fields.values()) {
                rule = parseObject(value);
                if (rule != null) {
                    break;
                }
            }
            if (rule == null) {
                return Json.fail("组卷规则有误");
            }
            int subjectId = intOf(rule, "programId", intOf(rule, "subjectId", 0));
            String source = stringOf(rule, "source", "3");
            int userId = asker(store, req);
            Set<Integer> wrong = wrongQuestions(store, userId);
            Set<Integer> done = answeredQuestions(store, userId);
            Map<Integer, List<Integer>> byType = new TreeMap<>();
            List<Integer> all = new ArrayList<>();
            for (Seed.Exam exam : store.seed.exams) {
                if (subjectId > 0 && !store.subjectChain(exam.courseId).contains(subjectId)) {
                    continue;
                }
                for (Seed.Question question : exam.questions) {
                    if ("1".equals(source) && !wrong.contains(question.id)) {
                        continue;
                    }
                    if ("2".equals(source) && done.contains(question.id)) {
                        continue;
                    }
                    byType.computeIfAbsent(question.type, type -> new ArrayList<>()).add(question.id);
                    all.add(question.id);
                }
            }
            List<Integer> chosen = new ArrayList<>();
            JsonObject compose = rule.has("compose") && rule.get("compose").isJsonObject()
                    ? rule.getAsJsonObject("compose") : new JsonObject();
            if ("1".equals(stringOf(compose, "value", "")) && compose.has("type") && compose.get("type").isJsonArray()) {
                for (JsonElement element : compose.getAsJsonArray("type")) {
                    JsonObject typeRule = element.getAsJsonObject();
                    List<Integer> ofType = new ArrayList<>(byType.getOrDefault(intOf(typeRule, "type", 0), new ArrayList<>()));
                    Collections.shuffle(ofType, RANDOM);
                    chosen.addAll(ofType.subList(0, Math.min(ofType.size(), intOf(typeRule, "number", 0))));
                }
            } else {
                Collections.shuffle(all, RANDOM);
                int number = intOf(compose, "number", all.size());
                chosen.addAll(all.subList(0, Math.min(all.size(), number <= 0 ? all.size() : number)));
            }
            if (chosen.isEmpty()) {
                return Json.fail("没有符合条件的试题，请多添加几道试题");
            }
            Store.Journal journal = newJournal(store, 0, null, chosen, FREE);
            journal.courseId = subjectId;
            journal.name = stringOf(rule, "name", "自由组卷");
            journal.duration = intOf(rule, "time", 0);
            return Json.ok(journalBean(journal));
        });

        server.route("getGroupExamRecord", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Journal journal : store.journals.values()) {
                if (journal.examType == FREE && (req.num("courseId") == 0 || journal.courseId == req.num("courseId"))) {
                    list.add(Json.obj("id", journal.id, "name", journal.name));
                }
            }
            return Json.ok(list);
        });

        server.route("getExamListData", req -> {
            int courseId = req.num("courseId");
            List<Object> all = new ArrayList<>();
            for (Seed.Exam exam : store.seed.exams) {
                if (exam.examType != 1 || (courseId > 0 && !store.subjectChain(exam.courseId).contains(courseId))
                        || (req.has("type") && !req.str("type").equals(exam.type))) {
                    continue;
                }
                // examId 字段里是用户 id
                all.add(paperBean(store, exam, req.num("examId")));
            }
            int size = Math.max(1, req.num("numPerPage", PAGE_SIZE));
            return Json.ok(Json.obj("list", Beans.page(all, req.num("pageIndex", 1), size),
                    "pages", Beans.pages(all.size(), size)));
        });

        server.route("startTrueExam", req -> {
            Seed.Exam exam = store.exam(req.num("courseId"));
            if (exam == null) {
                for (Seed.Exam candidate : store.seed.exams) {
                    if (exam == null && candidate.examType == 1
                            && store.subjectChain(candidate.courseId).contains(req.num("courseId"))) {
                        exam = candidate;
                    }
                }
            }
            if (exam == null) {
                return Json.fail("暂无真题试卷");
            }
            if (!store.examBuys.contains(req.userId() + "|" + exam.id)) {
                return Json.fail(exam.price > 0 ? "该真题需要购买后才能考试" : "请先报名");
            }
            return Json.ok(journalBean(newJournal(store, req.userId(), exam, questionIds(exam), REAL)));
        });

        server.route("startAgainExam", req -> again(store, req, false));
        server.route("startNumAgainExam", req -> again(store, req, true));

        // ------------------------------------------------------------ 答题

        server.route("startExam", req -> {
            Store.Journal journal = journalOf(store, req.num("examId"));
            if (journal == null) {
                return Json.fail("考试不存在");
            }
            return Json.ok(details(store, journal, asker(store, req), 1));
        });

        server.route("getNewCourseExam", req -> {
            Store.Journal journal = journalOf(store, req.num("journalId"));
            if (journal == null) {
                return Json.fail("考试不存在");
            }
            int sort = req.num("sort", 1);
            if (sort < 1 || sort > journal.questionIds.size()) {
                return Json.fail(sort < 1 ? "已经是第一题了" : "已经是最后一题了");
            }
            return Json.ok(details(store, journal, asker(store, req), sort));
        });

        server.route("getExamQuestion", req -> {
            Store.Journal journal = null;
            for (String key : new String[]{"journalRecordId", "examId", "questionId", "courseId"}) {
                if (journal == null && store.journals.containsKey(req.num(key))) {
                    journal = store.journals.get(req.num(key));
                }
            }
            if (journal == null) {
                journal = journalOf(store, req.num("examId"));
            }
            if (journal == null) {
                return Json.fail("考试记录不存在");
            }
            int questionId = req.num("questionId");
            List<Object> list = new ArrayList<>();
            if (journal.questionIds.contains(questionId)) {
                list.add(questionBean(store, journal, asker(store, req), questionId));
                return Json.ok(Json.obj("list", list, "pages", journal.questionIds.size()));
            }
            int page = Math.max(1, req.num("page", req.num("pageIndex", 1)));
            for (int id : Beans.page(journal.questionIds, page, PAGE_SIZE)) {
                list.add(questionBean(store, journal, asker(store, req), id));
            }
            return Json.ok(Json.obj("list", list, "pages", Beans.pages(journal.questionIds.size(), PAGE_SIZE)));
        });

        server.route("getExamCard", req -> {
            Store.Journal journal = journalOf(store, req.num("examsId"));
            if (journal == null) {
                return Json.fail("考试不存在");
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < journal.questionIds.size(); i++) {
                int id = journal.questionIds.get(i);
                list.add(Json.obj("questionId", id, "sort", i + 1, "finish", journal.answers.containsKey(id)));
            }
            return Json.ok(list);
        });

        server.route("saveQuestionRecord", req -> {
            Store.Journal journal = journalOf(store, req.num("journalId"));
            int questionId = req.num("questionId");
            if (journal == null || !journal.questionIds.contains(questionId)) {
                return Json.fail("考试记录不存在");
            }
            if (journal.finished) {
                return Json.fail("该试卷已交卷");
            }
            String answer = req.fields.get("answerRecord");
            if (answer == null || answer.trim().isEmpty()) {
                journal.answers.remove(questionId);
                journal.answerTimes.remove(questionId);
            } else {
                journal.answers.put(questionId, answer.trim());
                journal.answerTimes.put(questionId, System.currentTimeMillis());
            }
            return Json.ok("保存成功", null);
        });

        server.route("saveExamRecord", req -> {
            Store.Journal journal = journalOf(store, req.num("journalId"));
            if (journal == null) {
                return Json.fail("考试记录不存在");
            }
            if (journal.finished) {
                return Json.fail("该试卷已交卷");
            }
            if (req.userId() > 0) {
                journal.userId = req.userId();
            }
            readAnswers(journal, req.fields.get("answerRecord"));
            journal.finished = true;
            journal.endTime = System.currentTimeMillis();
            return Json.ok("交卷成功，得分 " + Json.num(userScore(store, journal)) + " 分", null);
        });

        server.route("getCourseExam", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            for (Seed.Exam practice : store.seed.exams) {
                if (practice.catalogId > 0 && practice.catalogId == req.num("scheduleId")) {
                    Store.Journal journal = newJournal(store, userId, practice, questionIds(practice), LORE);
                    List<Object> trunks = new ArrayList<>();
                    for (Seed.Question question : practice.questions) {
                        trunks.add(Json.obj("id", question.id, "content", question.content, "type", question.type,
                                "options", question.options, "answer", question.answer));
                    }
                    List<Object> list = new ArrayList<>();
                    list.add(Json.obj("id", practice.id, "subTrunks", trunks));
                    return Json.ok(Json.obj("paperId", journal.id, "name", practice.name, "scorePercent", String.valueOf(practice.scorePercent),
                            "questionMapList", list));
                }
            }
            return Json.fail("本节暂无随堂练习");
        });

        server.route("saveCourseExam", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Store.Journal journal = journalOf(store, req.num("userJournalId"));
            if (journal == null) {
                return Json.fail("练习记录不存在");
            }
            journal.userId = userId;
            readAnswers(journal, req.fields.get("answerRecord"));
            journal.finished = true;
            journal.endTime = System.currentTimeMillis();
            return Json.ok("提交成功", null);
        });

        // ------------------------------------------------------------ 报告与历史

        server.route("getExamReport", req -> {
            Store.Journal journal = store.journals.get(req.num("examId"));
            if (journal == null) {
                journal = journalOf(store, req.num("examId"));
            }
            if (journal == null) {
                return Json.fail("考试记录不存在");
            }
            int right = 0;
            List<Object> card = new ArrayList<>();
            Map<String, int[]> sites = new LinkedHashMap<>();
            for (int id : journal.questionIds) {
                Seed.Question question = store.question(id);
                String answer = journal.answers.get(id);
                double got = scoreOf(question, answer);
                if (isRight(question, answer)) {
                    right++;
                }
                card.add(Json.obj("questionScore", Json.num(question.score), "userScore", Json.num(got)));
                String site = siteName(store, question.siteId);
                int[] counts = sites.computeIfAbsent(site, key -> new int[2]);
                counts[0]++;
                counts[1] += isRight(question, answer) ? 1 : 0;
            }
            LinkedHashMap<String, String> points = new LinkedHashMap<>();
            for (Map.Entry<String, int[]> site : sites.entrySet()) {
                points.put(site.getKey(), site.getKey() + "：答对 " + site.getValue()[1] + "/" + site.getValue()[0] + " 题");
            }
            int total = journal.questionIds.size();
            long end = journal.finished ? journal.endTime : System.currentTimeMillis();
            return Json.ok(Json.obj(
                    "examRecord", Json.obj(
                            "id", journal.id,
                            "name", journal.name,
                            "accuracy", total == 0 ? 0 : Json.num(right * 100.0 / total),
                            "userScore", Json.num(userScore(store, journal)),
                            "score", Json.num(fullScore(store, journal)),
                            "examTime", Math.max(0, (end - journal.startTime) / 1000),
                            "rightNum", right,
                            "allPointMap", points),
                    "cardData", Json.obj("cardDataList", card)));
        });

        server.route("getExamHistory", req -> {
            int courseId = req.num("courseId");
            // departmentId 字段里是用户 id
            int userId = req.num("departmentId");
            List<Store.Journal> finished = new ArrayList<>();
            for (Store.Journal journal : store.journals.values()) {
                if (journal.finished && journal.userId == userId && (courseId == 0 || store.subjectChain(journal.courseId).contains(courseId)
                        || journal.courseId == courseId)) {
                    finished.add(journal);
                }
            }
            finished.sort((a, b) -> Long.compare(b.endTime, a.endTime));
            int size = Math.max(1, req.num("pageSize", PAGE_SIZE));
            List<Object> list = new ArrayList<>();
            for (Store.Journal journal : Beans.page(finished, req.num("pageIndex", 1), size)) {
                list.add(Json.obj(
                        "id", journal.id,
                        "name", journal.name,
                        "examType", journal.examType,
                        "userScore", Json.num(userScore(store, journal)),
                        "score", Json.num(fullScore(store, journal)),
                        "createTime", Store.format(journal.endTime)));
            }
            return Json.ok(Json.obj("list", list, "pages", Beans.pages(finished.size(), size)));
        });

        // ------------------------------------------------------------ 错题与收藏

        server.route("getErrorInfo", req -> {
            Set<Integer> wrong = wrongQuestions(store, asker(store, req));
            List<Object> list = new ArrayList<>();
            int total = 0;
            for (Seed.Exam exam : examsUnder(store, req.num("courseId"))) {
                int count = 0;
                for (Seed.Question question : exam.questions) {
                    count += wrong.contains(question.id) ? 1 : 0;
                }
                if (count > 0) {
                    total += count;
                    list.add(Json.obj("id", exam.id, "examId", exam.id, "name", exam.name, "questionNum", count));
                }
            }
            return Json.ok(Json.obj("questionNum", total, "list", list, "pages", list.isEmpty() ? 0 : 1));
        });

        server.route("getCollectionInfo", req -> {
            int count = 0;
            Set<Integer> collected = collections(store, asker(store, req));
            for (Seed.Exam exam : examsUnder(store, req.num("courseId"))) {
                for (Seed.Question question : exam.questions) {
                    count += collected.contains(question.id) ? 1 : 0;
                }
            }
            return Json.ok(Json.obj("questionNum", count));
        });

        server.route("getErrorList", req -> questionList(store, req, wrongQuestions(store, asker(store, req))));
        server.route("getCollectionList", req -> questionList(store, req, collections(store, asker(store, req))));

        server.route("questionCollection", req -> {
            int userId = asker(store, req);
            List<Seed.Question> found = new ArrayList<>();
            for (Seed.Exam exam : examsUnder(store, req.num("courseId"))) {
                if (req.num("examId") > 0 && exam.id != req.num("examId")) {
                    continue;
                }
                for (Seed.Question question : exam.questions) {
                    if (collections(store, userId).contains(question.id)) {
                        found.add(question);
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (Seed.Question question : Beans.page(found, req.num("pageIndex", 1), PAGE_SIZE)) {
                list.add(questionBean(store, null, userId, question.id));
            }
            return Json.ok(Json.obj("list", list, "pages", Beans.pages(found.size(), PAGE_SIZE)));
        });

        server.route("findQuestion", req -> {
            Seed.Question question = store.question(req.num("questionId"));
            if (question == null) {
                return Json.fail("题目不存在");
            }
            return Json.ok(questionBean(store, null, asker(store, req), question.id));
        });

        server.route("startQuestionParsing", req -> {
            Seed.Question question = store.question(req.num("questionId"));
            Seed.Exam exam = store.exam(req.num("examId"));
            if (question == null) {
                return Json.fail("题目不存在");
            }
            if (exam == null || !exam.questions.contains(question)) {
                exam = examOf(store, question.id);
            }
            Map<String, Object> bean = questionBean(store, null, asker(store, req), question.id);
            int sort = exam.questions.indexOf(question) + 1;
            bean.put("sort", sort);
            return Json.ok(Json.obj("sort", sort, "total", exam.questions.size(), "question", bean));
        });

        server.route("getParsingQuestion", req -> {
            Seed.Question question = store.question(req.num("questionId"));
            if (question == null) {
                return Json.fail("题目不存在");
            }
            List<Object> list = new ArrayList<>();
            list.add(questionBean(store, null, asker(store, req), question.id));
            return Json.ok(Json.obj("list", list, "pages", 1));
        });

        server.route("startCollectionExam", req -> firstOf(store, req, collections(store, asker(store, req))));
        server.route("startErrorQuestionExam", req -> firstOf(store, req, wrongQuestions(store, asker(store, req))));

        server.route("errorCurrection", req -> {
            Seed.Question question = store.question(req.num("questionId"));
            if (question == null) {
                return Json.fail("题目不存在");
            }
            String content = req.str("content");
            if (content == null) {
                return Json.fail("请填写纠错内容");
            }
            Map<String, Object> correction = new LinkedHashMap<>(req.fields);
            correction.remove("privateKey");
            correction.remove("sign");
            correction.put("createTime", Store.format(System.currentTimeMillis()));
            store.corrections.add(correction);
            return Json.ok("提交成功，感谢您的反馈", null);
        });

        server.route("updateImg", req -> {
            if (req.files.isEmpty()) {
                return Json.fail("没有收到图片");
            }
            LinkedHashMap<String, String> urls = new LinkedHashMap<>();
            int index = 0;
            for (byte[] data : req.files.values()) {
                String name = "upload/" + store.newToken() + ".jpg";
                store.uploads.put(name, data);
                urls.put(String.valueOf(++index), store.url(name));
            }
            return Json.ok("上传成功", urls);
        });
    }

    // ------------------------------------------------------------ 试卷与记录

    static Map<String, Object> paperBean(Store store, Seed.Exam exam, int userId) {
        int recordId = 0;
        for (Store.Journal journal : store.journals.values()) {
            if (journal.examId == exam.id && userId > 0 && journal.userId == userId) {
                recordId = journal.id;
            }
        }
        return Json.obj(
                "id", exam.id,
                "name", exam.name,
                "sale", exam.examType == 1 ? 1 : 0,
                "examBuyStatus", Json.obj(
                        "buy", store.examBuys.contains(userId + "|" + exam.id),
                        "freeBuyBut", exam.price == 0,
                        "payType", exam.price == 0 ? "FREE" : "ALIPAY",
                        "recordId", recordId));
    }

    private static List<Integer> questionIds(Seed.Exam exam) {
        List<Integer> ids = new ArrayList<>();
        for (Seed.Question question : exam.questions) {
            ids.add(question.id);
        }
        return ids;
    }

    static Store.Journal newJournal(Store store, int userId, Seed.Exam exam, List<Integer> questionIds, int examType) {
        Store.Journal journal = new Store.Journal();
        journal.id = store.newId();
        journal.userId = userId;
        journal.examId = exam == null ? journal.id : exam.id;
        journal.courseId = exam == null ? 0 : exam.courseId;
        journal.name = exam == null ? "练习" : exam.name;
        journal.duration = exam == null ? 0 : exam.duration;
        journal.examType = examType;
        journal.questionIds.addAll(questionIds);
        journal.startTime = System.currentTimeMillis();
        store.journals.put(journal.id, journal);
        return journal;
    }

    static Map<String, Object> journalBean(Store.Journal journal) {
        return Json.obj(
                "journalId", journal.id,
                "examId", journal.examId,
                "courseId", journal.courseId,
                "name", journal.name,
                "duration", journal.duration,
                "examType", journal.examType);
    }

    /** 记录 id 或试卷 id 对应的答题记录：先按记录 id，再找该试卷最近一次未交卷的记录 */
    static Store.Journal journalOf(Store store, int id) {
        Store.Journal journal = store.journals.get(id);
        if (journal != null) {
            return journal;
        }
        Store.Journal latest = null;
        for (Store.Journal candidate : store.journals.values()) {
            if (candidate.examId == id && !candidate.finished) {
                latest = candidate;
            }
        }
        return latest;
    }

    private static Object again(Store store, Req req, boolean wrongOnly) {
        Store.Journal old = store.journals.get(req.num("journalRecordId"));
        if (old == null) {
            return Json.fail("考试记录不存在");
        }
        List<Integer> ids = new ArrayList<>();
        for (int id : old.questionIds) {
            if (!wrongOnly || !isRight(store.question(id), old.answers.get(id))) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            return Json.fail("上次全部答对，没有需要重做的题");
        }
        Store.Journal journal = newJournal(store, req.userId() > 0 ? req.userId() : old.userId, null, ids, old.examType);
        journal.examId = old.examId;
        journal.courseId = old.courseId;
        journal.name = old.name;
        journal.duration = old.duration;
        return Json.ok(journalBean(journal));
    }

    private static Map<String, Object> details(Store store, Store.Journal journal, int userId, int sort) {
        int id = journal.questionIds.get(sort - 1);
        return Json.obj("sort", sort, "total", journal.questionIds.size(), "question", questionBean(store, journal, userId, id));
    }

    /** ExamQuestionEntity.EntityBean.ListBean，收藏状态是该用户的；journal 为 null 时带该用户最近一次的答案 */
    static Map<String, Object> questionBean(Store store, Store.Journal journal, int userId, int questionId) {
        Seed.Question question = store.question(questionId);
        int sort = journal != null ? journal.questionIds.indexOf(questionId) + 1
                : examOf(store, questionId).questions.indexOf(question) + 1;
        return Json.obj(
                "id", question.id,
                "sort", sort,
                "type", question.type,
                "content", question.content,
                "options", question.options,
                "answer", question.answer,
                "userAnswer", journal == null ? lastAnswer(store, userId, questionId) : journal.answers.get(questionId),
                "analysis", question.analysis,
                "score", Json.num(question.score),
                "videoUrl", question.videoUrl == null ? "" : question.videoUrl,
                "collected", collections(store, userId).contains(questionId));
    }

    /** 请求的用户：userId 字段，没有时是会话（头 token）的用户；未登录为 0 */
    private static int asker(Store store, Req req) {
        return req.userId() > 0 ? req.userId() : store.sessions.getOrDefault(req.str("token"), 0);
    }

    /** 用户收藏的题目 id */
    private static Set<Integer> collections(Store store, int userId) {
        return store.collections.computeIfAbsent(userId, id -> new HashSet<>());
    }

    /** 用户最近一次作答该题的答案；没答过为 null */
    private static String lastAnswer(Store store, int userId, int questionId) {
        String answer = null;
        long last = 0;
        for (Store.Journal journal : store.journals.values()) {
            Long time = journal.answerTimes.get(questionId);
            if (userId > 0 && journal.userId == userId && time != null && time >= last) {
                answer = journal.answers.get(questionId);
                last = time;
            }
        }
        return answer;
    }

    private static Seed.Exam examOf(Store store, int questionId) {
        for (Seed.Exam exam : store.seed.exams) {
            for (Seed.Question question : exam.questions) {
                if (question.id == questionId) {
                    return exam;
                }
            }
        }
        return null;
    }

    private static List<Seed.Exam> examsUnder(Store store, int courseId) {
        List<Seed.Exam> list = new ArrayList<>();
        for (Seed.Exam exam : store.seed.exams) {
            if (courseId <= 0 || store.subjectChain(exam.courseId).contains(courseId)) {
                list.add(exam);
            }
        }
        return list;
    }

    private static Object questionList(Store store, Req req, Set<Integer> ids) {
        List<Seed.Question> found = new ArrayList<>();
        for (Seed.Exam exam : examsUnder(store, req.num("courseId"))) {
            if (req.num("examId") > 0 && exam.id != req.num("examId")) {
                continue;
            }
            for (Seed.Question question : exam.questions) {
                if (ids.contains(question.id)) {
                    found.add(question);
                }
            }
        }
        int size = Math.max(1, req.num("pageSize", PAGE_SIZE));
        List<Object> list = new ArrayList<>();
        for (Seed.Question question : Beans.page(found, req.num("pageIndex", 1), size)) {
            list.add(Json.obj("id", question.id, "examId", examOf(store, question.id).id, "name", question.content));
        }
        return Json.ok(Json.obj("questionNum", found.size(), "list", list, "pages", Beans.pages(found.size(), size)));
    }

    /** 收藏或错题里的一题：id 字段给了就取那一题，否则取第一题 */
    private static Object firstOf(Store store, Req req, Set<Integer> ids) {
        int wanted = req.num("id");
        for (Seed.Exam exam : examsUnder(store, req.num("courseId"))) {
            if (req.num("examId") > 0 && exam.id != req.num("examId")) {
                continue;
            }
            for (Seed.Question question : exam.questions) {
                if (ids.contains(question.id) && (wanted == 0 || wanted == question.id)) {
                    return Json.ok(questionBean(store, null, asker(store, req), question.id));
                }
            }
        }
        return Json.fail("没有题目");
    }

    // ------------------------------------------------------------ 判分

    static boolean isRight(Seed.Question question, String answer) {
        if (question == null || answer == null) {
            return false;
        }
        if (question.type == 4) {
            return blanksRight(question, answer) == blanks(question.answer).length;
        }
        return normalizeChoice(answer).equals(normalizeChoice(question.answer));
    }

    /** 该题得分：选择、判断全对得分；填空按答对的空数比例得分 */
    static double scoreOf(Seed.Question question, String answer) {
        if (question == null || answer == null) {
            return 0;
        }
        if (question.type == 4) {
            String[] expected = blanks(question.answer);
            return expected.length == 0 ? 0 : question.score * blanksRight(question, answer) / expected.length;
        }
        return isRight(question, answer) ? question.score : 0;
    }

    private static int blanksRight(Seed.Question question, String answer) {
        String[] expected = blanks(question.answer);
        String[] given = blanks(answer);
        int right = 0;
        for (int i = 0; i < expected.length && i < given.length; i++) {
            if (expected[i].trim().equalsIgnoreCase(given[i].trim())) {
                right++;
            }
        }
        return right;
    }

    private static String[] blanks(String text) {
        return text == null ? new String[0] : text.split("@", -1);
    }

    private static String normalizeChoice(String answer) {
        char[] letters = answer.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT).toCharArray();
        java.util.Arrays.sort(letters);
        return new String(letters);
    }

    static double userScore(Store store, Store.Journal journal) {
        double total = 0;
        for (int id : journal.questionIds) {
            total += scoreOf(store.question(id), journal.answers.get(id));
        }
        return total;
    }

    static double fullScore(Store store, Store.Journal journal) {
        double total = 0;
        for (int id : journal.questionIds) {
            Seed.Question question = store.question(id);
            total += question == null ? 0 : question.score;
        }
        return total;
    }

    /** 交卷时带的答案：JSON 对象 {questionId: answer} 或数组 [{questionId, userAnswer|answer}]；别的格式忽略 */
    private static void readAnswers(Store.Journal journal, String record) {
        JsonElement element;
        try {
            element = record == null ? null : JsonParser.parseString(record);
        } catch (Exception e) {
            return;
        }
        if (element == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                try {
                    int id = Integer.parseInt(entry.getKey());
                    if (journal.questionIds.contains(id) && entry.getValue().isJsonPrimitive()) {
                        journal.answers.put(id, entry.getValue().getAsString());
                        journal.answerTimes.put(id, now);
                    }
                } catch (NumberFormatException ignored) {
                    // 不是题目 id 的键
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                if (!item.isJsonObject()) {
                    continue;
                }
                JsonObject object = item.getAsJsonObject();
                int id = intOf(object, "questionId", intOf(object, "id", 0));
                String answer = stringOf(object, "userAnswer", stringOf(object, "answer", null));
                if (journal.questionIds.contains(id) && answer != null) {
                    journal.answers.put(id, answer);
                    journal.answerTimes.put(id, now);
                }
            }
        }
    }

    /** 该用户答错过的题，只看已交卷的记录 */
    static Set<Integer> wrongQuestions(Store store, int userId) {
        return wrongCounts(store, userId).keySet();
    }

    private static Map<Integer, Integer> wrongCounts(Store store, int userId) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Store.Journal journal : store.journals.values()) {
            if (!journal.finished || journal.userId != userId) {
                continue;
            }
            for (int id : journal.questionIds) {
                if (!isRight(store.question(id), journal.answers.get(id))) {
                    counts.merge(id, 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    private static Set<Integer> answeredQuestions(Store store, int userId) {
        Set<Integer> ids = new HashSet<>();
        for (Store.Journal journal : store.journals.values()) {
            if (journal.userId == userId) {
                ids.addAll(journal.answers.keySet());
            }
        }
        return ids;
    }

    /** 按已交卷总分排名，从 1 开始；没有成绩的用户排在最后 */
    private static int rank(Store store, int userId) {
        Map<Integer, Double> totals = new LinkedHashMap<>();
        for (Seed.User user : store.seed.users) {
            totals.put(user.id, 0.0);
        }
        for (Store.Journal journal : store.journals.values()) {
            if (journal.finished && totals.containsKey(journal.userId)) {
                totals.merge(journal.userId, userScore(store, journal), Double::sum);
            }
        }
        double mine = totals.getOrDefault(userId, 0.0);
        int rank = 1;
        for (Map.Entry<Integer, Double> entry : totals.entrySet()) {
            if (entry.getKey() != userId && entry.getValue() > mine) {
                rank++;
            }
        }
        return rank;
    }

    private static Map<String, Object> subjectNode(Store store, Seed.Subject subject, List<Object> children) {
        List<Integer> chain = store.subjectChain(subject.id);
        StringBuilder placeKeys = new StringBuilder();
        for (int i = chain.size() - 1; i >= 0; i--) {
            placeKeys.append(placeKeys.length() == 0 ? "" : ",").append(chain.get(i));
        }
        return Json.obj(
                "id", subject.id,
                "status", 1,
                "subjectName", subject.subjectName,
                "depict", subject.depict,
                "parentId", subject.parentId,
                "placeKeys", placeKeys.toString(),
                "count", store.courseCount(subject.id),
                "childSubjectList", children);
    }

    private static String siteName(Store store, int siteId) {
        for (Seed.Site site : store.seed.sites) {
            if (site.id == siteId) {
                return site.name;
            }
        }
        return "其他";
    }

    private static JsonObject parseObject(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        try {
            return object.has(key) && !object.get(key).isJsonNull() ? Integer.parseInt(object.get(key).getAsString().trim()) : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String stringOf(JsonObject object, String key, String fallback) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : fallback;
    }
}
