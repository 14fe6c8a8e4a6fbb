/*
 * Holds the app's shared string keys, int codes and small value sets in one place: keys used to
 * pass or store values between screens, int codes that screens send each other, and encodings for
 * exam modes, sort orders, order and payment types. Only the fields marked final are compile-time
 * constants; the rest are plain static variables read at run time, so an assignment anywhere
 * changes the value every later reader sees. Many states are encoded as digit strings, and several
 * names share one value, so a receiver comparing by value cannot tell those names apart.
 */
package com.talrivel.saidi.util;

/**
 * 常量类
 */
public class Constant {

    //欢迎页下载和取消广播服务变量---------------------------Start
    public static final int JOIN_DOCDETAIL_ACTIVITY = 10001;
    /**
     * From here on, fields without final are plain static variables, not compile-time constants,
     * so they cannot be switch case labels and any class may reassign them for the whole process.
     */
    public static String SERVICE_DOWNLOAD_ID = "service_download_id";
    public static String SERVICE_STOP_SELF = "service_stop_self";
    public static String MOVE_TO_SPLASH = "move_to_splash";
    public static String APK_NAME = "apk_name";
    public static String APK_URL = "apk_url";

    //------------------------------------------------END---------------------------



    /**
     * HeaderViewPager需要用到的常量
     */
    public static final int RESET_COURSETIME_SEEKBAR = 10;                         //重设进度条时间


    /**
     *详情内课程目录传递的常量
     */
    public static String CATALOG_NAME = "catalog_name";//二级目录name
    public static String CATALOG_ID = "catalog_id";//二级目录id


    /**
     * The meaning is inverted from the usual boolean habit: "no" is 1 and "yes" is 0, so compare a
     * received value against these two names rather than testing for non-zero.
     */
    public static int ISCATALOG_NO = 1;
    public static int ISCATALOG_YES = 0;


    /**
     * 新的详情界面
     * */
    public static String COURSE_LABELS = "courseLabels";
    /**
     * These keys mix camelCase and snake_case values (for example "courseName" beside
     * "course_time"), so a key must be written exactly as the field holds it.
     */
    public static String COURSE_IMAGE_URL = "courseImageUrl";
    public static String COURSE_TEACHER = "courseTeacher";
    public static String COURSE_NAME = "courseName";
    public static String COURSE_PLAY_HISTORY_TIME = "coursePlayHistoryTime";
    public static String COURSE_TIME = "course_time";
    public static String COURSE_STU_NUM = "course_stu_num";
    public static String COURSE_NUM = "course_num";




    /**
     * The final codes from 8 to 28 are each used exactly once across this file: 8, 9 and 11 to 13
     * for playback, 10 for the seek bar, 14 to 19 and 25 to 27 for user and exam updates, 20 for
     * the cover image, 21 to 24 for the SEND_ codes and 28 for the avatar. A switch over them
     * therefore has no ambiguous case. Because they are final, javac inlines them into every user,
     * so every user must be recompiled after a change.
     */
    public static final int UPDATE_COURSE_IMG = 20;//更新封面图
    public static final int UPDATE_COURSENAMENEXT = 8;//下一个视频名称
    public static final int UPDATE_COURSENAMELAST = 9;//上一个视频名称
    public static final int UPDATE_OFFLINE_COURSENAMENEXT = 11;//下一个缓存视频名称
    public static final int UPDATE_OFFLINE_COURSENAMELAST = 12;//上一个缓存视频名称
    public static final int UPDATE_COURSE_PROGRESS = 13;//更新视频总时长和播放时长
    public static final int RESET_USERINFO = 28;  //重设头像

    public static final int SEND_DIRECTORY = 21;
    public static final int SEND_CLASSIFICATION = 22;
    public static final int SEND_COURSEID = 23;
    public static final int SEND_CATALOGID = 24;
    /**
     * 101 breaks from the 21 to 24 run of the SEND_ codes above and begins a block with the exam
     * codes 102 to 110.
     */
    public static final int SEND_ISSHOWANSWER = 101;

    /**
     * 播放条件
     */
    //正在播放
    public static final int PLAYSTATE = 6;
    //暂停
    public static final int PAUSESTATE = 7;
    //断点重播
    public static final int RESUMESTATE = 60;


