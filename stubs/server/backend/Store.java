// Stands in for the app's backend server: its in-memory state, seeded from seed.json.
package backend;

import com.google.gson.Gson;
import com.talrivel.saidi.constant.Address;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * 服务的全部状态。种子数据读入后就地修改；运行中产生的记录（会话、验证码、播放记录……）放在下面的表里。
 * 请求在一个线程上依次处理，并且都在 synchronized(store) 里；测试直接改状态时也请锁住它。
 */
public class Store {

    public final Seed seed;
    private final Random random = new Random();

    /** 登录会话 sessionId -> userId */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** 被同一用户后来的登录顶掉的会话（在其它设备登录） */
    public final Set<String> replacedSessions = new HashSet<>();
    /** 验证码 "mobile|sendType" -> code */
    public final Map<String, String> codes = new HashMap<>();
    /** 播放签名 -> 播放许可 */
    public final Map<String, PlayGrant> playGrants = new HashMap<>();
    /** 播放进度 "userId|catalogId" -> 记录 */
    public final Map<String, PlayRecord> playRecords = new LinkedHashMap<>();
    /** 学习时长 "userId|startTime" -> 记录 */
    public final Map<String, StudyRecord> studyRecords = new LinkedHashMap<>();
    /** 页面访问计数 "userId|pageType" -> 次数 */
    public final Map<String, Integer> pageCounts = new HashMap<>();
    /** 已领取的优惠券 */
    public final List<TakenCoupon> takenCoupons = new ArrayList<>();
    /** 已读消息 "userId|messageId" */
    public final Set<String> readMessages = new HashSet<>();
    /** 订阅（收藏课程分类、关注老师） */
    public final List<Subscription> subscriptions = new ArrayList<>();
    /** 答题记录 */
    public final Map<Integer, Journal> journals = new LinkedHashMap<>();
    /** 已领取的免费试卷 "userId|examId" */
    public final Set<String> examBuys = new HashSet<>();
    /** 每日签到 "userId" -> 签到日期 yyyy-MM-dd */
    public final Map<Integer, List<String>> checkIns = new HashMap<>();
    /** 收藏的题目 userId -> 题目 id */
    public final Map<Integer, Set<Integer>> collections = new HashMap<>();
    /** 题目纠错 */
    public final List<Map<String, Object>> corrections = new ArrayList<>();
    /** 订阅里看过的课程 "userId|courseId" */
    public final Set<String> readSubCourses = new HashSet<>();
    /** 公开课预约 "userId|openId" */
    public final Set<String> bespeaks = new HashSet<>();
    /** 课程评价 */
    public final List<Comment> comments = new ArrayList<>();
    /** 问答的回答（评论）：id、questionId、userId、content、createTime */
    public final List<Map<String, Object>> questionComments = new ArrayList<>();
    /** 问题点赞 "userId|questionId" */
    public final Set<String> praises = new HashSet<>();
    /** 班级话题的评论与回复 */
    public final List<TopicComment> topicComments = new ArrayList<>();
    /** 话题举报：userId、topicId、type、content、createTime */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** 用户删掉的消息 "userId|messageId" */
    public final Set<String> removedMessages = new HashSet<>();
    /** 已转入余额的问答收益 "userId|questionId" */
    public final Set<String> movedGains = new HashSet<>();
    /** 意见反馈 */
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** 访问日志（每个页面打开时上报一条） */
    public final List<Map<String, Object>> pageViews = new ArrayList<>();
    /** 上传的图片 文件名 -> 内容 */
    public final Map<String, byte[]> uploads = new HashMap<>();

    private int nextId = 100000;

    public Store(Seed seed) {
        this.seed = seed;
        long now = System.currentTimeMillis();
        for (Seed.Course course : seed.courses) {
            for (Seed.Catalog chapter : course.catalogs) {
                placeLesson(chapter, now);
                for (Seed.Catalog section : chapter.children) {
                    placeLesson(section, now);
                }
            }
        }
        for (Seed.Buy buy : seed.buys) {
            if (buy.id == 0) {
                buy.id = newId();
            }
        }
        for (Seed.OpenLive live : seed.lives) {
            live.startMillis = now + live.startInMinutes * 60_000L;
            live.endMillis = live.startMillis + live.minutes * 60_000L;
        }
    }

    private static void placeLesson(Seed.Catalog catalog, long now) {
        if (catalog.startInMinutes != null) {
            catalog.startMillis = now + catalog.startInMinutes * 60_000L;
            catalog.endMillis = catalog.startMillis + catalog.minutes * 60_000L;
        }
    }

