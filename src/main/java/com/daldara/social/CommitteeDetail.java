/*
 * Shows one committee member taken from the intent. The member's name goes into both the toolbar
 * title and the name field, the photo is loaded from the committee image base URL, and the short
 * and long descriptions are set as they arrive.
 */
package com.daldara.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

/**
 * One committee member (extra "commitee_activity_class_pref", from CommiteeAdapter): photo, name,
 * description and long description.
 */
public class CommitteeDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_committee_detail);
        // The extra must be present, because the title, the photo and every text below are read
        // from this object.
        CommiteeBeen commiteeBeen = getIntent().getParcelableExtra("commitee_activity_class_pref");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(commiteeBeen.getName());

        // The URL is the committee base URL followed by the member's image file name.
        // no_committee_icon is passed to the loader as the drawable to use for this member.
        new ImageLoader(this).DisplayImage(UtilityEventApp.URL_COMMITTEE_MEMBER + commiteeBeen.getCommittee_member_profile_img(),
                (ImageView) findViewById(R.id.ivCommitteeProfile), false, new ProgressBar(this), false,
                R.drawable.no_committee_icon);
        ((TextView) findViewById(R.id.tvCommitteeName)).setText(commiteeBeen.getName());
        ((TextView) findViewById(R.id.tvCommitteeDescription)).setText(commiteeBeen.getDescription());
        ((TextView) findViewById(R.id.tvCommitteeLongDescription)).setText(commiteeBeen.getLong_description());
    }
}