    /**
     * 下载状态
     */
    public static int LOCALRESOURCE = 2;
    /**
     * Online is 1 and local is 2, so 0, the default of an unset int, matches neither state.
     */
    public static int ONLINEPIC = 1;


    /**
     * 考试类型
     */
    public static String EXAM_TYPE_KEY = "exam_type_key";  //考试类型key
    public static String CHILD_SUB = "child_sub";
    public static String PARENT_INDEX = "parent_index";  //第几个一级科目
    public static String SUBJECT_CHILD_ID = "subject_child_id";  //二级科目subjectid
    public static String SUBJECT_ID = "subject_id";  //科目subjectid
    /**
     * The codes 102 to 110 form one gap-free block. The 102 to 105 half is labelled for the plain
     * fragment and 106 to 110 for the parent-subject fragment, so a receiver can route on the
     * value alone.
     */
    public static final int EXAM_FRG_TO_ACTIVITY = 102;//fragment 传给 activity
    public static final int EXAM_FRG_TO_ACTIVITY_MULTI_OP = 103;//fragment 传给 activity
    public static final int EXAM_FRG_TO_ACTIVITY_FILL_IN = 104;//fragment 传给 activity
    public static final int EXAM_FRG_TO_ACTIVITY_ANSWER = 105;//fragment 传给 activity

    public static final int EXAM_FRG_TO_ACTIVITY_SUB_OP = 106;//父科目fragment传给 activity
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_MUL_OP = 107;//父科目fragment传给 activity
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_FILLIN = 108;//父科目fragment传给 activity
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_ANSWER = 109;//父科目fragment传给 activity
    public static final int EXAM_FRG_TO_ACTIVITY_SUB_COUNT = 110;//父科目fragment传给 activity


    /**
     * Carries the same comment as QUESTIONID_KEY further down but a different string, so the two
     * keys address separate entries.
     */
    public static String EXAM_QUESTION_ID_KEY = "exam_question_id_key";  //点击行业调查时的个性题的id
    public static String EXAM_QUESTION_INDEX = "exam_question_index";  //每科个性题的个数
    public static String EXAM_GROUP_KEY = "exam_group_key";  //点击行业调查时的个性题的groupid
    public static String EXAM_PHOTOS = "exam_photos";
    public static String EXAM_PHOTO_INDEX = "exam_photos_index";  //第几张图
    public static String EXAM_CARD_DATA= "exam_card_data";  //考试答题卡的数据
    public static String ANALYSIS_TO_REPORT= "analysis_to_report";  //解析--report
    public static String ANALYSIS_TO_REPORT_DATA= "analysis_to_report_data";  //解析--report--数据
    public static String EXAM_REPORT_TO_ANALYSIS= "exam_report_to_analysis";  //解析--report
    public static String HISTORY_TO_ANALYSIS= "history_to_analysis";  //解析--history
    public static String EXAM_IS_WHERE = "exam_is_where";  //判断进入考试时的状态
    public static String EXAM_TRUE_ID = "true_examId";  //有名字的examid
    public static String EXAM_EVAL_KEY = "exam_eval_key";  //测评详情id
    public static String EXAM_SHOW_ANSWER = "exam_show_answer";  //显示解析
    public static String EXAM_CUSTOM_JSON = "exam_custom_json";  //新答题模块的用户拿到的json数据
    public static String EXAM_CUSTOM_RECORD = "exam_custom_record";  //新答题模块的用户数据
    public static String EXAM_DATA = "exam_data";  //考试库里传递过来的json的数据---解析的作用
    public static String EXAM_WRONG_TYPE = "exam_wrong_type";  //考试答题错题类型
    /**
     * Finished is "2" and unfinished is "1". FINISH_YES and FINISH_NO further down use the same
     * encoding, so values from either pair are equal under String.equals.
     */
    public static String EXAM_FINISH = "2";  //考试库
    public static String EXAM_UN_FINISH = "1"; //考试库
    /**
     * These seven modes run from 1 to 7 without gaps. They are not final, so a receiver must test
     * them with == or an if-chain, not a switch.
     */
    public static int EXAM_LORE = 1;  //正常显示(用户购买或者免费)
    public static int EXAM_ERROR = 2;  //错题解析
    public static int EXAM_FREE = 3;  //免费
    public static int EXAM_REAL = 4;  //真题
    public static int EXAM_AGAIN = 5;  //是否再练一次标识
    public static int EXAM_NUM_AGAIN = 6;  //是否再练一次标识
    public static int EXAM_CONTINUE = 7;//继续答题
    public static String COURSE_SUB_STATUS = "course_sub_status";
    /**
     * The content-type values are uppercase words and String.equals is case-sensitive, so "video"
     * would not match VIDEO. YEAR's lowercase "year" is the only exception in this run.
     */
    public static String ARTICLE = "ARTICLE";//文章
    public static String VIDEO = "VIDEO";//视频
    public static String AUDIO = "AUDIO";//音频
    public static String YEAR = "year";//年份
    public static String COLUMNS = "COLUMNS";//栏目
    public static String LIVE="LIVE";//直播
    public static String PACKAGE="PACKAGE";//套餐
    public static String EXAM_BUY_AGAIN = "BUY_AGAIN";//购买再练
    public static String EXAM_NO_BUY = "NO_BUY";//未购买
    /**
     * The stored value is "LOGIN", not the field's own name, so a received string must be matched
     * against this field.
     */
    public static String EXAM_NO_LOGIN = "LOGIN";//未登录



