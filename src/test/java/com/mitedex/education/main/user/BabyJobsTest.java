/*
 * Tests baby setup reached from login for a user without a baby. It covers adding a baby with
 * birthday, grade, photo and relation, and linking an existing baby by its code. It also covers
 * the form's rules when a logged-in user adds a second baby. Screens chain from the menu to the
 * add form and on to the education or relation screens, and each child's result is passed back
 * with returnResult, innermost first, before the parent is read. Results are checked in the stub
 * server's store, where babies are found by names made unique with newMobile.
 */
package com.mitedex.education.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mitedex.education.R;
import com.mitedex.education.main.user.addBaby.AddBabyActivity;
import com.mitedex.education.main.user.addBaby.education.BabyEducationActivity;
import com.mitedex.education.main.user.addBaby.education.EducationListDialog;
import com.mitedex.education.main.user.addBaby.education.OtherEducationDialog;
import com.mitedex.education.main.user.addBaby.relations.BabyRelationsActivity;
import com.mitedex.education.main.user.associatedBaby.AssociatedBabyActivity;
import com.mitedex.education.main.user.babyMenu.BabyMenuActivity;
import com.mitedex.education.main.user.login.LoginActivity;
import com.mitedex.education.widget.imagePicker.DevicePhotos;
import com.mitedex.education.widget.imagePicker.ImageCropActivity;
import com.mitedex.education.widget.imagePicker.ImageGridActivity;
import com.mitedex.server.Store;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Adding a baby and linking one by its code, from the launcher; the rules of the baby form. */
public class BabyJobsTest extends UserTestSupport {

    /** Logs in a user with a profile and no baby: the baby menu opens. */
    private static BabyMenuActivity menu(LoginActivity login) {
        // A new mobile on each call keeps the test off accounts made earlier in the run; the null
        // baby argument leaves the user without a baby.
        String mobile = newMobile();
        user(mobile, "pw", "家长", null);
        phoneLogin(login, mobile, "pw");
        return started(login, BabyMenuActivity.class);
    }

