/*
 * Drives the login screen, reached from the launched main screen, through each way of logging in
 * against the test server's store, and then checks the saved session. Each test makes its own user
 * on a fresh mobile with the UserTestSupport helpers. It then walks the screens that open with
 * next, started and returnResult, and ends with startedMain. assertLoggedIn reads the
 * PreferencesManager singleton, the store's token map and a static JPushInterface field, so it is
 * called only after MainActivity has been started, once the app has stored the login.
 */
package com.mitedex.education.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.mitedex.education.R;
import com.mitedex.education.main.tab5.setting.findPassword.FindPasswordActivity;
import com.mitedex.education.main.user.addUser.AddUserActivity;
import com.mitedex.education.main.user.babyMenu.BabyMenuActivity;
import com.mitedex.education.main.user.bind.BindActivity;
import com.mitedex.education.main.user.login.LoginActivity;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.server.Store;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Logging in from the launcher: password, SMS code, third party with a phone bind, forgotten password. */
public class LoginJobsTest extends UserTestSupport {

    /**
     * Confirms a complete login for u. The login flag is set, the saved user id is u.id, and the
     * saved token maps back to u.id in the store. The push alias, read by reflection from
     * JPushInterface's static sAlias, is the id as a string, e.g. 812345 gives "812345".
     */
    private static void assertLoggedIn(Store.User u) {
        PreferencesManager p = PreferencesManager.getInstance();
        assertTrue(p.getLogin());
        assertEquals(u.id, p.getUserId());
        // Boxing u.id makes both sides Integer, so the map value is compared with equals. A token
        // unknown to the store gives null and fails here.
        assertEquals(Integer.valueOf(u.id), store().tokens.get(p.getToken()));
        assertEquals(u.id + "", ReflectionHelpers.getStaticField(JPushInterface.class, "sAlias"));
    }

    @Test
    public void passwordLoginOpensMain() {
        String mobile = newMobile();
        // user() stores the MD5 of "pw123", not the plain text, so this password is checked
        // against that hash.
        Store.User u = user(mobile, "pw123", "张三", baby("小米"));
        LoginActivity login = next(launch(), LoginActivity.class);
        phoneLogin(login, mobile, "pw123");
        startedMain(login);
        assertLoggedIn(u);
    }

    @Test
    public void smsLoginCountsDownAndLogsIn() {
        String mobile = newMobile();
        // With a null password the user has no password stored, so this test logs in with the SMS
        // code.
        Store.User u = user(mobile, null, "李四", baby("小豆"));
        LoginActivity login = next(launch(), LoginActivity.class);
        String code = smsCode(login, R.id.etPhone1, mobile);
        Button btn = login.findViewById(R.id.btnCode);
        // Right after the code is sent, the button is disabled and shows a countdown ending in
        // "秒后重发". The code comes from smsCode, which waits for the "sent" toast first.
        assertFalse(btn.isEnabled());
        assertTrue(btn.getText().toString().endsWith("秒后重发"));
        setText(login, R.id.etCode, code);
        click(login, R.id.btnCodeLogin);
        startedMain(login);
        assertLoggedIn(u);
    }

    @Test
    public void thirdPartyLoginBindsPhoneThenOpensMain() {
        String mobile = newMobile();
        Store.User u = user(mobile, null, "王五", baby("小花"));
        // The store's "2:uid_qq" binding is dropped first, so tapping tvQQ leads to BindActivity
        // instead of straight in. The binding is expected back, pointing at u.id, at the end.
        store().bindings.remove("2:uid_qq");
        LoginActivity login = next(launch(), LoginActivity.class);
        click(login, R.id.tvQQ);
        BindActivity bind = started(login, BindActivity.class);
        // An empty phone is refused with a toast before any code is requested.
        click(bind, R.id.btnBind);
        waitForToast("请输入您的手机号");
        setText(bind, R.id.etCode, smsCode(bind, R.id.etPhone, mobile));
        click(bind, R.id.btnBind);
        // Hands bind's result to the login screen. The asserted result code 1006 is what precedes
        // the start of MainActivity here.
        returnResult(login, bind);
        assertEquals(1006, shadowOf(bind).getResultCode());
        startedMain(login);
        assertLoggedIn(u);
        assertEquals(Integer.valueOf(u.id), store().bindings.get("2:uid_qq"));
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        String mobile = newMobile();
        // The user starts with the password "old", so logging in with "new1" at the end only works
        // after the reset.
        Store.User u = user(mobile, "old", "赵六", baby("小乐"));
        LoginActivity login = next(launch(), LoginActivity.class);
        click(login, R.id.tvForget1);
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        setText(find, R.id.etCode, smsCode(find, R.id.etPhone, mobile));
        setText(find, R.id.etNewPassword, "new1");
        setText(find, R.id.etRePassword, "new2");
        click(find, R.id.btnSubmit);
        // The toast is read at once, without waitForToast, so the mismatch must be reported during
        // the click itself.
        assertEquals("两次输入的密码不一致", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        setText(find, R.id.etRePassword, "new1");
        click(find, R.id.btnSubmit);
        waitForToast("密码重置成功");
        // The reset screen finishes on success, while the same LoginActivity stays underneath and
        // is reused by phoneLogin.
        assertTrue(find.isFinishing());
        phoneLogin(login, mobile, "new1");
        startedMain(login);
        assertLoggedIn(u);
    }

    /** Checks before any request; account_info 3 (no baby) to the baby menu, 2 (no profile) to registration, whose end (1006) logs in. */
    @Test
    public void loginRulesAndErrors() {
        // One LoginActivity serves every attempt below, in order: empty phone, empty code, wrong
        // code, empty password, wrong password, then the two account_info branches.
        LoginActivity login = next(launch(), LoginActivity.class);
        click(login, R.id.btnCode);
        waitForToast("请输入您的手机号");
        setText(login, R.id.etPhone1, newMobile());
        click(login, R.id.btnCodeLogin);
        waitForToast("请输入短信验证码");
        // No code was ever requested for this fresh mobile, so the server's check rejects
        // "000000".
        setText(login, R.id.etCode, "000000");
        click(login, R.id.btnCodeLogin);
        waitForToast("验证码错误");
        String noBaby = newMobile();
        // This user has a name but no baby, the case that should lead to the baby menu.
        user(noBaby, "pw", "周七", null);
        // An empty password is refused by the screen, before the wrong one is sent.
        phoneLogin(login, noBaby, "");
        waitForToast("请输入您的密码");
        phoneLogin(login, noBaby, "bad");
        waitForToast("密码错误");
        phoneLogin(login, noBaby, "pw");
        started(login, BabyMenuActivity.class);
        String noProfile = newMobile();
        // With no name and no baby, login opens registration, and the login flag stays false until
        // registration ends.
        Store.User u = user(noProfile, "pw", null, null);
        phoneLogin(login, noProfile, "pw");
        AddUserActivity addUser = started(login, AddUserActivity.class);
        assertFalse(PreferencesManager.getInstance().getLogin());
        addUser.setResult(1006); // the end of registration: a baby was added down the chain
        addUser.finish();
        // Passing the 1006 result back makes the login screen finish the login and open
        // MainActivity.
        returnResult(login, addUser);
        startedMain(login);
        assertLoggedIn(u);
    }
}
