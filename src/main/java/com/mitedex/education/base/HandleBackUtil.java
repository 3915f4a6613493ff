/*
 * Gives visible fragments, including nested children, the first chance to consume a back press
 * before the activity handles it.
 */
package com.mitedex.education.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Offers a back press to the visible fragments (BaseFragment.onBackPressed) before the activity takes it.
 */
public class HandleBackUtil {
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager().getFragments());
    }

    private static boolean handleBackPress(List<Fragment> fragments) {
        // Walks from the most recently added fragment backwards, so the topmost one is asked
        // first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Hidden fragments, and those whose user-visible hint is false, are skipped together
            // with all of their children.
            if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                // Children are asked before their parent, so the innermost visible fragment gets
                // the press first.
                if (handleBackPress(fragment.getChildFragmentManager().getFragments())) {
                    return true;
                }
                // Only BaseFragment subclasses can consume a press. Other fragments are asked only
                // through their children.
                if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }
}
