/*
 * Routes a tap on one customer profile field to the editor that fits its value type, and holds the
 * helpers that open those editors. customerSkip parses the field's JSON init value into an option
 * list and stops when the model marks the field not editable. Otherwise it picks by value type: an
 * option picker, the common text editor, the multi-select screen, a time picker activity, a time
 * dialog, a building selector or a city wheel. Screen-based editors are started for a result with
 * the request codes below, so the caller's onActivityResult must match them. The time dialog and
 * the city wheel report through CustomerUlitInterface instead. Every method that starts an
 * activity casts the context to Activity, so the context must be one.
 */
package com.bravelin.client.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selletor.view.lib.view.timeselectdialog.DateListener;
import com.selletor.view.lib.view.timeselectdialog.TimeSelectorDialog;
import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.selletor.view.lib.view.whelldate.SelectForHouseUsedActivity;
import com.selletor.view.lib.view.whelldate.adapter.WheelForCustomerEdit;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.citypicker.Interface.OnCityItemClickListener;
import com.bravelin.client.model.citypicker.bean.CityBean;
import com.bravelin.client.model.citypicker.bean.DistrictBean;
import com.bravelin.client.model.citypicker.bean.ProvinceBean;
import com.bravelin.client.model.citypicker.citywheel.CityConfig;
import com.bravelin.client.model.citypicker.style.citypickerview.CityPickerView;
import com.bravelin.client.model.customer.CustomerEditDetailResult;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.parcel.SelectBuildingActivity;
import com.bravelin.client.util.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  客户档案Ulit.........
 */
public class CustomerServiceUlit{
    /**
     * Request codes passed to startActivityForResult: 1 for the option picker, 2 for the common
     * editor, 3 for the multi-select screen and 5 for the building selector. The two-argument time
     * picker uses the literal 4, which equals SERVICE_FOUR.
     */
    public  static final int  SERVICE_ONE=1;
    public  static final int  SERVICE_TOW=2;
    public  static final int  SERVICE_THREE=3;
    public  static final int  SERVICE_FOUR=4;
    public  static final int  SERVICE_FIVE=5;
    public  static final int  SERVICE_SIX=6;
    /**
     * Callbacks for the two editors that do not return through onActivityResult: selectTime
     * receives the string from the time dialog, and selectCity the joined province, city and
     * district names from the city wheel.
     */
    public interface CustomerUlitInterface{
        //时间
        void selectTime(String time);
        //城市选择
        void selectCity(String city);
    }



