/*
 * Base for layout screens. onCreate sets the layout given by getContentView, then calls initView,
 * initData and initListener in that order, so views already exist when data and listeners are set
 * up. Only the layout and initData are required; the other two hooks default to doing nothing.
 */
package com.aldevia.device_manage.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 普通布局页面的基类：setContentView(getContentView()) 后依次 initView、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        initView();
        initData();
        initListener();
    }

    protected abstract int getContentView();

    protected void initView() {
    }

    protected abstract void initData();

    protected void initListener() {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
