package com.mitedex.education.main.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mitedex.education.AppTestBase;
import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.main.user.login.LoginActivity;
import com.mitedex.education.utils.StringUtils;
import com.mitedex.server.Store;

import java.util.Random;

/** Helpers of the account and baby tests: server users, child screens, logins. */
public abstract class UserTestSupport extends AppTestBase {
    private static final Random RANDOM = new Random();

    static String newMobile() {
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** A user on the server; with a name (profile) and optionally a baby of its own. */
    static Store.User user(String mobile, String password, String name, Store.Baby baby) {
        Store st = store();
        synchronized (st) {
            Store.User u = new Store.User();
            u.id = 800000 + RANDOM.nextInt(100000);
            u.mobile = mobile;
            u.password = password == null ? null : StringUtils.getMD5Str(password);
            u.name = name;
            st.users.put(u.id, u);
            if (baby != null) {
                baby.id = u.id;
                baby.code = String.format("%08d", RANDOM.nextInt(100000000));
                Store.Relation r = new Store.Relation();
                r.user_id = u.id;
                r.relationship = "爸爸";
                baby.relations.add(r);
                st.babies.put(baby.id, baby);
            }
            return u;
        }
    }

    static Store.Baby baby(String name) {
        Store.Baby b = new Store.Baby();
        b.name = name;
        b.sex = 2;
        b.birthday = "2019-03-04";
        b.customEducation = "未入学";
        return b;
    }

    /** Waits until `from` starts another screen (a reply has come), then creates it. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    static void startedMain(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static void phoneLogin(LoginActivity login, String mobile, String password) {
        click(login, R.id.tvAccount);
        setText(login, R.id.etPhone2, mobile);
        setText(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
    }

    /** Asks for an SMS code with the screen's button and returns it as the server sent it. */
    static String smsCode(Activity activity, int phoneId, String mobile) {
        setText(activity, phoneId, mobile);
        click(activity, R.id.btnCode);
        waitForToast("验证码已发送");
        return server.lastSmsCode(mobile);
    }
}
