/*
 * Builds request URLs under the application's common-function prefix for sources that post
 * relative endpoint paths, and is marked deprecated like BaseSource.
 */
package com.bravelin.client.model.source.base;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.service.BaseService;

@Deprecated
public abstract class BaseCombineUrlSource extends BaseSource {

    protected <T extends BaseResultModel> T postUrlWithCombineUrl(String subUrl,
                                                                  String jsonParam,
                                                                  Class<T> modelType) {

        // The prefix and subUrl are joined as they are, with no separator added or removed, so the
        // prefix must end exactly where subUrl begins.
        String url = BraveLinApplication.getCommonFunctionUrlPrefix() + subUrl;
        return BaseService.postUrl(url, jsonParam, modelType);
    }
}
