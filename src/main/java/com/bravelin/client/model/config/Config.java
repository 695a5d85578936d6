package com.bravelin.client.model.config;

/**
 * 参数配置
 *
 */
public interface Config {

    /* ***********系统配置接口********** */
    // 获取属性配置
    String BASE_PROPERTIES_URL = "config/getResource.do";
    // 检查版本
    String CHECK_VERSION_URL = "ghome/user/checkVersion.do";

    /* ***********共用信息接口********** */
    // 根据手机号查询地址
    String ADDR_BY_MOBILE_URL = "bravelin/parcel/queryAddrByMobile.do";

    /* ***********登录类接口********** */
    // 管家登录
    String LOGIN_URL = "app/bravelin/v1/user/loginBravelin.do";
    // 获取验证码路径
    String GET_PASSCODE_URL = "app/bravelin/v1/user/getValidCode.do";
    // 输入验证码登录方法
    String CHECKCAPTCHA_URL = "app/bravelin/v1/user/checkCaptcha.do";
    // 获取公钥路径
    String GET_DES_KEY_URL = "code/getPrivateKey.do";
    // 修改登录密码
    String FOR_GET_PASS_URL = "app/bravelin/user/forgetpassword.do";
    // 重置登录密码
    String SET_PASS_WORD_URL = "app/bravelin/user/resetpassword.do";
    // 退出登录
    String LOGOUT_URL = "app/bravelin/user/logoutBravelin.do";
    // 绑定ClientId
    String BIND_CLIENTID_URL = "bravelin/user/userClientId.do";

    /* ***********工单类接口********** */
    // 获取客户聊天ID
    String GET_CUSTOMER_USID = "im/v2/operation.do";
    // IM群组
    String IM_GROUP_URL = "im/v2/operation.do";
    // 获取工单客户列表
    String GET_CUSTOMER_LIST = "bravelin/workOrder/customerList.do";
    // 提交工单反馈
    String SET_FEEDBACK_URL = "bravelin/feedback/feedback.do";

    /************* 房屋公用******************/
    String MODIFY_PARCEL_URL = "bravelin/parcel/modifyParcel.do"; //修改申请包裹
    /**
     * Interface fields are implicitly public static final, and string constants are copied into
     * every class that reads them, so a changed path takes effect only where those classes are
     * rebuilt. Request paths here carry no leading slash, while ServerConfig.SERVER_URL ends in
     * one. For example, SERVER_URL + PARCEL_DETAIL_QUERY_URL ends in
     * "pelreren/bravelin/parcel/parcelDetailQuery.do" with a single slash at the join. Some
     * constants hold the same path, such as GET_CUSTOMER_USID and IM_GROUP_URL, and editing one
     * leaves the other unchanged.
     */
    String PARCEL_DETAIL_QUERY_URL = "bravelin/parcel/parcelDetailQuery.do"; //包裹详情
    String SEND_PARCEL_PWD = "bravelin/parcel/sendPasswd.do"; //申请领取包裹
    String PARCEL_LIST_QUERY_URL = "bravelin/parcel/bravelinParcelListQuery.do";//管家包裹列表
    String UPLOAD_PARCEL_URL = "bravelin/parcel/uploadParcel.do"; //上传已领取包裹
    String GET_ANNO_LIST_URL = "anno/annoListQuery.do";//根据小区获得公告列表
    String GET_ANNO_DETAIL_URL = "anno/findAnnoById.do";//根据公告id获得公告

    String GET_PROPERTY_STATUS_URL = "sip/bravelin/getBillDetail.do";//获取当月账单详情
    String FEE_SYSTEM_BILL_INFO_URL = "sip/bravelin/getBillList.do";//获取账单列表
    /**
     * This uses the payment/trade/ prefix like the payment constants further down, not a bravelin/
     * one, so the prefix stays if it moves.
     */
    String ORDER_DETAIL_URL = "payment/trade/getOrderDetail.do";//获取订单详情
    String GET_PROJECTBYCODE_URL = "app/bravelin/user/getProjectListByFuncCode.do";//获取小区信息
    /**
     * This is the read side of the complaint tip. NOT_SHOW_COMPLAIN_TIP_URL, under the same
     * createNotice/ resource, records the choice to hide it.
     */
    String IF_SHOW_COMPLAIN_TIP_URL = "workorder/subComplaint/createNotice/flag.do";//是否在申报投诉页面显示提示
    String GET_NEARBY_COMMUNITY_URL = "house/getNearProject.do";//根据经纬度获取小区
    String SEARCH_COMMUNITY_URL = "house/getProjects.do";//根据项目名称搜索小区
    String GET_FLOORS_URL = "house/getFloors.do";//获取楼号信息
    String GET_BUILDING_URL = "house/getBuildings.do";//获取单元信息
    String GET_HOUSE_URL = "house/getHouses.do";//获取房屋信息
    String GET_COMPANYS_URL = "house/getCompanys.do";//获取所属单位列表

