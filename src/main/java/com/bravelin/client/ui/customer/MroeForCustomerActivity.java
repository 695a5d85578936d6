/*
 * Multi-select screen for one customer field: it shows the passed options with checkmarks, lets
 * taps toggle them, and returns the result as one comma-joined string. initData marks each option
 * found in the current value, and current values that match no option are kept as free text in the
 * footer view. In edit mode the footer's add row opens the common editor, whose answer replaces
 * that text. Submitting joins the checked option names with the free text and finishes with result
 * code 1 under moreDatas. The adapter holds the mark state, and the activity reads it back at
 * submit time.
 */
package com.bravelin.client.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选用的Activity.
 * 必须提供多选的数据List
 * 必须提供已选 数据的List
 * 是可编辑还是不可编辑
 * 返回具体字符串。
 */
public class MroeForCustomerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lv_chose_list;
    private MroeForCustomerAdapter adapter;
    private List<String> listSelect;
    private List<String> alreadySelect;
    private TextView tv_show_more;
    /**
     * Footer row holding the add control and the free-text field; it is attached to the list only
     * in edit mode.
     */
    private View hander;
    private String showMore="";
    /**
     * Parsed from the valueInit extra; stays null when that extra is empty.
     */
    private InterCustomerModel interCustomerModel;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mroe_for_customer);
        lv_chose_list =((ListView)findViewById(R.id.lv_list));
        lv_chose_list.setOnItemClickListener(this);
        hander = LayoutInflater.from(this).inflate(R.layout.customer_chose_list_foot_view, null);
        // Edits the free text with request code 3, and the answer lands in onActivityResult. The
        // model's length is passed as the limit setting and type "number" sets isOnlyNumber; with
        // no model these become null and false.
        hander.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String length = interCustomerModel == null ? null : interCustomerModel.getLength();
                if(interCustomerModel != null && "number".equals(interCustomerModel.getType())){
                    intoCommonEdit(3,getIntent().getStringExtra("title_name"),MroeForCustomerActivity.this,length,TextUtils.isEmpty(tv_show_more.getText())?"":tv_show_more.getText().toString(),true);
                }else{
                    intoCommonEdit(3,getIntent().getStringExtra("title_name"),MroeForCustomerActivity.this,length,TextUtils.isEmpty(tv_show_more.getText())?"":tv_show_more.getText().toString(),false);
                }
            }
        });
        // initData and onSubmitClick read this field, so initView must run before them.
        tv_show_more = ((TextView)hander.findViewById(R.id.tv_show_more));
    }

    @Override
    public void initData() {
       // alreadySelect holds the current values and listSelect the options; either is null when
       // its extra is missing.
       alreadySelect= getIntent().getStringArrayListExtra("alreadySelect");
        listSelect = getIntent().getStringArrayListExtra("listSelect");
        //获取到标题
        String title_name = getIntent().getStringExtra("title_name");
        String valueInit =getIntent().getStringExtra("valueInit");

        if(!TextUtils.isEmpty(valueInit)){
            interCustomerModel = GsonUtil.jsonToObj(valueInit,InterCustomerModel.class);
        }

        //判断是否可编辑
        if(getIntent().getBooleanExtra("isEdit",false)) {
            if (listSelect != null && listSelect.size() > 1) {
                listSelect.remove(listSelect.size() - 1);
                lv_chose_list.addFooterView(hander);
            }
        }
        setTitle(title_name);
        if (listSelect != null) {
            // Options are wrapped as unmarked beans, then marked wherever they equal a current
            // value.
            adapter = new MroeForCustomerAdapter(this, showDataView(ToJavaBean(listSelect),alreadySelect));
            lv_chose_list.setAdapter(adapter);
        } else {
            // No options: an empty adapter, which choseMoreMessage and onSubmitClick read.
            adapter = new MroeForCustomerAdapter(this, new ArrayList<CustomerConstent>());
        }
        // The footer text starts as the current values that match no option; see choseMoreMessage.
        tv_show_more.setText(choseMoreMessage());
    }



    //当多选的时候
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added here, so the offset is zero. A tap on the footer has a
        // position equal to the option count and is ignored by the range check.
        int dataPosition = position - lv_chose_list.getHeaderViewsCount();
        if (dataPosition >= 0 && dataPosition < adapter.getCount()) {
            adapter.setPositionSelect(position);
        }
    }

    /**
     * 需要设置到JavaBean集合中去
     */
    private List<CustomerConstent> ToJavaBean(List<String> data) {
        // Each string becomes one unmarked bean, in the same order; null data gives an empty list.
        List<CustomerConstent> constentList = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                CustomerConstent customerConstent = new CustomerConstent();
                customerConstent.setSelectname(data.get(i));
                customerConstent.setIsMark(false);
                constentList.add(customerConstent);
            }
        }
        return constentList;
    }


    /**
     * 获取自定义输入的值，有重复的部分需要处理。
     */
    private String choseMoreMessage(){
        // getAlreadySelect returns a new list, so the removals below leave the adapter's marks
        // untouched.
        List<CustomerConstent> moreSelect= adapter.getAlreadySelect();
        List<String> reduceValue = new ArrayList<>();
        String  value="";
        // With no current values there is no free text.
        if(alreadySelect==null){
            return "";
        }
        // With nothing marked, every current value counts as free text and is joined with commas.
        if(moreSelect==null||moreSelect.size()<1){
            for(int i=0;i<alreadySelect.size();i++){
                value = value+alreadySelect.get(i)+",";
            }
            //去掉最后的一个逗号
            if (!TextUtils.isEmpty(value)&&value.endsWith(",")) {
                value = value.substring(0, value.length() - 1);
            }
            return value;

        }else{
            // Each match removes one current value and one marked option, then restarts from index
            // 0 because removal shifts the indices. For example, current [A, B, X] with A and B
            // marked leaves [X], giving "X"; current [A, A] with one A marked leaves one A.
            reduceValue.addAll(alreadySelect);
                for(int i=0;i<reduceValue.size();i++){
                    for(int j=0;j<moreSelect.size();j++){
                        if(reduceValue.get(i).equals(moreSelect.get(j).getSelectname())){
                            reduceValue.remove(i);
                            moreSelect.remove(j);
                            i=-1;
                            break;
                        }
                    }
            }
            //当消减后的值
            if(reduceValue.size()>0){
                for(int i=0;i<reduceValue.size();i++){
                    value= value+reduceValue.get(i)+",";
                }
                //去掉最后的一个逗号
                if (!TextUtils.isEmpty(value)&&value.endsWith(",")) {
                    value = value.substring(0, value.length() - 1);
                }
            }

        }

        return  value;
    }


    /**
     * Combines the checked option names with the free text, leaving out an empty part so no stray
     * comma appears. Checked [A, B] with free text X gives "A,B,X", only X gives "X", and neither
     * gives an empty string.
     */
    public void onSubmitClick(View view) {
        Intent intent = new Intent();
        if(TextUtils.isEmpty(tv_show_more.getText())&& TextUtils.isEmpty(ListtoString(JavaBeanToList(adapter.getList()),","))){
            intent.putExtra("moreDatas","");
        }else if(TextUtils.isEmpty(tv_show_more.getText())){
            intent.putExtra("moreDatas",ListtoString(JavaBeanToList(adapter.getList()),","));
        }else if(TextUtils.isEmpty(ListtoString(JavaBeanToList(adapter.getList()),","))){
            intent.putExtra("moreDatas", tv_show_more.getText().toString());
        }else{
            intent.putExtra("moreDatas",ListtoString(JavaBeanToList(adapter.getList()),",")+","+ tv_show_more.getText().toString());
        }
        setResult(1, intent);
        finish();
    }



    /**
     * Returns the names of marked beans only, in list order; null input gives an empty list.
     */
    public List<String> JavaBeanToList(List<CustomerConstent> constentList){
        List<String> valueStr =new ArrayList<>();
        if(constentList!=null){
            for(int i=0;i<constentList.size();i++){
                    if(constentList.get(i).getIsMark()){
                        valueStr.add(constentList.get(i).getSelectname());
                    }
            }
        }
        return valueStr;
    }

    /**
     * Marks, in place, every bean whose name equals some initial value, and returns the same list.
     * Values with no matching bean are ignored here and are picked up by choseMoreMessage.
     */
    public  List<CustomerConstent> showDataView(List<CustomerConstent> constentList,List<String> initValue){
        if(initValue!=null&&constentList!=null){
            for(int i=0;i<initValue.size();i++){
                for(int j=0;j<constentList.size();j++){
                   if(initValue.get(i).equals(constentList.get(j).getSelectname())){
                       constentList.get(j).setIsMark(true);
                   }
                }
            }
        }
        return constentList;
    }



    //跳转公用编辑页面的方法
    public static void intoCommonEdit(int requestCode, String title, Context context, String number, String value,boolean isOnlyNumber){
        // Sends the same extras as CustomerServiceUlit.intoCommonEdit, but starts the editor
        // without the slide transition.
        Intent intent = new Intent(context, CustomerCommonEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("number",number);
        intent.putExtra("value", value);
        intent.putExtra("isOnlyNumber", isOnlyNumber);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present; the editor's editData string
        // replaces the footer's free text.
        if(requestCode==3&& data !=null){
            tv_show_more.setText(data.getStringExtra("editData"));
        }
    }


    /**
     * Appends every element followed by the separator, then cuts the last character, so it suits a
     * one-character separator: [A, B] with "," gives "A,B". A null or empty list gives an empty
     * string.
     */
    public String ListtoString(List<?> list , String Symbol) {
        StringBuilder sb = new StringBuilder();
        if (list == null) return "";
        for(int i = 0 ; i < list.size() ; i++) {
            sb.append(list.get(i)).append(Symbol);
        }
        if(sb.toString().length() > 0){
            return sb.toString().substring(0, sb.toString().length() - 1);
        }else{
            return "";
        }
    }




}
