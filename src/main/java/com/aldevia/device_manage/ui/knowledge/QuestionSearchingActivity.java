/*
 * Searches the question list of one category by title. The launching intent's "current_tag" picks
 * standards for 0 and guides for any other value, and the same view model call serves the first
 * full list, each title search and a clear. A search or clear sets the title and flags, then
 * refreshData asks for up to 1000 items; the matching LiveData observer fills the adapter, toggles
 * the empty view and, once a search has run, shows the result-count tip. Tapping a row opens
 * QuestionInfoDetailActivity with the item and the data type.
 */
package com.aldevia.device_manage.ui.knowledge;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityQuestionSearchingBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.ui.knowledge.adapter.QuestionInfoListAdapter;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.knowledge.vm.KnowledgeCellViewModel;
import com.aldevia.device_manage.widgets.HorizontalDividerItemDecoration;

import java.util.List;

public class QuestionSearchingActivity extends BaseDataBoundActivity<ActivityQuestionSearchingBinding> implements View.OnClickListener, OnItemClickListener {
    private KnowledgeCellViewModel mKnowLedgeCellViewModel;
    private QuestionInfoListAdapter mAdapter;

    private int mCurrentDataType;

    /**
     * Title filter passed to the list requests; null asks for the list without a title filter.
     */
    private String mTitle = null;
    /**
     * Set once a search or clear has run; from then on results also go through showSearchResult.
     */
    private boolean mFromFilter = false;
    /**
     * True after an empty search, so the result tip is hidden while the full list is shown.
     */
    private boolean mClearAll = false;

    private RecyclerView mRvQuestionInfo;

    @Override
    protected void onDataBindingCreated(ActivityQuestionSearchingBinding binding) {
        Intent intent = getIntent();
        // Without an intent the screen is left without listeners, adapter or view model.
        if (intent == null) {
            return;
        }
        binding.titleBar.ivBack.setOnClickListener(this);
        binding.titleBar.tvTitle.setText(getString(2131820998));
        binding.tvSearch.setOnClickListener(this);

        EditText etSearch = binding.etSearch;
        etSearch.setFocusableInTouchMode(true);
        etSearch.setFocusable(true);
        etSearch.requestFocus();

        mRvQuestionInfo = binding.rvQuestionInfo;
        initRv();
        int currentTag = intent.getIntExtra("current_tag", 0);
        mKnowLedgeCellViewModel = new ViewModelProvider(this).get(KnowledgeCellViewModel.class);
        // 1 = standards, 2 = guides
        if (currentTag == 0) {
            mCurrentDataType = 1;
        } else {
            mCurrentDataType = 2;
        }
        refreshData();
        binding.layoutEmptyView.setEmptyTipStyle(2131820895, 2131231194);
    }

    private void initRv() {
        mAdapter = new QuestionInfoListAdapter();
        mAdapter.setOnItemClickListener(this);
        mRvQuestionInfo.setLayoutManager(new LinearLayoutManager(this));
        mRvQuestionInfo.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(2131100078))
                .build());
        mRvQuestionInfo.setAdapter(mAdapter);
    }

    private void refreshData() {
        // Both branches pass mTitle, so the same call serves the first load, a search and a clear.
        if (mCurrentDataType == 1) {
            mKnowLedgeCellViewModel.getSwitchableStandardList(mTitle, null, 0, 1000);
        } else {
            mKnowLedgeCellViewModel.getSwitchableGuideList(mTitle, null, null, null, null, 0, 1000);
        }
    }

    @Override
    protected void initData() {
        // Only SUCCESS is handled; loading and failure states leave the list as it was.
        mKnowLedgeCellViewModel.getSwitchableStandardList().observe(this, new Observer<ApiResponse<List<QuestionInfo>>>() {
            @Override
            public void onChanged(ApiResponse<List<QuestionInfo>> response) {
                switch (response.state) {
                    case SUCCESS: {
                        if (response.data != null) {
                            // On the first load mFromFilter is false, so only the list and empty
                            // view change; after a search the tip is updated as well.
                            if (mFromFilter) {
                                showSearchResult(mTitle, response.data);
                            }
                            mAdapter.setList(response.data);
                            getDataBinding().layoutEmptyView.setVisibility(response.data.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                    break;
                }
            }
        });
        mKnowLedgeCellViewModel.getSwitchableGuideListResult().observe(this, new Observer<ApiResponse<List<QuestionInfo>>>() {
            @Override
            public void onChanged(ApiResponse<List<QuestionInfo>> response) {
                switch (response.state) {
                    case SUCCESS: {
                        if (response.data != null) {
                            if (mFromFilter) {
                                showSearchResult(mTitle, response.data);
                            }
                            mAdapter.setList(response.data);
                            getDataBinding().layoutEmptyView.setVisibility(response.data.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                    break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // finishAfterTransition exists from API 21 and lets a return transition play;
                // older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.tv_search:
                Editable text = getDataBinding().etSearch.getText();
                if (text == null) return;
                // Non-empty text filters by title; empty text clears the filter and reloads the
                // full list with the tip hidden.
                if (!TextUtils.isEmpty(text.toString())) {
                    searchLikeTitle(text.toString());
                } else {
                    clearSearchResult();
                }
                break;
            default:
                break;
        }
    }

    private void searchLikeTitle(String text) {
        mTitle = text;
        mFromFilter = true;
        mClearAll = false;
        refreshData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads the item from the clicked adapter's data, so it matches whichever list was set
        // last.
        QuestionInfo cellData = (QuestionInfo) adapter.getData().get(position);
        Intent cellDetailIntent = QuestionInfoDetailActivity.buildIntent(QuestionSearchingActivity.this, cellData, mCurrentDataType);
        QuestionSearchingActivity.this.startActivity(cellDetailIntent);
    }

    private void showSearchResult(final String title, List<QuestionInfo> list) {
        // Gives the search term and the count, e.g. title "pump" with 3 items reads 搜索“pump”共3条结果.
        String hint = "搜索“" + title + "”共" + list.size() + "条结果";
        getDataBinding().tvSearchResultTips.setVisibility(mClearAll ? View.GONE : View.VISIBLE);
        getDataBinding().tvSearchResultTips.setText(hint);
        mAdapter.setList(list);
        getDataBinding().layoutEmptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }


    private void clearSearchResult() {
        mTitle = null;
        mFromFilter = true;
        mClearAll = true;
        refreshData();
    }
}