    String NEW_RECOMMEND_USER_URL = "app/bravelin/user/newRecommendUser.do";//新增推荐用户

    String RECOMMEND_HOUSE_LIST_URL = "app/bravelin/user/recommendHouseList.do";//推荐用户房屋列表
    String NEW_RECOMMEND_USER_LIST_URL = "app/bravelin/user/newRecommendUserList.do";//推荐用户历史列表

    /* ===================投诉类接口==================================*/
    String GET_COMPLAIN_TYPE_URL = "workorder/complaintType/bravelin/type.do"; //获取投诉类型
    String GET_COMPLAIN_LIST_URL = "workorder/complaintOrder/list.do";//获取投诉列表
    /**
     * This differs from SAVE_COMPLAIN_SUBTASK_URL only by the new/ segment. They are separate
     * server paths, so swapping them changes which endpoint gets the request.
     */
    String SAVE_NEW_COMPLAIN_SUBTASK_URL = "workorder/subComplaint/new/save.do";//新的字段,带资源合计费用,投诉报事新增（含补充任务）
    String GET_COMPLAIN_DETAIL_URL = "workorder/complaintOrder/item.do";//获取投诉单详情
    String GET_INNNER_REPLY_URL = "workorder/complaintDeal/getInnerTitles.do";//获取内部回复模板
    String GET_DISPOSE_RECORDS_URL = "workorder/complaintDeal/getOuterDealRecords.do";//获取处理记录
    String GET_COMPLAIN_SUBTASK_URL = "workorder/subComplaint/getById.do";//获取补充任务
    String SAVE_COMPLAIN_SUBTASK_URL = "workorder/subComplaint/save.do";//投诉报事新增（含补充任务）
    String GET_ADD_OR_EDIT_RECORDS_URL = "workorder/complaintDeal/record.do";//新增或编辑解释建议
    String GET_COMPLAIN_SUBTASK_RECORD_URL = "workorder/complaintDeal/getSubDealRecords.do";//获取补充任务处理记录
    String UPDATE_COMPLAIN_TYPE_URL = "workorder/complaintOrder/update/type.do";//更新投诉单类型
    String GET_COMPLAIN_START_URL = "workorder/complaintOrder/start.do";//是否显示开始处理
    String GET_COMPLAIN_PASS_URL = "workorder/complaintOrder/approve/pass.do";//开始审核通过
    String GET_REFUSE_DISPOSE_URL = "workorder/complaintOrder/approve/refuse.do";//开始审核退回
    String GET_COMPLAIN_FORCE_CLOSE_URL = "workorder/complaintOrder/forceClose.do";//强制关闭
    /**
     * Path text must match the server character for character, including the "complate" segment it
     * shares with FINISH_COMPLAIN_SUBTASK_URL.
     */
    String GET_COMPLETE_DISPOSE_URL = "workorder/complaintOrder/complate.do";//完成审核
    String FINISH_COMPLAIN_SUBTASK_URL = "workorder/subComplaint/complate.do";//没有问题，补充任务完成
    String ACCEPT_COMPLAIN_SUBTASK_URL = "workorder/subComplaint/accept.do";// 未完成的接受任务
    String NOT_SHOW_COMPLAIN_TIP_URL = "workorder/subComplaint/createNotice/remember.do";// 不要再显示投诉提示

    /**
     * This pairs with UPLOAD_PTM_WORK_ORDER_VALUE_URL under bravelin/ptm/, which submits step
     * values for the job this one reads.
     */
    String GET_PTM_WORK_ORDER_JOB_URL = "bravelin/ptm/queryWorkorderJobStep.do";// 根据投诉任务ID获得PTM工单信息
    String UPLOAD_PTM_WORK_ORDER_VALUE_URL = "bravelin/ptm/uploadWorkorderJobStepValue.do";// 提交PTM工单步骤数据

