package com.bravelin.client.ui.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.flutter.FlutterPage;
import com.bravelin.client.flutter.model.MessageDataModel;
import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.user.db.SignSkillsDao;
import com.bravelin.client.model.util.Des3_g;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.customer.CustomerNewSearchActivity;
import com.bravelin.client.ui.customer.birthday.BirthdayTipsActivity;
import com.bravelin.client.ui.customerinterview.CustomerInterviewHomeActivity;
import com.bravelin.client.ui.customerlog.CustomerLogListActivity;
import com.bravelin.client.ui.discharged.NewDischargedCheckActivity;
import com.bravelin.client.ui.distribution.DistributionListActivity;
import com.bravelin.client.ui.h5.PelreRenH5Activity;
import com.bravelin.client.ui.houseguaranteeland.HouseGuaranteeActivity;
import com.bravelin.client.ui.housekeeper.HousekeeperListActivity;
import com.bravelin.client.ui.housekeeperboard.HouseKeeperBoardActivity;
import com.bravelin.client.ui.housingmatching.CreatHouseMatchActivity;
import com.bravelin.client.ui.invite.MyInviteActivity;
import com.bravelin.client.ui.main.MyWorkListActivity;
import com.bravelin.client.ui.main.model.FunctionResult;
import com.bravelin.client.ui.mission.LookStaffStateActivity;
import com.bravelin.client.ui.officeautomation.GeneralFlowActivity;
import com.bravelin.client.ui.officeautomation.LeaveProcessActivity;
import com.bravelin.client.ui.officeautomation.OfficeAutomationInputActivity;
import com.bravelin.client.ui.patrolrecord.PatrolRecordActivity;
import com.bravelin.client.ui.qualitycheck.NewQualitycheckHomeActivity;
import com.bravelin.client.ui.report.ReportAddActivity;
import com.bravelin.client.ui.underunityhouseview.UnderHouseUnityViewActivity;
import com.bravelin.client.ui.user.MyTasksActivity;
import com.bravelin.client.ui.visitor.manage.VisitorManageActivity;
import com.bravelin.client.util.CodeUtils;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.htmllocal.WebFileManager;
import com.bravelin.client.view.CommentChoseDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless apart from the two public static fields, which other code can overwrite at any time;
 * every branch reads their current value when the function is tapped, not a snapshot.
 */
public class WorkBeanUtil {

    /**
     * Only the first overload reads this, in the allcode23 branch. Any value other than "00" lets
     * the house-matching screen open.
     */
    public static String houseFitmentStatus = "01";//房屋配对签入状态，为"00"时未签入

    /**
     * Compared with "1" to block the customer-archive branches (allcode22, gk024). It is also
     * appended verbatim as the isOutside query value in the allcode11 URL, so whatever string is
     * stored here reaches that URL unchanged.
     */
    public static String isOutSide="0";//是否外勤

