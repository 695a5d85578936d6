/*
 * Lets a user pick the request environment from a spinner and then restarts the app by closing its
 * activities and killing the process. The picked index is stored in SPUtil under
 * KEY_CUR_ENVIRONMENT_MODE and read back when this screen opens. initEnvironment fills the
 * ServerConfig URLs from one debug flag. tryToggleDebugOption counts rapid taps in companion
 * fields, so the count lives for the whole process.
 */
package com.bravelin.client.ui.environment

import android.content.Context
import android.os.Process
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bravelin.client.BraveLinApplication
import com.bravelin.client.R
import com.bravelin.client.model.config.ServerConfig
import com.bravelin.client.model.util.SPUtil
import com.bravelin.client.ui.base.BaseNotLoginActivity
import com.bravelin.client.util.CodeUtils
import kotlinx.android.synthetic.main.activity_change_environment.*

class ChangeEnvironmentActivity : BaseNotLoginActivity() {

	// Index into environment. The spinner listener updates it, and the refresh button stores it.
	private var curSelect = 0

	override fun setStatusBarColorViaTitleBar(): Boolean {
		return true
	}

	override fun initView() {
		setContentView(R.layout.activity_change_environment)

		//头部
		rl_title.findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
		rl_title.findViewById<TextView>(R.id.tv_title).text = "环境切换"

		curSelect = getCurEnvironmentMode(this@ChangeEnvironmentActivity)
		// A stored value outside the array (for example 5) falls back to 0, the first entry.
		if (curSelect < 0 || curSelect >= environment.size) {
			curSelect = 0
		}

		// Create an ArrayAdapter from the environment names
		val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, environment)
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
		// Put the adapter onto the spinner
		sp_environment.adapter = adapter
		sp_environment.setSelection(curSelect)
		sp_environment.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
				curSelect = position
			}
			override fun onNothingSelected(parent: AdapterView<*>?) {}
		}

		// The index is saved before the process is killed 200 ms later, so this screen shows the
		// saved choice when it is opened again.
		tv_refresh_enviroment.setOnClickListener { view ->
			SPUtil.putInt(this@ChangeEnvironmentActivity, KEY_CUR_ENVIRONMENT_MODE, curSelect)
			BraveLinApplication.Instance().exitActivity()
			SPUtil.putInt(this@ChangeEnvironmentActivity, KEY_CUR_ENVIRONMENT_MODE, curSelect)
			//自杀
			view.postDelayed({ Process.killProcess(Process.myPid()) }, 200)
		}
	}

	override fun initData() {

	}

	companion object {

		/**
		 * A toggle needs the tap count to exceed this value, so it happens at a count of 11.
		 */
		private const val CHANGE_ENVIRONMENT_SHOW_CLICK_LIMIT = 10
		/**
		 * Holds the time of the last counted tap, or 0 before the first tap.
		 */
		private var clickDuration: Long = 0
		private var clickTimes = 0

		//0:测试环境，1:线上

		var environment = arrayOf("测试环境", "正式环境")
		private const val ENVIRONMENT_MODE_DEBUG = 0

		/**
		 * Public so that other code can read or write the same stored index.
		 */
		const val KEY_CUR_ENVIRONMENT_MODE = "KEY_CUR_ENVIRONMENT_MODE"

		private fun getCurEnvironmentMode(context: Context): Int {
			return SPUtil.getInt(context, KEY_CUR_ENVIRONMENT_MODE)
		}

		/**
		 * Sets isDebugRequestUrl first, and every assignment below picks its value of each pair
		 * from that flag.
		 */
		fun initEnvironment(context: Context) {
			ServerConfig.isDebugRequestUrl = false
			ServerConfig.IMG_SERVER_GEKEEPER = if (ServerConfig.isDebugRequestUrl) "http://img-test.app.example/" else "https://img.app.example/"
			ServerConfig.IMG_SERVER_GELINK = if (ServerConfig.isDebugRequestUrl) "https://oss-test.app.example/" else "https://oss.app.example/"
			ServerConfig.SERVER_URL_AGREEMENT = if (ServerConfig.isDebugRequestUrl) "https://cms-test.app.example/h5/#/" else "https://cms.app.example/h5/#/"
			ServerConfig.SERVER_STATIC_URL = if (ServerConfig.isDebugRequestUrl) "https://static-test.app.example/" else "https://static.app.example/"
			// Built from SERVER_STATIC_URL, so these two lines must come after the line that sets
			// it.
			ServerConfig.COMMON_PROBLEM_URL = "${ServerConfig.SERVER_STATIC_URL}bravelin/help/index.html"
			ServerConfig.HOUSEKEEPER_KONWLEDGE_URL = "${ServerConfig.SERVER_STATIC_URL}bravelin/knowledge/home"
			ServerConfig.SERVER_URL = if (ServerConfig.isDebugRequestUrl) "https://mobi-test.app.example/applink/" else "https://mobi.app.example/applink/"
			// The schedule function code also depends on the same flag.
			CodeUtils.FunctionCode.PIAN_SCHEDULE = if (ServerConfig.isDebugRequestUrl) "gk068" else "gk034"
		}

		/**
		 * Starting fresh, the first tap sets the count to 1, and each later tap within 300 ms adds
		 * 1, so the 11th quick tap toggles. A gap over 300 ms resets the count to 0, so that tap
		 * does not count.
		 */
		fun tryToggleDebugOption(v: View) {
			if (clickDuration == 0L) {
				clickDuration = System.currentTimeMillis()
				clickTimes++
			} else if (System.currentTimeMillis() - clickDuration > 300) {
				clickTimes = 0
			} else {
				clickTimes++
			}
			// This runs on every tap, so the 300 ms window is measured between taps and not from
			// the first tap.
			clickDuration = System.currentTimeMillis()

			if (clickTimes > CHANGE_ENVIRONMENT_SHOW_CLICK_LIMIT) {
				BraveLinApplication.Instance().toggleDebugOption()
				BraveLinApplication.Instance().exitActivity()
				//自杀
				v.postDelayed({ Process.killProcess(Process.myPid()) }, 200)
			}
		}


		/** 环境切换设置
		 * @param context
		 * @param tv_environment
		 */
		fun initEnvironmentChangeView(context: Context, tv_environment: TextView) {
		}
	}
}