    /* ================维修、保洁、空调、投诉新增==================== */
    String GET_WORK_ORDER_EVALUATE_URL = "bravelin/workOrder/workOrderEvaluate.do";//投诉工单评价列表
    // 获取我的申请列表
    String SET_WORK_ORDER_LIST_URL = "bravelin/workOrder/workOrderList.do";
    // 获取我的申请列表详情
    String SET_WORK_ORDER_INFO_URL = "bravelin/workOrder/workOrderInfo.do";
    // 获取待我处理列表详情
    String SET_WORK_ORDER_DFEAL_URL = "bravelin/workOrder/workOrderDeal.do";

    String GET_WORK_ORDER_DISPATCH_URL = "bravelin/workOrder/workOrderDispatch.do";//投诉工单调度记录列表

    String UNDER_HOUSE_REPORT_SEARCH_URL = "app/bravelin/workOrder/houseWorkOrderList.do";//房屋下报事记录查询

    /***************** 用户信息类接口*********************/
    String CHANGE_HOUSE_URL = "ghome/user/changeHouse.do";// 切换地址
    String GET_HOUSE_TRADE_URL = "ghome/trade/getHouseTrade.do";// 房屋交易查询
    String GET_USER_INFO_URL = "ghome/user/getUserInfo.do";// 用户基本信息查询
    String GET_USER_COUPON_URL = "ghome/coupon/getUserCoupon.do";// 用户优惠券查询
    String GET_TRADE_LOG_URL = "ghome/trade/getTradeLog.do";// 用户交易记录查询
    String GET_USER_CREDIT_URL = "ghome/credit/getUserCredit.do";// 查询用户当前积分总额
    String COUPON_EXCHANGE_URL = "ghome/coupon/couponExchange.do";// 积分兑换优惠券
    String GET_USER_SCORE_URL = "ghome/user/getScoreLog.do";// 积分明细查询
    String GET_WECHAT_TOKEN_URL = "wechat/getAuthToken.do";// 获取微信授权token
    String GET_WECHAT_BIND_URL = "bravelin/user/bindWechat.do";// 微信与平台账号关联
    String GET_USER_HOUSES_URL = "ghome/user/getUserHouses.do";// 获取用户所有物业信息
    String GET_USER_LEVEL_URL = "ghome/user/getUserLevel.do";// 获取用户当前等级
    String GET_USER_LEVEL_LIST_URL = "ghome/user/getUserLevelList.do";//用户等级列表
    String SET_CREATETIP_URL = "ghome/tip/createTip.do";// 创建待办消息
    String GET_SKILL_LIST_URL = "bravelin/user/skillListQuery.do"; //技能列表查询
    String SET_USER_DATA_URL = "app/bravelin/user/userDetail.do"; // 用户资料
    String SET_USER_MODIFY_URL = "bravelin/user/userModify.do"; // 修改用户个人资料
    String GET_MESSAGE_LIST_URL = "gmc/msg/msgListQuery.do"; //消息列表
    String MSG_RECEIVE_URL = "gmc/msg/msgReceive.do"; //消息读取


    String VERIFY_INFO_URL = "ghome/user/validUser.do";
    /**
     * This has the same action name as VERIFY_INFO_URL, but under bravelin/ rather than ghome/.
     * Only the first segment tells them apart.
     */
    String MODIFY_USER_INFO_URL = "bravelin/user/validUser.do"; // 管家用户信息校验

    String DEL_USER_HOUSES_URL = "ghome/user/deleteUserHouse.do";// 删除用户所有物业信息

    String SCAN_PASS_CODE_URL = "ghome/pass/scanPassCode.do";// 扫描通行码

    String SAVE_USER_DETAIL_URL = "ghome/user/saveUserDetail.do";// 编辑地址


    /**
     * Same action as GET_TRADE_LOG_URL, but with the bravelin/ prefix instead of ghome/.
     */
    String GET_USER_TRADE_LOG_URL = "bravelin/trade/getTradeLog.do";// 交易日志


    //=================== 我的小红花 ================================

