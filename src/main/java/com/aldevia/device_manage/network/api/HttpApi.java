/*
 * Declares the platform endpoints as a Retrofit service: each annotation gives the HTTP verb and a
 * path resolved against the base URL of the Retrofit instance that builds it. Three call styles
 * exist side by side: Observable for RxJava callers, Call for code that runs execute itself as
 * RestfulBoundResource does, and raw ResponseBody for login and file download. Most responses are
 * wrapped in BasicApiResponse, with paged lists nested inside as BasicListResponse or
 * E3Query.Response. Paged POSTs take a PageParam or an E3Query.Request body.
 */
package com.aldevia.device_manage.network.api;

import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicListResponse;
import com.aldevia.device_manage.http.model.E3Query;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.network.model.ApprovalInfo;
import com.aldevia.device_manage.network.model.ClassifySpaceInfo;
import com.aldevia.device_manage.network.model.DeviceType;
import com.aldevia.device_manage.network.model.DownloadFileInfo;
import com.aldevia.device_manage.network.model.E3Space;
import com.aldevia.device_manage.network.model.HistoryOrderInfo;
import com.aldevia.device_manage.network.model.MaintainCheckInfo;
import com.aldevia.device_manage.network.model.MemberInfo;
import com.aldevia.device_manage.network.model.OuterMemberInfo;
import com.aldevia.device_manage.network.model.OuterProjectInfo;
import com.aldevia.device_manage.network.model.PermissionInfo;
import com.aldevia.device_manage.network.model.ProjectInfo;
import com.aldevia.device_manage.network.model.SkillLabelInfo;
import com.aldevia.device_manage.network.model.StaffInfo;
import com.aldevia.device_manage.network.model.SubjectInfo;
import com.aldevia.device_manage.network.model.TaskInfo;
import com.aldevia.device_manage.network.model.TaskSpaceDeviceInfo;
import com.aldevia.device_manage.network.model.UploadFileInfo;
import com.aldevia.device_manage.network.model.request.EnsureTaskRequest;
import com.aldevia.device_manage.network.model.request.HandleTaskRequest;
import com.aldevia.device_manage.network.model.request.InspectTaskRequest;
import com.aldevia.device_manage.network.model.request.ReceiveTaskRequest;
import com.aldevia.device_manage.network.model.request.UpdateApprovalRequest;
import com.aldevia.device_manage.network.model.response.ScrapListResponse;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.ledger.model.DeviceDictionary;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.ui.ledger.model.OfflineInputParam;
import com.aldevia.device_manage.ui.ledger.model.QueryDevParam;
import com.aldevia.device_manage.ui.login.bean.LoginRequestBean;
import com.aldevia.device_manage.ui.login.bean.OuterLoginRequestBean;
import com.aldevia.device_manage.ui.power.model.PowerTask;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetail;
import com.aldevia.device_manage.ui.power.model.PowerTaskLabel;
import com.aldevia.device_manage.ui.power.model.UpdatePowerTask;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 设备管理的平台接口。基础地址由各 RetrofitFactory 给出（第三方环境下都是宿主的 XLink REST 地址）。
 */
public interface HttpApi {

    // ---------------- 登录与用户 ----------------

    @POST("v2/user_auth")
    Observable<ResponseBody> userLogin(@Body LoginRequestBean bean);

    /**
     * Logout sends no body; like the login calls, it returns the raw body for the caller to parse.
     */
    @POST("v2/user/logout")
    Observable<ResponseBody> userLogout();

    /**
     * Separate login path with its own request bean, also returned raw.
     */
    @POST("v2/device-manage/maintenance/login")
    Observable<ResponseBody> outerUserLogin(@Body OuterLoginRequestBean bean);

    /**
     * The body is the nested CorpAuthRequest of LoginRequestBean; the result is raw like the other
     * login calls.
     */
    @POST("v2/corp_auth")
    Observable<ResponseBody> postCorpAuth(@Body LoginRequestBean.CorpAuthRequest bean);

    /**
     * memberId fills the {member_id} segment; the MemberInfo comes back bare, without a
     * BasicApiResponse envelope.
     */
    @GET("v2/corp/member/{member_id}")
    Observable<MemberInfo> getMemberInfo(@Path("member_id") String memberId);

