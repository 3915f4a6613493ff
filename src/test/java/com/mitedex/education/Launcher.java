/*
 * Runs JUnit on the test classes named in the command-line arguments, prints each failure with its
 * trace and a passed/failed count, then exits the process. The exit status is 0 only when nothing
 * failed, so a script can tell the outcome.
 */
package com.mitedex.education;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs the named Robolectric classes outside surefire (README's start command): mvn test-compile exec:exec@launch
 */
public class Launcher {
    public static void main(String[] names) throws Exception {
        // Keeps a value passed on the command line and otherwise sets this Robolectric property to
        // "false".
        System.setProperty("robolectric.usePreinstrumentedJars", System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        java.util.List<Class<?>> classes = new java.util.ArrayList<>();
        for (String arg : names) {
            // Each argument may list several class names separated by commas or whitespace; the
            // empty pieces left by leading separators are skipped.
            for (String name : arg.split("[,\\s]+")) {
                // An unknown name throws ClassNotFoundException here, so main ends before any test
                // runs.
                if (!name.isEmpty()) classes.add(Class.forName(name));
            }
        }
        Result result = JUnitCore.runClasses(classes.toArray(new Class<?>[0]));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.toString());
            System.out.println(failure.getTrace());
        }
        int failed = result.getFailureCount();
        System.out.println((result.getRunCount() - failed) + " passed, " + failed + " failed");
        // Exits with 1 when any test failed, so a calling script can see the failure in the exit
        // status.
        System.exit(failed == 0 ? 0 : 1);
    }
}
