package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the side bar (drawer) settings of the event and stores them in the preferences the drawer
 * rows read: the section switches as booleans, the quiz link and the score/document/case study
 * entries as strings. Reports through SideBarData once they are stored.
 */
public class SideBarDataAsync extends AsyncTask<Void, Void, String> {

    /** Sections that show or hide a drawer row; "1" means shown. */
    private static final String[] SECTIONS = {UtilityEventApp.SCHEDULE, UtilityEventApp.FAQS, UtilityEventApp.SPEAKERS,
            UtilityEventApp.GALLERY, UtilityEventApp.EXHIBITORS, UtilityEventApp.SPONSORS,
            UtilityEventApp.COMMITEE_MEMBER, UtilityEventApp.SUPPORTER};
    /** Entries kept as text; an empty one hides its row. */
    private static final String[] ENTRIES = {"quiz_show", UtilityEventApp.TOTAL_SCORE, UtilityEventApp.DOCUMENT,
            UtilityEventApp.CASE_STUDY};

    private GeneralHelper generalHelper;
    private SideBarData sideBarData;
    private String url;

    public SideBarDataAsync(Context context, SideBarData sideBarData) {
        this.sideBarData = sideBarData;
        generalHelper = new GeneralHelper(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_SIDE_BAR_DATA + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                JSONObject data = jsonObject.getJSONObject("data");
                for (String section : SECTIONS) {
                    generalHelper.saveBoolPreferences(section, data.optString(section).equals("1"));
                }
                for (String entry : ENTRIES) {
                    generalHelper.savePreferences(entry, data.optString(entry));
                }
                sideBarData.getSideBarData(new SideBarInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface SideBarData {
        void getSideBarData(SideBarInfo sideBarInfo);
    }
}
