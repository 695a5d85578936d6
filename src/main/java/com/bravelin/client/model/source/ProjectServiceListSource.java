/*
 * Requests bravelin/project/projectServiceList.do through BaseCombineUrlSource. CallSource posts
 * the JSON form of the stored parameter with postUrlWithCombineUrl instead of postUrl, and stores
 * the reply as ProjectServiceListResult.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.common.ProjectServiceListParamter;
import com.bravelin.client.model.common.ProjectServiceListResult;
import com.bravelin.client.model.source.base.BaseCombineUrlSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class ProjectServiceListSource extends BaseCombineUrlSource implements ISource {
    /**
     * Request parameter, read by CallSource.
     */
    ProjectServiceListParamter paramter;

    /**
     * Calls the same setRequestID and setHandler as the BaseSource-based sources.
     */
    public ProjectServiceListSource(int requestID, Handler handler, ProjectServiceListParamter projectServiceListParamter) {
        this.paramter = projectServiceListParamter;
        setRequestID(requestID);
        setHandler(handler);
    }

    @Override
    public void CallSource() {
        // ReportAddSource, ReportDetailSource and ReportForMeSource use the same combine-URL post.
        setResultModel(postUrlWithCombineUrl("bravelin/project/projectServiceList.do",
                GsonUtil.objToString(paramter),ProjectServiceListResult.class));
    }

}
