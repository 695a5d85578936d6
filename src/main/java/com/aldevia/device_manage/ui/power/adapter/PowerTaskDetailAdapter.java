/*
 * Binds each power-reading task to a card that shows the task, a nested list of device attributes
 * and, when expanded, an input for a new meter reading. setItemExpand collapses the previously
 * clicked card before toggling the new one. setStatus supplies the task status and editable flag
 * that decide which hints, edit icons and focusable input each card shows. Typed text is written
 * straight into the entity; on Save or loss of focus, saveData checks it, asks for confirmation
 * when it does not exceed the last reading, and closeExpand collapses the card and reports the
 * task to the listener.
 */
package com.aldevia.device_manage.ui.power.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.databinding.ItemPowerTaskDetileBinding;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
import com.aldevia.device_manage.utils.FormatUtil;
import com.aldevia.device_manage.utils.ToastUtil;
import com.aldevia.device_manage.widgets.CustomDialog;

public class PowerTaskDetailAdapter extends BaseQuickAdapter<PowerTaskDetailEntity, BaseDataBindingHolder<ItemPowerTaskDetileBinding>> {

    /**
     * Position of the card last toggled by setItemExpand; -1 means none yet, so the first toggle
     * collapses nothing.
     */
    private int mPreClickPosition = -1;
    private OnRecordValueChangeListener mListener;
    private String mProjectId;
    private int mStatus;
    /**
     * Defaults to false, so until setStatus is called no card shows the input hint or edit icon,
     * and no reading field is focusable.
     */
    private boolean mEditable;

    public PowerTaskDetailAdapter(String projectId) {
        super(R.layout.item_power_task_detile);
        mProjectId = projectId;
    }

    /**
     * Must be set before setItemExpand collapses a previous card or closeExpand runs, since both
     * call it without a null check.
     */
    public void setRecordChangeListener(OnRecordValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * Rebinds a recycled card from scratch on each call, with a new nested adapter, visibilities
     * recomputed from the entity and the adapter state, and fresh listeners, so no view state
     * carries over from the previous item.
     */
    @Override
    protected void convert(BaseDataBindingHolder<ItemPowerTaskDetileBinding> holder, PowerTaskDetailEntity powerTaskDetail) {
        ItemPowerTaskDetileBinding binding = holder.getDataBinding();
        if (binding == null)
            return;
        binding.setEnergyTask(powerTaskDetail);
        // Sets base indicators; the hint and summary row are then overridden with expand-aware
        // rules, and the edit icon is recomputed after them because it reads the final summary-row
        // visibility.
        setDiffNotice(binding,powerTaskDetail);

        binding.rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        PowerTaskItemAdapter adapter = new PowerTaskItemAdapter();
        binding.rvContent.setAdapter(adapter);

        if (powerTaskDetail.getEnergyDevice() != null) {
            ((PowerTaskItemAdapter) binding.rvContent.getAdapter()).replace(powerTaskDetail.getDeviceAttributes());
        }

        binding.clExpand.setVisibility(powerTaskDetail.isExpand() ? View.VISIBLE : View.GONE);
        binding.rvContent.setVisibility(View.VISIBLE);
        // For example, a collapsed, editable DEALING task with reading 0 shows the hint, while the
        // same task with reading 12.5 does not.
        binding.tvClickInput.setVisibility(mEditable && !powerTaskDetail.isExpand() && powerTaskDetail.getRecordValue() == 0
                && mStatus == RestfulEnum.TaskStatus.DEALING.getValue() ? View.VISIBLE : View.GONE);
        // Must follow the hint line because it reads the hint's visibility; the summary row is
        // hidden while expanded or while the hint takes its place.
        binding.clClose.setVisibility(powerTaskDetail.isExpand() || (binding.tvClickInput.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);

        // Only an expanded card of an editable DEALING task lets the reading field take focus;
        // otherwise taps on it do nothing.
        if (binding.clExpand.getVisibility() == View.VISIBLE
                && mStatus == RestfulEnum.TaskStatus.DEALING.getValue() && mEditable) {
            binding.etReadNum.setFocusable(true);
            binding.etReadNum.setFocusableInTouchMode(true);
        } else {
            binding.etReadNum.setFocusable(false);
            binding.etReadNum.setFocusableInTouchMode(false);
        }

        binding.etReadNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus with no reading clears the shown zero so typing starts blank;
                // losing focus on an expanded card saves just like the Save button.
                if (hasFocus && powerTaskDetail.getRecordValue() == 0) {
                    binding.etReadNum.getText().clear();
                } else if (!hasFocus && binding.clExpand.getVisibility() == View.VISIBLE) {
                    saveData(binding, powerTaskDetail);
                }
            }
        });

