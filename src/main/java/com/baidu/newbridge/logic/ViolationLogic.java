/*
 * Checks outgoing message text against a remote violation service, sends false-positive feedback,
 * and draws the hint line shown under a blocked or suspicious message. checkViolationContent turns
 * the service response into a ViolationType and passes it to a ViolationCheckListener.
 * sendViolationFeedback reports a user's dispute and shows a toast only on success. The three
 * show* methods write a SpannableString into a TextView. Each clickable span first calls the
 * caller's listener, then redraws the same TextView with one flag turned off, so a link disappears
 * after it is used.
 */
package com.baidu.newbridge.logic;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.requests.CheckViolationContentRequest;
import com.baidu.newbridge.requests.CheckViolationContentRequest.CheckViolationContentResponse.RiskInfo;
import com.baidu.newbridge.requests.ViolationFeedbackRequest;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

/**
 * 违规内容控制
 */
public class ViolationLogic {

    /**
     * 违规检测监听器
     */
    public interface ViolationCheckListener {
        /**
         * 检测结果回调
         *
         * @param type     0: 没问题，1：有问题文本，2：有问题广告或过滤词，3：可疑文本 4：可疑广告或过滤词
         * @param riskInfo 违规内容详细描述
         */
        void onCheckResult(ViolationType type, RiskInfo riskInfo);

        /**
         * 检测失败
         */
        void onCheckFailed();
    }

    /**
     * 违规类型
     */
    public enum ViolationType {
        /**
         * 正常消息
         */
        MESSAGE_LEGAL,
        /**
         * 违规文本
         */
        VIOLATION_YES_TEXT,
        /**
         * 违规广告或过滤词
         */
        VIOLATION_YES_AD_FILTER,
        /**
         * 可疑文本
         */
        VIOLATION_DOUBT_TEXT,
        /**
         * 可疑广告或过滤词
         */
        VIOLATION_DOUBT_AD_FILTER;
    }

    /**
     * 操作回调监听器
     */
    public interface FeedbackActionListener {
        void onConfirm();

        void onReport();
    }

    /**
     * 点击回调监听器
     */
    public interface ClickActionListener {
        void onConfirm();

        void onReport();
    }

    /**
     * Lazily created single instance returned by getInstance. The class has no other fields, so
     * all state lives in the callers' listeners and views.
     */
    private static ViolationLogic instance;

