/*
 * Builds the video requests for camera devices and returns them as Retrofit Calls through one
 * IPCApi proxy held by a singleton. The methods fall into two families: the VideoRequest methods
 * fill deviceId, productValue and project maps plus an optional Opt block and go to startStream,
 * playBack or playPTZ, while the deprecated methods put device_id and service inputs into an
 * InvokeServiceRequest addressed by an xnms path and go to invokeService. No method executes its
 * Call; the caller must execute or enqueue it. Live or playback streams are started first, and the
 * callId or mediaToken from that response is passed to the control and PTZ calls.
 */
package cn.aldevia.ipc.player.second.restful;

import cn.aldevia.ipc.player.second.config.IPCRestfulEnum;
import cn.aldevia.ipc.player.second.restful.api.IPCApi;
import cn.aldevia.ipc.player.second.utils.TimeUtil;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.api.BaseApiResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public class IPCRestful {
    /**
     * volatile pairs with the double-checked lock in getInstance so another thread never reads a
     * partly built instance.
     */
    private static volatile IPCRestful sInstance;

    private IPCApi mIpcApi;

    private IPCRestful() {
        // mIpcApi is only set here, so every request method relies on this constructor having run.
        createIPCAPI();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each building one.
     */
    public static IPCRestful getInstance() {
        if (sInstance == null) {
            synchronized (IPCRestful.class) {
                if (sInstance == null) {
                    sInstance = new IPCRestful();
                }
            }
        }
        return sInstance;
    }

    /**
     * Calling it again builds a new Retrofit from XLinkRestful and replaces mIpcApi for all later
     * requests.
     */
    public void createIPCAPI() {
        Retrofit retrofit = XLinkRestful.getXLinkRetrofit(true);
        mIpcApi = retrofit.create(IPCApi.class);
    }

    public Call<BaseApiResponse<IPCApi.VideoUrlInfo>> startNewStream(String corpId, String thingId, int deviceId) {
        IPCApi.VideoRequest videoRequest = new IPCApi.VideoRequest();

        videoRequest.deviceId = deviceId;

        // thingId goes into productValue as productId and corpId into project as projectId; every
        // VideoRequest method below fills these two maps the same way.
        videoRequest.productValue = new HashMap();
        videoRequest.productValue.put("productId", thingId);

        videoRequest.project = new HashMap<>();
        videoRequest.project.put("projectId", corpId);

        return mIpcApi.startStream(videoRequest);
    }

    public Call<BaseApiResponse<IPCApi.VideoUrlInfo>> playBackStream(Date startTime, Date endTime, String corpId, String thingId, int deviceId) {
        IPCApi.VideoRequest videoRequest = new IPCApi.VideoRequest();

        videoRequest.deviceId = deviceId;

        videoRequest.productValue = new HashMap();
        videoRequest.productValue.put("productId", thingId);

        videoRequest.project = new HashMap<>();
        videoRequest.project.put("projectId", corpId);

        // order 0 marks the starting request; start and end are converted from epoch milliseconds
        // by TimeUtil.getOptTime.
        videoRequest.opt = new IPCApi.Opt();
        videoRequest.opt.order = 0;
        videoRequest.opt.addInput("start_time", TimeUtil.getOptTime(startTime.getTime()));
        videoRequest.opt.addInput("end_time", TimeUtil.getOptTime(endTime.getTime()));
        return mIpcApi.playBack(videoRequest);
    }

    public Call<BaseApiResponse<IPCApi.VideoUrlInfo>> playBackStreamControl(String callId, String corpId, String thingId, int deviceId, int command, float scale, int range) {
        IPCApi.VideoRequest videoRequest = new IPCApi.VideoRequest();

        videoRequest.deviceId = deviceId;

        videoRequest.productValue = new HashMap();
        videoRequest.productValue.put("productId", thingId);

        videoRequest.project = new HashMap<>();
        videoRequest.project.put("projectId", corpId);

        videoRequest.opt = new IPCApi.Opt();
        // order 1 marks a control request on an existing playback, tied to it through callId.
        videoRequest.opt.order = 1;
        videoRequest.opt.addInput("callId", callId);
        videoRequest.opt.addInput("command", command);
        // 3：设置倍速
        if (command == 3) {
            videoRequest.opt.addInput("scale", scale);
        }
        // 1：拖动
        if (command == 1) {
            videoRequest.opt.addInput("range", range);
        }
        return mIpcApi.playBack(videoRequest);
    }


    public Call<BaseApiResponse<IPCApi.VideoUrlInfo>> startStreamPtz(String corpId, String thingId, int deviceId, String mediaToken,int ptzCommand){
        IPCApi.VideoRequest videoRequest = new IPCApi.VideoRequest();

        videoRequest.deviceId = deviceId;

        videoRequest.productValue = new HashMap();
        videoRequest.productValue.put("productId", thingId);

        videoRequest.project = new HashMap<>();
        videoRequest.project.put("projectId", corpId);
        videoRequest.opt = new IPCApi.Opt();
        videoRequest.opt.order = 0;
        // The caller's mediaToken is sent under the key callId, and ptz_speed is fixed at 1
        // whatever the caller wants.
        videoRequest.opt.addInput("callId", mediaToken);
        videoRequest.opt.addInput("ptz_command", ptzCommand);
        videoRequest.opt.addInput("ptz_speed", 1);
        return mIpcApi.playPTZ(videoRequest);
    }



    public Call<BaseApiResponse<IPCApi.VideoUrlInfo>> stopStreamPtz(String corpId, String thingId, int deviceId, String mediaToken){
        IPCApi.VideoRequest videoRequest = new IPCApi.VideoRequest();

        videoRequest.deviceId = deviceId;

        videoRequest.productValue = new HashMap();
        videoRequest.productValue.put("productId", thingId);

        videoRequest.project = new HashMap<>();
        videoRequest.project.put("projectId", corpId);
        videoRequest.opt = new IPCApi.Opt();
        // order 1 with only callId and no ptz_command, unlike the order 0 start request above.
        videoRequest.opt.order = 1;
        videoRequest.opt.addInput("callId", mediaToken);
        return mIpcApi.playPTZ(videoRequest);
    }


    //云台控制 start
    @Deprecated
    public Call<IPCApi.InvokeServiceResponse> ptzStart(String corpId, String thingId, int deviceId, IPCRestfulEnum.PTZCommand ptzCommand, int speed) {
        Map<String, Object> serviceInputs = new HashMap();
        serviceInputs.put("device_id", deviceId);
        serviceInputs.put("ptz_command", ptzCommand.getValue());
        serviceInputs.put("ptz_speed", speed);

        IPCApi.InvokeServiceRequest request = new IPCApi.InvokeServiceRequest();
        // corpId fills the first slot and thingId the second; corpId "c1" with thingId "t9" gives
        // "xlink/corp/c1/project/t9/video_surveillance". Every deprecated method builds this same
        // path.
        request.xnms = String.format("xlink/corp/%s/project/%s/video_surveillance", corpId, thingId);
        request.thingId = thingId;
        request.version = "V3";
        request.service = "ptz_start";
        request.inputs = serviceInputs;
        return mIpcApi.invokeService(request);
    }

    @Deprecated
    public Call<IPCApi.InvokeServiceResponse> ptzStop(String corpId, String thingId, int deviceId) {
        IPCApi.InvokeServiceRequest request = new IPCApi.InvokeServiceRequest();
        Map<String, Object> serviceInputs = new HashMap();
        serviceInputs.put("device_id", deviceId);
        request.xnms = String.format("xlink/corp/%s/project/%s/video_surveillance", corpId, thingId);
        request.thingId = thingId;
        request.version = "V3";
        request.service = "ptz_stop";
        request.inputs = serviceInputs;
        return mIpcApi.invokeService(request);
    }

    @Deprecated
    public Call<IPCApi.InvokeServiceResponse> startPlayback(String corpId, String thingId, int deviceId, Date startTime, Date endTime) {
        Map<String, Object> serviceInputs = new HashMap();
        serviceInputs.put("device_id", deviceId);
        serviceInputs.put("start_time", TimeUtil.getOptTime(startTime.getTime()));
        serviceInputs.put("end_time", TimeUtil.getOptTime(endTime.getTime()));

        IPCApi.InvokeServiceRequest request = new IPCApi.InvokeServiceRequest();
        request.xnms = String.format("xlink/corp/%s/project/%s/video_surveillance", corpId, thingId);
        request.thingId = thingId;
        request.version = "V3";
        request.service = "playback_start";
        request.inputs = serviceInputs;
        return mIpcApi.invokeService(request);
    }

    @Deprecated
    public Call<IPCApi.InvokeServiceResponse> startStream(String corpId, String thingId, int deviceId) {
        Map<String, Object> serviceInputs = new HashMap();
        serviceInputs.put("device_id", deviceId);

        IPCApi.InvokeServiceRequest request = new IPCApi.InvokeServiceRequest();
        request.xnms = String.format("xlink/corp/%s/project/%s/video_surveillance", corpId, thingId);
        request.thingId = thingId;
        request.version = "V3";
        request.service = "stream_start";
        request.inputs = serviceInputs;
        return mIpcApi.invokeService(request);
    }

    @Deprecated
    public Call<IPCApi.InvokeServiceResponse> playbackSyncTime(String corpId, String thingId, int deviceId, String callId) {
        Map<String, Object> serviceInputs = new HashMap();
        serviceInputs.put("device_id", deviceId);
        serviceInputs.put("callId", callId);
        serviceInputs.put("command", 6);

        IPCApi.InvokeServiceRequest request = new IPCApi.InvokeServiceRequest();
        request.xnms = String.format("xlink/corp/%s/project/%s/video_surveillance", corpId, thingId);
        request.thingId = thingId;
        request.version = "V3";
        request.service = "playback_control";
        request.inputs = serviceInputs;
        return mIpcApi.invokeService(request);
    }

    @Deprecated
    public Call<IPCApi.InvokeServiceResponse> playbackKeepAlive(String corpId, String thingId, int deviceId, String callId) {
        Map<String, Object> serviceInputs = new HashMap();
        serviceInputs.put("device_id", deviceId);
        serviceInputs.put("callId", callId);
        serviceInputs.put("command", 5);

        IPCApi.InvokeServiceRequest request = new IPCApi.InvokeServiceRequest();
        request.xnms = String.format("xlink/corp/%s/project/%s/video_surveillance", corpId, thingId);
        request.thingId = thingId;
        request.version = "V3";
        request.service = "playback_control";
        request.inputs = serviceInputs;
        return mIpcApi.invokeService(request);
    }

    //录像回放播放控制（拖动）
    @Deprecated
    public Call<IPCApi.InvokeServiceResponse> playbackSeekTo(String corpId, String thingId, int deviceId, String callId, int seekSeconds) {
        Map<String, Object> serviceInputs = new HashMap();
        serviceInputs.put("device_id", deviceId);
        serviceInputs.put("callId", callId);
        serviceInputs.put("command", 1);
        serviceInputs.put("range", seekSeconds);

        IPCApi.InvokeServiceRequest request = new IPCApi.InvokeServiceRequest();
        request.xnms = String.format("xlink/corp/%s/project/%s/video_surveillance", corpId, thingId);
        request.thingId = thingId;
        request.version = "V3";
        request.service = "playback_control";
        request.inputs = serviceInputs;
        return mIpcApi.invokeService(request);
    }

    //录像回放播放控制（设置倍速）
    @Deprecated
    public Call<IPCApi.InvokeServiceResponse> playbackSpeed(String corpId, String thingId, int deviceId, String callId, float scale) {
        Map<String, Object> serviceInputs = new HashMap();
        serviceInputs.put("device_id", deviceId);
        serviceInputs.put("callId", callId);
        serviceInputs.put("command", 3);
        serviceInputs.put("scale", scale);

        IPCApi.InvokeServiceRequest request = new IPCApi.InvokeServiceRequest();
        request.xnms = String.format("xlink/corp/%s/project/%s/video_surveillance", corpId, thingId);
        request.thingId = thingId;
        request.version = "V3";
        request.service = "playback_control";
        request.inputs = serviceInputs;
        return mIpcApi.invokeService(request);
    }
}