    String STAFF_SCORE_URL = "bravelin/user/queryEmployeeExp.do";// 查询员工经验值
    /**
     * Holds the same path as REPORT_SEARCH_URL.
     */
    String GET_USER_REPORT_FOR_ME_URL = "bravelin/report/reportForMe.do";// 我接单的工单的客户信息


    //======================================== 协议 ===========================================
    String AGREEMENT_REGISTER = "/document/bravelinAgreement.html";// 用户注册协议
    String AGREEMENT_PRIVATE_REGISTER = "file:///android_asset/bravelinSecret.html";// 用户注册隐私协议
    /**
     * Unlike the request paths, this and AGREEMENT_REGISTER begin with a slash, so the base they
     * are appended to should not end in one.
     */
    String PRIVACY_POLICY = "/document/bravelinSecret.html";// APP隐私协议

    String AGREEMENT_MY_CREDIT = "xx.html";// 兑换积分协议
    /**
     * Local asset copy; the same file name is used by AGREEMENT_REGISTER's server path.
     */
    String AGREEMENT_USER = "file:///android_asset/bravelinAgreement.html";// 用户协议
    String AGREEMENT_SCORE = "xx.html";// 管家积分规则
    String AGREEMENT_CREDIT = "xx.html";// 兑换积分协议
    String AGREEMENT_PAYMENT = "xx.html";// 支付协议

    String CUSTOMER_DETAIL_URL = "bravelin/customer/info.do";//根据客户id获取客户信息

    //==========================我的小区列表===================================================

    String GET_SIGN_AREA_AND_SKILL_URL = "bravelin/user/signAreaAndSkillQuery.do"; //查询签约区域及签约技能
    /**
     * USER_SKILLS_URL further down holds this exact path.
     */
    String GET_REGISTER_AREA_SKILL_URL = "bravelin/user/registerAreaAndSkillQuery.do"; //查询注册区域及注册技能
    String GET_SIGN_AREA_QUERY_URL = "bravelin/user/signAreaQuery.do"; //查询签约区域

    String REGISTER_SKILL_QUERY_URL = "bravelin/user/registerSkillQuery.do"; //查询区域关联的技能
    String OPEN_DOOR_URL = "ghome/pass/openDoor.do"; //打开门禁

    String PASS_DETAIL_URL = "ghome/pass/passDetail.do"; //用户每个地址的通行详情

    String GET_REGISTERAREALIST_URL = "app/bravelin/user/getRegisterAreaList.do";//查询可销售小区
    //用户技能
    String USER_SKILLS_URL = "bravelin/user/registerAreaAndSkillQuery.do";

    // 修改为编辑区域
    String ADD_EMPLOYEE_SERVICE_AREA = "app/bravelin/user/addEmployeeServiceArea.do";
    String GET_REGISTER_AREA = "app/bravelin/user/myRegisterAreaList.do";  // 我付费的小区列表
    /**
     * Same path as ADD_EMPLOYEE_SERVICE_AREA; one endpoint takes both skill and service-area
     * edits.
     */
    String SET_SKILL_DATE_URL = "app/bravelin/user/addEmployeeServiceArea.do"; // 修改技能 和 添加服务区域

    String SUB_COMPANY_LIST_URL = "app/bravelin/company/list.do"; // 所属公司列表
    String OA_QUERY_LIST = "app/bravelin/user/oa/queryEmployeeAddressList.do"; //工作联系人列表
    /**
     * Differs from OA_QUERY_LIST only by the oa/ segment.
     */
    String CONTACT_QUERY_LIST = "app/bravelin/user/queryEmployeeAddressList.do"; //同事联系人列表


    /**
     * This is a separate query endpoint from NEW_RECOMMEND_USER_URL and
     * NEW_RECOMMEND_USER_LIST_URL above.
     */
    String RECOMMEND_USER_URL = "app/bravelin/user/recommendUserQuery.do"; //推荐用户查询

