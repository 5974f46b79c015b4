/*
 * Under Robolectric, creates the activity class named by the "activity" system property
 * (Activity_main by default), lets the main looper finish pending work, then prints the title and
 * an indented dump of the visible views.
 */
package com.norritec.httpfileserver;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The app's start under Robolectric (README): opens Activity_main, or the activity named by
 * -Dactivity, and prints what the screen shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", "com.norritec.httpfileserver.Activity_main");
        // Class.forName throws if the name is unknown, and asSubclass throws if the class is not
        // an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // Runs tasks posted during setup, so the dump shows views as they stand after those tasks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Skips invisible or gone views together with their whole subtree. A TextView, including
     * subclasses such as Button, prints its text. Other leaves print only their class. Groups
     * print nothing themselves and recurse with two more spaces of indent.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
