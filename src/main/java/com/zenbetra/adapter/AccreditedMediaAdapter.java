/*
 * Adapts a list where each row is a header string followed by a run of name and e-mail pairs,
 * built on the fly inside one container. The row count comes from headerList, and nameList and
 * emailList are read at the same row position, then by entry index. getView inflates the shared
 * contact row layout once per recycled view, caches its widgets in a ViewHolder through the view
 * tag, and colours the header from the "event_color" preference. On each bind the name container
 * is emptied and refilled. Tapping an e-mail opens a send-mail chooser addressed to it.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AccreditedMediaAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * One entry per row; its size is the row count and each entry becomes that row's header text.
	 */
	private ArrayList<String> headerList;
	/**
	 * Outer index is the row position, inner index the entry within that row's run of names.
	 */
	private List<ArrayList<String>> nameList;
	/**
	 * Parallel to nameList: the e-mail at [position][i] is shown beneath the name at
	 * [position][i].
	 */
	private List<ArrayList<String>> emailList;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private Typeface typeFace;

	public AccreditedMediaAdapter(Activity mActivity,
			ArrayList<String> headerList, List<ArrayList<String>> nameList,
			List<ArrayList<String>> emailList) {
		this.activity = mActivity;
		this.headerList = headerList;
		this.nameList = nameList;
		this.emailList = emailList;
		imageLoader = new ImageLoader(mActivity);
		generalHelper = new GeneralHelper(mActivity);
		// The typeface is resolved once here and applied only when a row is first inflated, since
		// recycled rows keep it.
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	};

	@Override
	public int getCount() {
		return headerList.size();
	}

	@Override
	public Object getItem(int position) {
		return headerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable if the lists are reordered or changed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = activity.getLayoutInflater();
		// This holder is only filled when inflating; on reuse it is replaced by the one stored in
		// the recycled view's tag.
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_contact_single_row,
					null);

			holder.tvContactPurpose = (TextView) convertView
					.findViewById(R.id.tvContactPurpose);
			holder.tvContactName = (TextView) convertView
					.findViewById(R.id.tvContactName);
			holder.tvContactNumber = (TextView) convertView
					.findViewById(R.id.tvContactNumber);
			holder.tvContactEmail = (TextView) convertView
					.findViewById(R.id.tvContactEmail);
			holder.tvContactAdd = (TextView) convertView
					.findViewById(R.id.tvContactAdd);

			holder.tableContactName = (LinearLayout) convertView
					.findViewById(R.id.tableContactName);
			holder.tableContactNumber = (TableRow) convertView
					.findViewById(R.id.tableContactNumber);
			holder.tableContactEmail = (LinearLayout) convertView
					.findViewById(R.id.tableContactEmail);
			holder.tableContactAdd = (TableRow) convertView
					.findViewById(R.id.tableContactAdd);

			holder.viewContactName = convertView
					.findViewById(R.id.viewContactName);
			holder.viewContactNumber = convertView
					.findViewById(R.id.viewContactNumber);

			holder.viewContactEmail = convertView
					.findViewById(R.id.viewContactEmail);

			holder.tvContactName.setTypeface(typeFace);
			holder.tvContactPurpose.setTypeface(typeFace);
			holder.tvContactNumber.setTypeface(typeFace);
			holder.tvContactEmail.setTypeface(typeFace);
			holder.tvContactAdd.setTypeface(typeFace);

			// Storing the holder lets a recycled row skip every findViewById lookup.
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// The stored preference must be a colour string Color.parseColor accepts, such as
		// "#RRGGBB", or this throws IllegalArgumentException.
		holder.tvContactPurpose
				.setTextColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));

		holder.tvContactPurpose.setText(headerList.get(position));

			final LinearLayout.LayoutParams paramsWeight = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Full width and 1dp tall; the dp value is rounded to pixels by convertDipToPixels.
			final LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					convertDipToPixels(activity, 1));
			// Only an empty outer list hides the container, and then for every row; an empty inner
			// list leaves the container visible with no children.
			if (!nameList.isEmpty()) {
				holder.tableContactName.setVisibility(View.VISIBLE);
				// A recycled row still holds the previous row's children, so they must be cleared
				// before adding this row's entries.
				holder.tableContactName.removeAllViews();
				// One name, one e-mail and a 1dp separator per entry
				for (int i = 0; i < nameList.get(position).size(); i++) {
					TextView textName = new TextView(activity);
					final TextView textEmail = new TextView(activity);
					View view = new View(activity);
					view.setBackgroundColor(activity.getResources().getColor(
							R.color.view_border_ticket));
					textName.setText(nameList.get(position).get(i));
					holder.tableContactName.addView(textName, paramsWeight);
					// Each emailList row must have at least as many entries as its nameList row,
					// or get(i) throws IndexOutOfBoundsException.
					textEmail.setText(emailList.get(position).get(i));
					holder.tableContactName.addView(textEmail, paramsWeight);
					holder.tableContactName.addView(view, paramsView);
					// setTextSize(float) uses sp units, while setPadding takes raw pixels.
					textName.setTextSize(15);
					textEmail.setTextSize(15);
					textName.setPadding(15, 15, 15, 15);
					textEmail.setPadding(15, 15, 15, 15);

					// The listener reads the address from the view itself, so it is whatever text
					// this TextView shows when tapped.
					textEmail.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent emailIntent = new Intent(
									Intent.ACTION_SEND);
							emailIntent.setData(Uri.parse("mailto:"));
							String[] mailTo = { textEmail.getText().toString().trim() };
							emailIntent.putExtra(Intent.EXTRA_EMAIL, mailTo);
							// The chooser offers apps that handle message/rfc822; the trimmed
							// address travels in EXTRA_EMAIL as a one-element array.
							emailIntent.setType("message/rfc822");
							activity.startActivity(Intent.createChooser(
									emailIntent, "Send Email"));
						}
					});
				}

			} else
				holder.tableContactName.setVisibility(View.GONE);

		return convertView;
	}

	class ViewHolder {

		private TextView tvContactPurpose;
		private TextView tvContactName;
		private TextView tvContactNumber;
		private TextView tvContactEmail;
		private TextView tvContactAdd;

		private View viewContactName;
		private View viewContactNumber;
		private View viewContactEmail;

		private LinearLayout tableContactName;
		private TableRow tableContactNumber;
		private LinearLayout tableContactEmail;
		private TableRow tableContactAdd;

	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: density 2.625 with 1dp gives
	 * 3.125, so 3; density 1.5 gives 2.0, so 2.
	 */
	private int convertDipToPixels(Context c, float dips) {
		return (int) (c.getResources().getDisplayMetrics().density * dips + 0.5f);
	}

}
