/*
 * Builds a work-bench screen that lays out grouped function tiles in a four-column grid and keeps
 * the last server response cached. onLazyInit binds the views and adapters, then calls
 * onFirstUserVisible. That method fetches user details, registers for events and paints the cached
 * work-bench result from SharedPreferences. The user-detail success path, each resume and each
 * "changeWork" event call initFunctionView, which toggles the state header and requests fresh
 * data. setWorkList flattens groups into dataList, keeping any leading state header, and
 * toResetWorkOrderStatus then writes close and dispatch flags onto the shared user singleton.
 */
package com.bravelin.client.ui.main

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bravelin.base.extensions.gone
import com.bravelin.base.extensions.launch
import com.bravelin.base.extensions.obs
import com.bravelin.base.extensions.visible
import com.bravelin.base.model.BaseResult
import com.bravelin.base.network.RequestType
import com.bravelin.base.network.httpPost
import com.bravelin.client.BraveLinApplication
import com.bravelin.client.R
import com.bravelin.client.UserInstance
import com.bravelin.client.model.user.GetUserDetailResult
import com.bravelin.client.model.util.GsonUtil
import com.bravelin.client.ui.base.BaseLazyMainFragment
import com.bravelin.client.ui.housekeeperboard.adapter.ComAdapter
import com.bravelin.client.ui.housekeeperboard.adapter.ComHolder
import com.bravelin.client.ui.main.adapter.workbench.WorkBenchAdapter
import com.bravelin.client.ui.main.adapter.workbench.WorkBenchClickListener
import com.bravelin.client.ui.main.adapter.workbench.WorkBenchModel
import com.bravelin.client.ui.main.model.FunctionResult
import com.bravelin.client.ui.main.model.MainEvent
import com.bravelin.client.ui.main.model.WorkBenchResult
import com.bravelin.client.ui.main.util.WorkBeanUtil
import com.bravelin.client.view.LoadingDialog
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 企业工作台
 */
class GroupWorkbenchFragment : BaseLazyMainFragment(), WorkBenchClickListener {

	private var rv_all_function: RecyclerView? = null
	private var emptyView: View? = null
	private var rv_no_group: RecyclerView? = null
	private var sv_no_group: NestedScrollView? = null
	private var rest_tip: LinearLayout? = null
	/**
	 * Last work-bench result, taken from the cache or the network; its regionSkillList is handed
	 * on when a tile is clicked.
	 */
	private var curResult: WorkBenchResult? = null
	var curNoGroupResult: FunctionResult.ResultBean? = null
	private var loadingDialog: LoadingDialog? = null
	/**
	 * Assigned only in onFirstUserVisible after canWork passes; until then the safe call in
	 * initFunctionView skips writing the cache.
	 */
	var sp: SharedPreferences? = null

	/**
	 * Shared by the adapter and the span lookup; it may start with one WorkBenchState header,
	 * followed by titles, items and padding cells.
	 */
	val dataList = mutableListOf<WorkBenchModel>()

	private val adapter by lazy {
		WorkBenchAdapter(dataList, this)
	}

