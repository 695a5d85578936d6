/*
 * Fetches the name and image for a chat session, which can be a user, a group or a public service
 * account, from the server or the IM library. It stores them in the IM library's local stores and
 * reports through listener callbacks. getInfoFromDb is the entry point: it reads the local store
 * first, calls a fetch method only on a miss, and re-reads the store when that fetch reports
 * success. Fetches are throttled by a per-id timestamp kept in SPUtil under "lastQueryTime" plus
 * the id. A stamp younger than 30 seconds makes the call report fail without sending a request.
 */
package com.bravelin.client.ui.enjoylinkim.utils;

import android.text.TextUtils;

import com.pelvetra.imlibrary.model.ImGroupInfo;
import com.pelvetra.imlibrary.model.ImPublicServiceInfo;
import com.pelvetra.imlibrary.model.ImUserInfo;
import com.pelvetra.imlibrary.request.ImPublicServiceRequest;
import com.pelvetra.imlibrary.service.GIMGroupService;
import com.pelvetra.imlibrary.service.GIMInfoDataService;
import com.pelvetra.imlibrary.service.GIMPublicConversationService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelreren.im.model.SessionTypeEnum;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.PersonalSettingParamter;
import com.bravelin.client.model.common.PersonalSettingResult;
import com.bravelin.client.model.common.RongUserDetail;
import com.bravelin.client.model.group.GroupDetailParamter;
import com.bravelin.client.model.group.GroupDetailResult;
import com.bravelin.client.model.group.GroupDetailSource;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.model.source.PersonalSettingSource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.ui.enjoylinkim.model.UserInfoListResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Instance methods share one field, written by getPublicServiceData. The static pair
 * getListUersInfo and makeUserListInfo need no instance.
 */
public class HttpDataGetUtil {

    /**
     * Each request keeps its own listener, so a second call on the same instance does not take
     * the first request's result.
     */
    private HttpDataPublicGetUtilListerner httpDataPublicGetUtilListerner;

    /**
     * Applies the throttle, then requests the user detail by self IM id. getUserDetailResult
     * reports success or fail only after the result is stored.
     */
    public  void  getUserDetail(final String selfImId,HttpDataGetUtilListerner listener){
        // The check that follows treats a stamp of 0 as no earlier query for this id.
        Long time = SPUtil.getLong(BraveLinApplication.Instance(),"lastQueryTime"+selfImId);
        // Example: a stamp written at 100000 ms and a call at 110000 ms give 10000 < 30000, so
        // fail is reported at once. A call at 131000 ms gives 31000 and goes ahead.
        if (0 != time && new Date().getTime() - time < 30*1000) {
            listener.fail();
            return;
        }
        // The stamp is written before the request is sent, so a request that later fails still
        // blocks repeats for this id for 30 seconds. User, group and public service ids all share
        // this key pattern.
        SPUtil.putLong(BraveLinApplication.Instance(),"lastQueryTime"+selfImId,new Date().getTime());
        PersonalSettingParamter personalSettingParamter = new PersonalSettingParamter();
        personalSettingParamter.setPath("userDetail");
        personalSettingParamter.setSelfImId(selfImId);
        // Each request's callback keeps its own listener; results come back on the main thread.
        PersonalSettingSource source = new PersonalSettingSource(1002, null, personalSettingParamter);
        // The callback casts the result model to PersonalSettingResult and passes it, with this
        // call's listener, to getUserDetailResult.
        source.setCallBack(resultModel -> getUserDetailResult((PersonalSettingResult) resultModel, listener));
        BraveLinApplication.Instance().dispatch(source);
    }

