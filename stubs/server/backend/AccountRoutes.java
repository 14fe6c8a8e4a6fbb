// Stands in for the app's backend server: sign-in, codes, accounts.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 登录、验证码、找回密码、注销、第三方登录与用户信息。
 */
final class AccountRoutes {

    static final String NOT_LOGGED_IN = "请先登录";

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("getRsaSign", req -> {
            String token = store.newToken();
            server.rsaTokens.add(token);
            String publicKey = Base64.getEncoder().encodeToString(server.keyPair.getPublic().getEncoded());
            return Json.ok(Json.obj("publicKey", publicKey, "sign", token));
        });

        server.route("gotoLogin", req -> {
            String rsaSign = req.str("rsaSign");
            if (rsaSign == null || !server.rsaTokens.remove(rsaSign)) {
                return Json.fail("登录签名已失效，请重新登录");
            }
            String password = decrypt(server, req.str("userPassword"));
            if (password == null) {
                return Json.fail("密码解密失败");
            }
            String account = req.str("account");
            if (account == null) {
                return Json.fail("账号或密码不能为空");
            }
            Seed.User user = store.userByMobile(account);
            if (user == null) {
                for (Seed.User candidate : store.seed.users) {
                    if (account.equalsIgnoreCase(candidate.email == null ? "" : candidate.email)) {
                        user = candidate;
                    }
                }
            }
            if (user == null) {
                return Json.fail("账号不存在");
            }
            if (!password.equals(user.password)) {
                return Json.fail("账号或密码错误");
            }
            return loginAnswer(server, user, "登录成功");
        });

        server.route("loginBinding", req -> {
            String appType = req.str("appType");
            String appId = req.str("appId");
            if (appType == null || appId == null) {
                return Json.fail("第三方账号信息不完整");
            }
            Seed.User user = null;
            for (Seed.User candidate : store.seed.users) {
                if (appId.equals(candidate.thirdParty.get(appType))) {
                    user = candidate;
                }
            }
            if (user == null) {
                user = new Seed.User();
                user.id = store.newId();
                user.nickname = req.str("cusName", "新学员");
                user.avatar = req.str("avatar");
                user.registerTime = Store.format(System.currentTimeMillis());
                user.thirdParty.put(appType, appId);
                user.thirdPartyNames.put(appType, user.nickname);
                store.seed.users.add(user);
            }
            return loginAnswer(server, user, "登录成功");
        });

        server.route("getThirdPartySign", req -> Json.ok(Json.obj(
                "QQ", store.seed.config.qq, "WX", store.seed.config.wx)));

