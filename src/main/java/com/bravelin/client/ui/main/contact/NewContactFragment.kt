/*
 * Shows the contacts screen: a project list whose header holds the user's group chats. onLazyInit
 * registers the fragment with EventBus and ContactGroupTalkMsgCountHolder, wires both
 * RecyclerViews and the retry and navigation taps, then starts the group and project requests;
 * onResumeWithoutInit repeats both requests. Each response goes through obs to a handler built
 * from this fragment (onImDataResult, onAuthAreaResult, onQueryResult). curImLoadState and
 * projectLoadJob keep a second request from starting while one is running. animImContent collapses
 * or expands the header's group list, and onDestroy unregisters and cancels every animation the
 * fragment started.
 */
package com.bravelin.client.ui.main.contact

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewPropertyAnimator

import com.pelreren.im.model.SessionTypeEnum
import com.selletor.view.lib.util.DisplayUtil
import com.bravelin.base.extensions.gone
import com.bravelin.base.extensions.invisible
import com.bravelin.base.extensions.launch
import com.bravelin.base.extensions.obs
import com.bravelin.base.extensions.visible
import com.bravelin.base.model.BaseResult
import com.bravelin.base.network.httpPost
import com.bravelin.base.network.RequestType
import com.bravelin.client.R
import com.bravelin.client.UserInstance
import com.bravelin.client.event.contact.ContactVaccineStatusChangeEvent
import com.bravelin.client.model.contact.db.GroupData
import com.bravelin.client.ui.base.BaseLazyMainFragment
import com.bravelin.client.ui.contacts.OrganizationSelectActivity
import com.bravelin.client.ui.contacts.model.OrganizationResult
import com.bravelin.client.ui.enjoylinkim.MyChatActivity
import com.bravelin.client.ui.main.contact.adapter.ContactGroupTalkListAdapter
import com.bravelin.client.ui.main.contact.adapter.ContactProjectListAdapter
import com.bravelin.client.ui.main.contact.adapter.ContactProjectQueryListener
import com.bravelin.client.ui.main.contact.adapter.ContactProjectTabInfo
import com.bravelin.client.ui.main.contact.adapter.ContactProjectWrapData
import com.bravelin.client.ui.main.model.ContactsAuthAreaResult

import kotlinx.android.synthetic.main.fragment_new_contact.*
import kotlinx.android.synthetic.main.im_group_talk_head_item.view.*
import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the query and chat/call callback for ContactProjectListAdapter and as the message-time
 * listener of ContactGroupTalkMsgCountHolder.
 */
class NewContactFragment : BaseLazyMainFragment(), ContactProjectQueryListener, MsgCountListener {

    internal val groupTalkListAdapter by lazy { ContactGroupTalkListAdapter() }
    /**
     * Handed to contactInfoAdapter when it is built, together with this fragment as its query
     * listener.
     */
    internal val contactInfoList by lazy {
        mutableListOf<ContactProjectWrapData>()
    }
    internal val contactInfoAdapter by lazy {
        ContactProjectListAdapter(contactInfoList, this@NewContactFragment)
    }
    /**
     * Inflated with contactInfoRv as the parent for layout params but not attached, because
     * onLazyInit adds it as the adapter header.
     */
    internal val groupTalkHeadView by lazy {
        layoutInflater.inflate(R.layout.im_group_talk_head_item, contactInfoRv, false)
    }

    /**
     * Starts at COMPLETE so the first loadImData runs; loadImData sets LOADING and animImContent
     * reads ERROR to decide what the collapsed header shows.
     */
    internal var curImLoadState = ImLoadState.COMPLETE
    /**
     * The project request in flight; loadProject starts no new one while this job is neither
     * completed nor cancelled.
     */
    private var projectLoadJob: Job? = null

    private val imRvMinHeight by lazy {
        DisplayUtil.dip2px(requireContext(), 75F)
    }
    private val imRvMaxHeight by lazy {
        DisplayUtil.dip2px(requireContext(), 127F)
    }

    /**
     * One shared animator that drives rv_group_talk's height. animImContent replaces its start and
     * end with setIntValues each time, so the initial min to max range only fixes the type.
     * Reassigning layoutParams on each frame makes the view lay out again at the new height.
     */
    private val valueAnimator by lazy {
        ValueAnimator.ofInt(imRvMinHeight, imRvMaxHeight).apply {
            duration = ANIM_DURATION
            addUpdateListener {
                val value = animatedValue as Int
                val layoutParams = groupTalkHeadView.rv_group_talk.layoutParams
                layoutParams.height = value
                groupTalkHeadView.rv_group_talk.layoutParams = layoutParams
            }
        }
    }

