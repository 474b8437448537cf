/*
 * Turns one FAQ entry of the service's JSON into a FaqBeen by copying its question and answer
 * strings.
 */
package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one FAQ item of the getFaq answer ({"question":"…","answer":"…"}) into FaqBeen.
 */
public class FaqHelper extends GeneralHelper {

    public static final String QUESTION = "question";
    public static final String ANSWER = "answer";

    public FaqHelper(Context context) {
        super(context);
    }

    public FaqBeen parseJsonFaqBeen(JSONObject jsonObject) throws JSONException {
        FaqBeen faqBeen = new FaqBeen();
        // getString throws JSONException when either key is missing, so the caller never receives
        // a half-filled FaqBeen.
        faqBeen.setFaqQuestion(jsonObject.getString(QUESTION));
        faqBeen.setFaqAnswer(jsonObject.getString(ANSWER));
        return faqBeen;
    }
}