    /**
     * Waits until the list holds exactly rows entries; the top-level education list has four.
     */
    private static RecyclerView list(BabyEducationActivity education, int rows) {
        RecyclerView rv = education.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    /** Opens the relation list; a second screen of a kind opens only 500 ms after the first (BaseActivity). */
    private static BabyRelationsActivity relations(AddBabyActivity add) {
        // Idling for a second moves past the 500 ms gap, in case a relation screen was opened
        // earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(add, R.id.rBtnOther);
        BabyRelationsActivity rel = next(add, BabyRelationsActivity.class);
        // The relation list holds six choices.
        waitUntil(() -> ((RecyclerView) rel.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 6);
        return rel;
    }

    /**
     * Goes back through the toolbar's navigation button, read from its private mNavButtonView
     * field. Idling then lets the activity finish.
     */
    private static void navigateBack(android.app.Activity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        ((View) ReflectionHelpers.getField(toolbar, "mNavButtonView")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first baby with that name, or null; the names used carry a fresh mobile, so this
     * finds the one the test added.
     */
    private static Store.Baby babyNamed(String name) {
        for (Store.Baby b : store().babies.values()) if (name.equals(b.name)) return b;
        return null;
    }

    @Test
    public void addBabyWithBirthdayGradeAndRelationOpensMain() throws Exception {
        LoginActivity login = next(launch(), LoginActivity.class);
        BabyMenuActivity menu = menu(login);
        click(menu, R.id.tvAddBaby);
        AddBabyActivity add = next(menu, AddBabyActivity.class);
        String name = "豆豆" + newMobile();
        setText(add, R.id.etNickName, name);
        click(add, R.id.rBtnGirl);
        click(add, R.id.llBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2020, 4, 6 is 6 May 2020 and shows as 2020-05-06.
        date.updateDate(2020, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date listener, which fills tvBirthday.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2020-05-06", ((TextView) add.findViewById(R.id.tvBirthday)).getText().toString());

        click(add, R.id.llEducation);
        BabyEducationActivity edu = next(add, BabyEducationActivity.class);
        clickRow(list(edu, 4), 1, R.id.llyItem); // 小学 of 幼儿园/小学/初中/其他
        // The grade dialog opens after the row click, so the test waits for it instead of reading
        // it at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof EducationListDialog);
        Dialog grades = ShadowDialog.getLatestDialog();
        clickRow(grades.findViewById(R.id.recyclerView), 1, R.id.llyItem); // 二年级
        click(edu, R.id.btnRight);
        returnResult(add, edu);
        assertEquals("二年级", ((TextView) add.findViewById(R.id.tvEducation)).getText().toString());

        DevicePhotos.install(1);
        // Waits until the form has fetched its upload token, a private field, so that the token
        // removed below is the one the upload will use.
        waitUntil(() -> !ReflectionHelpers.<String>getField(add, "qiniu_token").isEmpty());
        // The token is removed while the store's lock is held, so the stub server can't be using
        // the store at the same moment; without the token it refuses the photo.
        synchronized (store()) {
            store().uploadTokens.remove(ReflectionHelpers.<String>getField(add, "qiniu_token")); // the photo is refused
        }
        click(add, R.id.ivCover);
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.picker_dialog_list)).performItemClick(null, 2, 2); // 相册
        ImageGridActivity grid = next(add, ImageGridActivity.class);
        ((AdapterView<?>) grid.findViewById(R.id.picker_grid)).performItemClick(null, 1, 1);
        ImageCropActivity crop = next(grid, ImageCropActivity.class);
        click(crop, R.id.picker_btn_ok);
        returnResult(grid, crop);
        returnResult(add, grid);
        waitForToast("图片上传失败，请重新选择");

        BabyRelationsActivity rel = relations(add);
        clickRow(rel.findViewById(R.id.recyclerView), 2, R.id.tvName); // 爷爷
        returnResult(add, rel);
        // The chosen relation replaces the text of the 其他 radio button.
        assertEquals("爷爷", ((RadioButton) add.findViewById(R.id.rBtnOther)).getText().toString());

        click(add, R.id.ivRight);
        waitForToast("添加成功");
        // Results are handed back up the chain: the form to the menu, then the menu to login,
        // which then starts the main screen.
        returnResult(menu, add);
        returnResult(login, menu);
        startedMain(login);
        Store.Baby b = babyNamed(name);
        // Choosing rBtnGirl stores sex 2.
        assertEquals(2, b.sex);
        assertEquals("2020-05-06", b.birthday);
        assertEquals(22, b.educationId);
        assertEquals("爷爷", b.relations.get(0).relationship);
    }

    @Test
    public void linkBabyByCodeOpensMain() {
        // Builds a stored baby and a parent linked to it, so the baby starts with one relation and
        // has a code another user can link.
        Store.Baby baby = baby("乐乐");
        user(newMobile(), "pw", "爸爸", baby);
        LoginActivity login = next(launch(), LoginActivity.class);
        BabyMenuActivity menu = menu(login);
        click(menu, R.id.tvAssociatedBaby);
        AssociatedBabyActivity assoc = next(menu, AssociatedBabyActivity.class);
        click(assoc, R.id.btnSubmit);
        waitForToast("请输入宝宝码");
        // A leading x turns the code into one the server doesn't know.
        setText(assoc, R.id.etNumber, "x" + baby.code);
        click(assoc, R.id.btnSubmit);
        waitForToast("宝宝码不存在");
        setText(assoc, R.id.etNumber, baby.code);
        click(assoc, R.id.btnSubmit);
        // A valid code opens the add form filled in from the linked baby, with its fixed fields
        // locked.
        AddBabyActivity add = started(assoc, AddBabyActivity.class);
        assertEquals("乐乐", ((TextView) add.findViewById(R.id.etNickName)).getText().toString());
        assertFalse(add.findViewById(R.id.rBtnBoy).isEnabled());
        assertEquals(View.GONE, add.findViewById(R.id.textView).getVisibility());
        click(add, R.id.llEducation);
        // For a linked baby the education row starts nothing.
        assertNull(shadowOf(add).peekNextStartedActivity());
        click(add, R.id.rBtnMother);
        click(add, R.id.ivRight);
        waitForToast("关联成功");
        returnResult(assoc, add);
        returnResult(menu, assoc);
        returnResult(login, menu);
        startedMain(login);
        // The new user's relation is appended after the existing parent's, giving two.
        assertEquals(2, baby.relations.size());
        assertEquals("妈妈", baby.relations.get(1).relationship);
    }

    /** A second baby: nickname check, relation cancel, typed education; education's back keeps the relation. */
    @Test
    public void babyFormRules() {
        loginNewUser();
        // Built directly with Robolectric because this account already has a baby and doesn't pass
        // through the menu.
        AddBabyActivity add = Robolectric.buildActivity(AddBabyActivity.class).setup().get();
        // Saving with an empty nickname stops at the first check.
        click(add, R.id.ivRight);
        waitForToast("请输入宝宝的昵称");

        BabyRelationsActivity cancelled = relations(add);
        // Backing out returns no choice, so the other button keeps 其他 and the dad button stays
        // checked.
        navigateBack(cancelled);
        returnResult(add, cancelled);
        RadioButton other = add.findViewById(R.id.rBtnOther);
        assertEquals("其他", other.getText().toString());
        assertTrue(((RadioButton) add.findViewById(R.id.rBtnDad)).isChecked());
        BabyRelationsActivity rel = relations(add);
        clickRow(rel.findViewById(R.id.recyclerView), 3, R.id.tvName); // 奶奶
        returnResult(add, rel);

        click(add, R.id.llEducation);
        BabyEducationActivity edu = next(add, BabyEducationActivity.class);
        list(edu, 4);
        // Backing out of education must leave the relation chosen earlier untouched.
        navigateBack(edu);
        returnResult(add, edu);
        assertEquals("奶奶", other.getText().toString());
        assertTrue(other.isChecked());

        // A second of idling clears the gap since the education screen was last opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(add, R.id.llEducation);
        edu = next(add, BabyEducationActivity.class);
        clickRow(list(edu, 4), 3, R.id.llyItem); // 其他
        Dialog typed = ShadowDialog.getLatestDialog();
        assertTrue(typed instanceof OtherEducationDialog);
        // Completing with an empty field shows the input prompt and keeps the dialog.
        typed.findViewById(R.id.btnComplete).performClick();
        waitForToast("请输入学历");
        ((TextView) typed.findViewById(R.id.etEducation)).setText("早教班");
        typed.findViewById(R.id.btnComplete).performClick();
        // btnRight confirms the typed education, which is stored as customEducation.
        click(edu, R.id.btnRight);
        returnResult(add, edu);

        String name = "二宝" + newMobile();
        setText(add, R.id.etNickName, name);
        click(add, R.id.ivRight);
        waitForToast("添加成功");
        Store.Baby b = babyNamed(name);
        assertEquals("早教班", b.customEducation);
        assertEquals("奶奶", b.relations.get(0).relationship);
        // Exactly two stored babies have this user as their first relation, so the new baby
        // belongs to the same account as the baby loginNewUser made.
        assertEquals(2, store().babies.values().stream()
                .filter(x -> x.relations.get(0).user_id == b.relations.get(0).user_id).count());
    }
}