    /**
     * Runs on the main thread. A null result reports fail before the code is checked, and
     * only code 10000 is stored.
     */
    private void getUserDetailResult(PersonalSettingResult obj, HttpDataGetUtilListerner httpDataGetUtilListerner) {
        if(obj.getResult()==null){
            httpDataGetUtilListerner.fail();
            return;
        }
        // Any code other than success reports fail without touching local data.
        if(obj.getCode() == HttpCodes.SUCCESS){
            ImUserInfo imUserInfo = new ImUserInfo();
            // The employee id becomes the stored user id as a string. The self IM id is kept as
            // the session id that getInfoFromDb later looks up.
            imUserInfo.setUserId(obj.getResult().getEmployeeId()+"");
            imUserInfo.setSessionId(obj.getResult().getSelfImId());
            imUserInfo.setName(obj.getResult().getName());
            imUserInfo.setHeadImg(obj.getResult().getImageUrl());
            // The listener learns the outcome only from the store's status flag, so a caller that
            // re-reads the store in success sees the new record.
            ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).putInfoData(imUserInfo, new GIMInfoDataService.PutInfoDataListener() {
                @Override
                public void putInfoDataListener(boolean status) {
                    if(status){
                        if(httpDataGetUtilListerner!=null){
                            httpDataGetUtilListerner.success();
                        }
                    }else{
                        if(httpDataGetUtilListerner!=null){
                            httpDataGetUtilListerner.fail();
                        }
                    }
                }
            });

        }else{
            httpDataGetUtilListerner.fail();
        }
    }

    /**
     * Reads the same throttle key as getUserDetail but never writes a stamp. Repeated group
     * fetches are therefore limited only by a stamp that another call left for this id.
     */
    public  void  getCroupInfoData(String groupId, HttpDataGroupGetUtilListerner listener){
        Long time = SPUtil.getLong(BraveLinApplication.Instance(),"lastQueryTime"+groupId);
        if (0 != time && new Date().getTime() - time < 30*1000) {
            listener.fail();
            return;
        }
        // The callback casts the result to GroupDetailResult and passes it, with this call's
        // listener, to setGroupDetail.
        GroupDetailParamter groupDetailParamter = new GroupDetailParamter();
        groupDetailParamter.setGroupId(groupId);
        // Each request's callback keeps its own listener, so overlapping requests each get theirs.
        BraveLinApplication.Instance().dispatch(new GroupDetailSource(groupDetailParamter,
                resultModel -> setGroupDetail((GroupDetailResult) resultModel, listener)));
    }

    private void setGroupDetail(GroupDetailResult obj, HttpDataGroupGetUtilListerner httpDataGroupGetUtilListerner) {
        // Unlike the user path, the code is checked before the result is tested for null. Both a
        // non-success code and a null result report fail.
        if(obj.getCode() == HttpCodes.SUCCESS){
            if(obj.getResult()==null){
                httpDataGroupGetUtilListerner.fail();
                return;
            }
            ImGroupInfo imGroupInfo = new ImGroupInfo();
            // The creator goes into the userId field, which getInfoFromDb hands back as the owner
            // id in the four-argument callback.
            imGroupInfo.setUserId(obj.getResult().getGroupDetail().getCreater());
            imGroupInfo.setGroupName(obj.getResult().getGroupDetail().getName());
            imGroupInfo.setGroupAvatar(obj.getResult().getGroupDetail().getImage());
            // The group's code, as a string, becomes the stored group id. getInfoFromDb treats a
            // record with an empty group id as missing.
            imGroupInfo.setGroupId(obj.getResult().getGroupDetail().getCode()+"");
            // Members are stored as one JSON string made by GsonUtil and are returned unchanged as
            // the user list in the four-argument callback.
            imGroupInfo.setMemberUids(GsonUtil.objToString(obj.getResult().getMemebers()));

            ImGhomeIMClient.Instant().getService(GIMGroupService.class).putGroupInfoData(imGroupInfo, new GIMGroupService.PutGroupInfoDataListener() {
                @Override
                public void putGroupInfoDataListener(boolean status) {
                    if(status){
                        if(httpDataGroupGetUtilListerner!=null){
                            httpDataGroupGetUtilListerner.success();
                        }
                    }else{
                        if(httpDataGroupGetUtilListerner!=null){
                            httpDataGroupGetUtilListerner.fail();
                        }
                    }
                }
            });

        }else{
            if(httpDataGroupGetUtilListerner!=null){
                httpDataGroupGetUtilListerner.fail();
            }

        }
    }

    /**
     * Asks the IM library for the public service account's details, then writes them to its local
     * store. As with groups, the throttle stamp is read here but never written.
     */
    public  void  getPublicServiceData(String publicServiceId, HttpDataPublicGetUtilListerner httpDataPublicGetUtilListerner){
        // Inside the callbacks below, this name refers to the method parameter, not the field, so
        // each call reports to the listener it was given.
        this.httpDataPublicGetUtilListerner = httpDataPublicGetUtilListerner;
        Long time = SPUtil.getLong(BraveLinApplication.Instance(),"lastQueryTime"+publicServiceId);
        if (0 != time && new Date().getTime() - time < 30*1000) {
            httpDataPublicGetUtilListerner.fail();
            return;
        }
        ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class).getPublicServiceInfo(publicServiceId, new GIMPublicConversationService.PublicServiceInfoListener() {
            @Override
            public void callBack(int code, ImPublicServiceRequest.PublicServiceListInfo obj, String msg) {
                // Only code 1 leads to a store write. Every other code reports fail and ignores
                // obj.
                if (code==1) {
                    // Platform, name, image URL and account id are copied into the record that
                    // getInfoFromDb later reads by session id.
                    ImPublicServiceInfo imPublicServiceInfo = new ImPublicServiceInfo();
                    imPublicServiceInfo.setPlatform(obj.getPlatform());
                    imPublicServiceInfo.setName(obj.getName());
                    imPublicServiceInfo.setImageUrl(obj.getImageUrl());
                    imPublicServiceInfo.setAccountId(obj.getAccountId());
                    ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class).putInfoData(imPublicServiceInfo, new GIMPublicConversationService.PutInfoDataListener() {
                        @Override
                        public void putInfoDataListener(boolean status) {
                            if(status){
                                if(httpDataPublicGetUtilListerner !=null){
                                    httpDataPublicGetUtilListerner.success();
                                }
                            }else{
                                if(httpDataPublicGetUtilListerner!=null){
                                    httpDataPublicGetUtilListerner.fail();
                                }
                            }
                        }
                    });

                }else{
                    httpDataPublicGetUtilListerner.fail();
                }
            }
        });
    }

    /**
     * Answers with a display name and image for a session, taken from the local store when present
     * and otherwise after a fetch. Each of the three session types ends in one getDataForDb call.
     * A type matching none of them gets no callback.
     */
    public  void getInfoFromDb(String sessionId, final Integer sessionType, final InfoFromDbListener infoFromDbListener){
        if(sessionType == SessionTypeEnum.P2P.getValue()){
            //找到联系人 则取出
            ImUserInfo imUserInfo = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).getUserInfoData(sessionId);
            // A stored user is answered synchronously, before this method returns.
            if(imUserInfo!=null){
                infoFromDbListener.getDataForDb(imUserInfo.getName(),imUserInfo.getHeadImg());
            }else{
                //没找到联系人，查询用户接口 存入本地
                getUserDetail(sessionId, new HttpDataGetUtilListerner() {
                    // The fetch reports success only after its store write, so this re-read
                    // normally finds the record. Empty strings are passed if it does not.
                    @Override
                    public void success() {
                        //查询成功 则从本地取出数据
                        ImUserInfo imUserInfo = ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).getUserInfoData(sessionId);
                        infoFromDbListener.getDataForDb(imUserInfo==null?"":imUserInfo.getName(),imUserInfo!=null?imUserInfo.getHeadImg():"");
                    }

                    @Override
                    public void fail() {
                        // Throttling, a server error and a failed store write all end here, with
                        // an empty name and image.
                        infoFromDbListener.getDataForDb("","");
                    }
                });
            }
        }else if(sessionType == SessionTypeEnum.PUBLIC.getValue()){
            //找到公共账号
            ImPublicServiceInfo imPublicServiceInfo = ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class).getInfoData(sessionId);

            if(imPublicServiceInfo!=null){
                infoFromDbListener.getDataForDb(imPublicServiceInfo.getName(),imPublicServiceInfo.getImageUrl());
            }else{
                //没找到公共数据，进行拉取后存储操作
                getPublicServiceData(sessionId, new HttpDataPublicGetUtilListerner() {
                    @Override
                    public void success() {
                        // Reads the newly stored record twice, once for the name and once for the
                        // image URL.
                        infoFromDbListener.getDataForDb(ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class).getInfoData(sessionId).getName(),ImGhomeIMClient.Instant().getService(GIMPublicConversationService.class).getInfoData(sessionId).getImageUrl());

                    }

                    @Override
                    public void fail() {
                        infoFromDbListener.getDataForDb("","");
                    }
                });
            }
        }else if(sessionType == SessionTypeEnum.Group.getValue()){
            //找到群
            ImGroupInfo imGroupInfo = ImGhomeIMClient.Instant().getService(GIMGroupService.class).getGroupInfoData(sessionId);
            // A record counts as found only when its group id is non-empty. Otherwise the group is
            // fetched again.
            if(imGroupInfo!=null&&!TextUtils.isEmpty(imGroupInfo.getGroupId())){
                // Groups use the four-argument form: name, avatar, creator id as owner, and the
                // member JSON.
                infoFromDbListener.getDataForDb(imGroupInfo.getGroupName(),imGroupInfo.getGroupAvatar(),imGroupInfo.getUserId(),imGroupInfo.getMemberUids());
            }else{
                //没找到群，进行拉取操作
                getCroupInfoData(sessionId, new HttpDataGroupGetUtilListerner() {
                    @Override
                    public void success() {
                        ImGroupInfo imGroupInfo = ImGhomeIMClient.Instant().getService(GIMGroupService.class).getGroupInfoData(sessionId);
                        infoFromDbListener.getDataForDb(imGroupInfo.getGroupName(),imGroupInfo.getGroupAvatar(),imGroupInfo.getUserId(),imGroupInfo.getMemberUids());
                    }

                    @Override
                    public void fail() {
                        // On failure the session id itself is passed as the name, with an empty
                        // avatar, owner and member list.
                        infoFromDbListener.getDataForDb(sessionId,"","","");
                    }
                });
            }
        }
    }

    /**
     * User and public-service lookups call the two-argument overload; group lookups call the
     * four-argument one.
     */
    public interface InfoFromDbListener {
        public void getDataForDb(String name ,String img);
        public void getDataForDb(String name ,String img,String ownerId,String userList);
    }


    /**
     * success follows a stored group record. fail covers throttling, a server error, a null result
     * or a failed write.
     */
    public interface HttpDataGroupGetUtilListerner {
        public void success();
        public void fail();
    }

    /**
     * Shared by getUserDetail and getListUersInfo. getListUersInfo also accepts null and checks
     * for it before each call.
     */
    public interface HttpDataGetUtilListerner{
        public void success();
        public void fail();
    }

    public interface HttpDataPublicGetUtilListerner {
        public void success();
        public void fail();
    }

    /*从selfimid获取用户信息*/
    public static void getListUersInfo(final String selfImid, final HttpDataGetUtilListerner httpDataGetUtilListerner){
        // Static fetch of a user list for one self IM id. It shares its throttle key with
        // getUserDetail, so either call blocks the other on the same id for 30 seconds.
        Long time = SPUtil.getLong(BraveLinApplication.Instance(),"lastQueryTime"+selfImid);
        if (0 != time && new Date().getTime() - time < 30*1000) {
            if(httpDataGetUtilListerner!=null){
                httpDataGetUtilListerner.fail();
            }
            return;
        }
        // As in getUserDetail, the stamp is written before posting, so a failed post also starts
        // the 30-second window.
        SPUtil.putLong(BraveLinApplication.Instance(),"lastQueryTime"+selfImid,new Date().getTime());
        // The body carries the id and the "userList" path and is posted to the shared IM operation
        // endpoint.
        Map<String,Object> map = new HashMap<>();
        map.put("selfImId",selfImid);
        map.put("path","userList");
        HttpClient.post("im/v2/operation.do",map,new SimpleHttpListener<UserInfoListResult>(){
            @Override
            public void onSucceed(UserInfoListResult result) {
                // A non-success code and a transport failure both end in fail. Only success goes
                // on to build the combined record.
                if(result.getCode() == HttpCodes.SUCCESS){
                    makeUserListInfo(selfImid,result,httpDataGetUtilListerner);
                }else{
                    if(httpDataGetUtilListerner!=null){
                        httpDataGetUtilListerner.fail();
                    }

                }



            }

            @Override
            public void onFailed(UserInfoListResult result) {
                if(httpDataGetUtilListerner!=null){
                    httpDataGetUtilListerner.fail();
                }
            }
        });

    }

    /**
     * Joins names, employee ids and image URLs into comma lists with a leading comma, then strips
     * it from each. Example: names A and B give ",A,B", stored as "A,B". An empty list reports
     * fail, because substring(1) on "" would throw.
     */
    private static void makeUserListInfo(String selfImId, UserInfoListResult result,final HttpDataGetUtilListerner httpDataGetUtilListerner) {
        String userNames = "";
        String userIds = "";
        String userImgUrls = "";
        for (RongUserDetail rongUserDetail:result.getResult()) {
            userNames= userNames + "," + rongUserDetail.getName();
            userIds = userIds + "," + rongUserDetail.getEmployeeId();
            userImgUrls = userImgUrls+","+ rongUserDetail.getImageUrl();
        }
        if(userIds.isEmpty()){
            if(httpDataGetUtilListerner!=null){
                httpDataGetUtilListerner.fail();
            }
            return;
        }
        // With an empty self IM id nothing is stored, and neither success nor fail is called.
        if(selfImId.length() >= 1 && !TextUtils.isEmpty(selfImId) ){
            ImUserInfo imGroupInfo = new ImUserInfo();
            // All users end up in one ImUserInfo under this session id, each field holding a comma
            // list in the same order. For example, ids "7,9" pair with names "A,B".
            imGroupInfo.setUserId(userIds.substring(1));
            imGroupInfo.setSessionId(selfImId);
            imGroupInfo.setName(userNames.substring(1));
            imGroupInfo.setHeadImg(userImgUrls.substring(1));
            // Reports success or fail from the store's status flag, just as the single-user path
            // does.
            ImGhomeIMClient.Instant().getService(GIMInfoDataService.class).putInfoData(imGroupInfo, new GIMInfoDataService.PutInfoDataListener() {
                @Override
                public void putInfoDataListener(boolean status) {
                    if(status){
                        if(httpDataGetUtilListerner!=null){
                            httpDataGetUtilListerner.success();
                        }
                    }else{
                        if(httpDataGetUtilListerner!=null){
                            httpDataGetUtilListerner.fail();
                        }
                    }
                }
            });

        }
    }
}
