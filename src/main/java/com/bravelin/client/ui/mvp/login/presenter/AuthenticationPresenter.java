/*
 * Drives the area authentication screen. It loads the selectable organizations, the user's
 * existing authentications, nearby communities found from a location fix and keyword search
 * results, and it submits one new authentication entry. Each action is one doPost through
 * BasePresenter. Success handlers call the view only while it is set, and except for submitAuth
 * only when the result body is present. Every onFailed here is empty, so failures surface only as
 * the base class's toast. An AMap client held in fields is created and started by initLocation;
 * its callback feeds getNearbyCommunity, and destroy stops and releases it.
 */
package com.bravelin.client.ui.mvp.login.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.common.GetNearbyCommunityParamter;
import com.bravelin.client.model.common.GetNearbyCommunityResult;
import com.bravelin.client.model.common.GetPasscodeResult;
import com.bravelin.client.model.common.SerarchCommunityParamter;
import com.bravelin.client.model.common.SerarchCommunityResult;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.mvp.base.BasePresenter;
import com.bravelin.client.ui.mvp.login.IMVP;
import com.bravelin.client.ui.mvp.login.model.SubmitAuthParamter;
import com.bravelin.client.ui.mvp.login.model.getOrganizationsResult;
import com.bravelin.client.ui.mvp.user.model.AuthListModel;
import com.bravelin.client.ui.mvp.user.model.MyAuthListResult;
import com.bravelin.client.util.BaiduMapUtil;
import com.bravelin.client.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationPresenter extends BasePresenter implements IMVP.IAuthenticationPresenter {

    /**
     * Same object as the base class's view, kept with its narrower type so the result callbacks
     * can be called.
     */
    private IMVP.IAuthenticationView view;
    /**
     * Set by initLocation and cleared by destroy; initLocation checks it to replace a running
     * client.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener = null;
    private AMapLocationClientOption mLocationOption = null;

    public AuthenticationPresenter(IMVP.IAuthenticationView view) {
        super(view);
        this.view = view;
    }

    //获取可选组织列表
    @Override
    public void getOrganizations() {
        // Uses the short doPost form: cached, not retried, with a loading indicator, like every
        // call here except the search.
        doPost("app/bravelin/user/getBaseAuthOrgs.do", new BaseParamterModel(), true, getOrganizationsResult.class,
                new NewHttpListener<getOrganizationsResult>(getOrganizationsResult.class) {
                    @Override
                    public void onSucceed(getOrganizationsResult result) {
                        if (view != null) {
                            if (result.getResult() != null) {
                                view.showOrganizations(result);
                            }
                        }
                    }

                    @Override
                    public void onFailed(getOrganizationsResult result) {

                    }
                });
    }

    //定位、查找附近项目
    @Override
    public void initLocation() {
        //初始化client
        if (mLocationClient != null) {
            // Calling initLocation again first tears down the old client, so this presenter runs
            // one location request at a time.
            destroy();
        }
        // Given the application Context rather than the screen's.
        mLocationClient = new AMapLocationClient(view.getContext().getApplicationContext());
        //设置定位回调监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location or a failed fix is dropped without telling the view, so no
                // nearby query is made.
                if (null != amapLocation && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //定位成功
                    double lat = amapLocation.getLatitude();
                    double lon = amapLocation.getLongitude();
                    getNearbyCommunity(lat, lon);
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix is requested, so each initLocation call leads to at most one nearby-community
        // query.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }


    //获取认证列表
    @Override
    public void getMyAuths() {
        doPost("app/bravelin/user/myRegisterAreaList.do", new BaseParamterModel(), true, MyAuthListResult.class,
                new NewHttpListener<MyAuthListResult>(MyAuthListResult.class) {
                    @Override
                    public void onSucceed(MyAuthListResult result) {
                        if (view != null) {
                            if (result.getResult() != null) {
                                // Merges two lists from one reply: organization areas first,
                                // tagged "0" in the last AuthListModel field, then project areas
                                // tagged "1". Two org entries and one project entry give org, org,
                                // project. A null list is skipped.
                                List<AuthListModel> list = new ArrayList<>();
                                if (result.getResult().getOrgAreaDto() != null) {
                                    for (MyAuthListResult.ResultBean.OrgAreaDtoBean dto : result.getResult().getOrgAreaDto()) {
                                        list.add(new AuthListModel(dto.getName(), dto.getOrgSkillStr(), dto.getStatus(), "0"));
                                    }
                                }

                                if (result.getResult().getProjectAreaDto() != null) {
                                    for (MyAuthListResult.ResultBean.ProjectAreaDtoBean dto : result.getResult().getProjectAreaDto()) {
                                        list.add(new AuthListModel(dto.getName(), dto.getOrgSkillStr(), dto.getStatus(), "1"));
                                    }
                                }
                                view.showMyAuths(list);
                            }
                        }
                    }

                    @Override
                    public void onFailed(MyAuthListResult result) {

                    }
                });
    }

    /**
     * Called from the location callback with the raw fix; being public, it also accepts
     * coordinates directly.
     */
    public void getNearbyCommunity(double lat, double lon) {
        GetNearbyCommunityParamter paramter = new GetNearbyCommunityParamter();


        LogUtil.i("转换前：" + lat + "__" + lon);

        // The two-element result replaces lat and lon in that order, and the log lines record the
        // pair before and after.
        double[] d = BaiduMapUtil.dealPointToBaidu(lat, lon);
        lat = d[0];
        lon = d[1];
        LogUtil.i("转换后：" + lat + "__" + lon);
        paramter.setLatitude(lat);
        paramter.setLongitude(lon);


        doPost("house/getNearProject.do", paramter, true, GetNearbyCommunityResult.class,
                new NewHttpListener<GetNearbyCommunityResult>(GetNearbyCommunityResult.class) {
                    @Override
                    public void onSucceed(GetNearbyCommunityResult result) {
                        if (view != null) {
                            if (result.getResult() != null) {
                                view.showNearbyCommunitys(result);
                            }
                        }
                    }

                    @Override
                    public void onFailed(GetNearbyCommunityResult result) {

                    }
                });
    }

    @Override
    public void searchCommunityByKeyword(String str) {
        // Always requests the first page of 20 matches; later pages are not requested here.
        SerarchCommunityParamter paramter = new SerarchCommunityParamter();
        paramter.setKeyWord(str);
        paramter.setPageNo(1);
        paramter.setPageSize(20);
        // Passes false for isShowDialog, so searching shows no loading indicator.
        doPost("house/getProjects.do", paramter, false, SerarchCommunityResult.class,
                new NewHttpListener<SerarchCommunityResult>(SerarchCommunityResult.class) {
                    @Override
                    public void onSucceed(SerarchCommunityResult result) {
                        if (view != null) {
                            if (result.getResult() != null) {
                                view.showSerarchCommunity(result);
                            }
                        }
                    }

                    @Override
                    public void onFailed(SerarchCommunityResult result) {

                    }
                });
    }


    @Override
    public void submitAuth(String info, String key, String contacts, String mobile) {
        // The request carries a list holding exactly one region built from the four arguments in
        // order.
        List<SubmitAuthParamter.RegionListBean> list = new ArrayList<>();
        SubmitAuthParamter.RegionListBean s = new SubmitAuthParamter.RegionListBean(info, key, contacts, mobile);
        list.add(s);
        SubmitAuthParamter paramter = new SubmitAuthParamter();
        paramter.setRegionList(list);
        // Only success matters here: submitSuc is called without reading the result body.
        doPost("app/bravelin/user/addEmployeeServiceArea.do", paramter, true, GetPasscodeResult.class,
                new NewHttpListener<GetPasscodeResult>(GetPasscodeResult.class) {
                    @Override
                    public void onSucceed(GetPasscodeResult result) {
                        if (view != null) {
                            view.submitSuc();
                        }
                    }

                    @Override
                    public void onFailed(GetPasscodeResult result) {

                    }
                });
    }

    @Override
    public void destroy() {
        // Expects a client from initLocation; location is stopped before the client is released,
        // and the field is cleared so a later initLocation starts fresh.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mLocationClient = null;
    }
}