    public static String EXAM_RECORD_ID = "recordId_key";
    public static String LOREID = "loreId_key";
    public static String EXAM_NOW_NUM = "exam_nowNum";
    public static String EXAM_TOTAL_NUM = "exam_totalNum";

    /**
     * The three practice modes are the digit strings "1" to "3", so an int 1 would not equal
     * EXAM_MODE_SORT.
     */
    public static String EXAM_MODE_SORT = "1";//顺序模式
    public static String EXAM_MODE_RANDOM = "2";//随机模式
    public static String EXAM_MODE_HIGH = "3";//知错能改的理念掌握

    /**
     * 1160 sits in the 11xx range near COURSE_IS_FREE through UPDATE_COURSE_DETAIL (1101 to 1104)
     * and does not collide with them.
     */
    public static final int AUDIO_COMPLETE = 1160;
    /**
     * 课程详情
     */
    public static String COURSE_TYPE_KEY = "course_type";//课程类型
    public static String COURSE_URL_KEY = "course_url_key";//播放地址
    public static String COURSE_CURRENT_DURATION_KEY = "course_current_duration_key";//当前播放地址
    public static String COURSE_IMG_KEY = "course_img_key";//封面
    public static String FREE_EMPTY = "free_empty";
    /**
     * 1101 to 1104 are each used once, in the order free trial, permission check, directory view,
     * detail refresh.
     */
    public static final int COURSE_IS_FREE = 1101;//免费试看标识
    public static final int UPDATE_COURSE_DETAIL = 1104;//更新详情
    public static final int UPDATE_DIR_UI = 1103;//更新详情目录视图
    public static final int USER_IS_BUY = 1102;//用户是否有权限观看视频，audio

    public static String DOWNLOAD_URL = "download_url";  // 播放地址（无默认处理）
    public static String DOWNLOAD_VIDEOCODE = "download_videocode";  // 频道地址（无默认处理）


    public static String CLASS_NAME = "className";

    public static String AGENTID = "agentId";//代理ID;
    public static String COURSEID = "courseId";
    public static String AVATAR_URL ="avatar_url" ;
    public static String RECHARGE_PRICE = "recharge_price";  //充值需要显示的价格

    public static String SHOP_DATA= "shop_data";    //订单服务需要的全部数据


    public static String SEARCH_CONTENT = "search_content";    //点击搜索要筛选的keywrod
    public static String SEARCH_CLASS_HISTORY_KEY = "search_class_history_key";    //搜索的历史记录
    public static String SEARCH_HISTORY_KEY = "search_history_key";    //搜索的历史记录


    public static String MEMBER_ID_KEY = "member_id_key";    //会员的Id


    public static String STU_TIME = "stu_time";    //课程学习进度 课程时长
    public static String COURSE_DIR_DATA = "course_dir_data";    //课程目录
    public static String COURSE_DIR_INDEX = "course_dir_index";


    //存储播放列表课程
    public static String PLAY_LIST = "playList";

    public static String TIME_STAMP = "timestamps";

    public static String VOCATIONKEY = "vocation_key";

