package com.zenbetra.fragments;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.daldara.social.ActivityIndicator;
import com.torritra.floatingbutton.FloatingActionButton;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterFunding;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterIndustry;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterLocation;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListPeople;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attendee list screen. It fetches attendee pages from the web service into the local database and
 * shows rows read back from that database. It also receives selection callbacks from the funding,
 * industry and location filter adapters.
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener,View.OnClickListener, CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface,CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface,CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface{


    private Context context;
    private RecyclerView lvAttendeePeopleView;

    private FloatingActionButton fb_AZ;
    private FloatingActionButton fb_ZA;
    private FloatingActionButton fb_connection;
    private FloatingActionButton fb_people_viewed;
    private FloatingActionButton fb_recently;

    private GeneralHelper generalHelper;


    /**
     * Static, so the value is shared by every instance of this fragment. It holds the page number
     * most recently advanced to by either async task.
     */
    private static int LAST_PAGE_PEOPLE_CALLED = 0;

    private List<AttendeeInfo> attendeeList = new ArrayList<>();
    /**
     * Page numbers still to fetch in the background, kept as decimal strings. Entries are matched
     * and removed by String.valueOf(page), so "3" and "03" would not match.
     */
    private ArrayList<String> pendingPageRequests;
    private AttendeePeopleViewedOfflineAsync asyncPeopleOffline;
    private boolean isLastPage = false;
    private boolean showLoadingForNextPage = true;
    private CustomRecyclerViewAdapterAttendeeListPeople adapterAttendeeListPeople;

    private DataBaseHelper dataBaseHelper;
    private LinearLayout linearNotData,linearAttendeePeople;


    /**
     * One-based start row for reading attendees back from the local database. After a batch of 200
     * rows is shown it becomes 201.
     */
    int startID=1;

    /**
     * Reads "attendee_total_pages", which is not the key the async tasks write
     * ("attendee_total_pages_people"). It returns 0 when the stored value is empty.
     */
    public int getTotalPages(){
        int pages=0;
        if(!generalHelper.loadPreferences("attendee_total_pages").equalsIgnoreCase("") && generalHelper.loadPreferences("attendee_total_pages")!=null){
            pages=Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));
        }
        return pages;
    }




    public void setClickOn(){

        fb_AZ.setOnClickListener(this);
        fb_recently.setOnClickListener(this);
        fb_connection.setOnClickListener(this);
        fb_ZA.setOnClickListener(this);
        fb_people_viewed.setOnClickListener(this);

        fb_AZ.setClickable(true);
        fb_recently.setClickable(true);
        fb_connection.setClickable(true);
        fb_ZA.setClickable(true);
        fb_people_viewed.setClickable(true);

    }

    /**
     * Removes the shared click handler and marks all five sort buttons unclickable, so none of
     * them reacts until setClickOn runs.
     */
    public void setClickOff(){

        fb_AZ.setOnClickListener(null);
        fb_recently.setOnClickListener(null);
        fb_connection.setOnClickListener(null);
        fb_ZA.setOnClickListener(null);
        fb_people_viewed.setOnClickListener(null);

        fb_AZ.setClickable(false);
        fb_recently.setClickable(false);
        fb_connection.setClickable(false);
        fb_ZA.setClickable(false);
        fb_people_viewed.setClickable(false);

    }

    /**
     * "event_color" must be a string Color.parseColor accepts, such as "#RRGGBB". Anything else
     * throws IllegalArgumentException. Normal, pressed and ripple states all get the same color.
     */
    public void setFABColor(){

        fb_AZ.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_ZA.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_recently.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_connection.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_people_viewed.setColorNormal(Color.parseColor(generalHelper.loadPreferences("event_color")));


        fb_AZ.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_ZA.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_recently.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_connection.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_people_viewed.setColorPressed(Color.parseColor(generalHelper.loadPreferences("event_color")));


        fb_AZ.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_ZA.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_recently.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_connection.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));
        fb_people_viewed.setColorRipple(Color.parseColor(generalHelper.loadPreferences("event_color")));

    }

    // Linear layout manager whose vertical scrolling can be switched off
    class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Vertical scrolling needs both the local flag and the base manager's own permission.
            return isScrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * Background page loader. It stores each attendee of the fetched page in the database without
     * touching the list view, then chains to the next pending page.
     */
    public class AttendeePeopleViewedOfflineAsync extends AsyncTask<Void, Void, String> {

        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;


        public AttendeePeopleViewedOfflineAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            Log.e("AttendeeAsyncPeople","Background Calling Page No "+(generalHelper.loadPreferences("attendee_last_page_people"))+" !");


        }

        @Override
        protected String doInBackground(Void... params) {

            String result=null;

            // A task cancelled before it starts returns null without calling the web service.
            if (!isCancelled()) {

                result = GeneralHelper.callWS(requestBody);
                // callWS must not return null here. An empty response skips parsing, and the task
                // returns the empty string as is.
                if (!result.isEmpty()) {

                    new AttendeeInfo();
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        if (jsonObject.has("status")) {
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                                if (jsonObject.has("pages")) {
                                    generalHelper.savePreferences("attendee_total_pages_people", String.valueOf(jsonObject.getInt("pages")));
                                }

                                if (jsonObject.has("total")) {
                                    generalHelper.savePreferences("attendee_total_people", String.valueOf(jsonObject.getInt("total")));
                                }


                                if (jsonObject.has("communitylist")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                    // Only the field is reset here. The parsed rows go to the
                                    // database, and the visible list is rebuilt from the database
                                    // by the foreground task.
                                    attendeeList = new ArrayList<>();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonData = jsonArray.getJSONObject(i);

                                        dataBaseHelper.insertAttendeeInfoPeopleData(jsonData);
                                    }
                                }


                                int currentPage=0,totalPages=0;

                                // Both preferences must hold integer strings. Integer.parseInt
                                // throws NumberFormatException, which the JSONException handler
                                // below does not catch.
                                currentPage=Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_people"));
                                totalPages=Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_people"));

                                //Remove the page that has just been loaded from the pending requests
                                if(pendingPageRequests.contains(String.valueOf(currentPage))){
                                    pendingPageRequests.remove(String.valueOf(currentPage));
                                }

                                // Example: with last page 3 and total 5, 3 <= 4, so the stored
                                // page becomes 4. When the last page equals the total, loading
                                // stops and isLastPage is set.
                                if(currentPage<=(totalPages-1)){

                                    showLoadingForNextPage=true;

                                    currentPage=currentPage+1;
                                    generalHelper.savePreferences("attendee_last_page_people",String.valueOf(currentPage));
                                    LAST_PAGE_PEOPLE_CALLED=currentPage;
                                    Log.e("AttendeeAsyncPeople","foreground Page No updated ! new Page "+currentPage);

                                }
                                else{
                                    isLastPage=true;
                                    showLoadingForNextPage=false;
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();


                    }
                }

            } else {
                result=null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // Runs on the UI thread. Each finished background load starts at most one more, taking
            // pending pages in first-in order.
            if(pendingPageRequests.size()>0){

                if(!isCancelled()){
                    String pageCalled=pendingPageRequests.remove(0);

                    // Load the next pending page in the background
                    generalHelper.savePreferences("attendee_last_page_people",pageCalled);
                    String oldRequest = getAttendeePeopleRequest();
                    asyncPeopleOffline = new AttendeePeopleViewedOfflineAsync(getActivity(), oldRequest);
                    // The thread pool executor lets this load run alongside other AsyncTasks
                    // instead of waiting on the default serial executor.
                    asyncPeopleOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }



            }




        }
    }

    /**
     * Foreground page loader. The activity indicator shows as soon as the task is constructed,
     * before execute is called, and it is dismissed in onPostExecute.
     */
    public class AttendeePeopleViewedAsync extends AsyncTask<Void, Void, String> {

        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;


        public AttendeePeopleViewedAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;

            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();

            Log.e("AttendeeAsyncPeople","Foreground Calling Page No "+(generalHelper.loadPreferences("attendee_last_page_people"))+" !");


        }

        @Override
        protected String doInBackground(Void... params) {

            String result = GeneralHelper.callWS(requestBody);
            // An empty response becomes null, so onPostExecute skips the list update and only
            // dismisses the indicator.
            if (!result.isEmpty()) {

                new AttendeeInfo();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                            if (jsonObject.has("pages")) {
                                generalHelper.savePreferences("attendee_total_pages_people", String.valueOf(jsonObject.getInt("pages")));
                            }

                            if (jsonObject.has("total")) {
                                generalHelper.savePreferences("attendee_total_people", String.valueOf(jsonObject.getInt("total")));
                            }


                            if (jsonObject.has("communitylist")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                attendeeList = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);

                                    dataBaseHelper.insertAttendeeInfoPeopleData(jsonData);
                                }
                            }



                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();


                }
            }
            else {
                result=null;
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The response is parsed again here on the UI thread to choose between the list layout
            // and the no-data layout.
            if(result != null && !result.isEmpty()) {

                new AttendeeInfo();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                            linearAttendeePeople.setVisibility(View.VISIBLE);
                            linearNotData.setVisibility(View.GONE);

                            // Reads at most 200 rows, starting at startID. A new adapter replaces
                            // the previous one, so this batch is the whole visible list.
                            attendeeList = dataBaseHelper.getAttendeeInfoPeopleDataJSONByCount(startID,200);

                            if(attendeeList.size()>0){
                                adapterAttendeeListPeople = new CustomRecyclerViewAdapterAttendeeListPeople(getActivity(), attendeeList);
                                lvAttendeePeopleView.setAdapter(adapterAttendeeListPeople);
                                // The next read continues after the rows just shown. For example,
                                // 200 items gives a startID of 201.
                                startID=adapterAttendeeListPeople.getItemCount()+1;

                                int currentPage=0,totalPages=0;

                                currentPage=Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_people"));
                                totalPages=Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_people"));

                                // Example: with last page 2 and total 2, the condition 2 <= 1
                                // fails, so the list is marked complete and no loading row is
                                // requested.
                                if(currentPage<=(totalPages-1)){

                                    showLoadingForNextPage=true;

                                    currentPage=currentPage+1;
                                    generalHelper.savePreferences("attendee_last_page_people",String.valueOf(currentPage));
                                    LAST_PAGE_PEOPLE_CALLED=currentPage;
                                    Log.e("AttendeeAsync","foreground Page No updated ! new Page "+currentPage);

                                }
                                else{
                                    isLastPage=true;
                                    showLoadingForNextPage=false;
                                }
                            }
                            else{
                                linearAttendeePeople.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                            }
                        }
                        else {

                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                        }
                    }
                    else {

                        linearAttendeePeople.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();


                }
            }
            // Runs whether or not the response parsed, so a JSON error does not leave the
            // indicator on screen.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }
}
