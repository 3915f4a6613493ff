/*
 * Keeps a registry of open activities so that one call can finish them all. Activities register
 * and unregister themselves through the add and remove methods. removeAllActivity finishes every
 * entry that is not already finishing, then empties the registry.
 */
package com.mitedex.education.base;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the open activities so that log out can finish them all.
 */
public class ActivityCollector {
    /**
     * A LinkedHashMap keeps insertion order, so activities are finished in the order they were
     * opened. Adding the same activity twice keeps one entry.
     */
    private static final Map<Activity, Class<?>> activities = new LinkedHashMap<>();

    public static void addActivity(Activity activity, Class<?> clazz) {
        activities.put(activity, clazz);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void removeAllActivity() {
        // Loops over a copy of the keys, so removeActivity calls made while finishing cannot
        // disturb the loop.
        for (Activity activity : activities.keySet().toArray(new Activity[0])) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
