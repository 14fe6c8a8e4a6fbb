/*
 * Declares the backend calls as Retrofit methods that return RxJava Observables. A request is sent
 * when a caller subscribes, and sent again for each new subscription. Apart from updateImg, which
 * posts a multipart part list, every method is form-encoded and carries privateKey, sign and
 * timestamps. getCourseListData and getExamData are overloaded with different field sets or result
 * types, and each call sends exactly the fields of the overload it picks. Numeric parameters go
 * out as their decimal text.
 */
package com.talrivel.saidi.util;

import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.AllChildSubjectEntity;
import com.talrivel.saidi.entity.AllSubjectEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.ChooseBannerEntity;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.entity.CouponActivityEntity;
import com.talrivel.saidi.entity.CourseCouponEntity;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.DataCheckSignInEntity;
import com.talrivel.saidi.entity.DateCheckIChectEntity;
import com.talrivel.saidi.entity.DateCheckSaveSingInEntity;
import com.talrivel.saidi.entity.DateCheckTotalEntity;
import com.talrivel.saidi.entity.CourseExamEntity;
import com.talrivel.saidi.entity.ExamForCourseEntity;
import com.talrivel.saidi.entity.ExamMajorTvEntity;
import com.talrivel.saidi.entity.ExpertQuestionListEntity;
import com.talrivel.saidi.entity.FreeLiveEntity;
import com.talrivel.saidi.entity.GiftCardEntity;
import com.talrivel.saidi.entity.ImgEntity;
import com.talrivel.saidi.entity.InComeListBean;
import com.talrivel.saidi.entity.InformationDetailEntity;
import com.talrivel.saidi.entity.InformationListEntity;
import com.talrivel.saidi.entity.IntegralNameEntity;
import com.talrivel.saidi.entity.JudgeThirdPartySignEntity;
import com.talrivel.saidi.entity.LastPlayHistoryEntity;
import com.talrivel.saidi.entity.LearningEntity;
import com.talrivel.saidi.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.entity.LiveInteractiveEntity;
import com.talrivel.saidi.entity.NewsEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.RsaEntity;
import com.talrivel.saidi.entity.SearchResultsEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.entity.SettlementIncomeEntity;
import com.talrivel.saidi.entity.SettlementListEntity;
import com.talrivel.saidi.entity.StudyCenterEntity;
import com.talrivel.saidi.entity.StudyNewEntity;
import com.talrivel.saidi.entity.StudyNewFreeLiveEntity;
import com.talrivel.saidi.entity.StudyNewMajorEntity;
import com.talrivel.saidi.entity.SubEntity;
import com.talrivel.saidi.entity.SubListEntity;
import com.talrivel.saidi.entity.TeacherInfoEntity;
import com.talrivel.saidi.entity.UserUnreadMsgEntity;
import com.talrivel.saidi.exam.entity.CollectionBaseInfoEntity;
import com.talrivel.saidi.exam.entity.CollectionQuestionEntity;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saidi.exam.entity.ExamCardEntity2;
import com.talrivel.saidi.exam.entity.ExamCountEntity;
import com.talrivel.saidi.exam.entity.ExamListEntity;
import com.talrivel.saidi.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;
import com.talrivel.saidi.exam.entity.ExamSitesEntity;
import com.talrivel.saidi.exam.entity.FindQuestionEntity;
import com.talrivel.saidi.exam.entity.GroupExamRecordEntity;
import com.talrivel.saidi.exam.entity.MyExamCountEntity;
import com.talrivel.saidi.exam.entity.QuestionType;
import com.talrivel.saidi.exam.entity.SelfEvaluationEntity;
import com.talrivel.saidi.mediadownload.model.DownloadSelectionModel;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 后台接口（Retrofit），由 RetrofitUtil.getDemoApi() 提供。
 * 每个请求都是表单 POST 到 "api/<方法名>"，前三个字段固定为 privateKey、sign、timestamps
 * （ParameterUtils 的签名），之后的字段名就是调用方用 ParameterUtils.putParams 签名时用的键。
 * 值为 null 的字段不会发送。
 */
public interface DemoApi {

    // ---------------------------------------------------------------- 登录、账号

    @FormUrlEncoded
    @POST("api/getRsaSign")
    Observable<RsaEntity> getRsaSign(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                     @Field("timestamps") String timestamps);

    /**
     * Login sends account, userPassword and rsaSign. rsaSign also travels with the password fields
     * of findBackPassword, registerAccount, setPerfectPwd and updatePassword. The answer is the
     * shared PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/gotoLogin")
    Observable<PublicEntity> gotoLogin(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                       @Field("timestamps") String timestamps, @Field("account") String account,
                                       @Field("userPassword") String userPassword, @Field("rsaSign") String rsaSign);

    /**
     * Third-party sign-in sends appType, appId, cusName, avatar and from. userBundling sends the
     * same first three keys for a known userId instead of avatar and from.
     */
    @FormUrlEncoded
    @POST("api/loginBinding")
    Observable<PublicEntity> loginBinding(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                          @Field("timestamps") String timestamps, @Field("appType") String appType,
                                          @Field("appId") String appId, @Field("cusName") String cusName,
                                          @Field("avatar") String avatar, @Field("from") String from);

    /**
     * Only the three signing fields are sent, so the signed map carries no business keys; the
     * answer is parsed as JudgeThirdPartySignEntity.
     */
    @FormUrlEncoded
    @POST("api/getThirdPartySign")
    Observable<JudgeThirdPartySignEntity> getThirdPartySign(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps);

    /**
     * Sends the same account and userPassword pair as gotoLogin but no rsaSign field, so the
     * password goes out in whatever form the caller passes. Resubscribing repeats the request.
     */
    @FormUrlEncoded
    @POST("api/cancellation")
    Observable<PublicEntity> cancellation(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                          @Field("timestamps") String timestamps, @Field("account") String account,
                                          @Field("userPassword") String userPassword);

    /**
     * mobile and sendType are sent together. checkMobileCode later repeats both keys with the
     * received code, and sendEmailCode uses its own sendType key the same way for an email
     * address.
     */
    @FormUrlEncoded
    @POST("api/sendMobileCode")
    Observable<PublicEntity> sendMobileCode(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("mobile") String mobile,
                                            @Field("sendType") String sendType);

    /**
     * Recovery sends five business keys (account, mobile, the new userPassword, the received code
     * and rsaSign), and the caller signs all of them with the same values.
     */
    @FormUrlEncoded
    @POST("api/findBackPassword")
    Observable<PublicEntity> findBackPassword(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                              @Field("timestamps") String timestamps, @Field("account") String account,
                                              @Field("mobile") String mobile, @Field("userPassword") String userPassword,
                                              @Field("code") String code, @Field("rsaSign") String rsaSign);

