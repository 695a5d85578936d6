/*
 * Shows one air-conditioner overtime application for approval and submits the decision through
 * AirConditionerAddTimeListVM. The reviewer can shift the start and end in half-hour steps, pick a
 * settlement type, and enter a fee and a remark. The application arrives as a Parcelable extra
 * through start and is edited in place: setTime rewrites overtimeBegin, overtimeEnd and overtime,
 * and onConfirm sends those current values. When verification succeeds, the screen posts
 * AirConditionerAddTimeListRefreshEvent and closes. LimitTextWatcher keeps the fee field within
 * four integer digits and two decimal digits.
 */
package com.bravelin.client.ui.addtime.airconditioner

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import com.bravelin.base.extensions.obs
import com.bravelin.client.R
import com.bravelin.client.model.addtime.airconditioner.AirConditionerAddTimeResult
import com.bravelin.client.ui.addtime.airconditioner.event.AirConditionerAddTimeListRefreshEvent
import com.bravelin.client.ui.addtime.airconditioner.vm.AirConditionerAddTimeListVM
import com.bravelin.client.ui.base.BaseActivity
import com.bravelin.client.util.AndroidBug5497Workaround
import com.bravelin.client.util.DateTimeUtil

import org.greenrobot.eventbus.EventBus

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AirConditionerAddTimeAcceptActivity : BaseActivity() {

    companion object {
        private const val KEY_ITEM = "KEY_ITEM"
        /**
         * Formats the "yyyy-MM-dd HH:mm:ss" strings written back into item's begin and end fields;
         * SDF_H_M gives the HH:mm label shown next to the adjust buttons.
         */
        private val SDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
        private val SDF_H_M = SimpleDateFormat("HH:mm", Locale.CHINESE)
        /**
         * One step of the time adjusters, 30 × 60 × 1000 = 1,800,000 ms.
         */
        private const val HALF_HOUR = 30 * 60 * 1000L

        /**
         * The item goes in as a Parcelable extra under KEY_ITEM, where the lazy item property
         * below reads it back.
         */
        fun start(context: Context, item: AirConditionerAddTimeResult) {
            context.startActivity(Intent(context, AirConditionerAddTimeAcceptActivity::class.java).apply {
                this.putExtra(KEY_ITEM, item)
            })
        }
    }

    private val viewModel: AirConditionerAddTimeListVM by viewModels()

    /**
     * Read once, on first access; if the extra is missing or of another type, the !! throws
     * NullPointerException.
     */
    private val item by lazy {
        (intent.getParcelableExtra<Parcelable>(KEY_ITEM) as? AirConditionerAddTimeResult)!!
    }

    override fun initView() {
        setContentView(R.layout.activity_air_conditioner_add_time_accept)
        findViewById<View>(R.id.titleAir).findViewById<TextView>(R.id.titleAirText).apply {
            this.text = "审核通过"
        }
        findViewById<View>(R.id.titleAir).findViewById<ImageView>(R.id.imageViewBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvHouseInfo).apply {
            this.text = "申请房屋面积${item.houseArea}平米"
        }
        findViewById<TextView>(R.id.tvAppTime).apply {
            this.text = "申请加时时间共计 ${item.overtime} 小时"
        }
        findViewById<TextView>(R.id.tvDate).apply {
            this.text = "申请日期" +
                    DateTimeUtil.formatOtherDate(item.createDate, "yyyy-MM-dd HH:mm:ss", "MM月dd日")
        }
        findViewById<TextView>(R.id.tvStartTime).apply {
            this.text = DateTimeUtil.formatOtherDate(item.overtimeBegin, "yyyy-MM-dd HH:mm:ss", "HH:mm")
        }
        findViewById<TextView>(R.id.tvEndTime).apply {
            this.text = DateTimeUtil.formatOtherDate(item.overtimeEnd, "yyyy-MM-dd HH:mm:ss", "HH:mm")
        }
        // Preselects the pay option from the application's own settlement value: "1" selects
        // WeChat and any other value selects offline.
        val payType = item.settlement
        chosePayType(payType)


        findViewById<TextView>(R.id.tvOfflinePay).setOnClickListener {
            chosePayType("2")
        }


        findViewById<TextView>(R.id.tvWeChatPay).setOnClickListener {
            chosePayType("1")
        }

        findViewById<ImageView>(R.id.ivStartTimeMinus).setOnClickListener {
            setTime(isStart = true, isAdd = false)
        }

        findViewById<ImageView>(R.id.ivStartTimeAdd).setOnClickListener {
            setTime(isStart = true, isAdd = true)
        }

        findViewById<ImageView>(R.id.ivEndTimeMinus).setOnClickListener {
            setTime(isStart = false, isAdd = false)
        }

        findViewById<ImageView>(R.id.ivEndTimeAdd).setOnClickListener {
            setTime(isStart = false, isAdd = true)
        }

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            onConfirm()
        }


        findViewById<TextView>(R.id.tvBack).setOnClickListener {
            finish()
        }

        AndroidBug5497Workaround.assistActivity(this)

        // The watcher gets the same field it listens to, so it can rewrite the text when input
        // breaks the limits.
        val textFee= findViewById<EditText>(R.id.et_fee)
        val priceEdit = findViewById<EditText>(R.id.et_fee)
        textFee.addTextChangedListener(LimitTextWatcher(priceEdit))


        // The loading dialog opened in onConfirm is dismissed in onFinish, together with a toast
        // of the result's desc; on success the list screen is told to refresh and this screen
        // closes.
        viewModel.doVerifyResult.obs(this) {
            onSuccess {
                EventBus.getDefault().post(AirConditionerAddTimeListRefreshEvent())
                finish()
            }

            onFinish {
                showToast(it.desc)
                dismissLoadingDialog()
            }
        }


    }

    override fun initData() {
    }

    override fun setStatusBarColorViaTitleBar() = true

    /**
     * Checks the fee and remark, pads a bare decimal point, and sends the item's current, possibly
     * adjusted, times with whichever pay option is selected.
     */
    private fun onConfirm() {

        var fee = findViewById<EditText>(R.id.et_fee).text.toString()
        val content = findViewById<EditText>(R.id.etContent).text.toString()
        val inputNumber = fee.length

        // An empty field is reported by showing that field's hint text as the toast.
        if (inputNumber == 0) {
            showToast(findViewById<EditText>(R.id.et_fee).hint.toString())
            return
        }

        if (content.isEmpty()) {
            showToast(findViewById<EditText>(R.id.etContent).hint.toString())
            return
        }

        // ".5" becomes "0.5" and "12." becomes "12.0", so a fee that contains a point has digits
        // on both sides of it.
        if (fee.startsWith(".")) {
            fee="0${fee}"
        }

        if (fee.endsWith(".")) {
            fee="${fee}0"
        }

        showLoadingDialog()
        viewModel.doVerify(
                item,
                null,
                item.overtimeBegin,
                item.overtimeEnd,
                item.overtime,
                fee,
                content,
                if (findViewById<TextView>(R.id.tvWeChatPay).isSelected) "1" else "2"
        )
    }

    /**
     * Both options are cleared first so that exactly one ends up selected; onConfirm reads this
     * selected flag back to choose "1" or "2".
     */
    private fun chosePayType(type: String) {
        findViewById<TextView>(R.id.tvOfflinePay).isSelected = false
        findViewById<TextView>(R.id.tvWeChatPay).isSelected = false

        if ("1" == type) {
            findViewById<TextView>(R.id.tvWeChatPay).isSelected = true
        } else {
            findViewById<TextView>(R.id.tvOfflinePay).isSelected = true
        }
    }

    /**
     * Moves the start or the end by half an hour, refuses steps that would cross the other bound,
     * then recomputes item.overtime. For example, with begin 20:00 and end 22:00, start plus gives
     * 20:30 because 20:30 is still before 22:00.
     */
    private fun setTime(isStart: Boolean, isAdd: Boolean) {

        findViewById<EditText>(R.id.et_fee).clearFocus()
        findViewById<EditText>(R.id.etContent).clearFocus()

        // Both bounds are reparsed from item's strings on every tap, so each step starts from the
        // last saved value.
        val start = DateTimeUtil.getDate(item.overtimeBegin)
        val end = DateTimeUtil.getDate(item.overtimeEnd)
        val date = if (isStart) start else end
        // hour and min belong to whichever bound is being moved.
        val hour = date.hours
        val min = date.minutes
        if (isAdd) {
            //准备往后添加
            val newDate = Date(date.time + HALF_HOUR)
            //开始，要判断是否和结束时间冲突
            if (isStart) {
                // A start at 23:30 or later cannot move forward. Otherwise, start plus half an
                // hour must stay strictly before the end: with an end of 22:00, a start of 21:30
                // is refused with a toast.
                if (hour == 23 && min >= 30) {
                    return
                }
                //先判断是不是已经晚了 结束时间
                if ((start.time + HALF_HOUR) >= end.time) {
                    showToast("开始时间不能晚于结束时间")
                    return
                }
                item.overtimeBegin = SDF.format(newDate)
                findViewById<TextView>(R.id.tvStartTime).apply {
                    this.text = SDF_H_M.format(newDate)
                }
            } else {
                //结束时间
                //已经加到极限
                if (end.day != start.day) {
                    return
                }
                // Reached only while end and start share the same Date.getDay() weekday; once the
                // end has rolled past midnight, further plus taps return early.
                item.overtimeEnd = SDF.format(newDate)
                val endTime = SDF_H_M.format(newDate)
                // An end pushed from 23:30 to 00:00 of the next day is shown as "24:00" instead of
                // "00:00".
                if (endTime != "00:00") {
                    findViewById<TextView>(R.id.tvEndTime).apply {
                        this.text = endTime
                    }
                } else {
                    findViewById<TextView>(R.id.tvEndTime).apply {
                        this.text = "24:00"
                    }
                }
            }
        } else {
            // Minus is blocked when both bounds share a weekday and the moved bound is between
            // 00:00 and 00:28. An end that rolled over to next-day 00:00 has a different weekday,
            // so it can still step back to 23:30.
            if ((end.day == start.day) && (hour == 0 && min <= 28)) {
                //是同一天
                //不能向前划了
                return
            }
            val newDate = Date(date.time - HALF_HOUR)
            if (isStart) {
                item.overtimeBegin = SDF.format(newDate)
                findViewById<TextView>(R.id.tvStartTime).apply {
                    this.text = SDF_H_M.format(newDate)
                }
            } else {
                //先算合不合法
                if ((end.time - HALF_HOUR) <= start.time) {
                    // Reached when end minus half an hour would not be after the start: with a
                    // start of 20:00, an end of 20:30 is refused.
                    showToast("结束时间不能早于开始时间")
                    return
                }
                item.overtimeEnd = SDF.format(newDate)
                findViewById<TextView>(R.id.tvEndTime).apply {
                    this.text = SDF_H_M.format(newDate)
                }
            }
        }
        // The hour count shown is whatever DateTimeUtil.diffTwoDateAtLeaseHalfHour returns for the
        // saved strings; it is stored on item so that onConfirm sends it.
        item.overtime = DateTimeUtil.diffTwoDateAtLeaseHalfHour(
                item.overtimeBegin,
                item.overtimeEnd
        )
        findViewById<TextView>(R.id.tvAppTime).apply {
            this.text = "申请加时时间共计 ${item.overtime} 小时"
        }
    }

    /**
     * Enforces the fee format by rewriting the field in onTextChanged; setText on the same
     * EditText fires the watcher again, so each rewritten text is checked once more.
     */
    private class LimitTextWatcher(
            private val priceEdit: EditText,
            private val integerLimit: Int = 4,
            private val decimalLimit: Int = 2
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val s = charSequence.toString()
            // A leading zero is dropped when more digits follow it before any point: "012" becomes
            // "12" and "05.1" becomes "5.1", while "0" and "0.5" stay as they are.
            if (s.startsWith("0") //0开头的数字
                    && ((s.contains(".") && s.indexOf(".") > 1) //含小数点，小数点第二位开始
                            || (!s.contains(".") && s.length > 2)) //没有小数点，数字长度大于2

            ) {
                priceEdit.setText(s.substring(1))
                priceEdit.setSelection(1)
                return
            }
            //限制小数点位数
            if (s.contains(".")) {
                var lenD = ""
                // Digits beyond decimalLimit after the point are cut, and the cursor moves to the
                // end: "1.234" becomes "1.23".
                if (s.length - 1 - s.indexOf(".") > decimalLimit) {
                    s.subSequence(0, s.indexOf(".") + decimalLimit + 1).also { lenD = it.toString() }
                    priceEdit.setText(lenD)
                    priceEdit.setSelection(lenD.length) //光标移到最后
                }
                //限制整数位数
                if (s.indexOf(".") > integerLimit) {
                    // With more than integerLimit digits before the point, the characters just
                    // typed (start to start + count) are removed: typing "6" at index 4 of
                    // "1234.5" gives "12346.5", which rolls back to "1234.5".
                    val dest = s.removeRange(start, start + count)
                    priceEdit.setText(dest)
                    priceEdit.setSelection(start)
                }
            } else {
                val length = s.length
                // Without a point, the text is cut to integerLimit digits: "12345" becomes "1234".
                if (length > integerLimit) { //禁止输入
                    val str = s.substring(0, integerLimit)
                    priceEdit.setText(str)
                    priceEdit.setSelection(start)
                }
            }
            // A leading point gets a zero in front, and the cursor is placed after "0.": ".5"
            // becomes "0.5".
            if (s.startsWith(".")) {
                val s1 = "0$charSequence"
                priceEdit.setText(s1)
                priceEdit.setSelection(2)
            }
        }

    }
}
