/*
 * Fragment counterpart of the base activity: the binding class comes from the subclass's generic
 * argument and is inflated in onCreateView into the container without attaching. The hooks run
 * across lifecycle callbacks. onPrepareData and then onCreateViewModel run in onCreate, before any
 * view exists. onDataBindingCreated runs in the final onViewCreated. onDestroy unbinds the binding
 * and dismisses the loading dialog.
 */
package cn.aldevia.base.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cn.aldevia.base.R;
import cn.aldevia.base.util.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    private T mDataBinding;
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onPrepareData();
        this.onCreateViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs each time the view is created, so a view created again replaces the earlier binding
        // held in this field.
        mDataBinding = this.createDataBinding(inflater, container);
        return mDataBinding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.onDataBindingCreated(mDataBinding);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDataBinding != null) {
            mDataBinding.unbind();
        }
        dismissLoading();
    }

    protected void showLoading() {
        if (dialog == null) {
            // getContext() is null while the fragment is detached, so showLoading must only be
            // called while it is attached.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_view, null, false);
            dialog = new AlertDialog.Builder(getContext(), R.style.DialogTransparent).create();
            dialog.setCancelable(true);
            dialog.setView(view);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected final T getDataBinding() {
        return mDataBinding;
    }

    protected void onPrepareData() {
    }

    protected void onCreateViewModel() {
    }

    protected abstract void onDataBindingCreated(T dataBinding);

    // Inflates the binding class given as the generic type argument of the subclass
    private T createDataBinding(LayoutInflater inflater, ViewGroup container) {
        // Same lookup as the activity: only the direct superclass's type arguments are searched.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] types = parameterizedType.getActualTypeArguments();
        for (int i = 0; i < types.length; i++) {
            if (ViewDataBinding.class.isAssignableFrom((Class) types[i])) {
                // attachToParent is false because the fragment manager adds the returned root to
                // the container itself.
                return (T) ReflectUtils.reflectDataBinding(((Class) types[i]), inflater, container, false);
            }
        }
        throw new IllegalAccessError("Cannot access data binding class, please check your actual type arguments.");
    }
}