    //跳转进来的详细列表直接跳转处理的Ulit
    public static void customerSkip(Context context, CustomerEditDetailResult.CustomerInInfo customerInInfo,
              CustomerUlitInterface customerUlitInterface, QueryAddrByMobile queryAddrByMobile, CityPickerView cityPickerView){
        // The code below allows for a null model: the option list then stays empty and the edit
        // check is skipped.
        InterCustomerModel interCustomerModel = GsonUtil.jsonToObj(customerInInfo.getInitValue(),InterCustomerModel.class);
        List<String> stringList =new ArrayList<>();
        // Each option shows its name, or its value when the name is empty; an entry with an empty
        // name and value A, followed by one named B, gives [A, B].
        if(interCustomerModel!=null && interCustomerModel.getInitValue()!=null) {
            for (int i = 0; i < interCustomerModel.getInitValue().size(); i++) {
                if(TextUtils.isEmpty(interCustomerModel.getInitValue().get(i).getName())) {
                    stringList.add(interCustomerModel.getInitValue().get(i).getValue());
                }else{
                    stringList.add(interCustomerModel.getInitValue().get(i).getName());
                }
            }
        }
        //输入类型
        if (interCustomerModel != null && "false".equals(interCustomerModel.getEdit())) {
            return;
        }
            // Value types come in pairs (01/11, 03/13, 02/12), while 04 to 07 are single. A type
            // that matches no branch does nothing, and so do 01/11 and 03/13 when there is no
            // model.
            if(("01".equals(customerInInfo.getValueType()) || "11".equals(customerInInfo.getValueType())) && interCustomerModel != null && interCustomerModel.getInitValue() != null ) {
                IntentToChoseActivity(stringList,SERVICE_ONE,customerInInfo.getName(),context);
            }else if (("03".equals(customerInInfo.getValueType()) || "13".equals(customerInInfo.getValueType())) && interCustomerModel != null) {
                if ("number".equals(interCustomerModel.getType())) {
                    // The editor is prefilled with the display value, falling back to the raw
                    // value when the display value is empty. The model's length goes through as
                    // the number extra, and type "number" sets isOnlyNumber.
                    intoCommonEdit(SERVICE_TOW, customerInInfo.getName(), context,interCustomerModel.getLength(), TextUtils.isEmpty(customerInInfo.getShowValue()) ? customerInInfo.getValue() : customerInInfo.getShowValue(), true);
                } else {
                    intoCommonEdit(SERVICE_TOW, customerInInfo.getName(), context, interCustomerModel.getLength(),TextUtils.isEmpty(customerInInfo.getShowValue()) ? customerInInfo.getValue() : customerInInfo.getShowValue(), false);
                }
            }else if ("02".equals(customerInInfo.getValueType()) || "12".equals(customerInInfo.getValueType())) {
                Intent intent = new Intent(context, MroeForCustomerActivity.class);
                //是可以编辑
                if("02".equals(customerInInfo.getValueType())){
                    intent.putExtra("isEdit", false);
                }else{
                    intent.putExtra("isEdit", true);
                }
                // The current value is split on commas by StringUtil to give the preselected
                // entries. The raw JSON init value is sent as well, so the screen can read its
                // length and type settings.
                intent.putExtra("alreadySelect",  StringUtil.stringToArrayList(TextUtils.isEmpty(customerInInfo.getShowValue())?customerInInfo.getValue():customerInInfo.getShowValue(),","));
                intent.putExtra("valueInit", customerInInfo.getInitValue());
                intent.putExtra("listSelect", (Serializable) stringList);
                intent.putExtra("title_name", customerInInfo.getName());
                ((Activity) context).startActivityForResult(intent, SERVICE_THREE);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
            }else if("04".equals(customerInInfo.getValueType())){
                // This overload always uses request code 4.
                onGiveTimeClick(context,customerInInfo.getName());
            }else if("05".equals(customerInInfo.getValueType())){
                onTeaseTabs(context,customerUlitInterface,customerInInfo.getName());
            }else if("06".equals(customerInInfo.getValueType())) {
                onAddressSelect(context,queryAddrByMobile);
            }else if("07".equals(customerInInfo.getValueType())) {
                // The wheel reports through selectCity, not onActivityResult.
                wheelCityChose(cityPickerView,customerUlitInterface,customerInInfo.getName());
            }
        }


    //带有内容列表的时候直接跳转
    public static void   IntentToChoseActivity(List<String> alreadySelect,int  requestCode, String titleName, Context context){
        // A null list starts nothing. Up to four options open SelectForHouseUsedActivity; five or
        // more open the wheel screen, which also gets the title. For example, 3 options take the
        // first path and 5 take the second.
        if (alreadySelect != null) {
            if (alreadySelect != null && alreadySelect.size() <= 4) {
                Intent intent = new Intent(context, SelectForHouseUsedActivity.class);
                intent.putExtra("listSelect", (Serializable) alreadySelect);
                ((Activity) context).startActivityForResult(intent, requestCode);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
            } else {
                Intent intent = new Intent(context, WheelForCustomerEdit.class);
                intent.putExtra("minData", (Serializable) alreadySelect);
                intent.putExtra("title_name", titleName);
                ((Activity) context).startActivityForResult(intent, requestCode);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
            }
        }
    }


