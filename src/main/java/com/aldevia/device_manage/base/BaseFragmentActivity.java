/*
 * Activity base that swaps fragments in and out of the single container named by getContainerId.
 * navigateTo replaces whatever fragment that container holds, optionally with an open transition
 * and a back-stack entry. A back press pops that stack first and only falls through to the default
 * behaviour when the stack is empty.
 */
package com.aldevia.device_manage.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * 承载 Fragment 的页面基类：navigateTo 把 Fragment 放进 getContainerId() 指定的容器
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    protected abstract int getContainerId();

    /**
     * 换成 fragment，不加入回退栈
     */
    public void navigateTo(Fragment fragment) {
        navigateTo(fragment, false, false);
    }

    /**
     * @param addToBackStack 返回时是否回到上一个 Fragment
     * @param anim 是否带切换动画
     */
    public void navigateTo(Fragment fragment, boolean addToBackStack, boolean anim) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (anim) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        // Replace removes every fragment currently in the container, so only one fragment is shown
        // there at a time.
        transaction.replace(getContainerId(), fragment);
        if (addToBackStack) {
            // Entries are named after the fragment's simple class name, so two fragments of the
            // same class share a name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // Committing while allowing state loss avoids an exception after the activity has saved
        // its state, but a transaction made at that point can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
