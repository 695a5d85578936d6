package com.bravelin.client.ui.discharged.business

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bravelin.client.R
import com.bravelin.client.ui.base.BaseLazyMainFragment

// 测试用的列表数据
private const val TEST_JSON = "{\n" +
        "    \"encrypt\":true,\n" +
        "    \"code\":10000,\n" +
        "    \"desc\":\"请求执行成功！\",\n" +
        "    \"rts\":\"0000000000\",\n" +
        "    \"sign\":null,\n" +
        "    \"result\":[\n" +
        "        {\n" +
        "            \"jmsType\":null,\n" +
        "            \"onlineWorkId\":1,\n" +
        "            \"onlineWorkNo\":\"OLW20210723165051265\",\n" +
        "            \"onlineWorkType\":null,\n" +
        "            \"appointmentEndTime\":\"2021-07-25 22:00:00\",\n" +
        "            \"createDate\":\"2021-07-23 16:50:51\",\n" +
        "            \"status\":\"05\",\n" +
        "            \"typeName\":\"示例小区1号楼101\",\n" +
        "            \"relationType\":\"32\",\n" +
        "            \"contactor\":\"李明\",\n" +
        "            \"userId\":2284933,\n" +
        "            \"reason\":null,\n" +
        "            \"applyKindCount\":null,\n" +
        "            \"execKindCount\":null,\n" +
        "            \"applyTotal\":null,\n" +
        "            \"execTotal\":null,\n" +
        "            \"detailList\":[\n" +
        "                {\n" +
        "                    \"jmsType\":null,\n" +
        "                    \"onlineWorkDetailId\":1,\n" +
        "                    \"onlineWorkId\":1,\n" +
        "                    \"onlineWorkNo\":\"OLW20210723165051265\",\n" +
        "                    \"mainContent\":\"电脑\",\n" +
        "                    \"extraContent\":\"5\",\n" +
        "                    \"executeContent\":null,\n" +
        "                    \"executeDate\":null,\n" +
        "                    \"imgUrl\":\"test\",\n" +
        "                    \"createBy\":\"2284933\",\n" +
        "                    \"createDate\":\"2021-07-23 16:50:51\",\n" +
        "                    \"allDetail\":null\n" +
        "                },\n" +
        "                {\n" +
        "                    \"jmsType\":null,\n" +
        "                    \"onlineWorkDetailId\":2,\n" +
        "                    \"onlineWorkId\":1,\n" +
        "                    \"onlineWorkNo\":\"OLW20210723165051265\",\n" +
        "                    \"mainContent\":\"办公桌\",\n" +
        "                    \"extraContent\":\"10\",\n" +
        "                    \"executeContent\":null,\n" +
        "                    \"executeDate\":null,\n" +
        "                    \"imgUrl\":\"test\",\n" +
        "                    \"createBy\":\"2284933\",\n" +
        "                    \"createDate\":\"2021-07-23 16:50:51\",\n" +
        "                    \"allDetail\":null\n" +
        "                },\n" +
        "                {\n" +
        "                    \"jmsType\":null,\n" +
        "                    \"onlineWorkDetailId\":3,\n" +
        "                    \"onlineWorkId\":1,\n" +
        "                    \"onlineWorkNo\":\"OLW20210723165051265\",\n" +
        "                    \"mainContent\":\"办公椅\",\n" +
        "                    \"extraContent\":\"20\",\n" +
        "                    \"executeContent\":null,\n" +
        "                    \"executeDate\":null,\n" +
        "                    \"imgUrl\":\"test\",\n" +
        "                    \"createBy\":\"2284933\",\n" +
        "                    \"createDate\":\"2021-07-23 16:50:51\",\n" +
        "                    \"allDetail\":null\n" +
        "                }\n" +
        "            ]\n" +
        "        }\n" +
        "    ]\n" +
        "}\n" +
        "\n"

/**
 * 功能：物品放行业务处理Fragment
 */
internal class BusinessDischargedFragment: BaseLazyMainFragment() {

