/*
 * Runs a contact search screen as an animated overlay that posts a keyword to a search endpoint
 * and shows the paged results in a list. A search from the keyboard resets the paging cursor
 * `lastId` and stores the keyword in `lastKey`. Load-more reuses both, so pages append until a
 * response brings fewer than 20 items. Call and chat row actions first fetch the person's detail,
 * then dial or open a P2P chat if the needed field is present. EventBus updates patch vaccine
 * status in the rows already shown, and `finish` plays an exit animation before the real finish.
 */
package com.bravelin.client.ui.main.contact

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelreren.im.model.SessionTypeEnum
import com.selletor.view.lib.util.DisplayUtil
import com.bravelin.base.extensions.gone
import com.bravelin.base.extensions.launch
import com.bravelin.base.extensions.obs
import com.bravelin.base.extensions.visible
import com.bravelin.base.network.httpPost
import com.bravelin.client.R
import com.bravelin.client.event.contact.ContactVaccineStatusChangeEvent
import com.bravelin.client.ui.base.BaseActivity
import com.bravelin.client.ui.contacts.model.ContactDetailResult
import com.bravelin.client.ui.enjoylinkim.MyChatActivity
import com.bravelin.client.ui.main.adapter.ContactMansAdapter
import com.bravelin.client.ui.main.model.ContactsSeachResult
import com.bravelin.client.util.startPhoneCall
import com.bravelin.client.view.CommonClearEditText
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 用户列表搜索的界面
 */
class ContactSearchActivity : BaseActivity(), OnLoadMoreListener, ContactMansAdapter.OnConcatActionListener {