    //在线工单
    String ONLINE_WORK_NOT_PASS_URL = "bravelin/onlineWork/noPassing.do";//驳回
    String ONLINE_WORK_FINISH_URL = "bravelin/onlineWork/finish.do";//审核完成
    String ONLINE_WORK_DEAL_URL = "bravelin/onlineWork/deal.do";//审核通过
    String ONLINE_WORK_DEAL_LIST_URL = "bravelin/onlineWork/detailList.do";//获取已处理列表
    String ONLINE_WORK_DETAIL_URL = "bravelin/onlineWork/info.do";//工单详情
    /**
     * This and the more-list path sit under app/bravelin/articlePass/, while the other online-work
     * paths use bravelin/onlineWork/.
     */
    String ONLINE_WORK_LIST_URL = "app/bravelin/articlePass/list.do";//工作列表
    String ONLINE_WORK_LIST_MORE_URL = "app/bravelin/articlePass/inHandList.do"; // 物品领走查询更多

    /**
     * Lives under ghome/user/ even though it is grouped with the online-work paths.
     */
    String ONLINE_WORK_GET_USER_PHONE_URL = "ghome/user/getHouseOwner.do"; //获取手机号
    //公共
    String READ = "housekeeper/read.do";
    String GETPROJECTDETAIL = "app/bravelin/project/detail.do";//项目详情URL
    String PROJECT_SERVICE_LIST_URL = "bravelin/project/projectServiceList.do"; //项目服务列表URL
    String GETMONTHDATA = "statics/getMonthData.do";//首页月销售饼状图
    /**
     * The "geRegisterAreas" segment stays as the server names it. It is a different path from
     * getRegisterAreaList.do and myRegisterAreaList.do.
     */
    String GET_REGISTERAREAS_URL = "app/bravelin/user/geRegisterAreas.do";//注册小区列表
    String REPORT_DETAIL_URL = "bravelin/report/reportDetail.do";// 接收人的工单审核页面填入信息
    /**
     * Same path as GET_CUSTOMER_LIST.
     */
    String UNDER_USER_LIST_URL = "bravelin/workOrder/customerList.do";// 接收人的查询报事条码中的客户


    String REPORT_SEARCH_URL = "bravelin/report/reportForMe.do";// 接收人工单审核页面列表查询条件
    String REPORT_ADD_URL = "bravelin/report/reportAdd.do";//新增维修工单
    String REPORT_CANCEL_URL = "bravelin/report/reportCancel.do";// 取消维修工单
    String REPORT_COMPLAIN_URL = "bravelin/report/reportComplain.do";// 报事投诉
    /**
     * Lives under bravelin/project/ with PROJECT_SERVICE_LIST_URL, not under the report/ group it
     * is listed with.
     */
    String REPORT_CAN_PAY_URL = "bravelin/project/getCanPayFlag.do";// 查询项目是否可支付

    String SET_WORK_ORDER_URL = "bravelin/workOrder/workOrderDetail.do";//工单审核页面
    String SET_WORK_USER_ORDER_SKILL_URL = "app/bravelin/workOrder/workOrderSkillUserList.do";//查询技能对应的人员列表
    String SET_WORK_USER_PROFILE_URL = "bravelin/user/userProfile.do";//我的资料

    //***************************个人资料信息*******************************************//
    String GET_FUNCTIONANDSKILLS_URL = "app/bravelin/user/getFunctionAndSkills.do";//用户所有技能

    String USER_WORK_ORDER_COUNT_URL = "bravelin/user/userWorkOrderCount.do";// 我的工单统计(报事统计待处理 报事统计已完成)
    String UPDATE_WORK_STATUS_URL = "app/bravelin/user/workStatusUpdate.do";//修改工作状态
    String GETORGANIZATIONS = "app/bravelin/user/getBaseAuthOrgs.do"; //首页月订单组织列表
    String CHECK_REGISTER_AREA_URL = "bravelin/user/registerAreaQuery.do";// 可承接区域查询(可以承接的区域全面(可以承接但是没有选中的))
    String OFFICE_FRIST_URL = "app/bravelin/user/oa/index.do";//办公室首页
    // 我发起的流转
    String OFFICE_CREATE_LIST_URL = "app/bravelin/user/oa/list.do";////我发起的流转列表、我接受的流转列表、待处理的流转列表
    /**
     * This lacks the app/ prefix that the oa list and index paths above carry. The detail, operate
     * and read-detail paths below follow this form.
     */
    String OFFICE_CREATE_URL = "bravelin/user/oa/create.do";//新增流转单保存/提交
    // 我接受的流转=》“已读”操作（详情）
    String OFFICE_DETAIL_URL = "bravelin/user/oa/detail.do"; //流转单详情
    String OFFICE_OPROATE_URL = "bravelin/user/oa/operate.do"; //执行操作
    // 我发起的流传 =》签收操作（详情）
    String OFFICE_CIRCULATION_DETAIL_URL = "bravelin/user/oa/forReadDetail.do"; //流传单详情
    String OFFICE_EMPOLEEY_DETAIL_URL = "bravelin/user/queryEmployeeInfo.do";	//查询员工信息