    //GUidActivity标记
    public static int LOGINFLAG = 101;//从login界面过来的标记
    /**
     * The entry flags in this group are 101, 3, 102, 5, 1, 2 and 4. They are all distinct, so one
     * int can tell each entry path apart, but none is final.
     */
    public static int REGISTER_FLAG = 3;//从注册界面过来的标记
    public static int GUIDFLAG = 102;//从Guid1界面过来的标记
    public static int GUIDE_CHOOSE_EXAM_SUB = 5;//完善信息界面中依旧进行考试科目选择的标记
    public static int LEARNING_SUB = 1;//从Guid1过来的标记，是学习主科目
    public static int LEARNING_SUB_CHILD = 2;//从Guide过来的标记，是学习二级子科目
    public static int RESTARTLOGIN = 4;//重启登录界面的标识
    public static String LEARNING_FLAG = "learning_flag";
    public static String TOPIC_ID = "topicId";


    public static String RECOMMENDTOLOGIN = "recommend_to_login";
    public static String PACKCOURSE_ID = "packcourse_id";
    /**
     * The id sentinels differ from one another: teacher is -2, question is -3 (QUESTIONID_DEFAULT)
     * and the general INTDEFAULT is -1. A default of one kind can therefore be told apart from
     * another's.
     */
    public static int TEACHERID_DEFAULT = -2;
    public static String TEACHERID_KEY = "teacher_id_key";  //Fragment2的老师menu传过来的老师id


    public static String RECOMMENDTOGUIDE = "recommend_to_guide";//跳转recommend到guid.过来的标识
    public static String FIRSTINSTALL = "firstInstall";//判断是否是第一次安装的标识key
    public static String INSTALL_ID = "installId";//获取当前选课installId
    public static String SURE_ORDER = "sure_order";  //确认选课的标识
    public static String SESSIONID = "sessionId";//jession
    /**
     * The three steps are numbered 1 to 3 in order, so step n is followed by n + 1.
     */
    public static int FORGETPWD_FRAGMENT_ONE = 1;  //找回密码步骤1
    public static int FORGETPWD_FRAGMENT_TWO = 2;  //找回密码步骤2
    public static int FORGETPWD_FRAGMENT_THREE = 3;  //找回密码步骤3
    public static String REQ_RECOMMEND = "req_recommend";  //Recommend的接口请求不弹登录状态

    /**
     * 验证码类型
     */
    public static String SENDREGISTERCODE = "1";
    /**
     * The code types "1" to "5" are strings, one per purpose from register to complete-info, so
     * they must be compared with String.equals against these fields.
     */
    public static String SENDFINDPWDCODE = "2";
    public static String SENDBINDCODE = "3";
    public static String SENDUPDATECODE = "4";
    public static String COMPLETEINFORCODE = "5";


    public static String REALMSGKEY = "real_pop";

    public static String LASTHITORY = "lastHitory";

    public static final int FIRST_IN = 1;  //判断第一次开启
    /**
     * Has no initializer, so it reads 0 until some code assigns it. As a static field, it holds
     * its value only for the life of the process.
     */
    public static int USERDEFAULTID;
    public static final int UPDATE_USERINFO_NICKNAME = 14;  //用户信息昵称
    public static final int UPDATE_USERINFO_REALNAME = 15;  //用户信息名字
    public static final int UPDATE_USERINFO_SEX = 16;  //用户信息性别
    public static final int UPDATE_USERINFO_PHONENUM = 17;  //用户信息手机
    public static final int UPDATE_USERINFO_EMAIL = 18;  //用户信息邮箱
    public static final int UPDATE_USERINFO_SIGN = 19;  //用户信息签名
    public static final int UPDATE_EXAM_TIME = 25;
    public static final int UPDATE_TRUE_EXAM_TIME = 26;
    public static final int UPDATE_USERINFO = 27;  //user页面重新请求网络
    /**
     * Among the final codes, 101 to 124 are each used once: 101 to 110 above, 111 and 112 below,
     * 113 to 118 for audio, 119 and 120 for navigation, 121 and 122 for sharing results and 123
     * and 124 for input checks.
     */
    public static final int WECHAT_SUCCESS = 121;  //微信分享成功
    public static final int WECHAT_FAIL = 122;  //微信分享失败
    public static final int SCORE_INPUT_ERROR = 123;  //阅读题输入字数超出范围
    public static final int SCORE_INPUT_BINGO = 124;  //阅读题输入合法
    public static final int AUDIO_LOOP_YES = 113;  //音频循环
    public static final int AUDIO_LOOP_NO = 114;  //音频不循环
    public static final int AUDIO_TO_NEXT = 115;  //音频播放下一个
    public static final int AUDIO_TO_LAST = 116;  //音频播放上一个
    public static final int AUDIO_TO_VIDEO = 117;  //possion从音频转到视频
    public static final int AUDIO_CHANGE_COURSE_NAME = 118;  //音频变化课程
    public static final int TO_MY_CHOOSE = 119;  //我的学习
    public static final int TO_OTHER_SHARE = 120;  //分享页面回来

