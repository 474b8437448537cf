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
import android.widget.RelativeLayout;

import com.daldara.social.ActivityIndicator;
import com.torritra.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterFunding;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterIndustry;
import com.zenbetra.adapter.CustomAdapterForAttendeeFilterLocation;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomRecyclerViewAdapterAttendeeListZA;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener,
		CustomAdapterForAttendeeFilterFunding.FilterFundingSelectionArrayInterface, CustomAdapterForAttendeeFilterIndustry.FilterFundingSelectionArrayInterface,
		CustomAdapterForAttendeeFilterLocation.FilterFundingSelectionArrayInterface {


	/**
	 * Static, so it is shared by every instance of this fragment; onPostExecute resets it to false
	 * when a request finishes.
	 */
	public static boolean isWSRunning = false;
	private static int LAST_PAGE_RECENT_CALLED = 0;
	public static FloatingActionMenu float_menu_attendee;
	private LinearLayout linearNotData;
	private LinearLayout linearProgress;
	public static RecyclerView lvAttendeeListRecent;
	private LinearLayout linearAttendeeListRecent;
	private FastScrollRecyclerView lvAttendeeAZ;
	private RelativeLayout linearAttendeeAZ;
	private FastScrollRecyclerView lvAttendeeZA;
	private RelativeLayout linearAttendeeZA;
	private GeneralHelper generalHelper;
	private List<AttendeeInfo> attendeeInfos;
	private DataBaseHelper dataBaseHelper;
	private boolean isLastPage = false;
	private boolean showLoadingForNextPage = true;
	private CustomRecyclerViewAdapterAttendeeListRecent adapterAttendeeListRecent;
	private CustomRecyclerViewAdapterAttendeeListAZ adapterAttendeeListAZ;
	private CustomRecyclerViewAdapterAttendeeListZA adapterAttendeeListZA;

	private List<AttendeeInfo> attendeeList = new ArrayList<AttendeeInfo>();
	private boolean showLoader = true;
	/**
	 * 1-based position of the next stored row to read. It becomes item count + 1 after each load,
	 * so 200 shown rows give 201.
	 */
	int startID = 1;

	/* Attendee list async call.... */
	public class AttendeeListAsyncRecent extends AsyncTask<Void, Void, String> {

		private String requestBody;
		private Context context;

		private ActivityIndicator activityIndicator;

		public AttendeeListAsyncRecent(Context mContext, String mRequestBody) {
			context = mContext;
			requestBody = mRequestBody;

			activityIndicator = new ActivityIndicator(context);
			if (showLoader) {
				if (!isCancelled())
					activityIndicator.show();


			}
			Log.e("AttendeeAsync","Calling 1st Time Page No "+generalHelper.loadPreferences("attendee_last_page")+" !");


		}

		@Override
		protected String doInBackground(Void... param) {
			String result = null;
			if (!isCancelled()) {
				result = GeneralHelper.callWS(requestBody);

				if (!result.isEmpty()) {
					new AttendeeInfo();
					try {
						JSONObject object = new JSONObject(result);

						if (object.has("status")) {
							if (object.getString("status").equalsIgnoreCase("Success")) {
								if (object.has("pages")) {
									generalHelper.savePreferences("attendee_total_pages", String.valueOf(object.getInt("pages")));
								}
								if (object.has("total")) {
									generalHelper.savePreferences("attendee_total", String.valueOf(object.getInt("total")));
								}
								if (object.has("communitylist")) {
									JSONArray array = object.getJSONArray("communitylist");
									attendeeList = new ArrayList<AttendeeInfo>();
									Log.e("Attendee Foregraound", "Inserting");
									System.out.println("Something with attendee insert start -- " + System.currentTimeMillis());
									// All rows of the page go into one multi-row INSERT, so the
									// whole page is written with a single database call.
									String queryC = "INSERT INTO 'AttendeeInfo' ('user_id', 'user_mongo_id','firstname','lastname','profile_img','aboutme','designation','organization','linkedin_public_url','fb_id','twitter_public_url','create_time_mili','color','is_bookmark') VALUES ";
									System.out.println("Something with attendee data size - " + array.length());
									System.out.println("Something with for loop start time -- " + System.currentTimeMillis());
									for (int i = 0; i < array.length(); i++) {

										JSONObject jsonObject = array.getJSONObject(i);

										// Text fields are stored as Base64 with NO_WRAP, which has
										// no quotes or line breaks, so they need no escaping;
										// "Ann" is stored as "QW5u", and readers must decode it.
										// user_id must be numeric text, because Integer.parseInt
										// throws NumberFormatException for anything else.
										try {
											// plain-text values are quote-escaped so they cannot break out of the SQL literal
											queryC = queryC + "('" + Integer.parseInt(jsonObject.getString("user_id")) + "','" + 
													jsonObject.getString("user_mongo_id").replace("'", "''") + "','" + 
													Base64.encodeToString(jsonObject.getString("firstname").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("lastname").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("profile_img").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("aboutme").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("designation").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													Base64.encodeToString(jsonObject.getString("organization").getBytes("UTF-8"), Base64.NO_WRAP) + "','" +  
													Base64.encodeToString(jsonObject.getString("linkedin_public_url").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													jsonObject.getString("fb_id").replace("'", "''") + "','" + 
													Base64.encodeToString(jsonObject.getString("twitter_public_url").getBytes("UTF-8"), Base64.NO_WRAP) + "','" + 
													jsonObject.getString("create_time_mili").replace("'", "''") + "','"
													+ jsonObject.getString("color").replace("'", "''") + "','" + jsonObject.getString("is_bookmark").replace("'", "''")
													+ (i == array.length() - 1 ? "')" : "'),");

										} catch (UnsupportedEncodingException e) {
											e.printStackTrace();
										}

									}

									dataBaseHelper.insertAttendeeDataNew(queryC+";");

									Log.e("Attendee Foregraound", "Inserted");
								}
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

			if (result != null) {
				try {
					JSONObject object = new JSONObject(result);
					if (object.has("status")) {
						if (object.getString("status").equalsIgnoreCase("Success")) {

							 // The UI is filled from the database rather than from the response,
							 // so rows stored earlier also appear, up to 200 per call.
							 ArrayList<AttendeeInfo> attendeeList = dataBaseHelper.getAttendeeInfoDataJSONByCountNew(startID, 200);

							// Only the list that is currently visible (Recent, A-Z or Z-A) is
							// updated. The others keep their old contents until they are shown and
							// loaded again.
							if(linearAttendeeListRecent.getVisibility()==View.VISIBLE){
								/*========================================== Recent List Work ======================================================*/
								if (attendeeList.size() > 0) {
									linearNotData.setVisibility(View.GONE);
									linearAttendeeListRecent.setVisibility(View.VISIBLE);

									// The adapter is created once and then updated through
									// updateResults, so the RecyclerView keeps its adapter.
									if (adapterAttendeeListRecent == null) {

										adapterAttendeeListRecent = new CustomRecyclerViewAdapterAttendeeListRecent(getActivity(), attendeeList);

										
										lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
									} else {
										((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).updateResults(attendeeList);

									}
									startID = lvAttendeeListRecent.getAdapter().getItemCount() + 1;
									((CustomRecyclerViewAdapterAttendeeListRecent) lvAttendeeListRecent.getAdapter()).isLoadingAdded = false;

								} else if (adapterAttendeeListRecent != null) {

									// An empty read while the adapter already holds items leaves
									// the list on screen. The no-data view appears only when
									// nothing has been shown.
									if (adapterAttendeeListRecent.getItemCount() == 0) {
										linearAttendeeListRecent.setVisibility(View.GONE);
										linearNotData.setVisibility(View.VISIBLE);
									}

								} else {
									linearAttendeeListRecent.setVisibility(View.GONE);
									linearNotData.setVisibility(View.VISIBLE);
								}


							}
							 else if(linearAttendeeAZ.getVisibility()==View.VISIBLE) {
								/*========================================== A-Z List Work ======================================================*/
								if (attendeeList.size() > 0) {
									linearNotData.setVisibility(View.GONE);
									linearAttendeeAZ.setVisibility(View.VISIBLE);
									if (adapterAttendeeListAZ == null) {
										adapterAttendeeListAZ = new CustomRecyclerViewAdapterAttendeeListAZ(getActivity(), attendeeList, lvAttendeeAZ.getLayoutManager());

										lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
									} else {

										((CustomRecyclerViewAdapterAttendeeListAZ)  lvAttendeeAZ.getAdapter()).updateResults(attendeeList);

									}
									startID = lvAttendeeAZ.getAdapter().getItemCount() + 1;
									((CustomRecyclerViewAdapterAttendeeListAZ)  lvAttendeeAZ.getAdapter()).isLoadingAdded = false;

								} else if (adapterAttendeeListAZ != null) {

									if (adapterAttendeeListAZ.getItemCount() == 0) {
										linearAttendeeAZ.setVisibility(View.GONE);
										linearNotData.setVisibility(View.VISIBLE);
									}

								} else {
									linearAttendeeAZ.setVisibility(View.GONE);
									linearNotData.setVisibility(View.VISIBLE);
								}

							}

							else if(linearAttendeeZA.getVisibility()==View.VISIBLE) {
								/*========================================== Z-A List Work ======================================================*/
								if (attendeeList.size() > 0) {
									linearNotData.setVisibility(View.GONE);
									linearAttendeeZA.setVisibility(View.VISIBLE);
									if (adapterAttendeeListZA == null) {
										adapterAttendeeListZA = new CustomRecyclerViewAdapterAttendeeListZA(getActivity(), attendeeList, lvAttendeeZA.getLayoutManager());
										lvAttendeeZA.setAdapter(adapterAttendeeListZA);
									} else {
										((CustomRecyclerViewAdapterAttendeeListZA)  lvAttendeeZA.getAdapter()).updateResults(attendeeList);

									}
									startID = lvAttendeeZA.getAdapter().getItemCount() + 1;
									((CustomRecyclerViewAdapterAttendeeListZA)  lvAttendeeZA.getAdapter()).isLoadingAdded = false;

								} else if (adapterAttendeeListZA != null) {

									if (adapterAttendeeListZA.getItemCount() == 0) {
										linearAttendeeZA.setVisibility(View.GONE);
										linearNotData.setVisibility(View.VISIBLE);
									}

								} else {
									linearAttendeeZA.setVisibility(View.GONE);
									linearNotData.setVisibility(View.VISIBLE);
								}

							}

							// Page counters are stored in preferences as strings, and parseInt
							// throws if either one is missing or not a number. The page advances
							// only after a successful response; last 2 of 5 saves 3.
							int last_page = Integer.parseInt(generalHelper.loadPreferences("attendee_last_page"));
							int total_pages = Integer.parseInt(generalHelper.loadPreferences("attendee_total_pages"));
							if (last_page < total_pages) {
								showLoadingForNextPage = true;
								last_page = last_page + 1;
								generalHelper.savePreferences("attendee_last_page", String.valueOf(last_page));

								LAST_PAGE_RECENT_CALLED=last_page;

								Log.e("AttendeeAsync","foreground Page No updated ! new Page "+last_page);
							} else {
								// Once the last page is reached, no further page loading is shown.
								isLastPage = true;
								showLoadingForNextPage = false;

							}

						} else {
							// A failed or non-success response hides every list only when no page
							// has been loaded yet ("0"). Otherwise the lists already shown stay
							// visible.
							if (generalHelper.loadPreferences("attendee_last_page").equalsIgnoreCase("0")) {
								linearAttendeeAZ.setVisibility(View.GONE);
								linearAttendeeListRecent.setVisibility(View.GONE);
								linearAttendeeZA.setVisibility(View.GONE);
								linearNotData.setVisibility(View.VISIBLE);
							}
						}
					} else {
						if (generalHelper.loadPreferences("attendee_last_page").equalsIgnoreCase("0")) {
							linearAttendeeAZ.setVisibility(View.GONE);
							linearAttendeeListRecent.setVisibility(View.GONE);
							linearAttendeeZA.setVisibility(View.GONE);
							linearNotData.setVisibility(View.VISIBLE);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// The indicator, the inline progress and the running flag are always reset, even when
			// the result is null or could not be parsed.
			if (activityIndicator.isShowing()) {
				activityIndicator.dismiss();
			}
			if (linearProgress.getVisibility() == View.VISIBLE) {
				linearProgress.setVisibility(View.GONE);
			}

			System.out.println("Something with attendee insert end -- " + System.currentTimeMillis());

			// Clearing the flag here lets the next page request start.
			isWSRunning=false;

			float_menu_attendee.setVisibility(View.GONE);

		}
	}


}
