package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.EventDetailHelper;

import org.json.JSONObject;

/**
 * Loads the event details (for the logged-in user, when there is one), parses them with
 * EventDetailHelper (which also stores the user's band address, hotel, industry and notification
 * settings) and stores the event preferences the other screens read: colour, name, date, address,
 * the conference dates and disclaimer of the wristband, the map images and web page links.
 */
public class EventDetailAsync extends AsyncTask<Void, Void, String> {

    /** Links served with the event, stored under the same names. */
    private static final String[] LINKS = {UtilityEventApp.HICC_MAP, UtilityEventApp.MAP_HYDRABAD_GROUND,
            UtilityEventApp.MAP_HYDRABAD_FIRST, UtilityEventApp.MAP_HYDRABAD_SECOND,
            UtilityEventApp.THE_INDIAN_EDGE, UtilityEventApp.ADVERTISEMENT_URL};

    private Activity activity;
    private EventDetailInterface eventDetailInterface;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;
    private String url;

    public EventDetailAsync(Activity activity, EventDetailInterface eventDetailInterface) {
        this.activity = activity;
        this.eventDetailInterface = eventDetailInterface;
        generalHelper = new GeneralHelper(activity);
        activityIndicator = new ActivityIndicator(activity);
        activityIndicator.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_EVENT_DETAIL + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                JSONObject event = jsonObject.getJSONObject("data");
                EventInfo eventInfo = new EventDetailHelper(activity).parceAndGetEventInfo(event);
                generalHelper.savePreferences(UtilityEventApp.EVENT_COLOR, event.optString("color"));
                generalHelper.savePreferences(UtilityEventApp.EVENT_NAME, event.optString("event_name"));
                generalHelper.savePreferences(UtilityEventApp.EVENT_DATE, event.optString("event_date"));
                generalHelper.savePreferences(UtilityEventApp.EVENT_ADDRESS, event.optString("address"));
                // Opens the wristband's start-date gate on a fresh install; the organisation API's dates then stay.
                if (generalHelper.loadPreferences(com.galridex.constants.Utils.CONFERENCE_START_DATE).isEmpty()) {
                    generalHelper.savePreferences(com.galridex.constants.Utils.CONFERENCE_START_DATE, event.optString("event_date"));
                    generalHelper.savePreferences(com.galridex.constants.Utils.CONFERENCE_END_DATE, event.optString("event_end_date"));
                }
                generalHelper.savePreferences(com.galridex.constants.Utils.DISCLAIMERTEXT, event.optString("disclaimer"));
                for (String link : LINKS) {
                    generalHelper.savePreferences(link, event.optString(link));
                }
                eventDetailInterface.onGetEventDetail(eventInfo);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        eventDetailInterface.onFailRequested();
    }

    public interface EventDetailInterface {
        void onGetEventDetail(EventInfo eventInfo);

        void onFailRequested();
    }
}
