package cn.aldevia.ipc.player.second.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.utils.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base activity without fragment, this base activity class supply function[{@link #dismissLoading()}, {@link
 * #showLoading()}]
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Created once in onCreate and unbound in onDestroy. It stays null only if onCreate threw
     * before assigning it.
     */
    private T mDataBinding;
    private AlertDialog dialog;
    private TextView tvLoadingTitle;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before onPrepareData, onDataBindingCreated and onCreateViewModel
        // run, in that order, so all three can already reach views through the binding.
        this.mDataBinding = createDataBinding();
        setContentView(this.mDataBinding.getRoot());
        onPrepareData();
        onDataBindingCreated(mDataBinding);
        onCreateViewModel();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();

        // Guards against onCreate having thrown before the binding was assigned.
        if (this.mDataBinding != null) {
            this.mDataBinding.unbind();
        }
    }

    protected T getDataBinding() {
        return mDataBinding;
    }

    /**
     * Prepare all of your data and don't active any view at this time, because layout view is not prepared.
     * If you want to initialize view, please override onDataBindingCreated
     */
    protected void onPrepareData() {
    }

    /**
     * Create view-model here.
     */
    protected void onCreateViewModel() {
    }

    /**
     * This method means data binding is created, you can initialize your view in here.
     *
     * @param dataBinding which data binding is created.
     */
    protected abstract void onDataBindingCreated(T dataBinding);


    /**
     * The direct superclass must be declared with a concrete binding class, for example
     * BaseActivity<ActivityMainBinding>. A raw subclass or a type variable argument fails the
     * casts with ClassCastException, and an argument list with no binding class ends in
     * IllegalAccessError.
     */
    private T createDataBinding() {
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        for (int i = 0; i < types.length; i++) {
            if (ViewDataBinding.class.isAssignableFrom((Class<?>) types[i])) {
                return (T) ReflectUtils.reflectDataBinding((Class<?>) types[i], getLayoutInflater());

            }
        }
        throw new IllegalAccessError("Cannot access data binding class, please check your actual type arguments.");
    }

    /**
     * show loading view
     *
     * @param title loading text, or null for the default text
     */
    protected void showLoading(String title) {
        // The dialog and its title view are built once and reused. Later calls only change the
        // text and show the dialog if it is hidden.
        if (dialog == null) {
            View loadingView = LayoutInflater.from(this).inflate(R.layout.layout_loading_view, null, false);
            tvLoadingTitle = loadingView.findViewById(R.id.tv_loading_title);
            dialog = new AlertDialog.Builder(this, R.style.CustomProgressDialog).create();
            // Back press can dismiss the dialog, so isShowing is checked again on every call.
            dialog.setCancelable(true);
            dialog.setView(loadingView);
        }

        if (title == null) {
            tvLoadingTitle.setText(R.string.loading_title);
        } else {
            tvLoadingTitle.setText(title);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void showLoading() {
        showLoading(null);
    }

    /**
     * 取消Loading显示Dialog
     */
    protected void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
