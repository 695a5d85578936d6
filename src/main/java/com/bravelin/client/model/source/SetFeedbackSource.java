/*
 * Posts one feedback request: CallSource turns the stored SetFeedbackParamter into a string with
 * GsonUtil.objToString, posts it to a fixed path, and passes the SetFeedbackResult reply from
 * postUrl to setResultModel.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.common.SetFeedbackParamter;
import com.bravelin.client.model.common.SetFeedbackResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

/**
 * Sends the user's feedback text.
 */
public class SetFeedbackSource extends BaseSource implements ISource {

	SetFeedbackParamter paramter;

	/**
	 * Only stores its arguments; no request is made until CallSource is called.
	 */
	public SetFeedbackSource(int requestID, Handler handler, SetFeedbackParamter paramter) {
		this.paramter = paramter;
		setRequestID(requestID);
		setHandler(handler);
	}

	@Override
	public void CallSource() {
		setResultModel(postUrl("bravelin/feedback/feedback.do",
				GsonUtil.objToString(paramter), SetFeedbackResult.class));
	}
}