    public static final int TO_MY_COURSE = 111;  //FindFragment to MainActivity TO MyCourseFragment
    public static final int TO_MY_EXAM = 112;  //FindFragment to MainActivity TO MyExamFragment

    /**
     * Shares the value 2 with unrelated codes such as OTHER values in other groups, so it is only
     * meaningful to a receiver that expects this event type.
     */
    public static final int OTHER_USER_EVENT = 2;


    public static String AUDIO_TO_DOC_BINDER = "audio_to_doc_binder";
    public static String AUDIO_VIDEO_DURATION = "audio_video_duration";  //从音频跳转到视频播放的跳转

    public static String IS_QUESTION = "is_question";


    public static final String JUDGE_COURSE_SOLD_OUT = "is_sold_out";//此课程是否售罄的标识

    public static String WEEK_HEIGHT = "week_height";


    /**
     * The two int exit targets are 1 and 2, while FINISH_NO and FINISH_YES encode their states as
     * the strings "1" and "2". An int and a string with the same digit are never equal.
     */
    public static int FINISH_TO_MAIN = 1;
    public static int FINISH_TO_HERE = 2;
    public static String FINISH_NO = "1";
    public static String FINISH_YES = "2";

    /**
     * 判断是否仅在wifi下播放的标识
     */
    public static String ONLY_WIFI = "only_wifi";
    public static String ONLY_ACCOUNT = "only_account";
    /**
     * lead页用于判断仅第一次启动引导页的标识
     *
     */
    public static int GLOPBALLANIMA = 1;
    /**
     * 封面图
     */
    public static String DEFAULTPICURL = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1506575372214&di=dd6b0c55291a0febe14c763127ff021b&imgtype=0&src=http%3A%2F%2Fwapfile.desktx.com%2Fpc%2F160726%2Fbigpic%2F57848a2ddf66a.jpg";


    /**
     * Like USERDEFAULTID, it has no initializer and reads 0 until assigned.
     */
    public static int DEFAULT_COURSEID;

    public static String USERKEYWORD = "userKeyWord";
    public static int QUESTIONID_DEFAULT = -3;
    public static String QUESTIONID_KEY = "question_id_key";  //点击行业调查时的个性题的id
    public static String USERIDKEY = "userId";
    public static String EXAMFROMWHERE = "exam_from_where";

    public static String PRIVATEKEY = "privateKey";
    /**
     * Each sort code has two names with one value: "4" for lowest price, "3" for highest price,
     * and "2" and "1" for time order. ASCENDINGBYPRICE.equals(REALBYPRICE_LOW) is true, so either
     * name sends the same code.
     */
    public static String ASCENDINGBYPRICE = "4";
    public static String REALBYPRICE_LOW = "4"; //最低价格排序
    public static String DESCENDINGBYPRICE = "3";
    public static String REALBYPRICE = "3";  //最高价格排序
    public static String ASCENDINGBYTIME = "2";
    public static String REALBYTIME_LOW = "2"; //最近更新
    public static String DESCENDINGBYTIME = "1";
    public static String REALBYTIME = "1"; //最近更新
    public static String TEACH_IDS = "teachIds";
    public static String SUBJECT_IDS = "subject_ids";
    public static String SUBJECT_CHILD_IDS = "subject_child_ids";

