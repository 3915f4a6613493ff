package com.mitedex.server;

import com.mitedex.server.StubServer.ApiError;
import com.mitedex.server.StubServer.Req;
import com.mitedex.server.Store.User;

import java.util.Map;

import static com.mitedex.server.StubServer.done;
import static com.mitedex.server.StubServer.map;
import static com.mitedex.server.StubServer.ok;

/** Accounts: SMS codes, the three logins, third-party bindings, password, phone and profile. */
final class AccountRoutes {
    private static final String[] PLATFORMS = {"", "wechat", "qq", "sina"};

    static void register(StubServer s) {
        Map<String, StubServer.Route> a = s.api;

        // type 1 login/bind, 2 find password, 3 bind a new phone
        a.put("send_sms", r -> {
            String mobile = mobile(r);
            int type = r.i("type", 1);
            if (type == 2 && r.st.user(mobile) == null) throw new ApiError("该手机号未注册");
            if (type == 3 && r.st.user(mobile) != null) throw new ApiError("该手机号已被绑定");
            Store.Sms sms = new Store.Sms();
            sms.code = r.st.digits(6);
            sms.type = type;
            sms.expires = System.currentTimeMillis() + 5 * 60_000;
            r.st.sms.put(mobile, sms);
            // The six-digit code is printed to the server's standard output, where a tester can
            // read it to pass checkSms in sms_login, user/forget_password or setting/bindmobile
            // before it expires five minutes after this call.
            System.out.println("[stub] SMS to " + mobile + ": 验证码 " + sms.code);
            return done("验证码已发送");
        });

        // SMS login; an unknown phone makes a new account. With code (uid) + type it also binds that third-party account.
        a.put("sms_login", r -> {
            String mobile = mobile(r);
            checkSms(r, mobile, r.need("sms_code"));
            User u = r.st.user(mobile);
            if (u == null) u = r.st.newUser(mobile);
            if (r.has("code") && r.has("type")) bind(r, u, r.i("type", 0), r.need("code"));
            return login(r, u);
        });

        a.put("mobile_login", r -> {
            User u = r.st.user(mobile(r));
            String pw = r.need("password");
            if (u == null) throw new ApiError("该手机号未注册");
            if (u.password == null) throw new ApiError("该账号未设置密码，请使用验证码登录");
            if (!u.password.equalsIgnoreCase(pw)) throw new ApiError("密码错误");
            return login(r, u);
        });

        // An unknown uid answers is_binding 0: the app then binds a phone through sms_login.
        a.put("third_login", r -> {
            Integer id = r.st.bindings.get(r.needInt("type") + ":" + r.need("code"));
            if (id == null) return ok("请绑定手机号", null, "is_binding", 0);
            return login(r, r.st.users.get(id));
        });

        a.put("user/add", r -> {
            User u = r.user();
            u.name = r.need("name");
            u.password = r.need("password");
            if (r.has("avatar")) u.avatar = r.s("avatar");
            return done("提交成功");
        });

        a.put("user/forget_password", r -> {
            String mobile = mobile(r);
            User u = r.st.user(mobile);
            if (u == null) throw new ApiError("该手机号未注册");
            checkSms(r, mobile, r.need("sms_code"));
            u.password = r.need("repassword");
            r.st.message(u.id, "system", 1, "密码已重置", "您的登录密码已通过短信验证重置");
            return done("密码重置成功");
        });

        a.put("setting/change_password", r -> {
            User u = r.user();
            if (u.password != null && !u.password.equalsIgnoreCase(r.need("password"))) throw new ApiError("旧密码错误");
            u.password = r.need("replace_pw");
            r.st.message(u.id, "system", 1, "密码已修改", "您的登录密码已修改");
            return done("修改成功");
        });

        a.put("setting/bindmobile", r -> {
            User u = r.user();
            String mobile = mobile(r);
            User other = r.st.user(mobile);
            if (other != null && other != u) throw new ApiError("该手机号已被绑定");
            checkSms(r, mobile, r.need("code"));
            u.mobile = mobile;
            r.st.message(u.id, "system", 1, "手机号已更换", "您的账号已绑定新手机号" + mobile);
            return done("绑定成功");
        });

        a.put("setting/bind_info", r -> {
            User u = r.user();
            Map<String, Object> data = map("mobile", u.mobile);
            for (int t = 1; t <= 3; t++) data.put(PLATFORMS[t], boundUid(r.st, u, t) == null ? 0 : 1);
            return ok(data);
        });

        // {type, code}: binds the uid (code) to this account, in place of the one bound before.
        a.put("setting/bind/change", r -> {
            User u = r.user();
            int type = r.needInt("type");
            if (type < 1 || type > 3) throw new ApiError("不支持的第三方平台");
            String old = boundUid(r.st, u, type);
            if (old != null) r.st.bindings.remove(type + ":" + old);
            bind(r, u, type, r.need("code"));
            return done("绑定成功");
        });

        a.put("user/info", r -> ok(userView(r.user())));

        a.put("user/edit", r -> {
            User u = r.user();
            if (r.has("avatar")) u.avatar = r.s("avatar");
            if (r.has("name")) u.name = r.s("name");
            if (r.has("area")) u.area = r.s("area");
            u.sex = r.i("sex", u.sex);
            return done("修改成功");
        });
    }

    static Map<String, Object> userView(User u) {
        return map("id", u.id, "name", u.name, "avatar", u.avatar, "avatar_url", u.avatar, "area", u.area,
                "sex", u.sex, "mobile", u.mobile);
    }

    private static Object login(Req r, User u) {
        return ok("登录成功", userView(u), "token", r.st.newToken(u), "account_info", r.st.accountInfo(u), "is_binding", 1);
    }

    private static String mobile(Req r) {
        String m = r.s("mobile");
        if (m == null || !m.trim().matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        return m.trim();
    }

    private static void checkSms(Req r, String mobile, String code) {
        Store.Sms sms = r.st.sms.get(mobile);
        if (sms == null || !sms.code.equals(code.trim())) throw new ApiError("验证码错误");
        if (sms.used || sms.expires < System.currentTimeMillis()) throw new ApiError("验证码已过期，请重新获取");
        sms.used = true;
    }

    private static void bind(Req r, User u, int type, String uid) {
        Integer owner = r.st.bindings.get(type + ":" + uid);
        if (owner != null && owner != u.id) throw new ApiError("该第三方账号已绑定其他手机号");
        r.st.bindings.put(type + ":" + uid, u.id);
    }

    private static String boundUid(Store st, User u, int type) {
        for (Map.Entry<String, Integer> e : st.bindings.entrySet())
            if (e.getValue() == u.id && e.getKey().startsWith(type + ":")) return e.getKey().substring(2);
        return null;
    }
}
