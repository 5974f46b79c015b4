/*
 * Lists FAQ topics and opens the chosen one as a localized HTML page in Activity_webview. Each
 * FaqItem holds a title and a path prefix, and openFaqPage adds a language code and .htm to that
 * prefix. The code comes from the saved language preference, or from the app locale when the
 * preference is system default. When the activity is started with a valid FAQ_SPECIFY_POS extra,
 * onCreate opens that page at once and closes the list.
 */
package com.norritec.Activity_faq;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import app.listeners.ItemClickListener;

import com.google.android.gms.internal.play_billing.b0_2;
import com.norritec.act_lang.LangPrefData;
import com.norritec.common.Activity_webview;
import com.norritec.httpfileserver.MyLangCompat;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import java.util.ArrayList;

import faq.FaqAdapter;
import faq.FaqItem;
import language.LanguageEntry;

public class Activity_faq_ex extends MyLangCompat {
    public final Activity_faq_ex activity = this;
    public Myapp app;
    public ListView faqList;
    public final ArrayList<FaqItem> faqItems = new ArrayList<>();
    public int selectedFaq = -1;  // -1 = invalid , >=0 single page

    /**
     * Open specific FAQ page in webview
     *
     * @param faqIndex  0 . total page - 1
     */
    public final void openFaqPage(int faqIndex) {
        // An index outside the documented range throws IndexOutOfBoundsException here, before any
        // language work.
        FaqItem item = faqItems.get(faqIndex);
        String postfix = "";
        ArrayList<LanguageEntry> vlang = LanguageEntry.getLanguageList(activity);
        LangPrefData lpref = new LangPrefData(activity);

        if (lpref.langIdx == 0) { //system default
            String s = app.locale.getLanguage();
            int foundidx = -1;
            // The loop has no break, so if several entries share a code, the last one wins.
            for (int i = 0; i < vlang.size(); i++) {
                if (s.compareToIgnoreCase(vlang.get(i).code) == 0) {
                    foundidx = i;
                }
            }
            if (foundidx == -1) {   //Cannot find language in list
                postfix = "en";
            } else {
                // Example: locale zh_TW matches the zh entry and becomes cn, then tw because the
                // country is TW; zh_SG stays cn.
                postfix = vlang.get(foundidx).code;
                if (postfix.compareToIgnoreCase("zh") == 0) {   //chinese has 2 file, cn and tw
                    postfix = "cn";
                    s = app.locale.getCountry();
                    if (s.compareToIgnoreCase("HK") == 0 || s.compareToIgnoreCase("MO") == 0 || s.compareToIgnoreCase("TW") == 0) {
                        //hongkong,tw,macau traditional chinese
                        postfix = "tw";
                    }
                }
            }
        } else { //User language
            // langIdx is used directly as an index into vlang, so preference indexes and list
            // order must agree. For zh, the entry's region field replaces the code.
            LanguageEntry entry = vlang.get(lpref.langIdx);
            postfix = entry.code;
            if (postfix.compareToIgnoreCase("zh") == 0) {
                postfix = entry.region;
            }
        }
        // Example: the first FAQ with postfix tw gives
        // faq/how_to_use/faq_how_to_use_the_app_tw.htm, passed to the webview under the key html.
        String url = item.htmlPrefix + postfix + ".htm";
        Bundle bundle = new Bundle();
        bundle.putString("html", url);
        bundle.putString("title", this.getString(R.string.faq));

        Intent intent = new Intent(activity, Activity_webview.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_ex);

        boolean is_tablet = b0_2.screenSizeInches(this) >= 7.0;
        if (!is_tablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) this.getApplication();
        // The result stays RESULT_CANCELED, since nothing in this class sets another one.
        setResult(RESULT_CANCELED);
        faqList = findViewById(R.id.lv);
        this.setTitle(getString(R.string.faq));

        /*create data */
        faqItems.add(new FaqItem(this.getString(R.string.faq_how_to_use_server), "faq/how_to_use/faq_how_to_use_the_app_"));
        faqItems.add(new FaqItem(this.getString(R.string.faq_fail_to_connect_in_public_wifi), "faq/fail_to_connect/faq_fail_to_connect_"));
        faqItems.add(new FaqItem(this.getString(R.string.restore_inapp_item), "faq/restore_inapp/faq_restore_inapp_"));


        // The three items above fix the indexes that FAQ_SPECIFY_POS refers to: 0 for usage, 1 for
        // a failed connection on public Wi-Fi, 2 for restoring in-app items.
        FaqAdapter adapter = new FaqAdapter(activity, R.layout.listadapter_faq, faqItems);
        adapter.items = faqItems;
        adapter.inflater = LayoutInflater.from(activity);
        faqList.setAdapter(adapter);
        faqList.setOnItemClickListener(new ItemClickListener(this, 4));

        /* call from other activities? */
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If extras exist but lack the key, getInt returns 0 and the first FAQ opens. With no
            // extras, selectedFaq stays -1 and the list is shown.
            selectedFaq = extras.getInt("FAQ_SPECIFY_POS");   // get the index of FAQ to display
        }
        if ((selectedFaq >= 0 && selectedFaq < faqItems.size())) {
            // call from other activities, and valid faq specifiled, will auto open that page then close this page
            openFaqPage(selectedFaq);
            // finish runs after startActivity, so the webview opens and this list does not stay
            // behind it.
            finish();
        }
    }
}
