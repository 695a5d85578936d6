/*
 * Renders a customer's detail page as a list of groups, each shown in a nested vertical
 * RecyclerView driven by a CustomerEditDetailItemAdapter built for that group's code. Every group
 * gets a title header, and car and house groups also get a footer whose add button opens the
 * matching detail screen. A tap on a nested row first goes to the optional
 * CustomerEditAdapterInterface, then opens an editor or screen chosen by the group code. The host
 * can later write an edited value back with fixData, indexing the group and the entry the same way
 * the callback reports them.
 */
package com.bravelin.client.ui.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selletor.view.lib.view.baserecyclerview.BaseQuickAdapter;
import com.selletor.view.lib.view.baserecyclerview.BaseViewHolder;
import com.bravelin.client.R;
import com.bravelin.client.model.citypicker.style.citypickerview.CityPickerView;
import com.bravelin.client.model.customer.CustomerEditDetailResult;
import com.bravelin.client.model.customer.CustomerEditDetailResult.CustomerEditAllInfo;
import com.bravelin.client.model.customer.CustomerEditDetailResult.CustomerInInfo;
import com.bravelin.client.model.parcel.QueryAddrByMobile;
import com.bravelin.client.util.LogUtil;

import java.util.List;

class CustomerEditDetailAdapter extends BaseQuickAdapter<CustomerEditAllInfo, BaseViewHolder> {
    /**
     * Notified on each nested row tap, before the group's own navigation: clickPosion gets the
     * tapped entry, and changPosion gets the outer group position and the row index in that
     * group's info list.
     */
    public interface CustomerEditAdapterInterface {
        void changPosion(int position,int chlidposition);
        void clickPosion(CustomerEditDetailResult.CustomerInInfo customerInInfo);
    }

    private CustomerEditAdapterInterface customerEditAdapterInterface;
    /**
     * Recycler of the most recently bound group; it is overwritten on every convert call, so it
     * only refers to the holder just bound.
     */
    private RecyclerView rlview ;

    /**
     * Per-group nested adapters; convert clears all six and then sets at most one, so after a bind
     * only the adapter of the last bound group is held here.
     */
    private CustomerEditDetailItemAdapter baseInfoadapter;
    private CustomerEditDetailItemAdapter lifeInfoadapter;
    private CustomerEditDetailItemAdapter personalizedInfoadapte;
    private CustomerEditDetailItemAdapter allCustomeradapter;
    private CustomerEditDetailItemAdapter carInfoadapter;
    private CustomerEditDetailItemAdapter houseInfoadapter;
    /**
     * Passed unchanged to CustomerServiceUlit.customerSkip on taps in the base, life and
     * personalized groups; it is still null there if its setter was not called before the tap.
     */
    private CustomerServiceUlit.CustomerUlitInterface customerUlitInterface;
    private CityPickerView mCityPickerView;

    public void setCustomerEditInterface(CustomerEditAdapterInterface customerEditAdapterInterface) {
        this.customerEditAdapterInterface = customerEditAdapterInterface;
    }

    public void setCustomerServiceUlitInterface(CustomerServiceUlit.CustomerUlitInterface customerUlitInterface) {
        this.customerUlitInterface = customerUlitInterface;
    }

    public void setCustomerCityChose(CityPickerView mCityPickerView){
        this.mCityPickerView=mCityPickerView;
    }
    private QueryAddrByMobile currentQueryAddrByMobile;
    public void setAlreadyAdress(QueryAddrByMobile currentQueryAddrByMobile){
        this.currentQueryAddrByMobile=currentQueryAddrByMobile;
    }


    /**
     * Identify the customer being edited and are copied into every intent that opens the car or
     * house detail screen.
     */
    private String cusId;
    private String cusCode;
    private String commercialForm;

