/*
 * Dispatches a tap in one of the app's lists to the screen given as owner, choosing the screen by
 * mode: 2 server files, 3 about, 4 FAQ, 5 HTTP settings, 6 in-app, 7 language, 8 preferences. Any
 * other mode does nothing. Each branch casts owner to that screen's activity and works on its
 * public fields directly, then has the screen's adapter or methods redraw. position is used as a
 * row index, so each branch depends on the row order its screen built.
 */
package app.listeners;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.dialogs.MessageDialog;
import app.utils.AppUtils;
import com.norritec.act_http_ftp.Activity_http_ftp_server;
import com.norritec.act_http_ftp.ServerConfig;
import com.norritec.act_http_setting.Activity_http_setting;
import com.norritec.ftp.data.MyFile;
import com.norritec.httpfileserver.R;
import httpsettings.SettingsCallback;

/**
 * The item-click listener of the app's lists; the mode picks the screen that owner is.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int mode;

    public ItemClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 2: {
                // Server files: in selection mode a tap toggles the row, otherwise a folder opens.
                Activity_http_ftp_server screen = (Activity_http_ftp_server) this.owner;
                // fileItems must line up with the list rows, because position indexes it directly.
                MyFile file = screen.fileItems.get(position);
                if (screen.selectionMode) {
                    // While selecting, folders are not entered; the tap only flips the flag and
                    // redraws that one row.
                    file.isSelected = !file.isSelected;
                    screen.highlightRow(position);
                } else if (file.isDirectory) {
                    String path = screen.currentPath;
                    // This joins the paths with exactly one slash. For example, "/sdcard" plus
                    // "Music" gives "/sdcard/Music", and "/" plus "Music" gives "/Music".
                    screen.currentPath = (path.endsWith("/") ? path : path + "/") + file.filePath;
                    screen.pathView.setText(screen.currentPath);
                    screen.refreshFileList();
                }
                break;
            }
            case 3: {
                // About: features, tell a friend, rate, more apps, credit, in-app purchase.
                com.norritec.Activity_aboutEx.Activity_about_main about = (com.norritec.Activity_aboutEx.Activity_about_main) this.owner;
                // This is the store page of this package, used by both the share text and the rate
                // row.
                String store = "market://details?id=" + about.getPackageName();
                android.content.Intent intent;
                // Rows 0 and 4 open a bundled HTML page in the web view, titled with the row's own
                // text. Any position above 4 falls to the last branch and opens the in-app screen.
                if (position == 0 || position == 4) {
                    intent = new android.content.Intent(about, com.norritec.common.Activity_webview.class);
                    intent.putExtra("html", position == 0 ? "features.htm" : "credit.htm");
                    intent.putExtra("title", about.items.get(position).title);
                } else if (position == 1) {
                    intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, about.getString(R.string.app_name));
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, about.getString(R.string.app_name) + " " + store);
                    // Wrapping the intent in a chooser lets the user pick the sharing app.
                    intent = android.content.Intent.createChooser(intent, about.getString(R.string.tell_a_friend));
                } else if (position == 2) {
                    intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(store));
                } else if (position == 3) {
                    intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://search?q=pub:norritec"));
                } else {
                    intent = new android.content.Intent(about, com.norritec.act_inapp.Activity_inapp.class);
                }
                // The store and share intents may find no app to handle them. In that case the
                // failure is only logged and the tap has no effect.
                try {
                    about.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    android.util.Log.d("ziprecovery", "no app for " + intent);
                }
                break;
            }
            case 4:
                // FAQ: the tapped question's page opens.
                ((com.norritec.Activity_faq.Activity_faq_ex) this.owner).openFaqPage(position);
                break;
            case 5: {
                // HTTP settings: the port, username and password rows are edited in a text dialog.
                Activity_http_setting setting = (Activity_http_setting) this.owner;
                ServerConfig config = setting.ftp_server;
                // Rows other than 0, 4 and 5 are ignored. Row 0 goes to the purchase dialog when
                // proUnlocked is false and ServerConfig.isFeatureEnabled(0) is true.
                if (position == 0 && !setting.app.proUnlocked && ServerConfig.isFeatureEnabled(0)) {
                    // The port is a pro feature: unpaid, the purchase dialog opens instead.
                    setting.showPurchaseDialog();
                } else if (position == 0 || position == 4 || position == 5) {
                    EditText text = new EditText(setting);
                    // The field starts out holding the current value, with the port shown as
                    // decimal text.
                    text.setText(position == 0 ? String.valueOf(config.port) : position == 4 ? config.username : config.password);
                    // Only the port gets a numeric keyboard; the username and password accept any
                    // text.
                    if (position == 0) text.setInputType(InputType.TYPE_CLASS_NUMBER);
                    int title = position == 0 ? R.string.port : position == 4 ? R.string.username : R.string.password;
                    MessageDialog dialog = new MessageDialog();
                    dialog.init(setting, setting, setting.getString(title), "", setting.getString(R.string.OK), setting.getString(R.string.CANCEL));
                    // view must be the EditText so that result() copies its text into
                    // dialog.result before the listener runs.
                    dialog.view = text;
                    // The field is also set on the builder, since setup never attaches view
                    // itself.
                    dialog.builder.setView(text);
                    // The listener is assigned after show(). This still works because
                    // MessageDialog reads it only when a button is pressed.
                    dialog.show();
                    if (position == 0) {
                        dialog.listener = which -> {
                            if (which == 0) {
                                // Only OK (code 0) changes the port. parseIntOrDefault takes the
                                // old port as its first argument, and the list is redrawn to show
                                // the new value.
                                config.port = AppUtils.parseIntOrDefault(config.port, (String) dialog.result);
                                setting.lvAdapter.notifyDataSetChanged();
                            }
                        };
                    } else {
                        // SettingsCallback receives 0 for the username row and 1 for the password
                        // row.
                        dialog.listener = new SettingsCallback(setting, dialog, position == 4 ? 0 : 1);
                    }
                }
                break;
            }
            case 6: {
                // In-app: the tapped row is the one to buy, and its purchase flow starts.
                com.norritec.act_inapp.Activity_inapp inapp = (com.norritec.act_inapp.Activity_inapp) this.owner;
                inapp.selectedIndex = position;
                // The sku is taken from purchasedList at the tapped position, so that list must
                // match the rows shown.
                inapp.billingClient.f(inapp, inapp.purchasedList.get(position).iapData.sku);
                break;
            }
            case 7: {
                // Language: the tapped row becomes the checked choice; Done stores it.
                com.norritec.act_lang.Activity_lang lang = (com.norritec.act_lang.Activity_lang) this.owner;
                // Exactly one entry ends up checked, so the list acts as a single choice. Tapping
                // the row that is already checked keeps it checked.
                for (int i = 0; i < lang.languages.size(); i++) {
                    lang.languages.get(i).checked = i == position;
                }
                lang.lv_adapter.notifyDataSetChanged();
                break;
            }
            case 8: {
                // Preferences: the language row opens the language screen, the dark theme row switches.
                com.norritec.act_preference.Activity_preferences pref = (com.norritec.act_preference.Activity_preferences) this.owner;
                if (position == 0) {
                    // Request code 1000 marks the language screen's result when it returns to the
                    // preferences.
                    pref.startActivityForResult(new android.content.Intent(pref, com.norritec.act_lang.Activity_lang.class), 1000);
                } else {
                    // Any row other than 0 toggles the theme. A value of 1 becomes 0, and any
                    // other value, 0 included, becomes 1.
                    pref.prefData.darkThemeIdx = pref.prefData.darkThemeIdx == 1 ? 0 : 1;
                    pref.lv_adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }
}
