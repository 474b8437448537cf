/*
 * Fetches the current event's contact list from a web service, stores the raw JSON in the local
 * database and hands the parsed entries to a callback. The constructor builds the request URL from
 * the event id and optionally shows a loader. doInBackground makes the network call off the main
 * thread. onPostExecute then runs on the main thread: it parses the response, replaces the stored
 * copy, dismisses the loader and calls contactListData. The callback runs even when the response
 * is null or cannot be parsed, and then receives an empty list.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListAsync extends AsyncTask<Void, Void, String> {

    private Activity activity;
    private boolean showLoader;
    private ActivityIndicator activityIndicator;
    private ContactListInterface contactListInterface;
    private String url;
    private DataBaseHelper dataBaseHelper;

    public ContactListAsync(Activity act, ContactListInterface contactListInterface, boolean show_loader) {
        activity = act;
        showLoader = show_loader;
        this.contactListInterface = contactListInterface;
        // The indicator is created whether or not it is shown, so onPostExecute can call isShowing
        // on it without a null check.
        activityIndicator = new ActivityIndicator(activity);
        dataBaseHelper = new DataBaseHelper(act);
        if (showLoader)
            activityIndicator.show();

        JSONObject jsonObjSend = new JSONObject();
        try {
            // If this put fails, the URL is built from an empty JSON object.
            jsonObjSend.put("event_id", UtilityEventApp.EVENT_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // No separator is added here: the URI-encoded JSON is appended directly to the base
        // constant.
        url = UtilityEventApp.URL_FOR_CONTACT_LIST + GeneralHelper.uriEncoding(jsonObjSend.toString());
        Log.e("CONTACT URL", url);



    }

    @Override
    protected String doInBackground(Void... p) {

        // The result may be null; onPostExecute treats null as "no data" and still calls the
        // callback.
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // The list is created before any parsing, so the callback gets an empty list, never null,
        // on a null or unparseable response.
        ArrayList<ContactListBeen> arraycontactListBeens = new ArrayList<>();

        if (response != null) {
            try {
                JSONObject jsonObjResult = new JSONObject(response);
                // The stored list is replaced only by a response that parses.
                dataBaseHelper.deleteContactList();
                dataBaseHelper.insertContactListDataJson(jsonObjResult);

                System.out.println("Contact offline--  " + dataBaseHelper.getContactListJsonData());
                // A response without "data" still replaces the stored copy, but delivers an empty
                // list.
                if (jsonObjResult.has("data")) {
                    JSONArray jsonArraydata = jsonObjResult.getJSONArray("data");

                    for (int i = 0; i < jsonArraydata.length(); i++) {
                        JSONObject jsonObject = jsonArraydata.getJSONObject(i);
                        // A key missing from an item leaves that field at the bean's default, and
                        // the item is still added.
                        ContactListBeen contactListBeen = new ContactListBeen();
                        if (jsonObject.has("name"))
                            contactListBeen.setName(jsonObject.getString("name"));
                        if (jsonObject.has("phone"))
                            contactListBeen.setPhone(jsonObject.getString("phone"));
                        if (jsonObject.has("email"))
                            contactListBeen.setEmail(jsonObject.getString("email"));
                        if (jsonObject.has("purpose"))
                            contactListBeen.setPurpose(jsonObject.getString("purpose"));
                        if (jsonObject.has("address"))
                            contactListBeen.setAddress(jsonObject.getString("address"));
                        arraycontactListBeens.add(contactListBeen);
                    }
                }


            } catch (JSONException e) {
                // A failure partway through the array stops parsing, but items already added are
                // still delivered.
                e.printStackTrace();
            }
        }

        // The loader is dismissed before the callback, so the callback can start new UI without
        // the loader still on screen.
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();

        contactListInterface.contactListData(arraycontactListBeens);
    }

    /**
     * Implemented by the caller; it receives the list on the main thread.
     */
    public interface ContactListInterface {
        public void contactListData(ArrayList<ContactListBeen> contactList);
    }

}
