/*
 * Presents the edit and delete options for one board post as a list in a bottom sheet. Everything
 * the sheet acts on comes through the second constructor: the post, its position, the board type,
 * the post's text fields and the delete callback. These values are handed unchanged to
 * RecyclerViewOptionsMenuAdapter, together with this sheet.
 */
package com.zenbetra.activityStream;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldara.social.R;
import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

/**
 * The options of one's own board post, "Edit" and "Delete", in a bottom sheet
 * (RecyclerViewOptionsMenuAdapter acts on them).
 */
public class BottomSheetOptionsMenuFragment extends BottomSheetDialogFragment {

    private Post post;
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream;
    private int position;
    private String messageBoardType, title, location, description, dateTime, name;

    /**
     * The framework needs this empty constructor to re-create the fragment. An instance built this
     * way has no post and closes itself in onCreateView.
     */
    public BottomSheetOptionsMenuFragment() {
    }

    /**
     * Lint flags data passed through a non-default fragment constructor because those values are
     * lost on re-creation. The annotation silences the warning, and the null-post check in
     * onCreateView handles that case.
     */
    @SuppressLint("ValidFragment")
    public BottomSheetOptionsMenuFragment(Post post, RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream, int position, String messageBoardType,
                                          String title, String location, String description, String dateTime, String name) {
        this.post = post;
        this.deleteInterfaceActivityStream = deleteInterfaceActivityStream;
        this.position = position;
        this.messageBoardType = messageBoardType;
        this.title = title;
        this.location = location;
        this.description = description;
        this.dateTime = dateTime;
        this.name = name;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-created by the system (after a rotation, say) through the empty constructor, the sheet
        // has no post to act on, so it closes.
        if (post == null) {
            dismiss();
            return null;
        }
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly as the sheet's content.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_bottom_sheet_options_menu, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The option labels are fixed, and their order is what the adapter sees by position: index
        // 0 is Edit and index 1 is Delete.
        ArrayList<String> options = new ArrayList<>();
        options.add("Edit");
        options.add("Delete");
        // The argument order differs from this class's constructor: messageBoardType and name come
        // after dateTime here. Changing either signature needs care to keep the strings matched to
        // their parameters.
        recyclerView.setAdapter(new RecyclerViewOptionsMenuAdapter(getActivity(), options, post, deleteInterfaceActivityStream, position,
                title, location, description, dateTime, messageBoardType, name, this));
        return recyclerView;
    }
}
