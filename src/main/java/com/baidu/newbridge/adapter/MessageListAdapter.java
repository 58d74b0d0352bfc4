/*
 * Backs the chat screen's ListView. It holds every row as a Message, including time-divider rows
 * of type 8 that it creates itself, and draws each row with one of sixteen row types chosen
 * directly by the message type. Messages come in through the constructor, appendMessages,
 * prependMessages and addSentMessage, and each of these runs insertTimeDivider first. getView
 * updates the activity's counters, marks the row read, creates a view or reuses a recycled one
 * with its holder tag, then calls the matching bind method. Outside status changes patch only the
 * rows on screen, found by scanning the ListView's children and matching the message each holder
 * has tagged. Voice rows fetch a download URL and then the audio file, limited per file name by
 * downloadRecords. The adapter is also the click, long-click and voice-playback listener for every
 * row.
 */
package com.baidu.newbridge.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.ChatActivity;
import com.baidu.newbridge.activity.FilePreviewActivity;
import com.baidu.newbridge.activity.ImageDetailActivity;
import com.baidu.newbridge.activity.MapDetailActivity;
import com.baidu.newbridge.database.MessageDBUtil;
import com.baidu.newbridge.entity.AdataWrapper;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.Message.FileStatus;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.logic.ConversationLogic;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.logic.MessageLogic2;
import com.baidu.newbridge.logic.ViolationLogic;
import com.baidu.newbridge.logic.VisitorLogic3;
import com.baidu.newbridge.requests.GetDownloadUrlRequest;
import com.baidu.newbridge.utils.DateUtil2;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.DownloadManager;
import com.baidu.newbridge.utils.FileUtil;
import com.baidu.newbridge.utils.FileUtils;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.MessageUtil;
import com.baidu.newbridge.utils.StringUtils;
import com.baidu.newbridge.utils.ThreadPool2;
import com.baidu.newbridge.utils.UploadManager;
import com.baidu.newbridge.utils.VoicePlayManager;
import com.baidu.newbridge.view.EllipsizingTextView;
import com.baidu.newbridge.view.LongClickDialog;
import com.baidu.newbridge.view.VoicePopwindow;
import com.baidu.newbridge.view.baseview.VoiceBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.newbridge.view.imageloader.ImageLoader;
import com.baidu.newbridge.view.imageloader.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.baidu.newbridge.view.zoominanimation.BitmapStorageManager;
import com.baidu.volley.Response;
import com.baidu.volley.VolleyError;
import com.baidu.volley.toolbox.VoiceRequest;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;
import com.common.volley.http.RequestManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 聊天消息列表Adapter
 * 
 */