    //***********************预约管家平台***************************//
    String HOUSEKEEPER_LIST = "housekeeper/applyOngoing.do"; //进行中的报事
    String INFO = "housekeeper/info.do"; //预约管家 个人详情
    String APPLYLIST = "housekeeper/applyList.do"; //查询预约
    String APPLYDETAIL = "housekeeper/applyDetail.do";//报事详情
    String APPLYCREATE = "housekeeper/applyCreate.do"; //租客申请 / 创建新的报事  / 复制我之前的报事
    String APPLYLOG = "housekeeper/applyLog.do";//售后详情


    /***************************************停车类接口********** */

    String PARKING_INFO_LIST = "ghome/parking/getParkingInfoList.do";  // 车位预约详情
    String PARKING_INFO_MESSAGE = "ghome/parking/queryParkInfo.do";  //  停车信息列表
    String PARKING_SEARCH_URL = "ghome/parking/getCarInfoList.do";  // 车牌号搜索列表
    String PARKING_REGISTER_CAR = "ghome/parking/registerCarIn.do";  // 车登记
    String PARKING_FIND_RESERVER_URL = "ghome/parking/findReserveInfos.do";  // 车位锁定列表查询
    String PARKING_LOCK_URL = "ghome/parking/lockCar.do";//车位锁定
    String PARKING_FIND_REGISTER = "ghome/parking/reserveSpace.do"; // 预约登记车位
    String PARKING_RELEASE_URL = "ghome/parking/releaseCar.do"; // 车位解除预约
    String PARKING_DETAIL_URL = "ghome/parking/getOrderInfo.do"; // 停车订单详情
    String PARKING_PASS_WAY = "ghome/parking/queryParkDeviceInfo.do"; // 车牌号相关道闸进出

    //******************************************支付类接口****************************************//
    String GET_ORDER_BY_SERVICE_NO_URL = "payment/trade/getOrderByServiceNo.do";//根据收款单号查询订单信息
    String PAYMENT_ORDER_LIST_URL = "payment/trade/getOrderList.do";//根据时间范围分页查询缴费订单
    String PAYMENT_CREATE_ORDER_URL = "payment/trade/createOrder.do"; //创建支付订单
    String PAY_STATUS_URL = "payment/trade/getOrderStatus.do"; //获取支付订单状态
    String PAY_CANCEL_URL = "payment/trade/cancelOrder.do"; //订单作废
    String PAY_ORDER_URL = "payment/trade/payOrder.do"; //根据订单号生成支付参数


    String DISTRIBUTION_LIST_SEARCH_URL = "app/bravelin/gshop/order/list.do";// // 有关物业配货单的  配货单列表
    String DISTRIBUTION_NEVALUATE_SEARCH_URL = "gshop/order/getEvaluate.do"; // 查询评价
    String DISTRIBUTION_OUTCOME_SEARCH_URL = "app/bravelin/gshop/orderdetail/saveHandleProcess.do"; // 新增配货出库
    String DISTRIBUTION_DETAIL_SEARCH_URL = "app/bravelin/gshop/orderdetail/queryOrderDetailProcess.do";// 配货单详情查询



    String USER_WALLET_INFO_URL = "ghome/trade/getUserWalletInfo.do";//用户钱包信息查询

    //======================用户类接口===========================
    String GET_USER_LIST = "app/bravelin/user/userList.do"; //返回用户列表