    /**
     * Wrapped in the envelope, unlike getMemberInfo, so isSuccess must be checked before data is
     * read.
     */
    @GET("v2/device-manage/maintenance/member")
    Observable<BasicApiResponse<OuterMemberInfo>> getOuterMemberInfo();

    /**
     * Same path as the overload below, but it sends no Project-Code header.
     */
    @POST("v2/middle-platform/permissions")
    Call<BasicApiResponse<BasicListResponse<PermissionInfo>>> getPermissions(@Body PageParam param);

    /**
     * projectCode goes into the Project-Code header; Retrofit skips a header whose value is null.
     */
    @POST("v2/middle-platform/permissions")
    Call<BasicApiResponse<BasicListResponse<PermissionInfo>>> getPermissions(@Body PageParam param, @Header("Project-Code") String projectCode);

    /**
     * POST with no body; it returns Organization nodes as one page, each carrying its parentId.
     */
    @POST("v2/middle-platform/organizations")
    Call<BasicApiResponse<BasicListResponse<Organization>>> getOrganizationData();

    // ---------------- 项目、学科、空间、人员 ----------------

    @GET("v2/device-manage/projects")
    Call<BasicApiResponse<BasicListResponse<ProjectInfo>>> getProjects();

    /**
     * Project list for the maintenance login path, shaped like getProjects.
     */
    @GET("v2/device-manage/maintenance/projects")
    Call<BasicApiResponse<BasicListResponse<OuterProjectInfo>>> getOuterProjects();

    /**
     * type travels in the query string, while paging and conditions go in the body.
     */
    @POST("v2/e3/authorizations/projects")
    Call<BasicApiResponse<BasicListResponse<ProjectInfo>>> getE3AuthorizationsProjects(@Query("type") int type, @Body E3Query.Request request);

    /**
     * data is a plain list, not a paged BasicListResponse, so there is no count.
     */
    @GET("v2/device-manage/subjects")
    Call<BasicApiResponse<List<SubjectInfo>>> getSubjects();

    /**
     * The five space levels below share one request type and differ only in path and item class.
     */
    @POST("v2/e3/space/areas")
    Call<BasicApiResponse<E3Query.Response<E3Space.Area>>> getAreaList(@Body E3Query.Request request);

    @POST("v2/e3/space/buildings")
    Call<BasicApiResponse<E3Query.Response<E3Space.Building>>> getBuildingList(@Body E3Query.Request request);

    @POST("v2/e3/space/units")
    Call<BasicApiResponse<E3Query.Response<E3Space.Unit>>> getUnitList(@Body E3Query.Request request);

    /**
     * Returns a page of E3Space.Floor; totalCount is filled from either spelling of the JSON key.
     */
    @POST("v2/e3/space/floors")
    Call<BasicApiResponse<E3Query.Response<E3Space.Floor>>> getFloors(@Body E3Query.Request request);

    @POST("v2/e3/space/houses")
    Call<BasicApiResponse<E3Query.Response<E3Space.House>>> getHouses(@Body E3Query.Request request);

    /**
     * PageParam body; offset and limit page the staff list.
     */
    @POST("v2/device-manage/staffs")
    Call<BasicApiResponse<BasicListResponse<StaffInfo>>> getStaffs(@Body PageParam param);

    /**
     * Same body and result shape as getSkillLabels, on a separate parents path.
     */
    @POST("v2/device-manage/skill-labels/parents")
    Call<BasicApiResponse<BasicListResponse<SkillLabelInfo>>> getParentSkillLabels(@Body PageParam param);

    @POST("v2/device-manage/skill-labels")
    Call<BasicApiResponse<BasicListResponse<SkillLabelInfo>>> getSkillLabels(@Body PageParam param);

    // ---------------- 巡检维保任务 ----------------

    @POST("v2/device-manage/task/spaces")
    Call<BasicApiResponse<BasicListResponse<ClassifySpaceInfo>>> getClassifySpaces(@Body PageParam param);

    /**
     * Same body and item type as getClassifySpaces, on the manager path; the items can be mapped
     * with ClassifySpaceConverter.
     */
    @POST("v2/device-manage/task/manager/spaces")
    Call<BasicApiResponse<BasicListResponse<ClassifySpaceInfo>>> getManagerClassifySpaces(@Body PageParam param);

