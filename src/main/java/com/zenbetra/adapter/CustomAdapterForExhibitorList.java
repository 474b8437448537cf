/*
 * Fills a ListView with exhibitors, showing each one's logo, name, optional email and a bookmark
 * icon whose image follows the item's is_bookmark value. Tapping the icon checks connection,
 * registration and community membership, then sends a bookmark toggle. The server's "add" flag is
 * stored in the item, the local database and the icon. Tapping a row records its index in pos and
 * opens ExhibitorDetails with that item. The constructor publishes the adapter through the static
 * exhibitorBookmarkUpdate, so the detail screen can call updateExhibitorBookmark to replace the
 * item at pos. The filter keeps the full list in orig and replaces exhibitorInfo with the matches.
 */
package com.zenbetra.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.ExhibitorDetails;
import com.daldara.social.R;
import com.daldara.social.TextDrawable;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.been.UserExhibitorFavouriteInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapterForExhibitorList extends BaseAdapter implements ExhibitorDetails.ExhibitorBookmarkUpdate {

    /**
     * Set to the newest adapter in its constructor, so the most recently created list is the one
     * that receives updates from the detail screen.
     */
    public static ExhibitorDetails.ExhibitorBookmarkUpdate exhibitorBookmarkUpdate;
    /**
     * -1 means no detail screen was opened from this list; a row tap sets it and
     * updateExhibitorBookmark resets it.
     */
    private int pos = -1;
    private Activity activity;
    /**
     * exhibitorInfo is the list on screen and is replaced by filter results; orig stays null until
     * the first filter run and then holds the full list.
     */
    private List<ExhibitorInfo> exhibitorInfo, orig;

    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private GeneralHelper generalHelper;
    private TextDrawable drawable;
    private Bitmap letterTile;
    private DataBaseHelper dataBaseHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private Typeface typeFace;

    public CustomAdapterForExhibitorList(Activity mActivity, List<ExhibitorInfo> mExhibitorInfoHelpers) {

        activity = mActivity;
        exhibitorInfo = mExhibitorInfoHelpers;
        imageLoader = new ImageLoader(mActivity);
        generalHelper = new GeneralHelper(mActivity);
        dataBaseHelper = new DataBaseHelper(mActivity);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mActivity);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        exhibitorBookmarkUpdate = this;
    }


    /**
     * A row matches when the query occurs in the exhibitor name, ignoring case. For example, "exp"
     * and "Expo" both match "Expo", while an empty query matches all rows.
     */
    public Filter getFilter() {
        return new Filter() {
            @SuppressLint("DefaultLocale")
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final ArrayList<ExhibitorInfo> results = new ArrayList<ExhibitorInfo>();
                // Only the first run saves the list, so later queries always search all
                // exhibitors.
                if (orig == null)
                    orig = exhibitorInfo;
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final ExhibitorInfo g : orig) {
                            // Exhibitors with a null name never match, whatever the query.
                            if (g.getExhibitorName() != null && (g.getExhibitorName().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getExhibitorName().toUpperCase().contains(constraint.toString())))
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
                exhibitorInfo = (ArrayList<ExhibitorInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return exhibitorInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return exhibitorInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position in the current, possibly filtered, list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        final ViewHolder viewHolder;
        inflater = activity.getLayoutInflater();
        // A new view is inflated only when there is none to reuse; reused views get their holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_exhibitors_list, null);

            viewHolder.ivExhibitorProfile = (ImageView) convertView.findViewById(R.id.ivExhibitorProfile);
            viewHolder.tvExhibitorName = (TextView) convertView.findViewById(R.id.tvExhibitorName);
            viewHolder.tvExhibitorEmail = (TextView) convertView.findViewById(R.id.tvExhibitorEmail);
            viewHolder.relExhibitorList = (RelativeLayout) convertView.findViewById(R.id.relExhibitorList);
            viewHolder.ivExhibitorBoomkark = (ImageView) convertView.findViewById(R.id.ivExhibitorBoomkark);

            convertView.setTag(viewHolder);
        }else
            viewHolder = (ViewHolder) convertView.getTag();

        try {
            // The logo URL is the base path plus the logo name, with the default exhibitor icon as
            // fallback. Any exception while loading is printed and the rest of the row is still
            // bound.
            imageLoader.DisplayImage(UtilityEventApp.URL_EXHIBITOR_PFORILE_IMAGE_MAIN + exhibitorInfo.get(position).getExhibitorLogo(), viewHolder.ivExhibitorProfile, false, new ProgressBar(activity), false, R.drawable.exhibitors_default_icon);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (exhibitorInfo.get(position).getExhibitorName() != null)
            viewHolder.tvExhibitorName.setText(exhibitorInfo.get(position).getExhibitorName());
        // A null or empty email hides the email view; holders are reused, so each branch sets
        // visibility.
        if (exhibitorInfo.get(position).getExhibitorEmail() != null) {
            if (exhibitorInfo.get(position).getExhibitorEmail().equalsIgnoreCase(""))
                viewHolder.tvExhibitorEmail.setVisibility(View.GONE);
            else {
                viewHolder.tvExhibitorEmail.setVisibility(View.VISIBLE);
                viewHolder.tvExhibitorEmail.setText(exhibitorInfo.get(position).getExhibitorEmail());
            }
        } else
            viewHolder.tvExhibitorEmail.setVisibility(View.GONE);

        // A null is_bookmark hides the icon. "1" shows the active image, and any other value shows
        // the normal one.
        if (exhibitorInfo.get(position).getIs_bookmark() != null) {
            viewHolder.ivExhibitorBoomkark.setVisibility(View.VISIBLE);
            if (exhibitorInfo.get(position).getIs_bookmark().equalsIgnoreCase("1"))
                viewHolder.ivExhibitorBoomkark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
            else
                viewHolder.ivExhibitorBoomkark.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
        } else
            viewHolder.ivExhibitorBoomkark.setVisibility(View.GONE);

        // The listener is set again on every bind, so it uses this row's current position and
        // holder.
        viewHolder.ivExhibitorBoomkark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (InternetReachability.hasConnection(activity)) {
                    // Three checks run in order: connection, completed registration, then
                    // community flag "1". Each failure shows its own message and sends no request.
                    if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                        if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1"))
                            exhibitorBookmark(viewHolder.ivExhibitorBoomkark, position, exhibitorInfo);
                        else
                            Toast.makeText(activity, "Please join community", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(activity, "You need to login first", Toast.LENGTH_SHORT).show();
                } else
                    InternetReachability.showConnectionErrorMessage(activity);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Saves the tapped index before the detail screen opens, so a later
                // updateExhibitorBookmark call knows which slot to replace.
                pos = position;
                Intent intent = new Intent(activity, ExhibitorDetails.class);
                // ExhibitorInfo must implement Parcelable, or this cast throws.
                intent.putExtra("exhibitor_activity_class_pref", (Parcelable) exhibitorInfo.get(position));
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tvExhibitorName;
        private TextView tvExhibitorEmail;
        private RelativeLayout relExhibitorList;
        private ImageView ivExhibitorBoomkark;
        private ImageView ivExhibitorProfile;
    }

    /**
     * Example: a filtered list is shown and row 2 is tapped, so pos is 2. The detail screen passes
     * back the changed exhibitor, which goes into slot 2 of the shown list, and set returns the
     * old object. While a filter is active, orig is a different list, so the old object is found
     * there with indexOf and replaced too. getId and getIs_bookmark must hold integer text, or
     * parseInt throws before the refresh. Resetting pos to -1 makes repeated calls do nothing.
     */
    @Override
    public void updateExhibitorBookmark(ExhibitorInfo exhibitorInfos) {
        if (pos != -1) {
            ExhibitorInfo previous = exhibitorInfo.set(pos, exhibitorInfos);
            if (orig != null && orig != exhibitorInfo) {
                int origIndex = orig.indexOf(previous);
                if (origIndex != -1)
                    orig.set(origIndex, exhibitorInfos);
            }
            dataBaseHelper.updateExhibitorBookmark(Integer.parseInt(exhibitorInfos.getId()), Integer.parseInt(exhibitorInfos.getIs_bookmark()));
            notifyDataSetChanged();
            pos = -1;
        }
    }

    /**
     * Receives the list shown at tap time, so position indexes that list, not orig.
     */
    private void exhibitorBookmark(final ImageView ivBookmarkSpeaker, final int position, final List<ExhibitorInfo> exhibitorInfo) {

        class ExhibitorFavouriteAsync extends AsyncTask<Void, Void, String> {
            private String url = "";
            private ActivityIndicator activityIndicator;
            private Context mContext;

            public ExhibitorFavouriteAsync(Context context) {
                mContext = context;
                // Shows the indicator during construction, on the UI thread, before the request
                // runs.
                activityIndicator = new ActivityIndicator(mContext);
                activityIndicator.show();

                // Builds the request JSON from the logged-in user id, the exhibitor id, the event
                // id and entity type "2". A JSONException here is printed, and the request still
                // goes out with whatever was added.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                    jsonObject.put("bookmark_entity_id", exhibitorInfo.get(position).getId());
                    jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                    jsonObject.put("bookmark_entity_type", "2");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("in async, requestBody = " + jsonObject.toString());
                // The JSON is URI-encoded and appended to the bookmark URL; GeneralHelper.callWS
                // sends this URL on the worker thread.
                url = UtilityEventApp.URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR + GeneralHelper.uriEncoding(jsonObject.toString());

            }

            /**
             * main background thread
             */
            @Override
            protected String doInBackground(Void... arg0) {
                return GeneralHelper.callWS(url);
            }

            /**
             * it will execute after ended doInBackground()
             */
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null or empty reply changes nothing; the indicator is still dismissed below.
                if (result != null && !result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        UserExhibitorFavouriteInfo userExhibitorFavinfo = new UserExhibitorFavouriteInfo();
                        if (jsonObject.has("status"))
                            userExhibitorFavinfo.setStatus(jsonObject.getString("status"));
                        // Only "add" changes state: "1" marks the item as bookmarked, and any
                        // other value unmarks it. Without "add", nothing is updated.
                        if (jsonObject.has("add")) {
                            userExhibitorFavinfo.setAdd(jsonObject.getString("add"));
                            if (jsonObject.getString("add").equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, "Bookmark saved succesfully", Toast.LENGTH_SHORT).show();
                                exhibitorInfo.get(position).setIs_bookmark("1");
                                // The item, the database row and the icon change together, so they
                                // stay in step without a rebind.
                                dataBaseHelper.updateExhibitorBookmark(Integer.parseInt(exhibitorInfo.get(position).getId()), 1);
                                ivBookmarkSpeaker.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_active));
                            } else {
                                exhibitorInfo.get(position).setIs_bookmark("0");
                                dataBaseHelper.updateExhibitorBookmark(Integer.parseInt(exhibitorInfo.get(position).getId()), 0);
                                ivBookmarkSpeaker.setImageDrawable(activity.getResources().getDrawable(R.drawable.bookmark_normal));
                                Toast.makeText(mContext, "Bookmark removed succesfully", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every path, including JSON errors, so the indicator is closed.
                if (activityIndicator.isShowing())
                    activityIndicator.dismiss();
            }

        }
        // execute() runs the task on the default AsyncTask executor.
        new ExhibitorFavouriteAsync(activity).execute();
    }
}
