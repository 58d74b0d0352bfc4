/*
 * Builds the settings tab: prepareContentView registers the fragment with EventBus, looks up the
 * rows in the inflated layout and fills in the account name, presence status and new-version
 * badge. initevent then attaches the remaining click listeners. onClick sends each row id to a
 * dialog, to a host-activity call or to a new activity. EventBus callbacks keep the title
 * orientation, the account-manager row and the account name current, and a Handler registered with
 * MessageSender in onViewCreated refreshes the status row. onDestroyView drops both registrations.
 */
package com.baidu.newbridge.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.blink.utils.NetworkUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.AboutOrFeedBackActivity;
import com.baidu.newbridge.activity.AccountActivity;
import com.baidu.newbridge.activity.BlockManagerActivity;
import com.baidu.newbridge.activity.HelpActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.activity.MarkedVisitorActivity;
import com.baidu.newbridge.activity.SelectCommonWordsActivity;
import com.baidu.newbridge.activity.SettingSuguestActivity;
import com.baidu.newbridge.activity.SoundModifyActivity;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.dialog.DialogClickHandler;
import com.baidu.newbridge.entity.Authority;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.AppVersion;
import com.baidu.newbridge.utils.CameraUtil;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.dialog.NiftyDialogBuilder;

/**
 * Serves as the click listener for every settings row, so onClick has to tell the rows apart by
 * view id.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout logoutLayout, aboutLayout, feedbackLayout,
			problemLayout;

	private RelativeLayout visitorSoundLayout,// 访客消息提示音设置
			msgSoundLayout;// 客服消息提示音设置

	private TextView visitorSoundDesc, msgSoundDesc;

	private LinearLayout msgNotifyLayout;// 消息提示布局

	private RelativeLayout checkUpdateLayout;// 检测更新
	private TextView versionText;// 版本
	private ImageView versionIcon;// 版本新图标
	private DialogClickHandler logoutDialog;
	
	private Vibrator vibrator;
	long[] vibratePattern = new long[] { 100, 400, 100, 400 };
	private RelativeLayout suguestLayout;
	private View langLayout;
	private View cardManagerLayout;
	private View userStatusLayout,blockManagerLayout,accountManagerLayout;
	private ImageView userStatusImage;
	private TextView userStatusText;
	/**
	 * MessageSender receives this handler in onViewCreated and drops it in onDestroyView. Message
	 * code 20743 redraws the status row, and every other code is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20743:
				updateUserStatus();
				break;
			default:
				break;
			}
		}
	};

	protected TextView headerText;// 顶部标题
	
	/**
	 * Folds up to four dot-separated parts into one number with weights 1000, 100, 10 and 1. For
	 * example, "2.3.1" gives 2000 + 300 + 10 = 2310, and any part after the fourth is skipped once
	 * j drops below zero.
	 */
	private int parseVersion(String versionStr) {
		int version = 0;
		if (versionStr != null) {
			String[] sz = versionStr.split("\\.");
			if (sz != null && sz.length > 0) {
				for (int i = 0, n = sz.length, j = 4; i < n; i++) {
					if (--j >= 0) {
						double s = Math.pow(10, j);
						double v = DensityUtils.toInt(sz[i]);
						version += s * v;
					}
				}
			}
		}
		return version;
	}

	/**
	 * Compares the first four dot-separated parts as numbers, each converted by
	 * DensityUtils.toInt, and returns 1, -1 or 0. A null string or a missing part counts as 0. For
	 * example, "1.2.10" against "1.2.9" ties on the first two parts, then 10 > 9 returns 1, where
	 * a plain string comparison would rank it lower.
	 */
	private int compareVersion(String a, String b) {
		String[] sa = a == null ? new String[0] : a.split("\\.");
		String[] sb = b == null ? new String[0] : b.split("\\.");
		for (int i = 0; i < 4; i++) {
			int va = i < sa.length ? DensityUtils.toInt(sa[i]) : 0;
			int vb = i < sb.length ? DensityUtils.toInt(sb[i]) : 0;
			if (va != vb) {
				return va > vb ? 1 : -1;
			}
		}
		return 0;
	}

	/**
	 * Asks the host's presenceHelper to run checkUpdate(true) only when the host is
	 * MainTabActivity and the helper exists. Any exception is printed and swallowed, so a failed
	 * check cannot crash the click.
	 */
	private void openSlidingMenu() {
		try {
			if (getActivity() instanceof MainTabActivity
					&& ((MainTabActivity) getActivity()).presenceHelper != null) {
				((MainTabActivity) getActivity()).presenceHelper.checkUpdate(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void refreshVersion() {
		String currentVersion = AppVersion.getVersionName();
		versionText.setText(currentVersion);
		String serverVersion = PrefsUtils.getString(
				"com.baidu.newbrige.last_server_version", "1.0.0.0");
		// 比较规则：0.0.0.0，前4段逐段比较
		if (compareVersion(serverVersion, currentVersion) > 0) {
			versionText.setVisibility(View.VISIBLE);
			versionText.setText(serverVersion);
			versionIcon.setVisibility(View.VISIBLE);
		} else {
			versionText.setVisibility(View.GONE);
			versionIcon.setVisibility(View.GONE);
		}
	}
	
	public void reloadVersion() {
		refreshVersion();
	}
	
	/**
	 * Maps loginStatus to an icon and a label: 1 gives the busy icon, 2 the leave icon, and any
	 * other value the ready icon. prepareContentView calls it once, and the handler calls it on
	 * later status messages.
	 */
	public void updateUserStatus(){
		switch (LoginLogic2.getInstance().loginStatus) {
		case 1:
			userStatusImage.setImageResource(R.drawable.user_status_busy);
			userStatusText.setText("\u5fd9\u788c");
			break;
		case 2:
			userStatusImage.setImageResource(R.drawable.user_status_leave);
			userStatusText.setText("\u79bb\u5f00");
			break;
		default:
			userStatusImage.setImageResource(R.drawable.user_status_ready);
			userStatusText.setText("\u7a7a\u95f2");
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.maintabsetting;
	}

	@Override
	public Object getUiScreen() {
		return this;
	}

	@Override
	protected void init() {
		// The logout row opens this dialog from onClick.
		logoutDialog = new DialogClickHandler(context,
				NiftyDialogBuilder.DialogStyle.SET_LOGOUT);

		vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE); 

	}

	@Override
	protected void initevent() {
		// 设置监听器
		logoutLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		problemLayout.setOnClickListener(this);
		suguestLayout.setOnClickListener(this);
		userStatusLayout.setOnClickListener(this);//用户在线状态
		langLayout.setOnClickListener(this);//常用语设置
		cardManagerLayout.setOnClickListener(this);
		blockManagerLayout.setOnClickListener(this);
		accountManagerLayout.setOnClickListener(this);
	}

	/**
	 * Rows that open a screen set intent and fall through to the single startActivity call. Rows
	 * handled in place return early, and an unrecognised id also returns, so startActivity is
	 * never reached with a null intent.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		int id = v.getId();
		if (id == R.id.set_logout) {
			// The logout dialog opens only while a network connection is reported. Otherwise a
			// long toast is shown and nothing else happens.
			if (NetworkUtil.isConnected(context)) {
				logoutDialog.onClick(null);
			} else {
				Toast.makeText(context, "\u5f53\u524d\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5",
						Toast.LENGTH_LONG).show();
			}
			return;
		}
		else if (id == R.id.relative_about) {//关于
			intent = new Intent(context, AboutOrFeedBackActivity.class);
			// Both rows open the same activity, and the value under key "1" selects about or
			// feedback mode.
			intent.putExtra("1", "about");
		} else if (id == R.id.relative_feedback) {
			intent = new Intent(context, AboutOrFeedBackActivity.class);
			intent.putExtra("1", "feedback");
		} else if (id == R.id.relative_check_update) {
			openSlidingMenu();
			return;
		} else if (id == R.id.relative_problem) {
			intent = new Intent(getActivity(), HelpActivity.class);
		} else if (id == R.id.relative_visitor_sound) {
			intent = new Intent(getActivity(), SoundModifyActivity.class);
			// The visitor row passes 1001 and the message row passes 1000, so the same activity
			// can tell which sound to edit.
			intent.putExtra("MODIFY_TYPE", 1001);
		} else if (id == R.id.relative_msg_sound) {
			intent = new Intent(getActivity(), SoundModifyActivity.class);
			intent.putExtra("MODIFY_TYPE", 1000);
		}else if (id == R.id.user_status) {
			FragmentActivity activity = getActivity();
			if (activity instanceof MainTabActivity) {
				MainTabActivity mainTabActivity = (MainTabActivity)activity;
				mainTabActivity.showStatusChoose();
			}
			return;
		}else if (id == R.id.setting_suguest) {
			intent = new Intent(getActivity(), SettingSuguestActivity.class);
		} else if (id == R.id.comm_langauge) {
			intent = new Intent(getActivity(), SelectCommonWordsActivity.class);
			// The statistics event is reported before the screen opens, and only when the list is
			// opened from this row.
			StatisticsUtil.reportEvent("common_click_from_setting");
		} else if (id == R.id.card_manager) {
			intent = new Intent(getActivity(), MarkedVisitorActivity.class);
		} else if (id == R.id.block_manager) {
			intent = new Intent(getActivity(), BlockManagerActivity.class);
		} else if (id == R.id.account_manager) {
			intent = new Intent(getActivity(), AccountActivity.class);
		} else {
			return;
		}
		
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		MessageSender.getInstance().unregisterHandler(handler);
	}

	/**
	 * Tells the title bar whether the new orientation is landscape, matching the check
	 * prepareHeaderView makes when the view is built.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(
			Configuration configuration) {
		((TitleLayout) mLayoutMain.findViewById(R.id.settitlelayout))
				.onScreenOrientationChanged(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(Authority authority) {
		accountManagerLayout.setVisibility(authority.roleManager ? View.VISIBLE : View.GONE);
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(User user) {
		String account = user.getAccount();
		if (account != null && !"".equals(account)) {
			usernameText.setText(account);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		boolean vibrator = PrefsUtils.getBoolean("vibrator_setting", true);
		boolean sound = PrefsUtils.getBoolean("sound_setting", true);
		if(!vibrator && !sound){
			msgSoundDesc.setText("\u5df2\u5173\u95ed");
		}else {
			msgSoundDesc.setText("\u5df2\u5f00\u542f");
		}
		
		boolean visitor_vibrator = PrefsUtils.getBoolean("visitor_vibrator_setting", true);
		boolean visitor_sound = PrefsUtils.getBoolean("visitor_sound_setting", true);
		if(!visitor_vibrator && !visitor_sound){
			visitorSoundDesc.setText("\u5df2\u5173\u95ed");
		}else {
			visitorSoundDesc.setText("\u5df2\u5f00\u542f");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered with the application context, and the handler is removed again in
		// onDestroyView.
		MessageSender.getInstance().registerHandler(getActivity().getApplicationContext(), handler);
	}
	
	@Override
	public void prepareContentView() {
		EventBus.getDefault().register(this);
		visitorSoundLayout = (RelativeLayout) mLayoutMain
				.findViewById(R.id.relative_visitor_sound);
		visitorSoundLayout.setOnClickListener(this);

		msgSoundLayout = (RelativeLayout) mLayoutMain
				.findViewById(R.id.relative_msg_sound);
		msgSoundLayout.setOnClickListener(this);

		visitorSoundDesc = (TextView) mLayoutMain
				.findViewById(R.id.visitor_sound_desc);
		msgSoundDesc = (TextView) mLayoutMain.findViewById(R.id.msg_sound_desc);

		msgNotifyLayout = (LinearLayout) mLayoutMain
				.findViewById(R.id.set_msg_notify);

		logoutLayout = (RelativeLayout) mLayoutMain
				.findViewById(R.id.set_logout);
		logoutLayout.setOnClickListener(this);

		aboutLayout = (RelativeLayout) mLayoutMain
				.findViewById(R.id.relative_about);

		feedbackLayout = (RelativeLayout) mLayoutMain
				.findViewById(R.id.relative_feedback);

		problemLayout = (RelativeLayout) mLayoutMain
				.findViewById(R.id.relative_problem);
		suguestLayout = (RelativeLayout) mLayoutMain
				.findViewById(R.id.setting_suguest);
		// The guide row is shown only when SettingSuguestActivity reports that the guide is
		// needed.
		if(SettingSuguestActivity.needsSettingsGuide(context)){
			suguestLayout.setVisibility(View.VISIBLE);
		}else {
			suguestLayout.setVisibility(View.GONE);
		}
		langLayout = mLayoutMain
				.findViewById(R.id.comm_langauge);
		
		cardManagerLayout = mLayoutMain.findViewById(R.id.card_manager);
		blockManagerLayout = mLayoutMain.findViewById(R.id.block_manager);
		accountManagerLayout = mLayoutMain.findViewById(R.id.account_manager);
		// Reads the authority once when the screen is built; later changes arrive through the
		// Authority event.
		if (!LoginLogic2.getInstance().authority.roleManager) {
			accountManagerLayout.setVisibility(View.GONE);
		}

		versionText = (TextView) mLayoutMain.findViewById(R.id.setting_version);
		versionIcon = (ImageView) mLayoutMain
				.findViewById(R.id.setting_version_icon);
		
		//用户在线状态
		userStatusLayout = mLayoutMain
				.findViewById(R.id.user_status);
		userStatusImage = (ImageView) mLayoutMain
				.findViewById(R.id.user_status_img);
		userStatusText = (TextView) mLayoutMain
				.findViewById(R.id.user_status_text);
		// Fills the status row now, and the handler keeps it current afterwards.
		updateUserStatus();

		checkUpdateLayout = (RelativeLayout) mLayoutMain
				.findViewById(R.id.relative_check_update);
		checkUpdateLayout.setOnClickListener(this);

		usernameText = (TextView) mLayoutMain.findViewById(R.id.textViewUsername);
		// Expects UserManager to return a user, and only a non-empty account replaces the label
		// text.
		String account = UserManager.getInstance().getUser().getAccount();
		if (account != null && !"".equals(account)) {
			usernameText.setText(account);
		}

		// Repeats the refreshVersion logic on the freshly found views.
		String currentVersion = AppVersion.getVersionName();
		versionText.setText(currentVersion);
		String serverVersion = PrefsUtils.getString(
				"com.baidu.newbrige.last_server_version", "1.0.0.0");
		// 比较规则：0.0.0.0，前4段逐段比较
		if (compareVersion(serverVersion, currentVersion) > 0) {
			versionText.setVisibility(View.VISIBLE);
			versionText.setText(serverVersion);
			versionIcon.setVisibility(View.VISIBLE);
		} else {
			versionText.setVisibility(View.GONE);
			versionIcon.setVisibility(View.GONE);
		}
	}
    private TextView usernameText;
	@Override
	public void prepareHeaderView() {
		TitleLayout titleLayout = ((TitleLayout) mLayoutMain
				.findViewById(R.id.settitlelayout));
		titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_LIST);
		titleLayout.addLeftTitle("\u8bbe\u7f6e");
		titleLayout.onScreenOrientationChanged(CameraUtil.isLandscape(context));//同步横竖屏切换
	}

	@Override
	public void prepareFooterView() {

	}

}
