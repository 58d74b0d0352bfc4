/*
 * Lists the files the current user has downloaded in chat, newest first, and lets them be opened
 * or swipe-deleted. loadDownloadedFiles reads download-finished messages addressed to this user
 * from the message database, keeps those whose file still exists and marks the rest deleted on a
 * background thread. messageList is the list data handed to DownloadedFileAdapter. A handler
 * registered with MessageSender in onCreate and removed in onDestroy prepends newly finished
 * downloads sent with what 16395. Swipe delete removes the file, updates the database, sends the
 * same code and reloads.
 */
package com.baidu.newbridge.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.DownloadedFileAdapter;
import com.baidu.newbridge.database.MessageDBUtil;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.Message.FileStatus;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.DensityUtil2;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.FileUtil;
import com.baidu.newbridge.utils.ThreadPool2;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.component.TitleLayout.HeaderStyle;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase.Mode;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenu;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuItem;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadedFileActivity extends BaseFragActivity implements
		OnClickListener {
	private static final String TAG = "DownloadedFileActivity";
	/**
	 * Width of the swipe delete button: 64 dp converted to pixels once, when the class loads.
	 */
	private static final int DELETE_BUTTON_WIDTH = DensityUtil2
			.dp2px(64);

	private TitleLayout titleLayout;
	private ImageView emptyTipView;
	private PtrListView ptrListView;// 文件列表
	private SwipeMenuListView swipeListView;
	private SwipeMenuCreator swipeMenuCreator;
	private OnMenuItemClickListener menuItemClickListener;

	private DownloadedFileAdapter fileAdapter;
	/**
	 * Backing data for the list, cleared and refilled in place by loadDownloadedFiles.
	 */
	private List<Message> messageList = new ArrayList<Message>();

	private int screenOrientation = -1;

	/**
	 * Accepts only a message whose download is finished and whose file exists. It is added at
	 * index 0 so it shows first, and the title count, list and empty tip are refreshed on the UI
	 * thread.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 16395:
				Message message = (Message) msg.obj;
				if (message != null
						&& message.getFileStatus() == FileStatus.STATUS_DOWNLOAD_FINISHED
						&& FileUtil.isFileExist(message.getFilePath())) {
					messageList.add(0, message);
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							updateTitleCount(messageList.size());
							fileAdapter.notifyDataSetChanged();
							emptyTipView.setVisibility(View.GONE);
						}
					});
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Title is the downloaded-file string with the count in parentheses; a count of 3 appends
	 * "(3)".
	 */
	private void updateTitleCount(int count){
		titleLayout.addMiddleTitle(getString(R.string.bridge_downloaded_file).concat("(").concat(String.valueOf(count)).concat(")"));
	}

	/**
	 * 初始化已下载文件
	 */
	private void loadDownloadedFiles() {
		// Only messages sent to the current user's uid with download-finished status are read.
		String selfId = UserManager.getInstance().getUser().getUid();
		List<Message> msgList = MessageDBUtil.getInstance()
				.listMessagesByToIdAndFileStatus(selfId,
						FileStatus.STATUS_DOWNLOAD_FINISHED);
		final List<Long> invalidMsgList = new ArrayList<Long>();
		messageList.clear();
		for (Message msg : msgList) {
			// 如果文件存在
			if (FileUtil.isFileExist(msg.getFilePath())) {
				messageList.add(msg);
			} else {
				invalidMsgList.add(msg.getMsgId());
			}
		}
		// Database updates for missing files run off the UI thread; the ids were collected into a
		// final list so the runnable can read them.
		if (invalidMsgList.size() > 0) {
			// 如果有文件已删除，异步更新消息的文件状态
			ThreadPool2.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					for (Long id : invalidMsgList) {
						MessageDBUtil.getInstance().updateFileStatus(
								id,
								FileStatus.STATUS_DELETE);
					}
				}
			});
		}
		updateTitleCount(messageList.size());

		// 按文件更新时间倒序排序
		Collections.sort(messageList, new Comparator<Message>() {

			@Override
			public int compare(Message lhs, Message rhs) {
				if (rhs == null) {
					return -1;
				} else if (rhs.getFileUpdateAt() > lhs.getFileUpdateAt()) {
					return 1;
				} else if (rhs.getFileUpdateAt() < lhs.getFileUpdateAt()) {
					return -1;
				} else {
					return 0;
				}
			}
		});
		fileAdapter.notifyDataSetChanged();
		emptyTipView.setVisibility((messageList.size() == 0) ? View.VISIBLE : View.GONE);
	}

	private void initTitleBar() {
		titleLayout = (TitleLayout) findViewById(R.id.title_bar);
		titleLayout.init(HeaderStyle.CHAT);
		titleLayout.addLeftImageTag(R.drawable.btn_title_back);
		titleLayout.setLeftLayoutListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadedFileActivity.this.onBackPressed();
			}
		});
		titleLayout.addMiddleTitle(getString(R.string.bridge_downloaded_file));
	}
	/**
	 * Walks the view tree depth first. A LinearLayout with id main_layout gets width 350 dp in
	 * landscape or match_parent otherwise, and its children are not searched further. Its layout
	 * params must be LinearLayout.LayoutParams for the cast.
	 */
	void applyLayoutWidth(ViewGroup viewGroup,boolean landscape) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if (child.getId() == R.id.main_layout
					&& child instanceof LinearLayout) {
				LinearLayout.LayoutParams lp = (LayoutParams) child
						.getLayoutParams();
				lp.width = landscape ? DensityUtils.dpToPx(this, 350)
						: LayoutParams.MATCH_PARENT;
				child.setLayoutParams(lp);
				child.invalidate();
			} else if (child instanceof ViewGroup) {
				applyLayoutWidth((ViewGroup) child, landscape);
			}
		}
	}

	@Override
	public Object getUiScreen() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_downloaded_file;
	}

	@Override
	public void prepareHeaderView() {
		initTitleBar();
	}

	@Override
	public void prepareContentView() {
		emptyTipView = (ImageView) findViewById(R.id.iv_no_file_tip);
		ptrListView = (PtrListView) findViewById(R.id.ptrListView);
		// Pull to refresh is disabled; the pull view only supplies the swipe menu list inside it.
		ptrListView.setMode(Mode.DISABLED);
		swipeListView = (com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView) ptrListView
				.getRefreshableView();
		swipeListView.setDividerHeight(0);

		// init adapter list
		fileAdapter = new DownloadedFileAdapter(context, messageList);
		fileAdapter.setShowArea(true);
		swipeListView.setAdapter(fileAdapter);
		emptyTipView.setVisibility((fileAdapter.getCount() == 0) ? View.VISIBLE
				: View.GONE);

		// 滑动列表item显示的操作按钮
		swipeMenuCreator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu, int type) {
				SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
				item.setWidth(DELETE_BUTTON_WIDTH);
				item.setTitle("删除");
				// add to menu
				menu.addMenuItem(item);
			}
		};
		// 点击item选项
		menuItemClickListener = new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int i, SwipeMenu menu, int index) {
				// Positions outside the adapter's range are rejected before i is used to read the
				// adapter and to remove from messageList.
				if (fileAdapter == null || i < 0 || i >= fileAdapter.getCount()) {
					return false;
				}
				Message msg = (Message) fileAdapter.getItem(i);
				if (msg != null) {
					// 删除存储的文件
					FileUtil.deleteFile(msg.getFilePath());
					// 更新显示文件状态（把消息的文件状态改为已删除状态，不展示）
					MessageDBUtil.getInstance().updateFileStatus(msg.getMsgId(),
							FileStatus.STATUS_DELETE);
					// The entry is removed locally, then loadDownloadedFiles rebuilds the list
					// from the database, where its status is now deleted.
					messageList.remove(i);

					// 发送删除通知消息
					MessageSender.getInstance().sendMessageWithObject(
							16395, msg);

					loadDownloadedFiles();
					return true;
				}
				return false;
			}
		};
		// The first load runs after the adapter is created, because loadDownloadedFiles notifies
		// the adapter and toggles emptyTipView.
		loadDownloadedFiles();
		swipeListView.setMenuCreator(swipeMenuCreator);
		swipeListView.setOnMenuItemClickListener(menuItemClickListener);

		// 跳转查看聊天文件
		swipeListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is lowered by one before indexing messageList, so position 1
				// opens the first file.
				FileUtil.openFile(DownloadedFileActivity.this,
						messageList.get(position - 1).getFilePath());
			}
		});
	}

	@Override
	public void prepareFooterView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		MessageSender.getInstance().registerHandler(getApplicationContext(),
				messageHandler);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the registration in onCreate so the handler no longer receives messages.
		MessageSender.getInstance().unregisterHandler(messageHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resizes the title bar and main_layout for the new orientation, then stores the orientation
	 * in screenOrientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		boolean landScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		TitleLayout headerLayout = (TitleLayout) findViewById(R.id.title_bar);
		headerLayout
				.onScreenOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
		applyLayoutWidth((ViewGroup) getWindow().getDecorView(), landScape);
		screenOrientation = newConfig.orientation;
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void init() {
	}

	@Override
	protected void initevent() {
	}

	@Override
	public void onClick(View v) {
	}
}
