package com.zenbetra.fragments;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.daldara.social.ActivityIndicator;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterFunding;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterIndustry;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterLocation;
import com.zenbetra.adapter.CustomRecyclerAdapterAttendeeListConnection;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Attendee list screen that fetches connection and recent attendee pages through AsyncTasks,
 * stores the rows in the local database and tracks paging in shared preferences.
 */
public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener,
		View.OnClickListener,
		CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface,
		CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface,
		CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface {

	/**
	 * Static, so the value is shared by every instance of this fragment and survives it being
	 * recreated.
	 */
	private static int LAST_PAGE_RECENT_CALLED = 0;
	private static int LAST_PAGE_CONN_CALLED = 0;

	private List<AttendeeInfo> attendeeInfos;
	private RecyclerView lvAttendeeConnection;

	private CustomRecyclerAdapterAttendeeListConnection adapterAttendeeListConn;

	private LinearLayout linearNotData,linearAttendeeConnection;
	private GeneralHelper generalHelper;
	private DataBaseHelper dataBaseHelper;

	private boolean isLastPage = false;
	private boolean showLoadingForNextPage = true;

	private AttendeeConnectionAsyncOffline asyncConnectionOffline;
	private AttendeeListAsyncRecentOffline asyncRecentOffline;
	/**
	 * Page numbers are kept as strings, so they match the string values saved under the page
	 * preferences.
	 */
	private ArrayList<String> pendingPageRequests;
	private List<AttendeeInfo> attendeeList = new ArrayList<AttendeeInfo>();
	/**
	 * One-based row position for the next database read of connections, advanced after each load.
	 */
	int startID = 1;

    /*
     * AsyncTask class for call connection web service
     */
	public class AttendeeConnectionAsyncOffline extends AsyncTask<Void, Void, String> {
		private ActivityIndicator activityIndicator;
		private Context context;
		private String requestBody;

		public AttendeeConnectionAsyncOffline(Context mContext, String mRequestBody) {
			context = mContext;
			requestBody = mRequestBody;
			Log.e("AttendeeAsyncConnection","Background Calling Page No "+generalHelper.loadPreferences("attendee_last_page_connection")+" !");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String result = null;
			if (!isCancelled()) {
				result = GeneralHelper.callWS(requestBody);
				if(!result.isEmpty()) {
					AttendeeInfo attendeeInfo = new AttendeeInfo();
					JSONObject jsonObject = null;
					JSONObject jsonData = null;
					JSONArray jsonArray = null;
					try {
						jsonObject = new JSONObject(result);
						if(jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")){


							// Saved before being read back below; if a response has no "pages",
							// the total stored by an earlier response is used.
							if(jsonObject.has("pages")){
								generalHelper.savePreferences("attendee_total_pages_connection", String.valueOf(jsonObject.getInt("pages")));
							}

							if(jsonObject.has("total")){
								generalHelper.savePreferences("attendee_total_connection", String.valueOf(jsonObject.getInt("total")));
							}

							if(jsonObject.has("communitylist")){
								jsonArray = jsonObject.getJSONArray("communitylist");
								for(int i = 0; i < jsonArray.length(); i++){
									jsonData = jsonArray.getJSONObject(i);
									dataBaseHelper.insertAttendeeInfoConnectionData(jsonData);
								}
							}

							// Both preferences must hold integer strings; a NumberFormatException
							// from parseInt is not caught by the JSONException handler.
							int ePage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_connection"));

							int tPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_connection"));

							// The argument is a String, so this removes by value, not by index;
							// the page just fetched leaves the queue so it is not requested again.
							if(pendingPageRequests.contains(String.valueOf(ePage))){
								pendingPageRequests.remove(String.valueOf(ePage));
							}

							// Same test as ePage < tPages. With 3 pages and page 2 just fetched,
							// the stored page becomes 3; once page 3 is fetched, isLastPage is
							// set.
							if(ePage <=(tPages-1)){
								showLoadingForNextPage = true;

								ePage = ePage+1;
								generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(ePage));

								LAST_PAGE_CONN_CALLED = ePage;
								Log.e("AttendeeAsyncConnection","foreground Page No updated ! new Page "+ePage);
							}else{
								isLastPage = true;
								showLoadingForNextPage = false;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			if(result !=null && !result.isEmpty()) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
					if(jsonObject.has("status")){
						
						if(jsonObject.getString("status").equalsIgnoreCase("Success")){
							linearAttendeeConnection.setVisibility(View.VISIBLE);
							linearNotData.setVisibility(View.GONE);

							// On success this task builds no adapter, so the empty view is shown
							// unless an earlier load already filled one with rows.
							if(adapterAttendeeListConn == null){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							} else if(adapterAttendeeListConn != null && adapterAttendeeListConn.getItemCount()==0){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}
						} else{
							if(adapterAttendeeListConn == null){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							} else if(adapterAttendeeListConn != null && adapterAttendeeListConn.getItemCount()==0){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}
						}
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Chains the queued pages one at a time in FIFO order, and stops once this task is
			// cancelled.
			if(pendingPageRequests.size()>0 && !isCancelled()){
				String ePage =  pendingPageRequests.remove(0);
				// Written before the next task is created, so that task's constructor logs this
				// page.
				generalHelper.savePreferences("attendee_last_page_connection", ePage);
				asyncConnectionOffline = new AttendeeConnectionAsyncOffline(getActivity(), getAttendeeConnRequest());
				asyncConnectionOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	public class AttendeeConnectionAsync extends AsyncTask<Void, Void, String> {
		private Context context;
		private String requestBody;
		private ActivityIndicator activityIndicator;

		public AttendeeConnectionAsync(Context mContext, String mRequestBody) {
			context = mContext;
			requestBody = mRequestBody;
			// Shown in the constructor, so the task must be created on the UI thread; it is
			// dismissed in onPostExecute whatever the result.
			activityIndicator = new ActivityIndicator(this.context);
			activityIndicator.show();
			Log.e("AttendeeAsyncConnection","Foreground Calling Page No "+generalHelper.loadPreferences("attendee_last_page_connection")+" !");
		}

		@Override
		protected String doInBackground(Void... arg0) {

			String result = GeneralHelper.callWS(requestBody);
			// An empty response becomes null so onPostExecute leaves the views unchanged.
			if(!result.isEmpty()) {
				AttendeeInfo attendeeInfo = new AttendeeInfo();
				JSONObject jsonObject = null;
				JSONObject jsonData = null;
				JSONArray jsonArray = null;
				try {
					jsonObject = new JSONObject(result);
					if(jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")){

						if(jsonObject.has("pages")){
							generalHelper.savePreferences("attendee_total_pages_connection", String.valueOf(jsonObject.getInt("pages")));
						}

						if(jsonObject.has("total")){
							generalHelper.savePreferences("attendee_total_connection", String.valueOf(jsonObject.getInt("total")));
						}

						if(jsonObject.has("communitylist")){
							jsonArray = jsonObject.getJSONArray("communitylist");

							attendeeList = new ArrayList<AttendeeInfo>();
							for(int i = 0; i < jsonArray.length(); i++){
								jsonData = jsonArray.getJSONObject(i);

								dataBaseHelper.insertAttendeeInfoConnectionData(jsonData);
							}
						}

						int ePage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page_connection"));

						int tPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages_connection"));

						if(ePage <=(tPages-1)){
							showLoadingForNextPage = true;

							ePage = ePage+1;
							generalHelper.savePreferences("attendee_last_page_connection", String.valueOf(ePage));

							LAST_PAGE_CONN_CALLED = ePage;
							Log.e("AttendeeAsync","foreground Page No updated ! new Page "+ePage);

						}else{
							isLastPage = true;
							showLoadingForNextPage = false;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(result !=null && !result.isEmpty()) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
					if(jsonObject.has("status")){

						if(jsonObject.getString("status").equalsIgnoreCase("Success")){
							linearAttendeeConnection.setVisibility(View.VISIBLE);
							linearNotData.setVisibility(View.GONE);

							// Reads at most 200 stored connections, starting at startID.
							List<AttendeeInfo>  tempListAttendeeInfoConnn =dataBaseHelper.getAttendeeInfoConnectionDataJSONByCount(startID, 200);

							if(tempListAttendeeInfoConnn.size() > 0) {
								adapterAttendeeListConn = new CustomRecyclerAdapterAttendeeListConnection(getActivity(), tempListAttendeeInfoConnn);
								lvAttendeeConnection.setAdapter(adapterAttendeeListConn);
								// The next read starts after the rows now shown. For example, a
								// first load of 200 rows from startID 1 sets startID to 201.
								startID = adapterAttendeeListConn.getItemCount() + 1;
							} else {
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}


						}else{
							if(adapterAttendeeListConn == null){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							} else if(adapterAttendeeListConn != null && adapterAttendeeListConn.getItemCount()==0){
								linearAttendeeConnection.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}
						}

					} else {
						// A response without a status is treated as no data.
						linearAttendeeConnection.setVisibility(View.GONE);
						linearNotData.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(activityIndicator.isShowing()){
			activityIndicator.dismiss();
			}
		}
	}


	/*
	 * AsyncTask class for call web service
	 */
	public class AttendeeListAsyncRecentOffline extends AsyncTask<Void, Void, String> {
		private Context context;
		private String requestBody;

		public AttendeeListAsyncRecentOffline(Context mContext, String mRequestBody) {
			context = mContext;
			requestBody = mRequestBody;
			Log.e("AttendeeAsync","Background Calling Page No "+generalHelper.loadPreferences("attendee_last_page")+" !");
		}

		@Override
		protected String doInBackground(Void... arg0) {

			String result = null;
			if (!isCancelled()) {
				result = GeneralHelper.callWS(requestBody);
				if(!result.isEmpty()) {
					AttendeeInfo attendeeInfo = new AttendeeInfo();
					JSONObject jsonObject = null;
					JSONObject jsonData = null;
					JSONArray jsonArray = null;
					try {
						jsonObject = new JSONObject(result);
						if(jsonObject.has("status")){

							// Runs for any response that carries a status, including non-success
							// ones, and always before this page's rows are inserted.
							dataBaseHelper.deleteAttendee();

							if(jsonObject.getString("status").equalsIgnoreCase("Success")){


								if(jsonObject.has("pages")){
									generalHelper.savePreferences("attendee_total_pages", String.valueOf(jsonObject.getInt("pages")));
								}

								if(jsonObject.has("total")){
									generalHelper.savePreferences("attendee_total", String.valueOf(jsonObject.getInt("total")));
								}

								if(jsonObject.has("communitylist")){
									jsonArray = jsonObject.getJSONArray("communitylist");

									attendeeList = new ArrayList<AttendeeInfo>();
									Log.e("Attendee Foregraound", "Inserting");
									System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());
									// Rows for the whole page are appended to this one statement,
									// so the page is written with a single database call.
									String insertQuery = "INSERT INTO 'AttendeeInfo' ('user_id', 'user_mongo_id','firstname','lastname','profile_img','aboutme','designation','organization','linkedin_public_url','fb_id','twitter_public_url','create_time_mili','color','is_bookmark') VALUES ";
									System.out.println("Something with attendee data size - " + jsonArray.length());
									System.out.println("Something with for loop start time -- " + System.currentTimeMillis());
									for (int i = 0; i < jsonArray.length(); i++) {
										jsonData = jsonArray.getJSONObject(i);

										try {
											// Plain text values are quote-escaped, the rest is Base64 encoded
											String dataToAppend =  "('" + Integer.parseInt(jsonData.getString("user_id"))+"','"+jsonData.getString("user_mongo_id").replace("'", "''") + "','" +Base64.encodeToString(jsonData.getString("firstname").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+
													Base64.encodeToString(jsonData.getString("lastname").getBytes("UTF-8"),Base64.NO_WRAP)+"','" +Base64.encodeToString(jsonData.getString("profile_img").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+
													Base64.encodeToString(jsonData.getString("aboutme").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+Base64.encodeToString(jsonData.getString("designation").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+
													Base64.encodeToString(jsonData.getString("organization").getBytes("UTF-8"),Base64.NO_WRAP) +"','"+Base64.encodeToString(jsonData.getString("linkedin_public_url").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+jsonData.getString("fb_id").replace("'", "''") +"','"+
													Base64.encodeToString(jsonData.getString("twitter_public_url").getBytes("UTF-8"),Base64.NO_WRAP)+"','"+jsonData.getString("create_time_mili").replace("'", "''")+"','"+jsonData.getString("color").replace("'", "''")+"','"+jsonData.getString("is_bookmark").replace("'", "''")+"')";
											// The comma goes only between rows, so the statement
											// ends in ")" before the ";" added below.
											if (i != jsonArray.length() - 1) {
												dataToAppend = dataToAppend + ",";
											}
											insertQuery = insertQuery + dataToAppend;
										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}
									}
									dataBaseHelper.insertAttendeeDataNew(insertQuery + ";");
									Log.e("Attendee Foregraound", "Inserted");
								}

								int ePage = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));

								int tPages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));

								if(pendingPageRequests.contains(String.valueOf(ePage))){
									pendingPageRequests.remove(String.valueOf(ePage));
								}

								// Same bound as the connection task. With 5 pages, fetching page 5
								// sets isLastPage instead of moving to page 6.
								if(ePage < tPages){
									showLoadingForNextPage = true;

									ePage = ePage+1;
									generalHelper.savePreferences("attendee_last_page", String.valueOf(ePage));

									LAST_PAGE_RECENT_CALLED = ePage;
									Log.e("AttendeeAsync","Page No updated ! new Page "+ePage);

								}else{
									isLastPage = true;
									showLoadingForNextPage = false;
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Recent pages are chained here without checking the result, so a queued page is still
			// requested after an empty or failed response.
			if(pendingPageRequests.size()>0 && !isCancelled()){
				String ePage =  pendingPageRequests.remove(0);
				generalHelper.savePreferences("attendee_last_page", ePage);
				asyncRecentOffline = new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest());
				asyncRecentOffline.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			}
		}
	}
}