        binding.ivEdit.setVisibility(powerTaskDetail.getRecordValue() != 0 && binding.clClose.getVisibility() == View.VISIBLE
                && mStatus == RestfulEnum.TaskStatus.DEALING.getValue() && mEditable ? View.VISIBLE : View.GONE);
        // Save starts enabled only when a reading already exists; the watcher re-enables it once
        // the field has any text.
        binding.tvSave.setEnabled(powerTaskDetail.getRecordValue() != 0 && mEditable);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Enabled and selected follow only whether the field is empty, not whether the
                // text parses.
                binding.tvSave.setEnabled(!TextUtils.isEmpty(str));
                binding.tvSave.setSelected(!TextUtils.isEmpty(str));
                // Empty text, a lone "." or text with letters leaves the stored value as it was;
                // typing "1", "1.", "1.5" stores 1.0, 1.0, then 1.5.
                if (str.equals(".") || FormatUtil.containLetter(str) || TextUtils.isEmpty(str)) {
                    return;
                }
                double newVal = TextUtils.isEmpty(str) ? 0 : Double.parseDouble(str);
                powerTaskDetail.setRecordValue(newVal);
            }
        };

        // the view may be recycled, so drop the watcher attached for the previous item
        if (binding.etReadNum.getTag() instanceof TextWatcher) {
            binding.etReadNum.removeTextChangedListener((TextWatcher) binding.etReadNum.getTag());
        }

        // Runs while no watcher is attached, so filling in the stored value does not write back to
        // the entity or toggle Save.
        binding.etReadNum.setText(FormatUtil.valueWithoutEpsilon(powerTaskDetail.getRecordValue()));
        binding.etReadNum.addTextChangedListener(textWatcher);
        // The tag keeps this watcher so the next bind of this recycled view can remove it.
        binding.etReadNum.setTag(textWatcher);

        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData(binding, powerTaskDetail);
            }
        });
    }

    /**
     * Derives the collapsed-card indicators from the recorded value alone; for example, reading 0
     * hides the summary row and shows the hint if editable and DEALING.
     */
    private void setDiffNotice(ItemPowerTaskDetileBinding binding, PowerTaskDetailEntity powerTaskDetail) {
        binding.clClose.setVisibility(powerTaskDetail.getRecordValue() != 0 ? View.VISIBLE : View.GONE);
        binding.tvClickInput.setVisibility(mEditable && (powerTaskDetail.getRecordValue() == 0
                && mStatus == RestfulEnum.TaskStatus.DEALING.getValue()) ? View.VISIBLE : View.GONE);
        binding.ivEdit.setVisibility(powerTaskDetail.getRecordValue() != 0 && binding.clClose.getVisibility() == View.VISIBLE
                && mStatus == RestfulEnum.TaskStatus.DEALING.getValue() && mEditable ? View.VISIBLE : View.GONE);
    }

    /**
     * Clicking the same card twice expands then collapses it; clicking another card first
     * collapses and reports the previous one.
     */
    public void setItemExpand(PowerTaskDetailEntity powerTaskDetail) {
        int position = getItemPosition(powerTaskDetail);
        if (mPreClickPosition != -1 && mPreClickPosition != position) {
            PowerTaskDetailEntity task = getItem(mPreClickPosition);
            task.setExpand(false);
            mListener.changedTask(task);
            notifyItemChanged(mPreClickPosition);
        }

        powerTaskDetail.setExpand(!powerTaskDetail.isExpand());
        notifyItemChanged(position);
        mPreClickPosition = position;
    }

    /**
     * Rebinds every card, since all visibility and focus rules depend on these two values.
     */
    public void setStatus(int status, boolean editable) {
        mStatus = status;
        mEditable = editable;
        notifyDataSetChanged();
    }

    /**
     * Empty, over-long or unparsable input stops here; with last reading 100, an entry of 100 or
     * 95 asks for confirmation, while 101 closes the card directly.
     */
    private void saveData(ItemPowerTaskDetileBinding binding, PowerTaskDetailEntity powerTaskDetail) {
        if (!isInputValid(binding.etReadNum.getText().toString()))
            return;
        double readNum;
        try {
            readNum = Double.parseDouble(binding.etReadNum.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (readNum <= powerTaskDetail.getLastRecordValue()) {
            showDialog(getContext(), binding, powerTaskDetail);
        } else {
            closeExpand(binding, powerTaskDetail);
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside; Cancel leaves the card expanded, and
     * Continue closes it keeping the entered value.
     */
    private void showDialog(Context context, ItemPowerTaskDetileBinding binding, PowerTaskDetailEntity powerTaskDetail) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .messageText(context.getString(R.string.string_cto_read_data_will_be_reset))
                .button1Res(R.string.cancel)
                .button2Res(R.string.continues)
                .cancelable(false)
                .button1ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .button2ClickListener(new CocoaDialogAction.OnClickListener() {
                    @Override
                    public void onClick(CocoaDialog dialog) {
                        dialog.dismiss();
                        closeExpand(binding, powerTaskDetail);
                    }
                });
        CustomDialog dialog = builder.build();
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * The 16 limit counts characters, so a decimal point counts too; each failure shows a short
     * toast.
     */
    private boolean isInputValid(String readNum) {
        boolean isValid = true;

        if (TextUtils.isEmpty(readNum)) {
            showInvalidMsg("请输入读数");
            isValid = false;
        } else if (readNum.length() > 16) {
            showInvalidMsg("读数长度不能大于16位");
            isValid = false;
        }

        return isValid;
    }

    private void showInvalidMsg(String content) {
        ToastUtil.getInstance().shortToast(content);
    }

    /**
     * Acts only on an expanded card, so a Save click followed by focus loss closes it once. It
     * sets the filled or unfilled status from the reading, reports the task, shows the reading in
     * the summary, recomputes indicators and clears the expand flag.
     */
    private void closeExpand(ItemPowerTaskDetileBinding binding, PowerTaskDetailEntity powerTaskDetail) {
        if (binding.clExpand.getVisibility() == View.VISIBLE) {
            binding.clExpand.setVisibility(View.GONE);
            binding.rvContent.setVisibility(View.GONE);
            powerTaskDetail.setStatus(powerTaskDetail.getRecordValue() == 0 ? "未填写" : "已填写");
            mListener.changedTask(powerTaskDetail);
            binding.tvReadNum.setText(FormatUtil.valueWithoutEpsilon(powerTaskDetail.getRecordValue()));
            setDiffNotice(binding,powerTaskDetail);
            powerTaskDetail.setExpand(false);
        }
    }

    public interface OnRecordValueChangeListener {
        void changedTask(PowerTaskDetailEntity task);
    }
}
