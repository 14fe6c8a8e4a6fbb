// Stands in for the app's backend server: the shape of its data file seed.json.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * seed.json 的结构，Gson 直接读入；服务运行时这些对象就是内存里的状态。
 */
public class Seed {

    public Config config;
    public List<User> users = new ArrayList<>();
    public List<Buy> buys = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Subject> subjects = new ArrayList<>();
    public List<CourseType> courseTypes = new ArrayList<>();
    public List<Label> labels = new ArrayList<>();
    public List<Teacher> teachers = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<OpenLive> lives = new ArrayList<>();
    public List<Site> sites = new ArrayList<>();
    public List<Exam> exams = new ArrayList<>();
    public List<NewsType> newsTypes = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<MemberPlan> memberPlans = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Banner> adverts = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<ClassGroup> classes = new ArrayList<>();
    public List<ExpertQuestion> expertQuestions = new ArrayList<>();
    public List<GiftCard> giftCards = new ArrayList<>();
    public List<AgentIncome> agentIncomes = new ArrayList<>();
    public List<Settlement> settlements = new ArrayList<>();

    /** 按 id 查找的条目 */
    public static class Item {
        public int id;
    }

    public static class Config {
        public String integralName;
        public boolean live;
        public String consultUrl;
        public String phoneFlag;
        public String qq;
        public String wx;
        public String agentSwitch;
        public int selaSwitch;
        public String ccAccount;
        public String liveSecret;
        public String agentExplain;
        public String anVersion;
        public String anDepict;
        public String anUrl;
        public String protocol;
        public String privacy;
    }

    public static class User extends Item {
        public String mobile;
        public String password;
        public String nickname;
        public String avatar;
        public String email;
        public String realName;
        public int sex;
        public String birthday;
        public String address;
        public String sign;
        public boolean agentUser;
        public boolean memberUser;
        /** 会员到期日 yyyy-MM-dd */
        public String memberEndTime;
        /** 账户余额（只有支付能改变它） */
        public double balance;
        /** 推广员的上级推广员 id，没有为 0 */
        public int parentAgentId;
        /** 成为推广员的时间 */
        public String agentTime;
        /** 申请成为推广员的时间，没申请过为 null */
        public String agentApplyTime;
        public List<Integer> subjectIds = new ArrayList<>();
        public String registerTime;
        /** 第三方登录绑定："QQ"/"WEIXIN" -> appId */
        public LinkedHashMap<String, String> thirdParty = new LinkedHashMap<>();
        /** 第三方账号的昵称："QQ"/"WEIXIN" -> 名称 */
        public LinkedHashMap<String, String> thirdPartyNames = new LinkedHashMap<>();
        /** 推广员收款账号：accountType（"1"/"2"）-> 账号 */
        public LinkedHashMap<String, String> payeeAccounts = new LinkedHashMap<>();
        /** 题库里选的专业（科目及其子科目） */
        public int examSubjectId;
        public int examLoreId;
        /** 资料待完善的老账号：登录应答带 userKeyWord/userStatus，客户端先去完善资料（绑定手机号）再选专业 */
        public boolean infoIncomplete;
    }

    /** 一条购买（加入）记录：只有免费下单和种子数据会产生它，付费不会完成 */
    public static class Buy {
        public int id;
        public int userId;
        public int courseId;
        public String orderNo;
        public String createTime;
        public double price;
    }

    public static class Subject extends Item {
        public int parentId;
        public String subjectName;
        public String depict;
    }

    public static class CourseType extends Item {
        public String name;
        public String image;
    }

    public static class Label extends Item {
        public String name;
    }

    public static class Teacher extends Item {
        public String teacherName;
        public String depict;
        public String avatar;
        public int questionFee;
        public int isQuestion;
        public boolean hot;
    }

    public static class Course extends Item {
        public String courseName;
        public String courseTypeKey;
        public int couType;
        public List<Integer> subjectIds = new ArrayList<>();
        public List<Integer> labelIds = new ArrayList<>();
        public List<Integer> teacherIds = new ArrayList<>();
        public double realPrice;
        public double orPrice;
        public int memberCourse;
        public String year;
        public String createTime;
        public int initBuyNum;
        public String image;
        public String summary;
        public String details;
        public String containNodeType;
        public int validType;
        public int validDay;
        public String validTime;
        /** 截止报名日期（validType 2 的课程） */
        public String dontBuyTime;
        public int status;
        public boolean hot;
        public boolean choice;
        public List<Integer> packageCourseIds = new ArrayList<>();
        public List<Catalog> catalogs = new ArrayList<>();

        public boolean isFree() {
            return realPrice <= 0;
        }
    }