    /**
     * The header goes into contactInfoAdapter before that adapter is set on contactInfoRv, and
     * listeners are registered before the first loads.
     */
    override fun onLazyInit() {
        EventBus.getDefault().register(this)
        contactInfoAdapter.addHeaderView(groupTalkHeadView)
        ContactGroupTalkMsgCountHolder.addCountListener(this)
        //初始化列表
        groupTalkHeadView.rv_group_talk.setHasFixedSize(true)
        groupTalkHeadView.rv_group_talk.adapter = groupTalkListAdapter
        contactInfoRv.setHasFixedSize(true)
        contactInfoRv.adapter = contactInfoAdapter

        //相关事件监听
        tv_state.setOnClickListener {
            // Tapping the state text retries the project request.
            loadProject()
        }
        contactSearchIv.setOnClickListener {
            startActivity(Intent(requireContext(), ContactSearchActivity::class.java))
        }
        // Tapping the header's state text retries the group request.
        groupTalkHeadView.tv_group_talk_state.setOnClickListener {
            loadImData()
        }
        groupTalkHeadView.tvContactAddFriends.setOnClickListener {
            startActivity(Intent(context, OrganizationSelectActivity::class.java))
        }

        //加载数据
        loadImData()
        loadProject()
    }

    /**
     * Refreshes both lists each time the fragment comes back; the load guards drop a call while
     * the same request is still pending.
     */
    override fun onResumeWithoutInit() {
        loadImData()
        loadProject()
    }

    /**
     * 加载项目
     */
    private fun loadProject() {
        // The retry text is hidden even when the call below returns early.
        tv_state.gone()
        if (projectLoadJob != null && !projectLoadJob!!.isCompleted && !projectLoadJob!!.isCancelled) return
        projectLoadJob = launch {
            val result = httpPost<ContactsAuthAreaResult.ContactsAuthInfo>(
                "app/bravelin/contacts/getAuthArea.do",
                hashMapOf("userId" to UserInstance.getInstance().userInfo.userId.toString()),
                RequestType.POST
            )
            // Hands the response to onAuthAreaResult for this fragment.
            result.obs(onAuthAreaResult(this@NewContactFragment))
        }
    }

    /**
     * 加载群组消息
     */
    private fun loadImData() {
        launch {
            // LOADING is set before the request, so another call while the request is pending
            // returns at once; this guard clears only when something sets a different state.
            if (curImLoadState == ImLoadState.LOADING) return@launch
            curImLoadState = ImLoadState.LOADING
            groupTalkHeadView.tv_group_talk_state.text = "加载中..."
            // pageNum 1 with pageSize 10000 asks for the whole group list in one page.
            val result = httpPost<List<GroupData>>(
                "im/v2/operation.do",
                hashMapOf(
                    "pageNum" to "1",
                    "pageSize" to "10000",
                    "path" to "getGroupList",
                    "selfImId" to UserInstance.getInstance().userInfo.selfImId
                ),
                RequestType.POST
            )
            result.obs(onImDataResult(this@NewContactFragment))
        }
    }

    /**
     * 切换群组列表大小
     */
    internal fun animImContent(isSmallSize: Boolean) {
        // Stops any fades still running on the three header views so the new ones do not compete
        // with them.
        groupTalkHeadView.tv_group_talk_state.animate().cancel()
        groupTalkHeadView.rv_group_talk.animate().cancel()
        groupTalkHeadView.cl_empty.animate().cancel()
        //开始透明度动画
        groupTalkHeadView.rv_group_talk.animAlpha(if (isSmallSize) 0F else 1F)
            .setUpdateListener {
                val value = it.animatedValue as Float
                // The update listener's animatedValue is the animation fraction, so 1F means the
                // fade-out has finished and the list can be made invisible.
                if (isSmallSize && value == 1F) {
                    groupTalkHeadView.rv_group_talk.invisible()
                }
            }

        //开始大小动画
        valueAnimator.cancel()
        // Starting from the current height lets a reversal mid-animation continue smoothly: if the
        // list is at 100px when collapse is asked, it animates 100px to imRvMinHeight.
        val h = groupTalkHeadView.rv_group_talk.layoutParams.height
        if (isSmallSize) {
            valueAnimator.setIntValues(h, imRvMinHeight)
            //设置动画另一个状态
            if (curImLoadState == ImLoadState.ERROR) {
                groupTalkHeadView.tv_group_talk_state.visible()
                groupTalkHeadView.tv_group_talk_state.animAlpha(1F)
                groupTalkHeadView.cl_empty.animAlpha(0F)
            } else {
                groupTalkHeadView.tv_group_talk_state.animAlpha(0F).setUpdateListener {
                    if (it.animatedValue as Float == 1F) {
                        groupTalkHeadView.tv_group_talk_state.invisible()
                    }
                }
                groupTalkHeadView.cl_empty.animAlpha(1F)
            }
        } else {
            // Made visible before it fades in, since a collapse may have left it invisible.
            groupTalkHeadView.rv_group_talk.visible()
            valueAnimator.setIntValues(h, imRvMaxHeight)
            //设置动画另一个状态
            groupTalkHeadView.tv_group_talk_state.animAlpha(0F).setUpdateListener {
                if (it.animatedValue as Float == 1F) {
                    groupTalkHeadView.tv_group_talk_state.invisible()
                }
            }
            groupTalkHeadView.cl_empty.animAlpha(0F)
        }
        valueAnimator.start()
    }

