/*
 * Fetches one maintenance-check record by code from the main HTTP API and turns either that record
 * or an Approval into flat lists of TitleContentItem rows. getMaintainCheckItems builds an
 * anonymous BasicRestfulResource. Its saveNetworkResult converts the server model once and keeps
 * the result in a field, and its loadFromDb hands that same field back wrapped in
 * ConvenientLiveData, so no database is read or written. The two list builders only read getters
 * and make no network call.
 */
package com.aldevia.device_manage.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.http.model.BasicRestfulResource;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.MaintainCheckConverter;
import com.aldevia.device_manage.network.model.MaintainCheckInfo;
import com.aldevia.device_manage.network.netutils.RetrofitFactory;
import com.aldevia.device_manage.ui.approval.model.Approval;
import com.aldevia.device_manage.ui.approval.model.MaintainCheck;
import com.aldevia.device_manage.ui.approval.model.TitleContentItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MaintainCheckRepository {
    public LiveData<ApiResponse<MaintainCheck>> getMaintainCheckItems(String code) {
        return new BasicRestfulResource<MaintainCheck,MaintainCheckInfo>(AppExecutors.getInstance()) {
            // This field is the only storage for the converted record. It stays null until
            // saveNetworkResult runs, so a loadFromDb call made before that wraps null.
            MaintainCheck result;
            @Override
            protected void saveNetworkResult(@NonNull MaintainCheckInfo item) {
                result = EntityConverter.getConverter(MaintainCheckConverter.class).convert(item);
            }

            @Override
            protected LiveData<MaintainCheck> loadFromDb() {
                return new ConvenientLiveData<>(result);
            }

            @Override
            protected Call<BasicApiResponse<MaintainCheckInfo>> createCall() {
                return RetrofitFactory.getInstance().getHttpApi().getMaintainCheck(code);
            }

            // Both flags are constants. This one answers false, and shouldFetch answers true
            // whatever data it is given.
            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable MaintainCheck data) {
                return true;
            }
        }.asLiveData();
    }

    /**
     * Rows come in a fixed order: a section row with empty content, ten field rows, a second
     * section row, six numbered evaluation rows, then two conclusion rows. The third argument is 0
     * for the section rows, 1 for plain fields, 3 for evaluations and 4 for conclusions. A null
     * maintainCheck throws on the first getter.
     */
    public List<TitleContentItem> maintainCheckConvertToTitleContentItems(MaintainCheck maintainCheck) {
        List<TitleContentItem> list = new ArrayList<>();
        list.add(new TitleContentItem("审查信息", "", 0));
        list.add(new TitleContentItem("工程项目名称", maintainCheck.getProjectName(), 1));
        list.add(new TitleContentItem("接受单位(甲方）", maintainCheck.getFirstParty(), 1));
        list.add(new TitleContentItem("接受单位(乙方）", maintainCheck.getSecondParty(), 1));
        list.add(new TitleContentItem("开工日期", maintainCheck.getWorkStartDt(), 1));
        list.add(new TitleContentItem("竣工日期", maintainCheck.getWorkEndDt(), 1));
        list.add(new TitleContentItem("验收日期", maintainCheck.getCheckDt(),1));
        list.add(new TitleContentItem("质保日期", maintainCheck.getQualityTermDt(),1));
        list.add(new TitleContentItem("水电费", maintainCheck.getWaterElectricityMoney(),1));
        // String concatenation appends the unit whatever the getter returns. For example, 1200
        // gives 1200元, and a null amount gives the text null followed by the unit.
        list.add(new TitleContentItem("验收金额", maintainCheck.getCheckMoney()+"元",1));
        list.add(new TitleContentItem("变更物流", "本项工程共变更"+maintainCheck.getChangeMaterial()+"份", 1));

        list.add(new TitleContentItem("评价信息", "", 0));
        // The leading string makes the whole expression text, so 1 becomes "1" and the title reads
        // newline, 评价, two newlines, then 1.合同约定内容. The following rows start with an int plus a
        // string, which Java also concatenates, giving for example 2.变更内容及签证资料.
        list.add(new TitleContentItem("\n评价\n\n" + 1 + ".合同约定内容", maintainCheck.getAgreementContent(), 3));
        list.add(new TitleContentItem(2 + ".变更内容及签证资料", maintainCheck.getChangeContent(), 3));
        list.add(new TitleContentItem(3 + ".技术档案和施工管理资料是否齐全", maintainCheck.getMaterialComplete(), 3));
        list.add(new TitleContentItem(4 + ".是否按合同工期完成", maintainCheck.getWorkOnTime(), 3));
        list.add(new TitleContentItem(5 + ".是否有索赔发生", maintainCheck.getIsCompensate(), 3));
        list.add(new TitleContentItem(6 + ".质量是否达标", maintainCheck.getIsQuality(), 3));

        list.add(new TitleContentItem("施工单位审查结论", maintainCheck.getSecondPartyConclusion(), 4));
        list.add(new TitleContentItem("接受单位经办人意见", maintainCheck.getFirstPartOperatorOpinion(), 4));
        return list;
    }


    /**
     * Builds a separate basic-information block for an Approval: one section row with third
     * argument 0, followed by five field rows with 1. It reads no maintenance data.
     */
    public List<TitleContentItem> approvalConvertToTitleContentItems(Approval approval) {
        List<TitleContentItem> result = new ArrayList<>();
        result.add(new TitleContentItem("基本信息", "", 0));
        result.add(new TitleContentItem("审批标题", approval.getTitle(), 1));
        result.add(new TitleContentItem("审批类型", approval.getTypeName(), 1));
        result.add(new TitleContentItem("发起人", approval.getCreateByName(), 1));
        result.add(new TitleContentItem("发起时间", approval.getCreateTime(), 1));
        result.add(new TitleContentItem("完成时间", approval.getFinishTime(), 1));
        return result;
    }
}
