/*
 * Checks both launcher routes: with no saved login the main activity finishes at once and starts
 * the login screen; once a login is saved, a new launch stays open with five tabs and a single
 * fragment attached.
 */
package com.mitedex.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.mitedex.education.main.user.login.LoginActivity;

import org.junit.Test;

public class LauncherRoutingTest extends AppTestBase {
    @Test
    public void launcherShowsLoginWhenLoggedOutAndTabsWhenLoggedIn() {
        MainActivity launcher = launch();
        assertTrue(launcher.isFinishing());
        next(launcher, LoginActivity.class);

        saveLogin("token", 1);
        MainActivity main = launch();
        assertFalse(main.isFinishing());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }
}
