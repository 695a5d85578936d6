/*
 * Shows a full-screen dialog that lists an item's contacts, each with a call button. newInstance
 * stores the contact list in the fragment's arguments bundle. onCreateDialog builds the window,
 * then initView finds the views and sets a vertical layout manager. initData then wires the close
 * button and reads the list back from the arguments into a WarningDialogAdapter. Because the list
 * travels through the arguments, it can be read again when the fragment is recreated.
 */
package com.bravelin.client.ui.warningremingd.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.ui.warningremingd.adapter.WarningDialogAdapter;
import com.bravelin.client.ui.warningremingd.model.CallPhoneListModel;

import java.util.ArrayList;
import java.util.List;

public class PhoneLinkDialogFragment extends DialogFragment {
    private Dialog dialog;
    private RecyclerView rv_phone_list;
    private RelativeLayout iv_close;
    private View rl_main_layout;
    private RecyclerView rv_detailed_list;
    private TextView tv_back_button;
    List<CallPhoneListModel> list;

    /**
     * The list is cast to ArrayList, so the caller must pass an ArrayList of parcelable
     * CallPhoneListModel items. Any other List type fails at the cast.
     */
    public static PhoneLinkDialogFragment newInstance(List<CallPhoneListModel> list) {
        PhoneLinkDialogFragment phoneLinkDialogFragment = new PhoneLinkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list",(ArrayList<? extends Parcelable>) list);
        phoneLinkDialogFragment.setArguments(bundle);
        return phoneLinkDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView. Android does not allow window
        // features to be requested after the content is added.
        dialog = new Dialog(getActivity(), R.style.TransNoTitleDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.fragment_phone_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // With bottom gravity and MATCH_PARENT for both width and height, the dialog covers the
        // whole screen. The attributes only take effect once they are written back with
        // setAttributes.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        //设置完WindowManager.LayoutParams后一定要再设置Window
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        rv_phone_list = view.findViewById(R.id.rv_phone_list);
        rl_main_layout = view.findViewById(R.id.rl_main_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_phone_list.setLayoutManager(layoutManager);
    }

    public void initData() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // getArguments is non-null only for instances built through newInstance. The list is
        // rebuilt from the bundle through CallPhoneListModel.CREATOR.
        list = getArguments().getParcelableArrayList("list");

        WarningDialogAdapter warningDialogAdapter=new WarningDialogAdapter(R.layout.fragment_phone_dialog_item,list);

        rv_phone_list.setAdapter(warningDialogAdapter);
    }


}
