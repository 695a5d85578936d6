/*
 * Hosts a ContactFragment created with the argument true: initView sets the layout and adds the
 * fragment into the container whose id matches the view the binder stores in flContent.
 */
package com.bravelin.client.ui.complain;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.ContactFragment;

public class ChooseContactActivity extends BaseActivity {


    FrameLayout flContent;


    @Override
    public void initView() {

        setContentView(2131492924);

        ContactFragment fragment = ContactFragment.newInstance(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(2131296781,fragment);
        // commit schedules the add on the fragment manager rather than running it at once.
        fragmentTransaction.commit();


    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }
}
