/*
 * Posts a request to a remote conference-data service with organization parameters and the MAC
 * address saved in preferences, then reports the user ids and info strings found in the reply.
 * doInBackground sends an empty form body to a URL that carries all parameters in its query
 * string, then collects each "remoteAddresses" entry's "torritraId" and "info" into two lists.
 * onPostExecute joins the ids into one comma-separated string and passes both to the listener, but
 * only when a body arrived and parsed without a JSON error.
 */
package com.quabelix.social.async;

import com.zenbetra.social.helper.UtilityEventApp;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeePeopleMetAsync extends AsyncTask<String, String, String> {

    //WS Keys and details
    private String organizationId = "YOUR_ORGANIZATION_ID";
    private String organizationAPIkey = "YOUR_ORGANIZATION_API_KEY";
    private String signature = "YOUR_SIGNATURE";
    private String nonce = "YOUR_NONCE";

    private Activity activity;
    private OkHttpClient client;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;

    private AttendeePeopleMetInterface attendeePeopleMetInterface;
    /**
     * Each list grows only when its own key is present, so the two lists can differ in length and
     * need not line up index by index.
     */
    private ArrayList<String> arrayListuserId = new ArrayList<>();
    private ArrayList<String> infoTag = new ArrayList<>();

    public AttendeePeopleMetAsync(Activity activity, AttendeePeopleMetInterface attendeePeopleMetInterface) {
        this.activity = activity;
        this.attendeePeopleMetInterface = attendeePeopleMetInterface;

        generalHelper = new GeneralHelper(activity);

        activityIndicator = new ActivityIndicator(activity);
        client = new OkHttpClient();
        // Rebuilt with a 60-second connect timeout. The read and write timeouts keep the OkHttp
        // defaults.
        client = client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        // Runs the blocking network call on the worker thread.
        String result = postGuestRegistrationData(organizationId, organizationAPIkey, signature, nonce, generalHelper.loadPreferences("user_mac_address"));

        if (!result.isEmpty()) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                        if (jsonObject.has("data")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (jsonObject1.has("remoteAddresses")) {

                                JSONArray jsonArray = jsonObject1.getJSONArray("remoteAddresses");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    if (jsonObject2.has("torritraId")) {
                                        arrayListuserId.add(jsonObject2.getString("torritraId"));
                                    }

                                    if (jsonObject2.has("info")) {
                                        infoTag.add(jsonObject2.getString("info"));
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed body turns the result empty, so onPostExecute skips the listener and
                // any ids gathered before the error are not reported.
                return "";
            }

        }
        // An empty network reply also maps to "". Any body that parses reports "Success", even
        // with a code other than "200", together with whatever the lists hold, possibly nothing.
        return result.isEmpty() ? "" : "Success";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        System.out.println("Something with Attendee I Met Data -- " + result);

        // False when the request or parsing failed, since doInBackground then returns "".
        if (!result.isEmpty()) {

            // ArrayList.toString gives "[a, b]". Stripping the brackets leaves "a, b", separated
            // by a comma and a space. An empty list yields "", and any bracket inside an id is
            // removed as well.
            String userId = arrayListuserId.toString();
            userId = userId.replace("[", "");
            userId = userId.replace("]", "");
            attendeePeopleMetInterface.attendeePeopleMet(userId, infoTag);

        }

        if (activityIndicator.isShowing())
            activityIndicator.dismiss();
    }


    private String postGuestRegistrationData(String organizationId, String organizationApiKey, String signature, String nonce, String localMacAddress) {
        String response = "";
        // OkHttp needs a body for a POST, so an empty form is sent and all data travels in the
        // URL.
        RequestBody emptybody = (new FormBody.Builder()).build();

        // The base address passes through UtilityEventApp.host, and the parameters are then
        // appended exactly as given.
        String url = UtilityEventApp.host("https://apiv2.galridex.com/organization/fetch_conference_data?")+"&organizationId=" +
                organizationId + "&organizationApiKey=" + organizationApiKey + "&signature=" + signature + "&nonce=" + nonce +
                "&localMacAddress=" + localMacAddress;
        Request request = new Request.Builder()
                .url(url)
                .addHeader("cache-control", "no-cache")
                .post(emptybody)
                .build();

        // On IOException, response stays empty, which doInBackground treats as a failed request.
        try {
            Response activityResponse = client.newCall(request).execute();
            response = activityResponse.body().string();
            Log.e("Response Body", response);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Receives the joined id string and the info list. It is called on the main thread only after
     * a successful fetch.
     */
    public interface AttendeePeopleMetInterface {
        void attendeePeopleMet(String userId, ArrayList<String> infoTag);
    }

}
