/*
 * Fills a RecyclerView with funding filter options. Each row shows a name and a toggle icon. A tap
 * on the icon flips the selection, records the option id in arrayList, and reports "ADD" or "NO"
 * through the listener. That listener is read from AttendeeFragment's static field once, when the
 * adapter is constructed.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldara.social.R;
import com.zenbetra.fragments.AttendeeFragment;
import com.zenbetra.social.been.AttendeeFilterBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter Class for Funding Filter for Attendee
 *
 */
public class CustomAdapterForAttendeeFilterFunding extends RecyclerView.Adapter<CustomAdapterForAttendeeFilterFunding.ViewHolderFilter> {

	private Activity activity;
    private List<AttendeeFilterBeen> filterBeenList;
    /**
     * If AttendeeFragment's static listener is still null at construction, this adapter never
     * sends callbacks, even if the field is set later.
     */
    private FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterface;
    /**
     * Holds the ids of the selected options for this adapter only. Each bind reads it to restore
     * the icon.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

	public CustomAdapterForAttendeeFilterFunding(Activity activity, List<AttendeeFilterBeen> filterBeenList) {
		this.activity = activity;
        this.filterBeenList=filterBeenList;
        filterFundingSelectionArrayInterface=AttendeeFragment.filterFundingSelectionArrayInterface;
	}

    @Override
    public ViewHolderFilter onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_attendee_filter, parent, false);
        return new ViewHolderFilter(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderFilter holder,final int position) {
        //getting the adapter item by position
        holder.tvFilterName.setText(filterBeenList.get(position).getName());
        // The icon comes from arrayList, not from the holder's current image, so a recycled holder
        // shows the right state for its new item.
        holder.ivFilterName.setImageDrawable(activity.getResources().getDrawable(arrayList.contains(filterBeenList.get(position).getId()) ? R.drawable.tick_1 : R.drawable.group_add_circle));

        // The listener is replaced on each bind and acts on the position the holder was bound to.
        holder.ivFilterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Selection is shown by the icon and kept in arrayList, from which a rebind
                    // restores it: group_add_circle means unselected, so a tap shows tick_1 and
                    // sends "ADD"; any other drawable reverts to group_add_circle and sends "NO".
                    if(holder.ivFilterName.getDrawable().getConstantState().equals(activity.getResources().getDrawable(R.drawable.group_add_circle).getConstantState())){
                        holder.ivFilterName.setImageDrawable(activity.getResources().getDrawable(R.drawable.tick_1));
                        // An id is added only when the icon showed unselected, so each selection
                        // adds one entry. remove(Object) then drops that first match.
                        arrayList.add(filterBeenList.get(position).getId());
                        if(filterFundingSelectionArrayInterface!=null){
                            filterFundingSelectionArrayInterface.filterSelection(filterBeenList.get(position).getId(),"ADD");
                        }
                    }else{
                        holder.ivFilterName.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                        arrayList.remove(filterBeenList.get(position).getId());
                        if(filterFundingSelectionArrayInterface!=null){
                            filterFundingSelectionArrayInterface.filterSelection(filterBeenList.get(position).getId(),"NO");
                        }
                    }
            }
        });

    }

    @Override
    public int getItemCount() {
        return filterBeenList.size();
    }

    public class ViewHolderFilter extends RecyclerView.ViewHolder {
        private TextView tvFilterName;
        private ImageView ivFilterName;

        public ViewHolderFilter(View view) {
            super(view);

            tvFilterName = (TextView) view.findViewById(R.id.tvFilterName);
            ivFilterName = (ImageView) view.findViewById(R.id.ivFilterName);


        }
    }
    /**
     * Reports each toggle as the option id together with "ADD" when it is selected or "NO" when it
     * is cleared.
     */
    public interface FilterFundingSelectionArrayInterface {
        void filterSelection(String filterId, String action);
    }
}