    /**
     * Paging cursor set to the employeeId of the last row held. An empty value makes the next
     * request a first page that replaces the list.
     */
    var lastId: String = ""                                     //最后一个联系人的id
    /**
     * Keyword of the last submitted search. `onLoadMore` reuses it, so paging continues the same
     * query even if the text field has been edited since.
     */
    private var lastKey: String = ""
    /**
     * Rows from all pages so far. Each success hands this same list to the adapter, and vaccine
     * events change its items in place.
     */
    var searchResultList = mutableListOf<ContactsSeachResult.ContactsSeachInfo>()
    /**
     * Lazy, so the adapter is built when initView attaches it. The activity is passed as the
     * listener for the call, message and detail row actions.
     */
    val contactMansAdapter by lazy { ContactMansAdapter(false, this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        // disable open and exit anim
        super.overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy; the vaccine status subscriber depends on
        // this pairing.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_contacts_search)
        // Moves the search bar to translationY 0 and full alpha over 200 ms, from whatever offset
        // and alpha the layout gives it.
        findViewById<ConstraintLayout>(R.id.clSearch).animate().translationY(0f).alpha(1f).apply {
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // The field is made focusable and the keyboard is opened only after the bar
                    // has finished moving.
                    findViewById<CommonClearEditText>(R.id.etKeyWord).isFocusable = true
                    findViewById<CommonClearEditText>(R.id.etKeyWord).isFocusableInTouchMode = true
                    findViewById<CommonClearEditText>(R.id.etKeyWord).requestFocus()
                    showSoftKeyboard(findViewById<CommonClearEditText>(R.id.etKeyWord))
                    // Drops this listener so later animations on the same view's animator do not
                    // focus the field again.
                    setListener(null)
                }
            })
            setDuration(200)
        }


        findViewById<View>(R.id.llRoot).animate().alpha(1f).setDuration(250)
        findViewById<RecyclerView>(R.id.rlMain).animate().alpha(1f).setDuration(250)


        findViewById<CommonClearEditText>(R.id.etKeyWord).setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                // A blank keyword consumes the search key but sends no request.
                if (TextUtils.isEmpty(findViewById<CommonClearEditText>(R.id.etKeyWord).text)) return@setOnEditorActionListener true
                // An empty cursor makes searchKey clear the old rows before adding the new ones.
                lastId =""
                lastKey = findViewById<CommonClearEditText>(R.id.etKeyWord).text.toString()
                searchKey(lastKey, lastId)

                // Returning true consumes the search action. Other IME actions return false and
                // keep their default handling.
                return@setOnEditorActionListener true
            }else return@setOnEditorActionListener false
        }

        // Pull-to-refresh is off; only load-more is enabled, and it is routed to onLoadMore.
        findViewById<SmartRefreshLayout>(R.id.sfMain).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.sfMain).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.sfMain).setOnLoadMoreListener(this)
        findViewById<RecyclerView>(R.id.rlMain).setHasFixedSize(true)

        findViewById<RecyclerView>(R.id.rlMain).adapter = contactMansAdapter

    }

    /**
     * All four params are always sent, and orgCode and type default to empty strings.
     */
    private fun searchKey(key: String, lastId: String, orgCode: String = "", type: String = "") {
        val params = HashMap<String, String>()
        params["keyWord"] = key
        params["lastId"] = lastId
        params["orgCode"] = orgCode
        params["type"] = type
        launch {
            httpPost<List<ContactsSeachResult.ContactsSeachInfo>>("app/bravelin/contacts/search.do", params).obs {
                onSuccess {
                    findViewById<SmartRefreshLayout>(R.id.sfMain).finishLoadMore()
                    // Tests the parameter captured at call time, not the field. For example, a new
                    // search returning 20 rows sets the cursor to the 20th employeeId, and the
                    // next load-more sends it and appends.
                    if (lastId.isEmpty()) searchResultList.clear()
                    searchResultList.addAll(it.result)
                    if(searchResultList.isNotEmpty()){
                        // The cursor is taken from the last row of the whole list, not just this
                        // page.
                        this@ContactSearchActivity.lastId = searchResultList.last().employeeId
                        findViewById<TextView>(R.id.tv_empty).gone()
                    }else{
                        findViewById<TextView>(R.id.tv_empty).visible()
                    }
                    // A full page of 20 or more keeps load-more on, while 7 rows turn it off. A
                    // later new search can turn it back on.
                    findViewById<SmartRefreshLayout>(R.id.sfMain).setEnableLoadMore(it.result.size >= 20)
                    contactMansAdapter.setNewData(searchResultList)

                }
                // The footer is stopped in both branches. The list and cursor stay unchanged here,
                // so another load-more asks for the same page again.
                onFailed { msg, _ ->
                    findViewById<SmartRefreshLayout>(R.id.sfMain).finishLoadMore()
                    showToast(msg)
                }
            }

        }
    }

    override fun initData() {
        initImmersionBar(R.color.color_status_transparent, false)
    }

    /**
     * Guard so repeated finish calls, such as several back presses during the animation, start the
     * exit only once.
     */
    private var finishing = false
    override fun finish() {
        if(!finishing){
            finishing = true
            // Running enter animations are cancelled first so they cannot keep moving the views
            // toward their entry values.
            findViewById<View>(R.id.llRoot).animate().cancel()
            findViewById<ConstraintLayout>(R.id.clSearch).animate().cancel()
            findViewById<View>(R.id.llRoot).animate().alpha(0f).setDuration(250)
            findViewById<RecyclerView>(R.id.rlMain).animate().alpha(0f).setDuration(250)
            // Slides the bar down 75dp while fading it over 200 ms. The real finish runs from this
            // end callback, not after the 250 ms fades.
            findViewById<ConstraintLayout>(R.id.clSearch).animate().translationY(DisplayUtil.dip2px(this, 75f).toFloat()).alpha(0f).setListener(object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    superFinish()
                }
            }).setDuration(200)
        }
    }

    /**
     * Calls the base finish directly and skips the animated override, again with no window
     * transition.
     */
    private fun superFinish() {
        super.overridePendingTransition(0, 0)
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ConstraintLayout>(R.id.clSearch).animate().cancel()
        findViewById<View>(R.id.llRoot).animate().cancel()
        findViewById<RecyclerView>(R.id.rlMain).animate().cancel()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    // 加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Continues the stored query from the stored cursor.
        searchKey(lastKey ,lastId)
    }

    //拨打电话
    override fun toCall(employeeId: String?) {
        // A missing id shows a toast and sends no request.
        if (employeeId.isNullOrEmpty()) showToast(UN_SUPPORT_CALL_TIP)
        else getUserDetail(employeeId, DealType.CALL_PHONE)
    }

    //发送消息
    override fun toMessage(employeeId: String?) {
        if (employeeId.isNullOrEmpty()) showToast(UN_SUPPORT_CHAT_TIP)
        else getUserDetail(employeeId, DealType.CHAT)
    }

    //去用户个人详情页
    override fun toDetail(employeeId: String?) {
        // Forwarded as given, even when null or empty.
        ContactUserDetailActivity.start(this, employeeId)
    }

    //获取用户个人信息
    private fun getUserDetail(employeeId: String, type: DealType) {
        // The loading dialog opens before the request, and onFinish closes it after either success
        // or failure.
        launch {
            showLoadingDialog()
            val params = hashMapOf("employeeId" to employeeId)
            httpPost<ContactDetailResult.ContactDeatInfo>("app/bravelin/contacts/getUserDetail.do", params).obs {
                onSuccess {
                    when (type) {
                        DealType.CALL_PHONE -> {
                            // A detail without a mobile number gives a toast instead of a dial.
                            if (it.result.mobile.isNullOrEmpty()) showToast(UN_SUPPORT_CALL_TIP)
                            else startPhoneCall(this@ContactSearchActivity, it.result.mobile)

                        }
                        DealType.CHAT -> {
                            // msgUserId serves as the chat target for a P2P session.
                            if (it.result.msgUserId.isNullOrEmpty()) showToast(UN_SUPPORT_CHAT_TIP)
                            else MyChatActivity.startChatActivity(this@ContactSearchActivity, it.result.msgUserId, SessionTypeEnum.P2P.value)
                        }

                    }

                }
                onFailed{msg, _ ->
                    showToast(msg)
                }
                onFinish{
                    dismissLoadingDialog()
                }

            }

        }
    }


    @Subscribe
    fun onVaccineStatusChangeEvent(event: ContactVaccineStatusChangeEvent) {
        // Every row with the same employeeId is updated. If no row matches, the list is not
        // redrawn.
        searchResultList.forEach {
            if (it.employeeId == event.employeeId) {
                it.vaccineStatus = event.vaccineStatus
                contactMansAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun setStatusBarColorViaTitleBar(): Boolean {
        return true
    }


    /**
     * Tells getUserDetail what to do with the fetched detail.
     */
    enum class DealType {                   //要处理事情分类
        CALL_PHONE,
        CHAT
    }

    /**
     * Toast texts shown when the search screen cannot start a call or chat.
     */
    companion object {
        private const val UN_SUPPORT_CALL_TIP = "号码未空"
        private const val UN_SUPPORT_CHAT_TIP = "此用户暂不支持聊天功能"
        private const val UN_SUPPORT_SHOW_DETAIL = "该用户不可见"
    }


}
