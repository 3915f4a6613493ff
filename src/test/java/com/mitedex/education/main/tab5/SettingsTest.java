/*
 * Covers the settings screen through openSettings, which waits until the phone row shows the
 * account's mobile so that later reads see loaded data. The first test walks the change-password
 * form through each validation toast in turn, then a wrong old password and then the right one,
 * and checks the stored MD5 hash. It then binds a new phone using the SMS code the stub server
 * recorded. The second test binds QQ, runs the network diagnosis, opens the terms page and logs
 * out.
 */
package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mitedex.education.R;
import com.mitedex.education.api.Api;
import com.mitedex.education.main.tab5.setting.SettingActivity;
import com.mitedex.education.main.tab5.setting.changePassword.ChangePasswordActivity;
import com.mitedex.education.main.tab5.setting.changePhone.ChangePhoneActivity;
import com.mitedex.education.main.tab5.setting.findPassword.FindPasswordActivity;
import com.mitedex.education.main.tab5.setting.networkDiagnose.NetworkDiagnoseActivity;
import com.mitedex.education.main.user.login.LoginActivity;
import com.mitedex.education.utils.PreferencesManager;
import com.mitedex.education.utils.StringUtils;
import com.mitedex.education.web.WebViewActivity;

import org.junit.Test;

public class SettingsTest extends Tab5TestBase {

    private SettingActivity openSettings() {
        loginNewUser();
        openMe().mTvSetting.performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        waitUntil(() -> mobile.equals(text(setting, R.id.tvPhone)));
        return setting;
    }

    /** Change the password (its checks first, the old password among them, and the forgot-password link), then bind a new phone. */
    @Test
    public void changesPasswordAndBindsNewPhone() {
        SettingActivity setting = openSettings();
        click(setting, R.id.llChangePassword);
        ChangePasswordActivity password = next(setting, ChangePasswordActivity.class);
        // Each submit stops at the first empty or mismatched field, so the fields are filled one
        // at a time to reach each message in order.
        click(password, R.id.btnSubmit);
        waitForToast("请输入旧密码");
        setText(password, R.id.etOldPassword, "654321");
        click(password, R.id.btnSubmit);
        waitForToast("请输入新密码");
        setText(password, R.id.etNewPassword, "abc123");
        click(password, R.id.btnSubmit);
        waitForToast("请再次输入新密码");
        setText(password, R.id.etRePassword, "abc124");
        click(password, R.id.btnSubmit);
        waitForToast("两次输入的密码不一致");
        // The forgot link is tried while the form is still invalid, and it passes the account's
        // phone to the find-password screen.
        click(password, R.id.tvForget);
        Intent forget = shadowOf(password).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals(mobile, forget.getBundleExtra("bundle").getString("phone"));
        setText(password, R.id.etRePassword, "abc123");
        click(password, R.id.btnSubmit);
        // The local checks now pass, so the server judges 654321 as the old password and rejects
        // it, and the screen stays open.
        waitForToast("旧密码错误");
        assertFalse(password.isFinishing());
        // With 123456 accepted the screen finishes, and the stored password becomes the MD5 of
        // abc123, not the plain text.
        setText(password, R.id.etOldPassword, "123456");
        click(password, R.id.btnSubmit);
        waitForToast("修改成功");
        assertTrue(password.isFinishing());
        assertEquals(StringUtils.getMD5Str("abc123"), store().users.get(userId).password);

        click(setting, R.id.llChangePhone);
        ChangePhoneActivity phone = next(setting, ChangePhoneActivity.class);
        // Replaces the first three digits of the current mobile with 137 and keeps the rest.
        String newMobile = "137" + mobile.substring(3);
        setText(phone, R.id.etPhone, newMobile);
        click(phone, R.id.btnCode);
        // Pressing the code button makes the stub server record an SMS code for the number, which
        // is then read back and typed in.
        waitUntil(() -> server.lastSmsCode(newMobile) != null);
        setText(phone, R.id.etCode, server.lastSmsCode(newMobile));
        click(phone, R.id.btnBind);
        waitUntil(phone::isFinishing);
        // The bind finishes with result code 1018, and returnResult hands it to settings so that
        // its phone row shows the new number.
        assertEquals(1018, shadowOf(phone).getResultCode());
        assertEquals(newMobile, store().users.get(userId).mobile);
        returnResult(setting, phone);
        waitUntil(() -> newMobile.equals(text(setting, R.id.tvPhone)));
    }

    /** Bind QQ, diagnose the network, open the terms page, log out. */
    @Test
    public void bindsQqDiagnosesOpensTermsAndLogsOut() {
        SettingActivity setting = openSettings();
        // Clearing this binding key before the bind, and finding it mapped to userId afterward,
        // shows the bind reached the server's store.
        store().bindings.remove("2:uid_qq");
        assertEquals("未绑定", text(setting, R.id.tvQQ));
        click(setting, R.id.llQQ);
        waitForToast("绑定成功");
        waitUntil(() -> "已绑定".equals(text(setting, R.id.tvQQ)));
        assertEquals(userId, (int) store().bindings.get("2:uid_qq"));

        click(setting, R.id.tvNetwork);
        NetworkDiagnoseActivity diagnose = next(setting, NetworkDiagnoseActivity.class);
        click(diagnose, R.id.btn);
        waitUntil(() -> text(diagnose, R.id.tvMessage).equals("网络正常！"));
        // The diagnose button is enabled again once the check has finished.
        assertTrue(diagnose.findViewById(R.id.btn).isEnabled());

        click(setting, R.id.tvServiceTerm);
        Intent terms = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(Api.SERVICE_TERM, terms.getBundleExtra("bundle").getString("url"));

        click(setting, R.id.btnLogOut);
        // Logging out starts LoginActivity and clears the login flag, so a fresh launch also leads
        // to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PreferencesManager.getInstance().getLogin());
        next(launch(), LoginActivity.class);
    }
}