    //点击功能，根据功能编码跳转对应页面
    public static void skipFunctionActivity(Context context, SignSkillsDao skillsDao, String usedFunctionCode, final Activity currentActivity) {
        // An empty code or a null context ends the call silently; nothing is shown to the user.
        if (TextUtils.isEmpty(usedFunctionCode) || null == context) {
            return;
        }
        // Stays null for branches that navigate themselves or only show a toast or dialog. A code
        // that matches no branch also leaves it null, so the final block starts nothing for
        // unknown codes.
        Intent intent = null;
        String url;

        if (usedFunctionCode.equals("usedcode0")) { //当前使用项 日志记录

            intent = new Intent(context, ReportAddActivity.class);
            // The same activity serves two modes, told apart by this "type" extra: "00" here and
            // "01" for usedcode1.
            intent.putExtra("type", "00");

        } else if (usedFunctionCode.equals("usedcode1")) { //当前使用项 意见反馈

            intent = new Intent(context, ReportAddActivity.class);
            intent.putExtra("type", "01");

        } else if (usedFunctionCode.equals("usedcode2")) { //当前使用项 请假

            intent = new Intent(context, LeaveProcessActivity.class);

        } else if (usedFunctionCode.equals("usedcode3")) { //当前使用项 发文流程  -  普通流程

            intent = new Intent(context, GeneralFlowActivity.class);

        } else if (usedFunctionCode.equals("usedcode4")) { //当前使用项 我的任务

            intent = new Intent(context, MyTasksActivity.class);
            // The analytics event is sent before the activity starts, so it is counted even if the
            // launch later fails.
            MobclickAgent.onEvent(context, "MyTask_Enter");

        } else if (usedFunctionCode.equals("allcode0")) { //功能列表：我的工作

            intent = new Intent(context, MyWorkListActivity.class);
            intent.putExtra("isChose", false);

        } else if (usedFunctionCode.equals("allcode1")) { //功能列表：认证管理

            // MainPageUtil performs the navigation itself and reports whether the user holds the
            // skill. The method returns in both outcomes so the shared start block is never
            // reached.
            boolean isSign = MainPageUtil.goAuthenticationPage(skillsDao, currentActivity);
            if (!isSign) {
                showToastMsg("请签入认证管理技能");
            }
            return;

        } else if (usedFunctionCode.equals("allcode2")) { //功能列表：离职检查

            // Skill flags come from the UserInstance singleton at tap time; holding any one of the
            // three skills is enough.
            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().isCustomerServiceskills()
                    || UserInstance.getInstance().getUserInfo().isSafetyskills() ||
                    UserInstance.getInstance().getUserInfo().isIsbutlerskill();

            if (!haveNeededSkills) {
                showToastMsg("请签入客户服务或安全管理技能或管家服务技能");
                return;
            }
            intent = new Intent(context, NewDischargedCheckActivity.class);

        } else if (usedFunctionCode.equals("allcode3")) { //功能列表：发文流程  -  行政流程

            intent = new Intent(context, OfficeAutomationInputActivity.class);


        } else if (usedFunctionCode.equals("allcode4")) { //功能列表：客户服务

            // A dispatch status of exactly "01" counts as holding the dispatch skill, alongside
            // the two boolean skills.
            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().isCustomerServiceskills()
                    || UserInstance.getInstance().getUserInfo().getDispatchStatus().equals("01")
                    || UserInstance.getInstance().getUserInfo().isIsbutlerskill();

            if (!haveNeededSkills) {
                showToastMsg("请签入客户服务或指派工单技能或管家服务技能");
                return;
            }
            intent = new Intent(context, CustomerNewSearchActivity.class);

        } else if (usedFunctionCode.equals("allcode5")) { //功能列表：在建报告提交

            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().isCustomerServiceskills()
                    || UserInstance.getInstance().getUserInfo().isIsbutlerskill();

            if (!haveNeededSkills) {
                showToastMsg("请签入客户服务技能或管家服务技能");
                return;
            }
            intent = new Intent(context, UnderHouseUnityViewActivity.class);

        } else if (usedFunctionCode.equals("allcode6")) { //功能列表：查看人员状态

            // Either the dispatch status or the close status equal to "01" grants access; the two
            // boolean skill flags are not consulted here.
            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().getDispatchStatus().equals("01")
                    || UserInstance.getInstance().getUserInfo().getCloseStatus().equals("01");

            if (!haveNeededSkills) {
                showToastMsg("请签入指派工单或关闭工单技能");
                return;
            }
            intent = new Intent(context, LookStaffStateActivity.class);

        } else if (usedFunctionCode.equals("allcode7")) { //功能列表：车场管理

            // Same pattern as allcode1: MainPageUtil navigates on success, and only the toast is
            // handled here.
            boolean isParking = MainPageUtil.goParkingPage(skillsDao, currentActivity);
            if (!isParking) {
                showToastMsg("请签入车场管理技能！");
            }
            return;

        } else if (usedFunctionCode.equals("allcode8")) { //功能列表：客户拜访

            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().isCustomerServiceskills()
                    || UserInstance.getInstance().getUserInfo().isIsbutlerskill();

            if (!haveNeededSkills) {
                showToastMsg("请签入客户服务技能或管家服务技能");
                return;
            }
            intent = new Intent(context, CustomerLogListActivity.class);

        } else if (usedFunctionCode.equals("allcode9")) { //功能列表：宅配服务

            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().isDistributionSkill()
                    || UserInstance.getInstance().getUserInfo().getDispatchStatus().equals("01");

            if (!haveNeededSkills) {
                showToastMsg("请签入宅配服务或指派工单技能");
                return;
            }
            intent = new Intent(context, DistributionListActivity.class);

        } else if (usedFunctionCode.equals("allcode10")) { //功能列表：新MEEP

            // No skill check in this class; the method returns whatever MainPageUtil does.
            MainPageUtil.goIMEPPage(currentActivity);
            return;

        } else if (usedFunctionCode.equals("allcode11")) { //功能列表：集团智能

            // The user id is read from the "USER_INFO" preferences. If the key is absent,
            // getString returns null and the literal text null is concatenated. Example: UserID
            // "123" gives {"userId":"123"}, which is then encrypted with Des3_g into p.
            SharedPreferences sharedPreferences = BraveLinApplication.Instance().getApplicationContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            String encodeStr = "{\"userId\":\"" + sharedPreferences.getString("UserID", null) + "\"}";
            try {
                String p = Des3_g.encode(encodeStr, HttpUtil.DES_KEY);
                // URL-encoding turns each "|" into "%7C", so v travels as one query value.
                String v = URLEncoder.encode("enjoy_link|bravelin|5.7.0", "utf-8");
                url = ServerConfig.getInstance().SERVER_URL + "/sip/sipIndex.do?p=" + p + "&v=" + v + "&shareType=pelreren_share&isOutside="+isOutSide;
            } catch (Exception e) {
                url = null;
                e.printStackTrace();
            }

            MobclickAgent.onEvent(context, "Module012_Enter");   //集团智能入口
            intent = new Intent(context, PelreRenH5Activity.class);
            intent.putExtra("url", url);


        } else if (usedFunctionCode.equals("allcode12")) { //功能列表：管家服务知识库

            // Unlike the second overload's gk014 branch, this path requires the butler skill
            // before opening the knowledge-base page.
            if (UserInstance.getInstance().getUserInfo().isIsbutlerskill()) {
                MobclickAgent.onEvent(context, "Module013_Enter");   //知识库入口
                url = ServerConfig.getInstance().HOUSEKEEPER_KONWLEDGE_URL;
                intent = new Intent(context, PelreRenH5Activity.class);
                intent.putExtra("url", url);
            } else {
                showToastMsg("请签入管家服务技能");
                return;
            }

        } else if (usedFunctionCode.equals("allcode13")) { //功能列表：我的邀约

            intent = new Intent(context, MyInviteActivity.class);
        } else if (usedFunctionCode.equals("allcode14")) { //功能列表：客服访谈

            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().isIsbutlerskill();

            if (haveNeededSkills) {
                intent = new Intent(context, CustomerInterviewHomeActivity.class);
            } else {
                showToastMsg("请签入管家服务技能");
                return;
            }

        } else if (usedFunctionCode.equals("allcode15")) { //功能列表：管家点赞
            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().isIsbutlerskill();
            if (haveNeededSkills) {
                MobclickAgent.onEvent(context, "Module016_Enter");
                intent = new Intent(context, PelreRenH5Activity.class);
                intent.putExtra("url", ServerConfig.SERVER_URL + "/manager_encourage/index.html");
            } else {
                showToastMsg("请签入管家服务技能");
                return;
            }
        } else if (usedFunctionCode.equals("allcode16")) { //功能列表：管家看板

            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().isIsbutlerskill();
            if (haveNeededSkills) {
                MobclickAgent.onEvent(context, "Module017_Enter");   //管家看板入口
                intent = new Intent(context, HouseKeeperBoardActivity.class);
            } else {
                showToastMsg("请签入管家服务技能");
                return;
            }

        } else if (usedFunctionCode.equals("allcode17")) { //功能列表：巡检记录

            boolean haveNeededSkills = UserInstance.getInstance().getUserInfo().isCustomerServiceskills() || UserInstance.getInstance().getUserInfo().isIsbutlerskill();
            if (!haveNeededSkills) {
                showToastMsg("请签入客户服务技能或管家服务技能");
                return;
            }
            intent = new Intent(context, PatrolRecordActivity.class);

        } else if (usedFunctionCode.equals("allcode18")) { //功能列表：房屋保修

            // Both authorities true gives a chooser dialog, exactly one opens that role directly,
            // and none only toasts. Each outcome returns, so the shared start block is skipped.
            boolean landedAuthority = MainPageUtil.getLandedAuthority(skillsDao);
            boolean buildAuthority = MainPageUtil.getBuildAuthority(skillsDao);
            if (landedAuthority && buildAuthority) {
                // Map keys are the labels shown in the dialog and values are the skill codes.
                // sendBack receives the chosen value and casts it to String for
                // HouseGuaranteeActivity.
                HashMap<String, Object> dialogDataList = new HashMap<String, Object>();

                if (dialogDataList.size() > 0) {
                    dialogDataList.clear();
                }

                dialogDataList.put("以地产方身份进入", "ES010102");
                dialogDataList.put("以承建方身份进入", "ES010103");
                CommentChoseDialog commentChoseDialog = new CommentChoseDialog(dialogDataList, new CommentChoseDialog.SendBackListener() {
                    @Override
                    public void sendBack(String key, Object value) {
                        HouseGuaranteeActivity.actionStart((Activity) context, (String) value);
                    }
                });
                commentChoseDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "CommentChoseDialog");
                return;
            }
            if (landedAuthority) {
                HouseGuaranteeActivity.actionStart((Activity) context, "ES010102");
            } else if (buildAuthority) {
                HouseGuaranteeActivity.actionStart((Activity) context, "ES010103");
            } else {
                showToastMsg("请签入房屋保修-地能或者房屋保修-承建技能");
            }
            return;
        } else if (usedFunctionCode.equals("allcode19")) {

            // Opens with no skill check.
            intent = new Intent(context, NewQualitycheckHomeActivity.class);

        } else if (usedFunctionCode.equals("allcode20")) { //功能列表：查看设施设备使用协议


            intent = new Intent(context, PelreRenH5Activity.class);
            intent.putExtra("url", ServerConfig.SERVER_URL_AGREEMENT);

        } else if (usedFunctionCode.equals("allcode21")) { //功能列表：管家查询


            intent = new Intent(context, HousekeeperListActivity.class);

        } else if (usedFunctionCode.equals("allcode22")) { //功能列表：客户档案整合


            // A context that cannot host a dialog would fail here, because showTipDialog needs a
            // window-capable context.
            if(TextUtils.equals(isOutSide,"1")){
                //外勤
                showTipDialog(context);
                return;
            }
            // Mobile, id and name are concatenated directly into the query string, so their raw
            // characters appear in the URL as stored.
            url = "https://staff-portal.example/xiangjia/#/pages/staff/index/index?mobile="+UserInstance.getInstance().getUserInfo().getMobile()
                    +"&id="+UserInstance.getInstance().getUserInfo().getUserId()+"&name="+UserInstance.getInstance().getUserInfo().getName();
            intent = new Intent(context, PelreRenH5Activity.class);
            intent.putExtra("url", url);


        } else if (usedFunctionCode.equals("allcode23")) {

            // Only the exact value "00" blocks the screen; null or any other value lets it open.
            if(TextUtils.equals(houseFitmentStatus,"00")){
                //未签入
                showTipDialog(context);
                return;
            }
            intent = new Intent(context, CreatHouseMatchActivity.class);

        }

