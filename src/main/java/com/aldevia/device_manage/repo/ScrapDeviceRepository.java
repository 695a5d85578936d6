/*
 * Builds LiveData streams of the devices in a scrap request or a stop request, fetched from the
 * HTTP API, and turns device, request and approval models into flat row lists for display. Each
 * fetch method creates an anonymous BasicRestfulResource. Its createCall builds a one-page query
 * filtered on the request id. Its saveNetworkResult converts the response into a ScrapDeviceDetail
 * kept in a field of that resource, and its loadFromDb hands that field back instead of reading
 * storage. The conversion methods keep no state and only build new lists from their argument.
 */
package com.aldevia.device_manage.repo;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.PageParam;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.ScrapDeviceConverter;
import com.aldevia.device_manage.network.model.response.ScrapListResponse;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.ui.approval.model.Approval;
import com.aldevia.device_manage.ui.approval.model.ScrapDevice;
import com.aldevia.device_manage.ui.approval.model.ScrapDeviceDetail;
import com.aldevia.device_manage.ui.approval.model.TitleContentItem;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Has no fields, so one instance can serve any number of calls.
 */
public class ScrapDeviceRepository {

    /**
     * Fetches the devices of the scrap request whose dsr_id equals id. shouldFetch always returns
     * true and nothing is persisted, so the data only ever comes from the network.
     */
    public LiveData<ApiResponse<ScrapDeviceDetail>> getScrapDeviceList(final String id) {
        return new BasicRestfulResource<ScrapDeviceDetail, ScrapListResponse>(AppExecutors.getInstance()) {
            // This field is shared only by the hooks of this resource instance: saveNetworkResult
            // writes it and loadFromDb wraps it, so it stays null until a network result has been
            // saved.
            ScrapDeviceDetail result;

            @Override
            protected void saveNetworkResult(ScrapListResponse item) {
                List<ScrapDevice> devices = new ArrayList<>();
                // A null list still yields a detail with an empty device list, so callers get the
                // remark and never a null device list from this path.
                if (item.list != null) {
                    devices = EntityConverter.getConverter(ScrapDeviceConverter.class).convertList(item.list);
                }
                result = new ScrapDeviceDetail(item.remark, devices);
            }

            @Override
            protected boolean shouldFetch(ScrapDeviceDetail data) {
                return true;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected LiveData<ScrapDeviceDetail> loadFromDb() {
                // Wraps the in-memory result rather than querying storage; if no save has happened
                // yet it wraps null.
                return new ConvenientLiveData<>(result);
            }

            @Override
            protected Call<BasicApiResponse<ScrapListResponse>> createCall() {
                // Offset 0 with limit 1000 asks for a single page, so any devices past the first
                // 1000 are not returned.
                PageParam pageParam = new PageParam();
                pageParam.offset = 0;
                pageParam.limit = 1000;
                pageParam.query = new PageParam.Query();
                pageParam.query.logic = RestfulEnum.Logic.AND;
                pageParam.query.where = new HashMap<>();
                // Filters on dsr_id equal to id; getStopDeviceList builds the same query shape on
                // record_id instead.
                pageParam.query.where.put("dsr_id", new PageParam.Equal<>(id));
                return E3RetrofitFactory.getInstance().getHttpApi().getScrapDevices(pageParam);
            }
        }.asLiveData();
    }

    /**
     * 根据申请单id获取停用设备列表
     */
    public LiveData<ApiResponse<ScrapDeviceDetail>> getStopDeviceList(final String id) {
        // Same flow as getScrapDeviceList, differing only in filtering on record_id and calling
        // getStopDevices.
        return new BasicRestfulResource<ScrapDeviceDetail, ScrapListResponse>(AppExecutors.getInstance()) {
            ScrapDeviceDetail result;

            @Override
            protected void saveNetworkResult(ScrapListResponse item) {
                List<ScrapDevice> devices = new ArrayList<>();
                if (item.list != null) {
                    devices = EntityConverter.getConverter(ScrapDeviceConverter.class).convertList(item.list);
                }
                result = new ScrapDeviceDetail(item.remark, devices);
            }

            @Override
            protected boolean shouldFetch(ScrapDeviceDetail data) {
                return true;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected LiveData<ScrapDeviceDetail> loadFromDb() {
                return new ConvenientLiveData<>(result);
            }

            @Override
            protected Call<BasicApiResponse<ScrapListResponse>> createCall() {
                PageParam pageParam = new PageParam();
                pageParam.offset = 0;
                pageParam.limit = 1000;
                pageParam.query = new PageParam.Query();
                pageParam.query.logic = RestfulEnum.Logic.AND;
                pageParam.query.where = new HashMap<>();
                pageParam.query.where.put("record_id", new PageParam.Equal<>(id));
                return E3RetrofitFactory.getInstance().getHttpApi().getStopDevices(pageParam);
            }
        }.asLiveData();
    }

    /**
     * Flattens one device into display rows in a fixed order. Rows whose last argument is true
     * carry a section title with empty id and value. Each value row carries the field's id where
     * the model has one, else an empty string.
     */
    public List<DeviceInfo> convertToDeviceInfo(ScrapDevice device) {
        List<DeviceInfo> items = new ArrayList<>();
        items.add(new DeviceInfo("", "基本信息", "", true));
        items.add(new DeviceInfo(device.getId(), "设备编号", device.getNo(), false));
        items.add(new DeviceInfo(device.getTypeId(), "设备分类", device.getTypeName(), false));
        items.add(new DeviceInfo(device.getSpaceId(), "空间位置", device.getSpaceName(), false));
        items.add(new DeviceInfo("", "所属网格", device.getGrid(), false));
        items.add(new DeviceInfo("", "位置补充描述", device.getSpaceDesc(), false));
        items.add(new DeviceInfo("", "设备名称", device.getName(), false));

        items.add(new DeviceInfo("", "分类信息", "", true));
        items.add(new DeviceInfo("", "品牌", device.getBrand(), false));
        items.add(new DeviceInfo("", "型号", device.getModel(), false));
        // String.valueOf turns the numeric count into text so it fits the string value slot; a
        // count of 3 becomes "3".
        items.add(new DeviceInfo("", "数量（个）", String.valueOf(device.getNum()), false));
        DeviceInfo typeItem = new DeviceInfo("", "编码类型", device.getNumberTypeName(), false);
        // The tip text explains the two code types: one code per single device, or one code per
        // class of devices.
        typeItem.tipsContent = "一位一码：一个设备编码对应一个设备\n一类一码：一个设备编码对应一类设备";
        items.add(typeItem);
        items.add(new DeviceInfo("", "启用日期", device.getStartDate(), false));
        items.add(new DeviceInfo("", "质保到期日期", device.getQualityEndDate(), false));

        // Custom attributes are appended last, one row each in list order. A null or empty list
        // adds nothing, so the result always has at least the 14 fixed rows.
        if (device.getDeviceAttributes() != null && !device.getDeviceAttributes().isEmpty()) {
            for (ScrapDevice.DeviceAttribute attr : device.getDeviceAttributes()) {
                items.add(new DeviceInfo(attr.getId(), attr.getName(), attr.getValue(), false));
            }
        }
        return items;
    }

    /**
     * Builds the three rows of the request section. applyCategory 6 selects stop-request wording
     * and every other value selects scrap-request wording. Both branches use the same row kinds
     * and the same reason value from getScrapReason.
     */
    public List<TitleContentItem> scrapDeviceDetailConvertToTitleContentItems(ScrapDeviceDetail item, int applyCategory) {
        List<TitleContentItem> items = new ArrayList<>();
        if (applyCategory == 6) {
            items.add(new TitleContentItem("报停信息", "", 0));
            items.add(new TitleContentItem("报停设备", "查看", 2));
            items.add(new TitleContentItem("报停原因", item.getScrapReason(), 4));
        } else {
            items.add(new TitleContentItem("报废信息", "", 0));
            items.add(new TitleContentItem("报废设备", "查看", 2));
            items.add(new TitleContentItem("报废原因", item.getScrapReason(), 4));
        }
        return items;
    }

    /**
     * Produces a fixed seven-row section: one title row, then six rows each copying one getter of
     * the approval.
     */
    public List<TitleContentItem> approvalConvertToTitleContentItems(Approval item) {
        List<TitleContentItem> items = new ArrayList<>();
        items.add(new TitleContentItem("基本信息", "", 0));
        items.add(new TitleContentItem("审批标题", item.getTitle(), 1));
        items.add(new TitleContentItem("审批类型", item.getTypeName(), 1));
        items.add(new TitleContentItem("项目", item.getProjectName(), 1));
        items.add(new TitleContentItem("发起人", item.getCreateByName(), 1));
        items.add(new TitleContentItem("发起时间", item.getCreateTime(), 1));
        items.add(new TitleContentItem("状态", item.getStatusName(), 1));
        return items;
    }


}
