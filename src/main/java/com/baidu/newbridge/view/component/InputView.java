/*
 * Chat input bar that switches between a text field and a record button, and between a
 * quick-response button and a send button. Typing drives updateChattingBtn: blank or
 * whitespace-only text shows quick response, and any other text shows send unless
 * commonLanguageEnable is set. The send button, or the IME send action, wraps the field's text in
 * a Body.TextBody, hands it to the OnSendMessageListener and clears the field. Every mode change
 * goes through setTextMode, which may refuse voice mode and otherwise refreshes the UI and
 * notifies the OnInputModeChangedListener. While the layout passed to setVoiceFragment is visible,
 * clicks handled by onClick are ignored.
 */
package com.baidu.newbridge.view.component;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.client.bean.Body;
import com.baidu.newbridge.recorder.RecordButton;
import com.baidu.newbridge.recorder.VoiceRecorder;
import com.baidu.newbridge.utils.KeyboardUtils;
import com.baidu.newbridge.utils.permission.PermissionRequestBuilder;

/**
 * 输入框控件
 */
@SuppressLint(value = "NewApi")
public class InputView extends LinearLayout implements View.OnClickListener {
    private VoiceRecorder mRecorder;
    private Button mSendButton;// 发送信息按钮
    private EditText mChatInputET;
    private RecordButton mRecordButton;// 语音输入
    private ImageButton mAttachButton;// 附件
    private ImageButton mInputSwitcher;// 语音和文字之间切换
    private Point mScreenSize;
    private FrameLayout mVoiceHintLayout = null;// 语音模块
    private OnInputModeChangedListener mOnInputModeChangedListener;
    private OnSendMessageListener mOnSendMessageListener;
    private OnCheckSystemWritePermissionListener mOnCheckSystemWritePermissionListener;
    /**
     * True shows the EditText and hides the record button. init sets it to true, and after that
     * only setTextMode changes it.
     */
    private boolean mInputTextMode;// 是否为文字输入模式
    private View.OnClickListener mEditTextOnClickListener;  // 用于监听EditText本身的点击事件
    /**
     * setTextMode reads this before entering voice mode; when false, it shows a toast and stays in
     * text mode.
     */
    private boolean voiceEnable = true;  // trun代表支持录音, false代表不支持
    /**
     * When true, updateChattingBtn never swaps the send button in for non-blank text, so the
     * quick-response button stays.
     */
    private boolean commonLanguageEnable = false;
    private View.OnTouchListener mRecordTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            return false;
        }
    };
    // 文本框监听
    private final TextWatcher mChatInputTextWatcher = new TextWatcher() {
        private String mOriginText;
        private int mOriginSelection;

        @Override
        public void afterTextChanged(final Editable s) {
            // Whitespace-only text counts as blank. For example, "  " trims to length 0 and keeps
            // quick response, while " a" shows the send button.
            if (TextUtils.isEmpty(s.toString())
                    || s.toString().trim().length() == 0) {
                updateChattingBtn(true);
            } else {
                updateChattingBtn(false);
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start,
                final int count, final int after) {
            // Store current text and selection
            mOriginText = s.toString();
            mOriginSelection = mChatInputET.getSelectionStart();
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start,
                final int before, final int count) {
        }
    };
    private RecordButton.OnRecordButtonListener mOnRecordButtonListener = new RecordButton.OnRecordButtonListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onEnd(final MotionEvent event) {
        }

    };

    public InputView(Context context) {
        super(context);
        init(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout must be inflated before any findViewById call. updateChatModeUi runs last because
     * it touches the switcher, record, send and quick-response buttons, so all of them must
     * already be found.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.view_input, this);
        mInputTextMode = true;
        mRecorder = new VoiceRecorder();
        mChatInputET = (EditText) findViewById(R.id.chatting_content_et);
        // Caps the field at roughly four lines. For example, a font height of 40 px with 8 px top
        // padding gives (40 - 8) * 4 = 128 px, after which the field scrolls.
        mChatInputET.setMaxHeight((getFontHeight(mChatInputET.getTextSize())
                - mChatInputET.getPaddingTop()) * 4);
        mChatInputET.addTextChangedListener(mChatInputTextWatcher);
        // This fires on every touch event (down, move and up), but the click listener runs only
        // on up, once per gesture.
        mChatInputET.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mEditTextOnClickListener != null
                        && event.getAction() == MotionEvent.ACTION_UP) {
                    mEditTextOnClickListener.onClick(v);
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement keep working.
                return false;
            }
        });
        mChatInputET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // Blank text gets the empty-message tip. Otherwise the send action hides the keyboard and then simulates a send
                // tap 300 ms later. Returning true keeps the IME from also handling the action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mChatInputET.getText().toString().trim().length() == 0) {
                        Toast.makeText(getContext(), R.string.bridge_send_content_null,
                                Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    KeyboardUtils.hideKeyboard(getContext(),
                            new View[] { mChatInputET });
                    // Handler() binds to the looper of the thread running this callback, so the
                    // delayed simulated tap runs there after the keyboard has had 300 ms to close.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 点击模拟发送
                            InputView.this.onClick(mSendButton);
                        }
                    }, 300);
                    return true;
                }
                return false;
            }

        });
        mInputSwitcher = (ImageButton) findViewById(R.id.btn_input_switcher);
        mInputSwitcher.setOnClickListener(this);
        mRecordButton = (RecordButton) findViewById(R.id.btn_input_audio);
        mRecordButton.setOnRcordButtonListener(mOnRecordButtonListener);
        mAttachButton = (ImageButton) findViewById(R.id.chatting_attach_btn);
        mSendButton = (Button) findViewById(R.id.chatting_send_btn);
        mSendButton.setOnClickListener(this);
        mQuickResponseButton = (ImageButton) findViewById(R.id.chatting_quick_response);
        mQuickResponseButton.setOnClickListener(this);
        // Cached for isMoveToCancel, which compares raw touch Y against the screen height.
        mScreenSize = ResourceHelper.getScreenSize();
        updateChatModeUi();
    }

    private ImageButton mQuickResponseButton;

    /**
     * 判断滑动位置是否离开屏幕什么区域
     */
    private boolean isMoveToCancel(MotionEvent event) {
        // True when the touch is in the top two thirds of the screen. For example, with a height
        // of 1920 the threshold is 2 * 1920 / 3d = 1280, so a raw Y of 1000 returns true and 1500
        // returns false.
        return event.getRawY() < (2 * mScreenSize.y / 3d) ? true : false;
    }

    /**
     * 更新UI正文输入框ui显示
     */
    private void updateChatModeUi() {
        // Here true means "show quick response". In text mode, any existing text flips it to
        // false; unlike the text watcher, this check does not trim, so whitespace alone shows the
        // send button.
        boolean enableSend = true;
        // 判断是文字模式还是语音模式
        if (mInputTextMode) {
            mChatInputET.setVisibility(View.VISIBLE);
            mRecordButton.setVisibility(View.GONE);
            // Looks up the switcher icon in the app's style attributes at index 10, with
            // chat_btn_input_audio as the default.
            int inputImage = ApplicationInitializer.styleAttributes
                    .getResourceId(
                            10,
                            R.drawable.chat_btn_input_audio);
            mInputSwitcher.setImageResource(inputImage);
            if (mChatInputET.getEditableText().toString().length() > 0) {
                enableSend = false;
            }
        } else {
            // Closes the keyboard while the field is still visible, before it is set to GONE.
            hideInputMethod();
            mChatInputET.setVisibility(View.GONE);
            mRecordButton.setVisibility(View.VISIBLE);
            int inputImage = ApplicationInitializer.styleAttributes
                    .getResourceId(
                            11,
                            R.drawable.chat_btn_input_keyboard);
            mInputSwitcher.setImageResource(inputImage);
        }
        // In voice mode enableSend stays true, so the quick-response button is shown.
        updateChattingBtn(enableSend);
    }

    public EditText getEditText() {
        return mChatInputET;
    }

    /**
     * Returns the height from the font's top to its descent, rounded up and padded by 2 px. For
     * example, top -30.2 and descent 7.9 give ceil(38.1) + 2 = 41.
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    public EditText getmChatInputET() {
        return mChatInputET;
    }

    public RecordButton getmRecordButton() {
        return mRecordButton;
    }

    public Button getmSendButton() {
        return mSendButton;
    }

    /**
     * 隐藏输入法
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 means the keyboard is hidden whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(mChatInputET.getWindowToken(), 0);
    }

    public boolean isVoiceEnable() {
        return voiceEnable;
    }

    /**
     * Handles the send button, the mode switcher and quick response. The quick-response branch
     * casts the context to ChatActivity, so this view must be hosted by that activity for that
     * button to work.
     */
    @Override
    public void onClick(View v) {
        // Every click routed here is dropped while the voice hint layout is showing.
        if (mVoiceHintLayout != null
                && mVoiceHintLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (v.getId() == R.id.chatting_send_btn) {// 发送文字类型
            if (mOnSendMessageListener != null) {
                // The text is sent untrimmed. The send button is visible only for non-blank text,
                // and the IME path rejects blank text before simulating this tap.
                String text = mChatInputET.getText().toString();
                Body.TextBody body = new Body.TextBody(text);
                mOnSendMessageListener.onSendMessage(body);
                // Clearing the field fires afterTextChanged with empty text, which calls
                // updateChattingBtn(true) and brings the quick-response button back.
                mChatInputET.setText("");
            }
        } else if (v.getId() == R.id.btn_input_switcher) {// 切换语音或者键盘
            setTextMode(!mInputTextMode);
        } else if (v.getId() == R.id.chatting_content_et) {
            if (mEditTextOnClickListener != null) {
                mEditTextOnClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.chatting_quick_response) {
            ((ChatActivity) getContext()).fragmentManagerCallBack(v);
        }
    }

    public void setCommonLanguageEnable(boolean commonLanguageEnable) {
        this.commonLanguageEnable = commonLanguageEnable;
    }

    /**
     * EditText点击事件
     */
    public void setEditTextOnClickChangeListener(
            View.OnClickListener onClickListener) {
        this.mEditTextOnClickListener = onClickListener;
    }

    /**
     * 附件点击事件
     */
    public void setOnAttachClickListener(OnClickListener onClickListener) {
        // The visibility check happens only when the listener is being set. If the voice hint is
        // showing at that moment, the call is ignored and the attach button keeps its previous
        // listener.
        if (mVoiceHintLayout != null
                && mVoiceHintLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        mAttachButton.setOnClickListener(onClickListener);
    }

    /**
     * 权限接口
     */
    public void setOnCheckSystemWritePermissionListener(
            OnCheckSystemWritePermissionListener mOnCheckSystemWritePermissionListener) {
        this.mOnCheckSystemWritePermissionListener = mOnCheckSystemWritePermissionListener;
    }

    /**
     * 输入框监听
     */
    public void setOnInputModeChangedListener(
            OnInputModeChangedListener onInputModeChangedListener) {
        this.mOnInputModeChangedListener = onInputModeChangedListener;
    }

    /**
     * 发送消息监听
     */
    public void setOnSendMessageListener(
            OnSendMessageListener onSendMessageListener) {
        mOnSendMessageListener = onSendMessageListener;
    }

    /**
     * 更新输入框的UI
     */
    public void setTextMode(boolean textMode) {
        // Switching to text mode is always applied. Voice mode requires voiceEnable and, only when
        // a permission listener is set, both READ_PHONE_STATE and RECORD_AUDIO; if either
        // permission is missing, the listener is asked to request them and the mode is left
        // unchanged.
        if (!textMode) {// 语音
            if (!isVoiceEnable()) {
                Toast.makeText(getContext(),
                        "对方设备为PC,建议文字输入效果会更好", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mOnCheckSystemWritePermissionListener != null) {
                if (!PermissionRequestBuilder.hasPermission(getContext(),
                        Manifest.permission.READ_PHONE_STATE)
                        || !PermissionRequestBuilder.hasPermission(getContext(),
                                Manifest.permission.RECORD_AUDIO)) {
                    mOnCheckSystemWritePermissionListener
                            .requestDangerousPermission();
                    return;
                }
            }
        }
        // The UI is refreshed and the listener notified even when textMode equals the current
        // mode.
        mInputTextMode = textMode;
        updateChatModeUi();
        if (mOnInputModeChangedListener != null) {
            mOnInputModeChangedListener.onChanged(mInputTextMode);
        }
    }

    public void setVoiceEnable(boolean voiceEnable) {
        this.voiceEnable = voiceEnable;
    }

    public void setVoiceFragment(FrameLayout frameLayout) {
        mVoiceHintLayout = frameLayout;
    }

    /**
     * Only the reference is replaced. The watcher, touch and editor listeners attached in init
     * stay on the inflated field.
     */
    public void setmChatInputET(EditText mChatInputET) {
        this.mChatInputET = mChatInputET;
    }

    public void setmRecordButton(RecordButton mRecordButton) {
        this.mRecordButton = mRecordButton;
    }

    public void setmSendButton(Button mSendButton) {
        this.mSendButton = mSendButton;
    }

    /**
     * 显示输入法
     */
    public void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, for example by
        // hideInputMethod.
        imm.showSoftInput(mChatInputET, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 聊天窗口下方按钮显示一面
     */
    public void updateChattingBtn(boolean enableSend) {
        // Each branch acts only when its target button is GONE, so repeated calls with the same
        // flag do not restart the scale animation. For example, typing "a" swaps in and animates
        // the send button; typing "ab" finds send already visible and does nothing.
        if (enableSend) {
            if (mQuickResponseButton.getVisibility() == View.GONE) {
                mQuickResponseButton.setVisibility(View.VISIBLE);
                Animation scaleAnimation = AnimationUtils.loadAnimation(
                        getContext(), R.anim.scale_anim);
                mQuickResponseButton.startAnimation(scaleAnimation);
                mSendButton.setVisibility(View.GONE);
            }
        } else {
            if (mSendButton.getVisibility() == View.GONE) {
                if (!commonLanguageEnable) {
                    mQuickResponseButton.setVisibility(View.GONE);
                    mSendButton.setVisibility(View.VISIBLE);
                    Animation scaleAnimation = AnimationUtils.loadAnimation(
                            getContext(), R.anim.scale_anim);
                    mSendButton.startAnimation(scaleAnimation);
                }
            }
        }
    }

    /**
     * 输入框模式改变的监听
     */
    public interface OnInputModeChangedListener {
        /**
         * textMode is true for keyboard input and false for voice input.
         */
        void onChanged(boolean textMode);
    }

    /**
     * 点击发送监听
     */
    public interface OnSendMessageListener {
        /**
         * onClick passes a Body.TextBody holding the field's text.
         */
        void onSendMessage(Body body);
    }

    /**
     * 监听权限请求的接口
     */
    public interface OnCheckSystemWritePermissionListener {

        /**
         * 请求判断权限
         */
        public void requestSystemPermission();

        /**
         * 请求敏感权限
         */
        public void requestDangerousPermission();
    }
}
