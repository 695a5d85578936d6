/*
 * Base for data-binding screens. It finds the binding class from the subclass's generic argument,
 * inflates it by reflection and sets it as the content view. It then calls onDataBindingCreated
 * and initData. It also offers a lazily created loading dialog, toasts and a permission check, and
 * dismisses the dialog when the screen is destroyed.
 */
package com.aldevia.device_manage.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 数据绑定页面的基类：按泛型参数的绑定类填充布局，然后依次调用 onDataBindingCreated 和 initData
 */
public abstract class BaseDataBoundActivity<B extends ViewDataBinding> extends AppCompatActivity {

    private B mDataBinding;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = inflateBinding();
        setContentView(mDataBinding.getRoot());
        // Makes the activity the lifecycle owner, so LiveData used in the layout's bindings
        // updates the views.
        mDataBinding.setLifecycleOwner(this);
        onDataBindingCreated(mDataBinding);
        initData();
    }

    @SuppressWarnings("unchecked")
    private B inflateBinding() {
        // Walks up from the concrete class to the first class that directly extends
        // BaseDataBoundActivity with a type argument. For example, X extends
        // BaseDataBoundActivity<ActivityXBinding> leads to a call to
        // ActivityXBinding.inflate(LayoutInflater).
        Class<?> cls = getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseDataBoundActivity.class) {
                Class<B> bindingClass = (Class<B>) ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    Method inflate = bindingClass.getMethod("inflate", android.view.LayoutInflater.class);
                    return (B) inflate.invoke(null, getLayoutInflater());
                } catch (Exception e) {
                    throw new IllegalStateException("cannot inflate " + bindingClass, e);
                }
            }
            cls = cls.getSuperclass();
        }
        // Reached when no superclass supplies a type argument, such as a raw subclass.
        throw new IllegalStateException("no binding type on " + getClass());
    }

    protected abstract void onDataBindingCreated(B binding);

    protected abstract void initData();

    public B getDataBinding() {
        return mDataBinding;
    }

    public void showLoading() {
        // The dialog is built once and reused. It cannot be cancelled by the user, so only
        // cancelLoading closes it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setMessage("加载中...");
        }
        // It is not shown again while already showing, nor while the activity is finishing.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void cancelLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Same as showLoading; dismissLoadingDialog below matches cancelLoading.
     */
    public void showLoadingDialog() {
        showLoading();
    }

    public void dismissLoadingDialog() {
        cancelLoading();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * 检查权限，没有时向用户申请；返回当前是否已有该权限
     */
    public boolean checkPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 1; the answer arrives in onRequestPermissionsResult, and this call returns
        // false before the user has chosen.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it does not outlive the activity's window.
        cancelLoading();
        super.onDestroy();
    }
}
