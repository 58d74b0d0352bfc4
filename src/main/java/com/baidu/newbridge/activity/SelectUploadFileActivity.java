/*
 * Lets the user choose one file to send, from a list of recent files, a file-explorer screen or
 * the image gallery. Every source ends with a local path stored under the "TRANS_FILE_PATH" extra.
 * dispatchPickedFile then either returns that path to the caller with RESULT_OK or first asks for
 * confirmation when the device is not on Wi-Fi. The recent list in files is loaded from the
 * message database when the content view is prepared. After that, fileHandler keeps it current
 * when message code 16395 arrives. The list holds at most maxRecentFiles entries, one per path,
 * newest first.
 */
package com.baidu.newbridge.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.DownloadedFileAdapter;
import com.baidu.newbridge.database.MessageDBUtil;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.application.ContentUriHelper;
import com.baidu.newbridge.utils.CameraUtil;
import com.baidu.newbridge.utils.DensityUtil2;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.FileUtil;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.utils.ThreadPool2;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.component.PtrListView;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.fileexplorer.FileViewActivity;
import com.baidu.newbridge.view.pulltorefresh.PullToRefreshBase;
import com.baidu.newbridge.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectUploadFileActivity extends BaseFragActivity implements View.OnClickListener{

	/**
	 * Backing list shared with fileAdapter. Any change to it must be followed by
	 * notifyDataSetChanged on the UI thread.
	 */
	private List<Message> files = new ArrayList<Message>();
	private static final String TAG = "SelectUploadFileActivity";
	private static final int menuWidth = DensityUtil2.dp2px(64);
	private TitleLayout titleLayout;
	private ImageView noFileTip;
	private PtrListView listView;
	private SwipeMenuListView swipeListView;
	private DownloadedFileAdapter fileAdapter;
	private RelativeLayout localFileLayout;
	private RelativeLayout imageFileLayout;

	private static int REQUEST_SELECT_FILE = 0x1001;

	private static int REQUEST_PICK_IMAGE = 0x1002;

	/**
	 * Upper limit on how many rows the recent list holds, both when loading and when fileHandler
	 * inserts new items.
	 */
	private static int maxRecentFiles = 10;

	private Dialog confirmDialog;

	/**
	 * Needs fileAdapter and noFileTip to exist already, which is why prepareContentView calls it
	 * last.
	 */
	private void loadRecentFiles() {
		List<Message> msgs = new ArrayList<Message>();
		List<Message> messages = MessageDBUtil.getInstance().listMessagesByFileStatus(Message.FileStatus.STATUS_DOWNLOAD_FINISHED);
		final List<Long> deleteIds = new ArrayList<Long>();
		for (Message message : messages) {
			// Only entries whose file still exists are listed. The missing ones are collected so
			// their database status can be changed.
			if (FileUtil.isFileExist(message.getFilePath())) {
				msgs.add(message);
			} else {
				deleteIds.add(message.getMsgId());
			}
		}

		List<Message> sendMessages = MessageDBUtil.getInstance().listMessagesByFileStatus(Message.FileStatus.STATUS_SEND_SUCCESS);

		for (Message sendMessage : sendMessages) {
			if (FileUtil.isFileExist(sendMessage.getFilePath())) {
				msgs.add(sendMessage);
			} else {
				deleteIds.add(sendMessage.getMsgId());
			}
		}
		if (deleteIds.size() > 0) {
			// Status updates run on the thread pool so the database writes do not block the UI
			// thread building the list.
			ThreadPool2.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					for (Long msgId : deleteIds) {
						MessageDBUtil.getInstance().updateFileStatus(msgId, Message.FileStatus.STATUS_DELETE);
					}
				}
			});
		}

		// Sorts newest first by fileUpdateAt. For example, lhs at 5 and rhs at 9 returns 1, which
		// puts rhs first.
		Collections.sort(msgs, new Comparator<Message>() {
			@Override
			public int compare(Message lhs, Message rhs) {
				if (rhs == null) {
					return -1;
				}
				if (rhs.getFileUpdateAt() > lhs.getFileUpdateAt()) {
					return 1;
				} else if (rhs.getFileUpdateAt() < lhs.getFileUpdateAt()) {
					return -1;
				}
				return 0;
			}
		});
		files.clear();
		Set<String> paths = new HashSet<String>();
		try {
			// Only the first maxRecentFiles sorted entries are examined, and repeated paths among
			// them are skipped. Because of that, the list can hold fewer than ten rows even when
			// more unique files exist further down.
			for (int i=0; i<maxRecentFiles && i< msgs.size(); i++) {
				if (!paths.contains(msgs.get(i).getFilePath())) {
					files.add(msgs.get(i));
					paths.add(msgs.get(i).getFilePath());
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			paths.clear();
		}
		
		this.fileAdapter.notifyDataSetChanged();

		if (this.files.size() == 0) {
			noFileTip.setVisibility(View.VISIBLE);
		} else {
			noFileTip.setVisibility(View.GONE);
		}
	}

	private void initTitleBar() {
		titleLayout = (TitleLayout) findViewById(R.id.title_bar);
		titleLayout.init(TitleLayout.HeaderStyle.CHAT);
		titleLayout.addLeftImageTag(R.drawable.btn_title_back);
		titleLayout.setLeftLayoutListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleLayout.addMiddleTitle(getString(R.string.bridge_select_file));
	}

	/**
	 * Nothing is returned without a network connection. On Wi-Fi the path is returned at once;
	 * otherwise the user must confirm first.
	 */
	private void dispatchPickedFile(Intent data) {
		if (!NetworkUtil2.isNetworkConnected()) {
			Toast.makeText(this, "网络未链接", Toast.LENGTH_LONG).show();
			return;
		}
		if (NetworkUtil2.isWifiConnected()) {
			finishWithResult(data);
		} else {
			confirmUpload(data);
		}
	}

	private void openFileExplorer() {
		Intent intent = new Intent(this, FileViewActivity.class);
		this.startActivityForResult(intent, REQUEST_SELECT_FILE);
	}

	private void finishWithResult(Intent data) {
		setResult(RESULT_OK, data);
		// onBackPressed only calls the superclass here, and that closes the screen with the result
		// already set.
		onBackPressed();
	}


	private void openImagePicker() {
		BaseFragActivity.getActivityByClassName(ChatActivity.class.getSimpleName());
		// The gallery result comes back to onActivityResult under REQUEST_PICK_IMAGE.
		CameraUtil.openGallery(this, REQUEST_PICK_IMAGE);
	}
	public void confirmUpload(final Intent data) {
		String tip = getString(R.string.bridge_tip_upload_file);
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
		builder.setMessage(tip)
			.setTitle("提示")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finishWithResult(data);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				// Cancel only closes the dialog, and the user stays on this screen to pick again.
				public void onClick(DialogInterface dialog, int id) {
				}
			});

		// With cancelable off, the dialog can only be closed through one of its buttons.
		builder.setCancelable(false);
		confirmDialog = builder.create();
		try {
			LogUtil.i(TAG, "show select file toast dialog");
			confirmDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Walks the view tree depth-first. A LinearLayout with id main_layout is set to 350dp wide in
	 * landscape and to match_parent otherwise, and its children are not visited. The cast requires
	 * that view's parent to be a LinearLayout.
	 */
	void adjustLayoutWidth(ViewGroup layout, boolean isLand) {
		for (int i=0; i<layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child.getId() == R.id.main_layout
					&& child instanceof LinearLayout) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
				lp.width = isLand ? DensityUtils.dpToPx(SelectUploadFileActivity.this, 350) : LinearLayout.LayoutParams.MATCH_PARENT;
				child.setLayoutParams(lp);
				child.invalidate();
			} else if (child instanceof ViewGroup) {
				adjustLayoutWidth((ViewGroup) child, isLand);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_upload_file;
	}

	@Override
	public Object getUiScreen() {
		return null;
	}

	@Override
	protected void init() {

	}

	@Override
	protected void initevent() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a cancelled picker, is ignored.
		if (resultCode != RESULT_OK) {
			return;
		}

		if (requestCode == REQUEST_SELECT_FILE) {
			// The explorer result must carry a non-empty path to an existing file, otherwise a
			// toast is shown and nothing is sent.
			String absPath = data.getStringExtra("TRANS_FILE_PATH");
			if (!JudgementUtil.isNotEmpty(absPath) || !FileUtil.isFileExist(absPath)) {
				Toast.makeText(this, getString(R.string.bridge_file_no_exists),
						Toast.LENGTH_SHORT).show();
				return;
			}

		} else if (requestCode == REQUEST_PICK_IMAGE) {
			Uri uri = data.getData();
			// The gallery Uri is turned into a path and stored under the same extra as the
			// explorer result. That gives dispatchPickedFile one input shape for both sources.
			String absPath = ContentUriHelper.getPathFromUri(uri);
			if (absPath == null) {
				return;
			}

			data.putExtra("TRANS_FILE_PATH", absPath);
		} else {
			return;
		}

		dispatchPickedFile(data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		((TitleLayout) findViewById(R.id.title_bar)).onScreenOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
		// Starts the width walk from the decor view so every nested main_layout is found.
		adjustLayoutWidth((ViewGroup) getWindow().getDecorView(), isLand);
		orientation = newConfig.orientation;
	}


	private int orientation = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is set, so this runs before
		// super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Registered for the whole lifetime of the screen and unregistered in onDestroy.
		MessageSender.getInstance().registerHandler(getApplicationContext(), fileHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MessageSender.getInstance().unregisterHandler(fileHandler);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	

	@Override
	public void prepareContentView() {
		noFileTip = (ImageView) findViewById(R.id.iv_no_file_tip);
		listView = (PtrListView) findViewById(R.id.ptrListView);
		localFileLayout = (RelativeLayout) findViewById(R.id.rl_select_local_file);
		imageFileLayout = (RelativeLayout) findViewById(R.id.rl_select_image_file);

		// Pull-to-refresh is turned off, and the swipe menu is removed, so the list is used only
		// for clicks.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		swipeListView = (SwipeMenuListView) listView.getRefreshableView();
		swipeListView.setDividerHeight(0);
		fileAdapter = new DownloadedFileAdapter(context, files);
		fileAdapter.setShowArea(false);
		swipeListView.setAdapter(fileAdapter);
		noFileTip.setVisibility(fileAdapter.getCount() == 0 ? View.VISIBLE
				: View.GONE);
		swipeListView.setMenuCreator(null);
		swipeListView.setOnMenuItemClickListener(null);

		swipeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent data = new Intent();
				// The click position is reduced by one before indexing files, so the first
				// clickable row maps to files[0].
				data.putExtra("TRANS_FILE_PATH", files.get(position - 1).getFilePath());
				dispatchPickedFile(data);
			}
		});

		localFileLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openFileExplorer();
			}
		});

		imageFileLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openImagePicker();
			}
		});



		loadRecentFiles();
	}

	@Override
	public void prepareFooterView() {

	}

	@Override
	public void prepareHeaderView() {
		initTitleBar();

	}

	private Handler fileHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Only messages with code 16395 are handled. Of those, only a download-finished
			// message whose file exists changes the list.
			if (msg.what == 16395) {
				final Message message = (Message) msg.obj;
				if (message != null
						&& (message.getFileStatus() == Message.FileStatus.STATUS_DOWNLOAD_FINISHED || message
						.getFileStatus() == Message.FileStatus.STATUS_DOWNLOAD_FINISHED)) {
					if (FileUtil.isFileExist(message.getFilePath())) {
						// Every entry with the same path is removed first, and the message is then
						// placed at the front, so each path appears once. For example, with ten
						// entries where P is at index 4, this gives nine, then ten, and nothing is
						// trimmed. If P is not present, it grows to eleven and the oldest row is
						// dropped.
						for (int i = files.size() - 1; i >= 0; i--) {
							if (message.getFilePath().equals(files.get(i).getFilePath())) {
								files.remove(i);
							}
						}
						files.add(0, message);
						while (files.size() > maxRecentFiles) {
							files.remove(files.size() - 1);
						}
						// The adapter refresh is posted to the UI thread. The list is known to be
						// non-empty here, so the empty tip is hidden.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								fileAdapter.notifyDataSetChanged();
								noFileTip.setVisibility(View.GONE);
							}
						});
					}
				}
			}
		};
	};
}
