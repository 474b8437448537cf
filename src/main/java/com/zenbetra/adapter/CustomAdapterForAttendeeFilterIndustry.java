/*
 * Fills a RecyclerView with industry filter options. Each row has a name and a toggle icon.
 * Tapping the icon switches it between group_add_circle and tick_1, updates the local set of
 * selected ids in arrayList, and notifies the listener that AttendeeFragment's Industry static
 * field held when the adapter was built.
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

public class CustomAdapterForAttendeeFilterIndustry extends RecyclerView.Adapter<CustomAdapterForAttendeeFilterIndustry.ViewHolderFilter> {

	private Activity activity;
    private List<AttendeeFilterBeen> filterBeenList;
    private FilterFundingSelectionArrayInterface filterFundingSelectionArrayInterface;
    /**
     * Holds the ids of the selected industries. onBindViewHolder reads it so recycled rows show
     * the correct icon.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

	public CustomAdapterForAttendeeFilterIndustry(Activity activity, List<AttendeeFilterBeen> filterBeenList) {
		this.activity = activity;
        this.filterBeenList=filterBeenList;
        // This reads the Industry listener, not the funding one, even though the field keeps the
        // funding name. A null value at construction turns off all callbacks.
        filterFundingSelectionArrayInterface=AttendeeFragment.filterFundingSelectionArrayInterfaceIndustry;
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
        // The bound icon is tick_1 when this item's id is in arrayList and group_add_circle
        // otherwise.
        holder.ivFilterName.setImageDrawable(activity.getResources().getDrawable(arrayList.contains(filterBeenList.get(position).getId()) ? R.drawable.tick_1 : R.drawable.group_add_circle));

        holder.ivFilterName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Selection is detected by comparing the current drawable's constant state
                    // with group_add_circle. A match means unselected, so the tap selects and
                    // sends "ADD". Anything else deselects and sends "NO".
                    if(holder.ivFilterName.getDrawable().getConstantState().equals(activity.getResources().getDrawable(R.drawable.group_add_circle).getConstantState())){
                        holder.ivFilterName.setImageDrawable(activity.getResources().getDrawable(R.drawable.tick_1));
                        arrayList.add(filterBeenList.get(position).getId());
                        if(filterFundingSelectionArrayInterface!=null){
                            filterFundingSelectionArrayInterface.filterSelection(filterBeenList.get(position).getId(),"ADD");
                        }
                    }else{
                        holder.ivFilterName.setImageDrawable(activity.getResources().getDrawable(R.drawable.group_add_circle));
                        // remove(Object) takes out the first matching id. Ids are only added from
                        // the unselected state, so each selected id is stored once.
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
    public interface FilterFundingSelectionArrayInterface {
        /**
         * Receives an industry id together with "ADD" when it is selected or "NO" when it is
         * cleared.
         */
        void filterSelection(String industryID, String action);
    }
}