public class MessageListAdapter extends BaseAdapter implements View.OnClickListener,
		View.OnLongClickListener, VoiceBase {

	/**
	 * Limits repeat voice downloads for each file name. canRequestDownload creates a record with
	 * count 1. A successful URL lookup raises its count and timestamp, a finished download deletes
	 * it, and a user tap on a voice row deletes it so a fresh attempt can start.
	 */
	public Map<String, RequestRecord> downloadRecords = new HashMap<String, RequestRecord>();
	/**
	 * Names of voice files with a fetch in flight. Each is added just before fetchVoiceUrl and
	 * removed in both callbacks of every DownloadCallback built in this class.
	 */
	public Set<String> downloadingNames = new HashSet<String>();

	/**
	 * 视图类型(view type)
	 * 
	 */
	public static final int LEFT_TEXT_VIEW = 0;
	/**
	 * The row type constants equal Message.getMessageType() values, because getItemViewType
	 * returns the type unchanged. Type 8 rows are the dividers made by insertTimeDivider, and
	 * getViewTypeCount must stay above the largest value.
	 */
	public static final int RIGHT_TEXT_VIEW = 1;
	public static final int LEFT_IMAGE_VIEW = 2;
	public static final int RIGHT_IMAGE_VIEW = 3;
	public static final int LEFT_ATTACHMENT_VIEW = 4;
	public static final int RIGHT_ATTACHMENT_VIEW = 5;
	public static final int LEFT_VOICE_VIEW = 6;
	public static final int RIGHT_VOICE_VIEW = 7;
	public static final int DATE_VIEW = 8;
	public static final int SHAKE_VIEW = 9;
	public static final int NOTIFY_VIEW = 10;
	public static final int LEFT_POSITION_VIEW = 11;
	public static final int RIGHT_POSITION_VIEW = 12;
	public static final int LEFT_ADATA_VIEW = 13;
	public static final int RIGHT_VIOLATION_VIEW = 14;
	public static final int LEFT_TEXT_VIEW_ALT = 15;
	/**
	 * Two minutes in milliseconds (2 × 60 × 1000 = 120000). A message closer than this to its
	 * neighbour gets no new time divider.
	 */
	private static final long INTERVAL = 2 * 60 * 1000;
	private ChatActivity chatActivity;
	private ListView listView;
	/**
	 * Width bounds of a voice bubble in dp. setVoiceBubbleWidth picks a value between them and
	 * converts it to pixels.
	 */
	public static int minVoiceWidth = 100;
	public static int maxVoiceWidth = 240;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Rows in display order, oldest at index 0, including divider rows. This list is created here
	 * and only changed by the adapter's own methods and by onClick's resend branches.
	 */
	private List<Message> messages;
	/**
	 * Ids of messages not yet shown. Each getView drops the shown row's id and reports how many
	 * remain as the unread count. setPendingMsgIds swaps in the caller's list itself, so that list
	 * shrinks as rows are shown.
	 */
	private List<Long> pendingMsgIds;
	/**
	 * Messages added through addSentMessage that have not yet been drawn. getView removes each one
	 * as it is shown and reports the remaining size to the activity.
	 */
	private List<Message> sentMessages;
	/**
	 * Receives edit and report requests from violation rows. It may be null; those actions then
	 * only clear the message's flags.
	 */
	private ViolationCallback violationListener;
	/**
	 * Image options with 8 dp rounded corners, used for the static map and the item image on Adata
	 * cards.
	 */
	DisplayImageOptions roundedImageOptions;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param messages
	 * @param listView
	 */
	public MessageListAdapter(ChatActivity context, List<Message> messages, ListView listView) {

		roundedImageOptions = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dpToPx(context, 8))).build();

		// A fresh list is filled from the argument, so later changes to the caller's list never
		// reach the adapter. Each initial message also passes through the divider logic in
		// appendMessages.
		this.messages = new ArrayList<Message>();
		pendingMsgIds = new ArrayList<Long>();
		sentMessages = new ArrayList<Message>();
		this.context = context;
		chatActivity = context;
		this.listView = listView;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		appendMessages(messages);
	}

	/**
	 * Finds the visible left voice row that now shows the message with this id, by reading the
	 * message each bind stores on bgLayout. It returns null when that row is scrolled off, because
	 * recycled child views only hold on-screen messages.
	 */
	private LeftVoiceHolder findLeftVoiceHolder(long msgId) {

		for (int i = 0, count = listView.getChildCount(); i < count; ++i) {
			View view = listView.getChildAt(i);
			Object object = view.getTag();
			if (object instanceof LeftVoiceHolder) {
				LeftVoiceHolder holder = (LeftVoiceHolder) object;
				if (((Message) holder.bgLayout.getTag()).getMsgId() == msgId) {
					return holder;
				}
			}
		}
		return null;
	}

	/**
	 * Pushes a status change into whichever visible row shows this message; rows off screen pick
	 * it up at their next getView. Image, text, voice and map rows always hide their spinner and
	 * show the failure or retry control only for status 2. File rows are fully rebound.
	 */
	private void updateStatusInViews(int index, Message message) {

		for (int i = 0, count = listView.getChildCount(); i < count; ++i) {
			Object object = listView.getChildAt(i).getTag();
			if (object instanceof RightImageHolder) {
				RightImageHolder holder = (RightImageHolder) object;
				if (((Message) holder.image.getTag()).getMsgId() == message.getMsgId()) {
					holder.progressBar.setVisibility(View.GONE);
					if (message.getStatus() == 2) {
						holder.failureIcon.setVisibility(View.VISIBLE);
					}
				}
			} else if (object instanceof RightTextHolder) {
				RightTextHolder holder = (RightTextHolder) object;
				if (((Message) holder.contentText.getTag()).getMsgId() == message.getMsgId()) {
					holder.loadingBar.setVisibility(View.GONE);
					if (message.getStatus() == 2) {
						holder.failureIcon.setVisibility(View.VISIBLE);
						LogUtil.i(
								"MessageListAdapter",
								"updateMessageStatus msgId MSG_SEND_FAIL "
										+ Thread.currentThread().getName());
					}
				}
			} else if (object instanceof RightVoiceHolder) {
				RightVoiceHolder holder = (RightVoiceHolder) object;
				if (((Message) holder.bgLayout.getTag()).getMsgId() == message.getMsgId()) {
					holder.loadingBar.setVisibility(View.GONE);
					if (message.getStatus() == 2) {
						holder.retryButton.setVisibility(View.VISIBLE);
						LogUtil.i(
								"MessageListAdapter",
								"updateMessageStatus msgId MSG_SEND_FAIL "
										+ Thread.currentThread().getName());
					}
				}
			} else if (object instanceof LeftImageHolder) {
				LeftImageHolder holder = (LeftImageHolder) object;
				if (((Message) holder.image.getTag()).getMsgId() == message.getMsgId()) {
					holder.progressBar.setVisibility(View.GONE);
					if (message.getStatus() == 2) {
						holder.failureIcon.setVisibility(View.VISIBLE);
						LogUtil.i(
								"MessageListAdapter",
								"updateMessageStatus msgId MSG_RECEVIE_FAIL "
										+ Thread.currentThread().getName());
					}
				}
			} else if (object instanceof PositionHolder) {
				PositionHolder holder = (PositionHolder) object;
				if (((Message) holder.mapImage.getTag()).getMsgId() == message.getMsgId()) {
					holder.loadingBar.setVisibility(View.GONE);
					if (message.getStatus() == 2) {
						holder.retryButton.setVisibility(View.VISIBLE);
						LogUtil.i(
								"MessageListAdapter",
								"updateMessageStatus msgId MSG_RECEVIE_FAIL "
										+ Thread.currentThread().getName());
					}
				}
			} else if (object instanceof RightFileHolder) {
				// RightFileHolder extends LeftFileHolder, so this branch must stay before the
				// LeftFileHolder test, or right file rows would be bound as left ones. Right file
				// rows match on getId, the same key replaceMessage uses, while the other rows
				// match on getMsgId.
				RightFileHolder holder = (RightFileHolder) object;
				Message msg = (Message) (holder.contentLayout.getTag());
				if (msg.getId() == message.getId()) {
					bindRightFile(message, holder);
				}
			} else if (object instanceof LeftFileHolder) {
				LeftFileHolder holder = (LeftFileHolder) object;
				Message msg = (Message) (holder.contentLayout.getTag());
				if (msg.getMsgId() == message.getMsgId()) {
					bindLeftFile(message, holder);
				}
			}
		}
	}

	/**
	 * Opens the file preview screen with the whole message as an intent extra. Message must
	 * therefore be Serializable or Parcelable. The screen slides in from the right.
	 */
	private void openFilePreview(View view, Message message) {
		Intent intent = new Intent(context, FilePreviewActivity.class);
		intent.putExtra("TRANS_MESSAGE", message);
		chatActivity.startActivity(intent);
		chatActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

	}

	/**
	 * An empty file name returns early and leaves whatever icon the recycled view already had.
	 * Otherwise the icon is picked from the file name alone.
	 */
	private void setFileIcon(ImageView v, String filename, String path) {
		if (JudgementUtil.isEmpty(filename)) {
			return;
		}
		int iconId = FileUtils.getFileIconRes(filename);
		v.setImageResource(iconId);
	}

	private void setProgressValue(ProgressBar p, int value) {
		p.setProgress(value);
	}

	/**
	 * The status text comes from three inputs together: the message type, the file transfer status
	 * and the send status.
	 */
	private void setFileStatusText(TextView t, int type, int status, int sendStatus) {
		String statusStr = FileUtils.getFileStatusText(type, status, sendStatus);
		t.setText(statusStr.toCharArray(), 0, statusStr.length());
	}

	private void setFileSizeText(TextView t, long filesize) {
		String sizeStr = FileUtils.formatSize(filesize);
		t.setText(sizeStr.toCharArray(), 0, sizeStr.length());
	}

	private void setCharText(TextView t, String text) {
		t.setText(text.toCharArray(), 0, text.length());
	}

	/**
	 * Applies a finished voice download to a row. The name check matters because the holder may
	 * have been recycled for another message while the download ran; in that case the row is left
	 * alone. On success the unplayed dot shows if getVoiceUnplayed is 0. On failure the play icon
	 * is disabled and the failure icon, whose click rebinds and retries, is shown.
	 */
	private void updateLeftVoiceState(LeftVoiceHolder holder, boolean success, String voiceName) {
		if (holder == null) {
			return;
		}
		Message message = (Message) holder.bgLayout.getTag();
		if (!message.getBcsName().equals(voiceName)) {
			return;
		}
		if (success) {
			holder.loadingBar.setVisibility(View.GONE);
			holder.failureIcon.setVisibility(View.GONE);
			holder.playIcon.setEnabled(true);
			if (message.getVoiceUnplayed() == 0) {
				holder.unplayedIcon.setVisibility(View.VISIBLE);
			}
		} else {
			holder.loadingBar.setVisibility(View.GONE);
			holder.failureIcon.setVisibility(View.VISIBLE);
			holder.playIcon.setEnabled(false);
		}
	}

	/**
	 * Builds a static map image URL centred on, and marked at, the message's longitude and
	 * latitude at zoom 15, then loads it with rounded corners. The placeholder drawable is set
	 * first, so a recycled row never shows the previous message's map while the new one loads.
	 */
	private void bindPositionView(PositionHolder holder, Message message) {
		String url = "https://api.map.baidu.com/staticimage?center=" + message.getLon() + ","
				+ message.getLat() + "&width=300.0f&height=160.0f&zoom=" + 15 + "&markers="
				+ message.getLon() + "," + message.getLat() + "&markerStyles=-1,"
				+ "http://static.example/site/pin.png" + ",-1,16,21&scale=2";//百度地图大图

		holder.mapImage.setImageResource(R.drawable.shape_position_map);

		ImageLoader.getInstance().displayImage(url, holder.mapImage, roundedImageOptions);

		holder.nameText.setText(message.getPositionName());

		// Only the right map layout has a retry button and a loading bar, so left holders skip
		// this block. Any status other than 2 hides the retry button, and status 2 shows it.
		if (holder.retryButton != null) {
			if (message.getStatus() == 1
					|| message.getStatus() != 2) {

				holder.loadingBar.setVisibility(View.INVISIBLE);
				holder.retryButton.setVisibility(View.GONE);
			} else {
				holder.retryButton.setVisibility(View.VISIBLE);
				holder.loadingBar.setVisibility(View.INVISIBLE);
			}
			holder.retryButton.setOnClickListener(this);
			holder.retryButton.setTag(message);
		}
		holder.mapImage.setOnClickListener(this);
		holder.mapImage.setTag(message);

		// Type 11 is the left map layout, the only map layout with avatar and nickname views.
		if (message.getMessageType() == 11) {
			setAvatar(message, holder.headImage);
			setNickname(message, holder.nicknameText);
		}
	}

	/**
	 * Uses the same recycling guard as updateLeftVoiceState. When playAfterDownload is true, a
	 * successful download starts playback at once. On failure the play icon stays enabled and the
	 * retry button shows.
	 */
	private void updateRightVoiceState(RightVoiceHolder holder, boolean success, String voiceName,
			boolean playAfterDownload) {
		if (holder == null) {
			return;
		}
		Message message = (Message) holder.bgLayout.getTag();
		if (!message.getBcsName().equals(voiceName)) {
			return;
		}
		if (success) {
			holder.loadingBar.setVisibility(View.GONE);
			holder.retryButton.setVisibility(View.GONE);
			holder.playIcon.setEnabled(true);
			if (playAfterDownload) {
				VoicePlayManager.getInstance().play(message, this);
			}
		} else {
			holder.loadingBar.setVisibility(View.GONE);
			holder.retryButton.setVisibility(View.VISIBLE);
			holder.playIcon.setEnabled(true);
		}
	}

	/**
	 * Maps the duration to a width. 1 to 10 seconds gives 100 dp. 11 to 30 seconds grows linearly,
	 * so that 10 seconds would give 100 and 30 gives 240. Any other value, including 0 or more
	 * than 30, gives 240. The formula reduces to 7 × seconds + 30, so 20 seconds gives 170 dp.
	 */
	private void setVoiceBubbleWidth(Message msg, View v) {
		int seconds = msg.getVoiceDuration();
		int result = maxVoiceWidth;
		if (seconds > 0 && seconds <= 10) {
			result = minVoiceWidth;
		} else if (seconds > 10 && seconds <= 30) {
			result = (int) (((double) seconds) * (maxVoiceWidth - minVoiceWidth) / (30 - 10)
					+ (double) (minVoiceWidth * 30 - maxVoiceWidth * 10) / (30 - 10));
		}
		int finalWidth = DensityUtils.dpToPx(context, result);
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// Missing layout params or an unchanged width skip setLayoutParams and the relayout it
		// would request.
		if (params == null || params.width == finalWidth) {
			return;
		}
		params.width = finalWidth;
		v.setLayoutParams(params);
	}

	/**
	 * A message with from-type 0 that is not an intelligent-invite message gets the
	 * default_from_csr_avatar drawable. Every other message gets the default avatar first, then
	 * the visitor's head image when VisitorLogic3 knows the visitor and a head URL is set.
	 */
	private void setAvatar(Message message, ImageView v) {
		if (message.getFromType() == 0 && !message.isIntelligentInviteMsg()) {
			v.setImageResource(R.drawable.default_from_csr_avatar);
		} else {
			v.setImageResource(R.drawable.default_from_avatar);
			Visitor visitor = VisitorLogic3.getInstance().getVisitor(message.getFromId());
			if (visitor != null) {
				if (!TextUtils.isEmpty(visitor.headUrl)) {
					ImageLoader.getInstance().displayImage(visitor.headUrl, v,
							Visitor.options);
				}
			}
		}
	}

	/**
	 * Picks the nickname: getFromDisplayName for intelligent-invite messages, the CsrLogic display
	 * name for from-type 0, otherwise the visitor's name. For visitors the activity's region is
	 * shown first. It stays if the visitor is unknown or has no name, because those paths return
	 * before the final setText.
	 */
	private void setNickname(Message message, TextView t) {
		String nickName;
		if (message.isIntelligentInviteMsg()) {
			nickName = message.getFromDisplayName();
		} else if (message.getFromType() == 0) {
			nickName = CsrLogic.getInstance().getCsrDisplayName(message.getFromId());
		} else {

			// 先显示访客地区，有访客姓名时再替换
			t.setText((chatActivity.region));

			Visitor visitor = VisitorLogic3.getInstance().getVisitor(message.getFromId());
			if (visitor != null) {
				if (!TextUtils.isEmpty(visitor.getName())) {
					nickName = visitor.getName();
				}else{
					return;
				}
			}else{
				return;
			}
		}
		t.setText(nickName);
	}

	/**
	 * Fills an Adata card with price, sold count, title and image. When the message has no item
	 * data, the labels keep only their prefixes and a default image shows. The item, possibly
	 * null, is stored on the card for onClick, which opens its link.
	 */
	private void bindAdataView(Message message, AdataHolder holder) {
		setAvatar(message, holder.headImage);
		setNickname(message, holder.nicknameText);
		AdataWrapper.AdataItem dataItem = message.getAdataItem();
		if (null != dataItem) {
			holder.priceText.setText("价格：" + dataItem.getPrice());
			holder.countText.setText("已售：" + dataItem.getBookCount() + "件");
			holder.titleText.setText(dataItem.getTitle());
			ImageLoader.getInstance().displayImage(dataItem.getImage(), holder.itemImage,
					roundedImageOptions);
		} else {
			holder.priceText.setText("价格：");
			holder.countText.setText("已售：");
			holder.titleText.setText("商品");
			holder.itemImage.setImageResource(R.drawable.default_img);
		}
		holder.contentLayout.setOnClickListener(this);
		holder.contentLayout.setTag(dataItem);
	}

	/**
	 * Binds a received file row, first checking the stored status against the real state. For a
	 * download in progress, queryStatus registers a progress listener and returns a result. 100
	 * marks the download finished and saves the message on a background thread; -1 or below marks
	 * it failed with nothing done; other values leave it downloading. A finished download whose
	 * file is gone becomes STATUS_DELETE.
	 */
	private void bindLeftFile(final Message msg, final LeftFileHolder holder) {
		holder.contentLayout.setTag(msg);
		if (msg.getFileStatus() == FileStatus.STATUS_DOWNLOAD_ING) {
			int rst = DownloadManager.queryStatus(msg.getBcsName(),
					new com.baidu.newbridge.utils.DownloadManager.ProgressListener() {

						@Override
						public void onProgress(int percentage) {
							// The finished size comes from the percentage; for example, 40 percent
							// of 2,000,000 bytes gives 800,000.
							msg.setFinishedSize((percentage * msg.getTotalSize()) / 100);
							setProgressValue(holder.progressBar, percentage);
						}
					});
			if (rst > -1) {
				if (rst == 100) {
					msg.setFileStatus(FileStatus.STATUS_DOWNLOAD_FINISHED);
					msg.setFinishedSize(msg.getTotalSize());

					ThreadPool2.getInstance().execute(new Runnable() {

						@Override
						public void run() {
							MessageDBUtil.getInstance().updateMessage(msg);
						}
					});
				}
			} else {
				msg.setFinishedSize(0);
				msg.setFileStatus(FileStatus.STATUS_DOWNLOAD_FAIL);
			}
		} else {
			if (msg.getFileStatus() == FileStatus.STATUS_DOWNLOAD_FINISHED) {
				if (!FileUtil.isFileExist(msg.getFilePath())) {
					msg.setFileStatus(FileStatus.STATUS_DELETE);
					msg.setFinishedSize(0);
				}
			}
		}
		// The status text is blue only for a download that has not started, and the default colour
		// otherwise.
		int colorId = context.getResources().getColor(R.color.bridge_file_text_default);
		if (msg.getFileStatus() == FileStatus.STATUS_DOWNLOAD_UNSTART) {
			colorId = context.getResources().getColor(R.color.bridge_file_tip_blue);
		}
		holder.fileStatusText.setTextColor(colorId);
		// The progress bar shows only while the file is still downloading. The second queryStatus
		// call registers a listener for that visible bar.
		if (msg.getFileStatus() != FileStatus.STATUS_DOWNLOAD_ING) {
			holder.progressBar.setVisibility(View.GONE);
		} else {
			holder.progressBar.setVisibility(View.VISIBLE);
			DownloadManager.queryStatus(msg.getBcsName(),
					new com.baidu.newbridge.utils.DownloadManager.ProgressListener() {

						@Override
						public void onProgress(int percentage) {
							msg.setFinishedSize((percentage * msg.getTotalSize()) / 100);
							setProgressValue(holder.progressBar, percentage);
						}
					});
		}

		setAvatar(msg, holder.headImage);
		// Right file layouts have no nickname view, so for them this text goes into the detached
		// placeholder TextView the holder creates.
		setNickname(msg, holder.placeholderText);

		setCharText(holder.fileNameText, msg.getFileName());
		setFileIcon(holder.fileIcon, msg.getFileName(), msg.getFilePath());
		setFileSizeText(holder.fileSizeText, msg.getTotalSize());
		setFileStatusText(holder.fileStatusText, msg.getMessageType(), msg.getFileStatus(),
				msg.getStatus());
	}

	/**
	 * Binds a received image. Status 0 shows the spinner and 2 the failure icon. Status 1 or 3
	 * starts loading the image by its BcsName with the spinner on; the spinner hides on success,
	 * and the failure icon replaces it if loading fails. The failure icon carries both message and
	 * holder, so a click can rebind and retry.
	 */
	private void bindLeftImage(final Message message, final LeftImageHolder holder) {

		setAvatar(message, holder.headImage);
		setNickname(message, holder.nicknameText);

		int status = message.getStatus();

		// The default image is set first so a recycled row does not briefly show the previous
		// picture.
		holder.image.setImageResource(R.drawable.default_img);

		holder.image.setOnClickListener(this);
		holder.image.setTag(message);
		holder.failureIcon.setOnClickListener(this);
		holder.failureIcon.setTag(new Object[] { message, holder });

		if (status == 0) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.failureIcon.setVisibility(View.GONE);
		} else if (status == 2) {
			holder.progressBar.setVisibility(View.GONE);
			holder.failureIcon.setVisibility(View.VISIBLE);
		} else if (status == 1 || status == 3) {

			holder.progressBar.setVisibility(View.VISIBLE);
			holder.failureIcon.setVisibility(View.GONE);

			String bcsName = message.getBcsName();
			ImageView _imageView = holder.image;

			ImageLoader.getInstance().displayImage(bcsName, _imageView, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted() {
				}

				@Override
				public void onLoadingComplete(Bitmap messyPhoto) {

					LogUtil.i("MessageListAdapter", "displayImg url Bitmap:" + messyPhoto);
					if (holder != null) {
						holder.progressBar.setVisibility(View.GONE);
						holder.failureIcon.setVisibility(View.GONE);
					}
				}

				@Override
				public void onLoadingFailed() {
					if (holder != null) {
						holder.progressBar.setVisibility(View.GONE);
						holder.failureIcon.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onLoadingCancelled() {
				}
			});
		}
	}

	private void bindLeftText(Message message, LeftTextHolder holder) {
		bindTextContent(message, holder, false);
	}

	/**
	 * Binds a text row with sender details and linkified content. Unless ignoreViolate is set, the
	 * URL safety value picks the notice under the text. 1, 2 and -1 hide it. 0 shows a neutral
	 * "safety unknown" notice. 6 shows a warning-styled "may contain malicious links" notice. Any
	 * other value shows a "contains malicious links, do not visit" notice.
	 */
	private void bindTextContent(Message message, LeftTextHolder holder, boolean ignoreViolate) {

		setAvatar(message, holder.headImage);
		setNickname(message, holder.nicknameText);

		MessageUtil.getUnsafeUrlList(message);
		SpannableString builder = MessageUtil.buildSpannableContent(message, holder.contentText);
		holder.contentText.setText(builder);
		holder.contentText.setOnLongClickListener(this);

		if (!ignoreViolate) {
			if (message.getUrlSafety() == 1
					|| message.getUrlSafety() == 2
					|| message.getUrlSafety() == 0
					|| message.getUrlSafety() == -1) {
				if (message.getUrlSafety() != 0) {
					holder.notifyText.setVisibility(View.GONE);
				} else {
					holder.notifyText.setVisibility(View.VISIBLE);
					holder.notifyText
							.setBackgroundResource(com.baidu.newbridge.R.drawable.chat_item_date_bg_shape);
					holder.notifyText.setText("以上网址安全性未知，请谨慎访问");
				}
			} else if (message.getUrlSafety() == 6) {
				holder.notifyText.setVisibility(View.VISIBLE);
				holder.notifyText
						.setBackgroundResource(com.baidu.newbridge.R.drawable.chat_item_warning_bg_shape);
				holder.notifyText.setText("以上信息可能含有恶意网址，慎重访问");
			} else {
				holder.notifyText.setVisibility(View.VISIBLE);
				holder.notifyText
						.setBackgroundResource(com.baidu.newbridge.R.drawable.chat_item_date_bg_shape);
				holder.notifyText.setText("以上网址含恶意网址，请勿访问");
			}
		}

		// LinkMovementMethod makes the spans built above respond to taps.
		holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());

		holder.contentText.setTag(message);
	}

	/**
	 * Binds a received voice row. The play icon shows pause only while the player is playing this
	 * exact message. If the audio is already in the image loader's disk cache under its BcsName,
	 * the row can be played at once and the unplayed dot follows getVoiceUnplayed. Otherwise
	 * playback is disabled, the spinner shows and a fetch starts. Since this runs on every bind,
	 * scrolling can request a missing file again; canRequestDownload limits that.
	 */
	private void bindLeftVoice(Message message, final LeftVoiceHolder holder) {

		setVoiceBubbleWidth(message, holder.bgLayout);
		setAvatar(message, holder.headImage);
		setNickname(message, holder.nicknameText);
		holder.timeText.setText(message.getVoiceDuration() + "\"");
		holder.unplayedIcon.setVisibility(View.GONE);
		holder.bgLayout.setOnClickListener(this);
		holder.failureIcon.setOnClickListener(this);
		holder.bgLayout.setOnLongClickListener(this);
		holder.bgLayout.setTag(message);
		holder.failureIcon.setTag(new Object[] { message, holder });

		final String voiceName = message.getBcsName();

		boolean isPlaying = VoicePlayManager.getInstance().isPlaying();
		Message playMsg = VoicePlayManager.getInstance().getPlayingMessage();
		long messageId = message.getMsgId();
		if (isPlaying && playMsg != null && playMsg.getMsgId() == messageId) {
			holder.playIcon.setImageResource(R.drawable.icon_pause_blue);
		} else {
			holder.playIcon.setImageResource(R.drawable.icon_play_blue);
		}

		// 判断声音文件是否已下载
		File voiceFile = ImageLoader.getInstance().getDiskCache().get(voiceName);
		if (voiceFile != null && voiceFile.exists()) {
			holder.playIcon.setEnabled(true);
			holder.loadingBar.setVisibility(View.GONE);
			holder.failureIcon.setVisibility(View.GONE);
			if (message.getVoiceUnplayed() == 0) {
				holder.unplayedIcon.setVisibility(View.VISIBLE);
			}
			LogUtil.i("MessageListAdapter", "displayLeftVoice local" + voiceFile.getAbsolutePath());
		} else {

			DownloadCallback callback = new DownloadCallback() {

				@Override
				public void onDownloadSuccess() {
					downloadingNames.remove(message.getBcsName());
					updateLeftVoiceState(holder, true, voiceName);
				}

				@Override
				public void onDownloadFailed() {
					downloadingNames.remove(message.getBcsName());
					updateLeftVoiceState(holder, false, voiceName);
				}
			};
			holder.playIcon.setEnabled(false);
			holder.loadingBar.setVisibility(View.VISIBLE);
			holder.failureIcon.setVisibility(View.GONE);
			downloadingNames.add(message.getBcsName());
			fetchVoiceUrl(message, callback);
		}
	}

	private void bindNotify(Message message, NotifyHolder holder) {

		holder.text.setText(message.getContent());
	}

	/**
	 * Binds a sent file row. Download states reuse bindLeftFile, which works because
	 * RightFileHolder extends LeftFileHolder, then put in the fixed head image. Upload states are
	 * checked here. For an upload in progress, a result of 100 marks it a success and saves the
	 * message in the background. Other results of -1 or above keep it uploading, and results below
	 * -1 mark it failed.
	 */
	private void bindRightFile(final Message message, final RightFileHolder holder) {
		if (message.getFileStatus() == FileStatus.STATUS_DOWNLOAD_FAIL
				|| message.getFileStatus() == FileStatus.STATUS_DOWNLOAD_FINISHED
				|| message.getFileStatus() == FileStatus.STATUS_DOWNLOAD_ING
				|| message.getFileStatus() == FileStatus.STATUS_DOWNLOAD_UNSTART) {
			bindLeftFile(message, holder);
			holder.headImage.setImageResource(R.drawable.head);
		} else {
			if (message.getFileStatus() == FileStatus.STATUS_SEND_ING) {
				int rst = UploadManager.queryStatus(message.getBcsName(),
						new com.baidu.newbridge.utils.DownloadManager.ProgressListener() {

							@Override
							public void onProgress(int percentage) {
								message.setFinishedSize((percentage * message.getTotalSize()) / 100);
								setProgressValue(holder.progressBar, percentage);
							}
						});
				if (rst >= -1) {
					if (rst == 100) {
						message.setFileStatus(FileStatus.STATUS_SEND_SUCCESS);
						message.setFinishedSize(message.getTotalSize());
						ThreadPool2.getInstance().execute(new Runnable() {

							@Override
							public void run() {
								MessageDBUtil.getInstance().updateMessage(message);
							}
						});
					}
				} else {
					message.setFinishedSize(0);
					message.setFileStatus(FileStatus.STATUS_SEND_FAIL);
				}
			} else {
				// A successfully sent file whose local copy is gone becomes STATUS_DELETE.
				// Otherwise the message's send status decides the file status: 2 becomes
				// send-failed, 0 becomes uploading with the full size counted as finished, and 1
				// stays a success with zero finished size.
				if (message.getFileStatus() == FileStatus.STATUS_SEND_SUCCESS) {
					if (!FileUtil.isFileExist(message.getFilePath())) {
						message.setFileStatus(FileStatus.STATUS_DELETE);
						message.setFinishedSize(0);
					} else if (message.getStatus() == 2) {
						message.setFinishedSize(0);
						message.setFileStatus(FileStatus.STATUS_SEND_FAIL);
					} else if (message.getStatus() == 0) {
						message.setFinishedSize(message.getTotalSize());
						message.setFileStatus(FileStatus.STATUS_SEND_ING);
					} else if (message.getStatus() == 1) {
						message.setFinishedSize(0);
						message.setFileStatus(FileStatus.STATUS_SEND_SUCCESS);
					}
				}
			}
			holder.contentLayout.setTag(message);
			setCharText(holder.fileNameText, message.getFileName());
			if (message.getFileStatus() != FileStatus.STATUS_SEND_ING) {
				holder.progressBar.setVisibility(View.GONE);
			} else {
				holder.progressBar.setVisibility(View.VISIBLE);
				UploadManager.queryStatus(message.getBcsName(),
						new com.baidu.newbridge.utils.DownloadManager.ProgressListener() {

							@Override
							public void onProgress(int percentage) {
								message.setFinishedSize((message.getTotalSize() * percentage) / 100);
								holder.progressBar.setProgress(percentage);
							}

						});
			}
			setFileSizeText(holder.fileSizeText, message.getTotalSize());
			setFileStatusText(holder.fileStatusText, message.getMessageType(), message.getFileStatus(),
					message.getStatus());
			setFileIcon(holder.fileIcon, message.getFileName(), message.getFilePath());

			holder.headImage.setImageResource(R.drawable.head);
		}
	}

	/**
	 * Binds a sent image and loads it by BcsName on every bind. Status 2 shows the failure icon, 0
	 * the spinner, and every other value hides both. The failure icon is tagged with the message
	 * alone; onClick resends it by deleting it and adding it again.
	 */
	private void bindRightImage(Message message, RightImageHolder holder) {
		final String bcsName = message.getBcsName();
		LogUtil.i("MessageListAdapter", "bcsname displayRightImg " + bcsName);
		ImageView imageView = holder.image;
		imageView.setOnClickListener(this);
		imageView.setTag(message);

		imageView.setImageResource(R.drawable.default_img);
		ImageLoader.getInstance().displayImage(bcsName, imageView);

		int status = message.getStatus();

		if (message.getStatus() == 2) {
			holder.failureIcon.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
		} else if (status == 0) {
			holder.failureIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			LogUtil.i("MessageListAdapter", "bcsname displayRightImg MSG_SENDING " + bcsName);
		} else {
			if (status == 1) {
				holder.failureIcon.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.GONE);
			} else {
				if (status == 0 || status == 2
						|| status == 3) {
					holder.progressBar.setVisibility(View.GONE);
					holder.failureIcon.setVisibility(View.GONE);
				}
			}
		}
		holder.failureIcon.setOnClickListener(this);
		holder.failureIcon.setTag(message);
	}

	/**
	 * Status 0 shows the sending spinner, 1 shows nothing, and any other value shows the failure
	 * icon, whose click resends the message.
	 */
	private void bindRightText(Message message, RightTextHolder holder) {
		SpannableString builder = MessageUtil.buildSpannableContent(message, holder.contentText);
		holder.contentText.setText(builder);
		holder.contentText.setOnLongClickListener(this);
		holder.contentText.setTag(message);
		int status = message.getStatus();
		if (status == 0) {
			holder.loadingBar.setVisibility(View.VISIBLE);
			holder.failureIcon.setVisibility(View.GONE);
		} else if (status != 1) {
			holder.loadingBar.setVisibility(View.GONE);
			holder.failureIcon.setVisibility(View.VISIBLE);
		} else {
			holder.loadingBar.setVisibility(View.GONE);
			holder.failureIcon.setVisibility(View.GONE);
		}
		holder.failureIcon.setOnClickListener(this);
		holder.failureIcon.setTag(message);
	}

	/**
	 * Binds a RIGHT_VIOLATION_VIEW row, where the failure icon and the notice always show.
	 * ViolationLogic fills the notice with tappable edit and report actions. The session counts as
	 * current only if the activity's session id is non-empty and equals the message's; with no
	 * activity it counts as current.
	 */
	private void bindViolation(Message message, ViolationHolder holder) {

		holder.contentText.setTag(message);
		holder.contentText.setText(message.getContent());
		holder.failureIcon.setVisibility(View.VISIBLE);
		holder.notifyText.setVisibility(View.VISIBLE);
		holder.notifyText.setMovementMethod(LinkMovementMethod.getInstance());
		holder.notifyText.setHighlightColor(Color.TRANSPARENT);
		boolean isCurrentSession;
		if (chatActivity == null || !(chatActivity instanceof ChatActivity)) {
			isCurrentSession = true;
		} else {
			String sessionId = chatActivity.sessionId;
			isCurrentSession = TextUtils.isEmpty(sessionId) ? false : sessionId.equals(message
					.getSessionId());
		}
		ViolationLogic.getInstance().showSendFailedHint(
				holder.notifyText,
				message.isSendCanEditViolation(),
				message.isSendCanFeedbackViolation(),
				isCurrentSession,
				new ViolationLogic.FeedbackActionListener() {

					// Each action first clears its flag on the message, so the next bind passes
					// false for it. It then forwards the text to the violation callback, if one is
					// set.
					@Override
					public void onConfirm() {
						message.setSendCanEditViolation(false);
						if (violationListener != null) {
							violationListener.onEditViolation(message.getContent());
						}
					}

					@Override
					public void onReport() {
						message.setSendCanFeedbackViolation(false);
						if (violationListener != null) {
							violationListener.onFeedbackViolation(message.getContent());
						}
					}
				});
	}

	/**
	 * Binds a sent voice row. The send status sets the controls first: 0 shows the spinner, 1
	 * shows neither, and any other value shows retry. If the audio is missing from the disk cache,
	 * the play icon is disabled and a fetch starts. Its callbacks pass false, so a download
	 * started by a bind never starts playback.
	 */
	private void bindRightVoice(Message msg, final RightVoiceHolder holder) {

		setVoiceBubbleWidth(msg, holder.bgLayout);
		holder.timeText.setText(msg.getVoiceDuration() + "\"");
		holder.bgLayout.setOnClickListener(this);
		holder.retryButton.setOnClickListener(this);
		holder.bgLayout.setOnLongClickListener(this);
		holder.bgLayout.setTag(msg);
		holder.retryButton.setTag(msg);

		final String voiceName = msg.getBcsName();
		boolean isPlaying = VoicePlayManager.getInstance().isPlaying();
		Message playMsg = VoicePlayManager.getInstance().getPlayingMessage();
		long messageId = msg.getMsgId();
		if (isPlaying && playMsg != null && playMsg.getMsgId() == messageId) {
			holder.playIcon.setImageResource(R.drawable.icon_pause_white);
		} else {
			holder.playIcon.setImageResource(R.drawable.icon_play_white);
		}

		// 判断声音文件是否已下载
		File voiceFile = ImageLoader.getInstance().getDiskCache().get(voiceName);
		if (msg.getStatus() == 0) {
			holder.loadingBar.setVisibility(View.VISIBLE);
			holder.retryButton.setVisibility(View.GONE);
		} else if (msg.getStatus() != 1) {
			holder.loadingBar.setVisibility(View.GONE);
			holder.retryButton.setVisibility(View.VISIBLE);
		} else {
			holder.loadingBar.setVisibility(View.GONE);
			holder.retryButton.setVisibility(View.GONE);
		}
		if (voiceFile != null && voiceFile.exists()) {
			holder.playIcon.setEnabled(true);
			LogUtil.i("MessageListAdapter", "displayLeftVoice local" + voiceFile.getAbsolutePath());
		} else {

			DownloadCallback callback = new DownloadCallback() {

				@Override
				public void onDownloadSuccess() {
					downloadingNames.remove(msg.getBcsName());
					updateRightVoiceState(holder, true, voiceName, false);
				}

				@Override
				public void onDownloadFailed() {
					downloadingNames.remove(msg.getBcsName());
					updateRightVoiceState(holder, false, voiceName, false);
				}
			};
			holder.playIcon.setEnabled(false);
			holder.loadingBar.setVisibility(View.VISIBLE);
			downloadingNames.add(msg.getBcsName());
			fetchVoiceUrl(msg, callback);
		}
	}

	/**
	 * Step one of a voice download: asks the server for a URL for the BcsName and hands it to
	 * downloadVoiceFile. Types 6 and 7, the voice row types, request TYPE_VOICE, and others
	 * request TYPE_NONE. Each branch here either reports failure to the callback or passes the
	 * callback on. Refused or empty names, unsuccessful responses and empty URLs all report
	 * failure at once.
	 */
	private void fetchVoiceUrl(Message message, final DownloadCallback callback) {
		String bcsName = message.getBcsName();
		if (canRequestDownload(bcsName)) {

			int fileType = GetDownloadUrlRequest.TYPE_NONE;
			if (message.getMessageType() == 6
					|| message.getMessageType() == 7) {
				fileType = GetDownloadUrlRequest.TYPE_VOICE;
			}

			new GetDownloadUrlRequest(message.getBcsName(), fileType).startRequest(new IResponseListener() {

				@Override
				public void onRequestComplete(BaseResponse response) {
					if (response.isSuccess()) {
						// A successful lookup for a name that already has a record counts as one
						// more attempt and restarts its five-second window.
						if (downloadRecords.containsKey(message.getBcsName())) {
							RequestRecord preRecord = downloadRecords.get(message.getBcsName());
							preRecord.timestamp = System.currentTimeMillis();
							preRecord.count++;
							downloadRecords.put(message.getBcsName(), preRecord);
						}
						GetDownloadUrlRequest.GetDownloadUrlResponse urlResponse =
								(GetDownloadUrlRequest.GetDownloadUrlResponse) response;
						if (urlResponse != null && urlResponse.getData() != null
								&& StringUtils.hasContent(urlResponse.getData().getUrl())) {
							downloadVoiceFile(urlResponse.getData().getUrl(),
									message.getBcsName(), callback);
							return;
						}
					}
					callback.onDownloadFailed();
				}
			});
		} else {
			callback.onDownloadFailed();
		}
	}

	/**
	 * Step two: decodes the URL as UTF-8 and queues a VoiceRequest under the "chat" tag, with
	 * voiceName as the file's name. Success deletes the name's throttle record, so a later fetch
	 * starts fresh. An error keeps the record, so retries stay limited.
	 */
	private void downloadVoiceFile(String downUrl, final String voiceName,
			final DownloadCallback callback) {

		LogUtil.i("MessageListAdapter", "down load voice :" + downUrl + ":" + voiceName);
		String url = null;
		try {
			url = URLDecoder.decode(downUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogUtil.e("MessageListAdapter", " download voice error.", e);
			callback.onDownloadFailed();
			return;
		}

		VoiceRequest downloadRequest = new VoiceRequest(url, voiceName,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						if (downloadRecords.containsKey(voiceName)) {
							downloadRecords.remove(voiceName);
						}
						callback.onDownloadSuccess();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onDownloadFailed();
						LogUtil.i("MessageListAdapter", " network download fail " + voiceName);
					}
				});

		RequestManager.addRequest(downloadRequest, "chat");
	}

	/**
	 * Decides whether a new URL lookup may start. An empty name is refused. A name without a
	 * record gets one with count 1 and is allowed. With a record, a request within 5000 ms of its
	 * timestamp is refused, and after that only counts below 3 pass. Example: a record with count
	 * 2 set 6 seconds ago passes, while count 3 fails until onClick deletes the record.
	 */
	private boolean canRequestDownload(String name) {
		if (!StringUtils.hasContent(name)) {
			return false;
		}
		if (downloadRecords.containsKey(name)) {
			RequestRecord record = downloadRecords.get(name);
			// 5秒内不重复请求，最多请求3次
			if (record.timestamp + 5000 > System.currentTimeMillis()) {
				return false;
			} else {
				if (record.count < 3) {
					return true;
				} else {
					return false;
				}
			}
		}
		downloadRecords.put(name, new RequestRecord(1, System.currentTimeMillis()));
		return true;
	}

	/**
	 * Before a message goes in, adds a type 8 divider row with a relative time label, at the top
	 * when insertUp is true and at the bottom otherwise. Returns whether one was added. Notify
	 * rows (type 10) never get one. With outView false, a divider is added when the list is empty
	 * or the gap to the current head or tail is over two minutes; none is added if that neighbour
	 * is itself a divider. Example: appending 90 s after the tail adds none, and 3 minutes after
	 * adds one. With outView true a divider is always added.
	 */
	private boolean insertTimeDivider(boolean outView, boolean insertUp, Message msg) {

		if (10 == msg.getMessageType()) {
			return false;
		}

		long timestamp = msg.getTimestamp();
		long interval;
		boolean addDivider = true;
		if (!outView) {
			if (messages == null || messages.size() == 0) {
				addDivider = true;
			} else {
				if (insertUp) {
					Message head = messages.get(0);
					if (head.getMessageType() == 8) {
						return false;
					}
					interval = head.getTimestamp() - timestamp;
					if (interval <= INTERVAL) {
						addDivider = false;
					}
				} else {
					Message tail = messages.get(messages.size() - 1);
					if (tail.getMessageType() == 8) {
						return false;
					}
					interval = timestamp - tail.getTimestamp();
					if (interval <= INTERVAL) {
						addDivider = false;
					}
				}
			}
		}
		// With a null list this still returns true, but nothing is inserted.
		if (addDivider && messages != null) {
			Message timeDivder = new Message();
			timeDivder.setContent(DateUtil2.formatRelativeTime(timestamp));
			timeDivder.setMessageType(8);
			if (insertUp) {
				messages.add(0, timeDivder);
			} else {
				messages.add(timeDivder);
			}
		}
		return addDivider;
	}

	/**
	 * Right-side counterpart of findLeftVoiceHolder, matching on the message tagged on bgLayout.
	 * Returns null when that row is not on screen.
	 */
	private RightVoiceHolder findRightVoiceHolder(long msgId) {

		for (int i = 0, count = listView.getChildCount(); i < count; ++i) {
			View view = listView.getChildAt(i);
			Object object = view.getTag();
			if (object instanceof RightVoiceHolder) {
				RightVoiceHolder holder = (RightVoiceHolder) object;
				if (((Message) holder.bgLayout.getTag()).getMsgId() == msgId) {
					return holder;
				}
			}
		}
		return null;
	}

	/**
	 * Rebinds the row one position after currentIndex with newMessage, only if that position is on
	 * screen. The child index is the list position minus the first visible position. Only image
	 * rows are rebound.
	 */
	private void refreshAdjacentView(int currentIndex, Message newMessage) {

		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		LogUtil.i("MessageListAdapter", "index:" + currentIndex + " firstVisiblePostion:" + first + " lastVisiblePostion:"
				+ last);
		int nextIndex = currentIndex + 1;
		if (nextIndex < first || nextIndex > last) {
			return;
		}
		View view = listView.getChildAt(nextIndex - first);
		Object object = view.getTag();
		if (object instanceof LeftImageHolder) {
			bindLeftImage(newMessage, (LeftImageHolder) object);
		} else if (object instanceof LeftVoiceHolder) {
			LeftVoiceHolder holder = (LeftVoiceHolder) object;
		} else if (object instanceof RightImageHolder) {
			bindRightImage(newMessage, (RightImageHolder) object);
		}
	}

	/**
	 * Debounce flag. openImageDetail clears it and sets it again 1000 ms later, so a double tap
	 * opens only one detail screen.
	 */
	boolean imageClickable = true;

	/**
	 * Passes the tapped image's window position, minus the status bar height, together with the
	 * BcsName, so the detail screen can animate from where the image sits. For type 2 rows the
	 * chat id is the sender; otherwise it is the recipient.
	 */
	private void openImageDetail(View v, Message msg) {
		if (imageClickable) {
			imageClickable = false;
			BitmapStorageManager.setCurrentBitmap(v);
			Bundle extras = new Bundle();
			int[] location = new int[2];
			int actionBarHeight = DensityUtils.getStatusBarHeight(context);
			v.getLocationInWindow(location);
			extras.putInt("startX", location[0]);
			extras.putInt("startY", location[1] - actionBarHeight);
			extras.putBoolean("hasActionBar", false);
			extras.putInt("animDirection", 1);
			extras.putLong("siteId", msg.getSiteId());
			extras.putString("chatId",
					msg.getMessageType() == 2 ? msg.getFromId() : msg
							.getToId());

			Intent _intent = new Intent(context, ImageDetailActivity.class);
			_intent.putExtras(extras);//主要参数
			_intent.putExtra("bcsname", msg.getBcsName());

			context.startActivity(_intent);
			((ChatActivity) context).overridePendingTransition(0, 0);
			// The Handler is created inside a click callback, so it runs on the main thread, where
			// imageClickable is read.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					imageClickable = true;
				}
			}, 1000);
		}
	}

	/**
	 * Binds a received text that may carry violation info. When the message is folded, flagged
	 * text shows a "suspected sensitive words" placeholder and a flagged ad shows a "suspected ad"
	 * placeholder instead of the content; otherwise the content shows normally. The notice then
	 * gives either a suspicious hint, whose confirm unfolds the message and rebinds it at once, or
	 * a reported hint. The reported hint's report action clears the flag, records the feedback in
	 * the database and sends it with the risk type and result.
	 */
	private void bindReceiveText(Message message, LeftTextHolder holder) {

		setAvatar(message, holder.headImage);
		setNickname(message, holder.nicknameText);
		boolean isCurrentSession;
		if (chatActivity == null || !(chatActivity instanceof ChatActivity)) {
			isCurrentSession = true;
		} else {
			String sessionId = chatActivity.sessionId;
			isCurrentSession = TextUtils.isEmpty(sessionId) ? false : sessionId.equals(message
					.getSessionId());
		}

		holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
		holder.contentText.setHighlightColor(Color.TRANSPARENT);
		final boolean isAdContent;
		if (message.getViolationInfo() != null && message.getViolationInfo().isViolationText()
				&& message.isReceiveDoubtFoldStatus()) {
			holder.contentText.setText("疑似敏感词");
			isAdContent = false;
		} else if (message.getViolationInfo() != null && message.getViolationInfo().isFilterAD()
				&& message.isReceiveDoubtFoldStatus()) {
			holder.contentText.setText("疑似广告信息");
			isAdContent = true;
		} else {
			SpannableString builder = MessageUtil
					.buildSpannableContent(message, holder.contentText);
			holder.contentText.setText(builder);
			isAdContent = false;
		}
		holder.notifyText.setMovementMethod(LinkMovementMethod.getInstance());
		holder.notifyText.setHighlightColor(Color.TRANSPARENT);
		if (message.isReceiveDoubtFoldStatus()) {
			ViolationLogic.getInstance().showSuspiciousHint(
					holder.notifyText,
					message.isReceiveCanFeedbackViolation(),
					isAdContent,
					isCurrentSession,
					new ViolationLogic.ClickActionListener() {

						@Override
						public void onConfirm() {
							message.setReceiveDoubtFoldStatus(false);
							bindReceiveText(message, holder);
						}

						@Override
						public void onReport() {
						}
					});
		} else {

			ViolationLogic.getInstance().showReportedHint(
					holder.notifyText,
					message.isReceiveCanFeedbackViolation(),
					isAdContent,
					isCurrentSession,
					new ViolationLogic.ClickActionListener() {

						@Override
						public void onConfirm() {
						}

						@Override
						public void onReport() {
							message.setReceiveCanFeedbackViolation(false);
							MessageDBUtil.getInstance().markViolationFeedbackDone(
									String.valueOf(message.getMsgId()));
							ViolationLogic.getInstance().sendViolationFeedback(context,
									message.getSessionId(), message.getContent(),
									message.getConversationId(), String.valueOf(message.getSiteId()),
									message.getViolationInfo().getRiskType(),
									message.getViolationInfo().getRiskResult());
						}
					});
		}
	}

	/**
	 * Before a message is removed, drops the divider above it when a divider also follows it, so
	 * two dividers never end up next to each other. Example: [divider, msg, divider, next] becomes
	 * [msg, divider, next], and removing msg then leaves [divider, next]. A message at either end
	 * of the list, or not in it, changes nothing.
	 */
	private void removeDuplicateDivider(Message msg) {

		if (messages != null && messages.size() > 0 && msg != null) {
			int index = messages.indexOf(msg);
			if (index > 0 && index + 1 < messages.size()) {
				Message above = messages.get(index - 1);
				Message under = messages.get(index + 1);
				if (above.getMessageType() == 8
						&& under.getMessageType() == 8) {
					messages.remove(above);
					return;
				}
			}
		}
	}

	/**
	 * Copies the conversation's session id onto the message when a conversation exists for its
	 * recipient and has a non-empty session id. Otherwise the message keeps its own value.
	 */
	private void fillSessionId(Message message) {
		String toId = message.getToId();
		Conversation conv = ConversationLogic.getInstance().getConversation(toId);
		if (conv != null) {
			String sessionId = conv.sessionId;
			if (sessionId != null && !"".equals(sessionId)) {
				message.setSessionId(sessionId);
				return;
			}
		}

	}

	private class AdataHolder {
		public TextView nicknameText;
		public TextView titleText;
		public TextView countText;
		public TextView priceText;
		public ImageView headImage;
		public ImageView itemImage;
		public ImageView failureIcon;
		public LinearLayout contentLayout;
		public ProgressBar progressBar;
	}

	private class DateHolder {
		public TextView dateText;
	}

	private class LeftFileHolder {
		public RelativeLayout contentLayout;
		public ImageView headImage;
		public ImageView fileIcon;
		public TextView fileSizeText;
		public TextView fileStatusText;
		public ProgressBar progressBar;
		public EllipsizingTextView fileNameText;
		public TextView placeholderText;

		/**
		 * The detached TextView is the fallback nickname target. createLeftFileView replaces it
		 * with the layout's view; createRightFileView does not.
		 */
		public LeftFileHolder() {
			placeholderText = new TextView(context);
		}

	}

	private class LeftImageHolder {
		public ImageView headImage;
		public TextView nicknameText;
		public ImageView image;
		public ImageView failureIcon;
		public ProgressBar progressBar;
	}

	/**
	 * The result of a voice fetch. Each implementation in this class removes the name from
	 * downloadingNames before it updates the row.
	 */
	public static interface DownloadCallback {
		public void onDownloadSuccess();

		public void onDownloadFailed();
	}

	private class LeftTextHolder {
		public TextView contentText;
		public TextView notifyText;
		public ImageView headImage;
		public TextView nicknameText;
	}

	private class NotifyHolder {
		public TextView text;
	}

	private class ShakeHolder {
		public TextView text;
	}

	private class RightTextHolder {
		public TextView contentText;
		public ProgressBar loadingBar;
		public ImageView failureIcon;
	}

	private class LeftVoiceHolder {
		public TextView timeText;
		public ImageView playIcon;
		public ImageView failureIcon;
		public LinearLayout bgLayout;
		public ImageView unplayedIcon;
		public ProgressBar loadingBar;
		public TextView nicknameText;
		public ImageView headImage;
	}

	private class RightVoiceHolder {
		public TextView timeText;
		public TextView failureText;
		public ImageView playIcon;
		public ImageView retryButton;
		public LinearLayout bgLayout;
		public ProgressBar loadingBar;
	}

	/**
	 * Shared by both map layouts. retryButton and loadingBar are only looked up in the right
	 * layout, so they stay null for left rows.
	 */
	private class PositionHolder {
		public int viewType = -1;
		public ImageView mapImage;
		public TextView nameText;
		public ImageView retryButton = null;
		public ImageView headImage;
		public ProgressBar loadingBar;
		public TextView nicknameText;
	}

	private class ViolationHolder {
		public TextView contentText;
		public TextView notifyText;
		public ImageView failureIcon;
	}

	/**
	 * Implemented by the host to edit or report the text of a violation row.
	 */
	public static interface ViolationCallback {
		public void onEditViolation(String content);

		public void onFeedbackViolation(String content);
	}

	public int getPendingMsgCount() {
		return pendingMsgIds.size();
	}

	/**
	 * Returns null instead of throwing for positions outside the list.
	 */
	public Message getMessage(int position) {
		if (messages.size() > 0 && position >= 0 && position < messages.size()) {
			return messages.get(position);
		}
		return null;
	}

	/**
	 * Sets the status on the first message with this id and refreshes its visible row. Returns
	 * that message, or null if no row has the id.
	 */
	public Message updateMessageStatus(long msgId, int status) {
		int index = 0;
		for (Message message : messages) {
			if (msgId == message.getMsgId()) {
				message.setStatus(status);
				updateStatusInViews(index, message);
				return message;
			}
			++index;
		}
		return null;
	}

	public void setViolationCallback(ViolationCallback callback) {
		violationListener = callback;
	}

	/**
	 * Appends a sent message after checking the divider against the current tail. It counts as new
	 * until it is displayed.
	 */
	public void addSentMessage(Message msg) {
		sentMessages.add(msg);
		insertTimeDivider(false, false, msg);
		messages.add(msg);
		notifyDataSetChanged();
	}

	/**
	 * Switches the play icon on the visible row showing this message. State 1 shows pause and, on
	 * left rows, hides the unplayed dot; states 2 and 3 show play. Any state change then marks an
	 * unplayed voice (0) as played, in the database and in memory, even if the row is off screen.
	 */
	public void updateVoicePlayState(Message message, int voicePlayState) {
		if (message == null) {
			return;
		}

		for (int i = 0, count = listView.getChildCount(); i < count; ++i) {
			View view = listView.getChildAt(i);
			Object object = view.getTag();
			if (object instanceof LeftVoiceHolder) {
				LeftVoiceHolder holder = (LeftVoiceHolder) object;
				if (((Message) holder.bgLayout.getTag()).getMsgId() != message.getMsgId()) {//自己已经不再ui上显示
					continue;
				}

				if (1 == voicePlayState) {
					holder.playIcon.setImageResource(R.drawable.icon_pause_blue);
					holder.unplayedIcon.setVisibility(View.GONE);
				} else if (2 == voicePlayState
						|| 3 == voicePlayState) {
					holder.playIcon.setImageResource(R.drawable.icon_play_blue);
				}
			}

			if (object instanceof RightVoiceHolder) {
				RightVoiceHolder holder = (RightVoiceHolder) object;
				if (((Message) holder.bgLayout.getTag()).getMsgId() != message.getMsgId()) {//自己已经不再ui上显示
					continue;
				}

				if (1 == voicePlayState) {
					holder.playIcon.setImageResource(R.drawable.icon_pause_white);
				} else if (2 == voicePlayState
						|| 3 == voicePlayState) {
					holder.playIcon.setImageResource(R.drawable.icon_play_white);
				}
			}
		}
		if (message.getVoiceUnplayed() == 0) {
			MessageDBUtil.getInstance().markVoicePlayed(message.getMsgId());
			message.setVoiceUnplayed(1);
		}
	}

	/**
	 * Keeps the caller's list itself, so the removals in getView change that list.
	 */
	public void setPendingMsgIds(List<Long> msgIds) {
		pendingMsgIds = msgIds;
	}

	/**
	 * Puts older messages at the top. Each message goes above everything already there, so the
	 * last one in msgs ends up first. When a divider is added for a message, the divider sits at 0
	 * and the message at 1. Once the head is a divider, insertTimeDivider adds none for the next
	 * message. Returns the number of rows added; for example, 3 messages and 1 divider give 4.
	 */
	public int prependMessages(List<Message> msgs) {
		int timeDividerCount = 0;
		for (Message message : msgs) {
			boolean result = insertTimeDivider(false, true, message);
			if (result) {
				timeDividerCount++;
				messages.add(1, message);
			} else {
				messages.add(0, message);
			}
		}
		notifyDataSetChanged();
		return msgs.size() + timeDividerCount;
	}

	public Message getMessageOrNull(int position) {
		return null;
	}

	/**
	 * Copies the file and send status from replaceMsg onto the listed message with the same getId,
	 * then refreshes its row. Returns null if no message matches.
	 */
	public Message replaceMessage(Message replaceMsg) {
		int index = 0;
		long fileMsgId = replaceMsg.getId();

		for (Message message : messages) {
			if (fileMsgId == message.getId()) {
				message.setFileStatus(replaceMsg.getFileStatus());
				message.setStatus(replaceMsg.getStatus());
				updateStatusInViews(index, message);
				return message;
			}
			++index;
		}
		return null;
	}

	public void clearPendingIds() {
		pendingMsgIds.clear();
	}

	/**
	 * Copies the new status onto the matching message and rebinds the row after it, if that row is
	 * visible. Returns the message's index, or the list size when none matches, for example 5 for
	 * a five-row list.
	 */
	public int updateStatusOf(Message newMessage) {
		int currentIndex = 0;
		for (Message message : messages) {
			if (message.getMsgId() != newMessage.getMsgId()) {
				++currentIndex;
				continue;
			}
			message.setStatus(newMessage.getStatus());
			refreshAdjacentView(currentIndex, message);
			break;
		}
		return currentIndex;
	}

	public void clearSentMessages() {
		sentMessages.clear();
	}

	/**
	 * Appends in the given order, checking for a divider against the tail before each message.
	 */
	public void appendMessages(List<Message> msgs) {
		for (Message message : msgs) {
			insertTimeDivider(false, false, message);
			messages.add(message);
		}
		notifyDataSetChanged();
	}

	public int getSentMessageCount() {
		return sentMessages.size();
	}

	/**
	 * Refreshes the visible rows of every uploading or downloading file message, so their progress
	 * and final state are read again.
	 */
	public void refreshTransferringViews() {
		int index = 0;
		for (Message message : messages) {
			if (message.getFileStatus() == FileStatus.STATUS_SEND_ING) {
				updateStatusInViews(index, message);
			}
			if (message.getFileStatus() == FileStatus.STATUS_DOWNLOAD_ING) {
				updateStatusInViews(index, message);
			}
			++index;
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessageOrNull(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The message type is the view type. ListView therefore reuses a view only for rows of the
	 * same type, and each holder cast in getView matches its layout. Android requires the value to
	 * be below getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {
		if (messages != null) {
			Message message = messages.get(position);
			return message.getMessageType();
		}
		return 0;
	}

	@Override
	public List<Message> getMessageList() {
		return messages;
	}

	/**
	 * The row pipeline: update the unread and new-message counters, mark the row read, create a
	 * view when none is recycled, then bind it by type.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		Message message = messages.get(position);
		// Removing the shown message's id shrinks the pending list as the user scrolls to unread
		// rows, and the activity shows what is left.
		if (pendingMsgIds.size() > 0) {
			pendingMsgIds.remove(message.getMsgId());
			chatActivity.updateUnreadCount(pendingMsgIds.size());
		} else {
			chatActivity.updateUnreadCount(0);
		}
		// 未读消息（时间分隔除外）标记为已读
		int unread = message.getUnread();
		int messageType = message.getMessageType();
		// Unread 0 means the message has not been read. It is set to 1 in the database and in
		// memory, so the write happens only once. Dividers are skipped.
		if (unread == 0 && messageType != 8) {
			MessageDBUtil.getInstance().updateStatus(message.getMsgId(), 1);
			message.setUnread(1);
		}

		if (sentMessages.size() > 0) {
			sentMessages.remove(message);
			chatActivity.updateNewMessageCount(sentMessages.size());
		} else {
			chatActivity.updateNewMessageCount(0);
		}

		int type = getItemViewType(position);

		// convertView as null, create view by type
		if (view == null) {

			// Each create method inflates a layout and stores its holder as the view tag. A
			// recycled view already has the right holder, because its type matched.
			switch (type) {
				case LEFT_TEXT_VIEW:
					view = createLeftTextView();
					break;
				case LEFT_TEXT_VIEW_ALT:
					view = createLeftTextViewAlt();
					break;
				case RIGHT_VIOLATION_VIEW:
					view = createViolationView();
					break;
				case RIGHT_TEXT_VIEW:
					view = createRightTextView();
					break;
				case LEFT_IMAGE_VIEW:
					view = createLeftImageView();
					break;
				case RIGHT_IMAGE_VIEW:
					view = createRightImageView();
					break;
				case DATE_VIEW:
					view = createDateView();
					break;
				case LEFT_VOICE_VIEW:
					view = createLeftVoiceView();
					break;
				case RIGHT_VOICE_VIEW:
					view = createRightVoiceView();
					break;
				case SHAKE_VIEW:
					view = createShakeView();
					break;
				case NOTIFY_VIEW:
					view = createNotifyView();
					break;
				case LEFT_ATTACHMENT_VIEW:
					view = createLeftFileView();
					break;
				case RIGHT_ATTACHMENT_VIEW:
					view = createRightFileView();
					break;
				case LEFT_ADATA_VIEW:
					view = createAdataView();
					break;
				case LEFT_POSITION_VIEW:
					view = createLeftPositionView();
					break;
				case RIGHT_POSITION_VIEW:
					view = createRightPositionView();
					break;

			}
		}
		if (view != null) {
			switch (type) {
				case LEFT_TEXT_VIEW:
					bindLeftText(message, (LeftTextHolder) view.getTag());
					break;
				case LEFT_TEXT_VIEW_ALT:
					bindReceiveText(message, (LeftTextHolder) view.getTag());
					break;
				case RIGHT_VIOLATION_VIEW:
					bindViolation(message, (ViolationHolder) view.getTag());
					break;
				case RIGHT_TEXT_VIEW:
					bindRightText(message, (RightTextHolder) view.getTag());
					break;
				case LEFT_IMAGE_VIEW:
					bindLeftImage(message, (LeftImageHolder) view.getTag());
					break;
				case RIGHT_IMAGE_VIEW:
					bindRightImage(message, (RightImageHolder) view.getTag());
					break;
				// Divider rows only show the relative time label set when they were created.
				case DATE_VIEW:
					((DateHolder) view.getTag()).dateText.setText(message.getContent());
					break;
				case LEFT_VOICE_VIEW:
					bindLeftVoice(message, (LeftVoiceHolder) view.getTag());
					break;
				case RIGHT_VOICE_VIEW:
					bindRightVoice(message, (RightVoiceHolder) view.getTag());
					break;
				case SHAKE_VIEW:
					ShakeHolder holder = (ShakeHolder) view.getTag();
					break;
				case NOTIFY_VIEW:
					bindNotify(message, (NotifyHolder) view.getTag());
					break;
				case LEFT_ATTACHMENT_VIEW:
					bindLeftFile(message, (LeftFileHolder) view.getTag());
					break;
				case RIGHT_ATTACHMENT_VIEW:
					bindRightFile(message, (RightFileHolder) view.getTag());
					break;
				case LEFT_POSITION_VIEW:
				case RIGHT_POSITION_VIEW:
					// Both map types share one bind method, which checks for the parts only the
					// right layout has.
					bindPositionView((PositionHolder) view.getTag(), message);
					break;

				case LEFT_ADATA_VIEW:
					bindAdataView(message, (AdataHolder) view.getTag());
					break;
			}
		}
		return view;
	}

	/**
	 * Like every create method below, inflates without a parent and stores the child views in a
	 * holder set as the view's tag, so binding needs no more lookups.
	 */
	private View createLeftTextView() {

		View view = inflater.inflate(R.layout.chat_listitem_left_text, null);
		LeftTextHolder holder = new LeftTextHolder();
		holder.headImage = (ImageView) (view.findViewById(R.id.chat_item_left_text_head));
		holder.contentText = (TextView) (view.findViewById(R.id.chat_item_left_text_content));
		holder.nicknameText = (TextView) (view.findViewById(R.id.chat_item_left_text_nickname));
		holder.notifyText = (TextView) (view.findViewById(R.id.chat_item_notify));
		view.setTag(holder);
		return view;
	}

	private View createLeftTextViewAlt() {
		View view = inflater.inflate(R.layout.chat_listitem_left_text, null);
		LeftTextHolder holder = new LeftTextHolder();
		holder.headImage = (ImageView) (view.findViewById(R.id.chat_item_left_text_head));
		holder.contentText = (TextView) (view.findViewById(R.id.chat_item_left_text_content));
		holder.nicknameText = (TextView) (view.findViewById(R.id.chat_item_left_text_nickname));
		holder.notifyText = (TextView) (view.findViewById(R.id.chat_item_notify));
		view.setTag(holder);
		return view;
	}

	private View createLeftImageView() {
		View view = inflater.inflate(R.layout.chat_listitem_left_img, null);
		LeftImageHolder holder = new LeftImageHolder();
		holder.headImage = (ImageView) (view.findViewById(R.id.chat_item_left_img_head));
		holder.image = (ImageView) (view.findViewById(R.id.chat_item_left_img));
		holder.failureIcon = (ImageView) (view.findViewById(R.id.chat_item_left_img_receive_failure));
		holder.progressBar = (ProgressBar) (view.findViewById(R.id.chat_item_left_progress));
		holder.nicknameText = (TextView) (view.findViewById(R.id.chat_item_left_text_nickname));
		view.setTag(holder);
		return view;
	}

	private View createRightTextView() {
		View view = inflater.inflate(R.layout.chat_listitem_right_text, null);
		RightTextHolder holder = new RightTextHolder();
		holder.contentText = (TextView) view.findViewById(R.id.chat_item_right_text_content);
		holder.failureIcon = (ImageView) view.findViewById(R.id.chat_item_right_send_failure);
		holder.loadingBar = (ProgressBar) view.findViewById(R.id.chat_item_right_send_loading);
		view.setTag(holder);
		return view;
	}

	private View createViolationView() {
		View view = inflater.inflate(R.layout.chat_listitem_right_text_violation, null);
		ViolationHolder holder = new ViolationHolder();
		holder.contentText = (TextView) view.findViewById(R.id.chat_item_right_text_content_violation);
		holder.failureIcon = (ImageView) view.findViewById(R.id.chat_item_right_send_failure_violation);
		holder.notifyText = (TextView) view.findViewById(R.id.chat_item_notify_violation);
		view.setTag(holder);
		return view;
	}

	private View createRightImageView() {
		View view = inflater.inflate(R.layout.chat_listitem_right_img, null);
		RightImageHolder holder = new RightImageHolder();
		holder.image = (ImageView) view.findViewById(R.id.chat_item_right_img);
		holder.failureIcon = (ImageView) view.findViewById(R.id.chat_item_right_send_img_failure);
		holder.progressBar = (ProgressBar) view.findViewById(R.id.chat_item_right_progress);
		holder.headImage = (ImageView) view.findViewById(R.id.chat_item_right_text_head);
		view.setTag(holder);
		return view;
	}

	private View createDateView() {
		View view = inflater.inflate(R.layout.chat_listitem_date, null);
		DateHolder holder = new DateHolder();
		holder.dateText = (TextView) view.findViewById(R.id.chat_item_text_date);
		view.setTag(holder);
		return view;
	}

	private View createLeftVoiceView() {
		View view = inflater.inflate(R.layout.chat_listitem_left_voice, null);
		LeftVoiceHolder holder = new LeftVoiceHolder();
		holder.timeText = (TextView) view.findViewById(R.id.chat_item_voice_left_time);
		holder.playIcon = (ImageView) view.findViewById(R.id.chat_item_voice_left_play_icon);
		holder.failureIcon = (ImageView) view.findViewById(R.id.chat_item_voice_left_receive_failure);
		holder.bgLayout = (LinearLayout) view.findViewById(R.id.chat_item_left_voice_bg);
		holder.unplayedIcon = (ImageView) view.findViewById(R.id.chat_item_voice_left_unplayed);
		holder.loadingBar = (ProgressBar) view.findViewById(R.id.chat_item_voice_left_receive_loading);
		holder.nicknameText = (TextView) view.findViewById(R.id.chat_item_left_text_nickname);
		holder.headImage = (ImageView) view.findViewById(R.id.chat_item_left_voice_head);
		view.setTag(holder);
		return view;
	}

	private View createRightVoiceView() {
		View view = inflater.inflate(R.layout.chat_listitem_right_voice, null);
		RightVoiceHolder holder = new RightVoiceHolder();
		holder.timeText = (TextView) view.findViewById(R.id.chat_item_voice_right_time);
		holder.playIcon = (ImageView) view.findViewById(R.id.chat_item_voice_right_play_icon);
		holder.bgLayout = (LinearLayout) view.findViewById(R.id.chat_item_right_voice_bg);
		holder.retryButton = (ImageView) view.findViewById(R.id.chat_item_voice_right_retry_button);
		holder.loadingBar = (ProgressBar) view.findViewById(R.id.chat_item_voice_right_send_loading);
		holder.failureText = (TextView) view.findViewById(R.id.chat_item_voidce_right_send_failure);
		view.setTag(holder);
		return view;
	}

	private View createShakeView() {
		View view = inflater.inflate(R.layout.chat_listitem_left_shake, null);
		ShakeHolder holder = new ShakeHolder();
		holder.text = (TextView) view.findViewById(R.id.chat_item_left_shake);
		view.setTag(holder);
		return view;
	}

	private View createNotifyView() {
		View view = inflater.inflate(R.layout.chat_listitem_notify, null);
		NotifyHolder holder = new NotifyHolder();
		holder.text = (TextView) view.findViewById(R.id.chat_item_notify);
		view.setTag(holder);
		return view;
	}

	/**
	 * Right map layout; viewType is set to 1 here and in the left version.
	 */
	private View createRightPositionView() {
		View view = inflater.inflate(R.layout.chat_list_item_right_position, null);
		PositionHolder holder = new PositionHolder();
		holder.viewType = 1;
		holder.mapImage = (ImageView) view.findViewById(R.id.mapImageView);
		holder.nameText = (TextView) view.findViewById(R.id.position_name);
		holder.loadingBar = (ProgressBar) view.findViewById(R.id.chat_item_position_loading);
		holder.headImage = (ImageView) view.findViewById(R.id.chat_item_right_head);
		holder.retryButton = (ImageView) view.findViewById(R.id.chat_item_position_retry_button);
		view.setTag(holder);
		return view;
	}

	/**
	 * The left map layout has no retry button or loading bar, which bindPositionView checks for.
	 */
	private View createLeftPositionView() {
		View view = inflater.inflate(R.layout.chat_list_item_left_position, null);
		PositionHolder holder = new PositionHolder();
		holder.viewType = 1;
		holder.mapImage = (ImageView) view.findViewById(R.id.mapImageView);
		holder.nameText = (TextView) view.findViewById(R.id.position_name);
		holder.nicknameText = (TextView) (view.findViewById(R.id.chat_item_left_text_nickname));
		holder.headImage = (ImageView) view.findViewById(R.id.chat_item_left_head);
		view.setTag(holder);
		return view;
	}

	private View createAdataView() {
		View view = inflater.inflate(R.layout.chat_list_item_adata_left1, null);
		AdataHolder holder = new AdataHolder();
		holder.nicknameText = (TextView) view.findViewById(R.id.chat_item_left_text_nickname);
		holder.headImage = (ImageView) view.findViewById(R.id.chat_item_left_img_head);
		holder.titleText = (TextView) view.findViewById(R.id.chat_item_adata_left1_title);
		holder.countText = (TextView) view.findViewById(R.id.chat_item_adata_left1_count);
		holder.priceText = (TextView) view.findViewById(R.id.chat_item_adata_left1_price);
		holder.itemImage = (ImageView) view.findViewById(R.id.chat_item_left_img);
		holder.progressBar = (ProgressBar) view.findViewById(R.id.chat_item_left_progress);
		holder.failureIcon = (ImageView) view.findViewById(R.id.chat_item_left_img_receive_failure);
		holder.contentLayout = (LinearLayout) view.findViewById(R.id.chat_left_adada1_bg);
		view.setTag(holder);
		return view;
	}

	/**
	 * File rows get their click listener once, here. bindLeftFile tags contentLayout with the
	 * current message, so onClick previews the file actually shown. Names use at most two lines
	 * and are cut in the middle.
	 */
	private View createLeftFileView() {
		View view = inflater.inflate(R.layout.chat_listitem_left_file, null);
		LeftFileHolder holder = new LeftFileHolder();
		holder.contentLayout = (RelativeLayout) view.findViewById(R.id.chat_item_rl_left_layout);
		holder.headImage = (ImageView) view.findViewById(R.id.icon_head);
		holder.placeholderText = (TextView) view.findViewById(R.id.chat_item_nickname);
		holder.fileIcon = (ImageView) view.findViewById(R.id.file_icon);
		holder.fileNameText = (EllipsizingTextView) view.findViewById(R.id.file_name);
		holder.fileNameText.setMaxLines(2);
		holder.fileNameText.setEllipsizeType(EllipsizingTextView.ELLIPSIZE_TYPE_MIDDLE);
		holder.fileSizeText = (TextView) view.findViewById(R.id.file_size);
		holder.fileStatusText = (TextView) view.findViewById(R.id.file_status);
		holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		holder.contentLayout.setOnClickListener(this);
		view.setTag(holder);
		return view;
	}

	/**
	 * Unlike the left file layout, placeholderText is not looked up here, so nicknames go to the
	 * holder's detached TextView.
	 */
	private View createRightFileView() {
		View view = inflater.inflate(R.layout.chat_listitem_right_file, null);
		RightFileHolder holder = new RightFileHolder();
		holder.contentLayout = (RelativeLayout) view.findViewById(R.id.chat_item_rl_right_layout);
		holder.headImage = (ImageView) view.findViewById(R.id.icon_head);
		holder.fileIcon = (ImageView) view.findViewById(R.id.file_icon);
		holder.fileNameText = (EllipsizingTextView) view.findViewById(R.id.file_name);
		holder.fileNameText.setMaxLines(2);
		holder.fileNameText.setEllipsizeType(EllipsizingTextView.ELLIPSIZE_TYPE_MIDDLE);
		holder.fileSizeText = (TextView) view.findViewById(R.id.file_size);
		holder.fileStatusText = (TextView) view.findViewById(R.id.file_status);
		holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		holder.contentLayout.setOnClickListener(this);
		view.setTag(holder);
		return view;
	}

	/**
	 * Adds nothing. Being a subclass lets bindRightFile and updateStatusInViews pass right file
	 * rows to bindLeftFile.
	 */
	private class RightFileHolder extends LeftFileHolder {

	}

	private class RightImageHolder {

		public ImageView headImage;
		public ImageView image;
		public ImageView failureIcon;
		public ProgressBar progressBar;
	}

	/**
	 * Must stay above the largest message type returned by getItemViewType; the constants run from
	 * 0 to 15.
	 */
	@Override
	public int getViewTypeCount() {
		return 17;
	}

	/**
	 * Called by the voice player before playback starts; enables the activity's play-mode button.
	 */
	@Override
	public void notifyPrePlay() {
		chatActivity.enablePlayModeButton();
	}

	/**
	 * Handles every row click by view id. Each branch reads the message, or message and holder,
	 * that binding stored as the view's tag.
	 */
	@Override
	public void onClick(View v) {

		DownloadCallback callback = null;
		int id = v.getId();
		if (id == R.id.chat_item_left_voice_bg) {
			if (!(v.getTag() instanceof Message)) {
				return;
			}
			final Message msg = (Message) v.getTag();
			final File file = ImageLoader.getInstance().getDiskCache().get(msg.getBcsName());
			// The callbacks need the holder now showing this message; if no such row is visible,
			// the tap is ignored.
			final LeftVoiceHolder holder = findLeftVoiceHolder(msg.getMsgId());
			if (holder == null) {
				return;
			}
			// With the audio cached, playback starts. Tapping the last row of the list also sends
			// a MessageSender notification with code 20486 that carries this message.
			if (file != null) {
				VoicePlayManager.getInstance().play(msg, this);
				// 点击的是最后一条消息时发送通知
				if (msg == messages.get(messages.size() - 1)) {
					MessageSender.getInstance().sendMessageWithObject(20486, msg);
				}
			} else {
				// Deleting the record resets the throttle, so a user tap always gets a fresh URL
				// lookup.
				downloadRecords.remove(msg.getBcsName());
				final Message voiceMessage = msg;
				callback = new DownloadCallback() {

					@Override
					public void onDownloadSuccess() {
						downloadingNames.remove(voiceMessage.getBcsName());
						updateLeftVoiceState(holder, true, voiceMessage.getBcsName());
					}

					@Override
					public void onDownloadFailed() {
						downloadingNames.remove(voiceMessage.getBcsName());
						updateLeftVoiceState(holder, false, voiceMessage.getBcsName());
					}
				};
				holder.playIcon.setEnabled(false);
				holder.loadingBar.setVisibility(View.VISIBLE);
				holder.failureIcon.setVisibility(View.GONE);
				downloadingNames.add(voiceMessage.getBcsName());
				fetchVoiceUrl(msg, callback);
			}

		} else if (id == R.id.chat_item_right_voice_bg) {
			if (!(v.getTag() instanceof Message)) {
				return;
			}
			final Message msg = (Message) v.getTag();
			File file = ImageLoader.getInstance().getDiskCache().get(msg.getBcsName());
			final RightVoiceHolder holder = findRightVoiceHolder(msg.getMsgId());
			if (holder == null) {
				return;
			}
			if (file == null) {
				downloadRecords.remove(msg.getBcsName());
				holder.playIcon.setEnabled(false);
				holder.retryButton.setVisibility(View.GONE);
				holder.loadingBar.setVisibility(View.VISIBLE);
				final Message voiceMessage = msg;
				callback = new DownloadCallback() {

					@Override
					public void onDownloadSuccess() {
						downloadingNames.remove(voiceMessage.getBcsName());
						updateRightVoiceState(holder, true, voiceMessage.getBcsName(), true);
					}

					@Override
					public void onDownloadFailed() {
						downloadingNames.remove(voiceMessage.getBcsName());
						updateRightVoiceState(holder, false, voiceMessage.getBcsName(), false);
					}
				};
				downloadingNames.add(voiceMessage.getBcsName());
				fetchVoiceUrl(msg, callback);
			} else {
				VoicePlayManager.getInstance().play(msg, this);
			}
			// Rebinds the visible rows so the play and pause icons match the new state.
			notifyDataSetChanged();
		} else if (id == R.id.chat_item_left_img || id == R.id.chat_item_right_img) {

			openImageDetail(v, (Message) v.getTag());

		} else if (id == R.id.chat_item_rl_left_layout || id == R.id.chat_item_rl_right_layout) {

			openFilePreview(v, (Message) v.getTag());

		} else if (id == R.id.chat_item_right_send_failure) {
			// Resends a failed text. It refreshes the session id, then gives up when CsrLogic does
			// not contain the recipient and the session id is empty. It deletes the stored row and
			// gives up if that fails. The divider above is then dropped if needed, the message is
			// removed, sent again under a new id with status 0 and the current time, and appended
			// at the bottom.
			Message msg = (Message) v.getTag();

			fillSessionId(msg);

			if (!CsrLogic.getInstance().containsCsr(msg.getToId()) && "".equals(msg.getSessionId())) {
				return;
			}

			boolean success = MessageDBUtil.getInstance().deleteByMsgId(msg.getMsgId());
			if (!success) {
				return;
			}

			removeDuplicateDivider(msg);
			messages.remove(msg);
			msg.setMsgId(MessageLogic2.getInstance().sendMessage(msg));
			msg.setStatus(0);

			msg.setTimestamp(System.currentTimeMillis());
			addSentMessage(msg);
		} else if (id == R.id.chat_item_right_send_img_failure) {
			Message msg = (Message) v.getTag();

			fillSessionId(msg);

			if (!CsrLogic.getInstance().containsCsr(msg.getToId()) && "".equals(msg.getSessionId())) {
				return;
			}

			boolean success = MessageDBUtil.getInstance().deleteByMsgId(msg.getMsgId());
			LogUtil.i("MessageListAdapter", "chat_item_right_send_img_failure " + success);
			if (!success) {
				return;
			}

			removeDuplicateDivider(msg);
			messages.remove(msg);
			// Images and voice use sendMessageAndStore and set status 0 before the new id is
			// assigned; text uses sendMessage.
			msg.setStatus(0);
			msg.setMsgId(MessageLogic2.getInstance().sendMessageAndStore(msg));

			msg.setTimestamp(System.currentTimeMillis());
			addSentMessage(msg);
		} else if (id == R.id.chat_item_voice_right_retry_button) {
			Message msg = (Message) v.getTag();

			// Status 2 resends the voice the same way as a failed image. Status 1 downloads a
			// missing file and plays it when done. A cached file, or any other status, does
			// nothing.
			if (msg.getStatus() == 2) {
				fillSessionId(msg);

				if (!CsrLogic.getInstance().containsCsr(msg.getToId()) && "".equals(msg.getSessionId())) {
					return;
				}

				boolean success = MessageDBUtil.getInstance().deleteByMsgId(msg.getMsgId());
				LogUtil.i("MessageListAdapter", "chat_item_right_send_voice_failure " + success);
				if (!success) {
					return;
				}

				removeDuplicateDivider(msg);
				messages.remove(msg);
				msg.setStatus(0);
				msg.setMsgId(MessageLogic2.getInstance().sendMessageAndStore(msg));

				msg.setTimestamp(System.currentTimeMillis());
				addSentMessage(msg);
			} else if (msg.getStatus() == 1) {
				final File file = ImageLoader.getInstance().getDiskCache().get(msg.getBcsName());
				final RightVoiceHolder holder = findRightVoiceHolder(msg.getMsgId());
				if (holder == null) {
					return;
				}
				if (file == null) {
					holder.playIcon.setEnabled(false);
					holder.retryButton.setVisibility(View.GONE);
					holder.loadingBar.setVisibility(View.VISIBLE);
					callback = new DownloadCallback() {
						@Override
						public void onDownloadSuccess() {
							downloadingNames.remove(msg.getBcsName());
							holder.loadingBar.setVisibility(View.GONE);
							holder.retryButton.setVisibility(View.GONE);
							holder.playIcon.setEnabled(true);
							VoicePlayManager.getInstance().play(msg, MessageListAdapter.this);
						}

						@Override
						public void onDownloadFailed() {
							downloadingNames.remove(msg.getBcsName());
							holder.loadingBar.setVisibility(View.GONE);
							holder.retryButton.setVisibility(View.VISIBLE);
							holder.playIcon.setEnabled(true);
						}
					};

					downloadRecords.remove(msg.getBcsName());
					downloadingNames.add(msg.getBcsName());
					fetchVoiceUrl(msg, callback);
				}
			}

		} else if (id == R.id.chat_item_voice_left_receive_failure) {
			// The failure icon's tag holds {message, holder}. Rebinding restarts the download or
			// load for that row.
			Object[] objects = (Object[]) v.getTag();
			if (objects.length == 2 && (objects[0] instanceof Message)
					&& (objects[1] instanceof LeftVoiceHolder)) {
				bindLeftVoice((Message) objects[0], (LeftVoiceHolder) objects[1]);
			}
		} else if (id == R.id.chat_item_left_img_receive_failure) {
			Object[] objects = (Object[]) v.getTag();
			if (objects.length == 2 && (objects[0] instanceof Message)
					&& (objects[1] instanceof LeftImageHolder)) {
				bindLeftImage((Message) objects[0], (LeftImageHolder) objects[1]);
			}
		} else if (R.id.mapImageView == id) {
			// Opens the map detail screen with the coordinates and "detail;name" as the position
			// label.
			if (v.getTag() instanceof Message) {
				Message msg = (Message) v.getTag();
				Intent intent = new Intent(context, MapDetailActivity.class);
				intent.putExtra("longitude", msg.getLon());
				intent.putExtra("latitude", msg.getLat());
				intent.putExtra("positionName",
						msg.getPositionDetail() + ";" + msg.getPositionName());
				context.startActivity(intent);
			}
		} else if (R.id.chat_left_adada1_bg == id) {
			// The card may hold a null item or an empty link, in which case nothing opens. Any
			// exception from parsing the link or starting the viewer, such as no app to handle it,
			// is caught and printed.
			AdataWrapper.AdataItem dataItem = (AdataWrapper.AdataItem) v.getTag();
			String url = dataItem == null ? null : dataItem.getLink();
			LogUtil.d("MessageListAdapter", "Adata Item clicked : url = " + url);
			try {
				if (!TextUtils.isEmpty(url)) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Text bodies open a LongClickDialog with argument 4. Voice bubbles open a VoicePopwindow,
	 * which is given the list view. Returning true consumes the long press, so no click follows.
	 */
	@Override
	public boolean onLongClick(View v) {

		int rst = v.getId();
		if (rst == R.id.chat_item_left_text_content || rst == R.id.chat_item_right_text_content) {
			Message message = (Message) v.getTag();
			if (message != null) {
				new LongClickDialog(context, message, 4).show();
				return true;
			}
		} else if (rst == R.id.chat_item_left_voice_bg) {
			Message message = (Message) v.getTag();
			try {
				new VoicePopwindow(chatActivity, this).show(message, listView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else if (rst == R.id.chat_item_right_voice_bg) {
			if (v.getTag() instanceof Message) {
				Message message = (Message) v.getTag();
				try {
					new VoicePopwindow(chatActivity, this).show(message, listView);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Player status callback. 0 shows the play-mode button and 4 hides it. 2 hides it and resets
	 * the row icon. Any other status updates the row icon and shows the button. The activity is
	 * told about every status.
	 */
	@Override
	public void onVoiceStatusChange(Message message, int status) {

		if (status == 0) {
			chatActivity.showPlayModeButton(true);
		} else if (status == 4) {
			chatActivity.showPlayModeButton(false);
		} else if (status == 2) {
			chatActivity.showPlayModeButton(false);
			updateVoicePlayState(message, status);
		} else {
			updateVoicePlayState(message, status);
			chatActivity.showPlayModeButton(true);
		}
		chatActivity.onPlayStatusChanged(status);

	}

	/**
	 * Throttle entry for one voice file name: the attempts made and the time of the latest one, in
	 * milliseconds.
	 */
	private class RequestRecord {

		int count = 0;
		long timestamp = 0;

		public RequestRecord(int count, long timestamp) {
			super();
			this.count = count;
			this.timestamp = timestamp;
		}
	}
}