        // FLAG_ACTIVITY_NEW_TASK is needed because context may be a non-Activity context, and
        // Android requires a new task to start an activity from one.
        if (null != intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Shows a single-button dialog with the feature-not-open text; the confirm button only
     * dismisses it. It uses the passed context, unlike showToastMsg.
     */
    private static void showTipDialog(Context context) {

        SweetAlertDialog tipDialog=new SweetAlertDialog(context);
        tipDialog.setContentText("该功能暂未开放");
        tipDialog.setConfirmText("确定");
        tipDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        tipDialog.show();


    }

    /**
     * Uses the application context so it can be called from any branch without an Activity.
     * ShadowToast.show wraps the platform toast.
     */
    private static void showToastMsg(String msg) {
        ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), msg, Toast.LENGTH_SHORT));


    }


    //新的跳转 （原功能跳转逻辑根据功能编码进行跳转）
    public static void skipFunctionActivity(String functionCode,String url, FragmentActivity context,List<FunctionResult.ResultBean.RegionSkillListBean> skilllist) {
        // Same silent early exit as the first overload. Here context is a FragmentActivity, so no
        // casts are needed further down.
        if (TextUtils.isEmpty(functionCode) || null == context){
            return;
        }

        if (!TextUtils.isEmpty(url) && (url.startsWith("wx://") || url.startsWith("zfb://"))) {
            WxOrZfbJump(url);
            return;
        }

        // As in the first overload, null means the branch handled navigation itself. A branch that
        // sets it relies on the start block at the end.
        Intent intent = null;
        String url1;

        // Unlike the first overload's allcode10 branch, this passes the FragmentActivity received
        // directly rather than a separate Activity argument.
        if(functionCode.equals("gk012")){ //Meep
            MainPageUtil.goIMEPPage(context);
            return;

        }else if(functionCode.equals("gk013")){ //功能列表：集团智能

            // Same URL construction as allcode11, but isOutside is fixed to "0" here and to "1" in
            // the gk026 branch, instead of reading the isOutSide field.
            SharedPreferences sharedPreferences = BraveLinApplication.Instance().getApplicationContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            String encodeStr = "{\"userId\":\"" + sharedPreferences.getString("UserID", null) + "\"}";
            try {
                String p = Des3_g.encode(encodeStr, HttpUtil.DES_KEY);
                String v = URLEncoder.encode("enjoy_link|bravelin|5.7.0", "utf-8");
                url1 = ServerConfig.getInstance().SERVER_URL + "/sip/sipIndex.do?p=" + p + "&v=" + v + "&shareType=pelreren_share&isOutside=0";
            } catch (Exception e) {
                url1 = null;
                e.printStackTrace();
            }

            MobclickAgent.onEvent(context, "Module012_Enter");   //集团智能入口
            intent = new Intent(context, PelreRenH5Activity.class);
            intent.putExtra("url", url1);

        }else if(functionCode.equals(BraveLinApplication.fixCommonFunctionCode("gk014"))){ //功能列表：管家服务知识库

            // No skill check in this overload; access is assumed to be settled by the caller's
            // function list.
            MobclickAgent.onEvent(context, "Module013_Enter");   //知识库入口
            url1 = ServerConfig.HOUSEKEEPER_KONWLEDGE_URL;
            intent = new Intent(context, PelreRenH5Activity.class);
            intent.putExtra("url", url1);

        }else if(functionCode.equals(BraveLinApplication.fixCommonFunctionCode("gk017"))){ //功能列表：管家点赞

            MobclickAgent.onEvent(context, "Module016_Enter");
            intent = new Intent(context, PelreRenH5Activity.class);
            intent.putExtra("url", ServerConfig.SERVER_URL + "/manager_encourage/index.html");

        }else if(functionCode.equals("gk020")){ //功能列表：房屋保修

            // Authority is derived by scanning every region's skill list, and regions with a null
            // list are skipped. Example: region A holding ES010102 and region B holding ES010103
            // sets both flags, so the chooser dialog opens.
            boolean landedAuthority = false;
            boolean buildAuthority = false;
            for (FunctionResult.ResultBean.RegionSkillListBean regionSkillListBean : skilllist) {
                if (regionSkillListBean.getSkillList() == null) {
                    continue;
                }
                for (FunctionResult.ResultBean.RegionSkillListBean.SkillListBean skillCode : regionSkillListBean.getSkillList()) {

                    if ("ES010102".equals(skillCode.getSkillCode())) {
                        landedAuthority = true;
                    }

                    if ("ES010103".equals(skillCode.getSkillCode())) {
                        buildAuthority = true;
                    }

                }
            }
            if (landedAuthority && buildAuthority) {
                HashMap<String, Object> dialogDataList = new HashMap<String, Object>();

                if (dialogDataList.size() > 0) {
                    dialogDataList.clear();
                }

                dialogDataList.put("以地产方身份进入", "ES010102");
                dialogDataList.put("以承建方身份进入", "ES010103");
                CommentChoseDialog commentChoseDialog = new CommentChoseDialog(dialogDataList, new CommentChoseDialog.SendBackListener() {
                    @Override
                    public void sendBack(String key, Object value) {
                        // No cast is needed here because context is already a FragmentActivity.
                        HouseGuaranteeActivity.actionStart(context, (String) value);
                    }
                });
                commentChoseDialog.show(context.getSupportFragmentManager(), "CommentChoseDialog");
                return;
            }
            if (landedAuthority) {
                HouseGuaranteeActivity.actionStart(context, "ES010102");
            } else if (buildAuthority) {
                HouseGuaranteeActivity.actionStart(context, "ES010103");
            } else {
                showToastMsg("请签入房屋保修-地能或者房屋保修-承建技能");
            }
            return;

        }else if(functionCode.equals(BraveLinApplication.fixCommonFunctionCode("gk022"))){//功能列表：查看设施设备使用协议

            intent = new Intent(context, PelreRenH5Activity.class);
            intent.putExtra("url", ServerConfig.SERVER_URL_AGREEMENT);

        }else if(functionCode.equals(BraveLinApplication.fixCommonFunctionCode("gk024"))){//功能列表：客户档案整合

            // The outside-duty check matches the first overload, but no user parameters are added
            // to this URL.
            if(TextUtils.equals(isOutSide,"1")){
                //外勤
                showTipDialog(context);
                return;
            }

            intent = new Intent(context, PelreRenH5Activity.class);
            url1 = "https://staff-portal.example/xiangjia/#/pages/staff/index/index";
            // When ServerConfig.isDebugRequestUrl is set, the test page replaces the production
            // one; no other part of the intent changes.
            if(ServerConfig.isDebugRequestUrl)
                url1 = "http://staff-test.example/xiangjia#/pages/staff/index/index";
            intent.putExtra("url", url1);

        }else if(functionCode.equals(BraveLinApplication.fixCommonFunctionCode("gk025"))){ //功能列表：房屋配对

            intent = new Intent(context, CreatHouseMatchActivity.class);

        }else if(functionCode.equals(BraveLinApplication.fixCommonFunctionCode("gk026"))){//功能列表：集团智能（外勤）

            SharedPreferences sharedPreferences = BraveLinApplication.Instance().getApplicationContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            String encodeStr = "{\"userId\":\"" + sharedPreferences.getString("UserID", null) + "\"}";
            try {
                String p = Des3_g.encode(encodeStr, HttpUtil.DES_KEY);
                String v = URLEncoder.encode("enjoy_link|bravelin|5.7.0", "utf-8");
                url1 = ServerConfig.getInstance().SERVER_URL + "/sip/sipIndex.do?p=" + p + "&v=" + v + "&shareType=pelreren_share&isOutside=1";
            } catch (Exception e) {
                url1 = null;
                e.printStackTrace();
            }
            MobclickAgent.onEvent(context, "Module012_Enter");   //集团智能入口
            intent = new Intent(context, PelreRenH5Activity.class);
            intent.putExtra("url", url1);

        }else if(functionCode.equals("gk028")){ //微信小程序
            // Checks for the WeChat package first, so users without it get a toast instead of a
            // failed SDK call.
            if (isWeixinAvilible(context)){

                IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req=new WXLaunchMiniProgram.Req();
                req.userName="YOUR_MINI_PROGRAM_ID";
                req.path="pages/index/index";
                // Debug request mode asks for mini-program type 2 and any other mode for type 0,
                // so the build setting picks which mini-program edition opens.
                req.miniprogramType= ServerConfig.isDebugRequestUrl ? 2 : 0;
                wxapi.sendReq(req);

            }else {
                // This toast uses the passed activity context with a long duration, unlike
                // showToastMsg.
                ShadowToast.show(Toast.makeText(context, "请先安装微信", Toast.LENGTH_LONG));
            }
            return;

        }else if (functionCode.equals(BraveLinApplication.fixCommonFunctionCode(CodeUtils.FunctionCode.PIAN_SCHEDULE))){

            // Navigation is delegated to FlutterPage with the route name "planScheduleHome"; no
            // Intent is built.
            FlutterPage.Instance().setFlutterPage(new MessageDataModel("planScheduleHome"));
            return;

        }else if (functionCode.equals("gk035")){//生日提醒

            intent = new Intent(context, BirthdayTipsActivity.class);

        }else if (functionCode.equals(BraveLinApplication.fixCommonFunctionCode("gk036"))){//访客管理

            intent = new Intent(context, VisitorManageActivity.class);

        }else if (functionCode.equals("gk037")){
            // This code returns without any action.
            return;

        }else {

            // Fallback for any other code. A url containing "http" anywhere opens in the H5
            // activity, and everything else is treated as an encrypted native-page descriptor. A
            // null url reaching this line would throw, because contains is called on it.
            if(url.contains("http")){
                Intent intent1 = new Intent(context, PelreRenH5Activity.class);
                // A non-empty local copy from WebFileManager for this function code is preferred
                // over the remote url. getlocalUrl is called twice, once to test and once to read.
                if(!TextUtils.isEmpty(WebFileManager.getlocalUrl(context,functionCode))){
                    intent1.putExtra("url", WebFileManager.getlocalUrl(context,functionCode));
                }else {
                    intent1.putExtra("url",url);
                }
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                return;
            }else {
                goFunctionLocalPage(url);
                return;
            }

        }

        if (null != intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    // url 格式：加密的"类名_参数名...,xxx"，可选再跟",参数值1-参数值2..."
    private static void goFunctionLocalPage(String url) {
        // Expected input: part 0 is encrypted, and the optional part 1 holds values joined by "-".
        // Example: part 1 "42-abc" with decrypted "com.x.DetailActivity_id_name,y" gives class
        // com.x.DetailActivity with extras id=42 and name=abc. Class names therefore cannot
        // contain "_", and values cannot contain "-" or ",".
        String className;
        String values;
        String[] className_key;
        Intent intent1 = null;
        try{
            String[] urlParts = url.split(",");
            // Only the text before the first comma of url is decrypted, using a fixed key separate
            // from HttpUtil.DES_KEY.
            String decoded = Des3_g.decode(urlParts[0],"YOUR_H5_DES_KEY");
            String strtmp=decoded.split(",")[0];
            // Decrypted text must contain a comma; otherwise indexing [1] throws, and the catch
            // below shows the failure toast.
            String secondPart=decoded.split(",")[1];
            intent1 = new Intent();
            if(urlParts.length<2){//不包括参数
                className = strtmp.split("_")[0];
                // setClassName resolves the name within the current activity's package, so it must
                // be a fully qualified activity class of this app.
                intent1.setClassName(BraveLinApplication.Instance().getCurrentActivity(), className);
                BraveLinApplication.Instance().getCurrentActivity().startActivity(intent1);
                return;
            }else{//需要包含参数
                values=urlParts[1];
                className_key = strtmp.split("_");
                // The number of names after the class must equal the number of "-" separated
                // values. Example: "A_id_name" has 2 names, so "42" alone fails with the mismatch
                // toast.
                if(className_key.length-1!=values.split("-").length){
                    ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(), "参数不匹配", Toast.LENGTH_LONG));
                    return;
                }
                // Names start at index 1 (index 0 is the class), so the value for name i is at
                // i-1.
                for (int i = 1; i < className_key.length; i++) {//上移一位
                    intent1.putExtra(className_key[i],values.split("-")[i-1]);
                    LogUtil.e("key:"+className_key[i]+",value:"+values.split("-")[i-1]);
                }
                // Both branches launch from getCurrentActivity() rather than the context passed to
                // skipFunctionActivity.
                intent1.setClassName(BraveLinApplication.Instance().getCurrentActivity(), strtmp.split("_")[0]);
                BraveLinApplication.Instance().getCurrentActivity().startActivity(intent1);

            }
        }catch (Exception e){
            // Any decode, split or launch failure ends here: it is logged, and the user sees one
            // generic failure toast.
            LogUtil.e("goFunctionLocalPage error:" + e.toString());
            showToastMsg("页面打开失败");
        }
    }

    /**
     * Returns true as soon as any installed package name equals "com.tencent.mm". A null package
     * list counts as not installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if(pinfo != null) {
            for(int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    private static void WxOrZfbJump(String data) {

        if (data.startsWith("wx://")) {

            if (data == null || data.length() < 6) {
                showToastMsg("url出错");
                return;
            }

            JumpFunctionModel checkFunctionUrl = checkFunctionUrl(data.substring(5));

            if (checkFunctionUrl != null) {

                if (checkFunctionUrl.getAppid() != null && !TextUtils.isEmpty(checkFunctionUrl.getAppid())) {
                    // WXLaunchProgram is obtained with the application instance and receives
                    // appid, path and openType from the parsed model.
                    WXLaunchProgram mWXlaunchprogram = WXLaunchProgram.instence(BraveLinApplication.Instance());
                    mWXlaunchprogram.startWXMiniProgram(checkFunctionUrl.getAppid(), checkFunctionUrl.getPath(), checkFunctionUrl.getOpenType());
                }
            }
        } else if (data.startsWith("zfb://")) {

            // The threshold is 7 because the prefix here is one character longer.
            if (data == null || data.length() < 7) {
                showToastMsg("url出错");
                return;
            }

            JumpFunctionModel checkFunctionUrl = checkFunctionUrl(data.substring(6));
            if (checkFunctionUrl != null) {

                if (checkFunctionUrl.getAppid() != null && !TextUtils.isEmpty(checkFunctionUrl.getAppid())) {
                    // This launcher takes only appid and path; openType from the model is ignored
                    // on this path.
                    ZFBLaunchProgram.startZFBMiniProgram(checkFunctionUrl.getAppid(), checkFunctionUrl.getPath());
                }
            }
        }

    }

    /**
     * Returns null when the JSON cannot be parsed. The error is only logged, and both callers
     * treat null as "do nothing".
     */
    private static JumpFunctionModel checkFunctionUrl(String url) {

        JumpFunctionModel jumpFunctionModel = null;
        try {
            jumpFunctionModel = GsonUtil.jsonToObj(url, JumpFunctionModel.class);
        } catch (Exception e) {
            LogUtil.e("functionURl解析");
        }

        return jumpFunctionModel;
    }

}
