/*
 * Shows a contacts search screen. Tapping the search box plays a two-step slide animation into an
 * edit state, and each text change runs a fuzzy search on the local contact database through
 * ContactDao. The query runs on a background ShadowThread that replaces list, then hands back to
 * the UI thread to rebuild the adapter or show the empty-result layout. currentKeyword and
 * lastKeyword are shared by the text watcher, the search button and the loader. back reverses the
 * animations using the offsets x and y that onSearchClick saved.
 */
package com.bravelin.client.ui.contacts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didiglobal.booster.instrument.ShadowThread;
import com.selletor.view.lib.util.DeviceUtils;
import com.bravelin.client.R;
import com.bravelin.client.model.contact.db.ContactDao;
import com.bravelin.client.model.contact.db.ContactData;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.contact.ContactUserDetailActivity;
import com.bravelin.client.util.KeyboardUtil;
import com.bravelin.client.util.StringUtil;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchContactsActivity extends BaseActivity {
    private RelativeLayout ll_search_layout;
    private EditText et_search;
    private TextView tv_cancel,tv_select_search;
    private View tv_search,rl_main;
    private List<ContactData> list;
    private ContactDao mDao;//通讯录列表，数据库对象
    /**
     * Horizontal and vertical distances of the opening animation, kept so that back can play the
     * reverse moves.
     */
    private float x, y;
    /*搜索*/
    private String currentKeyword = "";
    /**
     * Keyword of the last search started by the search button. Every text change clears it, so
     * after an edit the button runs the search again.
     */
    private String lastKeyword = "";
    private ContactListAdapter searchAdapter;
    private XListView lv_search_data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_contacts);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tv_select_search= (TextView) findViewById(R.id.tv_select_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        ll_search_layout = (RelativeLayout) findViewById(R.id.ll_search_layout);
        et_search = (EditText) findViewById(R.id.et_search);
        rl_main = findViewById(R.id.rl_main);
        tv_search = findViewById(R.id.tv_search);
        lv_search_data = (XListView) findViewById(R.id.lv_search_data);

        // Pull-to-refresh and load-more are both turned off, because the list only shows search
        // results.
        lv_search_data.setPullRefreshEnable(false);
        lv_search_data.setPullLoadEnable(false);

        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search key goes through onCancelClick, the same path as the cancel/search
        // button, so an empty keyword closes the search state instead of querying; returning false
        // lets default handling continue.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onCancelClick(v);
                }
                return false;
            }
        });
        lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item positions include header rows, so they are shifted by the header count
                // before indexing list; positions outside list are ignored.
                int pos = position - lv_search_data.getHeaderViewsCount();
                if (pos < 0 || pos >= list.size()) {
                    return;
                }
                ContactUserDetailActivity.Companion.start(SearchContactsActivity.this,
                        list.get(pos).getEmployeeId() + "");
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Each keystroke starts a new query with the untrimmed text and resets
                // lastKeyword.
                currentKeyword = et_search.getText().toString();
                lastKeyword = "";
                getDataFromORMLite();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text decides the button label: blank text hides the results and the
                // empty layout and shows 取消 (cancel), while any other text shows 搜索 (search).
                currentKeyword = et_search.getText().toString().trim();
                if (currentKeyword.length() < 1) {
                    setNearbyDataVisibility(View.VISIBLE);
                    lastKeyword = "";
                    tv_cancel.setText("取消");
                    lastKeyword = "";
                } else {
                    tv_cancel.setText("搜索");
                }
            }
        });
    }

    @Override
    public void initData() {
        setTitle("通讯录");
        list = new ArrayList<>();
        mDao = new ContactDao(this);

    }

    public void onSearchClick(View view) {
        // First slides tv_search left by its own x position minus 5 dp, then slides rl_main up by
        // the clicked view's y. Only when the second slide ends does it swap in the edit views,
        // raise rl_main with a negative top margin and open the keyboard.
        y = view.getY();
        x = tv_search.getX() - DeviceUtils.dip2px(this, 5f);
        TranslateAnimation animation = new TranslateAnimation(0,
                -x,
                0,
                0);
        animation.setDuration(200);
        // Keeps tv_search at its shifted spot after the animation; back's reverse slide then
        // starts from -x.
        animation.setFillAfter(true);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
                TranslateAnimation tran = new TranslateAnimation(0, 0, 0, -y);
                tran.setInterpolator(new OvershootInterpolator());
                tran.setDuration(500);
                tran.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        et_search.setText("");
                        findViewById(R.id.ll_origin_view).setVisibility(View.GONE);
                        findViewById(R.id.ll_edit_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.iv_search).setVisibility(View.VISIBLE);
                        // This view is looked up by a raw id and shown along with the edit views;
                        // back hides it again when its animation starts.
                        findViewById(2131299327).setVisibility(View.VISIBLE);
                        // The animated offset is turned into a real top margin, so rl_main stays
                        // raised once its animation is cleared.
                        resetMainView((int) -y);
                        et_search.requestFocus();
                        KeyboardUtil.showInputMethod(SearchContactsActivity.this, getCurrentFocus());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                rl_main.startAnimation(tran);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tv_search.startAnimation(animation);
    }

    private void resetMainView(int top) {
        // Clears any running animation on rl_main and writes top into its topMargin: -y when
        // opening and 0 when closing.
        rl_main.clearAnimation();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                rl_main.getLayoutParams();
        params.topMargin = top;
    }

    private void setNearbyDataVisibility(int visibility) {
        // Only VISIBLE has any effect: it hides both the result list and the empty-result layout,
        // and other values do nothing.
        if (visibility == View.VISIBLE) {
            lv_search_data.setVisibility(View.GONE);
            ll_search_layout.setVisibility(View.GONE);
        }
    }

    public void back() {
        // Plays onSearchClick in reverse. rl_main slides down by y; then the edit views are
        // hidden, tv_search slides from -x back to 0, rl_main's margin goes back to 0, and finally
        // the result views are hidden.
        tv_search.clearAnimation();
        rl_main.clearAnimation();
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TranslateAnimation tran = new TranslateAnimation(0, 0, 0, y);
        tran.setDuration(500);
        tran.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(2131299327).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.iv_search).setVisibility(View.GONE);
                findViewById(R.id.ll_edit_view).setVisibility(View.GONE);
                findViewById(R.id.ll_search_layout).setVisibility(View.GONE);
                findViewById(R.id.ll_origin_view).setVisibility(View.VISIBLE);
                TranslateAnimation tran = new TranslateAnimation(-x, 0, 0, 0);
                tran.setDuration(200);
                tran.setFillAfter(true);
                tran.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setNearbyDataVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                tv_search.startAnimation(tran);
                resetMainView(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rl_main.startAnimation(tran);
    }

    public void onCancelClick(View view) {
        // With no keyword the button acts as cancel: it hides the keyboard and runs back.
        // Otherwise it searches again, unless the button already searched this same keyword.
        if (StringUtil.isEmpty(currentKeyword)) {
            KeyboardUtil.HideKeyboard(this);
            back();
            return;
        }
        if (lastKeyword.equals(currentKeyword)) return;
        // The list is emptied and redrawn first, so old results do not stay on screen while the
        // new query runs.
        list.clear();
        if (searchAdapter != null) searchAdapter.notifyDataSetChanged();
        lastKeyword = currentKeyword;
        getDataFromORMLite();
    }

    private void getDataFromORMLite() {
        // vagueSearch runs on a named background thread, and the UI is only touched through
        // runOnUiThread. initAdapter is posted whether the query succeeded or failed.
        new ShadowThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On SQLException, list keeps its previous contents and the adapter still
                    // refreshes.
                    list = mDao.vagueSearch(currentKeyword);
                } catch (SQLException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("数据获取失败！");
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAdapter();
                    }
                });
            }
        }, "\u200bcom.bravelin.client.ui.contacts.SearchContactsActivity").start();
    }
    private void initAdapter() {
        // With no matches, it shows the keyword in the empty layout and leaves the list view's
        // visibility alone. Otherwise it hides that layout and builds a fresh adapter over the new
        // list object.
        if (list.size() <= 0) {
            tv_select_search.setText(currentKeyword);
            ll_search_layout.setVisibility(View.VISIBLE);
            return;
        }
        tv_select_search.setText(currentKeyword);
        ll_search_layout.setVisibility(View.GONE);
       lv_search_data.setVisibility(View.VISIBLE);
        searchAdapter = new ContactListAdapter(this, list, R.layout.item_contact_search);
       lv_search_data.setAdapter(searchAdapter);
    }
    /**
     * Tapping the cover closes the search state the same way cancel does when the keyword is
     * empty.
     */
    public void onCoverClick(View view) {
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is keyed by the class name, and onPageStart here pairs with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onBackPressed() {
        // Back closes the search state while the edit view is showing; otherwise it falls through
        // to the base class's back handling, with a null view.
        if (findViewById(R.id.ll_edit_view).getVisibility() == View.VISIBLE) {
            back();
        } else {
            onBackClick(null);
        }
    }

}
