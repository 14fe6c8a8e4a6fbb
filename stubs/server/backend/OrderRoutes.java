// Stands in for the app's backend server: orders, prices, coupons, payment (always unpaid) and membership.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单、算价、优惠券、支付与会员。
 * 付费订单建好后停在待付款：去支付、查询支付都答"未支付"，购买、会员和余额只有支付能改变，本服务不完成支付。
 * 全部商品都免费（价格为 0）的订单直接完成，与免费下单相同。
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    /** shopData 里的一件商品 */
    static final class Item {
        String type;
        int id;
        double price;
        String name;
        Seed.Course course;
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("getOrderData", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(server.logoutText);
            }
            Object parsed = items(store, user.id, req.str("shopData"));
            if (!(parsed instanceof List)) {
                return parsed;
            }
            List<Item> items = cast(parsed);
            double total = total(items);
            List<Object> coupons = new ArrayList<>();
            for (Store.TakenCoupon taken : store.takenCoupons) {
                if (taken.userId == user.id && couponFits(store, taken, items, total)) {
                    coupons.add(HomeRoutes.takenCouponBean(store, taken));
                }
            }
            StringBuilder names = new StringBuilder();
            for (Item item : items) {
                names.append(names.length() == 0 ? "" : "、").append(item.name);
            }
            return Json.ok(Json.obj(
                    "orderPrice", Json.obj("realPrice", Json.num(total)),
                    "couponCodeList", coupons,
                    "shopName", names.toString(),
                    "balance", Json.num(user.balance)));
        });

        server.route("getCommodityPrice", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(server.logoutText);
            }
            Object parsed = items(store, user.id, req.str("shopData"));
            if (!(parsed instanceof List)) {
                return parsed;
            }
            List<Item> items = cast(parsed);
            double total = total(items);
            Object discount = discount(store, user.id, req.str("couponCode"), items, total);
            if (!(discount instanceof Double)) {
                return discount;
            }
            double off = (Double) discount;
            return Json.ok(Json.obj("sumDiscountPrice", Json.num(off), "sumRealPrice", Json.num(total - off)));
        });

        server.route("createAppOrder", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(server.logoutText);
            }
            Object parsed = items(store, user.id, req.str("shopData"));
            if (!(parsed instanceof List)) {
                return parsed;
            }
            List<Item> items = cast(parsed);
            double total = total(items);
            Object discount = discount(store, user.id, req.str("couponCode"), items, total);
            if (!(discount instanceof Double)) {
                return discount;
            }
            Seed.Order order = newOrder(store, user.id, req.str("payType"), items);
            order.couponCode = req.str("couponCode");
            order.discount = (Double) discount;
            if (total == 0) {
                complete(store, order);
            }
            return Json.ok("下单成功", Json.obj("orderNo", order.orderNo, "realPrice", Json.num(realPrice(order))));
        });

        server.route("goToPay", req -> {
            Seed.Order order = orderByNo(store, req.userId(), req.str("orderNo"));
            if (order == null) {
                return Json.fail("订单不存在");
            }
            if ("SUCCESS".equals(order.status)) {
                return Json.ok("订单已支付", null);
            }
            if ("CANCEL".equals(order.status)) {
                return Json.fail("订单已取消");
            }
            return Json.fail("支付未完成，订单未支付");
        });

        server.route("queryPaySuccess", req -> {
            Seed.Order order = orderByNo(store, req.userId(), req.str("orderNo"));
            if (order == null) {
                return Json.fail("订单不存在");
            }
            return "SUCCESS".equals(order.status) ? Json.ok("支付成功", null) : Json.fail("订单未支付");
        });

        server.route("payAgain", req -> {
            Seed.Order order = orderById(store, req.userId(), req.num("orderId"));
            if (order == null) {
                return Json.fail("订单不存在");
            }
            if (!"INIT".equals(order.status)) {
                return Json.fail("SUCCESS".equals(order.status) ? "订单已支付" : "订单已取消");
            }
            if (req.has("payType")) {
                order.payType = req.str("payType");
            }
            return Json.ok(Json.obj("orderNo", order.orderNo, "realPrice", Json.num(realPrice(order))));
        });

        server.route("cancelOrder", req -> {
            Seed.Order order = orderById(store, req.userId(), req.num("orderId"));
            if (order == null) {
                return Json.fail("订单不存在");
            }
            if (!"INIT".equals(order.status)) {
                return Json.fail("只有待付款的订单可以取消");
            }
            order.status = "CANCEL";
            return Json.ok("订单已取消", null);
        });

        server.route("getMyOrderList", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            List<Seed.Order> mine = new ArrayList<>();
            for (Seed.Order order : store.seed.orders) {
                if (order.userId == userId) {
                    mine.add(0, order);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Seed.Order order : Beans.page(mine, req.num("currentPage", 1), CourseRoutes.PAGE_SIZE)) {
                List<Object> details = new ArrayList<>();
                for (Seed.OrderItem item : order.details) {
                    details.add(Json.obj("price", Json.num(item.price), "shopType", item.shopType,
                            "shopName", shopName(store, item), "shopId", item.shopId));
                }
                double total = 0;
                for (Seed.OrderItem item : order.details) {
                    total += item.price;
                }
                list.add(Json.obj(
                        "id", order.id,
                        "orderNo", order.orderNo,
                        "orderStatus", order.status,
                        "createTime", order.createTime,
                        "priceAndType", Json.num(total),
                        "yhPrice", Json.num(order.discount),
                        "realPrice", Json.num(realPrice(order)),
                        "payType", order.payType,
                        "balance", Json.num(store.user(userId).balance),
                        "orderDetailsList", details));
            }
            return Json.ok(Json.obj("list", list));
        });

        server.route("getMyCouponList", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            List<Object> list = new ArrayList<>();
            for (Store.TakenCoupon taken : store.takenCoupons) {
                if (taken.userId == userId && !taken.used) {
                    list.add(HomeRoutes.takenCouponBean(store, taken));
                }
            }
            return Json.ok(list);
        });

        // ------------------------------------------------------------ 会员

        server.route("queryUserMemberList", req -> {
            List<Object> list = new ArrayList<>();
            for (Seed.MemberPlan plan : store.seed.memberPlans) {
                list.add(Json.obj("id", plan.id, "memberName", plan.memberName, "price", Json.num(plan.price),
                        "days", plan.days));
            }
            return Json.ok(list);
        });

        server.route("queryMyMember", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (!isMember(user)) {
                return Json.fail("您还不是会员");
            }
            String plan = "会员";
            for (Seed.Order order : store.seed.orders) {
                for (Seed.OrderItem item : order.details) {
                    if (order.userId == user.id && "SUCCESS".equals(order.status) && "MEMBER".equals(item.shopType)) {
                        plan = shopName(store, item);
                    }
                }
            }
            return Json.ok(plan + "，有效期至 " + user.memberEndTime, null);
        });

        server.route("userMemberBuyRecord", req -> {
            int userId = req.userId();
            if (userId == 0) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            List<Object> list = new ArrayList<>();
            for (Seed.Order order : store.seed.orders) {
                if (order.userId != userId || !"SUCCESS".equals(order.status)) {
                    continue;
                }
                for (Seed.OrderItem item : order.details) {
                    if ("MEMBER".equals(item.shopType)) {
                        list.add(0, Json.obj("shopName", shopName(store, item), "createTime", order.createTime,
                                "price", Json.num(item.price)));
                    }
                }
            }
            return Json.ok(Json.obj("list", list));
        });
    }

    // ------------------------------------------------------------ 工具

    @SuppressWarnings("unchecked")
    private static List<Item> cast(Object parsed) {
        return (List<Item>) parsed;
    }

    /** 解析 shopData（"<id>-<类型>-<数量>"，逗号分隔）；出错时返回失败应答 */
    static Object items(Store store, int userId, String shopData) {
        if (shopData == null) {
            return Json.fail("商品信息为空");
        }
        List<Item> items = new ArrayList<>();
        for (String part : shopData.split(",")) {
            String[] fields = part.trim().split("-");
            if (fields.length < 2) {
                return Json.fail("商品信息有误: " + part);
            }
            Item item = new Item();
            try {
                item.id = Integer.parseInt(fields[0].trim());
            } catch (NumberFormatException e) {
                return Json.fail("商品信息有误: " + part);
            }
            item.type = fields[1].trim();
            switch (item.type) {
                case "COURSE": {
                    Seed.Course course = store.course(item.id);
                    if (course == null || course.status != 1) {
                        return Json.fail("课程不存在或已下架");
                    }
                    if (store.isBought(userId, course.id)) {
                        return Json.fail("您已购买该课程");
                    }
                    item.course = course;
                    item.price = course.realPrice;
                    item.name = course.courseName;
                    break;
                }
                case "MEMBER": {
                    Seed.MemberPlan plan = null;
                    for (Seed.MemberPlan candidate : store.seed.memberPlans) {
                        if (candidate.id == item.id) {
                            plan = candidate;
                        }
                    }
                    if (plan == null) {
                        return Json.fail("会员套餐不存在");
                    }
                    item.price = plan.price;
                    item.name = plan.memberName;
                    break;
                }
                case "ACCOUNT":
                    // "0-ACCOUNT-50.0"：充值金额在第三段
                    try {
                        item.price = Double.parseDouble(fields.length > 2 ? fields[2].trim() : "0");
                    } catch (NumberFormatException e) {
                        item.price = 0;
                    }
                    if (item.price <= 0) {
                        return Json.fail("充值金额有误");
                    }
                    item.name = "账户充值 " + Json.money(item.price) + " 元";
                    break;
                case "COMMON": {
                    Seed.Exam exam = store.exam(item.id);
                    if (exam == null) {
                        return Json.fail("试卷不存在");
                    }
                    item.price = exam.price;
                    item.name = exam.name;
                    break;
                }
                case "QA": {
                    Seed.Teacher teacher = store.teacher(item.id);
                    if (teacher == null) {
                        return Json.fail("专家不存在");
                    }
                    item.price = teacher.questionFee;
                    item.name = "向" + teacher.teacherName + "提问";
                    break;
                }
                default:
                    return Json.fail("不支持的商品类型: " + item.type);
            }
            items.add(item);
        }
        return items;
    }

    static double total(List<Item> items) {
        double total = 0;
        for (Item item : items) {
            total += item.price;
        }
        return total;
    }

    /** 优惠券的优惠金额；券不可用时返回失败应答 */
    private static Object discount(Store store, int userId, String code, List<Item> items, double total) {
        if (code == null) {
            return 0.0;
        }
        for (Store.TakenCoupon taken : store.takenCoupons) {
            if (taken.userId == userId && taken.code.equals(code)) {
                if (!couponFits(store, taken, items, total)) {
                    return Json.fail("该优惠券不适用于当前订单");
                }
                return Math.min(total, store.coupon(taken.couponId).price);
            }
        }
        return Json.fail("优惠券不存在");
    }

    private static boolean couponFits(Store store, Store.TakenCoupon taken, List<Item> items, double total) {
        Seed.Coupon coupon = store.coupon(taken.couponId);
        if (coupon == null || taken.used || total < coupon.limitPrice
                || Store.parseDate(taken.endTime) + 24 * 3600_000L < System.currentTimeMillis()) {
            return false;
        }
        if (coupon.courseIds.isEmpty()) {
            return true;
        }
        for (Item item : items) {
            if (item.course != null && coupon.courseIds.contains(item.course.id)) {
                return true;
            }
        }
        return false;
    }

    static Seed.Order newOrder(Store store, int userId, String payType, List<Item> items) {
        Seed.Order order = new Seed.Order();
        order.id = store.newId();
        order.orderNo = "SD" + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT)
                .format(new java.util.Date()) + order.id;
        order.userId = userId;
        order.status = "INIT";
        order.payType = payType;
        order.createTime = Store.format(System.currentTimeMillis());
        for (Item item : items) {
            Seed.OrderItem detail = new Seed.OrderItem();
            detail.shopType = item.type;
            detail.shopId = item.id;
            detail.price = item.price;
            order.details.add(detail);
        }
        store.seed.orders.add(order);
        return order;
    }

    /** 完成订单（只用于不需支付的订单）：课程加入、试卷领取 */
    static void complete(Store store, Seed.Order order) {
        order.status = "SUCCESS";
        for (Seed.OrderItem item : order.details) {
            if ("COURSE".equals(item.shopType)) {
                store.addBuy(order.userId, item.shopId, item.price).orderNo = order.orderNo;
            } else if ("COMMON".equals(item.shopType)) {
                store.examBuys.add(order.userId + "|" + item.shopId);
            }
        }
    }

    static double realPrice(Seed.Order order) {
        double total = 0;
        for (Seed.OrderItem item : order.details) {
            total += item.price;
        }
        return Math.max(0, total - order.discount);
    }

    static String shopName(Store store, Seed.OrderItem item) {
        switch (item.shopType) {
            case "COURSE": {
                Seed.Course course = store.course(item.shopId);
                return course == null ? "课程" : course.courseName;
            }
            case "MEMBER":
                for (Seed.MemberPlan plan : store.seed.memberPlans) {
                    if (plan.id == item.shopId) {
                        return plan.memberName;
                    }
                }
                return "会员";
            case "ACCOUNT":
                return "账户充值 " + Json.money(item.price) + " 元";
            case "COMMON": {
                Seed.Exam exam = store.exam(item.shopId);
                return exam == null ? "试卷" : exam.name;
            }
            default:
                return item.shopType;
        }
    }

    static boolean isMember(Seed.User user) {
        return user.memberUser && (user.memberEndTime == null
                || Store.parseDate(user.memberEndTime) + 24 * 3600_000L > System.currentTimeMillis());
    }

    private static Seed.Order orderByNo(Store store, int userId, String orderNo) {
        for (Seed.Order order : store.seed.orders) {
            if (order.orderNo.equals(orderNo) && (userId == 0 || order.userId == userId)) {
                return order;
            }
        }
        return null;
    }

    private static Seed.Order orderById(Store store, int userId, int id) {
        for (Seed.Order order : store.seed.orders) {
            if (order.id == id && (userId == 0 || order.userId == userId)) {
                return order;
            }
        }
        return null;
    }

    /** 免费下单记一笔已完成的订单 */
    static Seed.Order freeOrder(Store store, int userId, String shopType, int shopId) {
        Item item = new Item();
        item.type = shopType;
        item.id = shopId;
        List<Item> items = new ArrayList<>();
        items.add(item);
        Seed.Order order = newOrder(store, userId, "FREE", items);
        order.status = "SUCCESS";
        return order;
    }
}