    //==================客户相关 =========================
    String CUSTOMER_LIST_URL = "app/bravelin/customer/list.do"; //客户列表
    /**
     * Under bravelin/customer/ without app/, unlike the list path above it.
     */
    String CUSTOMER_UPDATE_URL = "bravelin/customer/modify.do"; //更新客户
    String CUSTOMER_HOUSE_URL = "bravelin/customer/custHouseModify.do"; //客户房屋
    String CUSTOMER_LOG_LIST_URL = "app/bravelin/customer/record/list.do";// 客户操作日志列表
    String CUSTOMER_LOG_ADD_URL = "app/bravelin/customer/record/create.do";// 客户操作日志添加
    String CUSTOMER_LOG_DETAIL_URL = "app/bravelin/customer/record/info.do";// 客户操作日志详情
    /**
     * Delete is the only record/ path here without the app/ prefix.
     */
    String CUSTOMER_LOG_DELETE_URL = "bravelin/customer/record/delete.do";// 客户操作日志删除
    String UNDER_HOUSE_MESSAGE_URL = "house/info.do"; // 房屋信息列表 该参数通过房屋绑定关系查询
    String UNDER_HOUSE_MESSAGE_SAVE_URL = "house/edit.do"; // 编辑房屋详情
    String UNDER_HOUSE_LOG_URL = "app/bravelin/customer/record/listByHouse.do"; // 房客操作日志列表


    String CUSTOMER_LIST_INFO_URL = "app/bravelin/customer/listForBravelin.do";// 模糊查询列表接口
    String CUSTOMER_LIST_CAR_URL = "app/bravelin/customer/listByPlateNumber.do"; //通过模糊查询车牌号返回列表


    // ================== 问卷调查 ==========================
    String CUSTOMER_INTERVIEW_GETGRIDLIST_URL = "bravelin/housekeeper/getGridList.do"; // 网格人员列表
    /**
     * Under app/bravelin/interview/, while the grid-list path above sits under
     * bravelin/housekeeper/.
     */
    String CUSTOMER_INTERVIEW_STATISTICS_URL = "app/bravelin/interview/getCustomerTask.do";// 客户列表查询

    //===================== 客户扩展信息 ============================>>>>>>>>>>>>>>>>>>>
    String CUSTOMER_CAR_SAVE_CUSTOMER_INFO_URL = "app/bravelin/customer/addOrModifyCustomerCar.do";// 添加/编辑车辆信息
    String CUSTOMER_CAR_DELETE_INFO_URL = "app/bravelin/customer/deleteCustomerCar.do";//  删除车辆信息
    String CUSTOMER_HOUSE_FONFIG_URL = "app/bravelin/customer/getCustomerExtInfoConfigAndValue.do";// 查询客户扩展信息配置及取值
    String CUSTOMER_SAVE_CUSTOMER_INFO_URL = "app/bravelin/customer/saveCustomerExtInfo.do"; // 保存客户扩展信息
    String CUSTOMER_HOUSE_SAVE_INFO_URL = "app/bravelin/customer/addOrModifyCustomerHouse.do"; // 添加/更改房屋信息
    String CUSTOMER_HOUSE_DETELE_INFO_URL = "app/bravelin/customer/deleteCustomerHouse.do";// 删除房屋信息
    //====================================================================>>>>>>>>>>>>>>>>>>

    // ==================== 认证相关===================
    String AUTHENTICTION__LIST_URL = "app/bravelin/customer/unauthenticated.do";// 待审核认证列表
    String AUTHENTICTION_DETAIL_URL = "app/bravelin/customer/toAuthenticate.do";// 认证详情
    String AUTHENTICTION_CHECK_URL = "app/bravelin/customer/check.do";// 待审核认证审核状态
    String AUTHENTICTION_DETAIL_PASS_URL = "app/bravelin/customer/checkYes.do";// 待审核认证审核开通
    String AUTHENTICTION_DETAIL_NOT_PASS_URL = "app/bravelin/customer/checkNo.do";// 待审核认证审核状态 不通过
    String AUTHENTICTION_DETAIL_NOT_PASS_DETAIL_URL = "app/bravelin/customer/toAuthenticatedNo.do";// 获取不通过即时返回详情
    String AUTHENTICTION_DETAIL_NOT_PASS_LIST_URL = "app/bravelin/customer/authenticatedNo.do";// 认证不通过列表
    String AUTHENTICTION_AUTH_MESSAGE_URL = "app/bravelin/customer/authMessage.do";// 消息路径


    String BIRTHDAY_LIST_URL = "app/bravelin/customer/birthday/list.do";// 获取生日列表数据
}
