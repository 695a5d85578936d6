/*
 * Shows one knowledge article passed in as a serialized QuestionInfo, drawing on one of two
 * sources. For online items it asks KnowledgeCellViewModel for the standard or exception detail,
 * chosen by the from tag, and renders the returned entry. For offline items it reads the title,
 * time and HTML straight from the passed object and asks the view model for the header rows.
 * Header rows fill a ContentTitleAdapter list above a WebView that renders the HTML with injected
 * image styles. setDefaultWebSettings must run before any content load because it assigns
 * mWebView, and the WebView is destroyed in onDestroy.
 */
package com.aldevia.device_manage.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.base.BaseDataBoundActivity;
import com.aldevia.device_manage.databinding.ActivityQuestionInfoDetailBinding;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.ui.knowledge.adapter.ContentTitleAdapter;
import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import com.aldevia.device_manage.ui.knowledge.vm.KnowledgeCellViewModel;
import com.aldevia.device_manage.utils.DateUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识库详情
 */
public class QuestionInfoDetailActivity extends BaseDataBoundActivity<ActivityQuestionInfoDetailBinding> implements View.OnClickListener {

    /**
     * Extra key for the article, read back with getSerializableExtra and cast to QuestionInfo.
     */
    public static final String CONTENT_DATA = "content_data";

    /**
     * Extra key for the source tag; a missing tag defaults to FROM_EXECUTE.
     */
    public static final String FROM_TAG = "from_tag";

    /**
     * FROM_EXECUTE selects the standard-detail request and two header rows; any other value,
     * FROM_EXCEPTION included, takes the exception path.
     */
    public static final int FROM_EXECUTE = 1;

    public static final int FROM_EXCEPTION = 2;

    private QuestionInfo mData;

    private int mFromTag;

    private WebView mWebView;

    private KnowledgeCellViewModel mKnowledgeViewModel;

    private ContentTitleAdapter mAdapter;

    public static Intent buildIntent(Context context, QuestionInfo data, int fromTag) {
        Intent intent = new Intent();
        intent.setClass(context, QuestionInfoDetailActivity.class);
        intent.putExtra(FROM_TAG, fromTag);
        intent.putExtra(CONTENT_DATA, data);
        return intent;
    }

