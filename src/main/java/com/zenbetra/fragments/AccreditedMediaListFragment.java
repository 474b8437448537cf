/*
 * Shows a fixed directory of accredited media outlets, each with one or more contact names and
 * email addresses, in a ListView on the home screen. onCreateView inflates the layout.
 * onViewCreated then shows the host's action bar and tints it from a stored color preference, and
 * installs a back-key handler that sends the host to drawer position 0 and resets the drawer's
 * selection. It then builds three index-aligned lists from literals and hands them to
 * AccreditedMediaAdapter. The host activity must be a HomeActivity, because the code casts to it
 * in several places. onCreateOptionsMenu is called because setHasOptionsMenu(true) is set, and it
 * empties the menu so this screen shows no option items.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldara.social.ActivityIndicator;
import com.daldara.social.HomeActivity;
import com.daldara.social.R;
import com.zenbetra.adapter.AccreditedMediaAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The directory is rebuilt from literals on every onViewCreated call, so a recreated view gets
 * freshly built lists. The fragment reaches outside state only through three things: the host's
 * action bar, the drawer's static selection index, and the options menu.
 */
public class AccreditedMediaListFragment extends Fragment {

    private ListView lvContacts;
    /**
     * Created in onViewCreated from the host activity and read there for the "event_color"
     * preference. It stays null until onViewCreated has run, so nothing may use it earlier in the
     * lifecycle.
     */
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;

    private View linearNotDataContact;

    /**
     * Found by id in the inflated layout during onViewCreated. The cast requires the element with
     * that id in fragment_contact_layout to be a LinearLayout; any other view type fails with a
     * ClassCastException when the screen opens.
     */
    private LinearLayout linearMainMediaList;
    private View viewNoConnection;
    private ArrayList<ContactListBeen> contactListBeens;
    private DataBaseHelper dataBaseHelper;
    /**
     * Sized in onViewCreated to one slot per outlet, the length of listTVName, so its length
     * follows the number of outlet blocks in that method.
     */
    private TextView[] tvHeader;
    private TextView[] tvName;
    private TextView[] tvEmail;
    /**
     * Sized like tvHeader, with one slot per outlet, so both arrays share the outlet index used by
     * the three lists passed to the adapter.
     */
    private View[] viewBottom;
    /**
     * Converts density-independent pixels to physical pixels by multiplying by the screen density.
     * It adds 0.5 before the int cast so that positive results round to the nearest pixel instead
     * of being cut down. For example, 0.5 dp at density 2.0 gives 1.0 + 0.5 = 1.5, which becomes
     * 1. At density 3.0 it gives 1.5 + 0.5 = 2.0, which becomes 2. At density 1.5 it gives 0.75 +
     * 0.5 = 1.25, which becomes 1.
     */
    private int convertDipToPixels(Context context, float dp) {
        // Density is the display's scale factor relative to the baseline density, where it is 1.0.
        // Reading it from the passed context's resources makes the result follow the device the
        // fragment runs on.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inflates fragment_contact_layout with attachToRoot set to false. The fragment manager adds
     * the returned view to the container itself, and attaching here as well would give the view a
     * parent before the manager tries to add it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The value returned by the base implementation is not used. The freshly inflated layout
        // below is what the fragment shows.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_contact_layout, container, false);
    }

