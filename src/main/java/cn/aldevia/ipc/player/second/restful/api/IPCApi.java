/*
 * Retrofit service for a video surveillance backend, with the Gson-mapped request and response
 * models it sends and receives nested inside. The three device calls take a VideoRequest, whose
 * Opt holds the operation inputs built up with addInput. They return a BaseApiResponse wrapping
 * VideoUrlInfo, from which getPlayerUrl picks one playable address. invokeService is separate and
 * uses its own InvokeServiceRequest and InvokeServiceResponse types.
 */
package cn.aldevia.ipc.player.second.restful.api;

import cn.aldevia.restful.api.BaseApiResponse;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IPCApi {

    /**
     * 调用视频监控设备的物模型服务
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/service/video-surveillance/things/service_invoke")
    Call<InvokeServiceResponse> invokeService(@Body InvokeServiceRequest request);

    /**
     * 启动视频推流
     */
    @POST("/v3/business/middle/device/startstream")
    Call<BaseApiResponse<VideoUrlInfo>> startStream(@Body VideoRequest request);

    /**
     * 历史视频回放
     */
    @POST("/v3/business/middle/device/playBack")
    Call<BaseApiResponse<VideoUrlInfo>> playBack(@Body VideoRequest request);

    /**
     * Sends the same VideoRequest body as startStream and playBack and expects the same
     * VideoUrlInfo wrapper back.
     */
    @POST("/v3/business/middle/device/ptz")
    Call<BaseApiResponse<VideoUrlInfo>> playPTZ(@Body VideoRequest request);

    class VideoRequest {
        public Map<String, Object> project;
        public Integer deviceId;
        public Map<String, Object> productValue;
        public Opt opt;
    }

    class Opt {
        public int order;
        public Map<String, Object> input;

        /**
         * Creates the input map on first use, so a fresh Opt needs no setup. A repeated key
         * replaces the earlier value.
         */
        public void addInput(String key, Object value) {

            if(null == input) {
                input = new HashMap<>();
            }

            input.put(key, value);
        }
    }

    class VideoUrlInfo {
        @SerializedName("video_ws_url")
        public String wsUrl;

        @SerializedName("video_flv_url")
        public String flvUrl;

        @SerializedName("video_hls_url")
        public String hlsUrl;

        @SerializedName("video_url")
        public String url;

        @SerializedName("vidoe_rtmp_url")
        public String rtmpUrl;

        @SerializedName("vidoe_rtsp_url")
        public String rtspUrl;

        @SerializedName("online_state")
        public int   onlineState;

        public String callId;

        public String model;

        /**
         * Returns the first non-null, non-empty address in the fixed order FLV, HLS, RTSP, RTMP,
         * generic url, then WebSocket. For example, flvUrl "" and hlsUrl "h" gives "h". It returns
         * null when every field is null or empty.
         */
        public String getPlayerUrl() {

            if (null != flvUrl && flvUrl.length() > 0) return flvUrl;

            if (null != hlsUrl && hlsUrl.length() > 0) return hlsUrl;

            if (null != rtspUrl && rtspUrl.length() > 0) return rtspUrl;

            if (null != rtmpUrl && rtmpUrl.length() > 0) return rtmpUrl;

            if (null != url && url.length() > 0) return url;

            if (null != wsUrl && wsUrl.length() > 0) return wsUrl;

            return null;
        }
    }

    /**
     * Only thingId is renamed, to thing_id in the JSON. The other fields are sent under their Java
     * names.
     */
    class InvokeServiceRequest {
        @SerializedName("thing_id")
        public String thingId;
        public String service;
        public String version;
        public String xnms;
        public Map<String, Object> inputs;
    }

    /**
     * thing_id is named after its JSON key directly, so it needs no SerializedName.
     */
    class InvokeServiceResponse {
        public int code;
        public String thing_id;
        public String version;
        public String xnms;
        public Map<String, Object> output;
    }
}
