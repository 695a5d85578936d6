/*
 * Lists one day's recorded video parts for a project and optional device in a three-column grid
 * with paging, then returns the user's choice to the caller. launcherIntent packs the extras;
 * onPrepareData reads them, derives a one-day time window and builds the view through initView,
 * and onCreateViewModel observes HistoryPlaybackViewModel and asks for the first page. Pages of
 * DEFAULT_PAGE_SIZE are fetched from a running offset that starts at the caller's value and grows
 * with each page received. Picking an item or pressing back finishes with RESULT_OK, carrying the
 * item's position and part, or 0 and null.
 */
package cn.aldevia.ipc.player.second.videoevent;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.aldevia.ipc.player.second.base.BaseActivity;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding;
import cn.aldevia.ipc.player.second.model.HistoryPlaybackVideoPart;
import cn.aldevia.ipc.player.second.videoevent.adapter.HistoryPlaybackVideoEventsMoreAdapter;
import cn.aldevia.ipc.player.second.vm.HistoryPlaybackViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * if you wish see all the video parts in one day, this activity should be start.
 *
 * @see #launcherIntent(Activity, String, Integer, Calendar, int)
 */
public class HistoryPlaybackVideoEventsMoreActivity extends BaseActivity<XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding> {

    private final static int DEFAULT_PAGE_SIZE = 20;

    private HistoryPlaybackViewModel mViewModel;
    private HistoryPlaybackVideoEventsMoreAdapter mAdapter;

    String mProjectId;
    Integer mDeviceId;

    private List<HistoryPlaybackVideoPart> mVideoPartList;

    private Date mStartTime;
    private Date mEndTime;
    private Calendar mCurrentCalendar;

    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Index of the next item to request, shared by the first load and every load-more request.
     */
    private final AtomicInteger offset = new AtomicInteger(0);
    /**
     * True until the first successful page arrives; decides whether a page replaces or extends the
     * list and whether loading shows the dialog.
     */
    private final AtomicBoolean isFirstData = new AtomicBoolean(true);

    public static final String KEY_PROJECT_ID = "projectId";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_PAGE_OFFSET = "pageOffset";
    public static final String KEY_CURRENT_CALENDAR = "currentCalendar";
    public static final String KEY_VIDEO_PART = "videoPart";

    public static Intent launcherIntent(Activity activity, String projectId, Integer deviceId, Calendar currentCalendar, int offset) {
        Intent intent = new Intent(activity, HistoryPlaybackVideoEventsMoreActivity.class);
        intent.putExtra(KEY_PROJECT_ID, projectId);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_PAGE_OFFSET, offset);
        intent.putExtra(KEY_CURRENT_CALENDAR, currentCalendar);
        return intent;
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        mProjectId = getIntent().getStringExtra(KEY_PROJECT_ID);
        mDeviceId = getIntent().getIntExtra(KEY_DEVICE_ID, -1);
        // -1 from getIntExtra stands for no device id, and null is then passed to the request.
        if (mDeviceId == -1) {
            mDeviceId = null;
        }
        // The caller must supply this calendar extra, since the time window and the title are both
        // computed from it.
        mCurrentCalendar = (Calendar) getIntent().getSerializableExtra(KEY_CURRENT_CALENDAR);
        offset.set(getIntent().getIntExtra(KEY_PAGE_OFFSET, 0));
        mStartTime = mCurrentCalendar.getTime();
        // End is the last millisecond of the 24 hours from start; a start at 00:00:00.000 gives
        // 23:59:59.999 that day.
        mEndTime = new Date(mStartTime.getTime() + TimeUnit.DAYS.toMillis(1) - 1);

        initView();
    }

    @Override
    protected void onDataBindingCreated(XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding binding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreateViewModel() {
        super.onCreateViewModel();
        mViewModel = new ViewModelProvider(this).get(HistoryPlaybackViewModel.class);
        mViewModel.getVideoPartViewModel().observe(this, response -> {
            boolean loadNoMore = false;
            switch (response.state) {
                case LOADING:
                    // Only the first page shows the loading dialog; later load-more pages show
                    // none.
                    if (isFirstData.get()) {
                        showLoading();
                    }
                    break;
                case FAILED:
                    dismissLoading();
                    mAdapter.loadingError();
                    break;
                case SUCCESS:
                    dismissLoading();
                    if (response.data != null) {
                        // Offset advances by the items received, e.g. from 0 to 20 after a full
                        // first page, so the next request starts at item 20.
                        offset.addAndGet(response.data.size());
                        // compareAndSet flips the flag once, so only the first success replaces
                        // the list; later pages are appended and the whole list is handed back to
                        // the adapter.
                        if (isFirstData.compareAndSet(true, false)) {
                            mVideoPartList = response.data;
                            mAdapter.setList(mVideoPartList);
                        } else {
                            mVideoPartList.addAll(response.data);
                            mAdapter.replace(mVideoPartList);
                        }

                        // A short page, e.g. 7 items when 20 were asked for, or null data means
                        // nothing more to load, so the adapter shows its end state.
                        if (response.data.size() < DEFAULT_PAGE_SIZE) {
                            loadNoMore = true;
                        }
                    } else {
                        loadNoMore = true;
                    }
                    if (loadNoMore) {
                        mAdapter.loadingNoMore();
                    } else {
                        mAdapter.loadingCompleted();
                    }
                    break;
            }
        });

        initData();
    }

    private void initData() {
        // Reset so the first response replaces the list built in initView.
        isFirstData.set(true);
        mViewModel.requestViewModelData(mProjectId, mDeviceId, mStartTime, mEndTime, DEFAULT_PAGE_SIZE, offset.get());
    }

    private void initView() {
        getDataBinding().ivBack.setOnClickListener(view -> onBackPressed());
        getDataBinding().tvTitle.setText(sdf.format(mCurrentCalendar.getTime()));

        mVideoPartList = new ArrayList<>();
        mAdapter = new HistoryPlaybackVideoEventsMoreAdapter(mVideoPartList, DEFAULT_PAGE_SIZE);
        mAdapter.setOnLoadMoreListener(() ->
                mViewModel.requestViewModelData(mProjectId, mDeviceId, mStartTime, mEndTime, DEFAULT_PAGE_SIZE, offset.get()), getDataBinding().rvEvent);
        // The click returns the item's position as the page-offset extra along with the part
        // itself.
        mAdapter.setOnItemClickListener((adapter, position) -> resultAndFinish(position, mVideoPartList.get(position)));
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the footer row after the last item spans the full width
                return position == mVideoPartList.size() ? 3 : 1;
            }
        });
        getDataBinding().rvEvent.setLayoutManager(manager);
        getDataBinding().rvEvent.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, with offset 0 and no video part.
        resultAndFinish(0, null);
    }

    private void resultAndFinish(int pageOffset, HistoryPlaybackVideoPart videoPart) {
        Intent intent = new Intent();
        // Clamps a negative position to 0 before it is returned.
        pageOffset = Math.max(pageOffset, 0);
        intent.putExtra(KEY_PAGE_OFFSET, pageOffset);
        intent.putExtra(KEY_VIDEO_PART, videoPart);
        setResult(RESULT_OK, intent);
        finish();
    }
}
