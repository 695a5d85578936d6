/*
 * Shows a full-screen dialog listing each stage name next to its project name, read from the user
 * info held by UserInstance. onCreateDialog builds and sizes the window, then initView wires the
 * close icon and fills the list. Because the fragment is made non-cancelable, the close icon is
 * the only control that dismisses it.
 */
package com.bravelin.client.ui.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.user.UserInfo;
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter;
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder;

import java.util.List;

public class StageNameDialogFragment extends DialogFragment {

    private Dialog dialog;
    private RecyclerView rv_stage;
    private ImageView iv_close;

    public static StageNameDialogFragment newInstance() {
        StageNameDialogFragment dialog = new StageNameDialogFragment();
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window size and gravity are applied after setContentView, making the dialog fill the
        // screen and centre its content.
        dialog = new Dialog(getActivity(), R.style.dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_stage_name, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        initView(view);
        // With cancelable off, neither the back key nor an outside tap dismisses the dialog, which
        // leaves iv_close as the only exit.
        setCancelable(false);
        return dialog;
    }

    private void initView(View view) {
        rv_stage = view.findViewById(R.id.rv_stage);
        iv_close = view.findViewById(R.id.iv_close);
        // initListener uses iv_close, so it has to run after the findViewById calls above.
        initListener();
        rv_stage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Assumes UserInstance already holds user info; the list is read once here and is not
        // reloaded while the dialog stays open.
        List<UserInfo.StageNameListBean> stageNameList = UserInstance.getInstance().getUserInfo().getStageNameList();
        final ComAdapter adapter = new ComAdapter<UserInfo.StageNameListBean>(getActivity(), R.layout.item_stage_name, stageNameList) {
            @Override
            public void conver(ComHolder holder, UserInfo.StageNameListBean bean) {
                holder.setText(R.id.tv_stageName, bean.getStageName());
                holder.setText(R.id.tv_projectName, bean.getProjectName());
            }
        };
        rv_stage.setAdapter(adapter);
    }

    private void initListener() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
