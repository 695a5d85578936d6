/*
 * Holds relative request paths as string constants, one per server call, grouped by feature:
 * contacts, workbench, air-conditioner overtime, business acceptance, visitor passes and vaccine
 * status. None has a host or a leading slash, so each must be appended to a base address ending in
 * a slash. The doc comment above each constant names the call it serves.
 */
package com.bravelin.client.constants;

public class Api {
    /**
     * 通讯录搜索
     **/
    public static final String API_CONTACT_SEARCH = "app/bravelin/contacts/search.do";
    /**
     * 通讯录按层级查询员工信息
     **/
    public static final String API_QUERY_BY_ORG_CODE = "app/bravelin/contacts/queryByOrgCode.do";
    /**
     * 查看用户详情
     **/
    public static final String API_GET_USER_DETAIL = "app/bravelin/contacts/getUserDetail.do";
    /**
     * 查看用户权限范围
     **/
    public static final String API_GET_AUTH_AREA = "app/bravelin/contacts/getAuthArea.do";
    /**
     * 工作台
     **/
    public static final String API_WORK_BENCH = "app/bravelin/user/getGroupFunctionAndSkills.do";
    /**
     * Business-side variant of the workbench call; unlike API_WORK_BENCH, its path has an extra
     * leading segment.
     */
    public static final String API_WORK_BENCH_BUSINESS = "gelinkgkeeper/app/bravelin/user/getFunctionAndSkills.do";
    /**
     * 空调加时列表
     **/
    public static final String API_AIR_CONDITIONER_ADD_TIME_LIST = "gelinkgkeeper/app/bravelin/airConditionOvertime/getList.do";
    /**
     * 空调加时确认
     **/
    public static final String API_AIR_CONDITIONER_CONFIRM = "gelinkgkeeper/app/bravelin/airConditionOvertime/comfirm.do";
    /**
     * 空调加时审核
     **/
    public static final String API_AIR_CONDITIONER_VERIFY = "gelinkgkeeper/app/bravelin/airConditionOvertime/audit.do";
    /**
     * 空调加时确认加时
     **/
    public static final String API_AIR_CONDITIONER_CONFIRM_ADD_TIME = "gelinkgkeeper/app/bravelin/airConditionOvertime/overtime.do";
    // /////业务受理

    /**
     * 业务受理-团队-待办
     **/
    public static final String API_BUSINESS_DEAL = "gelinkgkeeper/bravelin/onlineWork/deal.do";
    /**
     * Listing counterpart of API_BUSINESS_DEAL under the same onlineWork path.
     */
    public static final String API_BUSINESS_DISCHARGED_LIST = "gelinkgkeeper/bravelin/onlineWork/list.do";

    /**
     * Finishes an item from that list; it shares the onlineWork prefix with the deal and list
     * calls.
     */
    public static final String API_CONFIRM_DISCHARGED = "gelinkgkeeper/bravelin/onlineWork/finish.do";
    /**
     * 检验用户权限
     */
    public static final String API_CHECK_USER_PERMISSION = "gelinkgkeeper/bravelin/user/getEmployeeFunctionList.do";

    /*
     * 通行证-获取通行证详情
     * */
    public static final String API_GET_PASS_DETAIL = "ghome/pass/getPass.do";

    /*
     * 通行证-访客放行
     * */
    public static final String API_LET_PASS = "ghome/pass/letPass.do";

    /*
     * 通行证-访客登记审核
     * */
    public static final String API_VISITOR_VERIFY = "ghome/pass/registerReview.do";

    /*
     * 通行证-今日记录访客
     * */
    public static final String API_GET_TODAY_VISITOR = "ghome/pass/getTodayVisitor.do";

    /**
     * 新冠员工疫苗信息设置
     **/
    public static final String API_SET_VACCINE_STATUS = "app/bravelin/employee/setVaccineStatus.do";
}