    @POST("v2/device-manage/task/space/devices")
    Call<BasicApiResponse<BasicListResponse<TaskSpaceDeviceInfo>>> getTaskSpaceDevices(@Body PageParam param);

    /**
     * Paged task list shaped by the PageParam query and sort.
     */
    @POST("v2/device-manage/tasks")
    Call<BasicApiResponse<BasicListResponse<TaskInfo>>> getTasks(@Body PageParam param);

    /**
     * Action calls return BasicApiResponse<Object>: only code and message are meaningful, and data
     * stays untyped.
     */
    @POST("v2/device-manage/tasks/receive")
    Call<BasicApiResponse<Object>> receiveTasks(@Body ReceiveTaskRequest request);

    /**
     * The request class is written out in full because inside this interface the nested
     * HttpApi.AssignTaskRequest would take the simple name.
     */
    @POST("v2/device-manage/tasks/assign")
    Call<BasicApiResponse<Object>> assignTasks(@Body com.aldevia.device_manage.network.model.request.AssignTaskRequest request);

    /**
     * Singular path, unlike the batch tasks actions around it.
     */
    @POST("v2/device-manage/task/handle")
    Call<BasicApiResponse<Object>> handleTask(@Body HandleTaskRequest request);

    @POST("v2/device-manage/tasks/inspect")
    Call<BasicApiResponse<Object>> inspectTasks(@Body InspectTaskRequest request);

    @POST("v2/device-manage/tasks/ensure")
    Call<BasicApiResponse<Object>> ensureTasks(@Body EnsureTaskRequest request);

    // ---------------- 知识库 ----------------

    @POST("v2/device-manage/knowledge/fault-phenomenons")
    Call<BasicApiResponse<BasicListResponse<KnowledgeEntry.FaultPhenomenon>>> getFaultPhenomenons(@Body PageParam param);

    /**
     * Paged like getFaultPhenomenons, returning FaultReason items.
     */
    @POST("v2/device-manage/knowledge/fault-reasons")
    Call<BasicApiResponse<BasicListResponse<KnowledgeEntry.FaultReason>>> getFaultReasons(@Body PageParam param);

    @POST("v2/device-manage/knowledge/exception-guides")
    Call<BasicApiResponse<BasicListResponse<KnowledgeEntry>>> getExceptionGuideList(@Body PageParam param);

    /**
     * Detail lookups put the id in the path and return a single KnowledgeEntry.
     */
    @GET("v2/device-manage/knowledge/exception-guide/{id}")
    Call<BasicApiResponse<KnowledgeEntry>> getExceptionDetail(@Path("id") String id);

    @POST("v2/device-manage/knowledge/standards")
    Call<BasicApiResponse<BasicListResponse<KnowledgeEntry.Standard>>> getStandardList(@Body PageParam param);

    /**
     * Returns a KnowledgeEntry, although the list call above returns KnowledgeEntry.Standard
     * items.
     */
    @GET("v2/device-manage/knowledge/standard/{id}")
    Call<BasicApiResponse<KnowledgeEntry>> getStandardDetail(@Path("id") String id);

    /**
     * limit is a query parameter; data is a bare Integer count.
     */
    @GET("v2/device-manage/knowledge/count")
    Call<BasicApiResponse<Integer>> getKnowledgeCellCount(@Query("limit") int limit);

    /**
     * Returns a DownloadFile descriptor inside the envelope rather than the file bytes.
     */
    @POST("v2/device-manage/knowledge/download")
    Call<BasicApiResponse<KnowledgeEntry.DownloadFile>> downLoadKnowledgeCell(@Body PageParam param);

    @Streaming
    @GET("v2/xfile/download")
    Observable<ResponseBody> downloadXFile(@Query("id") String fileId);

    // ---------------- 文件 ----------------

    @POST("v2/xfile/upload")
    Call<UploadFileInfo> uploadFile(@Body RequestBody body);

    /**
     * Like uploadFile, it returns a bare model with no envelope, which suits PublicRestfulResource
     * rather than BasicRestfulResource.
     */
    @GET("v2/xfile/{file_id}/url")
    Call<DownloadFileInfo> getFileUrl(@Path("file_id") String fileId);

    // ---------------- 设备台账 ----------------

    @POST("v2/device-manage/ledger/device/qrcode")
    Call<BasicApiResponse<LedgerDevice>> getDeviceInfo(@Body QueryDevParam.QueryDevInfo param);

