/*
 * Lets the user pick a notification sound. init hides the host's last child view, opens the "ring"
 * preferences and builds the item list from a follow-system row plus each ringtone the
 * notification cursor returns. init must run before prepareContentView, which hands voiceItems to
 * a single-choice ListView. A saved value of 0 means follow-system, and a saved value of n means
 * the cursor's (n-1)th ringtone. The right title button stores the checked position, and the left
 * button hands control back to the host.
 */
package com.baidu.newbridge.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.SysVoiceAdapter;
import com.baidu.newbridge.activity.BaseFragActivity;
import com.baidu.newbridge.activity.MainTabActivity;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.client.bean.SelectVoiceItemBean;
import com.baidu.newbridge.fragment.callback.FragmentCallback;
import com.baidu.newbridge.view.component.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class VoiceSelectFragment extends BaseFragment  implements AdapterView.OnItemClickListener {

	/**
	 * Preferences file "ring", whose key "ring" stores the chosen list position.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private ListView voiceList;
	RelativeLayout containerLayout;
	private SysVoiceAdapter adapter;
	private List<BaseMsgDetailListItemBean> voiceItems;

	/**
	 * Text of the checked row, which the save button copies into the host's title.
	 */
	private String selectedText;

	// 得到系统提供的音频文件
	private void loadRingtones() {

		voiceItems = new ArrayList<BaseMsgDetailListItemBean>();
		// 跟随系统数据加入
		int selectedPosition = prefs.getInt("ring", 0);
		final SelectVoiceItemBean defaultItem = new SelectVoiceItemBean(
				"\u8ddf\u968f\u7cfb\u7edf");
		// The follow-system row is checked only when the saved position is 0.
		defaultItem.setCheck(selectedPosition == 0);
		if (selectedPosition == 0) {
			selectedText = defaultItem.getText();
		}
		voiceItems.add(defaultItem);
        ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);//系统提示音类型筛选
        Cursor cursor = ringtoneManager.getCursor();

		int index = 0;
		// An empty cursor leaves only the follow-system row. If the saved position lies beyond the
		// rows read, no row is checked and selectedText keeps its earlier value.
		if (cursor.moveToFirst()) {
			do {
				// index counts from 1, so it equals the list position after the follow-system row
				// and is compared with the saved position.
				index++;
				SelectVoiceItemBean voiceItemBean = new SelectVoiceItemBean(
						cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
				if (index == selectedPosition) {
					voiceItemBean.setCheck(true);
					selectedText = voiceItemBean.getText();
				} else {
					voiceItemBean.setCheck(false);
				}
				voiceItems.add(voiceItemBean);
			} while (cursor.moveToNext());
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.set_select_voice;
	}

	@Override
	public Object getUiScreen() {
		return this;
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	protected void init() {
		// Takes the last child of the host's UI screen as a RelativeLayout and hides it while this
		// list is shown; the left title button shows it again.
		ViewGroup uiScreen = (ViewGroup) ((BaseFragActivity)context).getUiScreen();
		containerLayout = (RelativeLayout) uiScreen
				.getChildAt(uiScreen.getChildCount() - 1);
		containerLayout.setVisibility(View.GONE);

		prefs = context.getSharedPreferences("ring", Context.MODE_PRIVATE);
		// The editor is kept for the save button, which commits through it.
		prefsEditor = prefs.edit();
		loadRingtones();

	}

	@Override
	protected void initevent() {

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		for (int i = 0; i < voiceItems.size(); i++) {
			((SelectVoiceItemBean)adapter.getItem(i)).setCheck(false);
			
		}
		SelectVoiceItemBean selectVoiceItemBean = (SelectVoiceItemBean)adapter.getItem(position);
		selectVoiceItemBean.setCheck(true);
		selectedText = selectVoiceItemBean.getText();
		adapter.notifyDataSetChanged();
		
		// Rows after the first are offset by one for the follow-system row, so position 3 plays
		// cursor ringtone 2. getCursor is queried first so that getRingtone has a list to index.
		// Any failure is printed and no preview plays.
		if (position != 0) {		
			try {
				RingtoneManager previewManager = new RingtoneManager(
						getActivity());
				previewManager.setType(RingtoneManager.TYPE_NOTIFICATION);//系统提示音类型筛选
				previewManager.getCursor();
				Ringtone ringtone = previewManager
						.getRingtone(position - 1);
				ringtone.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else  {
			//跟随系统
			Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_NOTIFICATION);
			Ringtone rt = RingtoneManager.getRingtone(getActivity(), uri);
			rt.play();
		}
	}

	@Override
	public void prepareContentView() {

		// 设置listview
		voiceList = (ListView) mLayoutMain.findViewById(R.id.ring_lv);
		adapter = new SysVoiceAdapter(context, voiceItems);
		voiceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		voiceList.setOnItemClickListener(this);

		voiceList.setAdapter(adapter);

	}

	@Override
	public void prepareFooterView() {

	}

	@Override
	public void prepareHeaderView() {

		TitleLayout titleLayout = (TitleLayout) mLayoutMain.findViewById(R.id.setselectvoicetitlelayout);
		titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_LIST);
		titleLayout.addLeftTitle("\u8fd4\u56de");
		titleLayout.addRightTitle("\u4fdd\u5b58");

		titleLayout.setRightLayoutListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**保存选中的铃声到本地**/
				int checkedPosition = voiceList.getCheckedItemPosition();
				// getCheckedItemPosition returns INVALID_POSITION when no row has been clicked,
				// and the saved value is then written back unchanged.
				if (checkedPosition == ListView.INVALID_POSITION) {
					checkedPosition = prefs.getInt("ring", 0);
				}
				// commit writes to the preferences synchronously before the toast appears.
				prefsEditor.putInt("ring", checkedPosition)
						.commit();

				Toast.makeText(context, "\u5df2\u7ecf\u4fdd\u5b58",
						Toast.LENGTH_SHORT).show();
				// The cast requires the host to be MainTabActivity. selectedText holds the saved
				// row's text until a row has been clicked.
				MainTabActivity mainTabActivity = (MainTabActivity)getActivity();
				mainTabActivity.titleArea.titleText.setText(selectedText);
			}
		});
		titleLayout.setLeftLayoutListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hands back only when the host implements FragmentCallback, and only then is the
				// hidden container shown again.
				if (context instanceof FragmentCallback) {
					FragmentCallback callback = (FragmentCallback) context;
					callback.fragmentManagerCallBack(v);
					containerLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * Manager whose notification cursor loadRingtones reads to build the list.
	 */
	private RingtoneManager ringtoneManager;
}
