/*
 * Shows one customer interview. initData reads interviewCode from the launching Intent, wraps it
 * in a request parameter and dispatches an EnjoyBaseSource that carries the handler. The handler
 * passes the returned result to initDetailResult. On a success code, initDetailResult fills the
 * date, interviewer, type and customer fields, the comment and suggestion lists and the two advice
 * texts, then scrolls back to the top. Any other code shows a toast with the result's description
 * instead.
 */
package com.bravelin.client.ui.customerinterview;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.customerinterview.adapter.CommentAdapter;
import com.bravelin.client.ui.customerinterview.adapter.SuggestionAdapter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewDetailParamter;
import com.bravelin.client.ui.customerinterview.model.CustomerInterviewDetailResult;

public class CustomerInterviewDetailActivity extends BaseActivity {

    private int interviewId;
    private String interviewCode;

    /**
     * Built without a Looper argument, so it is tied to the looper of the thread that creates the
     * activity (the main thread), which lets initDetailResult touch views. Only what 0 is handled,
     * and 0 is the same value passed to EnjoyBaseSource in initData.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                CustomerInterviewDetailResult result = (CustomerInterviewDetailResult) msg.obj;
                initDetailResult(result);
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_customer_interview_detail);
    }

    @Override
    public void initData() {
        setTitle("客户访谈详情");
        interviewId = getIntent().getIntExtra("interviewId", -1);
        interviewCode = getIntent().getStringExtra("interviewCode");
        CustomerInterviewDetailParamter paramter = new CustomerInterviewDetailParamter();
        paramter.setInterviewCode(interviewCode);
        // The response is not rendered here; it arrives later through handler, so the views keep
        // their layout defaults until then.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(0, handler, paramter, CustomerInterviewDetailResult.class));
    }

    private void initDetailResult(CustomerInterviewDetailResult result) {
        // Runs before the code check so the loading dialog closes on success and failure alike.
        loadingDialog.closeDialog();
        if (result.getCode()==HttpCodes.SUCCESS){
            // createDate is cut to its first ten characters, so a non-empty value shorter than ten
            // characters would throw. The interviewer line that follows uses the logged-in user's
            // name, not a field of the result.
            if (!StringUtils.isEmpty(result.getResult().getCreateDate()))
                ((TextView)findViewById(R.id.tv_interviewDate)).setText("访谈日期："+result.getResult().getCreateDate().substring(0,10));
            ((TextView)findViewById(R.id.tv_interviewName)).setText("访谈员："+ UserInstance.getInstance().getUserInfo().getName());
            // Type code "99" puts a fixed label in tv_type and reveals ll_type to show typeName as
            // free text. Any other code puts typeName straight into tv_type.
            if ("99".equals(result.getResult().getTypeCode())){
                ((TextView)findViewById(R.id.tv_type)).setText("其他拜访");
                findViewById(R.id.ll_type).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.tv_typeContent)).setText(result.getResult().getTypeName());
            }else {
                ((TextView)findViewById(R.id.tv_type)).setText(result.getResult().getTypeName());
            }
            ((TextView)findViewById(R.id.tv_interviewAddress)).setText(result.getResult().getCustAdress());
            ((TextView)findViewById(R.id.tv_cusName)).setText(result.getResult().getCustName());
            ((TextView)findViewById(R.id.tv_cusPhone)).setText(result.getResult().getCustMobile());
            CommentAdapter commentAdapter = new CommentAdapter(this,result.getResult().getCommentList());
            // The edit flag is set to false before the adapter is attached to lv_comments.
            commentAdapter.setEdit(false);
            ((ListView)findViewById(R.id.lv_comments)).setAdapter(commentAdapter);
            SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this,result.getResult().getSuggestionList());
            ((ListView)findViewById(R.id.lv_suggestions)).setAdapter(suggestionAdapter);
            ((TextView)findViewById(R.id.tv_otherAdvice)).setText(result.getResult().getOtherSuggestion());
            ((TextView)findViewById(R.id.tv_serviceAdvice)).setText(result.getResult().getHouseKeeperSuggestion());
            // Posted with a 100 ms delay on the same handler so the jump to the top runs after the
            // newly filled lists and texts have been laid out, not before.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ScrollView)findViewById(R.id.sv_interview)).fullScroll(ScrollView.FOCUS_UP);
                }
            },100);

        }else {
            // On failure none of the fields above are filled; only the description and code are
            // shown.
            showToast(result.getDesc(),result.getCode());
        }

    }


}