    /**
     * Paged ledger list; getDeviceInfo above instead finds one device from a QueryDevInfo body.
     */
    @POST("v2/device-manage/ledger/devices")
    Call<BasicApiResponse<BasicListResponse<LedgerDevice>>> getLedgerDevList(@Body PageParam param);

    /**
     * The body is the nested AssociateDevice, pairing a device_id with a dq_id.
     */
    @POST("v2/device-manage/ledger/device/associate")
    Call<BasicApiResponse<Object>> associateDev(@Body AssociateDevice param);

    /**
     * PUT with the id in the path and the whole LedgerDevice as the body; createNewDev posts
     * without an id, and both return a NewDev.
     */
    @PUT("v2/device-manage/ledger/device/{id}")
    Call<BasicApiResponse<QueryDevParam.NewDev>> updateDevInfo(@Path("id") String id, @Body LedgerDevice device);

    @POST("v2/device-manage/ledger/device")
    Call<BasicApiResponse<QueryDevParam.NewDev>> createNewDev(@Body LedgerDevice device);

    /**
     * Device params are wrapped in BatchRequestOutBlock; the result is a List of
     * BatchUploadResponse.
     */
    @POST("v2/device-manage/ledger/devices/batch")
    Call<BasicApiResponse<List<OfflineInputParam.BatchUploadResponse>>> batchUpload(@Body OfflineInputParam.BatchRequestOutBlock<LedgerDbDevice.LedgerDeviceRequestParam> param);

    @POST("v2/device-manage/ledger/device/name")
    Call<BasicApiResponse<LedgerDevice.DeviceNameResponse>> getDeviceName(@Body LedgerDevice.DeviceNameRequest request);

    /**
     * Paged attribute query; getAllAttribute below returns every attribute without paging.
     */
    @POST("v2/device-manage/ledger/attributes")
    Call<BasicApiResponse<BasicListResponse<LedgerDevice.DeviceAttribute>>> getDeviceAttribute(@Body PageParam param);

    @GET("v2/device-manage/ledger/attributes/all")
    Call<BasicApiResponse<List<LedgerDevice.DeviceAttribute>>> getAllAttribute();

    /**
     * Observable twin of getAllAttribute on the same path.
     */
    @GET("v2/device-manage/ledger/attributes/all")
    Observable<BasicApiResponse<List<LedgerDevice.DeviceAttribute>>> getAllAttributeObservable();

    /**
     * data maps a string key to a list of dictionary entries.
     */
    @GET("v2/device-manage/ledger/dictionaries")
    Call<BasicApiResponse<Map<String, List<DeviceDictionary>>>> getDeviceDic();

    @GET("v2/device-manage/device-type/{id}")
    Call<BasicApiResponse<LedgerDevice.TypeDetail>> getDeviceTypeById(@Path("id") String dtId);

    /**
     * Observable twin of getDeviceTypeById; dtId fills {id}.
     */
    @GET("v2/device-manage/device-type/{id}")
    Observable<BasicApiResponse<LedgerDevice.TypeDetail>> getDeviceTypeByIdObservable(@Path("id") String dtId);

    @POST("v2/device-manage/device-types")
    Call<BasicApiResponse<BasicListResponse<DeviceType>>> getDevTypeList(@Body PageParam param);

    /**
     * Uses E3Query paging instead of PageParam; the result carries both count and totalCount.
     */
    @POST("v2/device-manage/ledger/iot-devices")
    Call<BasicApiResponse<E3Query.Response<LedgerDevice.IOTDevice>>> getIotDevices(@Body E3Query.Request request);

    /**
     * Paged work-order history using a PageParam body.
     */
    @POST("v2/device-manage/work-orders/history")
    Call<BasicApiResponse<BasicListResponse<HistoryOrderInfo>>> getHistoryOrders(@Body PageParam param);

    // ---------------- 审批 ----------------

    @POST("v2/device-manage/approvals")
    Call<BasicApiResponse<BasicListResponse<ApprovalInfo>>> getApprovals(@Body PageParam param);

    /**
     * Single approval by id; updateApproval below returns untyped data.
     */
    @GET("v2/device-manage/approval/{id}")
    Call<BasicApiResponse<ApprovalInfo>> getApprovalDetail(@Path("id") String id);