    public CustomerEditDetailAdapter(int layoutResId, List<CustomerEditAllInfo> list,String cusid,String cusCode ) {
        super(layoutResId, list);
        this.cusId = cusid;
        this.cusCode = cusCode;
        this.commercialForm = commercialForm;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerEditAllInfo item) {
        // The nested list sits inside the group's row layout, and each bind attaches a new adapter
        // and layout manager, so a recycled row never keeps rows from a different group.
        rlview = holder.getView(R.id.rlv_data);
        baseInfoadapter=null;
        lifeInfoadapter=null;
        personalizedInfoadapte=null;
        allCustomeradapter=null;
        carInfoadapter=null;
        houseInfoadapter=null;
        // A group whose code matches none of these branches leaves the nested recycler with
        // whatever adapter it had from an earlier bind.
        if ("baseInfo".equals(item.getGroupCode())) {
            baseInfoadapter = new CustomerEditDetailItemAdapter(R.layout.item_crm_customer_two, item.getData().getInfoList(),item.getGroupCode());
            baseInfoadapter.addHeaderView(commonHeaderView(item));
            rlview.setLayoutManager(getManger());
            // With nested scrolling off, the inner list does not scroll by itself and moves with
            // the outer list.
            rlview.setNestedScrollingEnabled(false);
            rlview.setAdapter(baseInfoadapter);
            setItmeOnLister(baseInfoadapter, holder, item);
        } else if ("lifeInfo".equals(item.getGroupCode())) {
            lifeInfoadapter= new CustomerEditDetailItemAdapter(R.layout.item_crm_customer_two, item.getData().getInfoList(),item.getGroupCode());
            lifeInfoadapter.addHeaderView(commonHeaderView(item));
            rlview.setLayoutManager(getManger());
            rlview.setNestedScrollingEnabled(false);
            rlview.setAdapter(lifeInfoadapter);
            setItmeOnLister(lifeInfoadapter, holder, item);
        } else if ("personalizedInfo".equals(item.getGroupCode())) {
            personalizedInfoadapte = new CustomerEditDetailItemAdapter(R.layout.item_crm_customer_two, item.getData().getInfoList(),item.getGroupCode());
            personalizedInfoadapte.addHeaderView(commonHeaderView(item));
            rlview.setLayoutManager(getManger());
            rlview.setNestedScrollingEnabled(false);
            rlview.setAdapter(personalizedInfoadapte);
            setItmeOnLister(personalizedInfoadapte, holder, item);
        } else if ("allCustomer".equals(item.getGroupCode())) {
            // show at most the first 50 related customers
            if(item.getData().getInfoList().size()>50){
                // subList gives a view of the first 50 entries of the original list, not a copy;
                // with 120 related customers, rows 0 to 49 show, and a tapped index still maps to
                // the same entry in the full list that setItmeOnLister reads.
                allCustomeradapter = new CustomerEditDetailItemAdapter(R.layout.item_customer_house_relation_type_content, item.getData().getInfoList().subList(0,50),item.getGroupCode());
            }else{
                allCustomeradapter = new CustomerEditDetailItemAdapter(R.layout.item_customer_house_relation_type_content, item.getData().getInfoList(),item.getGroupCode());
            }
            allCustomeradapter.addHeaderView(commonHeaderView(item));
            rlview.setLayoutManager(getManger());
            rlview.setNestedScrollingEnabled(false);
            rlview.setAdapter(allCustomeradapter);
            setItmeOnLister(allCustomeradapter, holder, item);
        } else if ("carInfo".equals(item.getGroupCode())) {
            // Only car and house groups get a footer, and initListener gives its add button a
            // listener only for these two codes.
            carInfoadapter= new CustomerEditDetailItemAdapter(R.layout.item_crm_customer_car_content, item.getData().getInfoList(),item.getGroupCode());
            carInfoadapter.addHeaderView(commonHeaderView(item));
            carInfoadapter.addFooterView(commonFooterView(item));
            rlview.setLayoutManager(getManger());
            rlview.setNestedScrollingEnabled(false);
            rlview.setAdapter(carInfoadapter);
            setItmeOnLister(carInfoadapter, holder, item);
        } else if ("houseInfo".equals(item.getGroupCode())) {
            houseInfoadapter=new CustomerEditDetailItemAdapter(R.layout.item_customer_house_relation_type_content, item.getData().getInfoList(),item.getGroupCode());
            houseInfoadapter.addHeaderView(commonHeaderView(item));
            houseInfoadapter.addFooterView(commonFooterView(item));
            rlview.setLayoutManager(getManger());
            rlview.setNestedScrollingEnabled(false);
            rlview.setAdapter(houseInfoadapter);
            setItmeOnLister(houseInfoadapter, holder, item);
        }
    }