    //跳转公用编辑页面的方法
    public static void intoCommonEdit(int requestCode, String title, Context context, String number, String value, boolean isOnlyNumber) {
        // Opens the shared edit screen for a result. number carries the length setting and
        // isOnlyNumber whether only numbers are wanted; the answer returns to the calling activity
        // under requestCode.
        Intent intent = new Intent(context, CustomerCommonEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("number", number);
        intent.putExtra("value", value);
        intent.putExtra("isOnlyNumber", isOnlyNumber);
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
    }


    /**
     * 选择开始时间
     */
    public static void onGiveTimeClick(final Context context,String title) {
        // Same as the three-argument overload below, but fixed to request code 4.
        Intent intent = new Intent(context, TimePickerActivity.class);
        intent.putExtra("isBirthday", false);
        intent.putExtra("isBluetheme", true);
        intent.putExtra("title",title);
        ((Activity) context).startActivityForResult(intent, 4);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
    }


    // 选择时间
    public static void onGiveTimeClick(final Context context,String title,int  requestCode) {
        Intent intent = new Intent(context, TimePickerActivity.class);
        intent.putExtra("isBirthday", false);
        intent.putExtra("isBluetheme", true);
        intent.putExtra("title",title);
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
    }

    //选择时间（从当天开始）
    public static void onGiveTimeClicks(final Context context, String title, int requestCode) {
        // Differs from onGiveTimeClick only by also sending isNowDay true.
        Intent intent = new Intent(context, TimePickerActivity.class);
        intent.putExtra("isBirthday", false);
        intent.putExtra("isNowDay", true);
        intent.putExtra("isBluetheme", true);
        intent.putExtra("title", title);
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
    }


    /**
     * 选择时间
     */
    public static void onTeaseTabs(final Context context, final CustomerUlitInterface customerUlitInterface, String title) {
        // The dialog opens on the current minute, formatted as yyyy-MM-dd HH:mm, and offers years
        // from 1888 onward.
        TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(context);
        timeSelectorDialog.setTimeTitle(title);
        timeSelectorDialog.setIsShowtype(1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentDate = simpleDateFormat.format(new Date());
        timeSelectorDialog.setCurrentDate(currentDate);
        timeSelectorDialog.setStartYear(1888);
        // The single-string callback is left empty; only the detailed callback forwards a result.
        timeSelectorDialog.setDateListener(new DateListener() {
            @Override
            public void onReturnDate(String currentDate) {
            }

            // Forwards the dialog's formatted date string to selectTime, or drops it when no
            // interface was given; the separate numeric parts are not used.
            @Override
            public void onReturnDate(final String currentDate, int year, int month, int day, int hour, int min, int second, int minute_per) {
                if(customerUlitInterface == null){
                    return;
                }
               customerUlitInterface.selectTime(currentDate);
            }
        });
        timeSelectorDialog.show();
    }

    /**
     * 选择地址
     */
    private static void onAddressSelect(Context context,QueryAddrByMobile queryAddrByMobile) {
        // Opens the building selector with the current house passed as CurrentHouse; the result
        // returns under SERVICE_FIVE.
        Intent intent = new Intent(context, SelectBuildingActivity.class);
        intent.putExtra("functionCode", BraveLinApplication.fixCommonFunctionCode("ST010102"));
        intent.putExtra("skillCodeTow", "ST040101");
        intent.putExtra("CurrentHouse", queryAddrByMobile);
        ((Activity) context).startActivityForResult(intent, SERVICE_FIVE);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
    }


    /**
     * 选择城市
     *
     */
    private static void  wheelCityChose(CityPickerView cityPickerView, final CustomerUlitInterface  customerUlitInterface, String nameTitle) {
        // The wheel starts on 北京市 / 北京市 / 东城区, and no column wraps around.
        cityPickerView.setConfig(new CityConfig.Builder().title(nameTitle).province("北京市").district("东城区").city("北京市")
                .districtCyclic(false).provinceCyclic(false).cityCyclic(false).setShowGAT(true)
                .titleBackgroundColor("FFFFFF")
                .confirTextColor("FFFFFF").build());

        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean prvince, CityBean city, DistrictBean district) {
                if (prvince != null) {
                    prvince.getName();
                    prvince.getId();
                }
                if (city != null) {
                    city.getName();
                    city.getId();
                }
                if (district != null) {
                    district.getName();
                    district.getId();
                }
                // A city reaches selectCity only when all three levels are present, joined with
                // hyphens; province 北京市, city 北京市 and district 东城区 give "北京市-北京市-东城区". The
                // interface is called here without a null check, so type 07 needs one to be
                // supplied.
                if (prvince != null && city != null && district != null) {
                    customerUlitInterface.selectCity(prvince.getName() + "-" + city.getName() + "-" + district.getName());
                }
            }

            // Cancelling reports nothing to the caller.
            @Override
            public void onCancel() {
            }
        });
        cityPickerView.showCityPicker();
    }

}
