// Stands in for the app's backend server: home page, coupons, messages count, search.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 首页（轮播、分类、推荐、公开课、最近播放、未读数）、积分名称、优惠券领取、访问日志。
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("res/pu/pv/genPvLogs", req -> {
            store.pageViews.add(Json.obj("userId", req.userId(), "requestForm", req.str("requestForm"),
                    "token", req.str("token"), "createTime", Store.format(System.currentTimeMillis())));
            return Json.ok(null);
        });

        server.route("getBanner", req -> Json.ok(banners(store, store.seed.banners)));
        server.route("getAdvert", req -> Json.ok(banners(store, store.seed.adverts)));

        server.route("checkVersion", req -> Json.ok(Json.obj(
                "anVersion", store.seed.config.anVersion,
                "anDepict", store.seed.config.anDepict,
                "anUrl", store.url(store.seed.config.anUrl))));

        server.route("getProtocol", req -> Json.ok(store.seed.config.protocol));
        server.route("getPrivacy", req -> Json.ok(store.seed.config.privacy));

        server.route("getMajorList", req -> {
            List<Object> types = new ArrayList<>();
            for (Seed.CourseType type : store.seed.courseTypes) {
                types.add(Json.obj("id", type.id, "courseCtypeName", type.name,
                        "imageMap", Json.imageMap(store.url(type.image))));
            }
            return Json.ok(Json.obj("couTypeList", types));
        });

        server.route("getLiveCourseLive", req -> {
            List<Object> hot = new ArrayList<>();
            List<Object> hotLive = new ArrayList<>();
            List<Object> choice = new ArrayList<>();
            List<Object> small = new ArrayList<>();
            for (Seed.Course course : store.seed.courses) {
                if (course.status != 1) {
                    continue;
                }
                Map<String, Object> item = Json.obj("dataTypeMap", Beans.courseMap(store, course));
                if ("SMALL".equals(course.courseTypeKey)) {
                    small.add(item);
                } else if ("LIVE".equals(course.courseTypeKey)) {
                    if (course.hot) {
                        hotLive.add(item);
                    }
                } else if (course.hot) {
                    hot.add(item);
                }
                if (course.choice) {
                    choice.add(item);
                }
            }
            List<Object> teachers = new ArrayList<>();
            for (Seed.Teacher teacher : store.seed.teachers) {
                if (teacher.hot) {
                    teachers.add(Json.obj("dataTypeMap", Beans.teacherBean(store, teacher)));
                }
            }
            return Json.ok(Json.obj(
                    "hotCourseList", hot,
                    "hotLiveCourseList", hotLive,
                    "choiceCourseList", choice,
                    "smallClassList", small,
                    "teacherList", teachers));
        });

        server.route("getFreeLive", req -> {
            int userId = req.userId();
            List<Seed.OpenLive> lives = new ArrayList<>(store.seed.lives);
            // 直播中的在前，其次未开始（按开播时间），最后已结束（最近的在前）
            lives.sort(Comparator.comparingInt((Seed.OpenLive live) -> openStatus(store, live))
                    .thenComparingLong(live -> openStatus(store, live) == 3 ? -live.startMillis : live.startMillis));
            List<Object> list = new ArrayList<>();
            for (Seed.OpenLive live : lives) {
                list.add(openLiveBean(store, live, userId));
            }
            return Json.ok(list);
        });

        server.route("getLastHistory", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.ok(null);
            }
            Store.PlayRecord last = PlayRoutes.lastPlayed(store, userId);
            if (last == null) {
                return Json.ok(null);
            }
            Seed.Course course = store.course(last.buyCourseId > 0 ? last.buyCourseId : last.courseId);
            if (course == null) {
                course = store.course(last.courseId);
            }
            Seed.Catalog catalog = store.catalog(store.course(last.courseId), last.catalogId);
            if (course == null || catalog == null) {
                return Json.ok(null);
            }
            int position = Math.max(0, last.position);
            return Json.ok(Json.obj(
                    "buyCourse", Json.obj("id", course.id, "courseName", course.courseName,
                            "courseTypeKey", course.courseTypeKey, "imageMap", Json.imageMap(store.url(course.image))),
                    "courseCatalog", Json.obj("id", catalog.id, "catalogName", catalog.catalogName),
                    "durationMap", Json.obj(
                            "h", String.valueOf(position / 3600),
                            "m", String.valueOf(position % 3600 / 60),
                            "s", String.valueOf(position % 60))));
        });

        server.route("getUserUnreadMsg", req -> Json.ok(unreadCount(store, req.userId())));

        server.route("getIntegralName", req -> {
            Seed.Config config = store.seed.config;
            return Json.ok(Json.obj(
                    "integralName", config.integralName,
                    "live", config.live,
                    "url", config.consultUrl,
                    "phoneFlag", config.phoneFlag));
        });

        server.route("getUsersCouponList", req -> {
            int userId = req.userId();
            List<Object> list = new ArrayList<>();
            for (Seed.Coupon coupon : store.seed.coupons) {
                if (userId > 0 && takenCoupon(store, userId, coupon.id) != null) {
                    continue;
                }
                list.add(couponBean(coupon));
            }
            return Json.ok(list);
        });

        server.route("takeCourseCoupon", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            // 一键领取时 couponId 是逗号分隔的多个 id，其中已领过的跳过
            List<Integer> ids = CourseRoutes.ids(req.str("couponId"));
            List<Seed.Coupon> toTake = new ArrayList<>();
            for (int id : ids) {
                Seed.Coupon coupon = store.coupon(id);
                if (coupon == null) {
                    return Json.fail("优惠券不存在");
                }
                if (takenCoupon(store, userId, coupon.id) == null) {
                    toTake.add(coupon);
                }
            }
            if (toTake.isEmpty()) {
                return Json.fail(ids.isEmpty() ? "优惠券不存在" : "您已领取过该优惠券");
            }
            long now = System.currentTimeMillis();
            for (Seed.Coupon coupon : toTake) {
                Store.TakenCoupon taken = new Store.TakenCoupon();
                taken.id = store.newId();
                taken.userId = userId;
                taken.couponId = coupon.id;
                taken.code = "CP" + taken.id;
                taken.takeTime = Store.format(now);
                taken.endTime = Store.formatDate(now + coupon.days * 24L * 3600_000L);
                store.takenCoupons.add(taken);
            }
            List<Object> mine = new ArrayList<>();
            for (Store.TakenCoupon own : store.takenCoupons) {
                if (own.userId == userId) {
                    mine.add(takenCouponBean(store, own));
                }
            }
            return Json.ok("领取成功", mine);
        });
    }

    /** 轮播图、广告（ChooseBannerEntity 的列表） */
    static List<Object> banners(Store store, List<Seed.Banner> banners) {
        List<Object> list = new ArrayList<>();
        for (Seed.Banner banner : banners) {
            list.add(Json.obj(
                    "id", banner.id,
                    "redirectType", banner.redirectType,
                    "pageUrl", store.url(banner.pageUrl),
                    "courseId", banner.courseId,
                    "imageMap", Json.obj("url", store.url(banner.image))));
        }
        return list;
    }

    /** 公开课状态：1 直播中，2 未开始，3 已结束 */
    static int openStatus(Store store, Seed.OpenLive live) {
        int state = store.livePlayState(live.startMillis, live.endMillis);
        return state == 4 ? 2 : state;
    }

    static Map<String, Object> openLiveBean(Store store, Seed.OpenLive live, int userId) {
        SimpleDateFormat day = new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.ROOT);
        Seed.Teacher teacher = store.teacher(live.teacherId);
        return Json.obj(
                "id", live.id,
                "courseName", live.liveName,
                "liveTime", day.format(new Date(live.startMillis)) + "-" + hour.format(new Date(live.endMillis)),
                "imageUrl", store.url(live.image),
                "teacherName", teacher == null ? null : teacher.teacherName,
                "playStatus", openStatus(store, live),
                "playType", live.playType,
                "roomId", live.roomId,
                "studentCode", live.studentCode,
                "liveAccount", "CC".equals(live.playType) ? store.seed.config.ccAccount : null,
                "replay", live.replay,
                "tliveParams", Beans.tliveParams(store, live.roomId, userId));
    }

    static int unreadCount(Store store, int userId) {
        if (userId == 0) {
            return 0;
        }
        int count = 0;
        for (Seed.Message message : store.seed.messages) {
            if ((message.userId == 0 || message.userId == userId)
                    && !store.readMessages.contains(userId + "|" + message.id)
                    && !store.removedMessages.contains(userId + "|" + message.id)) {
                count++;
            }
        }
        return count;
    }

    static Store.TakenCoupon takenCoupon(Store store, int userId, int couponId) {
        for (Store.TakenCoupon taken : store.takenCoupons) {
            if (taken.userId == userId && taken.couponId == couponId) {
                return taken;
            }
        }
        return null;
    }

    /** 可领取的优惠活动 */
    static Map<String, Object> couponBean(Seed.Coupon coupon) {
        return Json.obj(
                "id", coupon.id,
                "name", coupon.title,
                "amount", Json.num(coupon.price),
                "limitPrice", Json.num(coupon.limitPrice),
                "days", coupon.days);
    }

    /** 已领取的一张券 */
    static Map<String, Object> takenCouponBean(Store store, Store.TakenCoupon taken) {
        Seed.Coupon coupon = store.coupon(taken.couponId);
        return Json.obj(
                "id", taken.id,
                "code", taken.code,
                "status", taken.used ? 2 : 1,
                "endTime", taken.endTime,
                "coupon", Json.obj(
                        "id", coupon.id,
                        "title", coupon.title,
                        "price", Json.num(coupon.price),
                        "limitPrice", Json.num(coupon.limitPrice)));
    }
}