    /**
     * Posts orgCode and type to the organization query and returns the raw result.
     */
    private suspend inline fun getProjectPersonList(
        orgCode: String,
        type: String
    ): BaseResult<OrganizationResult.OrganizationInfo> {
        return httpPost(
            "app/bravelin/contacts/queryByOrgCode.do",
            hashMapOf(
                "orgCode" to orgCode,
                "type" to type
            ),
            RequestType.POST
        )
    }

    /**
     * Requests the tab's people, sending its regionCode as orgCode, and passes order and index
     * through to onQueryResult; the Job is returned to the caller.
     */
    override fun query(
        position: Int,
        projectInfo: ContactProjectTabInfo,
        index: Int,
        order: Boolean
    ): Job {
        return launch {
            val regionCode = projectInfo.projectInfo.regionCode
            val type = projectInfo.projectInfo.type
            val result = getProjectPersonList(regionCode, type)
            result.obs(
                onQueryResult(
                    projectInfo,
                    order,
                    index,
                    this@NewContactFragment
                )
            )
        }
    }

    /**
     * 开始私聊，如果对方没有msgUserId则提示
     */
    override fun onStartChat(msgUserId: String?) {
        // Without a chat id the user sees a toast and no chat opens.
        if (msgUserId.isNullOrEmpty()) {
            showToast(UN_SUPPORT_CHAT_TIP)
            return
        }
        MyChatActivity.startChatActivity(requireContext(), msgUserId, SessionTypeEnum.P2P.value)
    }

    /**
     * 通话,先获取最新的用户信息
     */
    override fun onCallPhone(employeeId: String?) {
        if (employeeId.isNullOrEmpty()) {
            showToast(UN_SUPPORT_CALL_TIP)
            return
        }
        // The number is not used directly; loadUserDetail fetches the user's latest details first.
        getUserDetail(employeeId)
    }

    /**
     * 主动查看某一个用户的详情
     */
    override fun showUserDetail(employeeId: String?, projectCode: String) {
        // Opens the detail screen even when employeeId is null.
        ContactUserDetailActivity.start(requireContext(), employeeId)
    }

    private fun getUserDetail(employeeId: String?) {
        launch {
            loadUserDetail(employeeId, this@NewContactFragment)
        }
    }


    override fun onChatMsgLastTimeChange() {
        // Skipped while the fragment is not resumed or not visible.
        if (!isResumed || !isVisible) return
        var maxTime = Int.MIN_VALUE
        // Refreshes each group's last message time from ContactGroupTalkMsgCountHolder and tracks
        // the largest.
        groupTalkListAdapter.data.forEachIndexed { _, groupData ->
            groupData.lastMsgTime = ContactGroupTalkMsgCountHolder.getLastMsgTime(groupData.groupId)
            maxTime = Math.max(maxTime, groupData.lastMsgTime)
        }
        // Groups still at Int.MIN_VALUE get times above that maximum in list order: with times 50,
        // MIN, MIN the last two become 52 and 53.
        groupTalkListAdapter.data.forEachIndexed { index, groupData ->
            if (groupData.lastMsgTime == Int.MIN_VALUE) {
                groupData.lastMsgTime = (maxTime + index + 1)
            }
        }
        // Reordered with GroupData's own ordering, then the whole list is redrawn.
        groupTalkListAdapter.data.sort()
        groupTalkListAdapter.notifyDataSetChanged()
    }

    /**
     * The event is received here and nothing is done with it.
     */
    @Subscribe
    fun onVaccineStatusChangeEvent(event: ContactVaccineStatusChangeEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration happens only in onLazyInit, so it is checked before unregistering.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Cancelled so no update listener changes the header after the fragment is destroyed.
        valueAnimator.cancel()
        groupTalkHeadView.tv_group_talk_state.animate().cancel()
        groupTalkHeadView.rv_group_talk.animate().cancel()
        groupTalkHeadView.cl_empty.animate().cancel()
        ContactGroupTalkMsgCountHolder.removeListener(this)
    }

    /**
     * Returns the animator so callers can attach update listeners; it starts by itself on the next
     * frame.
     */
    private fun View.animAlpha(alpha: Float): ViewPropertyAnimator {
        return animate()
            .alpha(alpha)
            .setDuration(ANIM_DURATION)
    }

    /**
     * LOADING, ERROR and COMPLETE describe the group list request held in curImLoadState.
     */
    internal enum class ImLoadState {
        LOADING, ERROR, COMPLETE
    }

    companion object {
        private const val ANIM_DURATION = 300L
        private const val UN_SUPPORT_CHAT_TIP = "此用户暂不支持聊天功能"
        private const val UN_SUPPORT_CALL_TIP = "号码未空"
        private const val UN_SUPPORT_SHOW_DETAIL = "该用户不可见"
        private const val QUERY_ORDER_DEFAULT = false
        private const val QUERY_INDEX_DEFAULT = 0

        /**
         * Builds the fragment with no arguments.
         */
        @JvmStatic
        fun newInstance() = NewContactFragment()
    }

    /**
     * The layout whose views the synthetic imports such as contactInfoRv and tv_state refer to.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_new_contact
    }
}
