/*
 * Decodes an offline-message count reply into two lists, one of counts per sender account and one
 * of counts per session id, plus a type value from the ack. parseData allocates both lists before
 * decoding. Because of that, the getters return empty lists rather than null whenever parseData
 * has run, even if the server rejected the request. createProtolBody summarises both lists as text
 * for logging.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlKOfflineCount;
import com.baidu.blink.entity.BlKOfflineSidCount;
import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.offline_protocol.nano.Offline;

import java.util.ArrayList;
import java.util.List;

public class OfflineCountResponse extends BLinkBaseResponse {

	private static final String TAG = "OfflineCountResponse";
	
	protected Offline.get_offline_count_ack ack;
	private List<BlKOfflineCount> offlineCounts; // 根据用户的离线消息计数
	private List<BlKOfflineSidCount> offlineSidCounts; // 根据SID的离线消息计数
	
	/**
	 * Stays -1 unless the ack decodes with result 0.
	 */
	private int type = -1;

	@Override
	protected String createProtolBody() {
		StringBuffer buffer = new StringBuffer("");
		try {
			buffer.append("offlineCounts: [");
			// With two sender items, this section reads like "offlineCounts: [u1 count:3  ,  u2
			// count:1  ,  ]".
			if (offlineCounts != null) {
				for (BlKOfflineCount bean : offlineCounts) {
					buffer.append(bean.getAccount().getUserName() + " " + "count:" + bean.getCount() + "  ,  ");
				}
				buffer.append("]\n");
			}
			buffer.append("offlineSidCounts: [");
			if (offlineSidCounts != null) {
				for (BlKOfflineSidCount bean : offlineSidCounts) {
					buffer.append(bean.getSessionId() + " " + "count:" + bean.getCount() + "  ,  ");
				}
			}
			buffer.append("]\n");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return buffer.toString();
	}

	public List<BlKOfflineCount> getOfflineCounts() {
		return offlineCounts;
	}

	public List<BlKOfflineSidCount> getOfflineSidCounts() {
		return offlineSidCounts;
	}
	
	public int getType() {
		return type;
	}

	/**
	 * 接收消息解析放，解析服务器返回的數據存放到具体的Object中.
	 */
	@Override
	protected void parseData(byte[] data) {
		try {
			// Concatenating the array logs its identity string, not its bytes.
			BlkLogUtil.i(TAG, "OfflineCountResponse:" + data);
			offlineCounts = new ArrayList<BlKOfflineCount>();
			offlineSidCounts = new ArrayList<BlKOfflineSidCount>();

			ack = Offline.get_offline_count_ack.parseFrom(data);

			// A nonzero result marks failure with error type 10 and uses the server result as the
			// error code. Both lists stay empty.
			if (ack.result != 0) {
				setErrorType(10);
				setErrorCode(ack.result);
				setSuccess(false);
				return;
			}

			type = ack.getType();
			// Each sender item keeps its count, account and role, in the order received.
			if (ack.item != null && ack.item.length > 0) {
				for (Offline.get_offline_count_ack.CountBody body : ack.item) {
				    BlKOfflineCount bean = new BlKOfflineCount();
					bean.setCount(body.count);

					BlkAccount account = new BlkAccount();
					account.setUserName(new String(body.sender.id));
					account.setAuthType(body.sender.authtype);
					bean.setAccount(account);

					bean.setRole(body.getRole());
					offlineCounts.add(bean);
				}
			}

			if (ack.sidItem != null && ack.sidItem.length > 0) {
				// Each session item becomes one BlKOfflineSidCount holding the session id text and
				// its count.
				for (Offline.get_offline_count_ack.SidCountBody body : ack.sidItem) {
				    BlKOfflineSidCount bean = new BlKOfflineSidCount();
					int count = body.count;
					String sid = new String(body.sid);
					bean.setCount(count);
					bean.setSessionId(sid);
					offlineSidCounts.add(bean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