    /**
     * One user is selected by userId alone; the answer uses PublicEntity, the result type many of
     * the write calls here also share.
     */
    @FormUrlEncoded
    @POST("api/getUserInfo")
    Observable<PublicEntity> getUserInfo(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                         @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * The entity is a bare Integer wrapped in BaseBean, the same BaseBean<Integer> shape that
     * openExtension returns without any userId.
     */
    @FormUrlEncoded
    @POST("api/checkAgentUser")
    Observable<BaseBean<Integer>> checkAgentUser(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * Lists coupons for userId as CouponActivityEntity, while getMyCouponList returns a BaseBean
     * holding a list of coupon beans for the same key.
     */
    @FormUrlEncoded
    @POST("api/getUsersCouponList")
    Observable<CouponActivityEntity> getUsersCouponList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * Sends couponId for userId and reuses CourseCouponEntity, the type getCourseCouponList
     * returns for a course. Each subscription posts the claim again.
     */
    @FormUrlEncoded
    @POST("api/takeCourseCoupon")
    Observable<CourseCouponEntity> takeCourseCoupon(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                    @Field("couponId") String couponId);

    /**
     * Selected by userId alone and parsed into UserUnreadMsgEntity; the signed map holds userId
     * besides the signing fields.
     */
    @FormUrlEncoded
    @POST("api/getUserUnreadMsg")
    Observable<UserUnreadMsgEntity> getUserUnreadMsg(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * Selected by userId alone and parsed into IntegralNameEntity.
     */
    @FormUrlEncoded
    @POST("api/getIntegralName")
    Observable<IntegralNameEntity> getIntegralName(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * Pages through gift cards for userId; currentPage is sent as text, for example "1" for the
     * first page, and is signed as that same text.
     */
    @FormUrlEncoded
    @POST("api/getGiftCardList")
    Observable<GiftCardEntity> getGiftCardList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("userId") String userId,
                                               @Field("currentPage") String currentPage);

    /**
     * Activation sends userCode, cardPassword and loginPassword for userId, without rsaSign. It
     * reuses GiftCardEntity, the list call's type, for its answer.
     */
    @FormUrlEncoded
    @POST("api/activationCard")
    Observable<GiftCardEntity> activationCard(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                              @Field("timestamps") String timestamps, @Field("userId") String userId,
                                              @Field("userCode") String userCode, @Field("cardPassword") String cardPassword,
                                              @Field("loginPassword") String loginPassword);

    // ---------------------------------------------------------------- 专业、科目

    @FormUrlEncoded
    @POST("api/getVocationDataText")
    Observable<AssortEntry> getVocationDataText(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps);

    /**
     * Only the three signing fields are sent; the answer is parsed as SelectEntity.
     */
    @FormUrlEncoded
    @POST("api/getSelectData")
    Observable<SelectEntity> getSelectData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps);

    /**
     * userId alone selects the data, which is parsed as LearningEntity.
     */
    @FormUrlEncoded
    @POST("api/myAcademic")
    Observable<LearningEntity> myAcademic(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                          @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * Subject list for userId. querySubjectByParentIds sends the same userId plus a parentIds key
     * and returns a separate child type.
     */
    @FormUrlEncoded
    @POST("api/querySubjectList")
    Observable<AllSubjectEntity> querySubjectList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * parentIds is one text field, so any group of ids travels as a single value and is signed as
     * that same string.
     */
    @FormUrlEncoded
    @POST("api/querySubjectByParentIds")
    Observable<AllChildSubjectEntity> querySubjectByParentIds(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                              @Field("parentIds") String parentIds);

    /**
     * subjectIds is declared before userId. The signed map is a TreeMap, so declaration order
     * changes only the body layout and not the sign. Resubscribing repeats the add.
     */
    @FormUrlEncoded
    @POST("api/userAddSubject")
    Observable<PublicEntity> userAddSubject(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("subjectIds") String subjectIds,
                                            @Field("userId") String userId);

    /**
     * Keyed by sessionId instead of userId, like completeInformation, bindingPhoneNum and
     * setPerfectPwd. parentId and childIds go out as single text values.
     */
    @FormUrlEncoded
    @POST("api/setUserSubjectData")
    Observable<PublicEntity> setUserSubjectData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("sessionId") String sessionId,
                                                @Field("parentId") String parentId, @Field("childIds") String childIds);

    // ---------------------------------------------------------------- 首页

    @FormUrlEncoded
    @POST("api/getLiveCourseLive")
    Observable<StudyNewEntity> getLiveCourseLive(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps);

    /**
     * No business keys are sent; the answer is parsed as StudyNewMajorEntity.
     */
    @FormUrlEncoded
    @POST("api/getMajorList")
    Observable<StudyNewMajorEntity> getMajorList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps);

    /**
     * Free live data for userId, parsed as StudyNewFreeLiveEntity rather than the FreeLiveEntity
     * that getHistoryLiveList and getFreeListListData return.
     */
    @FormUrlEncoded
    @POST("api/getFreeLive")
    Observable<StudyNewFreeLiveEntity> getFreeLive(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * userId alone selects the record, which is parsed as LastPlayHistoryEntity.
     */
    @FormUrlEncoded
    @POST("api/getLastHistory")
    Observable<LastPlayHistoryEntity> getLastHistory(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * No business keys are sent. getAdvert has the same shape and the same ChooseBannerEntity
     * result on another path.
     */
    @FormUrlEncoded
    @POST("api/getBanner")
    Observable<ChooseBannerEntity> getBanner(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps);

    /**
     * overallValue is sent as the caller gives it, next to userId, and the answer is parsed as
     * SearchResultsEntity.
     */
    @FormUrlEncoded
    @POST("api/globalSearch")
    Observable<SearchResultsEntity> globalSearch(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                 @Field("overallValue") String overallValue);

    // ---------------------------------------------------------------- 课程列表、班级

    /** 课程列表（课程页、搜索），空的筛选值不参与签名。 */
    @FormUrlEncoded
    @POST("api/getCourseListData")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("currentPage") String currentPage,
                                                   @Field("orderType") String orderType, @Field("subjectIds") String subjectIds,
                                                   @Field("courseName") String courseName, @Field("year") String year,
                                                   @Field("courseLabels") String courseLabels, @Field("couType") String couType,
                                                   @Field("teacherIds") String teacherIds);

    /** 讲师的课程列表。 */
    @FormUrlEncoded
    @POST("api/getCourseListData")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("teacherIds") String teacherIds,
                                                   @Field("isNotTypeKey") String isNotTypeKey, @Field("currentPage") String currentPage);

    /** 专项课列表（分页）。 */
    @FormUrlEncoded
    @POST("api/getCourseListData")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("couType") String couType,
                                                   @Field("courseName") String courseName, @Field("currentPage") int currentPage);

