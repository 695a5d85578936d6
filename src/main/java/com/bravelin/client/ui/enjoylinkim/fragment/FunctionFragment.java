/*
 * Provides the chat "more" panel, whose album, camera, phone and work-order buttons send content
 * into one session. `onCreate` reads the session id and type from the arguments, and
 * `onCreateView` inflates the layout once and routes each button to `buttonTabClick`. That method
 * either starts the image picker, requests camera permission, opens the dialer or starts the
 * work-order chooser, then notifies the host activity. Results arrive in `onActivityResult` keyed
 * by request code, and each picked image, captured photo or chosen work order is sent through
 * `IMMessageSend` to the stored session. The camera path passes through the permission callbacks
 * to `showCameraAction`, which leaves the temp file in `mTmpFile` for the result handler to read.
 */
package com.bravelin.client.ui.enjoylinkim.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.didiglobal.booster.instrument.ShadowToast;
import com.pelreren.im.model.SessionTypeEnum;
import com.selletor.view.lib.picselect.PicSelectActivity;
import com.selletor.view.lib.util.PermissionUtils;
import com.bravelin.client.R;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.work.WorkOrderListResult;
import com.bravelin.client.ui.enjoylinkim.model.CustomMessageBean;
import com.bravelin.client.ui.enjoylinkim.utils.IMMessageSend;
import com.bravelin.client.ui.main.MyWorkListActivity;
import com.bravelin.client.ui.rongyunwork.WorkMessageBean;
import com.bravelin.client.util.PicSelectUtil;
import com.bravelin.client.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.FileUtils;

/**
 * @description: 更多
 */
public class FunctionFragment extends Fragment implements PermissionUtils.PermissionCallback {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * These defaults remain if the fragment is created without arguments rather than through
     * `newInstance`.
     */
    private String sessionId = "";
    private int conversersationType = -1;

    private View rootView;
    private LinearLayout ivAlbum;
    private LinearLayout ivCapture;
    private OnFragmentInteractionListener mListener;
    private static final int REQUEST_CAMERA = 100;
    private ArrayList<SelectPicModel> picList;
    /**
     * Set by `showCameraAction` before the camera starts and read when the `REQUEST_CAMERA` result
     * returns. The same fragment instance must therefore receive that result.
     */
    private File mTmpFile;
    private LinearLayout ivPhone;
    private LinearLayout ivWork;
    /**
     * Supplied by the host through `setPhone`; a null or empty value makes the phone button show a
     * toast instead of dialing.
     */
    private String phone;

