/*
 * Fills a four-field profile form from the server and posts the edited fields back. On creation,
 * EditUserInfoAsync requests the URL from getUserInfoRequest, and loadListener copies the returned
 * UserInfo into the fields through showUserInfo. Save sends the user id, event id and the trimmed
 * field texts as form pairs through EditUserInfoPostAsync. saveListener then refills the fields
 * from the server's answer and shows a toast. Each request first checks the connection and shows
 * the error message instead of running.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.quabelix.social.async.EditUserInfoAsync;
import com.quabelix.social.async.EditUserInfoPostAsync;
import com.zenbetra.social.been.LoginWithType;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The logged-in user's profile form (settings menu, Edit Profile): EditUserInfoAsync loads the
 * user's details into the fields, and Save posts them with EditUserInfoPostAsync.
 */
public class EditProfileFragment extends Fragment {

    private GeneralHelper generalHelper;
    /**
     * The load writes these fields and Save reads them, so Save posts whatever they hold, typed or
     * loaded.
     */
    private EditText etFirstName, etLastName, etDesignation, etAboutMe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        generalHelper = new GeneralHelper(getActivity());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        etFirstName = (EditText) view.findViewById(R.id.etFirstName);
        etLastName = (EditText) view.findViewById(R.id.etLastName);
        etDesignation = (EditText) view.findViewById(R.id.etDesignation);
        etAboutMe = (EditText) view.findViewById(R.id.etAboutMe);
        Button btnSaveProfile = (Button) view.findViewById(R.id.btnSaveProfile);

        // Offline, the form stays empty. Save still checks the connection again on each tap.
        if (InternetReachability.hasConnection(getActivity())) {
            // executeOnExecutor with the thread pool lets this task run alongside other AsyncTasks
            // instead of waiting in the default serial queue.
            new EditUserInfoAsync(getActivity(), getUserInfoRequest(), loadListener, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
        }

        btnSaveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetReachability.hasConnection(getActivity())) {
                    // The save sends form name-value pairs, not the URL-encoded JSON used by the
                    // load.
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                    nameValuePairs.add(new BasicNameValuePair("user_id", generalHelper.loadPreferences("logged_in_user_id")));
                    nameValuePairs.add(new BasicNameValuePair("event_id", UtilityEventApp.EVENT_ID));
                    // Field texts are trimmed, so a field holding only spaces is sent as an empty
                    // string.
                    nameValuePairs.add(new BasicNameValuePair("firstname", etFirstName.getText().toString().trim()));
                    nameValuePairs.add(new BasicNameValuePair("lastname", etLastName.getText().toString().trim()));
                    nameValuePairs.add(new BasicNameValuePair("designation", etDesignation.getText().toString().trim()));
                    nameValuePairs.add(new BasicNameValuePair("aboutme", etAboutMe.getText().toString().trim()));
                    new EditUserInfoPostAsync(getActivity(), UtilityEventApp.URL_FOR_EDIT_PROFILE_USER_INFO, nameValuePairs, saveListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
            }
        });
        return view;
    }

    /** The user-details URL for the logged-in user: {"user_id":..}, encoded. */
    private String getUserInfoRequest() {
        // Starts empty: if the put fails, an encoded empty body is appended to the URL.
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            requestBody = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The encoded JSON becomes part of the URL, as in the other GET-style requests.
        return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP + GeneralHelper.uriEncoding(requestBody);
    }

    private void showUserInfo(UserInfo userInfo) {
        etFirstName.setText(userInfo.getFirstname());
        etLastName.setText(userInfo.getLastname());
        etDesignation.setText(userInfo.getDesignation());
        etAboutMe.setText(userInfo.getAboutme());
    }

    /**
     * Does nothing for a null result or a detached fragment. The second callback argument is not
     * used.
     */
    private EditUserInfoAsync.IEditUserInfoListener loadListener = new EditUserInfoAsync.IEditUserInfoListener() {
        @Override
        public void onEditComplete(UserInfo result, LoginWithType loginWithTypeForPost) {
            if (result != null && getActivity() != null) {
                showUserInfo(result);
            }
        }
    };

    /**
     * Tells a stored profile from a refusal by the returned user_id, as the comment below
     * describes.
     */
    private EditUserInfoPostAsync.IEditUserInfoListener saveListener = new EditUserInfoPostAsync.IEditUserInfoListener() {
        @Override
        public void onEditComplete(UserInfo result, LoginWithType loginWithTypeForPost) {
            // Detached: no fields to refill and no context for a toast.
            if (getActivity() == null) {
                return;
            }
            // A saved profile comes back whole (with its user_id); a refusal carries only status and msg.
            if (result != null && result.getUser_id() != null && !result.getUser_id().isEmpty()) {
                // Refilling from the answer makes the form show the values as the server stored
                // them, not only as typed.
                showUserInfo(result);
                Toast.makeText(getActivity(), R.string.attendee_profile_saved, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.attendee_profile_not_saved, Toast.LENGTH_LONG).show();
            }
        }
    };
}
