/*
 * Builds the list of FAQ entries from string resources. The placeholders in each entry are filled
 * with the app name or the email string.
 */
package com.syroro.proxy.common.more.faq;

import android.content.Context;
import android.content.res.Resources;

import com.syroro.proxy.config.AppResources;

import java.util.ArrayList;
import java.util.List;

public class FaqLoader {

    public static List<FaqItem> loadFaqs(Context context) {
        // A null context returns null rather than an empty list, so callers must check the result
        // before using it.
        if (context == null) return null;
        Resources resources = context.getResources();
        // Both values are fetched once and passed as format arguments. Resources.getString with
        // arguments formats the resource the way String.format does.
        String app_name = resources.getString(AppResources.StringRes.app_name_str);
        String email = resources.getString(AppResources.StringRes.email_addr);
        // The list holds seven entries, numbered 1 to 7, in the order they are added.
        List<FaqItem> faqItemList = new ArrayList<FaqItem>();
        faqItemList.add(new FaqItem(resources.getString(AppResources.StringRes.question_id_1, app_name),
                resources.getString(AppResources.StringRes.answer_id_1, app_name)));
        faqItemList.add(new FaqItem(resources.getString(AppResources.StringRes.question_id_2, app_name),
                resources.getString(AppResources.StringRes.answer_id_2, app_name)));
        // Answer 3 gets app_name as both of its two format arguments.
        faqItemList.add(new FaqItem(resources.getString(AppResources.StringRes.question_id_3, app_name),
                resources.getString(AppResources.StringRes.answer_id_3, app_name, app_name)));
        // Questions 4, 5 and 7 take no arguments, and answers 4 and 6 take the email instead of
        // the app name.
        faqItemList.add(new FaqItem(resources.getString(AppResources.StringRes.question_id_4), resources.getString(AppResources.StringRes.answer_id_4, email)));
        faqItemList.add(new FaqItem(resources.getString(AppResources.StringRes.question_id_5), resources.getString(AppResources.StringRes.answer_id_5)));
        faqItemList.add(new FaqItem(resources.getString(AppResources.StringRes.question_id_6, app_name),
                resources.getString(AppResources.StringRes.answer_id_6, email)));
        faqItemList.add(new FaqItem(resources.getString(AppResources.StringRes.question_id_7), resources.getString(AppResources.StringRes.answer_id_7)));
        return faqItemList;
    }

}
