/*
 * Turns a message's type code and id into the screen that opens when the message is tapped, and
 * starts it. A few type prefixes are tested first, then exact codes, so a code such as "513" is
 * handled inside the "51" branch and never reaches the exact checks. Most branches pass the id as
 * an intent extra, some after parsing or splitting it. Type "67" is handed to the Flutter page
 * instead, and any type with no branch leaves the intent null so nothing is started.
 */
package com.bravelin.client.ui.rongyunwork;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.flutter.FlutterPage;
import com.bravelin.client.flutter.model.MessageDataModel;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.addtime.airconditioner.AirConditionerAddTimeListActivity;
import com.bravelin.client.ui.authentication.MessageToAuthenticationDetailsActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.complain.ComplainDetailctivity;
import com.bravelin.client.ui.complain.SubTaskDetailActivity;
import com.bravelin.client.ui.customer.birthday.BirthdayTipsActivity;
import com.bravelin.client.ui.discharged.DischargedDetailActivity;
import com.bravelin.client.ui.discharged.business.BusinessDischargedListActivity;
import com.bravelin.client.ui.distribution.DistributionDetailActivity;
import com.bravelin.client.ui.getwork.GetNormalWorkDetailActivity;
import com.bravelin.client.ui.getwork.GetPtmWorkDetailActivity;
import com.bravelin.client.ui.h5.PelreRenH5Activity;
import com.bravelin.client.ui.houseguaranteeland.HouseGuaranteeDetailsActivity;
import com.bravelin.client.ui.officeautomation.CirculationDetailActivity;
import com.bravelin.client.ui.officeautomation.OfficeAutomationDetailActivity;
import com.bravelin.client.ui.ptm.newptmui.NewPtmDetailActivity;
import com.bravelin.client.ui.qualitycheck.NewQualitycheckHomeActivity;
import com.bravelin.client.ui.user.center.UserCenterActivity;
import com.bravelin.client.ui.visitor.manage.VisitorManageActivity;
import com.bravelin.client.ui.workorder.MyReportDetailActivity;
import com.bravelin.client.ui.workorder.WorkOrderDetailActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;

public class MessageSkipUtil {

    public static final String MSG_TYPE_VISITOR_BLUETOOTH = "581";

