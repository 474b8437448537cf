/*
 * Builds the rows of a navigation drawer list from two parallel lists, one holding each entry's
 * title and one its icon resource, both read at the same index. Binding picks a row's look by
 * matching its title against a fixed set of names; for most names the row is always shown, always
 * hidden, or shown only when a stored boolean flag, a non-empty stored string or completed
 * registration allows it. Two static flags record whether the "Message Board" and "Misc" rows are
 * expanded; tapping those rows flips the flag and rebinds every row. Tapping any other row, or one
 * of the extra entries inside a row, hands a number to the owning FragmentDrawer through
 * onItemClicked. Highlight colours come from a stored event colour, with a colour resource as
 * fallback.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldara.social.NavDrawerItem;
import com.daldara.social.R;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import java.util.Collections;
import java.util.List;

/**
 * Titles come from data and icons from icon, so the two lists given to the constructor must keep
 * the same order, and delete removes from both to keep them matched.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    /**
     * Position of the row drawn in the event colour; other rows use navigation_unselect, except
     * the last row, which gets its own colour rule further down. Being static, the value is shared
     * by every instance of this adapter and outlives any one of them. It starts at 0, so the first
     * row is highlighted until something assigns another position; this class only reads it.
     */
    public static int selected_item = 0;
    /**
     * Expanded state of the "Message Board" row, which controls lnrMenu and ivArrow. A tap on that
     * row flips it, and onBindViewHolder reads it. Because it is static, the state persists when
     * the drawer's adapter is recreated in the same process.
     */
    public static boolean isNetworkOpen = false;
    /**
     * Counterpart of isNetworkOpen for the "Misc" row, controlling lnrMenu2 and ivArrow2. The two
     * flags are independent, so both rows can be expanded at once.
     */
    public static boolean isNetworkOpen2 = false;
    private LayoutInflater inflater;
    boolean isActive;
    /**
     * Titles, indexed by adapter position. The immutable empty defaults are overwritten by the
     * constructor, and delete calls remove on whatever lists were passed in, so those lists must
     * support removal.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    List<NavDrawerItem> icon = Collections.emptyList();
    private FragmentDrawer fragment;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private GeneralHelper generalHelper;

    /**
     * The inflater, both preference helpers and every colour lookup go through the fragment's
     * activity, so the fragment must be attached when the adapter is built and whenever rows are
     * bound. The lists are kept by reference, not copied, so changes made to them elsewhere show
     * only after a notify call.
     */
    public NavigationDrawerAdapter(FragmentDrawer fragment, List<NavDrawerItem> data, List<NavDrawerItem> icon) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
        this.data = data;
        this.icon = icon;
        generalHelper = new GeneralHelper(fragment.getActivity());
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(fragment.getActivity());
    }

    /**
     * Removes the entry at position from both lists so titles and icons stay paired, then asks
     * RecyclerView to animate only that row out. Rows after it shift down by one: deleting 2 from
     * five rows makes old row 3 the new row 2. List.remove throws IndexOutOfBoundsException for a
     * position outside 0..size-1.
     */
    public void delete(int position) {
        data.remove(position);
        icon.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the root's layout attributes in
        // nav_drawer_row resolve against the RecyclerView, while leaving the actual attaching to
        // RecyclerView.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A holder is reused for different positions and keeps whatever its last binding set. That
        // is why the title blocks below assign visibility to the views explicitly instead of
        // relying on the layout's defaults.
        try {
            // The colour is chosen first so that the last-row check near the end can override it.
            // Text colour and icon colour filter always get the same value here.
            if (position == selected_item) {
                // The stored "event_color" string should be in a form Color.parseColor accepts, for
                // example "#1E88E5". Otherwise navigation_unselect is used instead.
                holder.title.setTextColor(eventColor());
                holder.icon.setColorFilter(eventColor());
            } else {
                // Setting the unselected colour on both views also replaces the event-colour
                // filter a recycled holder may still carry from a selected binding.
                holder.title.setTextColor(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));
                holder.icon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));
            }

            // Both lists are read at the same position; both locals are final so the click
            // listener created further down can still refer to current.
            final NavDrawerItem current = data.get(position);
            final NavDrawerItem curent2 = icon.get(position);
            holder.title.setText(current.getTitle());
            holder.icon.setImageResource(curent2.getIcons());

            // Margins for a shown row are 25dp left, 16dp top and bottom, and none on the right,
            // converted with convertDipToPixels. At a density of 1.5 that gives 38 px on the left
            // and 24 px above and below. Fresh params objects are built on every bind.
            LinearLayout.LayoutParams paramsShow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsShow.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 16), 0, convertDipToPixels(fragment.getActivity(), 16));

            // Margins for a hidden or separator row keep the same 25dp left but use zero top and
            // bottom, so the bar carries no vertical spacing.
            LinearLayout.LayoutParams paramsHide = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsHide.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 0), 0, convertDipToPixels(fragment.getActivity(), 0));

            // The blocks from here on are separate if statements rather than an else-if chain, so
            // every title is compared against every name. Matching is exact apart from letter
            // case: "event details" matches, but "Event Detail" matches nothing. A title with no
            // block keeps the visibility left from the holder's previous binding. A new drawer
            // entry therefore needs its own block that sets title, icon, relNavBar with its
            // params, viewBottom and both menu containers.
            if (current.getTitle().equalsIgnoreCase("Event Details")) {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsShow);
                holder.viewBottom.setVisibility(View.GONE);
            }

            // This row is gated by a stored string rather than a boolean. Any non-empty value
            // under "quiz_show" shows the row with paramsShow; an empty value hides title, icon
            // and bar and switches to paramsHide. The menus, arrows and divider are cleared before
            // the check, so both outcomes start from the same state.
            if (current.getTitle().equalsIgnoreCase("Quiz")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                // The comparison ignores case, but since the other side is the empty string this
                // is simply a test for an empty stored value.
                if (!generalHelper.loadPreferences("quiz_show").equalsIgnoreCase("")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            // Separator entry: title, icon, arrows and menus are gone, while the bar stays visible
            // with zero vertical margin and shows only its viewBottom divider.
            if (current.getTitle().equalsIgnoreCase("Line")) {
                holder.viewBottom.setVisibility(View.VISIBLE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            // Shown only when the boolean "schedule" preference is true. The "Itinerary" block
            // reads the same key, so these two rows appear and disappear together.
            if (current.getTitle().equalsIgnoreCase("Schedule")) {
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                if (generalHelper.loadBoolPreferences("schedule")) {
                    holder.viewBottom.setVisibility(View.GONE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.viewBottom.setVisibility(View.GONE);
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            // Unconditional rows such as this one set each of their views explicitly and take
            // paramsShow, with no preference lookup.
            if (current.getTitle().equalsIgnoreCase("News Feed")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(paramsShow);
            }

            // Always hidden as a top-level row, whatever the preferences hold. The holder also has
            // a tvOfficialPhoto view, whose tap sends a fixed number to the fragment further down.
            if (current.getTitle().equalsIgnoreCase("Official Photos")) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("Venue Map")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(paramsShow);
            }

            if (current.getTitle().equalsIgnoreCase("HICC 3D Map")) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            // Follows the same non-empty-string rule as "Quiz", keyed on "total_score".
            if (current.getTitle().equalsIgnoreCase("Team Score")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                if (!generalHelper.loadPreferences("total_score").equalsIgnoreCase("")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            // Keyed on "document": a non-empty stored string shows the row. The "Case Study" block
            // below follows the same pattern with "case_study".
            if (current.getTitle().equalsIgnoreCase("Document")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                if (!generalHelper.loadPreferences("document").equalsIgnoreCase("")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            if (current.getTitle().equalsIgnoreCase("Case Study")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                if (!generalHelper.loadPreferences("case_study").equalsIgnoreCase("")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            // Reads the same "schedule" flag as the "Schedule" row, so the two rows are never
            // shown independently.
            if (current.getTitle().equalsIgnoreCase("Itinerary")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                if (generalHelper.loadBoolPreferences("schedule")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            // The boolean key is read exactly as spelled here, "commitee_member", so it must match
            // the spelling used wherever the flag is saved.
            if (current.getTitle().equalsIgnoreCase("Committee Members")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                if (generalHelper.loadBoolPreferences("commitee_member")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            if (current.getTitle().equalsIgnoreCase("Conversation")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(paramsShow);
            }

            // Visible only once usaerLoginPreferenceUtil reports registration as complete;
            // "Business Card" below uses the same check.
            if (current.getTitle().equalsIgnoreCase("Shuttle Schedule")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            if (current.getTitle().equalsIgnoreCase("My Meetings")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(paramsShow);
            }

            if (current.getTitle().equalsIgnoreCase("GalriDex Karmathon")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsShow);
            }

            // Always hidden as a row; tvVideoJuke is wired separately further down and sends its
            // own fixed number when tapped.
            if (current.getTitle().equalsIgnoreCase("Video Juke Box")) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            // Both branches clear the menus first. The "faq" flag then chooses between the full
            // shown state with paramsShow and the fully hidden state with paramsHide.
            if (current.getTitle().equalsIgnoreCase("FAQ")) {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                if (generalHelper.loadBoolPreferences("faq")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.ivArrow.setVisibility(View.GONE);
                    holder.ivArrow2.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.viewBottom.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.ivArrow.setVisibility(View.GONE);
                    holder.ivArrow2.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.viewBottom.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            // Expandable row: bar, title, icon and ivArrow are shown, and lnrMenu plus the arrow
            // image follow isNetworkOpen, with the up icon when open and the down icon when
            // closed. lnrMenu2 is forced hidden here because only the "Misc" row shows it.
            if (current.getTitle().equalsIgnoreCase("Message Board")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(paramsShow);
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                // The tap handler flips isNetworkOpen and rebinds, so this branch is reached again
                // with the new value and swaps both the menu and the arrow image.
                if (isNetworkOpen) {
                    holder.lnrMenu.setVisibility(View.VISIBLE);
                    holder.ivArrow.setImageResource(R.drawable.up_icon);
                } else {
                    holder.lnrMenu.setVisibility(View.GONE);
                    holder.ivArrow.setImageResource(R.drawable.down_icon);
                }

            } else {
                // This else runs for every row whose title is not "Message Board". No later block
                // sets ivArrow visible, so it ends hidden on every other row, including a recycled
                // holder that last showed the Message Board row.
                holder.ivArrow.setVisibility(View.GONE);
            }

            // Second expandable row, mirroring "Message Board" but using ivArrow2, lnrMenu2 and
            // isNetworkOpen2; lnrMenu is forced hidden here.
            if (current.getTitle().equalsIgnoreCase("Misc")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(paramsShow);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.VISIBLE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);

                // In this row, tvExhibitors shows when the "exhibitors" flag is true and
                // tvPartners when "sponsors" is true. These are the same keys read by the
                // top-level "Exhibitors" and "Partners" blocks.
                if (generalHelper.loadBoolPreferences("exhibitors")) {
                    holder.tvExhibitors.setVisibility(View.VISIBLE);
                } else {
                    holder.tvExhibitors.setVisibility(View.GONE);
                }

                if (generalHelper.loadBoolPreferences("sponsors")) {
                    holder.tvPartners.setVisibility(View.VISIBLE);
                } else {
                    holder.tvPartners.setVisibility(View.GONE);
                }

                // Expanded state shows lnrMenu2 with the up arrow; collapsed state hides it and
                // shows the down arrow.
                if (isNetworkOpen2) {
                    holder.lnrMenu2.setVisibility(View.VISIBLE);
                    holder.ivArrow2.setImageResource(R.drawable.up_icon);
                } else {
                    holder.lnrMenu2.setVisibility(View.GONE);
                    holder.ivArrow2.setImageResource(R.drawable.down_icon);
                }

            } else {
                // Runs for every row not titled "Misc", and no later block sets ivArrow2 visible,
                // so past this point that arrow remains only on the Misc row.
                holder.ivArrow2.setVisibility(View.GONE);
            }

            if (current.getTitle().equalsIgnoreCase("Assistant")) {
                holder.title.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            // Hidden rows like this one set title, icon, divider, bar and params; their arrows are
            // already cleared by the two else branches above.
            if (current.getTitle().equalsIgnoreCase("Who Should Attend")) {
                holder.title.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("Sponsorship Opportunities")) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("Speakers")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                if (generalHelper.loadBoolPreferences("speakers")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            if (current.getTitle().equalsIgnoreCase("Attendees")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(paramsShow);
            }

            if (current.getTitle().equalsIgnoreCase("Supporters")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                if (generalHelper.loadBoolPreferences("supporter")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            if (current.getTitle().equalsIgnoreCase("Polls")) {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("Tweetwall")) {
                holder.title.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("NearBy")) {
                holder.title.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("Discussion Forum")) {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("Advertisement")) {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            // The top-level row ends hidden whichever way the "exhibitors" flag reads. That flag
            // takes visible effect only on tvExhibitors in the "Misc" row.
            if (current.getTitle().equalsIgnoreCase("Exhibitors")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                if (generalHelper.loadBoolPreferences("exhibitors")) {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            if (current.getTitle().equalsIgnoreCase("Highlights")) {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            // Likewise hidden in both branches; "sponsors" matters only for tvPartners in the
            // "Misc" row.
            if (current.getTitle().equalsIgnoreCase("Partners")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                if (generalHelper.loadBoolPreferences("sponsors")) {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            if (current.getTitle().equalsIgnoreCase("Venue and City")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            // Gated by the "gallery" flag. This block leaves the arrows alone because the Message
            // Board and Misc else branches have already hidden them for this title.
            if (current.getTitle().equalsIgnoreCase("Gallery")) {
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                if (generalHelper.loadBoolPreferences("gallery")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                }
            }

            if (current.getTitle().equalsIgnoreCase("E-Papers")) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("Awards")) {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("Contact")) {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHide);
            }

            if (current.getTitle().equalsIgnoreCase("Help and Info")) {
                holder.title.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsShow);
            }

            if (current.getTitle().equalsIgnoreCase("Powered by Torritra")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsShow);
            }

            // Gated on completed registration like "Shuttle Schedule". The divider, menus and
            // arrows are cleared after the branch, and since those views are not touched inside
            // it, the order of the assignments does not matter.
            if (current.getTitle().equalsIgnoreCase("Business Card")) {
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(paramsShow);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHide);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                }
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
            }

            if (current.getTitle().equalsIgnoreCase("The Indian Edge")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.viewBottom.setVisibility(View.GONE);
                holder.lnrMenu.setVisibility(View.GONE);
                holder.lnrMenu2.setVisibility(View.GONE);
                holder.ivArrow.setVisibility(View.GONE);
                holder.ivArrow2.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsShow);
            }

            // Runs after the highlight choice at the top, so the last entry is drawn in the event
            // colour whether or not it is selected. With eight rows, position 7 gets eventColor
            // even when selected_item is 0.
            if (position == (data.size() - 1)) {
                holder.title.setTextColor(eventColor());
                holder.icon.setColorFilter(eventColor());
            }

            // "Message Board" and "Misc" expand/collapse their sub menus instead of opening a screen
            holder.relNavBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // current is the entry captured when this row was bound, so the title tested
                    // here is the one the row is showing.
                    if (current.getTitle().equalsIgnoreCase("Message Board")) {
                        if (isNetworkOpen) {
                            isNetworkOpen = false;
                        } else {
                            isNetworkOpen = true;
                        }
                        // A full rebind is used because the expanded state lives in a static field
                        // that only onBindViewHolder reads. Rebinding redraws the menu and swaps
                        // the arrow image.
                        notifyDataSetChanged();
                    } else if (current.getTitle().equalsIgnoreCase("Misc")) {
                        if (isNetworkOpen2) {
                            isNetworkOpen2 = false;
                        } else {
                            isNetworkOpen2 = true;
                        }
                        notifyDataSetChanged();
                    } else {
                        // Every other row reports its tap to the fragment with the position that
                        // was passed to onBindViewHolder, captured when this listener was created.
                        fragment.onItemClicked(view, position);
                    }
                }
            });


            // These entries pass fixed numbers instead of a position, so the value sent is the
            // same whichever row hosts the view. setOnClickListener replaces the listener from the
            // previous bind, and these listeners are attached on every row, including rows where
            // the view is hidden.
            holder.tvNearBy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.onItemClicked(view, 51);
                }
            });

            holder.tvAttendees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.onItemClicked(view, 52);
                }
            });

            // Only reachable when the "Misc" block made tvExhibitors visible, that is, when the
            // "exhibitors" flag is true.
            holder.tvExhibitors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.onItemClicked(view, 101);
                }
            });

            // Only reachable when the "Misc" block made tvPartners visible, that is, when the
            // "sponsors" flag is true.
            holder.tvPartners.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.onItemClicked(view, 102);
                }
            });

            holder.tvOfficialPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.onItemClicked(view, 103);
                }
            });

            holder.tvVideoJuke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.onItemClicked(view, 104);
                }
            });

            holder.tvAccreditedMediaList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.onItemClicked(view, 105);
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Scales dp by the display density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel. For example, 25dp at density 1.5 gives 37.5 + 0.5 = 38 px, and
     * 16dp at density 2.0 gives 32 + 0.5 = 32.5, cast to 32.
     */
    private int convertDipToPixels(Context context, float dips) {
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The stored string is read and parsed on every call with no caching, so a newly saved colour
     * takes effect on the next bind. Color.parseColor throws IllegalArgumentException for text it
     * does not recognise, and the RuntimeException catch covers that case.
     */
    private int eventColor() {
        try {
            return Color.parseColor(generalHelper.loadPreferences("event_color"));
        } catch (RuntimeException e) {
            return fragment.getActivity().getResources().getColor(R.color.navigation_unselect);
        }
    }

    /**
     * Counts the icon list. onBindViewHolder reads data at the same positions and compares against
     * data.size() for the last-row colour, so data must be at least this long.
     */
    @Override
    public int getItemCount() {
        return icon.size();
    }

    /**
     * Caches the child views of one inflated nav_drawer_row so binding does not search the view
     * tree each time. Because one holder serves whichever title it is bound to, it carries the
     * menu entry views used by every title.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon, ivArrow, ivArrow2;
        RelativeLayout relNavBar;
        LinearLayout lnrMenu, lnrMenu2;
        TextView tvNearBy, tvAttendees, txMyAppointments, txPolls, tvDiscussionForum, tvPartners;
        View viewBottom;
        TextView tvExhibitors, tvOfficialPhoto, tvVideoJuke, tvAccreditedMediaList;

        /**
         * Each findViewById runs once per created holder. The casts assume these ids have the view
         * types declared here in nav_drawer_row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.ivIconNav);
            ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            ivArrow2 = (ImageView) itemView.findViewById(R.id.ivArrow2);
            relNavBar = (RelativeLayout) itemView.findViewById(R.id.relNavBar);
            lnrMenu = (LinearLayout) itemView.findViewById(R.id.lnrMenu);
            lnrMenu2 = (LinearLayout) itemView.findViewById(R.id.lnrMenu2);
            tvNearBy = (TextView) itemView.findViewById(R.id.tvNearBy);
            tvAttendees = (TextView) itemView.findViewById(R.id.tvAttendees);
            txMyAppointments = (TextView) itemView.findViewById(R.id.txMyAppointments);
            txPolls = (TextView) itemView.findViewById(R.id.txPolls);
            tvDiscussionForum = (TextView) itemView.findViewById(R.id.tvDiscussionForum);
            viewBottom = itemView.findViewById(R.id.viewBottom);
            tvPartners = (TextView) itemView.findViewById(R.id.tvPartners);
            tvExhibitors = (TextView) itemView.findViewById(R.id.tvExhibitor);
            tvOfficialPhoto = (TextView) itemView.findViewById(R.id.tvOfficialPhotos);
            tvVideoJuke = (TextView) itemView.findViewById(R.id.tvVideoJuke);
            tvAccreditedMediaList = (TextView) itemView.findViewById(R.id.tvAccreditedMediaList);
        }
    }
}