        server.route("sendMobileCode", req -> {
            String mobile = req.str("mobile");
            String type = req.str("sendType", "1");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Json.fail("请输入正确的手机号");
            }
            Seed.User owner = store.userByMobile(mobile);
            // 1 注册、3 绑定新号：号码不能已注册；2 找回密码、4 验证当前号码：号码必须已注册
            if (("1".equals(type) || "3".equals(type)) && owner != null) {
                return Json.fail("该手机号已注册");
            }
            if (("2".equals(type) || "4".equals(type)) && owner == null) {
                return Json.fail("该手机号未注册");
            }
            String code = store.sixDigits();
            store.codes.put(mobile + "|" + type, code);
            // No SMS is sent here, even though the answer says one was. The six-digit code is only
            // printed to the console and kept in store.codes under the key mobile|type, which is
            // where codeMatches and anyCodeType look it up.
            System.out.println("[backend] code for " + mobile + ": " + code);
            return Json.ok("短信发送成功", null);
        });

        server.route("findBackPassword", req -> {
            String mobile = req.str("mobile", req.str("account"));
            Seed.User user = store.userByMobile(mobile);
            if (user == null) {
                return Json.fail("该手机号未注册");
            }
            if (!codeMatches(store, mobile, "2", req.str("code"))) {
                return Json.fail("验证码错误");
            }
            String password = passwordField(server, req);
            if (password == null || password.length() < 6) {
                return Json.fail("密码至少 6 位");
            }
            user.password = password;
            store.codes.remove(mobile + "|2");
            return Json.ok("密码重置成功", null);
        });

        server.route("cancellation", req -> {
            Seed.User user = store.userByMobile(req.str("account"));
            if (user == null) {
                return Json.fail("账号不存在");
            }
            if (!user.password.equals(req.str("userPassword"))) {
                return Json.fail("密码错误");
            }
            store.seed.users.remove(user);
            store.sessions.values().removeIf(id -> id == user.id);
            return Json.ok("账号已注销", null);
        });

        server.route("getUserInfo", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(NOT_LOGGED_IN);
            }
            Map<String, Object> answer = Json.ok(userBean(server, user));
            answer.put("agentSwitch", store.seed.config.agentSwitch);
            answer.put("selaSwitch", store.seed.config.selaSwitch);
            if (user.agentUser) {
                answer.put("shareKey", shareKey(user));
            }
            return answer;
        });

        server.route("checkAgentUser", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(NOT_LOGGED_IN);
            }
            if (user.agentUser) {
                return Json.ok("您已是推广员", 2);
            }
            return Json.ok(user.agentApplyTime != null ? "您的推广员申请正在审核中" : "您还不是推广员，请先申请", 1);
        });
    }

    /** 登录成功的应答：新会话、完善状态、用户信息 */
    static Map<String, Object> loginAnswer(BackendServer server, Seed.User user, String message) {
        String sessionId = server.store.newSession(user.id);
        Map<String, Object> answer = Json.ok(message, userBean(server, user));
        answer.put("sessionId", sessionId);
        String status = statusOf(user);
        if (status != null) {
            answer.put("status", status);
        }
        return answer;
    }

    /** 账号还需完善的下一步："MOBILE" 绑定手机，"SUBJECT" 选专业；已完善为 null */
    static String statusOf(Seed.User user) {
        if (user.mobile == null || user.mobile.isEmpty()) {
            return "MOBILE";
        }
        if (user.subjectIds == null || user.subjectIds.isEmpty()) {
            return "SUBJECT";
        }
        return null;
    }

    static Map<String, Object> userBean(BackendServer server, Seed.User user) {
        Store store = server.store;
        return Json.obj(
                "id", user.id,
                "nickname", user.nickname,
                "avatar", store.url(user.avatar),
                "mobile", user.mobile,
                "email", user.email,
                "realName", user.realName,
                "sex", user.sex,
                "birthday", user.birthday,
                "address", user.address,
                "sign", user.sign,
                "agentUser", user.agentUser,
                "memberUser", user.memberUser,
                "explain", store.seed.config.agentExplain,
                "userKeyWord", user.infoIncomplete ? String.valueOf(user.id) : null,
                "userStatus", user.infoIncomplete ? statusOf(user) : null);
    }

    static String shareKey(Seed.User user) {
        return "SK" + (100000 + user.id);
    }

    /** 用会话 id 找用户 */
    static Seed.User userOfSession(Store store, String sessionId) {
        Integer id = sessionId == null ? null : store.sessions.get(sessionId);
        return id == null ? null : store.user(id);
    }

    static boolean codeMatches(Store store, String mobile, String type, String code) {
        if (mobile == null || code == null) {
            return false;
        }
        String expected = store.codes.get(mobile + "|" + type);
        return expected != null && expected.equals(code.trim());
    }

    /** 任一类型发给该手机号的验证码 */
    static String anyCodeType(Store store, String mobile, String code) {
        if (mobile == null || code == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : new ArrayList<>(store.codes.entrySet())) {
            if (entry.getKey().startsWith(mobile + "|") && entry.getValue().equals(code.trim())) {
                return entry.getKey().substring(mobile.length() + 1);
            }
        }
        return null;
    }

    /** 请求里的密码：带有效 rsaSign 时是 RSA 密文，否则是明文 */
    static String passwordField(BackendServer server, Req req) {
        String password = req.fields.get("userPassword");
        if (password == null) {
            password = req.fields.get("password");
        }
        String rsaSign = req.str("rsaSign");
        if (rsaSign != null && password != null && server.rsaTokens.remove(rsaSign)) {
            return decrypt(server, password);
        }
        return password;
    }

    /** RSA/ECB/PKCS1Padding 解密 Base64 密文；失败为 null */
    static String decrypt(BackendServer server, String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, server.keyPair.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(base64));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