    public static void MessageSkip(String type, String id, Context context){
        Intent i = null;
        // Logs every call, including ones whose id is null.
        LogUtil.e("f msg "+ type +" "+ id);
        
        if(null == id ){
            return;
        }
        
        // Worked example: type "5101" matches the "51" prefix but not "513", so
        // WorkOrderDetailActivity opens with WorkorderId set to the id.
        if(type.startsWith("50")){
            i = new Intent(context,UserCenterActivity.class);
        }else if(type.startsWith("51")){
            if(type.equals("513")){
                i = new Intent(context,GetNormalWorkDetailActivity.class);
                i.putExtra("workId", id);
            }else {
                i = new Intent(context,WorkOrderDetailActivity.class);
                i.putExtra("WorkorderId", id);
            }
        }else if(type.startsWith("52")){
            if(type.equals("523")){
                i = new Intent(context,GetPtmWorkDetailActivity.class);
                i.putExtra("workId", id);
            }else {
                i = new Intent(context,NewPtmDetailActivity.class);
                i.putExtra("WorkorderId", id);
            }
        }else if(type.startsWith("53")){
            i = new Intent(context,DischargedDetailActivity.class);
            i.putExtra("detailId", id);
        }else if(type.startsWith("72")){
            i = new Intent(context, AirConditionerAddTimeListActivity.class);
            // The id is attached through the activity's own helper rather than a plain putExtra.
            AirConditionerAddTimeListActivity.putExtras(i,id);
        }else if(type.startsWith("71")){
            i = new Intent(context,BusinessDischargedListActivity.class);
        }else if(type.startsWith("08")) {
            i = new Intent(context,MyReportDetailActivity.class);
            i.putExtra("ReportId", id);
        } else if (type.startsWith("02")) {
            i = new Intent(context, CommonWebViewActivity.class);
            i.putExtra("title", "公告详情");
            i.putExtra("annoId", id);
        } else if (type.equals("60")) {
            // no screen is opened for this type
        } else if (type.equals("54")) {
            i = new Intent(context, DistributionDetailActivity.class);
            i.putExtra("orderNo", id);
        } else if (type.equals("55")) {//身份认证消息通知
            // The intent is built before the try block, so the catch must reset it to null to stop
            // a screen opening with no valid id.
            i = new Intent(context, MessageToAuthenticationDetailsActivity.class);
            try {
                // The extra is an int, so an id like "12a" throws NumberFormatException and only
                // the toast is shown.
                i.putExtra("id", Integer.parseInt(id));
                i.putExtra("type", "01");
            } catch (Exception e) {
                // The toast uses the application instance rather than the passed context.
                ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"id不正确", Toast.LENGTH_LONG));
                i = null;
            }
        } else if (type.equals("56")) {
            //我的请示处理状态变更消息通知
            try {
                // Here the intent is built inside the try, but the catch still clears it because
                // the constructor has already run when parseInt fails.
                i = new Intent(context, OfficeAutomationDetailActivity.class);
                i.putExtra("processId", Integer.parseInt(id));
            } catch (Exception e) {
                ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"id不正确", Toast.LENGTH_LONG));
                i = null;
            }
        } else if (type.equals("57")) {
            //获取待阅请示消息通知
            try {
                i = new Intent(context, CirculationDetailActivity.class);
                i.putExtra("processId", Integer.parseInt(id));
            } catch (Exception e) {
                ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"id不正确", Toast.LENGTH_LONG));
                i = null;
            }
        } else if (type.equals("59")) {
            //房屋保修工单详情
            try {
                // The id carries two fields split on a literal '$': "ABC$02" gives houseWarrantyNo
                // "ABC" with skillCode "ES010102", and "ABC$03" gives "ES010103". Any other second
                // field adds no skillCode.
                String[] idStrings =  id.split("[$]");
                i = new Intent(context, HouseGuaranteeDetailsActivity.class);
                i.putExtra("houseWarrantyNo", idStrings[0]);
                if ("02".equals(idStrings[1])) {
                    i.putExtra("skillCode", "ES010102");
                } else if ("03".equals(idStrings[1])) {
                    i.putExtra("skillCode", "ES010103");
                }
            } catch (Exception e) {
                ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"id不正确", Toast.LENGTH_LONG));
            }
        } else if (type.equals("201")) {
            try {
                i = new Intent(context, PelreRenH5Activity.class);
                // The id itself is the page address and is passed through
                // StringUtil.checkUrlProfix before use.
                i.putExtra("url", StringUtil.checkUrlProfix(id));
            } catch (Exception e) {
                ShadowToast.show(Toast.makeText(BraveLinApplication.Instance(),"id不正确", Toast.LENGTH_LONG));
            }

        } else if (type.equals("61")) {
            //品质检查首页
            i = new Intent(context, NewQualitycheckHomeActivity.class);
        } else if (type.equals("66")) {
            //投诉详情
            i = new Intent(context, ComplainDetailctivity.class);
            i.putExtra("complaintId", id);
        } else if (type.equals("67")) {
            // The id is a JSON text parsed into MessageDataModel and handed to FlutterPage. The
            // method returns here, so no intent flags or startActivity apply to this type.
            MessageDataModel messageDataModel = GsonUtil.jsonToObj(id, MessageDataModel.class);
            FlutterPage.Instance().setFlutterPage(messageDataModel);
            return;
        }  else if (type.equals("68")) {
            i = new Intent(context, SubTaskDetailActivity.class);
            i.putExtra("taskId", id);
        } else if (type.equals("69")) {
            i = new Intent(context, BirthdayTipsActivity.class);
        } else if (type.equals("582")) {
            i = new Intent(context, VisitorManageActivity.class);
            i.putExtra("KEY_PROJECT_CODE", id);
        }
            // Reached by unmatched types, type "60" and the parse failures that reset the intent.
            if(null == i){
                return;
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        // EXCLUDE_FROM_RECENTS keeps the opened screen out of the recent-apps list.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(i);
    }

}
