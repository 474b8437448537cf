/*
 * Fetches attendee filter categories and parses them on the background thread into four list
 * fields, which onPostExecute then passes to the callback. The caller supplies the full request
 * URL as requestBody, and the execute parameters are ignored. Parsing happens entirely in
 * doInBackground, so the lists are complete before the main thread reads them. The callback always
 * fires, and a null, empty or failed response gives it empty lists.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.zenbetra.social.been.AttendeeFilterBeen;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the attendee filter categories and sorts their entries into four lists.
 */
public class CustomAttendeeFilterAsync extends AsyncTask<String, String, String> {

    /**
     * Each list is passed by reference to the callback. An AsyncTask instance can run only once,
     * so the lists are never filled twice.
     */
    private List<AttendeeFilterBeen> filterStageFunding = new ArrayList<>();
    private List<AttendeeFilterBeen> filterStageIndustry = new ArrayList<>();
    private List<AttendeeFilterBeen> filterStageLocation = new ArrayList<>();
    private List<AttendeeFilterBeen> filterStageInvestor = new ArrayList<>();
    /**
     * Holds the category of the most recent data object that had a "name". An object without
     * "name" reuses the previous category. Before any name is seen, -1 falls through to the
     * investor list.
     */
    private int type = -1;
    private Activity activity;
    private String requestBody;
    private GetAttendeeFilterInterface getAttendeeFilterInterface;

    public CustomAttendeeFilterAsync(Activity activity, String requestBody, GetAttendeeFilterInterface getAttendeeFilterInterface) {
        this.activity = activity;
        this.requestBody = requestBody;
        this.getAttendeeFilterInterface = getAttendeeFilterInterface;

    }

    @Override
    protected String doInBackground(String... params) {

        // requestBody is used as the full URL for callWS.
        String responce = GeneralHelper.callWS(requestBody);
        System.out.println("Something with filter response -- " + responce);
        // A null or empty response skips parsing, and the four lists stay empty.
        if (responce != null && !responce.isEmpty()) {
            try {
                JSONObject jsonData = new JSONObject(responce);

                // The status is compared case-insensitively, so "success" also passes. Any other
                // status leaves all lists empty.
                if (jsonData.has("status") && jsonData.getString("status").equalsIgnoreCase("Success")) {


                    if (jsonData.has("data")) {
                        JSONArray jsonArrayData = jsonData.getJSONArray("data");
                        for (int i = 0; i < jsonArrayData.length(); i++) {

                            JSONObject objectData = jsonArrayData.getJSONObject(i);
                            if (objectData.has("name")) {
                                // Names are matched case-insensitively. Any name other than these
                                // three becomes type 4. For example, "Sector" and "Investor Type"
                                // both end up in filterStageInvestor.
                                if (objectData.getString("name").equalsIgnoreCase("Stage of Funding")) {
                                    type = 1;
                                } else if (objectData.getString("name").equalsIgnoreCase("Industry")) {
                                    type = 2;
                                } else if (objectData.getString("name").equalsIgnoreCase("Location")) {
                                    type = 3;
                                } else {
                                    type = 4;
                                }
                            }

                            if (objectData.has("list")) {
                                JSONArray jsonArrayList = objectData.getJSONArray("list");
                                for (int j = 0; j < jsonArrayList.length(); j++) {
                                    AttendeeFilterBeen attendeeFilterBeen = new AttendeeFilterBeen();
                                    JSONObject jsonObjectList = jsonArrayList.getJSONObject(j);
                                    // Missing ids and names become empty strings rather than null,
                                    // so consumers can read them without null checks.
                                    if (jsonObjectList.has("id"))
                                        attendeeFilterBeen.setId(jsonObjectList.getString("id"));
                                    else
                                        attendeeFilterBeen.setId("");


                                    if (jsonObjectList.has("name"))
                                        attendeeFilterBeen.setName(jsonObjectList.getString("name"));
                                    else
                                        attendeeFilterBeen.setName("");

                                    // Example: under a "Location" object, type is 3, so every
                                    // entry in its "list" goes to filterStageLocation.
                                    if (type == 1) {
                                        filterStageFunding.add(attendeeFilterBeen);
                                    } else if (type == 2) {
                                        filterStageIndustry.add(attendeeFilterBeen);
                                    } else if (type == 3) {
                                        filterStageLocation.add(attendeeFilterBeen);
                                    } else {
                                        filterStageInvestor.add(attendeeFilterBeen);
                                    }
                                }
                            }

                        }
                    }
                }


            } catch (JSONException e) {
                // A parse error stops processing. Entries added before it stay in their lists and
                // are still delivered.
                e.printStackTrace();
            }
        }

        // The same value is returned whatever the outcome; onPostExecute only passes it to super.
        return "Success";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread after doInBackground has finished filling the lists.
        getAttendeeFilterInterface.getAttendeeListData(filterStageFunding, filterStageIndustry, filterStageLocation, filterStageInvestor);
    }

    public interface GetAttendeeFilterInterface {
        public void getAttendeeListData(List<AttendeeFilterBeen> filterStageFunding, List<AttendeeFilterBeen> filterStageIndustry, List<AttendeeFilterBeen> filterStageLocation, List<AttendeeFilterBeen> filterStageInvestor);
    }


}
