// Stand-in for RongIM (no IM service on these machines), plain: connect() accepts any non-empty
// token (reporting it as the user id); the unread-count listener is kept and only
// pushUnreadCount() (for tests) calls it; there is no conversation list screen, so
// startConversationList() starts nothing and only logs.
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.model.Conversation;

public class RongIM {

	private static final String TAG = "RongIM";
	private static final RongIM instance = new RongIM();

	private OnReceiveUnreadCountChangedListener unreadListener;

	public static RongIM getInstance() {
		return instance;
	}

	public void connect(String token, ConnectCallback callback) {
		// This answers synchronously on the calling thread; RongIM reports connect results later,
		// after reaching its server.
		if (TextUtils.isEmpty(token)) {
			callback.onError("TOKEN_INCORRECT");
		} else {
			callback.onSuccess(token);
		}
	}

	public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
			Conversation.ConversationType... types) {
		unreadListener = listener;
	}

	public void startConversationList(Context context) {
		Log.i(TAG, "startConversationList: no conversation list screen in this stand-in");
	}

	/** For tests: reports an unread count to the kept listener. */
	public void pushUnreadCount(int count) {
		if (unreadListener != null) {
			unreadListener.onMessageIncreased(count);
		}
	}

	public interface OnReceiveUnreadCountChangedListener {
		void onMessageIncreased(int count);
	}

	/**
	 * RongIM's ConnectCallback also has onTokenIncorrect, and its onError takes an ErrorCode
	 * rather than a String.
	 */
	public static abstract class ConnectCallback {
		public abstract void onSuccess(String userId);

		public abstract void onError(String errorCode);
	}
}
