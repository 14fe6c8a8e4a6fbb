// Stands in for the app's backend server: registration, phone/e-mail binding, passwords, profile, linked accounts.
package backend;

import java.util.Map;

/**
 * 注册、完善资料（绑定手机、设置密码）、更换手机与邮箱、修改密码与资料、第三方账号绑定、推广员收款账号。
 * 验证码：注册要用 sendType "1" 发的码；其余绑定、校验接受发给该号码（邮箱）的任一类型的码。用过即作废。
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("registerAccount", req -> {
            String mobile = req.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Json.fail("请输入正确的手机号");
            }
            if (store.userByMobile(mobile) != null) {
                return Json.fail("该手机号已注册");
            }
            if (!AccountRoutes.codeMatches(store, mobile, "1", req.str("code"))) {
                return Json.fail("验证码错误");
            }
            String password = AccountRoutes.passwordField(server, req);
            if (password == null || password.length() < 6) {
                return Json.fail("密码至少 6 位");
            }
            Seed.User user = new Seed.User();
            user.id = store.newId();
            user.mobile = mobile;
            user.password = password;
            user.nickname = "学员" + mobile.substring(7);
            user.registerTime = Store.format(System.currentTimeMillis());
            store.seed.users.add(user);
            dropCodes(store, mobile);
            Map<String, Object> answer = AccountRoutes.loginAnswer(server, user, "注册成功");
            // 还要完善（选专业）的新账号不带用户信息，客户端按 status 去完成那一步
            if (answer.containsKey("status")) {
                answer.remove("entity");
            }
            return answer;
        });

        // 第三方登录的新账号绑定手机号（两个接口同一规则）
        BackendServer.Route bindNewPhone = req -> {
            Seed.User user = AccountRoutes.userOfSession(store, req.str("sessionId"));
            if (user == null) {
                return Json.fail(server.logoutText);
            }
            String mobile = req.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Json.fail("请输入正确的手机号");
            }
            if (AccountRoutes.anyCodeType(store, mobile, req.str("code")) == null) {
                return Json.fail("验证码错误");
            }
            dropCodes(store, mobile);
            Seed.User owner = store.userByMobile(mobile);
            if (owner != null && owner != user) {
                // 手机号已有账号：把第三方账号并到那个账号上
                owner.thirdParty.putAll(user.thirdParty);
                owner.thirdPartyNames.putAll(user.thirdPartyNames);
                store.seed.users.remove(user);
                store.sessions.remove(req.str("sessionId"));
                return AccountRoutes.loginAnswer(server, owner, "绑定成功");
            }
            user.mobile = mobile;
            Map<String, Object> answer = AccountRoutes.loginAnswer(server, user, "绑定成功");
            if (user.password == null) {
                answer.put("status", "PASSWORD");
            }
            store.sessions.remove(req.str("sessionId"));
            return answer;
        };
        server.route("bindingPhoneNum", bindNewPhone);
        // 完善资料：同样绑定手机号，成功后账号不再待完善
        server.route("completeInformation", req -> {
            Seed.User user = AccountRoutes.userOfSession(store, req.str("sessionId"));
            Object answer = bindNewPhone.handle(req);
            if (user != null && Boolean.TRUE.equals(((Map<?, ?>) answer).get("success"))) {
                user.infoIncomplete = false;
            }
            return answer;
        });

        server.route("setPerfectPwd", req -> {
            Seed.User user = AccountRoutes.userOfSession(store, req.str("sessionId"));
            if (user == null) {
                return Json.fail(server.logoutText);
            }
            String password = AccountRoutes.passwordField(server, req);
            if (password == null || password.length() < 6) {
                return Json.fail("密码至少 6 位");
            }
            user.password = password;
            Map<String, Object> answer = Json.ok("密码设置成功", AccountRoutes.userBean(server, user));
            answer.put("sessionId", req.str("sessionId"));
            String status = AccountRoutes.statusOf(user);
            if (status != null) {
                answer.put("status", status);
            }
            return answer;
        });

        server.route("checkMobileCode", req -> {
            String mobile = req.str("mobile");
            String type = req.str("sendType");
            boolean ok = type == null ? AccountRoutes.anyCodeType(store, mobile, req.str("code")) != null
                    : AccountRoutes.codeMatches(store, mobile, type, req.str("code"));
            return ok ? Json.ok("验证通过", mobile) : Json.fail("验证码错误");
        });

        server.route("bindingPhoneNumNew", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            String mobile = req.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Json.fail("请输入正确的手机号");
            }
            Seed.User owner = store.userByMobile(mobile);
            if (owner != null && owner != user) {
                return Json.fail("该手机号已被其他账号绑定");
            }
            if (user.mobile != null && !user.mobile.isEmpty()
                    && AccountRoutes.anyCodeType(store, user.mobile, req.str("oldCode")) == null) {
                return Json.fail("原手机号验证码错误");
            }
            if (AccountRoutes.anyCodeType(store, mobile, req.str("code")) == null) {
                return Json.fail("验证码错误");
            }
            if (user.mobile != null) {
                dropCodes(store, user.mobile);
            }
            dropCodes(store, mobile);
            user.mobile = mobile;
            return Json.ok("手机号修改成功", AccountRoutes.userBean(server, user));
        });

        server.route("sendEmailCode", req -> {
            String email = req.str("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Json.fail("请输入正确的邮箱");
            }
            String type = req.str("sendType", "3");
            for (Seed.User other : store.seed.users) {
                if ("3".equals(type) && email.equalsIgnoreCase(other.email) && other.id != req.userId()) {
                    return Json.fail("该邮箱已被其他账号绑定");
                }
            }
            String code = store.sixDigits();
            store.codes.put(email + "|" + type, code);
            // In this stub the code is only stored and printed to standard output, not mailed,
            // though the reply says it was sent to the mailbox; the real backend delivers it by
            // e-mail.
            System.out.println("[backend] code for " + email + ": " + code);
            return Json.ok("验证码已发送到邮箱", null);
        });

        server.route("checkEmailCode", req -> {
            if (store.user(req.userId()) == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            return AccountRoutes.anyCodeType(store, req.str("email"), req.str("code")) != null
                    ? Json.ok("验证通过", null) : Json.fail("验证码错误");
        });

        server.route("bindingEmailNum", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            String email = req.str("email");
            if (email == null) {
                return Json.fail("请输入邮箱");
            }
            for (Seed.User other : store.seed.users) {
                if (other != user && email.equalsIgnoreCase(other.email)) {
                    return Json.fail("该邮箱已被其他账号绑定");
                }
            }
            if (user.email != null && !user.email.isEmpty() && req.has("oldCode")
                    && AccountRoutes.anyCodeType(store, user.email, req.str("oldCode")) == null) {
                return Json.fail("原邮箱验证码错误");
            }
            if (AccountRoutes.anyCodeType(store, email, req.str("code")) == null) {
                return Json.fail("验证码错误");
            }
            if (user.email != null) {
                dropCodes(store, user.email);
            }
            dropCodes(store, email);
            user.email = email;
            return Json.ok("邮箱绑定成功", AccountRoutes.userBean(server, user));
        });

        server.route("updatePassword", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            String oldPassword = req.fields.get("oldPassword");
            String newPassword = req.fields.get("newPassword");
            String rsaSign = req.str("rsaSign");
            if (rsaSign != null) {
                if (!server.rsaTokens.remove(rsaSign)) {
                    return Json.fail("签名已失效，请重试");
                }
                oldPassword = AccountRoutes.decrypt(server, oldPassword);
                newPassword = AccountRoutes.decrypt(server, newPassword);
            }
            if (oldPassword == null || !oldPassword.equals(user.password)) {
                return Json.fail("原密码错误");
            }
            if (newPassword == null || newPassword.length() < 6) {
                return Json.fail("新密码至少 6 位");
            }
            user.password = newPassword;
            return Json.ok("密码修改成功", null);
        });

        server.route("updateUserInfo", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (req.has("nickname")) {
                user.nickname = req.str("nickname");
            }
            if (req.has("realName")) {
                user.realName = req.str("realName");
            }
            if (req.has("sex")) {
                user.sex = req.num("sex");
            }
            if (req.fields.containsKey("personalSign")) {
                user.sign = req.fields.get("personalSign").trim();
            }
            if (req.has("birthday")) {
                user.birthday = req.str("birthday");
            }
            if (req.has("avatar")) {
                user.avatar = req.str("avatar");
            }
            return Json.ok("保存成功", AccountRoutes.userBean(server, user));
        });

        // ------------------------------------------------------------ 第三方账号

        server.route("queryUserBundling", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            return Json.ok(bindings(user));
        });

        server.route("userBundling", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            String appType = req.str("appType");
            String appId = req.str("appId");
            if (appType == null || appId == null) {
                return Json.fail("第三方账号信息不完整");
            }
            for (Seed.User other : store.seed.users) {
                if (other != user && appId.equals(other.thirdParty.get(appType))) {
                    return Json.fail("该账号已绑定其他用户");
                }
            }
            user.thirdParty.put(appType, appId);
            user.thirdPartyNames.put(appType, req.str("cusName", appType));
            return Json.ok("绑定成功", null);
        });

        server.route("unBundling", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (user.password == null || !user.password.equals(req.fields.get("userPassword"))) {
                return Json.fail("密码错误");
            }
            String appType = req.str("appType");
            if (appType == null || user.thirdParty.remove(appType) == null) {
                return Json.fail("未绑定该账号");
            }
            user.thirdPartyNames.remove(appType);
            return Json.ok("解绑成功", bindings(user));
        });

        // ------------------------------------------------------------ 推广员收款账号

        server.route("saveOrUpdateAccount", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            if (!user.agentUser) {
                return Json.fail("您还不是推广员");
            }
            String type = req.str("accountType");
            String account = req.str("account");
            if (type == null || account == null) {
                return Json.fail("请填写收款账号");
            }
            if (!type.equals("1") && !type.equals("2")) {
                return Json.fail("收款账号类型不正确");
            }
            if (user.mobile != null && !user.mobile.equals(req.str("mobile"))) {
                return Json.fail("手机号与账号绑定的手机号不一致");
            }
            user.payeeAccounts.put(type, account);
            return Json.ok("保存成功", null);
        });

        server.route("queryAgentUserAccount", req -> {
            Seed.User user = store.user(req.userId());
            if (user == null) {
                return Json.fail(AccountRoutes.NOT_LOGGED_IN);
            }
            Map<String, Object> accounts = Json.obj();
            for (Map.Entry<String, String> entry : user.payeeAccounts.entrySet()) {
                int type = Integer.parseInt(entry.getKey());
                accounts.put(entry.getKey(), Json.obj("id", user.id * 10 + type, "accountType", type, "account", entry.getValue()));
            }
            return Json.ok(accounts);
        });
    }

    private static Map<String, Object> bindings(Seed.User user) {
        return Json.obj(
                "QQ", user.thirdParty.containsKey("QQ") ? Json.obj("name", user.thirdPartyNames.get("QQ")) : null,
                "WEIXIN", user.thirdParty.containsKey("WEIXIN") ? Json.obj("name", user.thirdPartyNames.get("WEIXIN")) : null);
    }

    /** 某号码（邮箱）的验证码用过后作废 */
    private static void dropCodes(Store store, String target) {
        store.codes.keySet().removeIf(key -> key.startsWith(target + "|"));
    }
}
