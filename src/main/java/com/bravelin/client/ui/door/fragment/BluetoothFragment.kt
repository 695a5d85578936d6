/*
 * Lists the bluetooth door keys for a project and opens doors through one of two lock SDKs. The
 * project code comes from the arguments, from setUserVisibleHint or from a BluetoothEvent on
 * EventBus. loadData dispatches a request whose reply reaches the handler as message 2, and
 * initBlueToothResult then fills a two-column grid or shows an empty state. A non-empty key list
 * is saved and starts SDK setup, using the Lope SDK when checkNuoPuDunPermission holds and
 * otherwise the LiFang SDK when checkLiFangPermission holds. Tapping a key opens that door
 * directly, while tapping the animation image runs permission, location and bluetooth checks
 * before a scan-based quick open.
 */
package com.bravelin.client.ui.door.fragment

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.didiglobal.booster.instrument.ShadowToast
import com.selletor.view.lib.util.PermissionUtils
import com.bravelin.client.BraveLinApplication
import com.bravelin.client.R
import com.bravelin.client.UserInstance
import com.bravelin.client.constants.HttpCodes
import com.bravelin.client.model.source.EnjoyBaseSource
import com.bravelin.client.ui.base.BaseFragment
import com.bravelin.client.ui.door.adapter.BluetooThKeyAdapter
import com.bravelin.client.ui.door.model.BlueToothParamter
import com.bravelin.client.ui.door.model.BlueToothResult
import com.bravelin.client.ui.door.model.BluetoothEvent
import com.bravelin.client.ui.door.sdktool.InitLiFangSdk
import com.bravelin.client.ui.door.sdktool.InitLopeSdk
import com.bravelin.client.ui.door.sdktool.MySharePreferencesForBluetooth
import com.bravelin.client.util.LogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Key under which newInstance stores the project code and from which setUserVisibleHint and
 * initData read it back.
 */
private const val ARG_PARAM1 = "projectCode"

