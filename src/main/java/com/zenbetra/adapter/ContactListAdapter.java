/*
 * Adapts a list of contact records into rows grouped under a purpose header, with separate name,
 * phone, e-mail and address lines. getView inflates the row layout only for new views, caches its
 * widgets in a ViewHolder through the view tag, then on each bind shows or hides every line by
 * whether its field is empty. A header appears only where the purpose differs from the previous
 * record's, so records sharing a purpose must be adjacent in the list. Tapping the e-mail line
 * opens a send-mail chooser, and tapping the phone line starts a call.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Row order matters: purpose grouping compares each record only with the one just before it.
	 */
	private List<ContactListBeen> contactListbeen;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private Typeface typeFace;

	public ContactListAdapter(Activity mActivity,
			List<ContactListBeen> mContactListbeen) {
		this.activity = mActivity;
		this.contactListbeen = mContactListbeen;
		imageLoader = new ImageLoader(mActivity);
		generalHelper = new GeneralHelper(mActivity);
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	};

	@Override
	public int getCount() {
		return contactListbeen.size();
	}

	@Override
	public Object getItem(int position) {
		return contactListbeen.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not record identifiers.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder is only filled on inflation; on reuse it is replaced by the one tagged to
		// the recycled view.
		inflater = activity.getLayoutInflater();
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

			holder.tableContactName = (TableRow) convertView
					.findViewById(R.id.tableContactName);
			holder.tableContactNumber = (TableRow) convertView
					.findViewById(R.id.tableContactNumber);
			holder.tableContactEmail = (TableRow) convertView
					.findViewById(R.id.tableContactEmail);
			holder.tableContactAdd = (TableRow) convertView
					.findViewById(R.id.tableContactAdd);

			holder.viewContactName = convertView
					.findViewById(R.id.viewContactName);
			holder.viewContactNumber = convertView
					.findViewById(R.id.viewContactNumber);

			holder.viewContactEmail = convertView
					.findViewById(R.id.viewContactEmail);

			// Typefaces are applied only when a row is first inflated; recycled rows keep them.
			holder.tvContactName.setTypeface(typeFace);
			holder.tvContactPurpose.setTypeface(typeFace);
			holder.tvContactNumber.setTypeface(typeFace);
			holder.tvContactEmail.setTypeface(typeFace);
			holder.tvContactAdd.setTypeface(typeFace);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// The stored preference must be a colour string Color.parseColor accepts, or this throws
		// IllegalArgumentException.
		holder.tvContactPurpose
				.setTextColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));

		// The purpose header is shown only on the first row of each group
		if (contactListbeen.get(position).getPurpose()
				.equalsIgnoreCase(""))
			holder.tvContactPurpose.setVisibility(View.GONE);
		else {
			// Comparison is trimmed and case-insensitive: purposes "Sales", "sales ", "Support" at
			// positions 0 to 2 show headers at 0 and 2 only.
			if (position - 1 >= 0) {
				if (contactListbeen.get(position - 1)
						.getPurpose()
						.trim()
						.equalsIgnoreCase(
								contactListbeen.get(position).getPurpose()
										.trim())) {
					holder.tvContactPurpose.setVisibility(View.GONE);
				} else {
					holder.tvContactPurpose.setVisibility(View.VISIBLE);
					holder.tvContactPurpose.setText(contactListbeen
							.get(position).getPurpose());
				}
			} else {
				// The first row has no predecessor, so a non-empty purpose always shows there.
				holder.tvContactPurpose.setVisibility(View.VISIBLE);
				holder.tvContactPurpose.setText(contactListbeen.get(position)
						.getPurpose());
			}
		}

		// Every field getter must return non-null, as each check calls equalsIgnoreCase on the
		// value; only an exactly empty string hides a line.
		if (contactListbeen.get(position).getName()
				.equalsIgnoreCase("")) {
			holder.tableContactName.setVisibility(View.GONE);
			holder.viewContactName.setVisibility(View.GONE);
		} else {
			// Both branches set visibility because a recycled row may carry the previous record's
			// hidden state.
			holder.tableContactName.setVisibility(View.VISIBLE);
			holder.viewContactName.setVisibility(View.VISIBLE);
			holder.tvContactName.setText(contactListbeen.get(position)
					.getName());
		}

		if (contactListbeen.get(position).getPhone()
				.equalsIgnoreCase("")) {
			holder.tableContactNumber.setVisibility(View.GONE);
			holder.viewContactNumber.setVisibility(View.GONE);
		} else {
			holder.tableContactNumber.setVisibility(View.VISIBLE);
			holder.viewContactNumber.setVisibility(View.VISIBLE);
			holder.tvContactNumber.setText(contactListbeen.get(position)
					.getPhone());
		}

		if (contactListbeen.get(position).getEmail()
				.equalsIgnoreCase(""))
			holder.tableContactEmail.setVisibility(View.GONE);
		else {
			holder.tableContactEmail.setVisibility(View.VISIBLE);
			holder.tvContactEmail.setText(contactListbeen.get(position)
					.getEmail());
		}

		if (contactListbeen.get(position).getAddress()
				.equalsIgnoreCase("")) {
			holder.tableContactAdd.setVisibility(View.GONE);
			// The separator named viewContactEmail is toggled with the address here; the e-mail
			// line has no separator of its own.
			holder.viewContactEmail.setVisibility(View.GONE);
		} else {
			holder.tableContactAdd.setVisibility(View.VISIBLE);
			holder.viewContactEmail.setVisibility(View.VISIBLE);
			holder.tvContactAdd.setText(contactListbeen.get(position)
					.getAddress());
		}

		// Listeners are replaced on every bind so they capture this row's position; the address is
		// read from the list at tap time.
		holder.tableContactEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setData(Uri.parse("mailto:"));
				String[] mailTo = { contactListbeen.get(position).getEmail()
						.toString().trim() };
				emailIntent.putExtra(Intent.EXTRA_EMAIL, mailTo);
				// The chooser offers apps that handle message/rfc822, and the trimmed address
				// travels in EXTRA_EMAIL as a one-element array.
				emailIntent.setType("message/rfc822");
				activity.startActivity(Intent.createChooser(emailIntent,
						"Send Email"));
			}
		});

		holder.tableContactNumber.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// ACTION_CALL dials without a confirmation step and needs the CALL_PHONE
				// permission, otherwise startActivity throws SecurityException; trim removes only
				// leading and trailing spaces, so "98765 43210" keeps its inner space.
				Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ contactListbeen.get(position).getPhone().toString()
								.trim()));
				activity.startActivity(call);
			}
		});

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

		private TableRow tableContactName;
		private TableRow tableContactNumber;
		private TableRow tableContactEmail;
		private TableRow tableContactAdd;

	}

}