    /**
     * Double-checked lazy creation: the unlocked null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static ViolationLogic getInstance() {
        if (instance == null)
            synchronized (LoginLogic2.class) {
                if (instance == null) {
                    instance = new ViolationLogic();
                }
            }
        return instance;
    }

    /**
     * 提交违规反馈信息
     *
     * @param context           上下文
     * @param token             请求的第一个参数
     * @param conversationId    会话id
     * @param reportContent     用户反馈的内容
     * @param pureReportContent 反馈的可疑内容
     * @param riskId            风控信息id
     * @param riskContentType   风控内容类型
     */
    public void sendViolationFeedback(final Context context, String token, String conversationId, String reportContent,
                                      String pureReportContent,
                                      int riskId, int riskContentType) {
        // Identifies the sender by the current user's eid and sub-user id. Note that the request
        // takes conversationId after the two content strings, which is a different order from this
        // method's parameters.
        ViolationFeedbackRequest request = new ViolationFeedbackRequest();
        User user = UserManager.getInstance().getUser();
        request.setRequestParam(token, user.getEid(), user.getSubUserId(), reportContent,
                pureReportContent,
                conversationId, riskId, riskContentType);
        request.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse reqResponse) {
                // Only a successful feedback response gives the user a toast. A null, unexpected
                // or failed response is dropped silently, and the caller gets no callback in
                // either case.
                if (reqResponse != null && reqResponse instanceof ViolationFeedbackRequest.ViolationFeedbackResponse) {
                    ViolationFeedbackRequest.ViolationFeedbackResponse response = (ViolationFeedbackRequest.ViolationFeedbackResponse) reqResponse;
                    if (response.isSuccess()) {
                        Toast.makeText(context, "反馈成功!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 检测违规内容
     */
    public void checkViolationContent(String token, String inputBoxContent, String conversationId, final
    ViolationCheckListener listener) {
        // The check is asynchronous: this method returns at once, and each response later leads to
        // exactly one listener call, either onCheckResult or onCheckFailed.
        CheckViolationContentRequest request = new CheckViolationContentRequest();
        User user = UserManager.getInstance().getUser();
        request.setRequestParam(token, user.getEid(), user.getSubUserId(), inputBoxContent, conversationId);
        request.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse response) {
                // A null or wrongly typed response counts as a failed check, not as a clean
                // message.
                if (response == null || !(response instanceof CheckViolationContentRequest.CheckViolationContentResponse)) {
                    listener.onCheckFailed();
                    return;
                }
                CheckViolationContentRequest.CheckViolationContentResponse resp = (CheckViolationContentRequest.CheckViolationContentResponse) response;
                // A confirmed violation is tested before a doubtful one, so data flagged both ways
                // is reported as a violation. isViolation then splits each level into text versus
                // ad/filter word. Example: isMessageViolation false, isMessageViolationDoubt true
                // and isViolation false gives VIOLATION_DOUBT_AD_FILTER.
                if (resp.isSuccess() && resp.data != null && resp.data.isMessageViolation()) {
                    //违规反馈
                    if (resp.data.isViolation()) {
                        //违规文本
                        listener.onCheckResult(ViolationType.VIOLATION_YES_TEXT, resp.data);
                    } else {
                        //广告或过滤
                        listener.onCheckResult(ViolationType.VIOLATION_YES_AD_FILTER, resp.data);
                    }
                } else if (resp.isSuccess() && resp.data != null && resp.data.isMessageViolationDoubt()) {
                    //可疑内容反馈
                    if (resp.data.isViolation()) {
                        //可疑内容
                        listener.onCheckResult(ViolationType.VIOLATION_DOUBT_TEXT, resp.data);
                    } else {
                        //可疑广告或过滤
                        listener.onCheckResult(ViolationType.VIOLATION_DOUBT_AD_FILTER, resp.data);
                    }
                } else {
                    // A successful response with neither flag set also ends here. This method
                    // therefore never passes MESSAGE_LEGAL, and a clean message and a failed
                    // request both arrive as onCheckFailed.
                    listener.onCheckFailed();
                }
            }
        });
    }

    /**
     * 消息发送失败提示
     */
    public void showSendFailedHint(final TextView textHint, final boolean hasEdit, final boolean hasReport, final boolean hasSensitive, final FeedbackActionListener listener) {
        // hasSensitive selects the linked form. Without it the same sentence is shown as plain
        // text with nothing clickable, whatever hasEdit and hasReport say.
        if (hasSensitive) {
            String hint = "发送失败！含有敏感词，请 重新编辑 后再发送。误报反馈";
            // Span offsets come from the fixed 27-character hint: 重新编辑 starts at index 13 and 误报反馈
            // starts at index 23.
            final int editIndex = hint.indexOf("重新编辑");
            final int reportIndex = hint.indexOf("误报反馈");
            SpannableString spannableString = new SpannableString(hint);
            if (hasEdit) {
                LinkSpan editSpan = new LinkSpan() {
                    @Override
                    public void onClick(View view) {
                        listener.onConfirm();
                        showSendFailedHint(textHint, false, hasReport, hasSensitive, listener);
                    }
                };
                // The edit span covers five characters, the four-character phrase plus the space
                // after it: indices 13 to 18. Clicking it calls onConfirm and redraws with hasEdit
                // false, so at most the report link remains.
                spannableString.setSpan(editSpan, editIndex, editIndex + 4 + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (hasReport) {
                LinkSpan reportSpan = new LinkSpan() {
                    @Override
                    public void onClick(View view) {
                        listener.onReport();
                        showSendFailedHint(textHint, hasEdit, false, hasSensitive, listener);
                    }
                };
                // The report span runs from 23 to the fixed end 27, which is the end of the hint,
                // so the last four characters are clickable. After onReport, the redraw passes
                // hasReport false and keeps hasEdit, so the edit link stays if it was still shown.
                spannableString.setSpan(reportSpan, reportIndex, 27, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textHint.setText(spannableString);
        } else {
            String hint = "发送失败！含有敏感词，请 重新编辑 后再发送。误报反馈";
            textHint.setText(hint);
        }
    }

    /**
     * 展示疑似违规提示
     *
     * @param textView
     * @param hasReport 是否是疑似广告（true）疑似敏感词（false）
     * @param listener
     */
    public void showSuspiciousHint(final TextView textView, boolean hasEdit, boolean hasReport, boolean
            hasSensitive, final ClickActionListener listener) {
        // Here hasReport only picks the wording: false gives the suspected-sensitive-word sentence
        // and true gives the suspected-ad one. hasEdit and hasSensitive are only passed on to
        // showReportedHint unchanged.
        if (!hasReport) {
            //疑似敏感词
            String hint = "消息包含疑似敏感词，您可以  点击查看";
            // 点击查看 sits at index 15 in this 19-character hint, so the span covers 15 to 19, the
            // last four characters.
            final int clickViewIndex = hint.indexOf("点击查看");
            SpannableString spannableString = new SpannableString(hint);
            LinkSpan reportSpan = new LinkSpan() {
                @Override
                public void onClick(View view) {
                    // The click first lets the caller act on the confirmation, then replaces the
                    // hint with the feedback form from showReportedHint using the same three
                    // flags.
                    listener.onConfirm();
                    showReportedHint(textView, hasEdit, hasReport, hasSensitive, listener);
                }
            };
            spannableString.setSpan(reportSpan, clickViewIndex, clickViewIndex + 4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        } else {
            //疑似广告
            String hint = "消息疑似为广告，您可以  点击查看";
            // In this 17-character hint 点击查看 starts at 13, giving a span of 13 to 17.
            final int clickViewIndex = hint.indexOf("点击查看");
            SpannableString spannableString = new SpannableString(hint);
            LinkSpan reportSpan = new LinkSpan() {
                @Override
                public void onClick(View view) {
                    listener.onConfirm();
                    showReportedHint(textView, hasEdit, hasReport, hasSensitive, listener);
                }
            };
            spannableString.setSpan(reportSpan, clickViewIndex, clickViewIndex + 4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        }
    }

    /**
     * 展示误报反馈提示
     *
     * @param textView
     * @param hasEdit      是否仍可误报反馈
     * @param hasReport    是否是疑似广告（true）疑似敏感词（false）
     * @param hasSensitive 是否显示可点击的链接
     * @param listener
     */

    public void showReportedHint(final TextView textView, final boolean hasEdit, final boolean hasReport,
                                 final boolean hasSensitive, final ClickActionListener listener) {
        String hint;
        // Three flags pick among six texts. hasSensitive decides whether a link is built,
        // hasReport picks ad versus sensitive-word wording, and hasEdit chooses between offering
        // 误报反馈 and showing 已反馈.
        if (hasSensitive) {
            if (!hasReport) {
                //疑似敏感词
                if (hasEdit) {
                    hint = "消息包含疑似敏感词，您可以  误报反馈";
                    // 误报反馈 starts at index 15, the same place 点击查看 held in the suspicious hint, so
                    // the link covers 15 to 19.
                    final int clickViewIndex = hint.indexOf("误报反馈");
                    SpannableString spannableString = new SpannableString(hint);
                    LinkSpan reportSpan = new LinkSpan() {
                        @Override
                        public void onClick(View view) {
                            listener.onReport();
                            // Redrawing with hasEdit false turns the line into the 已反馈 text, so
                            // the feedback link is removed after one click.
                            showReportedHint(textView, false, hasReport, hasSensitive, listener);
                        }
                    };
                    spannableString.setSpan(reportSpan, clickViewIndex, clickViewIndex + 4,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    textView.setText(spannableString);
                } else {
                    hint = "消息包含疑似敏感词，已反馈  ";
                    SpannableString spannableString = new SpannableString(hint);
                    textView.setText(spannableString);
                }
            } else {
                //疑似广告
                if (hasEdit) {
                    hint = "消息疑似为广告，您可以  误报反馈";
                    // 误报反馈 starts at index 13 in this 17-character ad hint, giving a span of 13 to
                    // 17.
                    final int clickViewIndex = hint.indexOf("误报反馈");
                    SpannableString spannableString = new SpannableString(hint);
                    LinkSpan reportSpan = new LinkSpan() {
                        @Override
                        public void onClick(View view) {
                            listener.onReport();
                            showReportedHint(textView, false, hasReport, hasSensitive, listener);
                        }
                    };
                    spannableString.setSpan(reportSpan, clickViewIndex, clickViewIndex + 4,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    textView.setText(spannableString);
                } else {
                    hint = "消息疑似为广告，已反馈  ";
                    SpannableString spannableString = new SpannableString(hint);
                    textView.setText(spannableString);
                }
            }
        } else {
            //不带链接的纯文本提示
            if (hasReport && hasEdit) {
                // Uses the same sentences as the linked branch but sets a plain String, so nothing
                // is clickable even where 误报反馈 is offered.
                hint = "消息疑似为广告，您可以  误报反馈";
            } else if (hasReport) {
                hint = "消息疑似为广告，已反馈  ";
            } else if (!hasEdit) {
                hint = "消息包含疑似敏感词，已反馈  ";
            } else {
                hint = "消息包含疑似敏感词，您可以  误报反馈";
            }
            textView.setText(hint);
        }
    }


}