    @POST("v2/device-manage/approval/update")
    Call<BasicApiResponse<Object>> updateApproval(@Body UpdateApprovalRequest request);

    /**
     * The scrap and stop lists share ScrapListResponse and PageParam and differ only by path.
     */
    @POST("v2/device-manage/approval/scrap-devices")
    Call<BasicApiResponse<ScrapListResponse>> getScrapDevices(@Body PageParam param);

    @POST("v2/device-manage/approval/stop-devices")
    Call<BasicApiResponse<ScrapListResponse>> getStopDevices(@Body PageParam param);

    /**
     * Retrofit URL-encodes code into a single path segment.
     */
    @GET("v2/device-manage/maintain-check/{code}")
    Call<BasicApiResponse<MaintainCheckInfo>> getMaintainCheck(@Path("code") String code);

    // ---------------- 能耗抄表 ----------------

    @POST("v2/device-manage/energy/records")
    Call<BasicApiResponse<PowerTaskResponse>> getEnergyConsumptionRec(@Body PageParam param);

    /**
     * Single record by id, while the list above nests PowerTask items in PowerTaskResponse.
     */
    @GET("v2/device-manage/energy/record/{id}")
    Call<BasicApiResponse<PowerTask>> getEnergyConsumptionDetail(@Path("id") String id);

    /**
     * The readings for a record come back as PowerTaskDetailResponse pages.
     */
    @POST("v2/device-manage/energy/record/details")
    Call<BasicApiResponse<PowerTaskDetailResponse>> getEnergyTaskList(@Body PageParam param);

    /**
     * Returns an Observable, for RxJava callers.
     */
    @GET("v2/device-manage/energy/config")
    Observable<BasicApiResponse<PowerTaskLabel>> getEnergyTaskConfig();

    /**
     * loginId is sent as the member_id query parameter, alongside project_id.
     */
    @GET("v2/device-manage/energy/member/labels")
    Call<BasicApiResponse<PowerTaskLabel>> getPowerTaskLabels(@Query("member_id") String loginId, @Query("project_id") String projectId);

    /**
     * Rx twin of getPowerTaskLabels, with the same query parameters.
     */
    @GET("v2/device-manage/energy/member/labels")
    Observable<BasicApiResponse<PowerTaskLabel>> getPowerTaskLabelsByRx(@Query("member_id") String loginId, @Query("project_id") String projectId);

    /**
     * Uses the nested HttpApi.AssignTaskRequest with er_ids and staff_id, unlike assignTasks
     * above.
     */
    @POST("v2/device-manage/energy/records/receive")
    Call<BasicApiResponse<Object>> receiveTask(@Body AssignTaskRequest request);

    /**
     * Same body as receiveTask, on the assign path.
     */
    @POST("v2/device-manage/energy/records/assign")
    Call<BasicApiResponse<Object>> assignTask(@Body AssignTaskRequest request);

    /**
     * Posts an UpdatePowerTask; only the envelope code and message matter.
     */
    @POST("v2/device-manage/energy/record/update")
    Call<BasicApiResponse<Object>> updatePowerTask(@Body UpdatePowerTask task);

    /**
     * 抄表任务的领取/指派：任务 id 列表和指派给的员工
     */
    class AssignTaskRequest {
        /**
         * Serialized as er_ids; one request covers several records.
         */
        @SerializedName("er_ids")
        public List<String> erIds;
        @SerializedName("staff_id")
        public String staffId;
    }

    /**
     * 把二维码关联到已有设备
     */
    class AssociateDevice {
        @SerializedName("device_id")
        public String deviceId;
        @SerializedName("dq_id")
        public String dqId;
    }

    /**
     * 中台组织架构（项目树）的一个节点
     */
    class Organization {
        public String id;
        public String name;
        /**
         * Gson reads parent_id into this field; the nodes link to one another only through these
         * ids.
         */
        @SerializedName("parent_id")
        public String parentId;
        public String code;
        public int type;
    }

    /**
     * 抄表任务列表
     */
    class PowerTaskResponse extends BasicListResponse<PowerTask> {
    }

    /**
     * 抄表任务下的设备读数列表
     */
    class PowerTaskDetailResponse extends BasicListResponse<PowerTaskDetail> {
    }
}
