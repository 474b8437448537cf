/*
 * Shows the user's blocked attendees in a RecyclerView and lets the user unblock one by tapping a
 * button in that attendee's row. A tap starts UnBlockAttendeeAsync, which calls
 * postUnBlockAttendee on a pool thread to post the attendee id. When the reply has status "200",
 * that attendee is removed from the shown list and from the unfiltered list. The filter from
 * getFilter saves the full list in orig the first time it runs, then replaces attendeeInfos with
 * the matching rows. Row binding, filtering and the unblock callback therefore all share these two
 * lists.
 */
package com.zenbetra.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.R;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapterForBlockedUser extends RecyclerView.Adapter<CustomAdapterForBlockedUser.ViewHolderFilter> {

    private Activity activity;
    /**
     * Rows currently shown; the filter replaces this reference with its result list, and a
     * successful unblock removes from it.
     */
    private List<AttendeeInfo> attendeeInfos;
    private GeneralHelper generalHelper;
    private OkHttpClient client;
    /**
     * Null until the first filter run, then the full list, so each new query searches every
     * attendee rather than the previous result.
     */
    private List<AttendeeInfo> orig;

    public CustomAdapterForBlockedUser(Activity mActivity, List<AttendeeInfo> mAttendeeInfoHelpers) {
        activity = mActivity;
        attendeeInfos = mAttendeeInfoHelpers;
        generalHelper = new GeneralHelper(activity);
        client = new OkHttpClient();
        // Rebuilds the client with a 60-second connect timeout; the default client from the line
        // above is discarded.
        client = client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();
    }

    /**
     * A row matches when the query, in any case, occurs in the first or last name. For example,
     * "ann", "ANN" and "Ann" match "Anna", and an empty query matches every row.
     */
    public Filter getFilter() {
        return new Filter() {
            @SuppressLint("DefaultLocale")
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final ArrayList<AttendeeInfo> results = new ArrayList<AttendeeInfo>();
                // Only the first run saves the list; later runs keep using that saved list even
                // though attendeeInfos has since been replaced by a result.
                if (orig == null)
                    orig = attendeeInfos;
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final AttendeeInfo g : orig) {
                            // getFirstname and getLastname must not return null, or toLowerCase
                            // throws and the filter run fails.
                            if (g.getFirstname().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getFirstname().toUpperCase().contains(constraint.toString()) || g.getLastname().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getLastname().toUpperCase().contains(constraint.toString()))
                                results.add(g);
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the shown list for the matches; orig still holds every attendee, so
                // clearing the query brings all rows back.
                attendeeInfos = (ArrayList<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public ViewHolderFilter onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_block_user_single_row, parent, false);
        return new ViewHolderFilter(v);
    }


    @Override
    public void onBindViewHolder(ViewHolderFilter holder, final int position) {

        holder.tvAttendeeName.setText(attendeeInfos.get(position).getFirstname() + " " + attendeeInfos.get(position).getLastname());
        // Image URL is the base download path plus the thumb name; the default profile picture is
        // shown while loading and if loading fails.
        Picasso.with(activity).load(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + attendeeInfos.get(position).getThumb())
                .error(R.drawable.default_profile_pic).placeholder(R.drawable.default_profile_pic).into(holder.ivAttendeeProfile);

        // Holders are reused, so both branches set visibility; otherwise a row could keep a hidden
        // or shown state from an earlier attendee. The designation must not be null.
        if (!attendeeInfos.get(position).getDesignation().equalsIgnoreCase("")) {
            holder.tvAttendeeDesig.setVisibility(View.VISIBLE);
            holder.tvAttendeeDesig.setText(attendeeInfos.get(position).getDesignation());
        } else {
            holder.tvAttendeeDesig.setVisibility(View.GONE);
        }

        // Same rule as for the designation: an empty organization hides its view, anything else
        // shows the text.
        if (!attendeeInfos.get(position).getOrganization().equalsIgnoreCase("")) {
            holder.tvAttendeeOrgan.setVisibility(View.VISIBLE);
            holder.tvAttendeeOrgan.setText(attendeeInfos.get(position).getOrganization());
        } else {
            holder.tvAttendeeOrgan.setVisibility(View.GONE);
        }

        holder.ivAtteendeeBookmark.setTag(position);

        holder.ivAtteendeeBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection the tap does nothing and shows no message.
                if (InternetReachability.hasConnection(activity)) {
                    // The thread pool executor lets this request run beside other AsyncTasks
                    // instead of waiting in the default serial queue.
                    new UnBlockAttendeeAsync(attendeeInfos.get(position).get_id(), position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return attendeeInfos.size();
    }

    /**
     * Finds each row view once and applies fixed text sizes of 15 for the name and 12 for the
     * designation and organization. It also hides the color strip and the progress bar.
     */
    public class ViewHolderFilter extends RecyclerView.ViewHolder {

        private TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeOrgan;
        private RelativeLayout relAttendeeList, relAttendeeData;
        private View viewColorAttendee, view;
        ProgressBar progressBarLoadMore;
        private ImageView ivAttendeeProfile, ivAttendeeProfileNA;
        TextView ivAtteendeeBookmark, tvTime;
        RelativeLayout relTvTime;
        private CardView cardView;

        public ViewHolderFilter(View v) {
            super(v);
            view = v;
            cardView = (CardView) itemView.findViewById(R.id.cardAttendee);
            tvAttendeeName = (TextView) itemView.findViewById(R.id.tvAttendeeName);
            tvAttendeeName.setTextSize(15);
            tvAttendeeDesig = (TextView) itemView.findViewById(R.id.tvAttendeeDesig);
            tvAttendeeDesig.setTextSize(12);
            tvAttendeeOrgan = (TextView) itemView.findViewById(R.id.tvAttendeeOrgan);
            tvAttendeeOrgan.setTextSize(12);
            tvAttendeeOrgan.setSingleLine(true);
            tvAttendeeOrgan.setVisibility(View.VISIBLE);
            relAttendeeList = (RelativeLayout) itemView.findViewById(R.id.relAttendeeList);
            viewColorAttendee = itemView.findViewById(R.id.viewColorAttendee);
            viewColorAttendee.setVisibility(View.GONE);
            progressBarLoadMore = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
            progressBarLoadMore.setVisibility(View.GONE);
            ivAttendeeProfile = (ImageView) itemView.findViewById(R.id.ivAttendeeProfile);
            ivAttendeeProfileNA = (ImageView) itemView.findViewById(R.id.ivAttendeeProfileNA);
            relAttendeeData = (RelativeLayout) itemView.findViewById(R.id.relAttendeeData);
            ivAtteendeeBookmark = (TextView) itemView.findViewById(R.id.ivAtteendeeBookmark);
        }

    }

    /*
       Async Task for UnBlock attendee
     */
    private class UnBlockAttendeeAsync extends AsyncTask<String, String, String> {
        private String target_id;
        private int position;
        private AttendeeInfo attendee;
        private ActivityIndicator activityIndicator;

        public UnBlockAttendeeAsync(String target_id, int position) {
            this.target_id = target_id;
            this.position = position;
            // Keeps the attendee object itself, so the removal after the reply targets this
            // attendee even if filtering has changed the list or its positions in the meantime.
            this.attendee = attendeeInfos.get(position);
            activityIndicator = new ActivityIndicator(activity);
            // Runs in the constructor, on the UI thread, so the indicator is visible before the
            // background request starts.
            if (!activityIndicator.isShowing()) activityIndicator.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Blocking network call on a worker thread; returns the response body, or "" if the
            // request threw IOException.
            return postUnBlockAttendee(target_id);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something with unblock result -- " + result);
            // An empty result means the request failed. The reply is then ignored and only the
            // indicator is dismissed.
            if(!result.isEmpty()){
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.has("status")){
                        // The status is compared as text. For any value other than "200", the
                        // server's "message" is shown in a long toast and the list stays
                        // unchanged.
                        if(jsonObject.getString("status").equalsIgnoreCase("200")){
                            // Removes the attendee captured when the request started, and the same
                            // user from the unfiltered list while a search is on.
                            attendeeInfos.remove(attendee);
                            if (orig != null) orig.remove(attendee);
                            notifyDataSetChanged();
                        }else {
                            Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Reached after success, a server error or a JSON parse error, so the indicator is
            // always closed.
            if (activityIndicator.isShowing()) activityIndicator.dismiss();
        }
    }


    /**
     * Runs synchronously and must not be called on the main thread. It posts the attendee id as
     * form field "target" and identifies the event, organiser, access token, device type and app
     * version in headers.
     */
    private String postUnBlockAttendee(String target_id) {
        String body = "";
        RequestBody formBody = new FormBody.Builder().add("target", target_id).build();

        Request request = new Request.Builder()
                .addHeader("event_id", UtilityEventApp.EVENT_ID_STATIC.trim())
                .addHeader("access_token", generalHelper.loadPreferences("logged_in_user_access_token".trim()))
                .addHeader("organiser_id", UtilityEventApp.ORGANIZER_ID.trim())
                .addHeader("device_type", "ANDROID")
                .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                .url(UtilityEventApp.URL_TO_UNBLOCK_ATTENDEE)
                .post(formBody)
                .build();
        try {
            Response response = client.newCall(request).execute();
            // The body can be read only once; it is logged and returned as is. On IOException the
            // method returns the initial "".
            body = response.body().string();
            Log.e("Response Body", body);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

}
