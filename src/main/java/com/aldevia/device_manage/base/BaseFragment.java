/*
 * Base fragment whose subclass supplies a layout id and an initView hook. onCreateView inflates
 * the layout through DataBindingUtil, scopes the binding to the view lifecycle, and calls initView
 * before returning the root. It also offers toasts that are skipped when the fragment has no
 * context, a single non-cancelable loading dialog that is dismissed when the view is destroyed,
 * and a close helper that pops the back stack or finishes the activity.
 */
package com.aldevia.device_manage.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * 数据绑定 Fragment 的基类：子类给出布局并在 initView 里初始化
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    /**
     * Null until onCreateView runs, and it keeps pointing at the last inflated view after
     * onDestroyView.
     */
    private B mDataBinding;
    /**
     * Created the first time it is shown and then reused for later loads.
     */
    private ProgressDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Using the view lifecycle rather than the fragment's stops LiveData observers in the
        // layout when the view is destroyed, even though the fragment itself may live on in the
        // back stack.
        mDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        View root = mDataBinding.getRoot();
        // initView runs before onCreateView returns, so getView() is still null at that point and
        // rootView must be used instead.
        initView(root, savedInstanceState);
        return root;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    public B getDataBinding() {
        return mDataBinding;
    }

    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        // getString needs the fragment to be attached, unlike the String overload, which silently
        // returns when there is no context.
        showToast(getString(resId));
    }

    public void showLoadingDialog() {
        if (getContext() == null) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getContext());
            // Back presses and outside taps do not close it, so each show must be paired with
            // dismissLoadingDialog.
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setMessage("加载中...");
        }
        // Repeated calls while a load is already running show the same dialog once instead of
        // stacking several.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 关闭当前 Fragment：有回退栈时退回上一个，否则结束所在页面
     */
    public void finishFragment() {
        if (getActivity() == null) return;
        // The back stack of the manager that holds this fragment is checked, not the activity's
        // top-level one when the fragment is nested.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing before the view goes away keeps the dialog from outliving the screen it
        // belongs to.
        dismissLoadingDialog();
        super.onDestroyView();
    }
}
