/*
 * Generic source whose path, parameter and result class are set at run time rather than per
 * subclass. It can be built with a request ID and Handler or with an HttpCallBack, then adjusted
 * through chained setters before CallSource.
 */
package com.bravelin.client.model.source;

import android.os.Handler;

import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.source.base.ISource;
import com.bravelin.client.model.util.GsonUtil;

public class EnjoyBaseSource<P, T> extends BaseSource implements ISource{
	private Object paramter;
	private String url;
	private Class clzss;

	public EnjoyBaseSource(int unique,Handler mHandler,P paramter,Class<T> clzss) {
		this.paramter = paramter;
		// When the parameter is a BaseParamterModel, the path comes from its head; otherwise url
		// stays null until setUrl is called.
		if(paramter instanceof BaseParamterModel){
			url=((BaseParamterModel) paramter).getHead().getHttpUrl();
		}
		this.clzss=clzss;
		setRequestID(unique);
		setHandler(mHandler);
	}
	
	public EnjoyBaseSource(P paramter,Class<T> clzss,HttpCallBack mCallBack){
		this.paramter = paramter;
		if(paramter instanceof BaseParamterModel){
			url=((BaseParamterModel) paramter).getHead().getHttpUrl();
		}
		this.clzss=clzss;
		setCallBack(mCallBack);
	}
	
	/**
	 * Each setter returns this, so the calls can be chained.
	 */
	public EnjoyBaseSource setARequestID(int unique){
		setRequestID(unique);
		return this;
	}
	
	public EnjoyBaseSource setAHandler(Handler mHandler){
		setHandler(mHandler);
		return this;
	}
	
	public EnjoyBaseSource setParamter(Object paramter){
		this.paramter=paramter;
		return this;
	}
	
	public EnjoyBaseSource setUrl(String url){
		this.url=url;
		return this;
	}
	
	/**
	 * The Class is raw, so nothing ties it to T after construction.
	 */
	public EnjoyBaseSource setDataClass(Class clzss){
		this.clzss=clzss;
		return this;
	}
	

	@Override
	public void CallSource() {
		setResultModel(postUrl(url, GsonUtil.objToString(paramter), clzss));
	}
}