    /**
     * ORDER_COMMON, ORDER_COMMON_TYPE and ORDER_EXAM all hold "COMMON", so a received value cannot
     * show which of the three was meant. ORDER_ACCOUNT_TYPE likewise equals ACCOUNT_TYPE below.
     */
    public static String ORDER_ATTEND = "ATTEND";
    public static String ORDER_COMMON = "COMMON";
    public static String ORDER_COMMON_TYPE = "COMMON";
    public static String ORDER_ACCOUNT_TYPE = "ACCOUNT";
    public static String ORDER_QA = "QA";
    public static String ORDER_COURSE = "COURSE";
    public static String ORDER_EXAM = "COMMON";
    public static String ORDER_MEMBER = "MEMBER";
    /**
     * ORDER_TYPE ("orderType") and ORDER_TYPE_KEY ("order_type_key") are different keys, so a
     * value stored under one is not found under the other.
     */
    public static String ORDER_TYPE = "orderType";
    public static String ORDER_TYPE_KEY = "order_type_key";

    /**
     * 选课订单去支付服务
     */
    public static String ORDER_NUM_KEY = "order_num_key";
    public static String ORDER_PRICE_KEY = "order_price_key";
    public static String ORDER_ID_KEY = "order_id_key";
    public static String SETTLEMENTID ="settlementId" ;
    public static String CLASS_ID_KEY = "classIdKey";
    public static String IS_ADD_CLASS = "isAddClass";  //是否是加入班级
    public static String IS_SERCH_CLASS = "is_serch_class";
    public static String IS_CATALOG = "is_catalog";  //判断老版本II级目录和IIII级目录的参数为1或者2
    public static String IS_AUDIO_TO_DOC = "is_audio_to_doc";  // from audio to doc 标识
    public static String IS_DOC_TO_AUDIO = "is_doc_to_audio";  // from doc to audio 标识
    public static String IS_HOT_FIX = "is_hot_fix";  // 热更新标识
    /**
     * -1 differs from TEACHERID_DEFAULT (-2) and QUESTIONID_DEFAULT (-3), so the general default
     * cannot pass for either of those.
     */
    public static int INTDEFAULT = -1;
    public static String STRINGDEFAULT = "";
    /**
     * Non-final, so an assignment at run time changes this 200 limit for every later reader.
     */
    public static int MAX_INPUT_COUNT = 200;

    public static String ORDER_CHILD_DATA_KEY = "order_child_data_key";


    public static String  TO_LOGIN = "to_login";  //跳转到登录界面
    public static String  TO_LOGIN_TYPE = "to_login_type";  //登录方式
    public static final String  MATERIAL_ID = "materialId";  //materialId
    /**
     * Holds "url", the same string as PAGE_URL, so both names address the same entry in one
     * container and the later write replaces the earlier.
     */
    public static String  URL= "url";  //URL
    public static String  JAMP_TYPE_ID = "jumpClass";

    public static String  ACTIVITY_NAME = "activity_name";  //活动名称
    public static String  ACTIVITY_ID = "activity_id";  //活动id
    public static String  COU_TYPE = "couType";  //课程类型

    public static String  REPLY_DATE = "reply_date";  //replyDate 标识
    public static String  TARGET_REPLY_ID = "targetReplyId";  //talkId 标识

    public static String  COUPON_FROM_WHERE = "coupon_from_where";  //订单去优惠券标识
    public static String  COUPON_CODE = "coupon_code";  //选中优惠券encode
    public static String  COUPON_NAME = "coupon_name";  //选中优惠券name
    /**
     * 201 lies above the 101 to 124 block of final codes. Being non-final, it cannot be used as a
     * switch label.
     */
    public static int ORDER_TO_COUPON= 201;


    /**
     * 个人信息服务
     */
    public static String  PERSONAL_INFO = "personal_info";  //个人信息
    public static String  BINDING_USERINFO_PHONENUM = "binding_uesrinfo_phoneNum";  //个人信息-手机
    public static String  BINDING_USERINFO_EMAIL = "binding_uesrinfo_email";   //个人信息-邮箱
    public static String  CHANGE_USERINFO_KEY= "change_uesrinfo_key";  //跳转code
    public static String  CHANGE_USERINFO_NICKNAME= "change_uesrinfo_nickName";  //跳转nickname
    public static String  CHANGE_USERINFO_REALNAME= "change_uesrinfo_realName";  //跳转realname
    public static String  CHANGE_USERINFO_SIGN= "change_uesrinfo_sign";  //跳转sign
    public static String  CHANGE_USERINFO_PHONENUM= "change_uesrinfo_phoneNum";  //跳转phoneNum
    public static String  CHANGE_USERINFO_EMAIL= "change_uesrinfo_email";  //跳转email
    public static String  CHANGE_USERINFO_PWD= "change_uesrinfo_pwd";  //跳转pwd
    public static String  ORDER_NUM= "order_num";  //orderNum

