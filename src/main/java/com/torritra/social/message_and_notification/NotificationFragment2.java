/*
 * Requests the notification list for the configured event and the logged-in user when a connection
 * exists, and shows the result in a plain ListView. Without a connection it shows a connection
 * error and the no-connection layout, and sends no request. requestBody builds the request URL,
 * and NotificationListAsync hands the parsed list to notificationListInterface, which chooses
 * between the list and the no-data layout.
 */
package com.torritra.social.message_and_notification;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daldara.social.R;
import com.zenbetra.adapter.NotificationListAdapter;
import com.zenbetra.social.been.NotificationListInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.NotificationListAsync;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment2 extends Fragment {

    private Context context;
    private GeneralHelper generalHelper;

    private LinearLayout linearNoConnection, linLayNoDataFound;
    private ListView lvNotification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.notification_fragment_2, container, false);

        // init all variable and send list info request.
        context = getActivity();
        generalHelper = new GeneralHelper(context);

        lvNotification = (ListView) view.findViewById(R.id.lvNotification);
        linearNoConnection = (LinearLayout) view.findViewById(R.id.linearNoConnection);
        linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFound);

        if (InternetReachability.hasConnection(context)) {

            // send notification list request.
            new NotificationListAsync(context, requestBody(), notificationListInterface).execute();

        } else {

            InternetReachability.showConnectionErrorMessage(context);
            linearNoConnection.setVisibility(View.VISIBLE);

        }
        return view;
    }

    /**
     * Builds the event_id and user_id into JSON and appends it, passed through
     * GeneralHelper.uriEncoding, to the list URL. If building the JSON throws, the empty string is
     * encoded instead.
     */
    private String requestBody() {
        String requestJson = "";
        try {
            JSONObject json = new JSONObject();
            json.put("event_id", UtilityEventApp.EVENT_ID);
            json.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));

            requestJson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return UtilityEventApp.URL_NOTIFICATION_FESTIVAL_EVENT_LIST + GeneralHelper.uriEncoding(requestJson);
    }

    private NotificationListAsync.NotificationListInterface notificationListInterface = new NotificationListAsync.NotificationListInterface() {
        @Override
        public void notificationList(ArrayList<NotificationListInfo> arrayNotifcation) {

            // if fails to get list response.
            try {
                // The status of the first item stands for the whole response, and "fail" in any
                // letter case shows the no-data layout. A null or empty list, or a null status,
                // throws inside the try and is caught, which leaves both views as they were.
                if (arrayNotifcation.get(0).getStatus().equalsIgnoreCase("fail")) {

                    linLayNoDataFound.setVisibility(View.VISIBLE);
                    lvNotification.setVisibility(View.GONE);
                } else {

                    linLayNoDataFound.setVisibility(View.GONE);
                    lvNotification.setVisibility(View.VISIBLE);
                    lvNotification.setAdapter(new NotificationListAdapter(getActivity(), arrayNotifcation));
                }
            } catch (Exception e) {

            }
        }
    };

}