    /** 直播课列表：courseName 排在 timestamps 之前，与 LiveListNewActModel 的调用一致。 */
    @FormUrlEncoded
    @POST("api/getLiveCourseListData")
    Observable<LiveCourseListEntity> getLiveCourseListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                           @Field("courseName") String courseName, @Field("timestamps") String timestamps,
                                                           @Field("currentPage") int currentPage, @Field("orderType") int orderType,
                                                           @Field("subjectIds") String subjectIds, @Field("year") String year,
                                                           @Field("teacherIds") String teacherIds, @Field("courseLabels") String courseLabels,
                                                           @Field("couType") String couType);

    /**
     * className is text and currentPage an int that goes out as decimal text, for example 2
     * becomes "2"; the signed map must hold that same text.
     */
    @FormUrlEncoded
    @POST("api/getClassAllList")
    Observable<ClassAllEntity> getClassAllList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("className") String className,
                                               @Field("currentPage") int currentPage);

    /**
     * Sends userId and classId and parses the answer as AddClassEntity. Each subscription posts
     * again.
     */
    @FormUrlEncoded
    @POST("api/addClass")
    Observable<AddClassEntity> addClass(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                        @Field("timestamps") String timestamps, @Field("userId") String userId,
                                        @Field("classId") String classId);

    // ---------------------------------------------------------------- 课程详情、目录、播放

    @FormUrlEncoded
    @POST("api/getCourseDetail")
    Observable<CourseDetailEntity.DetailEntity> getCourseDetail(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                @Field("courseId") String courseId);

    /**
     * The entity is a single CourseBean in BaseBean, the bean type also nested inside the
     * directory entity. courseId precedes userId in the body.
     */
    @FormUrlEncoded
    @POST("api/getPackageCourseList")
    Observable<BaseBean<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean>> getPackageCourseList(
            @Field("privateKey") String privateKey, @Field("sign") String sign, @Field("timestamps") String timestamps,
            @Field("courseId") String courseId, @Field("userId") String userId);

    /**
     * buyCourseId travels beside courseId and userId. getCourseCatalog sends the identical three
     * keys to its own path but parses the answer into DownloadSelectionModel.
     */
    @FormUrlEncoded
    @POST("api/getCourseDirectory")
    Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                                                @Field("buyCourseId") String buyCourseId, @Field("userId") String userId);

    /**
     * Same keys and order as getCourseDirectory; the answer is read as DownloadSelectionModel from
     * the mediadownload package.
     */
    @FormUrlEncoded
    @POST("api/getCourseCatalog")
    Observable<DownloadSelectionModel> getCourseCatalog(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                        @Field("buyCourseId") String buyCourseId, @Field("userId") String userId);

    /**
     * Sends courseId, catalogId, userId, buyCourseId and prevCatalogId, five business keys signed
     * with the same values, and parses PlayInfoEntity.
     */
    @FormUrlEncoded
    @POST("api/getVideoPlaySign")
    Observable<PlayInfoEntity> getVideoPlaySign(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                @Field("catalogId") String catalogId, @Field("userId") String userId,
                                                @Field("buyCourseId") String buyCourseId, @Field("prevCatalogId") String prevCatalogId);

    /**
     * The field is spelled palySign and is sent under that exact key, so the signed map has to use
     * the same spelling.
     */
    @FormUrlEncoded
    @POST("api/getVideoPlayCode")
    Observable<PlayCodeInfoEntity> getVideoPlayCode(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps, @Field("palySign") String palySign);

    /** 免费订单（课程、直播、真题），shopData 形如 "<id>-COURSE-1"。 */
    @FormUrlEncoded
    @POST("api/createFreeOrder")
    Observable<PublicEntity> createFreeOrder(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("userId") String userId,
                                             @Field("payType") String payType, @Field("shopData") String shopData,
                                             @Field("orderForm") String orderForm);

    /**
     * Sends id, dataId, userId, type and status. addSubscriptData2 posts only id and status to its
     * own path, and both return SubEntity.
     */
    @FormUrlEncoded
    @POST("api/addSubscriptData")
    Observable<SubEntity> addSubscriptData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps, @Field("id") String id,
                                           @Field("dataId") String dataId, @Field("userId") String userId,
                                           @Field("type") String type, @Field("status") String status);

    /**
     * Only id and status follow the signing fields; the answer shares SubEntity with the other
     * subscription calls.
     */
    @FormUrlEncoded
    @POST("api/addSubscriptData2")
    Observable<SubEntity> addSubscriptData2(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("id") String id,
                                            @Field("status") String status);

    /**
     * courseId and userId select the state, answered as SubEntity like both add calls.
     */
    @FormUrlEncoded
    @POST("api/subStatus")
    Observable<SubEntity> subStatus(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                    @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                    @Field("userId") String userId);

    /**
     * type and currentPage are ints and go out as decimal text; courseName and userId are text.
     */
    @FormUrlEncoded
    @POST("api/getSubListData")
    Observable<SubListEntity> getSubListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("userId") String userId,
                                             @Field("type") int type, @Field("courseName") String courseName,
                                             @Field("currentPage") int currentPage);

    // ---------------------------------------------------------------- 学习中心、学习记录

    @FormUrlEncoded
    @POST("api/getStudyCenterBasicData")
    Observable<StudyCenterEntity> getStudyCenterBasicData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps, @Field("userId") int userId);

    /**
     * userId and currentPage are ints here, while most calls send userId as text; both produce the
     * same decimal digits in the body. expire, subjectIds and orderType stay text.
     */
    @FormUrlEncoded
    @POST("api/getStudyCenterCourseList")
    Observable<StudyCenterEntity> getStudyCenterCourseList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps, @Field("courseName") String courseName,
                                                           @Field("expire") String expire, @Field("subjectIds") String subjectIds,
                                                           @Field("orderType") String orderType, @Field("userId") int userId,
                                                           @Field("currentPage") int currentPage);

    /** 页面访问计数（RecordStudyTools.savePageCount）。 */
    @FormUrlEncoded
    @POST("api/savePageCount")
    Observable<PublicEntity> savePageCount(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps, @Field("userId") String userId,
                                           @Field("pageType") String pageType);

    /** 播放进度（RecordStudyTools.savePlayRecordFlow）：times 本次观看秒数，position 播放位置秒数，finish "1"/"2"。 */
    @FormUrlEncoded
    @POST("api/savePlayRecordFlow")
    Observable<PublicEntity> savePlayRecordFlow(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                @Field("courseId") String courseId, @Field("catalogId") String catalogId,
                                                @Field("times") String times, @Field("type") String type,
                                                @Field("finish") String finish, @Field("buyCourseId") String buyCourseId,
                                                @Field("materialId") String materialId, @Field("position") String position);

    /** 学习时长记录（StudyRecordHelper.postRecord）：同一 startTime 的记录重复上报时覆盖而不累加。 */
    @FormUrlEncoded
    @POST("api/postStudyRecord")
    Observable<PublicEntity> postStudyRecord(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("userId") String userId,
                                             @Field("courseId") String courseId, @Field("buyCourseId") String buyCourseId,
                                             @Field("catalogId") String catalogId, @Field("materialId") String materialId,
                                             @Field("type") String type, @Field("studyTime") String studyTime,
                                             @Field("position") String position, @Field("state") String state,
                                             @Field("startTime") String startTime);

    /**
     * Check-in posts userId alone and parses DateCheckSaveSingInEntity. Because each subscription
     * resends, a retry posts the check-in again.
     */
    @FormUrlEncoded
    @POST("api/checkIn")
    Observable<DateCheckSaveSingInEntity> checkIn(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * userId alone selects the record; the answer is DateCheckIChectEntity.
     */
    @FormUrlEncoded
    @POST("api/getDataRecord")
    Observable<DateCheckIChectEntity> getDataRecord(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * userId alone selects the total; the answer is DateCheckTotalEntity.
     */
    @FormUrlEncoded
    @POST("api/getDataAccumulative")
    Observable<DateCheckTotalEntity> getDataAccumulative(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * year and month are text fields sent with userId, and the caller signs them exactly as sent.
     */
    @FormUrlEncoded
    @POST("api/getDataSignIn")
    Observable<DataCheckSignInEntity> getDataSignIn(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                    @Field("year") String year, @Field("month") String month);

    // ---------------------------------------------------------------- 直播

    @FormUrlEncoded
    @POST("api/getLiveDetailData")
    Observable<LiveCourseDetailEntity> getLiveDetailData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps, @Field("userId") int userId,
                                                         @Field("courseId") int courseId);

    /**
     * Same int userId and courseId keys and the same LiveCourseDetailEntity result as
     * getLiveDetailData, on another path.
     */
    @FormUrlEncoded
    @POST("api/getClassroomLiveDetail")
    Observable<LiveCourseDetailEntity> getClassroomLiveDetail(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps, @Field("userId") int userId,
                                                              @Field("courseId") int courseId);

    /**
     * Takes the int userId and courseId of the two detail calls but parses into
     * LiveCourseDetailCatalogEntity.
     */
    @FormUrlEncoded
    @POST("api/getLiveDetailCatalogData")
    Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps, @Field("userId") int userId,
                                                                       @Field("courseId") int courseId);

    /**
     * courseId alone, as text, selects the data; the answer is LiveInteractiveEntity.
     */
    @FormUrlEncoded
    @POST("api/getClassBindingCourse")
    Observable<LiveInteractiveEntity> getClassBindingCourse(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps, @Field("courseId") String courseId);

    /**
     * year, date, month, userId and currentPage all go out as text, and all five are signed.
     */
    @FormUrlEncoded
    @POST("api/getHistoryLiveList")
    Observable<FreeLiveEntity> getHistoryLiveList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps, @Field("year") String year,
                                                  @Field("date") String date, @Field("month") String month,
                                                  @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Paging sends pageSize as well as currentPage, plus type and status filters, all as text.
     */
    @FormUrlEncoded
    @POST("api/getFreeListListData")
    Observable<FreeLiveEntity> getFreeListListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("currentPage") String currentPage,
                                                   @Field("pageSize") String pageSize, @Field("type") String type,
                                                   @Field("status") String status);

    /**
     * Sends openId and userId; the answer is PublicEntity, and resubscribing posts the booking
     * again.
     */
    @FormUrlEncoded
    @POST("api/saveCourseOpenBespeak")
    Observable<PublicEntity> saveCourseOpenBespeak(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("openId") String openId,
                                                   @Field("userId") String userId);

    // ---------------------------------------------------------------- 讲师

    @FormUrlEncoded
    @POST("api/getExperQuestionListData")
    Observable<ExpertQuestionListEntity> getExperQuestionListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                  @Field("timestamps") String timestamps, @Field("teacherId") String teacherId,
                                                                  @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * userId is a long here and goes out as its decimal text, like the other numeric fields.
     */
    @FormUrlEncoded
    @POST("api/getTeacherInfoData")
    Observable<TeacherInfoEntity> getTeacherInfoData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps, @Field("teacherId") String teacherId,
                                                     @Field("userId") long userId);

    // ---------------------------------------------------------------- 资讯

    @FormUrlEncoded
    @POST("api/getNewsType")
    Observable<NewsEntity> getNewsType(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                       @Field("timestamps") String timestamps);

    /**
     * Same shape as getNewsType on its own path; both parse into NewsEntity.
     */
    @FormUrlEncoded
    @POST("api/getPolicyNewsType")
    Observable<NewsEntity> getPolicyNewsType(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps);

    /**
     * labelId alone selects the data, parsed as NewsEntity.
     */
    @FormUrlEncoded
    @POST("api/getNewsDate")
    Observable<NewsEntity> getNewsDate(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                       @Field("timestamps") String timestamps, @Field("labelId") String labelId);

    /**
     * Mirrors getNewsDate with the same labelId key and NewsEntity result.
     */
    @FormUrlEncoded
    @POST("api/getPolicyNewsDate")
    Observable<NewsEntity> getPolicyNewsDate(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("labelId") String labelId);

    /**
     * labelId and timeNode are text and currentPage an int, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("api/getNewsList")
    Observable<InformationListEntity> getNewsList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps, @Field("labelId") String labelId,
                                                  @Field("timeNode") String timeNode, @Field("currentPage") int currentPage);

    /**
     * Mirrors getNewsList with identical keys and types on its own path.
     */
    @FormUrlEncoded
    @POST("api/getPolicyNewsList")
    Observable<InformationListEntity> getPolicyNewsList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps, @Field("labelId") String labelId,
                                                        @Field("timeNode") String timeNode, @Field("currentPage") int currentPage);

    /**
     * One guid selects the item, parsed as InformationDetailEntity.
     */
    @FormUrlEncoded
    @POST("api/getNewsInfo")
    Observable<InformationDetailEntity> getNewsInfo(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps, @Field("guid") String guid);

    /**
     * Mirrors getNewsInfo with the same guid key and result type.
     */
    @FormUrlEncoded
    @POST("api/getPolicyNewsInfo")
    Observable<InformationDetailEntity> getPolicyNewsInfo(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps, @Field("guid") String guid);

    /**
     * articleId alone is sent, and the answer is parsed as the list entity InformationListEntity
     * rather than a detail type.
     */
    @FormUrlEncoded
    @POST("api/getFindInfo")
    Observable<InformationListEntity> getFindInfo(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps, @Field("articleId") String articleId);

    // ---------------------------------------------------------------- 推广结算

    @FormUrlEncoded
    @POST("api/countAvailableIncome")
    Observable<BaseBean> countAvailableIncome(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                              @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * settlementFrom is an int and goes out as decimal text beside the text userId.
     */
    @FormUrlEncoded
    @POST("api/settlementIncomeInfo")
    Observable<SettlementIncomeEntity> settlementIncomeInfo(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                            @Field("settlementFrom") int settlementFrom);

    /**
     * Keyed by agentId rather than userId, like queryChildAgentUserList and queryIncomeInfoList;
     * currentPage is text.
     */
    @FormUrlEncoded
    @POST("api/querySettlementList")
    Observable<SettlementListEntity> querySettlementList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps, @Field("agentId") String agentId,
                                                         @Field("currentPage") String currentPage);

    /**
     * Sends settlementId, currentPage and userId; the entity is InComeListBean in BaseBean, the
     * shape queryIncomeInfoList also returns.
     */
    @FormUrlEncoded
    @POST("api/settlementInfoList")
    Observable<BaseBean<InComeListBean>> settlementInfoList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps, @Field("settlementId") String settlementId,
                                                            @Field("currentPage") String currentPage, @Field("userId") String userId);

    /**
     * settlementId and userId select one settlement, answered as PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/findSettlementById")
    Observable<PublicEntity> findSettlementById(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("settlementId") String settlementId,
                                                @Field("userId") String userId);

    // ---------------------------------------------------------------- 题库

    @FormUrlEncoded
    @POST("api/getMajorTv")
    Observable<ExamMajorTvEntity> getMajorTv(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * userId is a long and period an int, and both go out as decimal text.
     */
    @FormUrlEncoded
    @POST("api/getExamCount")
    Observable<ExamCountEntity> getExamCount(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("userId") long userId,
                                             @Field("period") int period);

    /** 题库首页统计。 */
    @FormUrlEncoded
    @POST("api/getExamData")
    Observable<MyExamCountEntity> getExamData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                              @Field("timestamps") String timestamps, @Field("userId") String userId);

    /** 搜索结果里的真题：取得该试卷的考试。 */
    @FormUrlEncoded
    @POST("api/getExamData")
    Observable<CreateCustomExamEntity> getExamData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                   @Field("examId") String examId);

    /**
     * courseId alone; the answer is ExamSelectSubject, the same type setSubject returns.
     */
    @FormUrlEncoded
    @POST("api/getExamSubject")
    Observable<ExamSelectSubject> getExamSubject(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("courseId") String courseId);

    /**
     * courseId alone selects the data, parsed as ExamSitesEntity.
     */
    @FormUrlEncoded
    @POST("api/getTestSite")
    Observable<ExamSitesEntity> getTestSite(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("courseId") String courseId);

    /**
     * num is an int, sent as decimal text. courseId, examtsId, testSiteId, duration and type go
     * out as text, and the answer is CreateCustomExamEntity.
     */
    @FormUrlEncoded
    @POST("api/startPointExam")
    Observable<CreateCustomExamEntity> startPointExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                      @Field("examtsId") String examtsId, @Field("testSiteId") String testSiteId,
                                                      @Field("num") int num, @Field("duration") String duration,
                                                      @Field("type") String type);

    /**
     * Sends journalId and type with userId, and the answer is CreateCustomExamEntity like the
     * other start calls.
     */
    @FormUrlEncoded
    @POST("api/startErrorExam")
    Observable<CreateCustomExamEntity> startErrorExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                      @Field("journalId") String journalId, @Field("type") String type);

    /**
     * userId alone; the answer is QuestionType.
     */
    @FormUrlEncoded
    @POST("api/getExamQuestionType")
    Observable<QuestionType> getExamQuestionType(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * Sends courseId and departmentId and parses CreateCustomExamEntity.
     */
    @FormUrlEncoded
    @POST("api/startExamFreeCustom")
    Observable<CreateCustomExamEntity> startExamFreeCustom(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                           @Field("departmentId") String departmentId);

    /**
     * courseId alone selects the records, parsed as GroupExamRecordEntity.
     */
    @FormUrlEncoded
    @POST("api/getGroupExamRecord")
    Observable<GroupExamRecordEntity> getGroupExamRecord(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps, @Field("courseId") String courseId);

    /**
     * Paging uses pageIndex and numPerPage here instead of currentPage, beside examId, courseId
     * and type, all as text.
     */
    @FormUrlEncoded
    @POST("api/getExamListData")
    Observable<ExamListEntity> getExamListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("examId") String examId,
                                               @Field("courseId") String courseId, @Field("pageIndex") String pageIndex,
                                               @Field("numPerPage") String numPerPage, @Field("type") String type);

    /**
     * Sends userId and courseId and parses CreateCustomExamEntity.
     */
    @FormUrlEncoded
    @POST("api/startTrueExam")
    Observable<CreateCustomExamEntity> startTrueExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                     @Field("courseId") String courseId);

    /**
     * Sends courseId and examId. The answer is ExamQusDetailsEntity, the type getNewCourseExam and
     * startQuestionParsing also return.
     */
    @FormUrlEncoded
    @POST("api/startExam")
    Observable<ExamQusDetailsEntity> startExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                               @Field("examId") String examId);

    /**
     * Adds journalRecordId and questionId to the course and exam ids; the answer is
     * ExamQuestionEntity, like getParsingQuestion.
     */
    @FormUrlEncoded
    @POST("api/getExamQuestion")
    Observable<ExamQuestionEntity> getExamQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                   @Field("examId") String examId, @Field("journalRecordId") String journalRecordId,
                                                   @Field("questionId") String questionId);

    /**
     * The key is examsId, spelled with an s unlike the examId used elsewhere, and it is signed
     * under that spelling.
     */
    @FormUrlEncoded
    @POST("api/getExamCard")
    Observable<ExamCardEntity2> getExamCard(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                            @Field("examsId") String examsId);

    /**
     * answerRecord goes out as one text value with courseId, questionId and journalId.
     * Resubscribing saves the record again.
     */
    @FormUrlEncoded
    @POST("api/saveQuestionRecord")
    Observable<PublicEntity> saveQuestionRecord(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                @Field("questionId") String questionId, @Field("journalId") String journalId,
                                                @Field("answerRecord") String answerRecord);

    /**
     * Sends journalId, sort and courseId as text and parses ExamQusDetailsEntity.
     */
    @FormUrlEncoded
    @POST("api/getNewCourseExam")
    Observable<ExamQusDetailsEntity> getNewCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps, @Field("journalId") String journalId,
                                                      @Field("sort") String sort, @Field("courseId") String courseId);

    /**
     * Sends journalId, userId, answerRecord and courseId; every subscription posts the record
     * again.
     */
    @FormUrlEncoded
    @POST("api/saveExamRecord")
    Observable<PublicEntity> saveExamRecord(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("journalId") String journalId,
                                            @Field("userId") String userId, @Field("answerRecord") String answerRecord,
                                            @Field("courseId") String courseId);

    /**
     * Sends courseId, scheduleId and userId and parses CourseExamEntity.
     */
    @FormUrlEncoded
    @POST("api/getCourseExam")
    Observable<CourseExamEntity> getCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                               @Field("scheduleId") String scheduleId, @Field("userId") String userId);

    /**
     * The journal key here is userJournalId, not journalId; the answer is ExamForCourseEntity.
     */
    @FormUrlEncoded
    @POST("api/saveCourseExam")
    Observable<ExamForCourseEntity> saveCourseExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                   @Field("courseId") String courseId, @Field("userJournalId") String userJournalId,
                                                   @Field("answerRecord") String answerRecord);

    /**
     * courseId is a long and pageIndex, pageType and examId are ints, all sent as decimal text.
     */
    @FormUrlEncoded
    @POST("api/questionCollection")
    Observable<CollectionQuestionEntity> questionCollection(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps, @Field("courseId") long courseId,
                                                            @Field("pageIndex") int pageIndex, @Field("pageType") int pageType,
                                                            @Field("examId") int examId);

    /**
     * pageIndex and pageSize are text here, with courseId and departmentId.
     */
    @FormUrlEncoded
    @POST("api/getExamHistory")
    Observable<ExamMyHistoryEntity> getExamHistory(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                   @Field("departmentId") String departmentId, @Field("pageIndex") String pageIndex,
                                                   @Field("pageSize") String pageSize);

    /**
     * courseId and examId select the report, parsed as SelfEvaluationEntity.
     */
    @FormUrlEncoded
    @POST("api/getExamReport")
    Observable<SelfEvaluationEntity> getExamReport(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                   @Field("examId") String examId);

    /**
     * Sends userId and journalRecordId. startNumAgainExam has the same keys and result type on
     * another path.
     */
    @FormUrlEncoded
    @POST("api/startAgainExam")
    Observable<CreateCustomExamEntity> startAgainExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                      @Field("journalRecordId") String journalRecordId);

    /**
     * Mirrors startAgainExam's keys and CreateCustomExamEntity result.
     */
    @FormUrlEncoded
    @POST("api/startNumAgainExam")
    Observable<CreateCustomExamEntity> startNumAgainExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                         @Field("journalRecordId") String journalRecordId);

    /**
     * courseId alone selects the data; the answer shares ErrorAndCollectionEntity with
     * getErrorList.
     */
    @FormUrlEncoded
    @POST("api/getErrorInfo")
    Observable<ErrorAndCollectionEntity> getErrorInfo(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps, @Field("courseId") String courseId);

    /**
     * courseId alone selects the data, but the answer is CollectionBaseInfoEntity, not
     * getErrorInfo's type.
     */
    @FormUrlEncoded
    @POST("api/getCollectionInfo")
    Observable<CollectionBaseInfoEntity> getCollectionInfo(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps, @Field("courseId") String courseId);

    /**
     * courseId is a long and examId, pageIndex and pageSize are ints, all sent as decimal text.
     */
    @FormUrlEncoded
    @POST("api/getErrorList")
    Observable<ErrorAndCollectionEntity> getErrorList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps, @Field("courseId") long courseId,
                                                      @Field("examId") int examId, @Field("pageIndex") int pageIndex,
                                                      @Field("pageSize") int pageSize);

    /**
     * Same keys, types and result as getErrorList, on its own path.
     */
    @FormUrlEncoded
    @POST("api/getCollectionList")
    Observable<ErrorAndCollectionEntity> getCollectionList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps, @Field("courseId") long courseId,
                                                           @Field("examId") int examId, @Field("pageIndex") int pageIndex,
                                                           @Field("pageSize") int pageSize);

    /**
     * courseId is a long and questionId an int; the answer is FindQuestionEntity.
     */
    @FormUrlEncoded
    @POST("api/findQuestion")
    Observable<FindQuestionEntity> findQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("courseId") long courseId,
                                                @Field("questionId") int questionId);

    /**
     * examId and courseId are longs while questionId stays text.
     */
    @FormUrlEncoded
    @POST("api/startQuestionParsing")
    Observable<ExamQusDetailsEntity> startQuestionParsing(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps, @Field("examId") long examId,
                                                          @Field("courseId") long courseId, @Field("questionId") String questionId);

    /**
     * courseGroupId is an int; courseId, examId, questionId, id and type are text.
     */
    @FormUrlEncoded
    @POST("api/getParsingQuestion")
    Observable<ExamQuestionEntity> getParsingQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                      @Field("examId") String examId, @Field("questionId") String questionId,
                                                      @Field("courseGroupId") int courseGroupId, @Field("id") String id,
                                                      @Field("type") String type);

    /**
     * courseGroupId and type are ints, and courseId is a long. startErrorQuestionExam has the same
     * keys and FindQuestionEntity result.
     */
    @FormUrlEncoded
    @POST("api/startCollectionExam")
    Observable<FindQuestionEntity> startCollectionExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps, @Field("courseId") long courseId,
                                                       @Field("examId") String examId, @Field("courseGroupId") int courseGroupId,
                                                       @Field("type") int type, @Field("id") String id);

    /**
     * Mirrors startCollectionExam's keys, types and result on its own path.
     */
    @FormUrlEncoded
    @POST("api/startErrorQuestionExam")
    Observable<FindQuestionEntity> startErrorQuestionExam(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps, @Field("courseId") long courseId,
                                                          @Field("examId") String examId, @Field("courseGroupId") int courseGroupId,
                                                          @Field("type") int type, @Field("id") String id);

    /**
     * Multipart, with no separate fields: anything to be sent, signing data included, has to be
     * built into the part list by the caller.
     */
    @Multipart
    @POST("api/updateImg")
    Observable<ImgEntity> updateImg(@Part List<MultipartBody.Part> partList);

    /**
     * content is text sent with courseId, examId and questionId; resubscribing posts the report
     * again.
     */
    @FormUrlEncoded
    @POST("api/errorCurrection")
    Observable<PublicEntity> errorCurrection(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                             @Field("examId") String examId, @Field("questionId") String questionId,
                                             @Field("content") String content);

    /** 班级详情：班级的话题列表（分页）。 */
    @FormUrlEncoded
    @POST("api/getClassTopicList")
    Observable<com.talrivel.saidi.entity.ClassTopicListEntity> getClassTopicList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps, @Field("classId") String classId,
                                                       @Field("currentPage") int currentPage);

    /** 题库：保存用户选的考试专业（科目 subjectId 及其子科目 loreId）。 */
    @FormUrlEncoded
    @POST("api/setSubject")
    Observable<com.talrivel.saidi.exam.entity.ExamSelectSubject> setSubject(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                            @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                            @Field("subjectId") String subjectId, @Field("loreId") String loreId);

    /** 题库：收藏（type "1"）或取消收藏（type "0"）一道题。 */
    @FormUrlEncoded
    @POST("api/collectQuestion")
    Observable<com.talrivel.saidi.entity.PublicEntity> collectQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                       @Field("questionId") String questionId, @Field("type") String type);

    // ---------------------------------------------------------------- 直播课堂、名师、提问

    /** 直播课堂（小班课）的分类：键 "0" 为一级分类，其余键为父分类 id。 */
    @FormUrlEncoded
    @POST("api/getClassroomKindList")
    Observable<com.talrivel.saidi.entity.ClassRoomKindEntity> getClassroomKindList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                   @Field("timestamps") String timestamps);

    /** 直播课堂（小班课）列表，subjectIds 为空时不按分类筛选。 */
    @FormUrlEncoded
    @POST("api/getClassroomLiveList")
    Observable<com.talrivel.saidi.entity.LiveCourseListEntity> getClassroomLiveList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                    @Field("timestamps") String timestamps, @Field("subjectIds") String subjectIds,
                                                                                    @Field("orderType") int orderType, @Field("currentPage") int currentPage);

    /** 名师列表（分页）。 */
    @FormUrlEncoded
    @POST("api/getExperListData")
    Observable<com.talrivel.saidi.entity.ExperListEntity> getExperListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                           @Field("timestamps") String timestamps, @Field("currentPage") String currentPage);

    /** 向老师提问；courseId、catalogId、packageId 为 "0" 时表示不针对课程章节。 */
    @FormUrlEncoded
    @POST("api/putQuestion")
    Observable<com.talrivel.saidi.entity.PublicEntity> putQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                   @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                   @Field("teacherId") String teacherId, @Field("courseId") String courseId,
                                                                   @Field("catalogId") String catalogId, @Field("packageId") String packageId,
                                                                   @Field("content") String content);

    // ---------------------------------------------------------------- 主界面、设置、协议

    @FormUrlEncoded
    @POST("api/checkVersion")
    Observable<com.talrivel.saidi.entity.VersionCheckEntity> checkVersion(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                          @Field("timestamps") String timestamps);

    /**
     * Same shape and ChooseBannerEntity result as getBanner.
     */
    @FormUrlEncoded
    @POST("api/getAdvert")
    Observable<ChooseBannerEntity> getAdvert(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps);

    /**
     * Only the signing fields are sent; the answer is ProtocolEntity, shared with getPrivacy.
     */
    @FormUrlEncoded
    @POST("api/getProtocol")
    Observable<com.talrivel.saidi.entity.ProtocolEntity> getProtocol(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                     @Field("timestamps") String timestamps);

    /**
     * Same shape and ProtocolEntity result as getProtocol.
     */
    @FormUrlEncoded
    @POST("api/getPrivacy")
    Observable<com.talrivel.saidi.entity.ProtocolEntity> getPrivacy(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                    @Field("timestamps") String timestamps);

    // ---------------------------------------------------------------- 注册、绑定手机/邮箱、设置密码

    @FormUrlEncoded
    @POST("api/registerAccount")
    Observable<PublicEntity> registerAccount(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("mobile") String mobile,
                                             @Field("code") String code, @Field("userPassword") String userPassword,
                                             @Field("rsaSign") String rsaSign);

    /**
     * Sends sessionId, mobile and code; the answer is PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/completeInformation")
    Observable<PublicEntity> completeInformation(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("sessionId") String sessionId,
                                                 @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Sends mobile, code and sendType. The answer is PublicStringEntity, unlike the PublicEntity
     * that checkEmailCode returns.
     */
    @FormUrlEncoded
    @POST("api/checkMobileCode")
    Observable<com.talrivel.saidi.entity.PublicStringEntity> checkMobileCode(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                             @Field("timestamps") String timestamps, @Field("mobile") String mobile,
                                                                             @Field("code") String code, @Field("sendType") String sendType);

    /**
     * Sends userId, email and sendType, the email counterpart of sendMobileCode's keys.
     */
    @FormUrlEncoded
    @POST("api/sendEmailCode")
    Observable<PublicEntity> sendEmailCode(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps, @Field("userId") String userId,
                                           @Field("email") String email, @Field("sendType") String sendType);

    /**
     * Keyed by sessionId. bindingPhoneNumNew uses userId instead and adds oldCode.
     */
    @FormUrlEncoded
    @POST("api/bindingPhoneNum")
    Observable<PublicEntity> bindingPhoneNum(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("sessionId") String sessionId,
                                             @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Two codes travel together, code and oldCode, with userId and mobile.
     */
    @FormUrlEncoded
    @POST("api/bindingPhoneNumNew")
    Observable<PublicEntity> bindingPhoneNumNew(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                @Field("mobile") String mobile, @Field("code") String code,
                                                @Field("oldCode") String oldCode);

    /**
     * Sends userId, email and code and parses PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/checkEmailCode")
    Observable<PublicEntity> checkEmailCode(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("userId") String userId,
                                            @Field("email") String email, @Field("code") String code);

    /**
     * Mirrors bindingPhoneNumNew for email, with the same code and oldCode pair.
     */
    @FormUrlEncoded
    @POST("api/bindingEmailNum")
    Observable<PublicEntity> bindingEmailNum(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("userId") String userId,
                                             @Field("email") String email, @Field("code") String code,
                                             @Field("oldCode") String oldCode);

    /**
     * Sends sessionId, userPassword and rsaSign.
     */
    @FormUrlEncoded
    @POST("api/setPerfectPwd")
    Observable<PublicEntity> setPerfectPwd(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps, @Field("sessionId") String sessionId,
                                           @Field("userPassword") String userPassword, @Field("rsaSign") String rsaSign);

    // ---------------------------------------------------------------- 第三方账号、收款账号

    @FormUrlEncoded
    @POST("api/queryUserBundling")
    Observable<com.talrivel.saidi.entity.BindingEntity> queryUserBundling(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                          @Field("timestamps") String timestamps, @Field("userId") String userId);

    /**
     * Sends userId, appType, appId and cusName; the answer is PublicEntity.
     */
    @FormUrlEncoded
    @POST("api/userBundling")
    Observable<PublicEntity> userBundling(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                          @Field("timestamps") String timestamps, @Field("userId") String userId,
                                          @Field("appType") String appType, @Field("appId") String appId,
                                          @Field("cusName") String cusName);

    /**
     * Sends userPassword without rsaSign, and the answer is BindingEntity, the same type
     * queryUserBundling returns.
     */
    @FormUrlEncoded
    @POST("api/unBundling")
    Observable<com.talrivel.saidi.entity.BindingEntity> unBundling(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                   @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                   @Field("appType") String appType, @Field("userPassword") String userPassword);

    /**
     * The four keys and their order match what WeChatBindingPresenter puts into the signed map:
     * userId, mobile, accountType and account.
     */
    @FormUrlEncoded
    @POST("api/saveOrUpdateAccount")
    Observable<PublicEntity> saveOrUpdateAccount(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                 @Field("mobile") String mobile, @Field("accountType") String accountType,
                                                 @Field("account") String account);

    // ---------------------------------------------------------------- 个人资料

    @FormUrlEncoded
    @POST("api/updateUserInfo")
    Observable<PublicEntity> updateUserInfo(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("userId") String userId,
                                            @Field("nickname") String nickname, @Field("realName") String realName,
                                            @Field("sex") String sex, @Field("personalSign") String personalSign,
                                            @Field("birthday") String birthday, @Field("avatar") String avatar);

    /**
     * Sends oldPassword, newPassword and rsaSign with userId; resubscribing posts the change
     * again.
     */
    @FormUrlEncoded
    @POST("api/updatePassword")
    Observable<PublicEntity> updatePassword(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("userId") String userId,
                                            @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword,
                                            @Field("rsaSign") String rsaSign);

    // ---------------------------------------------------------------- 课程详情区块、评价、激活

    /** 课程可领的优惠券。 */
    @FormUrlEncoded
    @POST("api/getCourseCouponList")
    Observable<CourseCouponEntity> getCourseCouponList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                       @Field("userId") String userId);

    /** 课程评价，分页；catalogId 为空时取整门课的评价。 */
    @FormUrlEncoded
    @POST("api/getCourseComment")
    Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                   @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                                                   @Field("catalogId") String catalogId, @Field("currentPage") String currentPage);

    /** 评价一个章节，virtual 为 "1" 时匿名。 */
    @FormUrlEncoded
    @POST("api/commentCourse")
    Observable<PublicEntity> commentCourse(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps, @Field("courseId") String courseId,
                                           @Field("catalogId") String catalogId, @Field("userId") String userId,
                                           @Field("token") String token, @Field("content") String content,
                                           @Field("virtual") String virtual);

    /** 购买记录（未生效）对应套餐内可激活的课程。 */
    @FormUrlEncoded
    @POST("api/getActivationCourse")
    Observable<com.talrivel.saidi.entity.ActivationEntity> getActivationCourse(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                               @Field("timestamps") String timestamps, @Field("recordId") String recordId,
                                                                               @Field("userId") String userId);

    /** 激活购买记录中勾选的课程，courseIds 以逗号分隔。 */
    @FormUrlEncoded
    @POST("api/activationCourse")
    Observable<PublicEntity> activationCourse(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                              @Field("timestamps") String timestamps, @Field("recordId") String recordId,
                                              @Field("userId") String userId, @Field("courseIds") String courseIds);

    // ---------------------------------------------------------------- 意见反馈

    @FormUrlEncoded
    @POST("api/addFeedback")
    Observable<PublicEntity> addFeedback(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                         @Field("timestamps") String timestamps, @Field("userId") String userId,
                                         @Field("content") String content, @Field("contact") String contact);

    // ---------------------------------------------------------------- 我的页面：订单

    /** 我的订单（分页）。 */
    @FormUrlEncoded
    @POST("api/getMyOrderList")
    Observable<com.talrivel.saidi.entity.MyOrderEntity> getMyOrderList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                       @Field("currentPage") String currentPage);

    /** 取消待付款的订单。 */
    @FormUrlEncoded
    @POST("api/cancelOrder")
    Observable<com.talrivel.saidi.entity.PublicEntity> cancelOrder(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                   @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                   @Field("orderId") String orderId);

    /** 下单前的订单数据，shopData 形如 "<id>-<类型>-<数量>"。 */
    @FormUrlEncoded
    @POST("api/getOrderData")
    Observable<com.talrivel.saidi.entity.SubmitOrderEntity> getOrderData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                         @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                         @Field("shopData") String shopData);

    /** 使用优惠券（或活动）后的价格。 */
    @FormUrlEncoded
    @POST("api/getCommodityPrice")
    Observable<com.talrivel.saidi.entity.RefreshPriceEntity> getCommodityPrice(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                               @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                               @Field("shopData") String shopData, @Field("activityId") String activityId,
                                                                               @Field("couponCode") String couponCode);

    /** 创建订单（待付款），orderForm 为 "APP"。 */
    @FormUrlEncoded
    @POST("api/createAppOrder")
    Observable<com.talrivel.saidi.entity.CreatOrderEntity> createAppOrder(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                          @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                          @Field("payType") String payType, @Field("shopData") String shopData,
                                                                          @Field("classId") String classId, @Field("couponCode") String couponCode,
                                                                          @Field("orderForm") String orderForm);

    /** 待付款订单换支付方式重新支付。 */
    @FormUrlEncoded
    @POST("api/payAgain")
    Observable<com.talrivel.saidi.entity.PayAgainEnity> payAgain(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                 @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                 @Field("orderId") String orderId, @Field("payType") String payType);

    /** 去支付：服务端未完成支付时回答 success=false。 */
    @FormUrlEncoded
    @POST("api/goToPay")
    Observable<com.talrivel.saidi.entity.GoToPayEntity> goToPay(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                @Field("orderNo") String orderNo, @Field("payType") String payType);

    /** 订单是否已支付（success=true 表示已支付）。 */
    @FormUrlEncoded
    @POST("api/queryPaySuccess")
    Observable<com.talrivel.saidi.entity.PaySuccessEntity> queryPaySuccess(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                           @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                           @Field("orderNo") String orderNo);

    // ---------------------------------------------------------------- 我的页面：会员、优惠券

    /** 可开通的会员套餐。 */
    @FormUrlEncoded
    @POST("api/queryUserMemberList")
    Observable<com.talrivel.saidi.entity.UserMemberListEntity> queryUserMemberList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                   @Field("timestamps") String timestamps);

    /** 当前用户的会员状态。 */
    @FormUrlEncoded
    @POST("api/queryMyMember")
    Observable<com.talrivel.saidi.entity.UserMemberEntity> queryMyMember(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                         @Field("timestamps") String timestamps, @Field("userId") String userId);

    /** 会员购买记录。 */
    @FormUrlEncoded
    @POST("api/userMemberBuyRecord")
    Observable<com.talrivel.saidi.entity.UserMemberBuyRecord> userMemberBuyRecord(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                  @Field("timestamps") String timestamps, @Field("userId") String userId);

    /** 我已领取的优惠券。 */
    @FormUrlEncoded
    @POST("api/getMyCouponList")
    Observable<com.talrivel.saidi.entity.BaseBean<java.util.List<com.talrivel.saidi.entity.SubmitOrderEntity.EntityBean.CouponCodeListBean>>> getMyCouponList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                                                                                              @Field("timestamps") String timestamps, @Field("userId") String userId);

    // ---------------------------------------------------------------- 我的页面：消息、问答、话题

    /** 我的消息（分页）。 */
    @FormUrlEncoded
    @POST("api/getMsgList")
    Observable<com.talrivel.saidi.entity.MsgEntity> getMsgList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                               @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                               @Field("currentPage") String currentPage);

    /** 消息标为已读。 */
    @FormUrlEncoded
    @POST("api/changeMsgStatus")
    Observable<com.talrivel.saidi.entity.PublicEntity> changeMsgStatus(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                       @Field("id") String id);

    /** 删除消息，ids 以逗号分隔。 */
    @FormUrlEncoded
    @POST("api/removeMsg")
    Observable<com.talrivel.saidi.entity.PublicEntity> removeMsg(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                 @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                 @Field("ids") String ids);

    /** 我的问答（分页），type 为 1、2、4。 */
    @FormUrlEncoded
    @POST("api/getMyQuestionData")
    Observable<com.talrivel.saidi.entity.MyQuestionEntity> getMyQuestionData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                             @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                             @Field("currentPage") String currentPage, @Field("type") String type);

    /** 问题详情和回答（分页）。 */
    @FormUrlEncoded
    @POST("api/getQuestionDetail")
    Observable<com.talrivel.saidi.entity.QuestionDetailEntity> getQuestionDetail(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                 @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                                 @Field("questionId") String questionId, @Field("currentPage") String currentPage);

    /** 给问题点赞。 */
    @FormUrlEncoded
    @POST("api/praiseQuestion")
    Observable<com.talrivel.saidi.entity.PublicEntity> praiseQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                      @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                      @Field("questionId") String questionId);

    /** 回答问题。 */
    @FormUrlEncoded
    @POST("api/commentQuestion")
    Observable<com.talrivel.saidi.entity.PublicEntity> commentQuestion(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                       @Field("questionId") String questionId, @Field("content") String content);

    /** 问答收益。 */
    @FormUrlEncoded
    @POST("api/getMyAccountData")
    Observable<com.talrivel.saidi.entity.MyAccountDataEntity> getMyAccountData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                               @Field("timestamps") String timestamps, @Field("userId") String userId);

    /** 可提现的问答收益转入账户余额。 */
    @FormUrlEncoded
    @POST("api/gainsToAccount")
    Observable<com.talrivel.saidi.entity.PublicEntity> gainsToAccount(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                      @Field("timestamps") String timestamps, @Field("userId") String userId);

    /** 我的话题（分页），which 为 1、2、3。 */
    @FormUrlEncoded
    @POST("api/getMyTopic")
    Observable<com.talrivel.saidi.entity.ClassTopicListEntity> getMyTopic(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                          @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                          @Field("which") String which, @Field("currentPage") String currentPage);

    /** 话题详情。 */
    @FormUrlEncoded
    @POST("api/getTopicDetail")
    Observable<com.talrivel.saidi.entity.BaseBean<com.talrivel.saidi.entity.ClassTopicListEntity.EntityBean.ListBean>> getTopicDetail(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                                                                      @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                                                                                      @Field("topicId") String topicId);

    /** 话题的评论（分页）。 */
    @FormUrlEncoded
    @POST("api/getTopicCommentList")
    Observable<com.talrivel.saidi.entity.TopicDetailsEntity> getTopicCommentList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                 @Field("timestamps") String timestamps, @Field("topicId") String topicId,
                                                                                 @Field("currentPage") String currentPage);

    /** 评论话题（pid 为空）或回复评论。 */
    @FormUrlEncoded
    @POST("api/addTopicComment")
    Observable<com.talrivel.saidi.entity.PublicEntity> addTopicComment(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                       @Field("topicId") String topicId, @Field("pid") String pid,
                                                                       @Field("content") String content);

    /** 一条评论的全部回复。 */
    @FormUrlEncoded
    @POST("api/getReplyList")
    Observable<com.talrivel.saidi.entity.AllReplyEntity> getReplyList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                      @Field("timestamps") String timestamps, @Field("commentId") String commentId);

    /** 举报话题：type 为举报类型（ReportPop：2 广告信息、3 不当言论、1 其他），content 为原因。 */
    @FormUrlEncoded
    @POST("api/addReport")
    Observable<com.talrivel.saidi.entity.PublicEntity> addReport(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                 @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                 @Field("topicId") String topicId, @Field("type") String type,
                                                                 @Field("content") String content);

    // ---------------------------------------------------------------- 我的页面：推广与结算

    /** 推广信息。 */
    @FormUrlEncoded
    @POST("api/getPopularizeMainData")
    Observable<com.talrivel.saidi.entity.PublicEntity> getPopularizeMainData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                             @Field("timestamps") String timestamps, @Field("userId") String userId);

    /** 可推广的课程（分页）。 */
    @FormUrlEncoded
    @POST("api/extension")
    Observable<com.talrivel.saidi.entity.ExtensionEntity> extension(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                    @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                                    @Field("currentPage") String currentPage);

    /** 已申请成为推广员的人数。 */
    @FormUrlEncoded
    @POST("api/openExtension")
    Observable<com.talrivel.saidi.entity.BaseBean<Integer>> openExtension(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                          @Field("timestamps") String timestamps);

    /** 申请成为推广员。 */
    @FormUrlEncoded
    @POST("api/openAgentUser")
    Observable<com.talrivel.saidi.entity.PublicEntity> openAgentUser(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                     @Field("timestamps") String timestamps, @Field("userId") String userId);

    /** 推广员的收款账号。 */
    @FormUrlEncoded
    @POST("api/queryAgentUserAccount")
    Observable<com.talrivel.saidi.entity.CheckAgentAccountEntity> queryAgentUserAccount(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                        @Field("timestamps") String timestamps, @Field("userId") String userId);

    /** 下级推广员（分页）。 */
    @FormUrlEncoded
    @POST("api/queryChildAgentUserList")
    Observable<com.talrivel.saidi.entity.BaseBean<com.talrivel.saidi.entity.AgentUserListBean>> queryChildAgentUserList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                                                        @Field("timestamps") String timestamps, @Field("agentId") String agentId,
                                                                                                                        @Field("currentPage") String currentPage);

    /** 推广员的累计收益。 */
    @FormUrlEncoded
    @POST("api/queryAgentIncome")
    Observable<com.talrivel.saidi.entity.BaseBean<com.talrivel.saidi.entity.AgentUserListBean.AgentUserBean>> queryAgentIncome(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                                                               @Field("timestamps") String timestamps, @Field("userId") String userId);

    /** 收益明细（分页）。 */
    @FormUrlEncoded
    @POST("api/queryIncomeInfoList")
    Observable<com.talrivel.saidi.entity.BaseBean<com.talrivel.saidi.entity.InComeListBean>> queryIncomeInfoList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                                                                                 @Field("timestamps") String timestamps, @Field("agentId") String agentId,
                                                                                                                 @Field("currentPage") String currentPage);
}