class BluetoothFragment : BaseFragment(), InitLopeSdk.LopeForEmpty
        , InitLiFangSdk.LiFangForEmpty, PermissionUtils.PermissionCallback {

    // Set from the arguments or from a BluetoothEvent; initData uses it first when it is non-null.
    private var projectCode: String? = null
    // Root view from onCreateView; every later findViewById goes through it with !!, so those
    // calls must come after onCreateView.
    private var mView: View? = null
    private lateinit var lv_animation_view: ImageView
    private lateinit var rv_door_list: RecyclerView

    // Assigned in onAttach by a cast, so the host must be an Activity; it is passed to createLope
    // and used to post openResult onto the UI thread.
    private lateinit var activity: Activity
    // Matched in onActivityResult so that returning from the location settings screen resumes the
    // quick open.
    private val LOCATION_OPEN_REQUEST_CODE = 2

    companion object {
        @JvmStatic
        fun newInstance(projectCode: String?) =
            BluetoothFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, projectCode)
                }
            }
    }

    private lateinit var adapter: BluetooThKeyAdapter
    private val mHandler = Handler()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.layout_bluetooth_fragment, container, false)
        return mView
    }

    // Views and the adapter are bound before initData, so the adapter exists when the key list
    // reply arrives; registerEventBus checks isRegistered, so a repeat call does not register
    // twice.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
        registerEventBus()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // projectCode is read from the arguments when the fragment becomes visible; initData
        // falls back to the arguments if the hint has not yet been set to true.
        if (isVisibleToUser && arguments != null) {
            projectCode = arguments!!.getString(ARG_PARAM1)
        }
    }

    private fun initView() {
        lv_animation_view = mView!!.findViewById(R.id.lv_animation_view)
        rv_door_list = mView!!.findViewById(R.id.rv_door_list)
        lv_animation_view.setOnClickListener {
                // Asks for both location permissions under request code 22; the answer comes back
                // through onRequestPermissionsResult to onPermissionGranted or onPermissionDenied.
                PermissionUtils.with(this)
                    .addRequestCode(22)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
                    .rationale("请授予权限，以便使用一键开门功能")
                    .request()
        }
        adapter = BluetooThKeyAdapter(R.layout.layout_bluetooth_key_list_item)
        rv_door_list.adapter = adapter
        rv_door_list.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        // If the device has a bluetooth adapter that is switched off, only a toast is shown; a
        // device with no adapter at all passes this check.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                showToast("请先开启蓝牙再尝试开门")
                return@setOnItemClickListener
            }
            val item = adapter.getItem(position) as BlueToothResult.VistorNewKeys?
            loadingDialog.showDialog()
            // The Lope branch parses the stored version string as an Int, so a version of "3" is
            // passed as 3.
            if (MySharePreferencesForBluetooth.checkNuoPuDunPermission()) {
                try {
                    // Any exception here, including a non-numeric version or a missing item, is
                    // caught, logged and reported as a failed open.
                    InitLopeSdk.getInstance().openLock(item!!.blueToothDeviceVo.macAddress
                        , item.blueToothDeviceVo.secretKey, item.blueToothDeviceVo.version.toInt(), item.blueToothDeviceVo.deviceId.toString() + "", item.blueToothDeviceVo.guardId)
                } catch (ex: Exception) {
                    LogUtil.i("蓝牙信息错误")
                    loadingDialog.closeDialog()
                    showToast("开门失败")
                }
            } else if (MySharePreferencesForBluetooth.checkLiFangPermission()) {
                // The LiFang branch starts a scan first and posts the open request 1000 ms later,
                // giving the scan that long to run before openDoorForBuleTooth is called.
                InitLiFangSdk.getInstance().scanBlueTooth()
                Handler().postDelayed({
                    InitLiFangSdk.getInstance().openDoorForBuleTooth(
                        item!!.blueToothDeviceVo.macAddress,
                        item.blueToothDeviceVo.secretKey,
                        item.blueToothDeviceVo.deviceId.toString() + "",
                        item.blueToothDeviceVo.guardId
                    )
                }, 1000)
            }
        }
    }

    private fun initData() {
        // Uses the field first and falls back to the arguments; a null from both is passed on
        // unchanged.
        loadData(projectCode ?: arguments?.getString(ARG_PARAM1))
    }

    //获取蓝牙权限数据
    private fun loadData(projectCode: String?) {
        var paramter = BlueToothParamter()
        paramter.setProjectCode(projectCode)
        // The 2 given to EnjoyBaseSource is the what value the handler matches, so the two must
        // change together; the reply carries a BlueToothResult in msg.obj.
        BraveLinApplication.Instance().dispatch(EnjoyBaseSource(2,
            handler,
            paramter,
            BlueToothResult::class.java))
    }

    // Handles only what == 2; any other message is ignored after the base call.
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                2 -> {
                    initBlueToothResult(msg.obj as BlueToothResult)
                }
            }
        }
    }

    private fun initBlueToothResult(obj: BlueToothResult) {
        // Any non-success code shows the no-data view, hides the door content and the tip, and
        // sets the unsupported-project message.
        if (obj.code!=HttpCodes.SUCCESS) {
            mView!!.findViewById<View>(R.id.tv_no_data).visibility=View.VISIBLE
            mView!!.findViewById<View>(R.id.sv_door_content).visibility=View.GONE
            mView!!.findViewById<View>(R.id.iv_tip).visibility=View.INVISIBLE
            mView!!.findViewById<TextView>(R.id.tv_ms).text="当前小区不支持蓝牙开门"
            return
        }
        // A null result, null keys or an empty key list all lead to the same empty state as a
        // failed request.
        if (obj.result == null || obj.result.keys == null || obj.result.keys.size <= 0) {
            mView!!.findViewById<View>(R.id.tv_no_data).visibility=View.VISIBLE
            mView!!.findViewById<View>(R.id.sv_door_content).visibility=View.GONE
            mView!!.findViewById<View>(R.id.iv_tip).visibility=View.INVISIBLE
            mView!!.findViewById<TextView>(R.id.tv_ms).text="当前小区不支持蓝牙开门"
            return
        }
        adapter.setNewData((obj.result.keys))
        // Saved under "KEYSLIST" before InitBlueToothSDK runs.
        MySharePreferencesForBluetooth.saveObject("KEYSLIST", obj)
        InitBlueToothSDK()
        mView!!.findViewById<View>(R.id.tv_no_data).visibility=View.GONE
        mView!!.findViewById<View>(R.id.sv_door_content).visibility=View.VISIBLE
    }

    private fun startAnimation(isStart: Boolean) {
        // Assumes the image's drawable is an AnimationDrawable; any other drawable makes this cast
        // throw.
        var animatable = (lv_animation_view.drawable as AnimationDrawable)
        var animationDrawable: AnimationDrawable = animatable
        animationDrawable.isOneShot = false
        if (isStart) {
            animationDrawable.start()
        } else {
            if (animationDrawable.isRunning) {
                animationDrawable.stop()
                // After stopping, setVisible is called with restart set to true to reset the frame
                // that is shown.
                animationDrawable.setVisible(true, true)
            }
        }
    }

    // Runs only when InitLopeSdk.checkBluePermission holds and stores the current user id first;
    // branch order matches the item click, so Lope wins when both checks pass.
    private fun InitBlueToothSDK() {
        if (InitLopeSdk.checkBluePermission()) {
            MySharePreferencesForBluetooth.setUseId(UserInstance.getInstance().userInfo.userId.toString() + "")
            if (MySharePreferencesForBluetooth.checkNuoPuDunPermission()) {
                InitLopeSdk.getInstance().createLope(activity, this)
            } else if (MySharePreferencesForBluetooth.checkLiFangPermission()) {
                InitLiFangSdk.getInstance().startLiFangSdk(this)
            }
        }
    }

    // Together with openFiled, this is the SDK's result callback; both close the dialog and stop
    // the animation, and they differ only in the toast.
    override fun openSusses() {
        loadingDialog.closeDialog()
        showToast("开门成功")
        startAnimation(false)
    }

    override fun openFiled() {
        loadingDialog.closeDialog()
        showToast("开门失败")
        startAnimation(false)
    }

    override fun onDestroyView() {
        // onDestroy checks isRegistered before it unregisters, so this earlier unregister does not
        // lead to a second one there.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    // Delivered on the main thread; only the "bluetoothEvent" message replaces the project code
    // and reloads the key list.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messsageEventBus(event: BluetoothEvent?) {
        if (event == null) return
        if ("bluetoothEvent".equals(event.msg)) {
            this.projectCode = event.projectCode
            initData()
        }

    }

    /**
     * 开门结果回调
     */
    override fun openResult(type: Int) {
        // The SDK may call back off the main thread, so the dialog, animation and toast are
        // handled on the UI thread; type 0 means success and any other value means failure.
        activity.runOnUiThread{
            loadingDialog.closeDialog()
            startAnimation(false)
            if (type == 0) {
                showToast("开门成功")
            } else {
                showToast("开门失败")
            }
        }

    }

    override fun onDestroy() {
        // The LiFang SDK is stopped only if the LiFang check still holds at destroy time.
        if (MySharePreferencesForBluetooth.checkLiFangPermission()) {
            InitLiFangSdk.getInstance().stopLiFangSdk()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onPermissionGranted(requestCode: Int, perms: List<String?>) {
        // Ignores requestCode and moves on to the location-service check.
        openLocationService()

    }

    override fun onPermissionDenied(requestCode: Int, perms: List<String?>) {
        // Hands the denied permissions to PermissionUtils with the same rationale text used for
        // the request.
        PermissionUtils.checkDeniedPermissionsNeverAskAgain(this, "请授予权限，以便使用一键开门功能",
            perms)
    }

    private fun openLocationService() {
        // Needs the fragment to be attached, since context is forced non-null.
        if (isLocationServiceOpen(context!!)) {
        quickOpenDoor()
        } else {
            showToast("请打开定位服务以搜索蓝牙设备")
            // The location settings screen opens under the request code, and the flow resumes in
            // onActivityResult.
            startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"), LOCATION_OPEN_REQUEST_CODE)
        }
    }

    /**
     * 判断定位服务是否开着
     * @param context
     * @return
     */
    private fun isLocationServiceOpen(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE)as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider is enough, so GPS off and network on gives true.
        return gps || network
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOCATION_OPEN_REQUEST_CODE) {
            if (isLocationServiceOpen(context!!)) {
                quickOpenDoor()
            } else {
                // A second refusal shows only a toast and does not reopen settings, so the user is
                // not sent back in a loop.
                ShadowToast.show(Toast.makeText(context!!, "请打开定位服务以便使用开门功能", Toast.LENGTH_SHORT))
            }
        }
    }

    // Runs the same bluetooth check as the item click, then starts the animation, which
    // openResult, openSusses or openFiled stops; Lope scans with scanLock, and LiFang scans and
    // then reads its scan result.
    private fun quickOpenDoor() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            showToast("请先开启蓝牙再尝试开门")
            return
        }
        startAnimation(true)
        if (MySharePreferencesForBluetooth.checkNuoPuDunPermission()) {
            InitLopeSdk.getInstance().scanLock(2000, false)
        } else if (MySharePreferencesForBluetooth.checkLiFangPermission()) {
            InitLiFangSdk.getInstance().scanBlueTooth()
            InitLiFangSdk.getInstance().getScanResult()
        }
    }

}
