/*
 * Fetches one anno detail from anno/findAnnoById.do: the constructor keeps the parameter, request
 * ID and Handler, and CallSource later uses them.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.anno.AnnoDetailParamter;
import com.bravelin.client.model.anno.AnnoDetailResult;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class AnnoDetailSource extends BaseSource implements
		ISource {
	
	AnnoDetailParamter paramter;

	public AnnoDetailSource(int unique,Handler mHandler,AnnoDetailParamter paramter) {
		this.paramter=paramter;
		setRequestID(unique);
		setHandler(mHandler);
	}

	@Override
	public void CallSource() {
		// The parameter becomes a string through GsonUtil only at this point, and postUrl gets
		// AnnoDetailResult.class as its result type.
		setResultModel(postUrl("anno/findAnnoById.do", GsonUtil.objToString(paramter), AnnoDetailResult.class));
	}

}
