/*
 * Edits a visitor's card (name, phone and comment) and saves it to the server. Intent extras
 * supply the card, site and visitor ids plus the current values, which prefill the three fields.
 * The save button validates the input and then calls submitCard. submitCard shows a progress
 * dialog and sends the fields as nested JSON. On success it posts an updated Card through EventBus
 * and closes the screen; on failure it keeps the screen open and shows a toast. Cancel closes the
 * screen without saving.
 */
package com.baidu.newbridge.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.requests.GetVisitorCardListRequest;
import com.baidu.newbridge.requests.VisitorCardEditRequest;
import com.baidu.newbridge.view.component.TitleLayout;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:访客名片编辑界面Activity
 *
 */
public class VisitorCardEditActivity extends BaseFragActivity {

    /**
     * Read in init from the extras "id", "siteId" and "vid". They are sent as bid, siteId and vid,
     * and reused to build the card posted after a successful save.
     */
    String cardId;
    String siteId;
    String visitorId;
    /**
     * Starting values come from the extras "name", "phone" and "comment". Each is copied into its
     * field only when non-empty, so an absent extra leaves that field blank.
     */
    String name;
    String phone;
    String comment;

    EditText nameEdit;
    EditText phoneEdit;
    EditText contentEdit;
    TitleLayout titleLayout;

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The name is the only required field. An empty name stops the save with a toast, and
            // no request is sent.
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                Toast.makeText(VisitorCardEditActivity.this, "名称不能为空", Toast.LENGTH_LONG).show();
                return;
            }

            // Accepts exactly eleven digits: a leading 1, a second and third digit from the
            // allowed pairs, then eight more digits. For example, 13912345678 passes (1, then 3
            // and 9, then eight digits). 12012345678 fails because 2 is not an allowed second
            // digit, and any ten-digit number fails on length.
            final String regex = "^[1](([3][0-9])|([4][5-9])|([5][0-3,5-9])|([6][5,6])|([7][0-8])|([8][0-9])|([9][1,8,9]))" +
                "[0-9]{8}$";
            // The phone may be left empty; only a non-empty value has to match the pattern.
            if (!TextUtils.isEmpty(phoneEdit.getText().toString()) &&
                !phoneEdit.getText().toString().matches(regex)) {
                Toast.makeText(VisitorCardEditActivity.this, "电话号码格式不正确", Toast.LENGTH_LONG).show();
                return;
            }
            submitCard();
        }
    };

    @Override
    protected void init() {
        cardId = getIntent().getStringExtra("id");
        siteId = getIntent().getStringExtra("siteId");
        visitorId = getIntent().getStringExtra("vid");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        comment = getIntent().getStringExtra("comment");
    }

    @Override
    protected void initevent() {

    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_card;
    }

    @Override
    public void prepareContentView() {
        nameEdit = (EditText) findViewById(R.id.name);
        phoneEdit = (EditText) findViewById(R.id.phone);
        contentEdit = (EditText) findViewById(R.id.content);

        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
        if (!TextUtils.isEmpty(comment)) {
            contentEdit.setText(comment);
        }
    }

    @Override
    public void prepareHeaderView() {
        titleLayout = (TitleLayout) findViewById(R.id.title_bar);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_DETAILS);
        titleLayout.getMsgTitleLeftImg().setVisibility(View.GONE);
        titleLayout.addLeftTitle("取消");
        titleLayout.setLeftTitleSize(14);
        titleLayout.setLeftLayoutListener(cancelListener);
        titleLayout.addRightTitle("保存");
        titleLayout.setRightLayoutListener(saveListener);
    }

    @Override
    public void prepareFooterView() {

    }

    /**
     * 提交名片的修改申请
     */
    private void submitCard() {
        // The dialog is attached to whichever activity BaseFragActivity reports as top, and it is
        // dismissed at the start of the response callback.
        final ProgressDialog progressDialog =
            ProgressDialog.show(BaseFragActivity.getTopActivity(), "", "正在处理...");
        // The request body holds bid, siteId and vid at the top level, with the edited values
        // nested under "card" as comment, name and tel.
        JSONObject params = new JSONObject();
        try {
            params.put("bid", cardId);
            params.put("siteId", siteId);
            params.put("vid", visitorId);
            JSONObject object = new JSONObject();
            object.put("comment", contentEdit.getText().toString());
            object.put("name", nameEdit.getText().toString());
            object.put("tel", phoneEdit.getText().toString());
            params.put("card", object);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(VisitorCardEditActivity.this, "编辑名片失败!参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        VisitorCardEditRequest request = new VisitorCardEditRequest(params);
        request.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (response instanceof VisitorCardEditRequest.VisitorCardEditResponse) {
                    VisitorCardEditRequest.VisitorCardEditResponse cardResponse =
                        (VisitorCardEditRequest.VisitorCardEditResponse) response;
                    if (cardResponse.isSuccess()) {
                        Toast.makeText(VisitorCardEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        // Sent on every successful save, before the result is set and the card is
                        // posted.
                        MessageSender.getInstance().sendMessage(20753);
                        Intent intent = new Intent();
                        setResult(RESULT_CANCELED, intent);
                        try {
                            // Posts a Card carrying the edited values to EventBus subscribers. Its
                            // createTime is the device's current time in the pattern yyyy年MM月dd
                            // HH:mm, not a value returned by the server.
                            GetVisitorCardListRequest.GetVisitorCardListresponse.Data.Card changedCard =
                                new GetVisitorCardListRequest.GetVisitorCardListresponse.Data.Card();
                            changedCard.bid = cardId;
                            // Long.parseLong throws if siteId is null or not numeric. The catch
                            // below then skips the EventBus post, but the screen still closes,
                            // because finish runs after the catch.
                            changedCard.siteId = Long.parseLong(siteId);
                            changedCard.name = nameEdit.getText().toString();
                            changedCard.phone = phoneEdit.getText().toString();
                            changedCard.comment = contentEdit.getText().toString();
                            Date d = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd HH:mm");
                            changedCard.createTime = sdf.format(d);
                            EventBus.getDefault().post(changedCard);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        VisitorCardEditActivity.this.finish();
                    } else {
                        if (!TextUtils.isEmpty(response.getStatusInfo())) {
                            // The literal status "no privilege" gets its own message. Any other
                            // non-empty status text is shown to the user with line-break tags as new lines.
                            if (response.getStatusInfo().equals("no privilege")) {
                                Toast.makeText(VisitorCardEditActivity.this, "您没有名片编辑的权限", Toast.LENGTH_LONG)
                                    .show();
                            } else {
                                Toast.makeText(VisitorCardEditActivity.this,
                                    response.getStatusInfo().replaceAll("<br>", "\n"), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(VisitorCardEditActivity.this, "编辑名片失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Any response that is not a VisitorCardEditResponse gets the generic failure
                    // toast, and the screen stays open.
                    Toast.makeText(VisitorCardEditActivity.this, "编辑名片失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
