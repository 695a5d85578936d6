/*
 * Gives fragments a data binding inflated by reflection from the subclass's generic type argument,
 * plus a reusable loading dialog. The lifecycle calls the hooks in a fixed order: onCreate runs
 * onPrepareData and then onCreateViewModel before any view exists, onCreateView inflates the
 * binding, and the final onViewCreated passes it to onDataBindingCreated. The dialog is built on
 * the first showLoading and reused after that. onDestroy unbinds the binding and dismisses the
 * dialog.
 */
package cn.aldevia.ipc.player.second.base;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.utils.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    private T mDataBinding;

    private AlertDialog dialog;
    private TextView tvLoadingTitle;
    private AnimationDrawable animationDrawable;

    public BaseFragment() {
    }

    /**
     * Runs before onCreateView, so these hooks must not touch getDataBinding(), which is still
     * null at this point.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareData();
        onCreateViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is stored here so that onViewCreated, getDataBinding and onDestroy all use
        // this same instance.
        this.mDataBinding = createDataBinding(inflater, container);

        return mDataBinding.getRoot();
    }

    /**
     * Final, so subclasses set up views in onDataBindingCreated instead; by then the binding's
     * root has been returned as the fragment view.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        onDataBindingCreated(mDataBinding);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // The binding is unbound only if onCreateView ran, because a fragment that never created
        // its view still has a null binding.
        super.onDestroy();
        if (this.mDataBinding != null) {
            this.mDataBinding.unbind();
        }
        dismissLoading();
    }

    /**
     * 显示Loading显示Dialog
     */
    protected void showLoading() {
        showLoading(null);
    }

    /**
     * 显示Loading显示Dialog
     */
    protected void showLoading(String title) {
        // The dialog and its title view are inflated once with the current context, so
        // getContext() must not be null on the first call; later calls only change the text.
        if (dialog == null) {
            View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_view, null, false);

            tvLoadingTitle = loadingView.findViewById(R.id.tv_loading_title);

            dialog = new AlertDialog.Builder(getContext(), R.style.CustomProgressDialog)
                    .create();
            dialog.setCancelable(true);
            dialog.setView(loadingView);
        }

        // A null title shows the default loading_title string. This also resets any custom title
        // left over from an earlier call.
        if (title == null) {
            tvLoadingTitle.setText(R.string.loading_title);
        } else {
            tvLoadingTitle.setText(title);
        }

        // Checking first lets repeated calls while the dialog is open just update the text,
        // without showing it again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 取消Loading显示Dialog
     */
    protected void dismissLoading() {
        // Does nothing if showLoading was never called. Any held animation drawable is stopped
        // before the dialog closes.
        if (dialog != null && dialog.isShowing()) {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            dialog.dismiss();
        }
    }


    protected final T getDataBinding() {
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
     * Reads the type arguments that the concrete class declared on its direct superclass, so it
     * must extend BaseFragment<SomeBinding> directly with a concrete class. The first argument
     * assignable to ViewDataBinding is inflated with the container and false. If none matches, an
     * IllegalAccessError is thrown.
     */
    private T createDataBinding(LayoutInflater inflater, ViewGroup parent) {
        Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        for (int i = 0; i < types.length; i++) {
            if (ViewDataBinding.class.isAssignableFrom((Class<?>) types[i])) {
                return (T) ReflectUtils.reflectDataBinding((Class<?>) types[i], inflater, parent, false);

            }
        }
        throw new IllegalAccessError("Cannot access data binding class, please check your actual type arguments.");
    }

}