    public static String  CATALOG_DATA= "catalogData";

    public static String  TEXT= "text";  //最新动态进去的text标识



    /**
     * The three level keys hold the depth of a directory position one level each, separate from
     * the ISCATALOG flag key.
     */
    public  static String DIR_LEVEL_ISCATALOG = "iscatalog";
    public  static String DIR_LEVEL_1 = "dir_level_1";
    public  static String DIR_LEVEL_2 = "dir_level_2";
    public  static String DIR_LEVEL_3 = "dir_level_3";
    public  static String DIR_INDEX_INFO = "dir_index_info";//目录记录位置--int,int,int


    public  static String SHARE_MESSAGE= "share_message";//分享视频时的一些产品说辞


    public  static String COURSE_CONTENT= "course_content";//课程详情内容

    public  static String PAY_TYPE= "pay_type";

    /**
     * Holds "u_n", a different key from USER_NAME_KEY ("userName") further down, so the two store
     * separate values.
     */
    public  static String USER_NAME= "u_n";//用户名称

    public  static String ALIPAY_TYPE= "ALIPAY";//支付宝

    public  static String WEIXIN_TYPE= "WEIXIN";//微信

    /**
     * Holds "ACCOUNT", equal to ORDER_ACCOUNT_TYPE, so the order-type and payment-type balance
     * values compare as the same string.
     */
    public  static String ACCOUNT_TYPE= "ACCOUNT";//余额

    public  static String ACCOUNT_ID= "account_id";//当前ACCOUNT 的id

    public  static String TO_USER_ID= "to_user_id";//当前直播讨论区消息发送给对方的id

    public  static String ACCOUNT_BANLANCE= "account_banlance";//当前possion余额

    public  static String ALIPAY_ORDER_INFO= "alipay_order_info";//alipay info

    public  static String WECHAT_ORDER_INFO= "wechat_order_info";

    public  static String WECHAT_PAY_APPID= "dynamic";

    public  static String  ACCOUNT_OTHER= "account_other";//其他付款方式标识

    public  static String USER_HEAD_URL= "userHeadUrl";  //用户信息

    public  static String USERSTATUS= "userStatus";

    public  static String USER_LOGIN_TOKEN= "user_login_token";


    public  static String USE_NUM= "user_num";  //账号信息

    /**
     * Differs from USER_NAME ("u_n") above, so reading the name through the wrong field returns
     * nothing stored under this key.
     */
    public  static String USER_NAME_KEY= "userName";  //用户名字


    public  static String USEREMAILNUM_KEY= "user_email_num";  //email
    public  static String USERMOBILENUM_KEY= "user_mobile_num";  //phone

    public  static String ORDER_TO_ACTIVITY_DATA= "order_to_activity_data";

    public  static String IS_PAY_AGAIN= "is_pay_again";  //发现页支付成功 在跳入我的订单

    public  static String QUESTION_TYPE= "question_type";
    public  static String ORDER_TO_COUPON_DATA= "order_to_coupon_data";  //订单去优惠券

    public  static String QUESTION_CONTENT= "question_content";


    /**
     * 页面跳转
     */
    public  static String PAGE= "currentPage";
    /**
     * These three page keys are final strings, unlike PAGE above, so they are inlined where used.
     */
    public static final String PAGE_TAG = "tag";
    public static final String PAGE_TITLE = "title";
    public static final String PAGE_URL = "url";
    /**
     * The page ids run from 1 to 7 without gaps and are final, so a switch over them has one case
     * per page.
     */
    public static final int PAGE_ACCOUNT = 1;
    public static final int PAGE_CREDIT = 2;
    public static final int PAGE_ADDRESS = 3;
    public static final int PAGE_STUDY_CENTER = 4;
    public static final int PAGE_LIVE_SCHEDULE = 5;
    public static final int PAGE_MY_WORK = 6;
    public static final int PAGE_POSTER = 7;




}
