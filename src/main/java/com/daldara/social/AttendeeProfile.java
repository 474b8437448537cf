/*
 * Reads the attendee from the intent and sends both supported sources through one show method,
 * which fills the title and the text views. The AttendeeInfo extra is checked first, and the
 * comment extra is used only when that one is missing. A comment writer carries just a name and a
 * photo, so its designation, organisation and about values arrive as empty strings and their views
 * are hidden. Null fields are turned into empty strings before anything else uses them.
 */
package com.daldara.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * One attendee's profile: photo, name, designation, organisation and about text. The attendee comes
 * in the extras: "attendee_activity_class_pref" (an AttendeeInfo, from the attendee lists, the
 * message boards and the likes list) or "attendee_discussion_comment_pref" (the writer of a
 * discussion comment).
 */
public class AttendeeProfile extends AppCompatActivity {

    private ImageView ivAttendeeProfile;
    private TextView tvAttendeeName, tvAttendeeDesig, tvAttendeeOrgan, tvAttendeeAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendee_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ivAttendeeProfile = (ImageView) findViewById(R.id.ivAttendeeProfile);
        tvAttendeeName = (TextView) findViewById(R.id.tvAttendeeName);
        tvAttendeeDesig = (TextView) findViewById(R.id.tvAttendeeDesig);
        tvAttendeeOrgan = (TextView) findViewById(R.id.tvAttendeeOrgan);
        tvAttendeeAbout = (TextView) findViewById(R.id.tvAttendeeAbout);

        // When neither extra is present, nothing is filled in and the layout's own defaults stay
        // on screen.
        AttendeeInfo attendeeInfo = getIntent().getParcelableExtra("attendee_activity_class_pref");
        if (attendeeInfo != null) {
            show(attendeeInfo.getFirstname(), attendeeInfo.getLastname(), attendeeInfo.getDesignation(),
                    attendeeInfo.getOrganization(), attendeeInfo.getAboutme(), attendeeInfo.getProfile_img());
        } else {
            DiscussionCommentInfo commentInfo = getIntent().getParcelableExtra("attendee_discussion_comment_pref");
            if (commentInfo != null) {
                show(commentInfo.getFirstname(), commentInfo.getLastname(), "", "", "", commentInfo.getProfile_img());
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen and returns true to mark the Up navigation as handled.
        finish();
        return true;
    }

    private void show(String firstname, String lastname, String designation, String organization, String aboutme, String profileImg) {
        // The trim removes the joining space when a part is missing. First name "Sam" with a null
        // last name gives "Sam " and then "Sam", and two nulls give an empty title.
        String name = (text(firstname) + " " + text(lastname)).trim();
        setTitle(name);
        tvAttendeeName.setText(name);
        showOrHide(tvAttendeeDesig, designation);
        showOrHide(tvAttendeeOrgan, organization);
        showOrHide(tvAttendeeAbout, aboutme);
        // The photo is requested only when a file name exists, and the URL is the download base
        // followed by that name. The default picture is passed as both the placeholder and the
        // error image. Without a name, the ImageView keeps whatever the layout set.
        if (!text(profileImg).isEmpty()) {
            Picasso.with(this).load(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + profileImg)
                    .error(R.drawable.default_profile_pic).placeholder(R.drawable.default_profile_pic).into(ivAttendeeProfile);
        }
    }

    /**
     * An empty or null value sets the view to GONE, so it takes no space and the remaining fields
     * close up.
     */
    private static void showOrHide(TextView view, String value) {
        view.setText(text(value));
        view.setVisibility(text(value).isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