	private val layoutManager by lazy {
		GridLayoutManager(requireContext(), 4).apply {
			// Only WorkBenchItem entries take one of the four spans, so items sit four to a row;
			// every other entry type fills a whole row.
			this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
				override fun getSpanSize(position: Int): Int {
					val data = dataList[position]
					return if (data is WorkBenchModel.WorkBenchItem) {
						1
					} else {
						4
					}
				}
			}
		}
	}

	private val noGroupLayoutManager by lazy {
		GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
	}

	/**
	 * Used by the no-group adapter's icon loads; loading and failure both show the same default
	 * icon, cached in memory and on disk.
	 */
	val options = DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.showImageOnLoading(R.mipmap.icon_default)
		.showImageOnFail(R.mipmap.icon_default).build()

	private val noGroupDataList = mutableListOf<FunctionResult.ResultBean.FunctionListBean>()
	private val noGroupAdapter by lazy {
		object :
			ComAdapter<FunctionResult.ResultBean.FunctionListBean>(activity, R.layout.item_function_item_v2, noGroupDataList) {
			/**
			 * Binds each no-group function's name and icon; a click passes its code, jump URL and
			 * curNoGroupResult's regionSkillList to WorkBeanUtil.
			 */
			override fun conver(holder: ComHolder<*>, bean: FunctionResult.ResultBean.FunctionListBean) {
				holder.setText(R.id.tv_name, bean.functionName)
				ImageLoader.getInstance().displayImage(bean.iconUrl, (holder.getView(R.id.iv_logo) as ImageView), options)
				holder.setOnItemClickListener(
					View.OnClickListener { view ->
						val code = bean.functionCode
						val url = bean.jumpUrl
						WorkBeanUtil.skipFunctionActivity(code, url, getActivity(), curNoGroupResult?.regionSkillList)
					}
				)
			}
		}
	}

	companion object {
		/**
		 * Prefix for the cache key, joined with curWorkApiUrl so that each endpoint gets its own
		 * entry in the private preferences file.
		 */
		private const val KEY_WORK_BENCH_CACHE = "KEY_WORK_BENCH_CACHE"
		private const val SP_NAME_WORK_BENCH_CACHE = "WORK_BENCH_CACHE"

		@JvmStatic
		fun newInstance(): GroupWorkbenchFragment {
			return GroupWorkbenchFragment()
		}
	}

	override fun layoutId(): Int = R.layout.fragment_group_workbench

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Built here because getUserInfo later dereferences loadingDialog with !!; the dialog
		// cannot be cancelled by the user.
		loadingDialog = LoadingDialog(activity, R.style.loading_dialog_bg)
		loadingDialog?.setCancelable(false)
		loadingDialog?.setCanShow(true)
	}

	fun onFirstUserVisible() {
		// Set before the canWork check, so tapping the empty view retries getUserInfo even when
		// this early return is taken.
		emptyView!!.setOnClickListener {
			getUserInfo()
		}
		// If the fragment may not work, it shows the empty view and returns without registering
		// events or reading the cache.
		if (!canWork(false)) {
			emptyView!!.visibility = View.VISIBLE
			return
		}
		emptyView!!.visibility = View.GONE
		getUserInfo()
		registerEventBus()
		sp = requireActivity().getSharedPreferences(SP_NAME_WORK_BENCH_CACHE, Context.MODE_PRIVATE)
		// The empty-string default means nothing is cached, and the parse step is skipped.
		val cacheWorkBenchResultStr = sp!!.getString(KEY_WORK_BENCH_CACHE + curWorkApiUrl(), "")
		if (!TextUtils.isEmpty(cacheWorkBenchResultStr)) {
			// A parse failure is printed and ignored, and the screen waits for the network result
			// from initFunctionView.
			try {
				curResult = GsonUtil.jsonToObj(cacheWorkBenchResultStr, WorkBenchResult::class.java)
				curResult?.let {
					setWorkList(it)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	override fun onResumeWithoutInit() {
		initFunctionView()
	}

	fun initFunctionView() {
		if (UserInstance.getInstance().userInfo.workStatus == "00")
			rest_tip?.visibility = View.VISIBLE
		else
			rest_tip?.visibility = View.GONE
		// The same workStatus "00" test that shows rest_tip also decides whether the state header
		// sits at the top of the grid.
		showWorkBenchState(UserInstance.getInstance().userInfo.workStatus == "00")
		launch {
			val url = curWorkApiUrl()
			var parameter = hashMapOf<String, Any>()

			val result = httpPost<WorkBenchResult>(url, parameter, RequestType.POST)
			result.obs {
				onSuccess {
					curResult = it.result
					// Caches the result JSON under the same key that onFirstUserVisible reads,
					// then rebuilds the list from it.
					sp?.edit()?.putString(KEY_WORK_BENCH_CACHE + url, GsonUtil.objToString(curResult))?.apply()
					this@GroupWorkbenchFragment.setWorkList(curResult!!)
				}
			}
		}
	}

	/**
	 * Shows the scroll view instead of the grid; a null functionList leaves the list, the empty
	 * view and the skill flags untouched.
	 */
	fun setNoGroupWorkList(result: FunctionResult.ResultBean) {
		sv_no_group?.visible()
		rv_all_function?.gone()
		val list = result.functionList
		if (list != null) {
			if (list.size > 0) {
				emptyView!!.visibility = View.GONE
			} else {
				emptyView!!.visibility = View.VISIBLE
			}
			noGroupDataList.clear()
			noGroupDataList.addAll(list)
			noGroupAdapter.notifyDataSetChanged()
			toResetWorkOrderStatus(result.regionSkillList)
		}
	}

	fun setWorkList(workList: WorkBenchResult) {
		sv_no_group?.gone()
		rv_all_function?.visible()
		rv_all_function!!.layoutManager = layoutManager
		// Null lists are replaced with empty ones so the size checks and loops below can run.
		if (workList.functionGroupList == null) {
			workList.functionGroupList = ArrayList()
		}
		if (workList.regionSkillList == null) {
			workList.regionSkillList = ArrayList()
		}
		if (workList.functionGroupList.size > 0) {
			emptyView!!.visibility = View.GONE
		} else {
			emptyView!!.visibility = View.VISIBLE
		}
		// Only a leading state header survives: the first entry is taken out, the rest are
		// cleared, and the header is put back. For example, [State, Title, Item] becomes [State],
		// and [Title, Item] becomes [].
		if (dataList.isNotEmpty()) {
			var data = dataList.removeFirst()
			dataList.clear()
			if (data is WorkBenchModel.WorkBenchState) {
				dataList.add(data)
			}
		}

		workList.functionGroupList.forEach { group ->
			if (group.functionList == null) {
				group.functionList = ArrayList()
			}
			if (group.functionList.isNotEmpty()) {
				// 添加标题
				dataList.add(WorkBenchModel.makeTitle(if ("0" == group.groupId) null else group.groupName))

				// 添加内容
				val itemSize = group.functionList?.size ?: 0
				// Rows are rounded up: 6 items give 1 + 1 = 2 rows, and 8 items give exactly 2.
				val lineCount = itemSize / 4 + if ((itemSize % 4) != 0) 1 else 0
				// Padding cells fill the last row to four columns: 6 items need 2, and 8 items
				// need none.
				val emptyItemSize = if (itemSize == 0 || (itemSize % 4) == 0) 0 else 4 - (itemSize % 4)
				if (group.functionList == null) {
					group.functionList = ArrayList()
				}
				group.functionList.forEachIndexed { index, item ->
					var background = 2131100076
					val includePad = index % 4
					val cur_line = index / 4
					// the last line gets its own backgrounds for the first and last column
					if (cur_line >= lineCount - 1) {
						when (includePad) {
							0 -> background = 2131231684
							3 -> background = 2131231685
						}
					}
					dataList.add(WorkBenchModel.makeItem(item, background, cur_line >= lineCount - 1))
				}
				if (emptyItemSize != 0) {
					for (i in 0 until emptyItemSize) {
						// Only a padding cell landing in column 3 gets the last-column background.
						// With 6 items, i=0 fills column 2 with the default and i=1 fills column
						// 3.
						val background = if ((itemSize + i) % 4 == 3) {
							2131231685
						} else 2131100076
						dataList.add(WorkBenchModel.makeEmptyItem(background))
					}
				}
			}
		}
		adapter.notifyDataSetChanged()
		// The skill flags are recomputed after every rebuild of the list.
		toResetWorkOrderStatus(workList.regionSkillList)
	}

	private fun showWorkBenchState(show: Boolean) {
		if (show) {
			// The header is inserted at position 0 only if it is missing, then the grid scrolls to
			// the top; removal happens only when the first entry is a header.
			if (dataList.isNullOrEmpty() || dataList.first() !is WorkBenchModel.WorkBenchState) {
				dataList.add(0, WorkBenchModel.makeState())
				adapter.notifyItemInserted(0)
				layoutManager.scrollToPosition(0)
			}
		} else {
			if (dataList.isNotEmpty() && dataList.first() is WorkBenchModel.WorkBenchState) {
				dataList.removeFirst()
				adapter.notifyItemRemoved(0)
			}
		}
	}

	/**
	 * 设置工单状态，以及订单接收开关状态
	 */
	private fun toResetWorkOrderStatus(regionSkillList: List<FunctionResult.ResultBean.RegionSkillListBean>?) {
		// A null or empty list leaves closeStatus and dispatchStatus as they were.
		if (!regionSkillList.isNullOrEmpty()) {
			var isClose = false
			var isDispatch = false
			regionSkillList?.forEach { regionSkill ->
				regionSkill.skillList.forEach { skillListBean ->
					if (skillListBean.functionCode == (BraveLinApplication.fixCommonFunctionCode("gk002"))) {
						if (skillListBean.skillCode == BraveLinApplication.fixCommonFunctionCode("ST020102")) {
							isClose = true
						}
						if (skillListBean.skillCode == BraveLinApplication.fixCommonFunctionCode("ST020101")) {
							isDispatch = true
						}
					}
				}
			}
			UserInstance.getInstance().userInfo.closeStatus = if (isClose) "01" else "00"
			UserInstance.getInstance().userInfo.dispatchStatus = if (isDispatch) "01" else "00"
		}
	}

	/**
	 * Callback from WorkBenchAdapter; uses an empty skill list when no result has been loaded yet.
	 */
	override fun itemClick(item: FunctionResult.ResultBean.FunctionListBean) {
		val code = item.functionCode
		val url = item.jumpUrl
		WorkBeanUtil.skipFunctionActivity(code, url, getActivity(), curResult?.regionSkillList ?: ArrayList())
	}

	private fun getUserInfo() {
		// The dialog is closed both on success and in onFinish; dismissDialog checks isShowing
		// first.
		loadingDialog!!.showDialog()
		//实时获取用户信息
		launch {
			val listener: Map<String, Any> = hashMapOf()
			val result = httpPost<GetUserDetailResult.GetUserDetail>("app/bravelin/user/userDetail.do", listener, RequestType.POST)
			result.obs {
				onSuccess {
					// Name and certificateId keep their old values when the server returns them
					// empty; the other fields are overwritten, the user is saved, and then the
					// work-bench refreshes.
					if (!TextUtils.isEmpty(it.result.name)) {
						UserInstance.getInstance().userInfo.name = it.result.name
					}
					if (!TextUtils.isEmpty(it.result.certificateId)) {
						UserInstance.getInstance().userInfo.certificateId = it.result.certificateId
					}
					UserInstance.getInstance().userInfo.status = it.result.status
					UserInstance.getInstance().userInfo.skillStatus = it.result.skillStatus
					UserInstance.getInstance().userInfo.serviceStatus = it.result.serviceStatus
					UserInstance.getInstance().userInfo.isOutside = it.result.isOutside
					UserInstance.getInstance().userInfo.openid = it.result.openid
					UserInstance.getInstance().save()
					WorkBeanUtil.houseFitmentStatus = it.result.houseFitmentStatus
					initFunctionView()
					dismissDialog()
				}
				onFailed { _, result ->
					showToast(result.desc, result.code)
				}
				onFinish {
					dismissDialog()
				}
			}
		}
	}

	fun dismissDialog() {
		// Skips closing the dialog when the fragment is detached or its activity is finishing.
		if (activity == null || requireActivity().isFinishing) {
			return
		}
		if (loadingDialog != null && loadingDialog?.isShowing!!) {
			loadingDialog?.closeDialog()
		}
	}

	override fun onDestroyView() {
		// Pairs with registerEventBus, which onFirstUserVisible calls only after canWork passes.
		EventBus.getDefault().unregister(this)
		super.onDestroyView()
	}

	override fun onLazyInit() {
		rv_all_function = fragmentView.findViewById(R.id.rv_all_function)
		emptyView = fragmentView.findViewById(R.id.v_staff_auth)
		rv_no_group = fragmentView.findViewById(R.id.rv_no_group)
		sv_no_group = fragmentView.findViewById(R.id.sv_no_group)
		rest_tip = fragmentView.findViewById(R.id.rest_tip)
		// The views must be bound before onFirstUserVisible, which dereferences emptyView with !!.
		rv_no_group!!.setHasFixedSize(true)
		rv_no_group!!.layoutManager = noGroupLayoutManager
		rv_no_group!!.adapter = noGroupAdapter
		rv_all_function!!.setHasFixedSize(true)
		rv_all_function!!.layoutManager = layoutManager
		rv_all_function!!.adapter = adapter
		onFirstUserVisible()
	}

	/**
	 * 注册eventbus事件总线
	 */
	fun registerEventBus() {
		// EventBus throws when the same subscriber registers twice, so repeat calls are skipped.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun messsageEventBus(event: MainEvent) {
		// Delivered on the main thread; only the "changeWork" message triggers a refresh.
		if (TextUtils.equals(event.msg, "changeWork")) {
			initFunctionView()
		}
	}

	private fun curWorkApiUrl(): String {
		// One fixed path that serves both as the request URL and as the cache-key suffix.
		return "app/bravelin/user/getGroupFunctionAndSkills.do"
	}

}
