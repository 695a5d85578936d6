/*
 * Uploads the signed-in user's queued PTM records one at a time, in the background, and broadcasts
 * refresh messages to the UI. onCreate registers a connectivity receiver and creates the DAOs.
 * Both onStartCommand and each "network available" broadcast call checkPtmList, which loads the
 * uploadable records and, if online and idle, hands the first one to NewPtmUploadUtil. The upload
 * listener clears isUploading and broadcasts a refresh. On success it reloads the list; on error
 * it retries the head record, dropping it after more than four failures. The service stops itself
 * once no records remain.
 */
package com.bravelin.client.ui.ptm

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.IBinder

import com.bravelin.client.BraveLinApplication
import com.bravelin.client.R
import com.bravelin.client.UserInstance
import com.bravelin.client.model.ptm.db.PtmDao
import com.bravelin.client.model.ptm.db.PtmData
import com.bravelin.client.model.ptm.db.PtmImageDao
import com.bravelin.client.model.ptm.db.PtmReportDao
import com.bravelin.client.model.ptm.db.PtmStepDao
import com.bravelin.client.ui.main.NewMainActivity
import com.bravelin.client.ui.ptm.newptmui.NewPtmUploadUtil
import com.bravelin.client.util.LogUtil
import com.bravelin.client.util.push.NotificationUtil

import java.util.Random

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * 后台上传待上传的 PTM 数据
 */
class PtmService : Service(), PtmUploadUtil.PtmUploadListener, CoroutineScope {