    /**
     * Wires the footer's add button to open the car or house detail screen with only the customer
     * ids and no Info extra, unlike a row tap, which also passes the tapped entry. Any other group
     * code leaves the button without a listener.
     */
    private  void initListener(View view,String groupCode,List<CustomerInInfo> infoList){
        if("carInfo".equals(groupCode)){
            view.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CustomerCarDetailActivity.class);
                    intent.putExtra("cusId", cusId);
                    intent.putExtra("cusCode", cusCode);
                    mContext.startActivity(intent);
                }
            });
        }else if("houseInfo".equals(groupCode)){
            view.findViewById(R.id.ll_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CustomerHouseDetailActivity.class);
                    intent.putExtra("cusId", cusId);
                    intent.putExtra("cusCode", cusCode);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * Opens the car detail screen for an existing entry, passing the tapped CustomerInInfo as the
     * Info extra.
     */
    private void intentCustomerCar(CustomerEditDetailResult.CustomerInInfo info) {
        Intent intent = new Intent(mContext, CustomerCarDetailActivity.class);
        intent.putExtra("cusId", cusId);
        intent.putExtra("cusCode", cusCode);
        intent.putExtra("Info", info);
        mContext.startActivity(intent);
    }

    /**
     * Same as the car case, but it also forwards the entry's own commercialForm.
     */
    private void intentCustomerHouse(CustomerEditDetailResult.CustomerInInfo info) {
        Intent intent = new Intent(mContext, CustomerHouseDetailActivity.class);
        intent.putExtra("cusId", cusId);
        intent.putExtra("commercialForm", info.getCommercialForm());
        intent.putExtra("cusCode", cusCode);
        intent.putExtra("Info", info);
        mContext.startActivity(intent);
    }


    /**
     * Writes an edited value into the field that CustomerEditDetailItemAdapter displays. If
     * showValue is empty the row shows value, so value is replaced; otherwise showValue is
     * replaced and value is left as it was. position indexes the group in mData and chlidposition
     * indexes the entry in its info list, so an out-of-range index throws. The whole list is
     * rebound afterwards.
     */
    public void fixData(int position,int chlidposition,String changedata){
        if(TextUtils.isEmpty(mData.get(position).getData().getInfoList().get(chlidposition).getShowValue())){
            mData.get(position).getData().getInfoList().get(chlidposition).setValue(changedata);
        }else{
            mData.get(position).getData().getInfoList().get(chlidposition).setShowValue(changedata);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the given string as driverLicenseNo on every carInfo group, then rebinds everything;
     * groups with other codes are untouched.
     */
    public void fixHeader(String plateNumber){
         for(int i=0;i<mData.size();i++){
             if("carInfo".equals(mData.get(i).getGroupCode())){
                 mData.get(i).getData().setDriverLicenseNo(plateNumber);
             }
         }
         notifyDataSetChanged();
    }
    /**
     * Builds a fresh vertical manager on each call, because a layout manager can be attached to
     * only one RecyclerView; rows default to full width and content height.
     */
    private LinearLayoutManager getManger(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        return layoutManager;
    }

    /**
     * Inflated without a parent; it shows the group name as the title and hides two child views
     * looked up by numeric id.
     */
    private View commonHeaderView(CustomerEditAllInfo item) {
        View mHeadview = LayoutInflater.from(mContext).inflate(R.layout.item_customer_car_house_header, null);
        TextView tvTitle = mHeadview.findViewById(R.id.tv_title);
        tvTitle.setText(item.getGroupName());
        mHeadview.findViewById(2131297690).setVisibility(View.GONE);
        mHeadview.findViewById(2131297689).setVisibility(View.GONE);
        return mHeadview;
    }

    private View commonFooterView(CustomerEditAllInfo item) {
        View mFootview = LayoutInflater.from(mContext).inflate(R.layout.layout_customer_car_house_footer, null);
        initListener(mFootview,item.getGroupCode(),item.getData().getInfoList());
        return mFootview;
    }

    /**
     * The listener captures holder and item, so the outer position is read at tap time through
     * getAdapterPosition, while the entry comes from the group's full info list at the tapped
     * index.
     */
    private void setItmeOnLister(CustomerEditDetailItemAdapter adapter, BaseViewHolder holder, CustomerEditAllInfo item) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("点击：" + holder.getAdapterPosition()+","+position);
                // The callback runs before navigation and is skipped when none is set; the
                // group-specific navigation below runs either way.
                if (customerEditAdapterInterface != null){
                    customerEditAdapterInterface.clickPosion(item.getData().getInfoList().get(position));
                    customerEditAdapterInterface.changPosion(holder.getAdapterPosition(),position);
                }
                if ("baseInfo".equals(item.getGroupCode())
                        || "lifeInfo".equals(item.getGroupCode())
                        || "personalizedInfo".equals(item.getGroupCode())) {
                    CustomerServiceUlit.customerSkip(mContext, item.getData().getInfoList().get(position),customerUlitInterface,currentQueryAddrByMobile,mCityPickerView);
                }else if("carInfo".equals(item.getGroupCode())){
                    intentCustomerCar(item.getData().getInfoList().get(position));
                }else if("houseInfo".equals(item.getGroupCode())){
                    intentCustomerHouse(item.getData().getInfoList().get(position));
                }else if("allCustomer".equals(item.getGroupCode())){
                    //跳入客户详情
                    Intent intent = new Intent(mContext, CustomerEditDetailActivity.class);
                    intent.putExtra("cusCode", item.getData().getInfoList().get(position).getCustCode());
                    intent.putExtra("mobile", item.getData().getInfoList().get(position).getMobile());
                    intent.putExtra("name", item.getData().getInfoList().get(position).getName());
                    intent.putExtra("commercialForm", item.getData().getInfoList().get(position).getCommercialForm());
                    intent.putExtra("sex", item.getData().getInfoList().get(position).getSex());
                    // custId is turned into a string by concatenation, so the target screen
                    // receives it as a string extra.
                    intent.putExtra("custId", item.getData().getInfoList().get(position).getCustId()+"");
                    intent.putExtra("isRegister", item.getData().getInfoList().get(position).getIsRegister());
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