    public static FunctionFragment newInstance(String sessionId,
                                               int conversersationType) {
        FunctionFragment fragment = new FunctionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, sessionId);
        args.putInt(ARG_PARAM2, conversersationType);
        args.putString(ARG_PARAM3, sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sessionId = getArguments().getString(ARG_PARAM1);
            conversersationType = getArguments().getInt(ARG_PARAM2);
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, so later `onCreateView` calls return the same view and the
        // listeners are wired only once.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_function, container, false);
            findViewByIds(rootView);
        }
        return rootView;
    }

    private void findViewByIds(View rootViews) {
        ivCapture = (LinearLayout) rootViews.findViewById(R.id.ll_camera);
        ivAlbum = (LinearLayout) rootViews.findViewById(R.id.ll_gallery);
        ivPhone = (LinearLayout) rootViews.findViewById(R.id.ll_phone);
        ivWork = (LinearLayout) rootViews.findViewById(R.id.ll_work);

        // The phone button appears only in `P2P` conversations.
        if (conversersationType == SessionTypeEnum.P2P.getValue()) {
            ivPhone.setVisibility(View.VISIBLE);

        } else {
            ivPhone.setVisibility(View.GONE);

        }

        ivAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonTabClick(0);
            }
        });
        ivCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonTabClick(1);
            }
        });
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonTabClick(2);
            }
        });
        ivWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonTabClick(3);
            }
        });

    }

    /**
     * Ids: 0 album, 1 camera, 2 phone, 3 work order. The host listener is told about every id
     * after its action starts, except when the phone branch returns early for a missing number.
     */
    private void buttonTabClick(int id) {
        if (id == 0) {

            Intent picIntent = new Intent(getActivity(), PicSelectActivity.class);
            picIntent.putExtra("isBluetheme", true);
            // A previous selection, if one is held, is handed to the picker as its default list.
            if (picList != null) {
                picIntent.putExtra("default_list", PicSelectUtil.selectPicModelListToStringList(picList));
            }
            startActivityForResult(picIntent, 1);

        } else if (id == 1) {
            // Only the camera permission is requested. A grant continues in `onPermissionGranted`
            // and a denial in `onPermissionDenied`.
            PermissionUtils.with(this)
                    .addRequestCode(10003)
                    .permissions(Manifest.permission.CAMERA)
                    .rationale("没有照相权限")
                    .request();
        } else if (id == 2) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("无电话号码");
                return;
            }
            // `ACTION_DIAL` opens the dialer with the number filled in but does not place the
            // call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            getActivity().startActivity(intent);
        } else if (id == 3) {
            Intent intent3 = new Intent(getActivity(), MyWorkListActivity.class);
            intent3.putExtra("isChose", true);
            // Request code 500 ties the chooser's result to the work-order branch of
            // `onActivityResult`; `isChose` is passed as true.
            startActivityForResult(intent3, 500);
        }
        if (mListener != null) {
            mListener.onFragmentInteraction(id);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching the fragment throws
        // at once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album result is handled whenever data is present, whatever the result code, and each
        // returned path is sent as its own image message.
        if (requestCode == 1) {
            if (data != null) {
                if (null != picList) {
                    picList.removeAll(picList);
                }
                ArrayList<String> listBack = data.getStringArrayListExtra("picList");
                for (String imageFile : listBack) {
                    IMMessageSend.sendImage(imageFile, sessionId, conversersationType);
                }
            }
        }
        // The camera branch returns early, so later request codes are not checked for it. Only
        // `RESULT_OK` sends the photo stored in `mTmpFile`.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (mTmpFile != null) {
                    IMMessageSend.sendImage(mTmpFile.getAbsolutePath(), sessionId,
                            conversersationType);

                }
            }
            return;
        }

        // For request code 10000 the camera permission is checked again, and the camera opens if
        // it is now held.
        if (requestCode == 10000) {
            if (PermissionUtils.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
                showCameraAction();
            } else {
                ShadowToast.show(Toast.makeText(getContext(), "获取相机权限失败", Toast.LENGTH_SHORT));
            }
        }
        // Each selected work order is turned into a custom message and sent separately, in list
        // order.
        if (requestCode == 500) {
            List<WorkOrderListResult.WorkOrderList> list = null;
            if (data != null) {
                list = data.getParcelableArrayListExtra("list");
            }
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {

                    IMMessageSend.sendCoustmerImage(makeWorkMessageBean(list.get(i)), sessionId,
                            conversersationType);
                }
            }
        }

    }

    /**
     * Builds a nested payload. The work-order content, source and id go into a `WorkMessageBean`
     * with an empty image URL and user id, which is serialized to JSON. That string becomes the
     * content of a type-1 `CustomMessageBean`, which is serialized again, so the inner JSON
     * travels as a string inside the outer JSON.
     */
    private String makeWorkMessageBean(WorkOrderListResult.WorkOrderList bean) {
        CustomMessageBean messageBean = new CustomMessageBean();

        messageBean.setType(1);
        WorkMessageBean messageBeans = new WorkMessageBean();
        messageBeans.setContent(bean.getContent());
        messageBeans.setImageUrl("");
        messageBeans.setSource(bean.getSource());
        messageBeans.setUserID("");
        messageBeans.setWorkOrderId(bean.getWorkorderId());
        messageBean.setContent(GsonUtil.objToString(messageBeans));

        return GsonUtil.objToString(messageBean);
    }

    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null result means no app can handle image capture, so the no-camera toast is shown
        // instead.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            try {
                // If creating the file throws, `mTmpFile` becomes null and the error toast below
                // is shown instead of starting the camera.
                mTmpFile = FileUtils.createPtmFile(getContext());
            } catch (IOException e) {
                mTmpFile = null;
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //大于等于版本24（7.0）的场合
                    //通过FileProvider生成Uri
                    Uri uriForFile = FileProvider.getUriForFile(
                            getContext(),
                            "com.bravelin.client.FileProvider",
                            mTmpFile);
                    //对目标应用临时授权该Uri所代表的文件
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                } else {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                }
                // Request code 100 (`REQUEST_CAMERA`) routes the result to the branch that sends
                // `mTmpFile`.
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            } else {
                ShadowToast.show(Toast.makeText(getContext(), "图片错误", Toast.LENGTH_SHORT));
            }
        } else {
            ShadowToast.show(Toast.makeText(getContext(), R.string.msg_no_camera, Toast.LENGTH_SHORT));
        }
    }


    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // The camera is opened for any granted request code, since only the camera permission is
        // requested here.
        showCameraAction();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // The denied permissions and a prompt text are passed to `PermissionUtils` for its
        // never-ask-again handling.
        PermissionUtils.checkDeniedPermissionsNeverAskAgain(this,
                "没有使用相机权限,请授权",
                perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to `PermissionUtils` with this fragment as the callback target,
        // which is how the grant and deny methods above are reached.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference stops `buttonTabClick` from notifying an activity the
        // fragment is no longer attached to.
        mListener = null;
    }


    /**
     * Implemented by the host activity, which receives the tapped button id (0 to 3) after the
     * action starts.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(int id);
    }

}
