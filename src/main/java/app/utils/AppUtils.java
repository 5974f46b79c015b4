/*
 * Collects static helpers used across the app, alongside an abstract base that declares View
 * callbacks for subclasses to implement. The helpers cover alert dialogs, integer parsing with a
 * fallback, File-to-MyFile conversion, finding a system emoji font provider, cached device-feature
 * checks, storing app locales as a small XML file, EditorInfo surrounding-text extras, and
 * bit-level hash and UTF-8 tests. The locale helpers share one file name: persistAppLocales writes
 * a single "locales" element carrying an "application_locales" attribute, and readAppLocales reads
 * that attribute back, deleting the file whenever the result is empty. The feature checks keep
 * their answers in static Boolean fields that start out null.
 */
package app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.c_2;
import androidx.emoji2.text.q_2;
import androidx.emoji2.text.r_2;

import b2.e;

import com.norritec.act_http_ftp.DialogCancelListener;
import com.norritec.fm.fileManager_activity;
import com.norritec.ftp.data.MyFile;
import com.norritec.httpfileserver.R;

import e0.y0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class AppUtils implements y0_2 {
    public static Context appContext;
    public static Boolean cachedDeviceFeature;
    /**
     * Stays null until the first isWatch call, then holds that answer for the process whatever
     * Context later calls pass.
     */
    public static Boolean hasWatchFeature;
    /**
     * Filled on the first isChinaGoogleDevice call and reused afterwards.
     */
    public static Boolean hasChinaGoogleFeature;
    public static Boolean cachedPlatformFeature;
    public static Boolean cachedSystemFeature;

    /**
     * No-op, so subclasses only override it when they need it.
     */
    @Override
    public void b(View view) {
    }

    @Override
    public void c() {
    }

    public abstract int clampViewPosition(View child, int position);

    public abstract int getHorizontalDragRange(View child);

    public abstract int getVerticalDragRange(View child);

    public abstract void onEdgeDragStarted(int dragEdges, int pointerId);

    /**
     * Unlike its neighbours it has an empty default body, so subclasses don't have to implement
     * it.
     */
    public void onDragEnded() {
    }

    public abstract void onViewPositionChanged(View changedView);

    public abstract void onDragStateChanged(int activeState);

    public abstract void onViewCaptured(View child, int pointerId);

    public abstract void onViewReleased(View child, float velocity);

    public abstract boolean tryCaptureView(View child);

    public static void showAlert(Context context, String title, String content) {
        // Non-cancelable, so back presses and outside touches don't dismiss it; the positive
        // button labelled R.string.OK is the way out.
        new AlertDialog.Builder(context).setTitle(title).setIcon(R.drawable.ic_baseline_error_outline_64).setMessage(content).setPositiveButton(context.getResources().getString(R.string.OK), new DialogCancelListener(1)).setCancelable(false).show();
    }

    public static void showMessageDialog(fileManager_activity activity, String title, String content, int icon_resource_id) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(title);
        dialog.setMessage(content);
        // An icon id of 0 means no icon; any other value goes to setIcon unchecked.
        if (icon_resource_id != 0) {
            dialog.setIcon(icon_resource_id);
        }
        dialog.setPositiveButton(activity.getResources().getString(R.string.fm_OK), new DialogCancelListener(17));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static int parseIntOrDefault(int defaultValue, String str) {
        try {
            // "42" returns 42, while "4x", "", null or an out-of-range "3000000000" make parseInt
            // throw NumberFormatException, which is logged and turns into defaultValue.
            return Integer.parseInt(str);
        } catch (NumberFormatException ex) {
            Log.e("ziprecovery", "TryParse: " + ex.getMessage());
            return defaultValue;
        }
    }

    public static void checkNotNull(Object object, String message) {
        // It throws with the caller's message instead of returning, so callers can use the
        // argument afterwards without their own null check.
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static MyFile toMyFile(File f, String path) {
        // For a path that does not exist, isDirectory is false and lastModified and length report
        // 0, so a MyFile is still built from those values; isSelected always starts false.
        boolean bDir = f.isDirectory();
        String name = f.getName();
        long date = f.lastModified();
        long size = f.length();
        MyFile filedata = new MyFile();
        filedata.isDirectory = bDir;
        filedata.fileName = path;
        filedata.filePath = name;
        filedata.modifiedTime = date;
        filedata.fileSize = size;
        filedata.isSelected = false;
        return filedata;
    }

    public static r_2 createEmojiConfig(Context context) {
        FontRequest query;
        // The helper is chosen by API level 28, and both kinds are used only through d(pm,
        // packageName), which yields the provider package's signatures.
        e signatureHelper = Build.VERSION.SDK_INT >= 28 ? new c_2(1) : new e(1);
        PackageManager pm = context.getPackageManager();
        checkNotNull(pm, "Package manager required to locate emoji font provider");
        Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        // Flags 0 lists every content provider that answers the emoji-font action.
        Iterator<ResolveInfo> iterator = pm.queryIntentContentProviders(fontProviderIntent, 0).iterator();
        ProviderInfo providerInfo = null;
        // Use the first content provider that belongs to a system app
        while (iterator.hasNext()) {
            ProviderInfo candidate = iterator.next().providerInfo;
            if (candidate != null) {
                ApplicationInfo applicationInfo = candidate.applicationInfo;
                // Candidates whose providerInfo or applicationInfo is null are skipped, and the
                // mask test keeps only those with FLAG_SYSTEM set.
                if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    providerInfo = candidate;
                    break;
                }
            }
        }
        if (providerInfo != null) {
            try {
                // Each Signature becomes its byte array, and the whole list is wrapped as the
                // single certificate set of the FontRequest.
                ArrayList signatureBytes = new ArrayList();
                Signature[] signatures = signatureHelper.d(pm, providerInfo.packageName);
                int index = 0;
                while (index < signatures.length) {
                    signatureBytes.add(signatures[index].toByteArray());
                    index++;
                }
                query = new FontRequest(providerInfo.authority, providerInfo.packageName, "emojicompat-emoji-font", Collections.singletonList(signatureBytes));
            } catch (PackageManager.NameNotFoundException ex) {
                // If the package is gone by the time its signatures are read, there is no query,
                // and the method returns null just as it does when no system provider exists.
                Log.wtf("emoji2.text.DefaultEmojiConfig", ex);
                query = null;
            }
        } else {
            query = null;
        }
        // A null return means no emoji config could be built, so callers have to handle it.
        if (query != null) {
            return new r_2(new q_2(context, query));
        }
        return null;
    }

    public static boolean isWatch(Context context) {
        PackageManager pm = context.getPackageManager();
        if (hasWatchFeature == null) {
            hasWatchFeature = Boolean.valueOf(pm.hasSystemFeature("android.hardware.type.watch"));
        }
        return hasWatchFeature.booleanValue();
    }

    public static boolean isChinaGoogleDevice(Context context) {
        // This call only fills the watch cache; its result is not used here.
        isWatch(context);
        if (hasChinaGoogleFeature == null) {
            hasChinaGoogleFeature = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        // Returns true only when the "cn.google" feature is present and the API level is at least
        // 30; on API 29 it is false even with the feature.
        if (!hasChinaGoogleFeature.booleanValue() || Build.VERSION.SDK_INT < 30) {
            return false;
        }
        return true;
    }

    public static void persistAppLocales(Context context, String appLocalesString) {
        // An empty string deletes the record instead of writing an empty attribute, and
        // readAppLocales would treat an empty value as absent anyway.
        if (appLocalesString.equals("")) {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return;
        }
        String TAG = "AppLocalesStorageHelper";
        try {
            // MODE_PRIVATE replaces any earlier record.
            FileOutputStream fos = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", Context.MODE_PRIVATE);
            XmlSerializer serializer = Xml.newSerializer();
            try {
                serializer.setOutput(fos, null);
                // UTF-8 here matches the encoding readAppLocales hands to its parser.
                serializer.startDocument("UTF-8", Boolean.valueOf(true));
                serializer.startTag(null, "locales");
                serializer.attribute(null, "application_locales", appLocalesString);
                serializer.endTag(null, "locales");
                serializer.endDocument();
                Log.d(TAG, "Storing App Locales : app-locales: " + appLocalesString + " persisted successfully.");
                // The stream is closed after success and after any caught exception, and close
                // errors are ignored without changing the outcome.
                if (fos != null) {
                    try {
                        fos.close();
                        return;
                    } catch (IOException closeError) {
                        return;
                    }
                }
            } catch (Exception ex) {
                // Serializer failures are logged and swallowed, so the caller cannot tell whether
                // the locales were stored.
                Log.w(TAG, "Storing App Locales : Failed to persist app-locales: " + appLocalesString, ex);
                if (fos != null) {
                    try {
                        fos.close();
                        return;
                    } catch (IOException closeError) {
                        return;
                    }
                }
            } catch (Throwable th) {
                // Throwables that are not Exceptions, such as Errors, still close the stream
                // before they propagate.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException closeError) {
                    }
                }
                throw th;
            }
        } catch (FileNotFoundException ex) {
            // A file that cannot be opened for writing is only logged; nothing is thrown.
            Log.w(TAG, "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
        }
    }

    public static String readAppLocales(Context context) {
        FileInputStream fis;
        String TAG = "AppLocalesStorageHelper";
        // Stays empty when parsing fails or no "locales" element is found, which leads to the file
        // being deleted below.
        String appLocales = "";
        try {
            fis = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        } catch (FileNotFoundException ex) {
            Log.w(TAG, "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            // A missing file returns an empty string at once, with no delete attempt.
            return "";
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(fis, "UTF-8");
            int type;
            // The loop stops at end of document or at an end tag back at the starting depth. End
            // tags and text are skipped, and the first start tag named "locales"
            // supplies the value.
            int outerDepth = parser.getDepth();
            while (true) {
                type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (type == XmlPullParser.END_TAG && parser.getDepth() <= outerDepth) {
                    break;
                }
                if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT || !parser.getName().equals("locales")) {
                    continue;
                }
                appLocales = parser.getAttributeValue(null, "application_locales");
                break;
            }
        } catch (XmlPullParserException | IOException ex) {
            Log.w(TAG, "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException closeError) {
                }
            }
        }
        // Any empty result deletes the record, so a broken or empty file is removed and the next
        // read takes the not-found path.
        if (!appLocales.isEmpty()) {
            Log.d(TAG, "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: " + appLocales);
        } else {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
        return appLocales;
    }

    public static void setSurroundingText(EditorInfo info, CharSequence text, int selectionHead, int selectionEnd) {
        // The Bundle is created only when absent, so extras already set on the EditorInfo are
        // kept.
        if (info.extras == null) {
            info.extras = new Bundle();
        }
        // The text is copied into a SpannableStringBuilder; null text stores null under the key,
        // while both selection ints are still written.
        SpannableStringBuilder ssb = text != null ? new SpannableStringBuilder(text) : null;
        info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", ssb);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    // Scrambles the bits of a hash code (multiply, rotate, multiply)
    public static int mixHash(int hash) {
        // The products are computed in long and narrowed back to int, keeping the low 32 bits;
        // mixHash(0) is 0, since every step maps 0 to 0.
        return (int) (Integer.rotateLeft((int) (hash * -862048943L), 15) * 461845907L);
    }

    // True unless the byte is a UTF-8 continuation byte (0x80..0xBF)
    public static boolean isNotContinuationByte(byte b) {
        // Java bytes are signed, so the test is true for -64..127 (0x00..0x7F and 0xC0..0xFF) and
        // false for -128..-65; 0xA9 is -87 and gives false, while 0xC3 is -61 and gives true.
        return b > -65;
    }
}
