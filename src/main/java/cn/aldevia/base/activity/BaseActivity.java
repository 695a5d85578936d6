/*
 * Base activity that inflates a data binding picked from the subclass's generic argument, sets its
 * root as the content view and offers a shared loading dialog. onCreate is final and runs in a
 * fixed order: inflate and set the content, then onPrepareData, then onDataBindingCreated with the
 * binding, then onCreateViewModel. Subclasses therefore hook in through those methods instead of
 * overriding onCreate. onDestroy closes the dialog and unbinds the binding.
 */
package cn.aldevia.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.base.R;
import cn.aldevia.base.util.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Set in onCreate, so getDataBinding returns null if a subclass calls it earlier.
     */
    private T mDataBinding;
    /**
     * Created on the first showLoading call and reused by later calls.
     */
    private AlertDialog dialog;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = this.createDataBinding();
        setContentView(mDataBinding.getRoot());

        this.onPrepareData();
        this.onDataBindingCreated(mDataBinding);
        this.onCreateViewModel();
    }

    protected void onCreateViewModel() {}

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so a dialog that is still showing closes along with the
        // activity.
        dismissLoading();
        super.onDestroy();
        if (mDataBinding != null) {
            mDataBinding.unbind();
        }
    }

    protected T getDataBinding() {
        return mDataBinding;
    }

    protected void onPrepareData() {
    }

    protected abstract void onDataBindingCreated(T binding);

    // Inflates the binding class given as the generic type argument of the subclass
    private T createDataBinding() {
        // getGenericSuperclass reads only the direct superclass, so the class that directly
        // extends BaseActivity must name a concrete binding class. The first type argument
        // assignable to ViewDataBinding is used.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] types = parameterizedType.getActualTypeArguments();
        for (int i = 0; i < types.length; i++) {
            if (ViewDataBinding.class.isAssignableFrom((Class) types[i])) {
                return (T) ReflectUtils.reflectDataBinding(((Class) types[i]), getLayoutInflater());
            }
        }
        throw new IllegalAccessError("Cannot access data binding class, please check your actual type arguments.");
    }

    protected void showLoading() {
        if (dialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_loading_view, null, false);
            dialog = new AlertDialog.Builder(this, R.style.DialogTransparent).create();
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
}
