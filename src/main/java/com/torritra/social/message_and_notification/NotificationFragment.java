/*
 * Shows event and festival notifications in a pull-to-refresh list, reading the local database
 * first and fetching from the network through GetNotificationEventFestivalListAsync only when the
 * database returns nothing. The first load and every pull-to-refresh report through one listener.
 * That listener sorts the items, builds a new adapter, switches between the list and the
 * empty-state layout, and tells the host activity to refresh its badge. A broadcast receiver and
 * an activity result with request code 65535 both re-read the database through displayBageCount.
 * resuiltInfoItemsArrayMain keeps the last loaded list, and onLoadFail uses it to decide whether
 * rows already on screen stay visible.
 */
package com.torritra.social.message_and_notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.daldara.social.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbetra.adapter.NotificationBaseAdapter;
import com.zenbetra.social.async.apibeen.OnLoadNotificationFestivalEventListioner;
import com.zenbetra.social.async.apibeen.OnMessageBageRefresh;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.quabelix.social.async.GetNotificationEventFestivalListAsync;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationFragment extends Fragment  {
    private Activity mActivity;
    private Context mContext;
    private PullToRefreshListView listViewEFNotification;
    private ProgressBar progressMessage;
    private NotificationBaseAdapter notificationBaseAdapter;
    private LinearLayout linLayNoDataFound;
    private DBHelperEventFestivalNotificationMessage dbHelperEventFestival;
    private ArrayList<ResuiltInfoItem> resuiltInfoItemsArrayMain = new ArrayList<>();
    private OnMessageBageRefresh onMessageBageRefreshListioner;

    /**
     * Registered in onCreateView and unregistered in onDestroy, so broadcasts only reach it while
     * the fragment is alive.
     */
    final private BroadcastReceiver mHandleNotificationStatusObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // reload the notification list from the local db
            displayBageCount();
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup baseview,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.notification_fragment, baseview, false);
        mContext = getActivity();
        mActivity=getActivity();
        // The hosting activity (NotificationActivityFragment) is the badge listener.
        onMessageBageRefreshListioner = (OnMessageBageRefresh) getActivity();
        dbHelperEventFestival = new DBHelperEventFestivalNotificationMessage(mContext);
        listViewEFNotification = (PullToRefreshListView) view
                .findViewById(R.id.listView);
        progressMessage = (ProgressBar) view
                .findViewById(R.id.progressMessage);
        // The cast of the host activity to OnMessageBageRefresh just above throws
        // ClassCastException if the host does not implement that interface.
        linLayNoDataFound = (LinearLayout) view
                .findViewById(R.id.linLayNoDataFound);
        // Register the receiver for notification status updates.
        mContext.registerReceiver(mHandleNotificationStatusObjectReceiver, new IntentFilter("com.torritra.social.NOTIFICATION_STATUS_INFO"));
        // pull to refresh listener
        listViewEFNotification
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        if (InternetReachability.hasConnection(getActivity())) {
                            new GetNotificationEventFestivalListAsync(mContext,
                                    onLoadNotificationFestivalEventListioner, true)
                                    .execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(getActivity());
                            // No async task is started on this path, so the refresh spinner has to
                            // be stopped here or it keeps spinning.
                            listViewEFNotification.onRefreshComplete();
                        }
                    }
                });
        // get data from local db first
        dbHelperEventFestival = new DBHelperEventFestivalNotificationMessage(mContext);
        resuiltInfoItemsArrayMain = dbHelperEventFestival.getEventFestivalListNotification();
        // Stored rows go through the same listener that the network path uses, so sorting and
        // visibility are handled in one place. A null or empty result starts a network fetch
        // instead.
        if (resuiltInfoItemsArrayMain != null && resuiltInfoItemsArrayMain.size() != 0) {
            progressMessage.setVisibility(View.GONE);
            onLoadNotificationFestivalEventListioner.OnLoadFestivalEvent(resuiltInfoItemsArrayMain, true);
        } else {
            progressMessage.setVisibility(View.GONE);
            AppUtill.showLog("No Value in Database");
            new GetNotificationEventFestivalListAsync(mContext,
                    onLoadNotificationFestivalEventListioner, false)
                    .execute();
        }
        return view;
    }

    /**
     * Field initializers run when the fragment is constructed, before onCreateView, so this
     * listener is already non-null when the database branch calls it directly.
     */
    private OnLoadNotificationFestivalEventListioner onLoadNotificationFestivalEventListioner = new OnLoadNotificationFestivalEventListioner() {
        @Override
        public void OnLoadFestivalEvent(
                ArrayList<ResuiltInfoItem> resuiltInfoItems, boolean isProgressShow) {
            // Both spinners are stopped on every success, whether the data came from the database
            // or the network.
            progressMessage.setVisibility(View.GONE);
            listViewEFNotification.onRefreshComplete();
            onMessageBageRefreshListioner.onNotificationRefreshStart();

            UsaerLoginPreferenceUtil loginPreferenceUtil = new UsaerLoginPreferenceUtil(
                    mContext);
            // The first-time badge flag is cleared on success and on failure alike.
            loginPreferenceUtil.setFirstTimeDisplayBageCount(false);

            if (resuiltInfoItems != null) {
                if (resuiltInfoItems.size() != 0) {
                    // An empty or null result does not replace the stored list, so a later failure
                    // still counts earlier rows as present. Sorting happens in place on the same
                    // list object, so the stored reference is sorted too.
                    resuiltInfoItemsArrayMain = resuiltInfoItems;
                    // sorting here
                    Collections.sort(resuiltInfoItems);
                    // A new adapter is built for each load instead of updating the old one.
                    notificationBaseAdapter = new NotificationBaseAdapter(
                            resuiltInfoItems, getActivity());
                    listViewEFNotification.setAdapter(notificationBaseAdapter);
                    listViewEFNotification.setVisibility(View.VISIBLE);
                    linLayNoDataFound.setVisibility(View.GONE);
                } else {
                    // An empty list and a null list both end up showing the no-data layout.
                    listViewEFNotification.setVisibility(View.GONE);
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                }
            } else {
                listViewEFNotification.setVisibility(View.GONE);
                linLayNoDataFound.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFail(boolean isProgressShow) {
            UsaerLoginPreferenceUtil loginPreferenceUtil = new UsaerLoginPreferenceUtil(
                    mContext);
            loginPreferenceUtil.setFirstTimeDisplayBageCount(false);
            // If rows were loaded earlier, a failed refresh only stops the spinner and leaves them
            // on screen. Only with nothing loaded does it hide the list and trigger a badge
            // refresh.
            if (resuiltInfoItemsArrayMain != null
                    && resuiltInfoItemsArrayMain.size() > 0) {
                listViewEFNotification.onRefreshComplete();
            } else {
                onMessageBageRefreshListioner.onNotificationRefreshStart();
                listViewEFNotification.onRefreshComplete();
                listViewEFNotification.setVisibility(View.GONE);
                linLayNoDataFound.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the receiver.
        mContext.unregisterReceiver(mHandleNotificationStatusObjectReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 65535 reloads the list and the badge; any other result is ignored.
        if (requestCode == 65535) {
            displayBageCount();
            onMessageBageRefreshListioner.onNotificationRefreshStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Despite its name, this reloads the whole list from the database. An empty or null result
     * leaves the current view untouched, so it never shows the no-data layout.
     */
    private void displayBageCount() {
        ArrayList<ResuiltInfoItem> resuiltInfoItems = dbHelperEventFestival.getEventFestivalListNotification();
        if (resuiltInfoItems != null && resuiltInfoItems.size() != 0) {
            resuiltInfoItemsArrayMain = resuiltInfoItems;
            // sorting here
            Collections.sort(resuiltInfoItemsArrayMain);
            notificationBaseAdapter = new NotificationBaseAdapter(
                    resuiltInfoItemsArrayMain, getActivity());
            listViewEFNotification.setAdapter(notificationBaseAdapter);
            notificationBaseAdapter.notifyDataSetChanged();
            linLayNoDataFound.setVisibility(View.GONE);
            listViewEFNotification.setVisibility(View.VISIBLE);
            progressMessage.setVisibility(View.GONE);
        }
    }
}
