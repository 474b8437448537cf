/*
 * Feeds a ListView with discussion comments, one row per DiscussionCommentInfo in the list the
 * caller passed in. getView inflates a row or reuses a recycled one through its ViewHolder tag,
 * then fills four things: a relative time label from getTimeAgo, the author name, the comment text
 * and a profile image. Tapping a row opens AttendeeProfile with that row's comment object as a
 * Parcelable extra. The fields letterTile and drawable are not kept per row: each bind overwrites
 * them.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldara.social.AttendeeProfile;
import com.daldara.social.LetterTileProvider;
import com.daldara.social.R;
import com.daldara.social.TextDrawable;
import com.zenbetra.social.been.DiscussionCommentInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.List;

public class CustomAdapterDiscussionComment extends BaseAdapter {

	LayoutInflater inflater;
	private Activity activity;
	private GeneralHelper generalHelper;
	private Typeface typeface;
	private ImageLoader2 imageLoader2;
	private Bitmap letterTile;
	private ImageLoader imageLoader;
	/**
	 * The constructor stores the caller's list itself rather than a copy, so changes the caller
	 * makes appear once notifyDataSetChanged is called.
	 */
	private List<DiscussionCommentInfo> discussionCommentInfo;
	/**
	 * These constants are the time units that getTimeAgo compares against. DAY_MILLIS is
	 * 86,400,000, which still fits in an int.
	 */
	private static final int SECOND_MILLIS=1000;
	private static final int MINUTE_MILLIS=60*SECOND_MILLIS;
	private static final int HOUR_MILLIS=60*MINUTE_MILLIS;
	private static final int DAY_MILLIS=24*HOUR_MILLIS;

	private TextDrawable drawable;


	/**
	 * The helpers, both image loaders and the Roboto typeface are created once per adapter, so
	 * rows do not rebuild them on every bind.
	 */
	public CustomAdapterDiscussionComment(Activity mActivity,List<DiscussionCommentInfo> mDiscussionCommentInfo){
        activity=mActivity;
		discussionCommentInfo=mDiscussionCommentInfo;
		generalHelper=new GeneralHelper(activity);
		imageLoader2 = new ImageLoader2(activity);
		imageLoader = new ImageLoader(activity);
		typeface=generalHelper.fontTypeFace(UtilityEventApp.Roboto);

	}


	@Override
	public int getCount() {
		return discussionCommentInfo.size()	;
	}

	@Override
	public Object getItem(int position) {
		return discussionCommentInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		inflater=activity.getLayoutInflater();
		// A typeface set on a freshly inflated row stays with that view when it is recycled, so
		// fonts are applied only in this branch.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.layout_discussion_forum_comment, parent, false);

			holder.tvUserNameCommentDF=(TextView)convertView.findViewById(R.id.tvUserNameCommentDF);
			holder.tvCommentDF=(TextView)convertView.findViewById(R.id.tvUserCommentDF);
			holder.tvCommentTime=(TextView)convertView.findViewById(R.id.tvCommentTime);
			holder.ivProfileCommentDF=(ImageView)convertView.findViewById(R.id.ivProfileCommentDF);
			holder.relCommentList=(RelativeLayout)convertView.findViewById(R.id.relCommentList);


			holder.tvCommentDF.setTypeface(typeface);
			holder.tvCommentTime.setTypeface(typeface);
			holder.tvUserNameCommentDF.setTypeface(typeface,Typeface.BOLD);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty create time clears the label, but its visibility is left as it was. Any other
		// value must be numeric, because Long.parseLong throws NumberFormatException otherwise.
		if (!discussionCommentInfo.get(position).getCreate_time_mili().equalsIgnoreCase("")) {
			holder.tvCommentTime.setVisibility(View.VISIBLE);
			if (!discussionCommentInfo.get(position).getCreate_time_mili()
					.equalsIgnoreCase("")) {
				String timeMilli = discussionCommentInfo.get(position)
						.getCreate_time_mili();
				long longTime = Long.parseLong(timeMilli);
				// getTimeAgo returns null for future or non-positive times, and passing null to
				// setText leaves the label empty.
				String timeStart = getTimeAgo(longTime, activity, position);

				holder.tvCommentTime.setText(timeStart);
			}

		} else {
			holder.tvCommentTime.setText("");
		}

		// Both names give "First Last" and a first name alone gives "First"; with an empty first
		// name the label is cleared.
		if(!discussionCommentInfo.get(position).getFirstname().equalsIgnoreCase("")&&
				!discussionCommentInfo.get(position).getLastname().equalsIgnoreCase("")){
			holder.tvUserNameCommentDF.setText(discussionCommentInfo.get(position)
					.getFirstname()+" "+discussionCommentInfo.get(position)
					.getLastname());
		}else if(!discussionCommentInfo.get(position).getFirstname().equalsIgnoreCase("")&&
				discussionCommentInfo.get(position).getLastname().equalsIgnoreCase("")){
			holder.tvUserNameCommentDF.setText(discussionCommentInfo.get(position)
					.getFirstname());
		}else{
			holder.tvUserNameCommentDF.setText("");
		}

		// The comment text is set on both branches so that a recycled row never keeps the previous
		// row's comment.
		if(!discussionCommentInfo.get(position).getCommentDiscussion().equalsIgnoreCase("")){
			holder.tvCommentDF.setText(discussionCommentInfo.get(position).getCommentDiscussion());
		}else{
			holder.tvCommentDF.setText("");
		}


		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0,0,0,100);

		if(position==discussionCommentInfo.size()-1){
		}


		// When the row has a profile image name, it is appended to the profile download URL, and
		// default_profile_pic serves as the fallback image.
		if(!discussionCommentInfo.get(position).getProfile_img().equalsIgnoreCase("")){
			imageLoader.DisplayImage(
					UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + discussionCommentInfo.get(position).getProfile_img(), holder.ivProfileCommentDF, false,
					new ProgressBar(activity),
					false, R.drawable.default_profile_pic);
		}else{
			// Without a profile image, a letter tile is made from the first name, sized by the
			// letter_tile_size dimension. It is handed to DisplayImage2 as the image to show for
			// this row.
			if(discussionCommentInfo.get(position).getFirstname().equalsIgnoreCase("")){
				drawable = TextDrawable.builder()
						.beginConfig()
						.textColor(Color.BLACK)
						.useFont(Typeface.DEFAULT)
						.fontSize(30) /* size in px */
						.toUpperCase()
						.endConfig()
						.buildRound("", Color.GRAY);
				int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(discussionCommentInfo.get(position).getFirstname(), "key", tileSize, tileSize);
				imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + discussionCommentInfo.get(position).getProfile_img(), holder.ivProfileCommentDF, false,
						new ProgressBar(activity),
						false, letterTile);
			}else{
				// Taking substring(0, 1) cannot fail here, because this branch runs only when the
				// first name is non-empty.
				drawable = TextDrawable.builder()
						.beginConfig()
						.textColor(Color.BLACK)
						.useFont(Typeface.DEFAULT)
						.fontSize(30) /* size in px */
						.toUpperCase()
						.endConfig()
						.buildRound(discussionCommentInfo.get(position).getFirstname().substring(0, 1), Color.GRAY);
				int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
				LetterTileProvider tileProvider = new LetterTileProvider(activity);
				letterTile = tileProvider.getLetterTile(discussionCommentInfo.get(position).getFirstname(), "key", tileSize, tileSize);
				imageLoader2.DisplayImage2(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + discussionCommentInfo.get(position).getProfile_img(),holder.ivProfileCommentDF, false,
						new ProgressBar(activity),
						false, letterTile);
			}
		}

		// The listener is replaced on every bind, and it captures the final position. A tap
		// therefore opens the comment currently bound to this row. The cast needs
		// DiscussionCommentInfo to implement Parcelable, or it throws ClassCastException.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(activity, AttendeeProfile.class);
				intent.putExtra("attendee_discussion_comment_pref", (Parcelable) discussionCommentInfo.get(position));
				activity.startActivity(intent);
			}
		});





		return convertView;
	}

	/**
	 * Holds the row's views after a single findViewById pass, stored on the row as its tag.
	 */
	private class ViewHolder{
		private ImageView ivProfileCommentDF;
		private TextView tvUserNameCommentDF;
		private TextView tvCommentDF;
		private TextView tvCommentTime;
		private RelativeLayout relCommentList;

	}


	// Builds a relative "time ago" label; returns null for future or non-positive timestamps
	private String getTimeAgo(long time,Context ctx,int position) {
		// Values below 1,000,000,000,000 are read as seconds. For example, 1,500,000,000 becomes
		// 1,500,000,000,000 ms before it is compared with now.
		if (time < 1000000000000L) {
			// if timestamp given in seconds, convert to millis
			time *= SECOND_MILLIS;
		}

		long now = System.currentTimeMillis();
		if (time <= 0 || time > now) {
			return null;
		}

		final long diff = now - time;
		// Each bucket uses integer division. A diff of 45 minutes gives "45 minutes ago", 70
		// minutes gives "an hour ago", and 3 h 10 min gives "3 hours ago". The 2,592,030,000 ms
		// cutoff is 30 days plus 30 seconds. Past it, months are diff divided by 30 days, so 65
		// days gives "2 months ago" and a quotient of 1 gives "1 month ago".
		return diff < MINUTE_MILLIS ? "just now" :
				diff < 2 * MINUTE_MILLIS ? "a minute ago" :
						diff < 50 * MINUTE_MILLIS ? diff / MINUTE_MILLIS + " minutes ago" :
								diff < 90 * MINUTE_MILLIS ? "an hour ago" :
										diff < 24 * HOUR_MILLIS ? diff / HOUR_MILLIS + " hours ago" :
												diff < 48 * HOUR_MILLIS ? "yesterday" :
														diff < 2592030000L ? diff / DAY_MILLIS + " days ago" :
																diff / (30L * DAY_MILLIS) == 1 ? (diff / (30L * DAY_MILLIS)) + " month ago" : (diff / (30L * DAY_MILLIS)) + " months ago";
	}

}
