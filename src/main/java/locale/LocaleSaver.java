package locale;

import android.app.Activity;
import android.os.Message;
import android.support.v4.media.session.f_2;

import com.bumptech.glide.load.resource.bitmap.o_2;
import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.httpfileserver.Activity_main;
import com.norritec.httpfileserver.R;

import app.listeners.ServerEventListener;
import app.utils.AppUtils;

/**
 * Holds an activity and a value for a later step. Mode 19: the language screen's activity and its
 * "pref" preferences, which apply the chosen locale. As a dialog listener: mode 3, the main
 * screen's trial days dialog, whose OK goes on to the next step of the trial flow with the
 * message it carries; mode 14, the server screen's check dialog, whose Email button mails the
 * code it carries.
 */
public class LocaleSaver implements ServerEventListener {
    public final int mode;
    public Object activity;
    public Object preferences;
    public final boolean flag;

    public LocaleSaver(int mode, boolean flag) {
        this.mode = mode;
        this.flag = flag;
    }

    public LocaleSaver(Object activity, int mode, Object preferences, boolean flag) {
        this(mode, flag);
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onResult(int which) {
        if (mode == 3 && which == 0) {
            Activity_main main = (Activity_main) activity;
            Message reply = new Message();
            reply.arg1 = AppUtils.parseIntOrDefault(0, b0_2.e("292==yOfCVVJPEV759AOuX").substring(3));
            reply.obj = ((Message) preferences).obj;
            main.notifyHandler.sendMessageDelayed(reply, 5L);
        } else if (mode == 14 && which == 2) {
            Activity act = (Activity) activity;
            f_2.sendMail(act, new String[]{"dev@example.com"}, act.getString(R.string.app_name) + " " + ((o_2) preferences).b, "");
        }
    }
}
