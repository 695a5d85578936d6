/*
 * Activity that shows twenty numbered text rows, built in initData, through the inner MyAdapter,
 * which recycles rows with a ViewHolder and colors each one green.
 */
package com.bravelin.client.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UnregisterClientsActivity extends BaseActivity {

    private ListView lv;
    /**
     * Filled by initData. MyAdapter reads this outer field directly, so a change to it shows up on
     * the adapter's next refresh.
     */
    List<String> mDatas = new ArrayList<String>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_unregister_item_title);
        lv = (ListView) findViewById(R.id.lv_unregister_clients);
    }

    /**
     * Uses lv, so it relies on initView having run first.
     */
    @Override
    public void initData() {
        setTitle("尚未注册房屋");
        for (int i = 0; i < 20; i++) { mDatas.add("这是条目："+i); }
        lv.setAdapter(new MyAdapter());
    }

    class ViewHolder {
        TextView tv;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mDatas!=null)
            return mDatas.size();
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mDatas!=null)
            return mDatas.get(position);
            else
                return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            View view = null;
            if (convertView == null) {
                holder=new ViewHolder();
                // Inflates with the application context and no parent; the holder stored as the
                // tag lets a recycled row skip findViewById.
                view = View.inflate(getApplicationContext(), R.layout.unregister_item1, null);
                holder.tv= (TextView) view.findViewById(R.id.tv_unregister_item1);
                view.setTag(holder);
            } else {
                view=convertView;
                holder= (ViewHolder) view.getTag();
            }
            holder.tv.setTextColor(UnregisterClientsActivity.this.getResources().getColor(R.color.green2));
            // The text is set on every bind because a recycled view still shows the row it last
            // held.
            holder.tv.setText(mDatas.get(position));
            return view;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName()); // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