    /**
     * Created in onCreate and cancelled in onDestroy, so coroutines in this scope run on the main
     * thread and are all cancelled when the service ends; coroutineContext must not be read before
     * onCreate.
     */
    private lateinit var job: Job
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        LogUtil.i("PtmService onBind")
        return null
    }

    private lateinit var ptmDao: PtmDao
    private lateinit var ptmStepDao: PtmStepDao
    private lateinit var ptmReportDao: PtmReportDao
    private lateinit var ptmImageDao: PtmImageDao
    /**
     * Set from the moment uploadFirstPtm hands a record to NewPtmUploadUtil until a listener
     * callback clears it; while set, checkPtmList returns early, so a connectivity broadcast
     * cannot start a second concurrent upload.
     */
    private var isUploading = false

    override fun onCreate() {
        super.onCreate()

        // With a SupervisorJob, a failing child coroutine does not cancel the job or its sibling
        // coroutines.
        job = SupervisorJob()

        val filter = IntentFilter()

        //实时监听网络状态的改变，并且写一个广播接收器接收变化信息的广播
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mReceiver, filter)

        LogUtil.i("PtmService onCreate")


        ptmDao = PtmDao(this)
        ptmStepDao = PtmStepDao(this)
        ptmReportDao = PtmReportDao(this)
        ptmImageDao = PtmImageDao(this)
        isUploading = false
    }

    override fun onDestroy() {
        super.onDestroy()

        job.cancel()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Removes the notification that onStartCommand posted through startForeground.
            stopForeground(true)
        }

        // A last refresh broadcast, so any listening screen updates after the service ends.
        sendMsgToActivity()

        //关闭广播接收器
        unregisterReceiver(mReceiver)
        LogUtil.i("PtmService onDestroy")
        isUploading = false
    }

    /**
     * Holds the records from getCanUploadPtmList; index 0 is always the record being uploaded.
     * Each checkPtmList replaces it, while the error path changes it in place.
     */
    private var uploadList: MutableList<PtmData>? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.i("PtmService onStartCommand")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intentGK = Intent(BraveLinApplication.Instance(), NewMainActivity::class.java)
            val rand = Random()
            // A random request code from 0 to 9999, together with FLAG_CANCEL_CURRENT, gives each
            // start a fresh PendingIntent that opens NewMainActivity.
            val requestCode = rand.nextInt(10000)
            val pendingIntentGK = PendingIntent.getActivity(
                applicationContext,
                requestCode, intentGK,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            val notification = NotificationUtil.buildNotification(
                applicationContext,
                R.drawable.inner_not_warn_icon,
                "当家提示",
                "后台运行服务",
                "01",
                pendingIntentGK,
                null
            )
            // On O and later this satisfies the foreground-start requirement for a service
            // launched with startForegroundService; the service stays in the foreground until
            // onDestroy removes the notification.
            startForeground(1, notification)
        }
        sendMsgToActivity()
        checkPtmList()
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * 检测当前网络
     */
    private var connectivityManager: ConnectivityManager? = null
    private var info: NetworkInfo? = null
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                LogUtil.i("网络状态已经改变...")
                connectivityManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when there is no active network; the code then falls
                // through to the "no network" log and nothing is started.
                info = connectivityManager!!.activeNetworkInfo
                if (null != info) {
                    if (info!!.isAvailable) {
                        LogUtil.i("当前网络名称：" + info!!.typeName)
                        checkPtmList()
                        return
                    }
                }

                LogUtil.i("无网络了，不执行任务...")
                // The flag stays set while an upload runs; its listener clears it on completion or
                // error.
            }
        }
    }


    /**
     * Returns true only for a non-null context whose active network reports itself available;
     * returns false for a null context or no active network.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        if (context != null) {
            val mConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mNetworkInfo = mConnectivityManager.activeNetworkInfo
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable
            }
        }
        return false
    }


    private fun checkPtmList() {
        if (!isNetworkConnected(this)) {
            LogUtil.i("无网络，不执行任务...")
            return
        }
        if (isUploading) {
            LogUtil.i("任务正在执行！！！！！")
            return
        }

        // With no signed-in user nothing is loaded, and the service keeps running without stopping
        // itself.
        if (UserInstance.getInstance().userInfo == null)
            return
        uploadList =
            ptmDao.getCanUploadPtmList("" + UserInstance.getInstance().userInfo.userId)

        // A null or empty result means nothing is left to upload, so the service stops.
        if (uploadList == null || uploadList!!.size < 1) {
            LogUtil.i("任务执行完毕")
            stopSelf()
            return
        }

        uploadFirstPtm()
    }

    /**
     * 上传第一个
     */
    private fun uploadFirstPtm() {
        // Reached again from the error path, where dropping the last record can leave the list
        // empty.
        if (uploadList!!.size < 1) {
            stopSelf()
            return
        }

        LogUtil.i("需要的执行任务（" + uploadList!!.size + "）")

        isUploading = true
        NewPtmUploadUtil.getInstance(
            uploadList!![0], object : NewPtmUploadUtil.PtmUploadListener {
                // The finished record is not removed from uploadList here; checkPtmList queries
                // the database again and replaces the whole list.
                override fun onComplete() {
                    isUploading = false
                    sendMsgToActivity()
                    checkPtmList()
                }

                override fun onError() {
                    isUploading = false
                    if (uploadList!!.size < 1) {
                        sendMsgToActivity()
                        stopSelf()
                        return
                    }
                    // The failure count rises on each error, and the record is dropped once the
                    // count exceeds 4. For example, a count starting at 0 is dropped on the fifth
                    // failure; earlier failures retry the same record at once.
                    uploadList!![0].addUploadNum()

                    //如果一个任务失败超过4次，那么就放弃这个任务
                    if (uploadList!![0].uploadNum > 4) {
                        if (uploadList != null) uploadList!!.removeAt(0)
                    }
                    // If removing the record emptied the list, this call stops the service.
                    uploadFirstPtm()
                }

                // Progress updates only trigger a UI refresh; they do not change the queue.
                override fun onChange() {
                    sendMsgToActivity()
                }
            }, ptmDao, ptmStepDao,
            ptmReportDao, ptmImageDao
        ).startUpload(this)
    }

    /**
     * One Intent is reused for every broadcast, and its "refresh" extra is always true.
     */
    private val intent = Intent(PTM_RECEIVER)

    private fun sendMsgToActivity() {
        intent.putExtra("refresh", true)
        sendBroadcast(intent)
    }

    /**
     * Same steps as the success callback in uploadFirstPtm: clear the busy flag, notify the UI,
     * then reload.
     */
    override fun onComplete() {
        isUploading = false
        sendMsgToActivity()

        checkPtmList()
    }

    /**
     * Same retry-and-drop rule as the error callback in uploadFirstPtm, applied to the head of
     * uploadList.
     */
    override fun onError() {
        isUploading = false
        if (uploadList!!.size < 1) {
            sendMsgToActivity()
            stopSelf()
            return
        }

        uploadList!![0].addUploadNum()

        //如果一个任务失败超过4次，那么就放弃这个任务
        if (uploadList!![0].uploadNum > 4) {
            if (uploadList != null) uploadList!!.removeAt(0)
        }

        uploadFirstPtm()
    }

    override fun onChange() {
        sendMsgToActivity()
    }

    companion object {
        /**
         * Action of the refresh broadcasts sent by sendMsgToActivity; receivers must filter on
         * this exact string.
         */
        const val PTM_RECEIVER = "com.bravelin.client.ui.ptm.PTM_RECEIVER"
    }
}
