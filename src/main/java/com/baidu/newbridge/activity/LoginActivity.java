/*
 * Drives a login screen. It fills the account and password fields from locally stored users,
 * offers past accounts in a drop-down popup where they can be picked or deleted, keeps a
 * remember-password flag in the check image's tag, and lets the user pick a local presence status.
 * Pressing login validates the fields, saves the user, locks the inputs and hands the user to
 * LoginLogic2. The result comes back later as a Message on uiHandler, which is registered with
 * MessageSender in onCreate and unregistered in onDestroy. Each result case unlocks the inputs
 * through resetLoginButton, and the success case opens MainTabActivity.
 */
package com.baidu.newbridge.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.newbridge.R;
import com.baidu.newbridge.application.DelayedTaskManager;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.database.UsersDBUtil2;
import com.baidu.newbridge.entity.AuthFailInfo;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.DensityUtil2;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.component.JumpingBeans;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity is its own click, touch, item-click and gesture listener, so onClick tells its
 * sources apart by comparing the clicked view with the stored view fields.
 */
public class LoginActivity extends BaseFragActivity implements GestureOverlayView.OnGesturePerformedListener,
        View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {
    private TextView loginButton;
    private EditText usernameEdit;
    private EditText passwordEdit;
    /**
     * Its tag holds the remember-password flag as a Boolean, and several places read it back with
     * an unboxing cast. prepareContentView sets it to false before any listener is attached, so
     * the tag must never be left null.
     */
    private ImageView rememberCheck;
    private ScrollView loginScroll;
    private LinearLayout inputLayout;
    private ImageView moreUserButton;
    private LinearLayout userNameLayout;
    /**
     * Kept so that a newer auth-failure dialog can dismiss the one already showing instead of
     * stacking on top of it.
     */
    Dialog alertDialog;
    /**
     * Built the first time the popup opens and reused after that; its list is the same object as
     * historyAccounts.
     */
    private AccountAdapter accountAdapter;
    private ListView accountListView;
    private PopupWindow accountPopup;
    /**
     * Animated dots on the login button while a request runs; onPause stops them.
     */
    private JumpingBeans jumpingBeans;
    private View deletePasswordButton;
    private View deleteUsernameButton;
    private View forgetButton;
    private View userStatusLayout;
    private ImageView userStatusImage;
    private TextView userStatusText;
    protected TextView licenseText;
    private GestureLibrary gestureLibrary;
    private Gesture gesture;
    private String secretKey = "secret";

    /**
     * 获取全部有登陆历史的账号列表
     */
    LinkedList<String> historyAccounts = null;

    /**
     * Only doLogin sets this to true. The success message opens the main screen only when it is
     * true, so a success message that arrives before any login press here is ignored.
     */
    boolean loginInProgress = false;

    /**
     * Replaces every full-width colon with an ASCII colon, so "a：b" becomes "a:b". An account
     * typed with either kind of colon then finds the same stored user. A null account is returned
     * as null.
     */
    private String normalizeAccount(String account) {
        if (account == null) {
            return null;
        }
        if (account.contains("：")) {
            return account.replace("：", ":");
        }
        return account;
    }

    /**
     * Puts the button back to idle after a result or an input change. For the success code the
     * "登录中..." label is kept, because the handler then leaves the screen; every other code
     * restores "登录". The padding is cleared to undo the bottom padding doLogin adds, and
     * enableInputs reverses disableInputs.
     */
    private void resetLoginButton(int status) {
        loginButton.setEnabled(true);
        if (status != -16777215) {
            loginButton.setText("登录");
        }

        loginButton.setPadding(0, 0, 0, 0);
        enableInputs();
    }

    /**
     * Receives login results posted through MessageSender, chosen by msg.what; any code not listed
     * falls to default and is ignored. Handler() is bound to the looper of the thread that
     * constructs the activity, which is why these cases may touch views directly.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -16777215:
                    LogUtil.d("login_retry_logic", "");
                    // Navigates only when this screen started a login; the success case also skips
                    // the label reset.
                    if (loginInProgress) {
                        resetLoginButton(-16777215);
                        navigateToMain();
                    }
                    break;

                case -16777203:
                    resetLoginButton(-16777203);
                    Toast.makeText(LoginActivity.this, "登陆超时", Toast.LENGTH_LONG).show();
                    break;

                // Generic failure. Connectivity is checked first, so an offline device gets a
                // network hint instead of the server text; the return leaves handleMessage, and
                // nothing follows the switch.
                case -16777214:
                    resetLoginButton(-16777214);
                    if (!NetworkUtil2.isNetworkAvailable()) {
                        Toast.makeText(LoginActivity.this, "当前网络不可用，请检查您的网络设置", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String errorDesc = "";
                    if (msg.obj instanceof BlkErrorResponse) {
                        BlkErrorResponse errorResponse = (BlkErrorResponse) msg.obj;
                        errorDesc = errorResponse.getErrorDesc();
                        // Strips a leading copy of the prefix the toast adds itself. For example,
                        // the description "登录失败X" becomes "X" and the toast reads "登录失败 X". A
                        // description of exactly four characters is kept whole, because the test
                        // needs a length above 4.
                        if (errorDesc.length() > 4 && errorDesc.substring(0, 4).equals("登录失败")) {
                            errorDesc = errorDesc.substring(4);
                        }
                        errorResponse.getErrorCode();
                    }
                    Toast.makeText(LoginActivity.this, "登录失败 " + errorDesc, Toast.LENGTH_SHORT).show();
                    break;

                // Auth failure carrying an AuthFailInfo. If it has errorExt, a dialog that cannot
                // be cancelled offers a button that opens errorExt.okBtnAction. Otherwise a toast
                // shows the error message, or only the prefix when the message is null.
                case -16777212:
                    resetLoginButton(-16777214);
                    if (!NetworkUtil2.isNetworkAvailable()) {
                        Toast.makeText(LoginActivity.this, "当前网络不可用，请检查您的网络设置", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String errorMsgTmp = "";
                    if (msg.obj instanceof AuthFailInfo && ((AuthFailInfo) msg.obj).getErrorMsg() != null) {
                        errorMsgTmp = ((AuthFailInfo) msg.obj).getErrorMsg();
                    }
                    if (msg.obj instanceof AuthFailInfo && ((AuthFailInfo) msg.obj).errorExt != null) {
                        final AuthFailInfo authFailInfo = (AuthFailInfo) msg.obj;
                        final String errorMsg = authFailInfo.getErrorMsg();
                        // Closes any earlier failure dialog before its reference is replaced, so
                        // it does not stay on screen.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        alertDialog = new CustomAlertDialog.Builder(context).setTitle("登录失败 ")
                                .setMessage(errorMsg)
                                .setPositiveButton(authFailInfo.errorExt.okBtnText,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Opens the link with a plain VIEW intent, so the
                                                // system picks the app that handles the URI.
                                                Intent intent = new Intent();
                                                intent.setAction("android.intent.action.VIEW");
                                                Uri content_url = Uri.parse(authFailInfo.errorExt.okBtnAction);
                                                intent.setData(content_url);
                                                startActivity(intent);
                                            }
                                        })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setCancelable(false).create();

                        // Any exception thrown while showing the dialog is printed instead of
                        // ending the handler.
                        try {
                            alertDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "登录失败 " + errorMsgTmp, Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Network-exception result: the controls are unlocked, then a long toast is shown.
                case -16777205:
                    resetLoginButton(-16777205);
                    Toast.makeText(LoginActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Static, so any Context can open the agreement page. A null context returns at once, and
     * failures to start the web view activity are only printed.
     */
    public static void openAgreement(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, GeneralWebViewActivity.class);
            intent.putExtra("generalwebviewfragment_url", "https://agreement.example/softwareAgreement/");
            intent.putExtra("generalwebviewfragment_title", "汇言协议");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the drawable. Every caller sets the rememberCheck tag to the same value first,
     * and the tag, not the image, is what login reads.
     */
    private void setRememberChecked(boolean isChecked) {
        if (isChecked) {
            rememberCheck.setImageResource(R.drawable.rigel_logo_login_check);
        } else {
            rememberCheck.setImageResource(R.drawable.rigel_logo_login_uncheck);
        }
    }

    /**
     * Slides the main screen in from the right and finishes this activity, so Back from the main
     * screen does not return to login.
     */
    private void navigateToMain() {
        Intent i = new Intent(this, MainTabActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    /**
     * Checks only that both fields are non-empty; whitespace-only input passes. On failure it
     * shows a toast and returns false.
     */
    private boolean validateInput() {
        boolean isValid = false;
        if (usernameEdit.getText().length() == 0 || passwordEdit.getText().length() == 0) {
            Toast.makeText(this, "用户名或者密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * The order matters. Validation happens first, then loginInProgress is set so the later
     * success message is accepted. The user is saved before the request, and the inputs are locked
     * so the fields cannot change mid-request. The request itself is sent last.
     */
    private void doLogin() {
        LogUtil.d("userAction", "【press login button!!】");
        if (!validateInput()) {
            return;
        }

        loginInProgress = true;

        // Clears the controller's logout flag before a new login starts.
        BlinkControler.getInstance().setIsLogout(false);
        User user = new User();
        // Unboxes the tag; this relies on the Boolean that prepareContentView always sets.
        user.isRememberPassword = (boolean) rememberCheck.getTag();
        if (usernameEdit.getText().length() != 0 && passwordEdit.getText().length() != 0) {
            // The normalized account is what gets saved and sent, while the edit field keeps what
            // the user typed.
            user.account = normalizeAccount(usernameEdit.getText().toString());
            user.password = passwordEdit.getText().toString();
            UserManager.getInstance().saveUser(user);
        }

        // 防止二次点击
        loginButton.setEnabled(false);
        loginButton.setText("登录中...");

        disableInputs();

        // JumpingBeans is created only on API 11 and above. The bottom padding of a quarter of the
        // button height lifts the label while the dots animate; resetLoginButton sets it back to
        // zero.
        if (Build.VERSION.SDK_INT >= 11) {
            jumpingBeans = new JumpingBeans.Builder().appendJumpingDots(loginButton).build();
            loginButton.setPadding(0, 0, 0, loginButton.getHeight() / 4);
        }

        // Cancels the task registered under id 1 in DelayedTaskManager before the new request is
        // sent.
        DelayedTaskManager.getInstance().cancelTask(1L);

        // Returns at once; the outcome arrives later as a message on uiHandler.
        LoginLogic2.getInstance().requestUrlConfig(user);
    }

    // 显示账号列表Popup
    private void showAccountPopup() {
        // Built once. The width is the input layout width plus 1dp, the height is 200dp, and
        // focusable is true so taps outside dismiss it. The transparent background is set because
        // outside-touch dismissal needs a background drawable.
        if (accountAdapter == null) {
            accountAdapter = new AccountAdapter(this, historyAccounts);
            accountListView = new ListView(this);
            accountListView.setDivider(new ColorDrawable(Color.GRAY));
            accountListView.setVerticalScrollBarEnabled(false);
            accountListView.setOnItemClickListener(this);
            accountPopup = new PopupWindow(accountListView, inputLayout.getWidth()
                    + DensityUtil2.dp2pxWithContext(context, 1), DensityUtil2.dp2pxWithContext(context, 200), true);
            accountPopup.setBackgroundDrawable(new ColorDrawable(0));
            accountPopup.setOutsideTouchable(true);
        }
        // The adapter is set again on every open, so the list view redraws from the current,
        // possibly shortened, account list.
        accountListView.setAdapter(accountAdapter);
        // The popup is shown 120 ms later through uiHandler. Only if it actually shows are both
        // clear buttons hidden and the arrow turned 180 degrees around a point a third of the way
        // across it.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                accountPopup.showAsDropDown(userNameLayout, 0 - DensityUtil2.dp2pxWithContext(context, 1), 0);
                if (accountPopup.isShowing()) {
                    deleteUsernameButton.setVisibility(View.GONE);
                    deletePasswordButton.setVisibility(View.GONE);
                    moreUserButton.setPivotX(moreUserButton.getWidth() / 3);
                    moreUserButton.setPivotY(moreUserButton.getHeight() / 2);
                    moreUserButton.setRotation(180);
                }
            }
        }, 120);
        // On dismiss the arrow turns back and the username clear button follows the field's
        // content. The password clear button stays hidden until its field gains focus or changes.
        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    deleteUsernameButton.setVisibility(View.GONE);
                } else {
                    deleteUsernameButton.setVisibility(View.VISIBLE);
                }
                moreUserButton.setPivotX(moreUserButton.getWidth() / 3);
                moreUserButton.setPivotY(moreUserButton.getHeight() / 2);
                moreUserButton.setRotation(0);
            }
        });
    }

    /**
     * 设置登录即同意user license
     */
    private void setupLicenseText() {
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan. The try block
        // only prints a failure, so the screen still opens without the link.
        try {
            SpannableString license = new SpannableString("登录即代表您同意《星云汇言软件使用许可协议》");
            license.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openAgreement(LoginActivity.this);
                }
            }, 8, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            licenseText.setText(license);
            licenseText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the history accounts with a delete button on each row. getCount and getItem assume the
     * list is not null.
     */
    public class AccountAdapter extends BaseAdapter {
        public List<String> accountList;
        private LayoutInflater inflater;
        private Context context;

        public AccountAdapter(Context context, List<String> accountList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.accountList = accountList;
        }

        /**
         * Removes one account from the popup and from storage. If others remain, the fields are
         * filled from the first of them, the same way a tap on that row would fill them. If none
         * remain, both fields are cleared and the more-users button is hidden.
         */
        private void removeAccount(String account) {

            // 删除界面对应账号，并刷新为列表中的第一个账号.
            try {
                if (accountList != null && accountList.contains(account)) {
                    accountList.remove(account);
                    // Invalidated rather than changed, so the list view rebuilds from the shrunk
                    // list.
                    notifyDataSetInvalidated();

                    if (accountList.size() > 0) {
                        String currentAccount = accountList.get(0);
                        String currentAccountAfterReplace = normalizeAccount(currentAccount);

                        User user = UsersDBUtil2.getInstance().getUserByAccount(currentAccountAfterReplace);
                        usernameEdit.setText(currentAccountAfterReplace);
                        if (user != null && user.isRememberPassword) {
                            passwordEdit.setText(user.password);
                            rememberCheck.setTag(true);
                            setRememberChecked(true);
                        } else {
                            passwordEdit.setText("");
                            rememberCheck.setTag(false);
                            setRememberChecked(false);
                        }
                        // Status 0 restores the "登录" label and unlocks the inputs, the same as any
                        // edit does.
                        resetLoginButton(0);
                    } else {
                        usernameEdit.setText("");
                        passwordEdit.setText("");
                        moreUserButton.setVisibility(View.GONE);
                    }
                }

                // 删除对应storage数据
                UsersDBUtil2.getInstance().deleteUser(account);

                // Each removal also sets all six sound, vibration and PC-notify toggles, for both
                // their plain and visitor keys, back to true.
                PrefsUtils.putBoolean("sound_setting", true);
                PrefsUtils.putBoolean("vibrator_setting", true);
                PrefsUtils.putBoolean("pcnotify_setting", true);

                PrefsUtils.putBoolean("visitor_sound_setting", true);
                PrefsUtils.putBoolean("visitor_vibrator_setting", true);
                PrefsUtils.putBoolean("visitor_pcnotify_setting", true);
            } catch (Exception e) {
                // Any exception above is only logged, and the view cleanup below still runs.
                LogUtil.e("LoginActivity", "删除历史用户数据失败:" + e.toString());
            }

            // Hides both clear buttons and the username cursor, as onItemClick does after filling
            // the fields.
            deletePasswordButton.setVisibility(View.GONE);
            deleteUsernameButton.setVisibility(View.GONE);
            loginButton.forceLayout();
            usernameEdit.setCursorVisible(false);
        }

        @Override
        public int getCount() {
            return accountList.size();
        }

        @Override
        public Object getItem(int position) {
            return accountList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Captured as final for each bind. The delete listener is replaced on every getView
            // call, so a recycled row always deletes the account it currently shows.
            final String account = accountList.get(position);

            final ViewHolder holder;
            // Standard holder pattern: the child views are looked up once per inflated row and
            // cached in the row's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.login_popup, null);
                holder = new ViewHolder();

                holder.accountText = (TextView) convertView.findViewById(R.id.usr_account);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.deletebt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.accountText.setText(account);
            // 设置删除账号事件
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeAccount(account);
                }
            });

            return convertView;
        }

        final class ViewHolder {
            TextView accountText;
            ImageView deleteButton;
        }
    }

    /**
     * 禁止录入
     */
    public void disableInputs() {
        // Locks the inputs while a request runs. resetLoginButton calls enableInputs to undo this.
        usernameEdit.setFocusable(false);
        moreUserButton.setFocusable(false);
        moreUserButton.setFocusableInTouchMode(false);
        moreUserButton.setEnabled(false);
        rememberCheck.setFocusable(false);
        rememberCheck.setEnabled(false);
        passwordEdit.setFocusable(false);
    }

    /**
     * 重新开启录入
     */
    public void enableInputs() {
        // Touch-mode focusability is set as well, so the edits can take focus from a tap again.
        usernameEdit.setFocusable(true);
        usernameEdit.setFocusableInTouchMode(true);
        moreUserButton.setFocusable(true);
        moreUserButton.setFocusableInTouchMode(true);
        moreUserButton.setEnabled(true);
        rememberCheck.setFocusable(true);
        rememberCheck.setEnabled(true);
        passwordEdit.setFocusable(true);
        passwordEdit.setFocusableInTouchMode(true);
    }

    /**
     * One listener serves all five views. Ready, busy and leave save statuses 0, 1 and 2. The
     * background and cancel views only close the chooser. Every click then hides it and redraws
     * the status label.
     */
    public void setupStatusListeners() {
        View background = this.findViewById(R.id.status_choose_background);
        View statusReady = this.findViewById(R.id.status_choose_ready);
        View statusBusy = this.findViewById(R.id.status_choose_busy);
        View statusLeave = this.findViewById(R.id.status_choose_leave);
        View statusCancel = this.findViewById(R.id.status_choose_cancle);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.status_choose_ready) {
                    LoginLogic2.getInstance().saveLocalStatus(0);
                } else if (id == R.id.status_choose_busy) {
                    LoginLogic2.getInstance().saveLocalStatus(1);
                } else if (id == R.id.status_choose_leave) {
                    LoginLogic2.getInstance().saveLocalStatus(2);
                }
                LoginActivity.this.findViewById(R.id.status_choose_layout).setVisibility(View.GONE);
                refreshStatusText();
            }

        };
        background.setOnClickListener(listener);
        statusReady.setOnClickListener(listener);
        statusBusy.setOnClickListener(listener);
        statusLeave.setOnClickListener(listener);
        statusCancel.setOnClickListener(listener);
    }

    /**
     * Plays the bottom-in animation on the list, then makes the whole chooser visible;
     * setupStatusListeners' listener hides it again.
     */
    public void showStatusChooser() {
        View statusChooser = this.findViewById(R.id.status_choose_layout);
        View listLayout = this.findViewById(R.id.status_choose_list);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_bottom_in);
        listLayout.startAnimation(animation);
        statusChooser.setVisibility(View.VISIBLE);
    }

    /**
     * The default branch comes first but still covers status 0 and any value other than 1 or 2,
     * all shown as ready.
     */
    public void refreshStatusText() {
        switch (LoginLogic2.getInstance().getLocalStatus()) {
            default:
                userStatusImage.setImageResource(R.drawable.user_status_ready);
                userStatusText.setText("空闲");
                break;
            case 1:
                userStatusImage.setImageResource(R.drawable.user_status_busy);
                userStatusText.setText("忙碌");
                break;
            case 2:
                userStatusImage.setImageResource(R.drawable.user_status_leave);
                userStatusText.setText("离开");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rigel_layout_login;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {
        setupStatusListeners();
    }

    @Override
    protected void initevent() {

    }

    /**
     * For every click the soft keyboard is hidden first, skipped only when the decor view does not
     * exist yet. Then the source is matched by identity against the view fields.
     */
    @Override
    public void onClick(View v) {
        // 关闭软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (loginButton == v) {
            doLogin();
        } else if (rememberCheck == v) {
            // Toggles the flag stored in the tag and keeps the image in step with it.
            if (!(boolean) rememberCheck.getTag()) {
                rememberCheck.setTag(true);
                setRememberChecked(true);
            } else {
                rememberCheck.setTag(false);
                setRememberChecked(false);
            }
        } else if (moreUserButton == v) {
            showAccountPopup();
        } else if (deleteUsernameButton == v) {
            // Clears remember as well. The username watcher then runs with an empty string and
            // clears the password, unless an empty string is in the history list.
            usernameEdit.setText("");
            rememberCheck.setTag(false);
            setRememberChecked(false);
        } else if (deletePasswordButton == v) {
            passwordEdit.setText("");
        } else if (forgetButton == v) {
            // Only explains how to change the password; the single button closes the dialog, and
            // the dialog cannot be cancelled any other way.
            final Dialog dialog = new CustomAlertDialog.Builder(context).setTitle("忘记密码").setMessage(
                    "1. 如果您登录的是主账号，请到星云推广后台（www2.promo.example）修改密码；\n" + "2. 如果您登录的是子账号，请通过主账号修改密码。").setLeft(true)
                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).setCancelable(false).create();
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.user_status) {
            showStatusChooser();
        }
    }

    /**
     * The handler is registered right after super.onCreate, so results posted from then on reach
     * uiHandler. With no stored accounts the more-users button is hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageSender.getInstance().registerHandler(getApplicationContext(), uiHandler);
        historyAccounts = UsersDBUtil2.getInstance().getAccountsWithToken();
        if (historyAccounts.size() <= 0) {
            moreUserButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistered after super.onDestroy, so results that arrive later no longer reach this
        // finished screen.
        MessageSender.getInstance().unregisterHandler(uiHandler);
    }

    @Override
    public void onGesturePerformed(GestureOverlayView gestureOverlayView, Gesture g) {
        if (gesture == null) {
            return;
        }
        ArrayList<Prediction> preds = gestureLibrary.recognize(g);
        if (preds.size() > 0 && preds.get(0).score > 1) {
            Intent i = new Intent(this, SwichServerActivity.class);
            startActivity(i);
        }
    }

    // 账号列表Popup点击
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Closes the popup first, then fills the fields from the chosen account.
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
        String currentAccount = null;
        // If the index is out of range, the error is logged, currentAccount stays null and nothing
        // else changes.
        try {
            currentAccount = accountAdapter.accountList.get(i);
        } catch (Exception e) {
            LogUtil.e("LoginActivity", e.toString());
        }
        if (currentAccount != null) {
            // Normalized before the lookup and the setText call, so the username watcher sees the
            // same string the store was queried with.
            String currentAccountAfterReplace = normalizeAccount(currentAccount);
            User user = UsersDBUtil2.getInstance().getUserByAccount(currentAccountAfterReplace);
            usernameEdit.setText(currentAccountAfterReplace);

            if (user != null && user.isRememberPassword) {
                passwordEdit.setText(user.password);
                rememberCheck.setTag(true);
                setRememberChecked(true);
            } else {
                passwordEdit.setText("");
                rememberCheck.setTag(false);
                setRememberChecked(false);
            }
            resetLoginButton(0);
            deletePasswordButton.setVisibility(View.GONE);
            deleteUsernameButton.setVisibility(View.GONE);
            loginButton.forceLayout();
            usernameEdit.setCursorVisible(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the dot animation when the screen loses the foreground.
        if (jumpingBeans != null) {
            jumpingBeans.stopJumping();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginScroll.fullScroll(ScrollView.FOCUS_DOWN);
                if (view == passwordEdit) {
                    passwordEdit.requestFocus();
                }
            }
        }, 100);

        return false;
    }

    @Override
    public void prepareContentView() {
        loginButton = (TextView) findViewById(R.id.btn_login);
        usernameEdit = (EditText) findViewById(R.id.edit_username);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        rememberCheck = (ImageView) findViewById(R.id.login_img_check);
        loginScroll = (ScrollView) findViewById(R.id.layout_login_scroll);
        inputLayout = (LinearLayout) findViewById(R.id.layout_login_input);
        moreUserButton = (ImageView) findViewById(R.id.img_more_user);
        userNameLayout = (LinearLayout) findViewById(R.id.layout_user_name);
        deletePasswordButton = findViewById(R.id.delete_psw);
        deleteUsernameButton = findViewById(R.id.delete_usename);
        forgetButton = findViewById(R.id.forget);
        userStatusLayout = findViewById(R.id.user_status);
        userStatusImage = (ImageView) findViewById(R.id.user_status_img);
        userStatusText = (TextView) findViewById(R.id.user_status_text);
        licenseText = (TextView) findViewById(R.id.license_tv);

        refreshStatusText();
        deletePasswordButton.setVisibility(View.GONE);
        deleteUsernameButton.setVisibility(View.GONE);

        // 设置登录即表示同意user license
        setupLicenseText();

        rememberCheck.setTag(false);
        setRememberChecked(false);
        loginButton.setOnClickListener(this);
        rememberCheck.setOnClickListener(this);
        inputLayout.setOnTouchListener(this);
        passwordEdit.setOnTouchListener(this);
        moreUserButton.setOnClickListener(this);
        usernameEdit.setOnTouchListener(this);
        deletePasswordButton.setOnClickListener(this);
        deleteUsernameButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        userStatusLayout.setOnClickListener(this);

        // 获取上次登录的账号
        User user = UserManager.getInstance().getUserFromDb();
        // Fills in the last logged-in account, and the saved password only when that user chose to
        // remember it.
        if (user != null) {
            usernameEdit.setText(user.getAccount());
            deleteUsernameButton.setVisibility(View.VISIBLE);

            boolean remember = false;
            if (user.isRememberPassword) {
                remember = true;
                passwordEdit.setText(user.getPassword());
            } else {
                passwordEdit.setText("");
            }

            rememberCheck.setTag(remember);
            setRememberChecked(remember);
        }

        // Shows the username clear button only when the text is non-empty.
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    deleteUsernameButton.setVisibility(View.GONE);
                } else {
                    deleteUsernameButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The history lookup uses the trimmed text as typed, while the store lookup uses
                // its normalized form. For example, "a：b" is found only if the history holds "a：b"
                // exactly, and the user is then read as "a:b".
                String cur = s.toString().trim();

                // 若历史账号列表中有输入的账号，自动刷入密码和记住密码的状态
                if (historyAccounts.contains(cur)) {
                    String currentAccountAfterReplace = normalizeAccount(cur);
                    User user = UsersDBUtil2.getInstance().getUserByAccount(currentAccountAfterReplace);
                    if (user != null && user.isRememberPassword) {
                        passwordEdit.setText(user.password);
                        rememberCheck.setTag(true);
                        setRememberChecked(true);
                    }
                } else {
                    // Any text not in the history, including partial typing, clears the password
                    // and the remember flag.
                    passwordEdit.setText("");
                    rememberCheck.setTag(false);
                    setRememberChecked(false);
                }
                // Runs on every change, unlocking the inputs and restoring the label.
                resetLoginButton(0);
            }
        });

        // Only the password clear button's visibility follows this field.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    deletePasswordButton.setVisibility(View.GONE);
                } else {
                    deletePasswordButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The username clear button and cursor show only while the field has focus; the button
        // also needs non-empty text.
        usernameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                        deleteUsernameButton.setVisibility(View.GONE);
                    } else {
                        deleteUsernameButton.setVisibility(View.VISIBLE);
                    }
                    usernameEdit.setCursorVisible(true);
                } else {
                    deleteUsernameButton.setVisibility(View.GONE);
                    usernameEdit.setCursorVisible(false);
                }

            }
        });
        // The same rule as the username field, applied to the password field and its clear button.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                        deletePasswordButton.setVisibility(View.GONE);
                    } else {
                        deletePasswordButton.setVisibility(View.VISIBLE);
                    }
                    passwordEdit.setCursorVisible(true);
                } else {
                    deletePasswordButton.setVisibility(View.GONE);
                    passwordEdit.setCursorVisible(false);
                }

            }
        });
    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public void prepareHeaderView() {

    }

}