    companion object {
        private const val ARG_TAG_TYPE = "ARG_TAG_TYPE"

        /**
         * The type is passed in the arguments because worksTypes later reads it with !!, so it
         * must be built here.
         */
        fun newInstant(type: String) = BusinessDischargedFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TAG_TYPE, type)
            }
        }
    }

    override fun layoutId() = R.layout.fragment_business_discharged

    /**
     * This runs on the first onResume, which comes after onActivityCreated has already registered
     * the observers and started the count request.
     */
    override fun onLazyInit() {
        findViewById<SwipeRefreshLayout>(R.id.root_swipe).apply {
            // Refreshing is done through XRecyclerView's loadingListener, so the outer
            // SwipeRefreshLayout is switched off.
            isEnabled = false
        }

        findViewById<XRecyclerView>(R.id.rv_content).apply {
            setPadding(0, 0, 0, 0)
            setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
            loadingListener = object: XRecyclerView.LoadingListener {
                override fun onRefresh() {
                    businessViewModel.initWorkList(worksTypes)
                }

                override fun onLoadMore() {
                    businessViewModel.loadMoreWorkList()
                }

            }
            addItemDecoration(
                LinearHorizontalItemDecoration(
                    context = context,
                    res = R.drawable.drawable_padding_line_1,
                    margin = 38f
                )
            )

            // Tapping an item opens its detail screen, and showDialog is true only on the "02"
            // tab.
            adapter = DischargedBusinessAdapter(this@BusinessDischargedFragment.context, onlineWorks) { _, onlineWork ->
                startActivityCompat(
                    DischargedBusinessDetailActivity.createIntent(
                        worksType = worksTypes,
                        onlineWork = onlineWork,
                        showDialog = worksTypes == "02"
                    )
                )
            }
        }
    }

    private var dialog: LoadingDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // LoadingDialog is built from rootActivity, so it is created once the activity exists.
        dialog = LoadingDialog(rootActivity)

        // The view model comes from activityViewModels, so every tab of the host activity shares
        // it, and each tab's observers receive every result posted.
        businessViewModel.onlineWorksLiveData.observe(this, Observer {
            if (it.isSuccess) {
                // Results are appended to onlineWorks in place. On success data must be non-null,
                // or !! throws.
                onlineWorks.addAll(it.data!!)
                findViewById<XRecyclerView>(R.id.rv_content).hideTipManager()
                findViewById<XRecyclerView>(R.id.rv_content).adapter?.notifyDataSetChanged()
            } else {
                findViewById<XRecyclerView>(R.id.rv_content).showTipError(
                    errorTip = "加载失败${if (it.isNetError) "，请检查网络" else "${if (it.errorMessage != null) "，${it.errorMessage}" else ""}"}",
                    actionTitle =  "重试",
                    action = View.OnClickListener {
                        businessViewModel.initWorkList("02")
                    }
                )
            }
        })

        businessViewModel.initOnlineWorksLiveData.observe(this, Observer {
            // refreshComplete is called on both success and failure, so the refresh header always
            // stops.
            findViewById<XRecyclerView>(R.id.rv_content).refreshComplete()
            if (it.isSuccess) {
                onlineWorks.addAll(it.data!!)
                findViewById<XRecyclerView>(R.id.rv_content).adapter?.notifyDataSetChanged()
                findViewById<XRecyclerView>(R.id.rv_content).hideTipLoading()
            } else {
                findViewById<XRecyclerView>(R.id.rv_content).showTipError(
                    errorTip = "加载失败${if (it.isNetError) "，请检查网络" else "${if (it.errorMessage != null) "，${it.errorMessage}" else ""}"}",
                    actionTitle =  "重试",
                    action = View.OnClickListener {
                        businessViewModel.initWorkList("02")
                    }
                )
            }
        })

        businessViewModel.workCountLiveData.observe(this, Observer {
            if (it.isSuccess) {
                // On success data must hold at least three counts. Items 0, 1 and 2 go to tab1,
                // tab2 and tab3, and a shorter list throws.
                businessViewModel.onlineWorkCount = OnlineWorkCount(
                    tab1Count = it.data!![0],
                    tab2Count = it.data[1],
                    tab3Count = it.data[2]
                )

                findViewById<XRecyclerView>(R.id.rv_content).hideTipManager()
                // Only the "02" tab starts its list load from here.
                if (worksTypes == "02") {
                    businessViewModel.initWorkList(worksTypes)
                }
            } else {
                findViewById<XRecyclerView>(R.id.rv_content).showTipError(
                    errorTip = "初始化失败${if (it.isNetError) "，请检查网络" else "${if (it.errorMessage != null) "，${it.errorMessage}" else ""}"}",
                    actionTitle = "重试",
                    action = View.OnClickListener {
                        // Retry asks for the counts again, and a success then comes back through
                        // this same observer.
                        businessViewModel.getWorksCount()
                    }
                )
            }
        })

        // This starts the count request. For the "02" tab the list load follows from the
        // workCountLiveData observer above.
        businessViewModel.workCountInit()
    }

    /**
     * This is read lazily with !!, so it throws if the fragment was created without newInstant's
     * argument.
     */
    private val worksTypes: String by lazy { arguments!!.getString(ARG_TAG_TYPE)!! }
    private val businessViewModel: BusinessDischargedViewModel by activityViewModels()
    /**
     * The adapter is given this list. It is changed in place and then notifyDataSetChanged is
     * called.
     */
    private val onlineWorks = ArrayList<OnlineWork>()
}