    @Override
    protected void onDataBindingCreated(ActivityQuestionInfoDetailBinding dataBinding) {
        if (getIntent() == null) {
            return;
        }

        // Runs before anything else reads mWebView, so both page methods find it assigned.
        setDefaultWebSettings();
        dataBinding.titleBar.ivBack.setOnClickListener(this);
        dataBinding.titleBar.tvTitle.setText(R.string.detail);
        mAdapter = new ContentTitleAdapter();
        dataBinding.rvTopDesc.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.rvTopDesc.setAdapter(mAdapter);
        mKnowledgeViewModel = new ViewModelProvider(this).get(KnowledgeCellViewModel.class);
        mData = (QuestionInfo) getIntent().getSerializableExtra(CONTENT_DATA);
        mFromTag = getIntent().getIntExtra(FROM_TAG, FROM_EXECUTE);
        // With no article, the screen keeps only its title bar and an empty list.
        if (mData == null) {
            return;
        }

        //更换本地数据显示
        if (!mData.isOffline()){
            //在线数据显示
            showOnlinePage();
        }else {
            //离线数据显示
            showOfflinePage();
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Only the LiveData matching the tag is requested and observed; for example, tag 2 calls
     * getExceptionDetail and never touches the standard result.
     */
    private void showOnlinePage(){
        if (mFromTag == FROM_EXECUTE) {
            //获取详情
            mKnowledgeViewModel.getStandardDetail(mData.getId());
            mKnowledgeViewModel.getStandardDetailResult().observe(this, new Observer<ApiResponse<BasicApiResponse<KnowledgeEntry>>>() {
                @Override
                public void onChanged(ApiResponse<BasicApiResponse<KnowledgeEntry>> apiResponse) {
                    // Only SUCCESS and FAILED are handled, so other states change nothing on
                    // screen; FAILED shows the response message as a toast.
                    switch (apiResponse.state) {

                        case SUCCESS:
                            if (apiResponse.data == null) {
                                return;
                            }
                            // The entry is nested twice: apiResponse.data is the BasicApiResponse
                            // wrapper, and its data field holds the KnowledgeEntry; a null at
                            // either level skips rendering.
                            KnowledgeEntry knowledgeEntry = apiResponse.data.data;

                            if (knowledgeEntry == null) {
                                return;
                            }

                            showContent(knowledgeEntry);
                            break;
                        case FAILED:
                            showToast(apiResponse.message);
                            break;
                    }
                }
            });
        } else {
            // Mirrors the standard branch, with the same null checks, but uses the exception
            // endpoint and result.
            mKnowledgeViewModel.getExceptionDetail(mData.getId());
            mKnowledgeViewModel.getExceptionDetailResult().observe(this, new Observer<ApiResponse<BasicApiResponse<KnowledgeEntry>>>() {
                @Override
                public void onChanged(ApiResponse<BasicApiResponse<KnowledgeEntry>> apiResponse) {
                    switch (apiResponse.state) {

                        case SUCCESS:
                            if (apiResponse.data == null) {
                                return;
                            }
                            KnowledgeEntry knowledgeEntry = apiResponse.data.data;

                            if (knowledgeEntry == null) {
                                return;
                            }

                            showContent(knowledgeEntry);
                            break;
                        case FAILED:
                            showToast(apiResponse.message);
                            break;
                    }
                }
            });
        }
    }

    private void showContent(KnowledgeEntry data) {
        getDataBinding().tvTitle.setText(data.title);
        // Both online paths take the displayed date from excUpdateTime, converting it from the
        // FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z pattern to dateFormatYMD5.
        String date = DateUtil.formatDate(data.excUpdateTime, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z, DateUtil.dateFormatYMD5);
        getDataBinding().tvDate.setText(date);
        // Empty content leaves the WebView unloaded; otherwise a style rule is prepended that
        // limits images to 100% of the page width, for img tags like the one described below.
        if (!TextUtils.isEmpty(data.content)) {
            /**
             * 适配网页中的图片,类似这种
             * <img src=\"...\"  _width=\"527\"
             *  _height=\"420\" /><br />
             */

            mWebView.loadDataWithBaseURL(null, "<style>img{display: inline;height: 500;max-width: 100%;}</style>" + data.content, "text/html; charset=utf-8", "UTF-8", null);
        }

        // The list is filled here for the standard path, or inside the observer for the exception
        // path, and then handed to the adapter.
        List<KnowledgeEntry.ContentTitle> contentTitles = new ArrayList<>();

        if (mFromTag == FROM_EXECUTE) {
            contentTitles.add(new KnowledgeEntry.ContentTitle("设备分类", data.excDevTypeName));
            contentTitles.add(new KnowledgeEntry.ContentTitle("任务", data.title));
            mAdapter.setList(contentTitles);
        } else {
            // Exception rows are added when the phenomenon lookup for excQfId emits; the fault
            // reason row is added only when faultReasons is present, giving four or five rows.
            mKnowledgeViewModel.getPheById(data.excQfId).observe(this, new Observer<FaultData>() {
                @Override
                public void onChanged(FaultData faultData) {

                    contentTitles.add(new KnowledgeEntry.ContentTitle("文章类型", "故障处理"));
                    contentTitles.add(new KnowledgeEntry.ContentTitle("设备分类", data.excDevTypeName));
                    contentTitles.add(new KnowledgeEntry.ContentTitle("故障现象", TextUtils.isEmpty(data.excTitle) ? "无" : data.excTitle));
                    contentTitles.add(new KnowledgeEntry.ContentTitle("部件", data.excDevPartName));
                    if (data.faultReasons != null) {
                        contentTitles.add(new KnowledgeEntry.ContentTitle("故障原因", data.faultReasons.name));
                    }
                    mAdapter.setList(contentTitles);
                }
            });
        }
    }



    /**
     * Header rows come from getOfflineTitles, using the tag and the ids, title and labels stored
     * on the offline item; the title, date and body are read directly from mData.
     */
    private void showOfflinePage(){
        //上面标题信息请求
        mKnowledgeViewModel.getOfflineTitles(mFromTag,mData.getDeviceTypeId(),mData.getDevicePartId(),mData.getQfId(),
                mData.getFaultReasonId(),mData.getTitle(),mData.getLables());
        //观察上面标题数据返回
        mKnowledgeViewModel.getOfflineTitlesResult().observe(this, listStateLiveData -> mAdapter.setList(listStateLiveData));
        //显示内容，标题，文章内容
        getDataBinding().tvTitle.setText(mData.getTitle());


        //显示时间
        if (!TextUtils.isEmpty(mData.getUpdateTime())){
            // updateTime must be a numeric string, because Long.parseLong throws
            // NumberFormatException otherwise; for example "12345" parses, but "abc" would throw.
            String date = DateUtil.formatData(DateUtil.dateFormatYMDHMofChinese,Long.parseLong(mData.getUpdateTime()));
            getDataBinding().tvDate.setText(date);
        }
        // Offline HTML gets the same image rule plus box-sizing and word-break:break-all on body,
        // so long unbroken strings wrap inside the view.
        if (!TextUtils.isEmpty(mData.getContent())){
            //加载文章
            mWebView.loadDataWithBaseURL(null,
                    "<style>img{display: inline;height: 500;max-width: 100%;}body{box-sizing: border-box;word-break:break-all;}</style>" +
                            mData.getContent(),
                    "text/html; charset=utf-8", "UTF-8", null);
        }
    }




    @Override
    public void onClick(View v) {
        // The back icon is the only view given this listener, so any click here finishes the
        // screen.
        finish();
    }


    private void setDefaultWebSettings() {
        mWebView = getDataBinding().wbContent;
        WebSettings settings = mWebView.getSettings();
        // setMixedContentMode exists only from API 21, hence the version guard; ALWAYS_ALLOW lets
        // secure pages load insecure sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//混合加载
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
        // After each page load, a script calls play() on every video element; this relies on the
        // JavaScript setting enabled further down.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完后通过JS播放html5 video标签
                mWebView.loadUrl("javascript: (function() {" +
                        "    var videos = document.getElementsByTagName('video');" +
                        "    for (var i = 0; i < videos.length; i++) {" +
                        "        videos[i].play();" +
                        "    }" +
                        "})()");
            }
        });
        settings.setLoadWithOverviewMode(true);
        // Together with overview mode, the page is laid out at its viewport width and zoomed out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        // Text is scaled to 230% of its normal size.
        settings.setTextZoom(230);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }


    /**
     * Holds the activity only through a WeakReference, so the WebView's client does not keep a
     * destroyed activity reachable.
     */
    static class MyWebChromeClient extends WebChromeClient {
        private WeakReference<QuestionInfoDetailActivity> weakReference;

        public MyWebChromeClient(QuestionInfoDetailActivity questionInfoDetailActivity) {
            this.weakReference = new WeakReference<>(questionInfoDetailActivity);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            /**
             * 视频未播放时的封面图
             * @return 图片。
             */
            if (weakReference.get() == null) {
                return super.getDefaultVideoPoster();
            }
            // Uses the recruit_search_hot drawable as the poster, and falls back to the default
            // poster once the activity has been collected.
            return BitmapFactory.decodeResource(weakReference.get().getResources(), R.drawable.recruit_search_hot);
        }

        @Override
        public View getVideoLoadingProgressView() {
            /**
             * 在video标签播放视频时显示的加载View
             */

            FrameLayout frameLayout = new FrameLayout(weakReference.get());
            // Returns an empty full-size FrameLayout as the loading view.
            frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView stays null when the Intent was null, because setDefaultWebSettings runs only
        // after that check.
        if (mWebView!=null) {
            mWebView.destroy();
        }
    }
}
