/*
 * Feeds a ListView with the speakers of an agenda item. getView inflates
 * agenda_info_speaker_list_item the first time and caches its views in a ViewHolder tag. On every
 * bind it then sets the caller's typeface, the speaker's name and description, an optional title,
 * and a thumbnail loaded from the speaker thumbnail URL with a default picture as fallback.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.social.been.SpeakerInfo;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class CustomAdapterForAgendaInfoSpeaker extends BaseAdapter {
	
	private ArrayList<SpeakerInfo> mArrayListSpeakerInfo;
	private Typeface mTypeFace1;
	private LayoutInflater mInflater;
	private Context mContext;
	private ImageLoader imageLoader;


	public CustomAdapterForAgendaInfoSpeaker(Context context,
			Typeface typeface, ArrayList<SpeakerInfo> arrayListSpeakerInfo) {
		// This empty list is replaced a few lines later by the caller's list, so the adapter shows
		// and shares that list.
		mArrayListSpeakerInfo = new ArrayList<SpeakerInfo>();
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mTypeFace1 = typeface;
		imageLoader=new ImageLoader(mContext);
		mArrayListSpeakerInfo = arrayListSpeakerInfo;

	}
	@Override
	public int getCount() {
		return mArrayListSpeakerInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListSpeakerInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// On the reuse path this new holder is thrown away and replaced by the one stored in the
		// row's tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.agenda_info_speaker_list_item, parent, false);


			holder.txtSpeakerName = (TextView) convertView
					.findViewById(R.id.txtSpeakerName);
			holder.txtSpeakerTitle = (TextView) convertView
					.findViewById(R.id.txtSpeakerTitle);
			holder.txtDasignation = (TextView) convertView
					.findViewById(R.id.txtDasignation);


			holder.imageViewSpeakerProfile = (ImageView) convertView
					.findViewById(R.id.imageViewSpeakerProfile);


			holder.linearSpeakerAgenda=(LinearLayout)convertView.findViewById(R.id.linearSpeakerAgenda);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The typefaces are applied on every bind, whether the row is new or recycled.
		holder.txtSpeakerName.setTypeface(mTypeFace1);
		holder.txtDasignation.setTypeface(mTypeFace1);
		holder.txtSpeakerTitle.setTypeface(mTypeFace1);
		
		holder.txtSpeakerName.setText(mArrayListSpeakerInfo.get(position).getName());
        holder.txtDasignation.setText(mArrayListSpeakerInfo.get(position).getSpeaker_description());

         // The title is hidden with GONE so that it takes no space. Visibility is set on both
         // branches because a recycled row may arrive in either state.
         if(mArrayListSpeakerInfo.get(position).isSpeakerTitleAvailable()==true){
             holder.txtSpeakerTitle.setVisibility(View.VISIBLE);
             holder.txtSpeakerTitle.setText(mArrayListSpeakerInfo.get(position).getSpeaker_title());
         }else {
             holder.txtSpeakerTitle.setVisibility(View.GONE);
         }
		// Removing any background resource first stops a recycled row from keeping an earlier
		// background while the thumbnail loads.
		holder.imageViewSpeakerProfile.setBackgroundResource(0);
		imageLoader.DisplayImage(
				UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB
						+ mArrayListSpeakerInfo.get(position).getProfileImage(),
				holder.imageViewSpeakerProfile, false,
				new ProgressBar(mContext),
				false,R.drawable.default_profile_pic);

		
		return convertView;
	}

	/**
	 * Caches the row's views so that recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView txtSpeakerName;
		private TextView txtDasignation;
		private ImageView imageViewSpeakerProfile;
        private TextView txtSpeakerTitle;
		private LinearLayout linearSpeakerAgenda;


	}



}