    /** 从类路径读 /seed.json */
    public static Store load() {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(reader, Seed.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized int newId() {
        return ++nextId;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 一次登录的新会话：该用户此前的会话都被顶掉 */
    public synchronized String newSession(int userId) {
        sessions.entrySet().removeIf(session -> session.getValue() == userId && replacedSessions.add(session.getKey()));
        String sessionId = newToken();
        sessions.put(sessionId, userId);
        return sessionId;
    }

    public String sixDigits() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
    }

    // ------------------------------------------------------------ 查找

    private static <T extends Seed.Item> T byId(List<T> items, int id) {
        for (T item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public Seed.User user(int id) {
        return byId(seed.users, id);
    }

    public Seed.User userByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (Seed.User user : seed.users) {
            if (mobile.trim().equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    public Seed.Course course(int id) {
        return byId(seed.courses, id);
    }

    /** 章或节，只在给定课程里找 */
    public Seed.Catalog catalog(Seed.Course course, int catalogId) {
        if (course == null) {
            return null;
        }
        for (Seed.Catalog chapter : course.catalogs) {
            if (chapter.id == catalogId) {
                return chapter;
            }
            for (Seed.Catalog section : chapter.children) {
                if (section.id == catalogId) {
                    return section;
                }
            }
        }
        return null;
    }

    /** 章节所在的课程 */
    public Seed.Course courseOfCatalog(int catalogId) {
        for (Seed.Course course : seed.courses) {
            if (catalog(course, catalogId) != null) {
                return course;
            }
        }
        return null;
    }

    /** 课程里所有可播放的章节（有课件的章和节），按目录顺序 */
    public List<Seed.Catalog> lessons(Seed.Course course) {
        List<Seed.Catalog> list = new ArrayList<>();
        for (Seed.Catalog chapter : course.catalogs) {
            if (chapter.material != null) {
                list.add(chapter);
            }
            for (Seed.Catalog section : chapter.children) {
                if (section.material != null) {
                    list.add(section);
                }
            }
        }
        return list;
    }

    public Seed.Teacher teacher(int id) {
        return byId(seed.teachers, id);
    }

    public Seed.Subject subject(int id) {
        return byId(seed.subjects, id);
    }

    public List<Seed.Subject> childSubjects(int parentId) {
        List<Seed.Subject> list = new ArrayList<>();
        for (Seed.Subject subject : seed.subjects) {
            if (subject.parentId == parentId) {
                list.add(subject);
            }
        }
        return list;
    }

    /** 科目自身及其所有上级的 id */
    public List<Integer> subjectChain(int id) {
        List<Integer> chain = new ArrayList<>();
        Seed.Subject subject = subject(id);
        while (subject != null && !chain.contains(subject.id)) {
            chain.add(subject.id);
            subject = subject.parentId == 0 ? null : subject(subject.parentId);
        }
        return chain;
    }

    /** 科目层级，顶级为 1 */
    public int subjectLevel(int id) {
        return Math.max(1, subjectChain(id).size());
    }

    /** 课程是否属于该科目（或其下级科目） */
    public boolean courseUnderSubject(Seed.Course course, int subjectId) {
        for (int own : course.subjectIds) {
            if (subjectChain(own).contains(subjectId)) {
                return true;
            }
        }
        return false;
    }

    /** 科目（含下级）下的课程数 */
    public int courseCount(int subjectId) {
        int count = 0;
        for (Seed.Course course : seed.courses) {
            if (courseUnderSubject(course, subjectId)) {
                count++;
            }
        }
        return count;
    }

    public Seed.CourseType courseType(int id) {
        return byId(seed.courseTypes, id);
    }

    public Seed.Label label(int id) {
        return byId(seed.labels, id);
    }

    public List<String> labelNames(Seed.Course course) {
        List<String> names = new ArrayList<>();
        for (int id : course.labelIds) {
            Seed.Label label = label(id);
            if (label != null) {
                names.add(label.name);
            }
        }
        return names;
    }

    public Seed.OpenLive openLive(int id) {
        return byId(seed.lives, id);
    }

    public Seed.Exam exam(int id) {
        return byId(seed.exams, id);
    }

    public Seed.Question question(int id) {
        for (Seed.Exam exam : seed.exams) {
            for (Seed.Question question : exam.questions) {
                if (question.id == id) {
                    return question;
                }
            }
        }
        return null;
    }

    public Seed.News news(String guid) {
        for (Seed.News news : seed.news) {
            if (news.guid.equals(guid)) {
                return news;
            }
        }
        return null;
    }

    public Seed.NewsType newsType(String guid) {
        for (Seed.NewsType type : seed.newsTypes) {
            if (type.guid.equals(guid)) {
                return type;
            }
        }
        return null;
    }

    public Seed.Coupon coupon(int id) {
        return byId(seed.coupons, id);
    }

    // ------------------------------------------------------------ 购买

    /** 用户对课程的购买记录：直接购买，或购买了包含它的套餐；没有为 null */
    public Seed.Buy buyOf(int userId, int courseId) {
        if (userId <= 0) {
            return null;
        }
        for (Seed.Buy buy : seed.buys) {
            if (buy.userId != userId) {
                continue;
            }
            if (buy.courseId == courseId) {
                return buy;
            }
            Seed.Course bought = course(buy.courseId);
            if (bought != null && bought.packageCourseIds.contains(courseId)) {
                return buy;
            }
        }
        return null;
    }

    public boolean isBought(int userId, int courseId) {
        return buyOf(userId, courseId) != null;
    }

    /** 记下一次购买（加入）；已有直接购买记录时返回原记录。测试也可以用它直接设定购买 */
    public synchronized Seed.Buy addBuy(int userId, int courseId, double price) {
        for (Seed.Buy buy : seed.buys) {
            if (buy.userId == userId && buy.courseId == courseId) {
                return buy;
            }
        }
        Seed.Buy buy = new Seed.Buy();
        buy.id = newId();
        buy.userId = userId;
        buy.courseId = courseId;
        buy.price = price;
        buy.createTime = format(System.currentTimeMillis());
        buy.orderNo = "SD" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + newId();
        seed.buys.add(buy);
        return buy;
    }

    /** 实际购买（加入）人数 */
    public int buyCount(int courseId) {
        Set<Integer> users = new HashSet<>();
        for (Seed.Buy buy : seed.buys) {
            if (buy.courseId == courseId) {
                users.add(buy.userId);
            }
        }
        return users.size();
    }

    /** 购买是否已过有效期 */
    public boolean isExpired(Seed.Course course, Seed.Buy buy) {
        long now = System.currentTimeMillis();
        if (course.validType == 2 && course.validTime != null && !course.validTime.isEmpty()) {
            return now > parseDate(course.validTime) + 24 * 3600_000L;
        }
        if (course.validType == 1 && course.validDay > 0 && buy != null) {
            return now > parseTime(buy.createTime) + course.validDay * 24L * 3600_000L;
        }
        return false;
    }

    /** 会员可免费学习该课程 */
    public boolean memberCanStudy(int userId, Seed.Course course) {
        Seed.User user = user(userId);
        return user != null && OrderRoutes.isMember(user) && course.memberCourse != 0;
    }

    // ------------------------------------------------------------ 直播状态

    /** 1 直播中，2 未开始，3 已结束，4 可提前进入（开播前 30 分钟内） */
    public int livePlayState(long start, long end) {
        long now = System.currentTimeMillis();
        if (now >= end) {
            return 3;
        }
        if (now >= start) {
            return 1;
        }
        if (start - now <= 30 * 60_000L) {
            return 4;
        }
        return 2;
    }

    // ------------------------------------------------------------ 文本

    /** 相对路径的资源地址换成完整地址（静态资源根地址来自 Address） */
    public String url(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (path.startsWith("h5/")) {
            return Address.HOST + path;
        }
        return Address.STATIC + path;
    }

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }

    public static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(text).getTime();
        } catch (Exception e) {
            return parseDate(text);
        }
    }

    public static long parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // ------------------------------------------------------------ 运行中的记录

    /** getVideoPlaySign 发出的播放许可 */
    public static class PlayGrant {
        public int userId;
        public int courseId;
        public int catalogId;
        public int buyCourseId;
    }

    /** savePlayRecordFlow 的播放进度 */
    public static class PlayRecord {
        public int userId;
        public int courseId;
        public int buyCourseId;
        public int catalogId;
        public int materialId;
        public String type;
        public int watchDuration;
        /** 本次观看已计入的秒数：app 定时上报的 times 是本次观看的累计值，只计入增加的部分 */
        public int sessionTimes;
        public int position;
        public String finish;
        public long updated;
    }

    /** postStudyRecord 的学习时长；同一 startTime 重复上报时覆盖 */
    public static class StudyRecord {
        public int userId;
        public int courseId;
        public int buyCourseId;
        public int catalogId;
        public int materialId;
        public String type;
        public int studyTime;
        public int position;
        public String state;
        public String startTime;
        public long updated;
    }

    public static class TopicComment {
        public int id;
        public int topicId;
        public int userId;
        /** 回复的评论 id，顶层评论为 0 */
        public int pid;
        public String content;
        public String createTime;
    }

    public static class Comment {
        public int id;
        public int userId;
        public int courseId;
        public int catalogId;
        public String content;
        public boolean anonymous;
        public String createTime;
    }

    public static class TakenCoupon {
        public int id;
        public int userId;
        public int couponId;
        public String code;
        public String takeTime;
        public String endTime;
        public boolean used;
    }

    public static class Subscription {
        public int id;
        public int userId;
        /** "1" 课程分类，"2" 老师 */
        public String type;
        public String dataId;
        /** "1" 已订阅，"2" 已取消 */
        public String status;
        public String createTime;
    }

    /** 一次答题（练习、真题、错题、自由组卷…） */
    public static class Journal {
        public int id;
        public int userId;
        public int examId;
        public int courseId;
        public String name;
        public int duration;
        public int examType;
        public List<Integer> questionIds = new ArrayList<>();
        /** questionId -> 用户答案 */
        public Map<Integer, String> answers = new LinkedHashMap<>();
        /** questionId -> 作答时刻 */
        public Map<Integer, Long> answerTimes = new LinkedHashMap<>();
        public boolean finished;
        public long startTime;
        public long endTime;
    }
}