    /** 章或节；章可有 children（节），也可以自身带课件 */
    public static class Catalog {
        public int id;
        public String catalogName;
        public String materialTypeKey;
        public boolean audition;
        public Material material;
        public List<Catalog> children = new ArrayList<>();
        /** 直播节：相对服务启动时刻的开始分钟数与时长，启动时换算成下面两个时刻 */
        public Integer startInMinutes;
        public int minutes;
        public int replay;
        public String backCode;
        public transient long startMillis;
        public transient long endMillis;
    }

    public static class Material {
        public int id;
        public String playUrl;
        public int videoDuration;
        public int teacherId;
        public String playType;
        public String roomId;
        public String studentCode;
        public String articleType;
        public List<Pdf> articlePdfList = new ArrayList<>();
        public String articleContext;
        public String createTime;
    }

    public static class Pdf {
        public String url;
        public String name;
    }

    /** 公开课（免费直播） */
    public static class OpenLive extends Item {
        public String liveName;
        public int teacherId;
        public int subjectId;
        public String image;
        public int startInMinutes;
        public int minutes;
        public String playType;
        public String roomId;
        public String studentCode;
        public int replay;
        public transient long startMillis;
        public transient long endMillis;
    }

    /** 考点 */
    public static class Site {
        public int id;
        public int subjectId;
        public String name;
    }

    public static class Exam extends Item {
        public String name;
        /** 试卷所属科目（app 里叫 courseId） */
        public int courseId;
        public int examType;
        /** 真题的类型："03" 真题直播，"04" 真题解析 */
        public String type;
        /** 真题的价格，0 为免费报名 */
        public double price;
        /** 随堂练习所属的课程目录（节）id，其他试卷为 0 */
        public int catalogId;
        /** 随堂练习设定的得分率（%） */
        public int scorePercent;
        public int duration;
        public String year;
        public List<Question> questions = new ArrayList<>();
    }

    public static class Question {
        public int id;
        public int type;
        public int siteId;
        public double score;
        public String content;
        public LinkedHashMap<String, String> options = new LinkedHashMap<>();
        public String answer;
        public String analysis;
        public String videoUrl;
    }

    public static class NewsType {
        public String guid;
        public String name;
        public boolean policy;
    }

    public static class News {
        public String guid;
        public String labelId;
        public String title;
        public String issueDate;
        public String content;
    }

    public static class Coupon extends Item {
        public String title;
        public double price;
        public double limitPrice;
        public List<Integer> courseIds = new ArrayList<>();
        public int days;
    }

    public static class MemberPlan {
        public int id;
        public String memberName;
        public double price;
        public int days;
    }

    public static class Banner {
        public int id;
        public String image;
        public int redirectType;
        public int courseId;
        public String pageUrl;
    }

    public static class Message {
        public int id;
        /** 0 发给所有人 */
        public int userId;
        public int afficheType;
        public String createTime;
        public String context;
    }

    /** 班级 */
    public static class ClassGroup {
        public int id;
        public String name;
        public String summary;
        public String image;
        public List<Integer> courseIds = new ArrayList<>();
        public int capacity;
        public List<Integer> memberIds = new ArrayList<>();
        public List<Topic> topics = new ArrayList<>();
    }

    /** 班级话题 */
    public static class Topic {
        public int id;
        public int userId;
        public String title;
        public String content;
        public String createTime;
        /** 图片地址，逗号分隔 */
        public String images;
    }

    /** 向专家的提问 */
    public static class ExpertQuestion {
        public int id;
        public int userId;
        public int teacherId;
        public int courseId;
        public String content;
        public String createTime;
        public String answer;
        public String answerTime;
        /** 付费问答的价格（提问人已付），回答的用户得这笔收益；种子里都没有付费，只有测试代码设定 */
        public double price;
    }

    /** 学习卡 */
    public static class GiftCard {
        public String cardCode;
        public String cardPassword;
        public String cardName;
        public int courseId;
        /** 激活的用户，未激活为 0 */
        public int userId;
        public String activateTime;
    }

    /** 推广收益：推广的订单产生的一笔收益，结算后记下结算单 id */
    public static class AgentIncome {
        public int id;
        public int agentUserId;
        public String shopName;
        public String createTime;
        /** 推广订单的金额 */
        public double orderPrice;
        public double incomePrice;
        /** 未结算为 0 */
        public int settlementId;
    }

    /** 结算单 */
    public static class Settlement {
        public int id;
        public int agentUserId;
        public int cycleNum;
        public double amount;
        public String createTime;
    }

    /** 订单：免费下单直接完成；付费订单停在待付款（本服务不完成支付） */
    public static class Order {
        public int id;
        public String orderNo;
        public int userId;
        /** "INIT" 待付款，"SUCCESS" 已完成，"CANCEL" 已取消 */
        public String status;
        public String payType;
        public String couponCode;
        public double discount;
        public String createTime;
        public List<OrderItem> details = new ArrayList<>();
    }

    public static class OrderItem {
        /** COURSE、MEMBER、ACCOUNT、COMMON（试卷）、QA */
        public String shopType;
        public int shopId;
        public double price;
    }
}
