/*
 * Uploads a work order's step answers. CallSource posts the parameter, serialised by GsonUtil, to
 * uploadWorkorderJobStepValue.do and stores the parsed UploadWorkorderJobStepValueResult through
 * setResultModel.
 */
package com.bravelin.client.model.ptm;

import android.os.Handler;

import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class UploadWorkorderJobStepValueSource extends BaseSource implements ISource {
	UploadWorkorderJobStepValueParamter paramter;

	public UploadWorkorderJobStepValueSource(int requestId, Handler handler,
			UploadWorkorderJobStepValueParamter par) {
		// The request id and Handler are set once here, on BaseSource.
		this.paramter = par;
		this.setRequestID(requestId);
		this.setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("bravelin/ptm/uploadWorkorderJobStepValue.do",
				GsonUtil.objToString(paramter), UploadWorkorderJobStepValueResult.class));
	}

}
