/*
 * Routes each message to one of several owners chosen at construction. Modes 0 and 4 pass item
 * lists to the application's updateProStatus, and mode 3 refreshes a connection list. Mode 1 runs
 * a chain of arg1-coded steps on the main activity, mode 2 forwards dialog button events, and any
 * other mode (5 through the service constructor) unpacks client requests from the message bundle
 * and runs them on the looper thread. Each branch casts ref to the type its mode implies, so mode
 * and ref must agree. For mode 5, sendMessageAtTime stamps the caller's uid and pid into the
 * bundle, and the connect request later checks that uid against the package the client claims.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.session.f_2;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.BundleCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.d_2;
import androidx.media.g_2;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.act_http_ftp.Activity_http_ftp_server;
import com.norritec.act_http_ftp.ScrollToBottomTask;
import com.norritec.act_inapp.Activity_inapp;
import com.norritec.httpfileserver.Activity_main;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import locale.LocaleSaver;
import app.dialogs.MessageDialog;
import trial.TrialInfo;
import app.text.CodeUtils;
import app.utils.AppUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Random;

public final class ActivityHandler
extends Handler {
    /**
     * Selects the handleMessage branch. The single-argument constructors fix it at 3, 4, 5 or 2,
     * while the main activity's caller chooses it; only 0 and 1 have branches that read ref as an
     * Activity_main.
     */
    public final int mode;
    /**
     * Holds a WeakReference to the owner in every mode except 5, where it holds a b_2 whose owner
     * field the default branch reads as the MediaBrowserServiceCompat.
     */
    public Object ref;

    public ActivityHandler(Activity_main mainActivity, int mode) {
        this.mode = mode;
        this.ref = new WeakReference<Activity_main>(mainActivity);
    }

    public ActivityHandler(Activity_http_ftp_server activity_http_ftp_server) {
        this.mode = 3;
        this.ref = new WeakReference<Activity_http_ftp_server>(activity_http_ftp_server);
    }

    public ActivityHandler(Activity_inapp activity_inapp) {
        this.mode = 4;
        this.ref = new WeakReference<Activity_inapp>(activity_inapp);
    }

    /**
     * Mode 5 reaches the default branch of handleMessage and also the uid/pid stamping in
     * sendMessageAtTime.
     */
    public ActivityHandler(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        this.mode = 5;
        this.ref = new android.support.v4.media.b_2(mediaBrowserServiceCompat, 6);
    }

    public ActivityHandler(DialogInterface dialog) {
        this.mode = 2;
        this.ref = new WeakReference<DialogInterface>(dialog);
    }

    /**
     * Runs the task at once when the caller is on this handler's looper thread and queues it
     * otherwise, so the request objects built in the default branch always execute on that thread.
     * Because handleMessage itself runs there, they normally run inline.
     */
    public void runOrPost(Runnable runnable) {
        Thread thread = this.getLooper().getThread();
        if (Thread.currentThread() == thread) {
            runnable.run();
        } else {
            this.post(runnable);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                // An arg2 of 1000 is the refresh marker; BillingCallback puts the same value on
                // the messages it sends to mainHandler.
                if (message != null && message.arg2 == 1000) {
                    Activity_main activity_main = (Activity_main) ((WeakReference) this.ref).get();
                    Log.d("ziprecovery", "onAsync_update_listview: ");
                    (activity_main.app = (Myapp) activity_main.getApplication()).updateProStatus(activity_main.demoItems);
                }
                return;
            case 1:
                if (message != null) {
                    int arg1 = message.arg1;
                    // Each arg1 code is computed at run time: b0_2.e output minus its first three
                    // characters, parsed with 0 as fallback, so an unparseable result yields code
                    // 0.
                    int checkCode = AppUtils.parseIntOrDefault(0, b0_2.e("285==VOeFVUMPDY297VSsS").substring(3));
                    Reference activityRef = (WeakReference) this.ref;
                    // This code carries a TrialInfo in obj. Comparing its message with a string
                    // resource chooses the next code, which is posted to notifyHandler after 5 ms
                    // with the same TrialInfo.
                    if (arg1 == checkCode) {
                        Activity_main activity_main = (Activity_main) activityRef.get();
                        Object obj = message.obj;
                        if (obj != null) {
                            TrialInfo data = (TrialInfo) obj;
                            // Both sides pass through b0_2.e before the comparison, so the
                            // transformed forms are compared.
                            if (b0_2.e(data.message).equals(b0_2.e(activity_main.getString(R.string.BAXE538)))) {
                                Message reply = new Message();
                                int value = data.days;
                                // days strictly between 0 and 14 selects the first reply code, and
                                // any other value, including 0, negatives and 14 or more, selects
                                // the second; days 13 takes the first and days 14 the second.
                                reply.arg1 = value > 0 && value < 14
                                        ? AppUtils.parseIntOrDefault(0, b0_2.e("583==jReDYUKSDW426XLrU").substring(3))
                                        : AppUtils.parseIntOrDefault(0, b0_2.e("516==cRxGYNNSWZ676ZQrW").substring(3));
                                reply.obj = message.obj;
                                activity_main.notifyHandler.sendMessageDelayed(reply, 5L);
                            } else {
                                Message reply = new Message();
                                reply.arg1 = AppUtils.parseIntOrDefault(0, b0_2.e("987==HWeHCUOWDA726ALrX").substring(3));
                                reply.obj = message.obj;
                                activity_main.notifyHandler.sendMessageDelayed(reply, 5L);
                            }
                        }
                    } else if (message.arg1 == AppUtils.parseIntOrDefault(0, b0_2.e("994==EWfECVLWEX838BMtY").substring(3))) {
                        Activity_main activity_main = (Activity_main) activityRef.get();
                        Object obj = message.obj;
                        if (obj != null) {
                            TrialInfo data = (TrialInfo) obj;
                            String text = b0_2.e(activity_main.getString(R.string.jlaowgk796));
                            MessageDialog dialog = new MessageDialog();
                            dialog.create(activity_main.activity, activity_main, activity_main.getString(R.string.MESSAGE), text,
                                    activity_main.getString(R.string.OK));
                            dialog.show();
                            // Type 5 selects the BillingCallback.onResult branch that reacts only
                            // to button index 0 and then posts another code to notifyHandler.
                            dialog.listener = new BillingCallback(activity_main, 5);
                        }
                    } else if (message.arg1 == AppUtils.parseIntOrDefault(0, b0_2.e("135==lNzFUPMOYY354WOpT").substring(3))) {
                        Activity_main activity_main = (Activity_main) activityRef.get();
                        Object obj = message.obj;
                        if (obj != null) {
                            TrialInfo data = (TrialInfo) obj;
                            String format = b0_2.e(activity_main.getString(R.string.ozp_fuqwam738));
                            Random random = data.random;
                            String shiftedCode = "";
                            String code = CodeUtils.encode("" + data.days);
                            // An empty encoded value skips the shifting and leaves shiftedCode as
                            // the empty string.
                            if (code.length() != 0) {
                                // Three random shift digits lead the result; letters and digits are rotated by them in turn.
                                int[] shifts = new int[3];
                                for (int i = 0; i < 3; i++) {
                                    // Each shift is from 1 to 9 and never 0, so every shift digit
                                    // written below is a character from '1' to '9'.
                                    shifts[i] = random.nextInt(9) + 1;
                                }
                                StringBuilder builder = new StringBuilder();
                                // 48 is the code of '0', so a shift of 4 is written as the
                                // character '4'.
                                builder.append(Character.toString((char) (shifts[0] + 48)));
                                builder.append(Character.toString((char) (shifts[1] + 48)));
                                builder.append(Character.toString((char) (shifts[2] + 48)));
                                int index = 0;
                                // Shifts are used in turn: characters 0, 3, 6 use shifts[0],
                                // characters 1, 4, 7 use shifts[1], and so on. index advances for
                                // every character, including ones left unchanged.
                                for (int i = 0; i < code.length(); i++) {
                                    int ch = code.charAt(i);
                                    boolean upper = ch >= 65 && ch <= 90;
                                    boolean digit = ch >= 48 && ch <= 57;
                                    // Letters rotate within their own case: with shift 5, 'x'
                                    // (offset 23) becomes 28, wraps to 2 and gives 'c'. One
                                    // subtraction is enough because the offset is at most 25 and
                                    // the shift at most 9.
                                    if (upper || (ch >= 97 && ch <= 122)) {
                                        int shifted = ch - (upper ? 65 : 97) + shifts[index];
                                        if (shifted >= 26) {
                                            shifted -= 26;
                                        }
                                        ch = shifted + (upper ? 65 : 97);
                                    }
                                    // Digits rotate modulo 10: '7' with shift 5 gives 12, wraps to
                                    // 2 and is written '2'. digit was computed from the original
                                    // character, so a rotated letter is not shifted again, and
                                    // other characters are copied unchanged.
                                    if (digit) {
                                        ch -= 48;
                                        ch += shifts[index];
                                        if (ch >= 10) {
                                            ch -= 10;
                                        }
                                        ch += 48;
                                    }
                                    builder.append(Character.toString((char) ch));
                                    index++;
                                    index %= 3;
                                }
                                shiftedCode = builder.toString();
                            }
                            // parseIntOrDefault falls back to 0 when the decoded text is not a
                            // number, and the dialog then shows 0.
                            String text = String.format(format,
                                    Integer.valueOf(AppUtils.parseIntOrDefault(0, CodeUtils.decode(b0_2.f(shiftedCode)))));
                            MessageDialog dialog = new MessageDialog();
                            dialog.createWithCancel(activity_main.activity, activity_main, activity_main.getString(R.string.MESSAGE), text,
                                    activity_main.getString(R.string.OK), activity_main.getString(R.string.CANCEL));
                            dialog.show();
                            // The listener gets the original message and mode 3, so the answer
                            // from this OK/Cancel dialog can use the same TrialInfo.
                            dialog.listener = new LocaleSaver(activity_main, 3, message, false);
                        }
                    } else if (message.arg1 == AppUtils.parseIntOrDefault(0, b0_2.e("292==yOfCVVJPEV759AOuX").substring(3))) {
                        Activity_main activity_main = (Activity_main) activityRef.get();
                        try {
                            Class target = Class.forName(b0_2.e((new String[]{"339xoFBw8Ig02pHk2Eh3upgyU6HE8LhIAAgeMZHioQgsIAd9QZZxn2fr8JdhYJmoEwOw85B511YKmV",
                                    "138=Tvco9XC0WZipQEZitIgxAAi1QERxYoet2ZH3YEbrVXBnmKlqCFb3VXTcl6kp2ObbDHgtCqTu20Z624ZLpW",
                                    "291ugXAr0Xn1nverA4AK6EktHvZhuIfyAZj1PFRwt4ex0IjzXPenKoNc04H198UStR",
                                    "122==idnBoenO5ZxTpAhDIf2i4Z6TZb4nHflGmNxTpAhDIf2i4Z1PYZwm4eq0IczXIenDoNv04A279VQuS",
                                    "133=LAZn8XCvG5BgoKesCYd3OZTvLAZn8XCvG5BgoKesCYd3OZTvn6dr2HdbWJgmEqMw23B716AKrX",
                                    "615rKCEx68co5Wj6mrjqW9ZG1TEeGLiu48ZkrIivACg1SCRzq4hu0LgzAMeqHoQz07E172UQnR",
                                    "144=Y6dlNXC4GKDgpLetDYe4OAUvY6dlNXC4GKDgpLetDYe4OAUvo7ds3HecWKhmFrMx33C137UMsR",
                                    "381==hftSKjqC0Y8ZYd0mJlkIsMbDHgampHgoPesHYd8OZYvn1dr7HdgWJlmEvMw73B653ZOoW",
                                    "185s3BZg4Wm5muiqZ8ZJ0DlmS1hgtMexEYi5OEVvs8dw4HidWOimJsMb43G347WNsT",
                                    "4164GMha5Zf6pnjtS9CC1GenV4ijmNhqFBb6RXWyl9gp5KbeZHjpCtPu56Z225VLqS"})[AppUtils.parseIntOrDefault(0,
                                    b0_2.e("973inYAL8DZ653ZOoW").substring(5))]));
                            activity_main.startActivity(new Intent(activity_main.activity, target));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else if (message.arg1 == AppUtils.parseIntOrDefault(0, b0_2.e("793==TUfDAVKUEW546YNrV").substring(3))) {
                        Activity_main activity_main = (Activity_main) activityRef.get();
                        f_2.c(activity_main.activity);
                        activity_main.finish();
                    }
                }
                return;
            case 2: {
                // The dialog button constants are -1 to -3, so what value 1 cannot clash with
                // them. Value 1 dismisses the dialog in obj, a button value calls the listener in
                // obj with the dialog from ref, and any other value is ignored.
                int what = message.what;
                if (what != DialogInterface.BUTTON_NEUTRAL && what != DialogInterface.BUTTON_NEGATIVE && what != DialogInterface.BUTTON_POSITIVE) {
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                    }
                } else {
                    ((DialogInterface.OnClickListener) message.obj)
                            .onClick((DialogInterface) ((WeakReference) this.ref).get(), message.what);
                }
                return;
            }
            case 3:
                if (message != null && message.arg2 == 1000) {
                    Activity_http_ftp_server activity_http_ftp_server = (Activity_http_ftp_server) ((WeakReference) this.ref).get();
                    // The adapter is notified first, and the scroll task is queued on the list
                    // rather than run at once, so it runs after the current dispatch ends.
                    activity_http_ftp_server.connectionAdapter.notifyDataSetChanged();
                    activity_http_ftp_server.connectionList.post(new ScrollToBottomTask(activity_http_ftp_server, 1));
                }
                return;
            case 4:
                if (message != null && message.arg2 == 1000) {
                    Activity_inapp activity_inapp = (Activity_inapp) ((WeakReference) this.ref).get();
                    Log.d("ziprecovery", "onAsync_update_listview: ");
                    // Unlike mode 0, this branch refreshes the list adapter before passing
                    // purchasedList to updateProStatus.
                    activity_inapp.lvAdapter.notifyDataSetChanged();
                    (activity_inapp.app = (Myapp) activity_inapp.getApplication()).updateProStatus(activity_inapp.purchasedList);
                }
                return;
            default: {
                // what selects the client request, and in every handled case message.replyTo is
                // wrapped as the channel used to answer the client.
                Bundle data = message.getData();
                int what = message.what;
                android.support.v4.media.b_2 stub = (android.support.v4.media.b_2) this.ref;
                switch (what) {
                    case 1: {
                        Bundle bundle = data.getBundle("data_root_hints");
                        f_2.ensureClassLoader(bundle);
                        String packageName = data.getString("data_package_name");
                        int pid = data.getInt("data_calling_pid");
                        int uid = data.getInt("data_calling_uid");
                        android.support.v4.media.b_2 callbacks = new android.support.v4.media.b_2(message.replyTo, 7);
                        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) stub.owner;
                        // The connect request runs only when the package name the client claims is
                        // among the packages the system lists for the calling uid stamped in
                        // sendMessageAtTime. A null name or no match reaches the throw, which
                        // propagates out of handleMessage.
                        if (packageName != null) {
                            String[] packagesForUid = service.getPackageManager().getPackagesForUid(uid);
                            for (String candidate : packagesForUid) {
                                if (candidate.equals(packageName)) {
                                    d_2 connect = new d_2(stub, callbacks, packageName, pid, uid, bundle, 0);
                                    runOrPost(connect);
                                    return;
                                }
                            }
                        }
                        throw new IllegalArgumentException("Package/uid mismatch: uid=" + uid + " package="
                                + packageName);
                    }
                    case 2: {
                        android.support.v4.media.b_2 callbacks = new android.support.v4.media.b_2(message.replyTo, 7);
                        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) stub.owner;
                        // The same class is built with last argument 0 here and 1 in case 7.
                        androidx.media.e disconnect = new androidx.media.e(stub, callbacks, 0);
                        runOrPost(disconnect);
                        break;
                    }
                    case 3: {
                        Bundle bundle = data.getBundle("data_options");
                        f_2.ensureClassLoader(bundle);
                        String mediaId = data.getString("data_media_item_id");
                        IBinder token = BundleCompat.getBinder(data, "data_callback_token");
                        android.support.v4.media.b_2 callbacks = new android.support.v4.media.b_2(message.replyTo, 7);
                        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) stub.owner;
                        androidx.media.f_2 subscribe = new androidx.media.f_2(stub, callbacks, mediaId, token, bundle);
                        runOrPost(subscribe);
                        break;
                    }
                    case 4: {
                        String mediaId = data.getString("data_media_item_id");
                        IBinder token = BundleCompat.getBinder(data, "data_callback_token");
                        android.support.v4.media.b_2 callbacks = new android.support.v4.media.b_2(message.replyTo, 7);
                        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) stub.owner;
                        g_2 unsubscribe = new g_2(stub, callbacks, mediaId, token, 0);
                        runOrPost(unsubscribe);
                        break;
                    }
                    case 5: {
                        String mediaId = data.getString("data_media_item_id");
                        ResultReceiver receiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                        android.support.v4.media.b_2 callbacks = new android.support.v4.media.b_2(message.replyTo, 7);
                        // An empty id or a missing result receiver skips the request without any
                        // reply; cases 8 and 9 use the same guard on the query and the action.
                        if (!TextUtils.isEmpty(mediaId) && receiver != null) {
                            MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) stub.owner;
                            androidx.media.h_2 getItem = new androidx.media.h_2(stub, callbacks, mediaId, receiver);
                            runOrPost(getItem);
                        }
                        break;
                    }
                    case 6: {
                        Bundle bundle = data.getBundle("data_root_hints");
                        f_2.ensureClassLoader(bundle);
                        android.support.v4.media.b_2 callbacks = new android.support.v4.media.b_2(message.replyTo, 7);
                        String packageName = data.getString("data_package_name");
                        int pid = data.getInt("data_calling_pid");
                        int uid = data.getInt("data_calling_uid");
                        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) stub.owner;
                        // Unlike case 1, this path runs without checking the package name against
                        // the uid, and it passes last argument 1 to the class case 1 builds with
                        // 0.
                        d_2 register = new d_2(stub, callbacks, packageName, pid, uid, bundle, 1);
                        runOrPost(register);
                        break;
                    }
                    case 7: {
                        android.support.v4.media.b_2 callbacks = new android.support.v4.media.b_2(message.replyTo, 7);
                        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) stub.owner;
                        androidx.media.e unregister = new androidx.media.e(stub, callbacks, 1);
                        runOrPost(unregister);
                        break;
                    }
                    case 8: {
                        Bundle bundle = data.getBundle("data_search_extras");
                        f_2.ensureClassLoader(bundle);
                        String query = data.getString("data_search_query");
                        ResultReceiver receiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                        android.support.v4.media.b_2 callbacks = new android.support.v4.media.b_2(message.replyTo, 7);
                        if (!TextUtils.isEmpty(query) && receiver != null) {
                            MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) stub.owner;
                            androidx.media.h_2 search = new androidx.media.h_2(stub, callbacks, query, bundle, receiver);
                            runOrPost(search);
                        }
                        break;
                    }
                    case 9: {
                        Bundle bundle = data.getBundle("data_custom_action_extras");
                        f_2.ensureClassLoader(bundle);
                        String action = data.getString("data_custom_action");
                        ResultReceiver receiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                        android.support.v4.media.b_2 callbacks = new android.support.v4.media.b_2(message.replyTo, 7);
                        if (!TextUtils.isEmpty(action) && receiver != null) {
                            MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) stub.owner;
                            androidx.media.f_2 customAction = new androidx.media.f_2(stub, callbacks, action, bundle, receiver);
                            runOrPost(customAction);
                        }
                        break;
                    }
                    default: {
                        // Unknown what values are only logged, and arg1 is reported as the
                        // client's version.
                        Log.w("MBServiceCompat",
                                "Unhandled message: " + message + "\n  Service version: 2\n  Client version: "
                                + message.arg1);
                        break;
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        switch (this.mode) {
            case 5: {
                Bundle data = message.getData();
                data.setClassLoader(android.support.v4.media.MediaBrowserCompat.class.getClassLoader());
                data.putInt("data_calling_uid", Binder.getCallingUid());
                data.putInt("data_calling_pid", Binder.getCallingPid());
                return super.sendMessageAtTime(message, uptimeMillis);
            }
            default:
                return super.sendMessageAtTime(message, uptimeMillis);
        }
    }
}