    /**
     * Runs after onCreateView has returned the inflated layout, so every findViewById on view
     * below searches that layout. All setup is done here, which means each recreation of the view
     * repeats it, including rebuilding the directory lists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call, the framework never calls onCreateOptionsMenu for this fragment, and
        // the menu-clearing step at the end of the class would not run.
        setHasOptionsMenu(true);
        // Built on the host activity before the action bar is tinted, because the next lines read
        // the "event_color" preference through it. Color.parseColor accepts forms such as
        // "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for a string it cannot
        // parse, so the stored preference must hold a valid color.
        generalHelper = new GeneralHelper(getActivity());
        activityIndicator = new ActivityIndicator(getContext());
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // Stored in a field for later use. The cast fails at runtime if the layout's element with
        // this id is not a LinearLayout.
        linearMainMediaList = (LinearLayout) view.findViewById(R.id.linearMainMediaList);
        // Key events are delivered to the focused view, so the root view must be able to take
        // focus in touch mode for its key listener to see the back key. If this line or the
        // requestFocus call is removed, back presses go straight to the activity's default
        // handling instead of the handler below.
        view.setFocusableInTouchMode(true);
        // The listener is attached to the root, so it only sees keys while the root itself holds
        // focus. If a focusable child such as the list takes focus later, back presses skip this
        // handler.
        view.requestFocus();
        // The anonymous listener calls getActivity() each time it runs, so it always acts on the
        // activity the fragment is attached to at the moment of the key event.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // One back press delivers both an ACTION_DOWN and an ACTION_UP event. Acting only
                // on ACTION_UP runs the body once per press. The DOWN event falls to the else
                // branch and is not consumed. The matching UP event is consumed, so the activity's
                // own back handling, which Activity runs on key up, does not run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // selected_item is a static field shared with the drawer's adapter. Setting it
                    // to 0 marks the first drawer row as selected, matching the position 0 just
                    // passed to onDrawerItemSelected.
                    NavigationDrawerAdapter.selected_item = 0;
                    // The drawer list may not have an adapter yet, and calling
                    // notifyDataSetChanged on a null adapter would throw. When an adapter is
                    // present, the notification makes the list rebind its rows so they read the
                    // new selected_item.
                    if (FragmentDrawer.recyclerView.getAdapter() != null)
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    // Returning true consumes the ACTION_UP event, so no other handler acts on
                    // this back press.
                    return true;


                } else {
                    // Every other key, and the ACTION_DOWN half of a back press, returns false so
                    // normal key dispatch continues.
                    return false;
                }
            }
        });

        // Three parallel structures describe the outlets. listTVName holds one outlet name per
        // index, arrListPrivateName holds that outlet's contact names at the same index, and
        // arrListPrivateEmail holds the matching email addresses. All three must grow by
        // exactly one entry per block. Inside an entry the n-th name pairs with the n-th address,
        // so names and addresses must be added together and in the same order.
        ArrayList<String> listTVName = new ArrayList<>();
        // This list and the one below are the working lists for the outlet currently being filled.
        // Each block adds to them, stores them in the outer lists, and then points them at new
        // empty lists before the next block writes.
        ArrayList<String> listMemberEmail = new ArrayList<>();
        ArrayList<String> listMemberName = new ArrayList<>();

        // Outer lists holding one inner list per outlet. arrListPrivateName.get(i) holds the
        // contact names of the outlet at listTVName.get(i), and arrListPrivateEmail.get(i) holds
        // the matching addresses.
        List<ArrayList<String>> arrListPrivateName = new ArrayList<>();
        List<ArrayList<String>> arrListPrivateEmail = new ArrayList<>();
        // The first block needs no reset beforehand, because both working lists were created empty
        // just above. Outlet 0 ends with one name and one address.
        listTVName.add("10tv");
        listMemberName.add("Media Contact 1");
        listMemberEmail.add("media.contact1@press.example");
        // add stores a reference to the working list, not a copy. The working variable must
        // therefore be pointed at a new list, as on the next line, before further names are added.
        // Otherwise the next outlet's names would also appear under this outlet.
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        // The email list is stored here but only replaced at the top of the next block. Together,
        // the two resets make sure each outlet owns its own pair of inner lists.
        arrListPrivateEmail.add(listMemberEmail);

        // Each block after the first starts by replacing the email working list. The name list was
        // already replaced at the end of the previous block, so both working lists are empty when
        // the new outlet's literals go in.
        listMemberEmail = new ArrayList<>();
        // Outlet 1 shows how the pairing works. Its names are "Media Contact 2" and "Media Contact
        // 3", and its addresses are contact2 and contact3 in the same order. So
        // arrListPrivateName.get(1).get(1) is "Media Contact 3" and
        // arrListPrivateEmail.get(1).get(1) is its address.
        listTVName.add("ABN ANDHRA JYOTHY");
        listMemberName.add("Media Contact 2");
        listMemberName.add("Media Contact 3");
        listMemberEmail.add("media.contact2@press.example");
        listMemberEmail.add("media.contact3@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("ABS-CBN Corporation");
        listMemberName.add("Media Contact 4");
        listMemberEmail.add("media.contact4@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // An outlet with several contacts adds all names first and then all addresses. Only the
        // relative order inside each group matters. Here names 5 to 8 line up with addresses 5 to
        // 8 at inner indexes 0 to 3.
        listTVName.add("Agence France Presse");
        listMemberName.add("Media Contact 5");
        listMemberName.add("Media Contact 6");
        listMemberName.add("Media Contact 7");
        listMemberName.add("Media Contact 8");
        listMemberEmail.add("media.contact5@press.example");
        listMemberEmail.add("media.contact6@press.example");
        listMemberEmail.add("media.contact7@press.example");
        listMemberEmail.add("media.contact8@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("ANDHRA JYOTHY");
        listMemberName.add("Media Contact 9");
        listMemberEmail.add("media.contact9@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Andhra prabha telugu daily");
        listMemberName.add("Media Contact 10");
        // This block stores the name list before adding the address, which is a different order
        // from the other blocks. It still works because only listMemberName is replaced in
        // between. listMemberEmail still refers to the list created at the top of this block when
        // the address is added, and that list is stored right after.
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        listMemberEmail.add("media.contact10@press.example");
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("ANDHRABHOOMI");
        listMemberName.add("Media Contact 11");
        listMemberEmail.add("media.contact11@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // Each outlet gets its index from its position among the listTVName.add calls. With
        // zero-based counting this outlet is index 7, and the next one, with five contacts, is
        // index 8.
        listTVName.add("Asian News International");
        listMemberName.add("Media Contact 12");
        listMemberName.add("Media Contact 13");
        listMemberName.add("Media Contact 14");
        listMemberEmail.add("media.contact12@press.example");
        listMemberEmail.add("media.contact13@press.example");
        listMemberEmail.add("media.contact14@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // At index 8, arrListPrivateName.get(8).size() and arrListPrivateEmail.get(8).size() are
        // both 5. Equal sizes are what keep each name matched to its address.
        listTVName.add("Associated Press");
        listMemberName.add("Media Contact 15");
        listMemberName.add("Media Contact 16");
        listMemberName.add("Media Contact 17");
        listMemberName.add("Media Contact 18");
        listMemberName.add("Media Contact 19");
        listMemberEmail.add("media.contact15@press.example");
        listMemberEmail.add("media.contact16@press.example");
        listMemberEmail.add("media.contact17@press.example");
        listMemberEmail.add("media.contact18@press.example");
        listMemberEmail.add("media.contact19@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Azam Media Limited");
        listMemberName.add("Media Contact 20");
        listMemberEmail.add("media.contact20@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // With six names and six addresses, this is the largest single outlet in the directory.
        // Every other block adds between one and five contacts.
        listTVName.add("BBC and BBC World News");
        listMemberName.add("Media Contact 21");
        listMemberName.add("Media Contact 22");
        listMemberName.add("Media Contact 23");
        listMemberName.add("Media Contact 24");
        listMemberName.add("Media Contact 25");
        listMemberName.add("Media Contact 26");
        listMemberEmail.add("media.contact21@press.example");
        listMemberEmail.add("media.contact22@press.example");
        listMemberEmail.add("media.contact23@press.example");
        listMemberEmail.add("media.contact24@press.example");
        listMemberEmail.add("media.contact25@press.example");
        listMemberEmail.add("media.contact26@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Bloomberg News and Bloomberg Quint");
        listMemberName.add("Media Contact 27");
        listMemberName.add("Media Contact 28");
        listMemberName.add("Media Contact 29");
        listMemberEmail.add("media.contact27@press.example");
        listMemberEmail.add("media.contact28@press.example");
        listMemberEmail.add("media.contact29@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // Adding a new outlet means copying this pattern exactly: one add to listTVName, the names
        // and addresses in matching order, the two stores, and the two resets. Leaving out one
        // store would shift every later outlet's contacts onto the wrong name.
        listTVName.add("BorderNow");
        listMemberName.add("Media Contact 30");
        listMemberEmail.add("media.contact30@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Business Day");
        listMemberName.add("Media Contact 31");
        listMemberEmail.add("media.contact31@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Cambonomist.com");
        listMemberName.add("Media Contact 32");
        listMemberEmail.add("media.contact32@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("CBS News");
        listMemberName.add("Media Contact 33");
        listMemberEmail.add("media.contact33@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Channel i");
        listMemberName.add("Media Contact 34");
        listMemberEmail.add("media.contact34@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // The same outlet name can appear more than once. Each listTVName.add creates its own
        // index with its own pair of inner lists, and nothing here merges or removes entries with
        // equal names.
        listTVName.add("Channel i");
        listMemberName.add("Media Contact 35");
        listMemberName.add("Media Contact 36");
        listMemberEmail.add("media.contact35@press.example");
        listMemberEmail.add("media.contact36@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("CNBC TV18");
        listMemberName.add("Media Contact 37");
        listMemberName.add("Media Contact 38");
        listMemberName.add("Media Contact 39");
        listMemberName.add("Media Contact 40");
        listMemberEmail.add("media.contact37@press.example");
        listMemberEmail.add("media.contact38@press.example");
        listMemberEmail.add("media.contact39@press.example");
        listMemberEmail.add("media.contact40@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("CNN");
        listMemberName.add("Media Contact 41");
        listMemberName.add("Media Contact 42");
        listMemberName.add("Media Contact 43");
        listMemberName.add("Media Contact 44");
        listMemberName.add("Media Contact 45");
        listMemberEmail.add("media.contact41@press.example");
        listMemberEmail.add("media.contact42@press.example");
        listMemberEmail.add("media.contact43@press.example");
        listMemberEmail.add("media.contact44@press.example");
        listMemberEmail.add("media.contact45@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("CNN NEWS18");
        listMemberName.add("Media Contact 46");
        listMemberName.add("Media Contact 47");
        listMemberName.add("Media Contact 48");
        listMemberName.add("Media Contact 49");
        listMemberName.add("Media Contact 50");
        listMemberEmail.add("media.contact46@press.example");
        listMemberEmail.add("media.contact47@press.example");
        listMemberEmail.add("media.contact48@press.example");
        listMemberEmail.add("media.contact49@press.example");
        listMemberEmail.add("media.contact50@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Cogencis Newswire");
        listMemberName.add("Media Contact 51");
        listMemberEmail.add("media.contact51@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // Outlet names are stored exactly as written, including letter case. Names that differ
        // only in case are separate entries.
        listTVName.add("Daily Hindi Milap");
        listMemberName.add("Media Contact 52");
        listMemberEmail.add("media.contact52@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("DAILY HINDI MILAP");
        listMemberName.add("Media Contact 53");
        listMemberEmail.add("media.contact53@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Daily Nation");
        listMemberName.add("Media Contact 54");
        listMemberEmail.add("media.contact54@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("DailyMail.com");
        listMemberName.add("Media Contact 55");
        listMemberEmail.add("media.contact55@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        // No sort is applied anywhere, so the order of these blocks is the order the adapter
        // receives. To place an outlet at a given position, insert its block at that point in the
        // sequence.
        listTVName.add("Deccan Chronicle");
        listMemberName.add("Media Contact 56");
        listMemberName.add("Media Contact 57");
        listMemberName.add("Media Contact 58");
        listMemberEmail.add("media.contact56@press.example");
        listMemberEmail.add("media.contact57@press.example");
        listMemberEmail.add("media.contact58@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Devex");
        listMemberName.add("Media Contact 59");
        listMemberEmail.add("media.contact59@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Digitalist Tech Media");
        listMemberName.add("Media Contact 60");
        listMemberEmail.add("media.contact60@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Economic Times");
        listMemberName.add("Media Contact 61");
        listMemberEmail.add("media.contact61@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Egyptian Streets");
        listMemberName.add("Media Contact 62");
        listMemberEmail.add("media.contact62@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("El Cronista Comercial");
        listMemberName.add("Media Contact 63");
        listMemberEmail.add("media.contact63@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("El Toque");
        listMemberName.add("Media Contact 64");
        listMemberEmail.add("media.contact64@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // Names and addresses are added in two separate runs. If a name were added without an
        // address at the same position, the two inner lists for this outlet would differ in length
        // and every later contact in it would pair with the wrong address.
        listTVName.add("Entrepreneur India");
        listMemberName.add("Media Contact 65");
        listMemberName.add("Media Contact 66");
        listMemberName.add("Media Contact 67");
        listMemberEmail.add("media.contact65@press.example");
        listMemberEmail.add("media.contact66@press.example");
        listMemberEmail.add("media.contact67@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("ET NOW");
        listMemberName.add("Media Contact 68");
        listMemberName.add("Media Contact 69");
        listMemberName.add("Media Contact 70");
        listMemberName.add("Media Contact 71");
        listMemberEmail.add("media.contact68@press.example");
        listMemberEmail.add("media.contact69@press.example");
        listMemberEmail.add("media.contact70@press.example");
        listMemberEmail.add("media.contact71@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("ETV");
        listMemberName.add("Media Contact 72");
        listMemberName.add("Media Contact 73");
        listMemberName.add("Media Contact 74");
        listMemberName.add("Media Contact 75");
        listMemberEmail.add("media.contact72@press.example");
        listMemberEmail.add("media.contact73@press.example");
        listMemberEmail.add("media.contact74@press.example");
        listMemberEmail.add("media.contact75@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Frontline Magazine");
        listMemberName.add("Media Contact 76");
        listMemberEmail.add("media.contact76@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // The two-contact case follows the same pattern: inner index 0 pairs the first name with
        // the first address, and inner index 1 pairs the second with the second.
        listTVName.add("GujaratHeadline");
        listMemberName.add("Media Contact 77");
        listMemberName.add("Media Contact 78");
        listMemberEmail.add("media.contact77@press.example");
        listMemberEmail.add("media.contact78@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Hindustan Times");
        listMemberName.add("Media Contact 79");
        listMemberEmail.add("media.contact79@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Hospodarske Noviny");
        listMemberName.add("Media Contact 80");
        listMemberEmail.add("media.contact80@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // Contact lists are copied into each block as literals. When two blocks carry the same
        // contact, the data is simply written twice, and each block still stores its own new
        // lists.
        listTVName.add("i news");
        listMemberName.add("Media Contact 81");
        listMemberEmail.add("media.contact81@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("i news");
        listMemberName.add("Media Contact 81");
        listMemberEmail.add("media.contact81@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Inc. Magazine");
        listMemberName.add("Media Contact 82");
        listMemberEmail.add("media.contact82@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("INDIA TODAY TV");
        listMemberName.add("Media Contact 83");
        listMemberName.add("Media Contact 84");
        listMemberName.add("Media Contact 85");
        listMemberEmail.add("media.contact83@press.example");
        listMemberEmail.add("media.contact84@press.example");
        listMemberEmail.add("media.contact85@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("INDIA WRITES NETWORK");
        listMemberName.add("Media Contact 86");
        listMemberName.add("Media Contact 87");
        listMemberEmail.add("media.contact86@press.example");
        listMemberEmail.add("media.contact87@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Indo-Asian News Service (IANS)");
        listMemberName.add("Media Contact 88");
        listMemberEmail.add("media.contact88@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Insider.gr");
        listMemberName.add("Media Contact 89");
        listMemberEmail.add("media.contact89@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("JAGATI PUBLICATIONS LIMITED");
        listMemberName.add("Media Contact 90");
        listMemberEmail.add("media.contact90@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Journal de Com\u00e8rcio");
        listMemberName.add("Media Contact 91");
        listMemberEmail.add("media.contact91@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        // Outlet names are free text and may contain spaces, digits, slashes and dots. They are
        // passed to the adapter unchanged.
        listTVName.add("KZSU Stanford 90.1 fm / Solmaxion Press");
        listMemberName.add("Media Contact 92");
        listMemberEmail.add("media.contact92@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Los Angeles Times");
        listMemberName.add("Media Contact 93");
        listMemberEmail.add("media.contact93@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Los Angeles Times");
        listMemberName.add("Media Contact 93");
        listMemberEmail.add("media.contact93@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Mahaa news");
        listMemberName.add("Media Contact 94");
        listMemberEmail.add("media.contact94@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("MANA TELANGANA");
        listMemberName.add("Media Contact 95");
        listMemberEmail.add("media.contact95@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Mint (HT Digital Streams Limited)");
        listMemberName.add("Media Contact 96");
        listMemberEmail.add("media.contact96@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Mumbai Mirror");
        listMemberName.add("Media Contact 97");
        listMemberEmail.add("media.contact97@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // Three contacts here, at inner indexes 0 to 2 of both inner lists for this outlet.
        listTVName.add("Namasthe Telangana");
        listMemberName.add("Media Contact 98");
        listMemberName.add("Media Contact 99");
        listMemberName.add("Media Contact 100");
        listMemberEmail.add("media.contact98@press.example");
        listMemberEmail.add("media.contact99@press.example");
        listMemberEmail.add("media.contact100@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("NATIONAL PUBLIC RADIO");
        listMemberName.add("Media Contact 101");
        listMemberEmail.add("media.contact101@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("NavBharat Times");
        listMemberName.add("Media Contact 102");
        listMemberEmail.add("media.contact102@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // Five names and five addresses. The stores right after the adds capture all of them
        // before the working name list is replaced.
        listTVName.add("NBC News Worldwide");
        listMemberName.add("Media Contact 103");
        listMemberName.add("Media Contact 104");
        listMemberName.add("Media Contact 105");
        listMemberName.add("Media Contact 106");
        listMemberName.add("Media Contact 107");
        listMemberEmail.add("media.contact103@press.example");
        listMemberEmail.add("media.contact104@press.example");
        listMemberEmail.add("media.contact105@press.example");
        listMemberEmail.add("media.contact106@press.example");
        listMemberEmail.add("media.contact107@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("NDTV");
        listMemberName.add("Media Contact 108");
        listMemberName.add("Media Contact 109");
        listMemberEmail.add("media.contact108@press.example");
        listMemberEmail.add("media.contact109@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("NewsX");
        listMemberName.add("Media Contact 110");
        listMemberName.add("Media Contact 111");
        listMemberEmail.add("media.contact110@press.example");
        listMemberEmail.add("media.contact111@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("NHK Japan Broadcasting Corporation");
        listMemberName.add("Media Contact 112");
        listMemberName.add("Media Contact 113");
        listMemberName.add("Media Contact 114");
        listMemberEmail.add("media.contact112@press.example");
        listMemberEmail.add("media.contact113@press.example");
        listMemberEmail.add("media.contact114@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // Single-contact outlets still get their own one-element lists, so every outlet index has
        // a name list and an address list of at least one entry.
        listTVName.add("NTV");
        listMemberName.add("Media Contact 115");
        listMemberEmail.add("media.contact115@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("PRESS TRUST OF INDIA");
        listMemberName.add("Media Contact 116");
        listMemberEmail.add("media.contact116@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Radio Slovenia - Val 202");
        listMemberName.add("Media Contact 117");
        listMemberEmail.add("media.contact117@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);



        listMemberEmail = new ArrayList<>();
        listTVName.add("RAJNEWS TELUGU");
        listMemberName.add("Media Contact 118");
        listMemberEmail.add("media.contact118@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);



        listMemberEmail = new ArrayList<>();
        listTVName.add("Republic TV");
        listMemberName.add("Media Contact 119");
        listMemberName.add("Media Contact 120");
        listMemberEmail.add("media.contact119@press.example");
        listMemberEmail.add("media.contact120@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);



        listMemberEmail = new ArrayList<>();
        listTVName.add("Sakshi Telugu daily");
        listMemberName.add("Media Contact 121");
        listMemberName.add("Media Contact 122");
        listMemberEmail.add("media.contact121@press.example");
        listMemberEmail.add("media.contact122@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);



        listMemberEmail = new ArrayList<>();
        listTVName.add("Sakshi TV");
        listMemberName.add("Media Contact 123");
        listMemberName.add("Media Contact 124");
        listMemberName.add("Media Contact 125");
        listMemberEmail.add("media.contact123@press.example");
        listMemberEmail.add("media.contact124@press.example");
        listMemberEmail.add("media.contact125@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Snapsindia News Photo Service");
        listMemberName.add("Media Contact 126");
        listMemberEmail.add("media.contact126@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Sunday Observer");
        listMemberName.add("Media Contact 127");
        listMemberEmail.add("media.contact127@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);



        listMemberEmail = new ArrayList<>();
        // Names 128 to 130 and addresses 128 to 130 line up at inner indexes 0 to 2.
        listTVName.add("Telangana Today");
        listMemberName.add("Media Contact 128");
        listMemberName.add("Media Contact 129");
        listMemberName.add("Media Contact 130");
        listMemberEmail.add("media.contact128@press.example");
        listMemberEmail.add("media.contact129@press.example");
        listMemberEmail.add("media.contact130@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Thanh Nien Newspaper");
        listMemberName.add("Media Contact 131");
        listMemberEmail.add("media.contact131@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("The Dollar Business");
        listMemberName.add("Media Contact 132");
        listMemberEmail.add("media.contact132@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("The Dollar Business");
        listMemberName.add("Media Contact 132");
        listMemberEmail.add("media.contact132@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("The Economic Times");
        listMemberName.add("Media Contact 133");
        listMemberName.add("Media Contact 134");
        listMemberEmail.add("media.contact133@press.example");
        listMemberEmail.add("media.contact134@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("The Financial Express");
        listMemberName.add("Media Contact 135");
        listMemberEmail.add("media.contact135@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("The Hindu");
        listMemberName.add("Media Contact 136");
        listMemberName.add("Media Contact 137");
        listMemberName.add("Media Contact 138");
        listMemberEmail.add("media.contact136@press.example");
        listMemberEmail.add("media.contact137@press.example");
        listMemberEmail.add("media.contact138@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);



        listMemberEmail = new ArrayList<>();
        // Every block writes to the same two working variables. Only the references saved in the
        // outer lists keep each outlet's data after the variables move on to new lists.
        listTVName.add("The New Indian Express");
        listMemberName.add("Media Contact 139");
        listMemberName.add("Media Contact 140");
        listMemberName.add("Media Contact 141");
        listMemberEmail.add("media.contact139@press.example");
        listMemberEmail.add("media.contact140@press.example");
        listMemberEmail.add("media.contact141@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("The News Minute");
        listMemberName.add("Media Contact 142");
        listMemberEmail.add("media.contact142@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("The Press Trust of India");
        listMemberName.add("Media Contact 143");
        listMemberEmail.add("media.contact143@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("The Siasat Daily");
        listMemberName.add("Media Contact 144");
        listMemberName.add("Media Contact 145");
        listMemberEmail.add("media.contact144@press.example");
        listMemberEmail.add("media.contact145@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("The Times of India");
        listMemberName.add("Media Contact 146");
        listMemberName.add("Media Contact 147");
        listMemberEmail.add("media.contact146@press.example");
        listMemberEmail.add("media.contact147@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("The Tribune");
        listMemberName.add("Media Contact 148");
        listMemberEmail.add("media.contact148@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("The Washington Post");
        listMemberName.add("Media Contact 149");
        listMemberEmail.add("media.contact149@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        // Three names and three addresses. Every block keeps the rule that the number of names
        // equals the number of addresses.
        listTVName.add("Thomson Reuters");
        listMemberName.add("Media Contact 150");
        listMemberName.add("Media Contact 151");
        listMemberName.add("Media Contact 152");
        listMemberEmail.add("media.contact150@press.example");
        listMemberEmail.add("media.contact151@press.example");
        listMemberEmail.add("media.contact152@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Times Now");
        listMemberName.add("Media Contact 153");
        listMemberName.add("Media Contact 154");
        listMemberEmail.add("media.contact153@press.example");
        listMemberEmail.add("media.contact154@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("TNEWS");
        listMemberName.add("Media Contact 155");
        listMemberEmail.add("media.contact155@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("TV TODAY NETWORK LTD");
        listMemberName.add("Media Contact 156");
        listMemberEmail.add("media.contact156@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        // Each block adds exactly one element to listTVName and exactly one to each outer list, so
        // all three lists have the same size after every block.
        listTVName.add("TV5");
        listMemberName.add("Media Contact 157");
        listMemberName.add("Media Contact 158");
        listMemberName.add("Media Contact 159");
        listMemberEmail.add("media.contact157@press.example");
        listMemberEmail.add("media.contact158@press.example");
        listMemberEmail.add("media.contact159@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("TV9");
        listMemberName.add("Media Contact 160");
        listMemberName.add("Media Contact 161");
        listMemberName.add("Media Contact 162");
        listMemberEmail.add("media.contact160@press.example");
        listMemberEmail.add("media.contact161@press.example");
        listMemberEmail.add("media.contact162@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("TV9");
        listMemberName.add("Media Contact 160");
        listMemberName.add("Media Contact 161");
        listMemberName.add("Media Contact 162");
        listMemberEmail.add("media.contact160@press.example");
        listMemberEmail.add("media.contact161@press.example");
        listMemberEmail.add("media.contact162@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("UNI (United News Of India)");
        listMemberName.add("Media Contact 163");
        listMemberName.add("Media Contact 164");
        listMemberEmail.add("media.contact163@press.example");
        listMemberEmail.add("media.contact164@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        // A four-contact block. Its stored lists are the last ones referenced through this
        // variable pair before the next block replaces them.
        listTVName.add("USHODAYA PUBLICATIONS O/O EENADU");
        listMemberName.add("Media Contact 165");
        listMemberName.add("Media Contact 166");
        listMemberName.add("Media Contact 167");
        listMemberName.add("Media Contact 168");
        listMemberEmail.add("media.contact165@press.example");
        listMemberEmail.add("media.contact166@press.example");
        listMemberEmail.add("media.contact167@press.example");
        listMemberEmail.add("media.contact168@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("USHODAYA PUBLICATIONS O/O EENADU");
        listMemberName.add("Media Contact 165");
        listMemberName.add("Media Contact 166");
        listMemberName.add("Media Contact 167");
        listMemberName.add("Media Contact 168");
        listMemberEmail.add("media.contact165@press.example");
        listMemberEmail.add("media.contact166@press.example");
        listMemberEmail.add("media.contact167@press.example");
        listMemberEmail.add("media.contact168@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("V6 NEWS");
        listMemberName.add("Media Contact 169");
        listMemberName.add("Media Contact 170");
        listMemberEmail.add("media.contact169@press.example");
        listMemberEmail.add("media.contact170@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);

        listMemberEmail = new ArrayList<>();
        listTVName.add("Visalaandhra");
        listMemberName.add("Media Contact 171");
        listMemberEmail.add("media.contact171@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        // Three contacts. The email working list is replaced at the top of the next block, as in
        // every block after the first.
        listTVName.add("Voice of America");
        listMemberName.add("Media Contact 172");
        listMemberName.add("Media Contact 173");
        listMemberName.add("Media Contact 174");
        listMemberEmail.add("media.contact172@press.example");
        listMemberEmail.add("media.contact173@press.example");
        listMemberEmail.add("media.contact174@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("WION");
        listMemberName.add("Media Contact 175");
        listMemberEmail.add("media.contact175@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        listTVName.add("Women INVESTING in Women DIGITAL");
        listMemberName.add("Media Contact 176");
        listMemberName.add("Media Contact 177");
        listMemberName.add("Media Contact 178");
        listMemberEmail.add("media.contact176@press.example");
        listMemberEmail.add("media.contact177@press.example");
        listMemberEmail.add("media.contact178@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);


        listMemberEmail = new ArrayList<>();
        // The last outlet, with five contacts. Because it is last, its index is listTVName.size()
        // - 1.
        listTVName.add("Zee Business Media Corporation");
        listMemberName.add("Media Contact 179");
        listMemberName.add("Media Contact 180");
        listMemberName.add("Media Contact 181");
        listMemberName.add("Media Contact 182");
        listMemberName.add("Media Contact 183");
        listMemberEmail.add("media.contact179@press.example");
        listMemberEmail.add("media.contact180@press.example");
        listMemberEmail.add("media.contact181@press.example");
        listMemberEmail.add("media.contact182@press.example");
        listMemberEmail.add("media.contact183@press.example");
        arrListPrivateName.add(listMemberName);
        listMemberName = new ArrayList<>();
        arrListPrivateEmail.add(listMemberEmail);



        // After this final reset, listMemberEmail is an empty list, and that is what the tvEmail
        // array below is sized from. Without this line, tvEmail would get length 5, the address
        // count of the last outlet. In the same way, tvName would get length 5 without the name
        // reset just above.
        listMemberEmail = new ArrayList<>();

        // The cast requires the element with this id in fragment_contact_layout to be a ListView.
        ListView listViewContact = (ListView) view.findViewById(R.id.listViewContact);
        // The adapter receives the host activity as its context, followed by the outlet names, the
        // contact-name lists and the address lists in that order. The three lists are
        // index-aligned, so position i in each describes the same outlet.
        listViewContact.setAdapter(new AccreditedMediaAdapter(getActivity(),listTVName,arrListPrivateName,arrListPrivateEmail));

        // listTVName is never reset, so this array gets one slot per outlet. With the blocks above
        // that is 102 slots.
        tvHeader = new TextView[listTVName.size()];
        // listMemberName and listMemberEmail have both just been pointed at empty lists, so tvName
        // and tvEmail are created with length 0. Only tvHeader and viewBottom get one slot per
        // outlet, because listTVName is the one list that is never reset.
        tvName = new TextView[listMemberName.size()];
        tvEmail = new TextView[listMemberEmail.size()];

        // Like tvHeader, this array gets one slot per outlet, 102 with the current blocks, so both
        // arrays share the outlet index.
        viewBottom = new View [listTVName.size()];

        // The height comes from convertDipToPixels with 0.5 dp, which gives 1 pixel at density
        // 2.0. The values passed to setMargins are raw pixel counts and are not converted from dp.
        new LinearLayout.LayoutParams(convertDipToPixels(getContext(), ViewGroup.LayoutParams.MATCH_PARENT), convertDipToPixels(getActivity(), 0.5f))
                .setMargins(0, 20, 0, 20);
    }




    /**
     * Called only because onViewCreated calls setHasOptionsMenu(true). It runs when the host
     * builds its options menu while this fragment is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after the base call removes every item already in the shared menu, including
        // items that the host activity or other fragments added. As a result, this screen shows no
        // option items.
        menu.clear();
    }

}
