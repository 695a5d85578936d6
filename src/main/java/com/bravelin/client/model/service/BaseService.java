/*
 * Turns the asynchronous RequestWrapper call into a blocking one: post starts the request and
 * waits on a latch until the listener's success or failure callback stores a result. Each path
 * that yields no result, including exceptions and interruption, returns ANALYZE_ERROR parsed into
 * the requested class. postUrl and postUrlNotEncypt differ only in the two flags they pass.
 */
package com.bravelin.client.model.service;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.RequestWrapper;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.ModelLogUtil;

import java.util.concurrent.CountDownLatch;

/**
 *  BaseService 
 *  实现对http请求
 *  调用json转化成实体类
 *  进而提供上层服务
 *
 */
@Deprecated
public class BaseService {
    
    /**报错信息**/
    public static final String ANALYZE_ERROR="{\"code\":-6,\"desc\":\"运行错误\"}";
    
    /**
     * 不发送请求，直接返回运行错误结果
     * @return 结果实体
     */
    @SuppressWarnings("unchecked")
    protected static <T extends BaseResultModel> T getUrl(String url,Class<T> clzz) {
        ModelLogUtil.e("json解析失败，请检查参数类型");
        return (T) GsonUtil.jsonToObj(ANALYZE_ERROR, clzz);
    }
    
    /**
     * 获取请求结果 （不加密的参数类型）
     * @return 结果实体
     */
    protected static <T extends BaseResultModel> T postUrlNotEncypt(String url, String data,
            Class<T> clzz) {
      // Passes isEncypt false and isEncypt2 true, the reverse of postUrl.
      return post(url, data, false, true,  clzz);
    }
    
    
    /**
     * 获取请求结果 （带发送加密参数类型）
     * @return 结果实体
     */
    public static <T extends BaseResultModel> T postUrl(String url, String data,
            Class<T> clzz) {
        return post(url, data, true, false, clzz);
    }
    
    // 同步等待异步请求的回调结果
    private static <T extends BaseResultModel> T post(String url, String data,
            boolean isEncypt, boolean isEncypt2, Class<T> clzz) {
        try{
            // The anonymous listener can only capture final locals, so the callbacks write into
            // this holder's field instead.
            final ResultWrap resultWrap = new ResultWrap();
            // A count of 1 means whichever callback fires first releases await.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            SimpleHttpListener simpleHttpListener = new SimpleHttpListener<BaseResultModel>() {
                @Override
                public void onSucceed(BaseResultModel baseResultModel) {
                    resultWrap.result = baseResultModel;
                    countDownLatch.countDown();
                }
                
                @Override
                public void onFailed(BaseResultModel baseResultModel) {
                    resultWrap.result = baseResultModel;
                    countDownLatch.countDown();
                }
            };
            simpleHttpListener.entityClass = clzz;
            RequestWrapper.request(url, data, isEncypt, isEncypt2, simpleHttpListener);
            
            // There is no timeout: if neither callback ever runs, the calling thread blocks
            // indefinitely; an interruption is caught below and yields the fallback.
            countDownLatch.await();
            // A callback that delivers null falls through to the fallback; the cast to T is
            // unchecked, so a mismatched type only surfaces at the caller.
            if(resultWrap.result!=null){
               return  (T)resultWrap.result;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        ModelLogUtil.e("json解析失败，请检查参数类型");
        return (T) GsonUtil.jsonToObj(ANALYZE_ERROR, clzz);
    }
    
    protected static <T extends BaseResultModel> T postUrl(String url,
            Class<T> clzz) {
        // Sends null as data through postUrl, with isEncypt true.
        return postUrl(url, null, clzz);
    }
    
    private static class ResultWrap {
        BaseResultModel result;
    }
}
