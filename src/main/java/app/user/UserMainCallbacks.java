/*
 * Serves three callbacks, with host and arg1 read as different types in each. For window insets,
 * host is a ViewPager and arg1 a Rect. The insets are passed to each child, and the smallest value
 * per side is returned. For a dialog result, host is the user activity and arg1 a UserEditDialog:
 * a confirmed user with a valid name is saved and the list reloaded, and otherwise an alert is
 * shown. For get, arg1 is a ContextProvider and host a ValueSource, used to build a new
 * LocalStore.
 */
package app.user;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.act_user.Activity_user_main;
import com.norritec.httpfileserver.R;

import actions.CodeAction;
import factory.ObjectFactory;
import handlers.CodeHandler;
import app.listeners.ServerEventListener;
import app.providers.ContextProvider;
import source.ValueSource;
import store.LocalStore;
import store.StoreHelper;
import store.StoreSettings;
import app.utils.AppUtils;
import viewcompat.InsetsListener;
import viewcompat.ViewCache;
import viewcompat.WindowInsetsWrapper;

public final class UserMainCallbacks implements ServerEventListener, ObjectFactory, InsetsListener {
    public Object host;
    public Object arg1;

    public UserMainCallbacks() {
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
        WindowInsetsWrapper processed = ViewCache.applyInsets(v, insets);
        // Consumed insets are returned unchanged without being passed to the children.
        if (processed.impl.isConsumed()) {
            return processed;
        }
        Rect rect = (Rect) this.arg1;
        rect.left = processed.getLeft();
        rect.top = processed.getTop();
        rect.right = processed.getRight();
        rect.bottom = processed.getBottom();
        ViewPager pager = (ViewPager) this.host;
        int count = pager.getChildCount();
        // Keep the smallest insets reported by the pager and each of its children.
        for (int i = 0; i < count; i++) {
            WindowInsetsWrapper childResult = ViewCache.dispatchInsets(pager.getChildAt(i), processed);
            // A pager left inset of 24 and a child left inset of 0 leave rect.left at 0.
            rect.left = Math.min(childResult.getLeft(), rect.left);
            rect.top = Math.min(childResult.getTop(), rect.top);
            rect.right = Math.min(childResult.getRight(), rect.right);
            rect.bottom = Math.min(childResult.getBottom(), rect.bottom);
        }
        return processed.withInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void onResult(int which) {
        // Only result 0, the positive button, is handled; other results do nothing.
        if (which == 0) {
            UserInfo info = ((UserEditDialog) this.arg1).userInfo;
            Activity_user_main activity = (Activity_user_main) this.host;
            // Only letters, digits, dot, underscore and hyphen are allowed, at least one of them:
            // "bob.smith" passes, while "bob smith" and "" fail.
            if (info.name.matches("^[a-zA-Z0-9._-]+$")) {
                b0_2.storeUser(activity.context, info);
                activity.reloadUsers();
                return;
            }
            // The alert lists the allowed characters after a blank line.
            String message = activity.getString(R.string.valid_user_name) + "\r\n\r\na-z A-Z 0-9 . _ -";
            AppUtils.showAlert(activity.context, activity.getString(R.string.MESSAGE), message);
        }
    }

    @Override
    public Object get() {
        CodeHandler wallClock = new CodeHandler(20);
        CodeAction monotonicClock = new CodeAction(19);
        StoreSettings config = StoreSettings.DEFAULT;
        // Each call builds a new LocalStore with default settings.
        return new LocalStore(wallClock, monotonicClock, config,
                (StoreHelper) ((ContextProvider) this.arg1).get(), (ValueSource) this.host);
    }

    public UserMainCallbacks(Object host, Object arg1) {
        this.host = host;
        this.arg1 = arg1;
    }
}
