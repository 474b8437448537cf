/*
 * Adapts a list of committee member records into rows with a profile image, a bold name and an
 * optional description. getView inflates the row layout only for new views and caches its three
 * widgets in a ViewHolder kept in the view tag, then rebinds data on every call. Tapping a row
 * starts CommitteeDetail with that row's record passed as a Parcelable extra.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldara.social.CommitteeDetail;
import com.daldara.social.R;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.List;

public class CommiteeAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * The list backs both the row count and getItem; rows read from it by position at bind time.
	 */
	private List<CommiteeBeen> commiteeBeen;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private Typeface typeFace;

	public CommiteeAdapter(Activity mActivity,
			List<CommiteeBeen> mcommiteeBeen) {
		this.activity = mActivity;
		this.commiteeBeen = mcommiteeBeen;
		imageLoader = new ImageLoader(mActivity);
		generalHelper = new GeneralHelper(mActivity);
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	};

	@Override
	public int getCount() {
		return commiteeBeen.size();
	}

	@Override
	public Object getItem(int position) {
		return commiteeBeen.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not record identifiers.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = activity.getLayoutInflater();
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_chiefguest_list,
					null);
			holder.ivChiefProfile = (ImageView) convertView
					.findViewById(R.id.ivChiefGuestProfile);
			holder.tvChiefName = (TextView) convertView
					.findViewById(R.id.tvChiefGuestName);
			holder.tvChiefDesc = (TextView) convertView
					.findViewById(R.id.tvChiefGuestDes);

			// Typefaces are set only on inflation; recycled rows keep them.
			holder.tvChiefName.setTypeface(typeFace, Typeface.BOLD);
			holder.tvChiefDesc.setTypeface(typeFace);

			convertView.setTag(holder);

		} else
			holder = (ViewHolder) convertView.getTag();

		// The image address is the committee base URL with the record's image name appended
		// directly, e.g. base plus "a.png"; a new ProgressBar is created on each bind and handed
		// to the loader.
		imageLoader.DisplayImage(UtilityEventApp.URL_COMMITTEE_MEMBER
				+ commiteeBeen.get(position).getCommittee_member_profile_img(),
				holder.ivChiefProfile, false, new ProgressBar(activity), false,
				R.drawable.no_committee_icon);

		holder.tvChiefName.setText(commiteeBeen.get(position).getName());

		// The description must not be null, or this throws NullPointerException; only an exactly
		// empty string hides it, so whitespace is still shown.
		if (commiteeBeen.get(position).getDescription()
				.equalsIgnoreCase(""))
			holder.tvChiefDesc.setVisibility(View.GONE);
		else {
			// Visibility is reset explicitly because a recycled row may have been hidden for an
			// earlier record.
			holder.tvChiefDesc.setVisibility(View.VISIBLE);
			holder.tvChiefDesc.setText(commiteeBeen.get(position)
					.getDescription());
		}
		
		// The listener is replaced on every bind so it captures this row's position rather than
		// the recycled view's old one.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,CommitteeDetail.class);
				// The cast needs CommiteeBeen to implement Parcelable, or it throws
				// ClassCastException; the detail screen reads it under this key.
				intent.putExtra("commitee_activity_class_pref", (Parcelable) commiteeBeen.get(position));
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {

		private ImageView ivChiefProfile;
		private TextView tvChiefName;
		private TextView tvChiefDesc;
	}

}
