/*
 * Shows short toasts and modal dialogs for the app's screens. makeError maps an exception to one
 * fixed Chinese toast text, judged by its class or by a type name inside its message. Each dialog
 * method fetches a NiftyDialogBuilder for the context, configures it in one chained call and shows
 * it. Every button click dismisses the dialog before it runs any listener the caller passed. The
 * five-argument showUpdateAppDialog1 delegates to the seven-argument one with fixed cancel and
 * update labels.
 */
package net.zalvovan.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bga.view.EffectsDialog.Effectstype;
import com.mellelia.Appraiser.bga.view.EffectsDialog.NiftyDialogBuilder;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.HttpHostConnectException;
import org.xmlpull.v1.XmlPullParserException;

public class UtilToast {
	final static public boolean IS_TOAST = true;

	private UtilToast() {
	}

	/**
	 * Shows the text for Toast.LENGTH_SHORT; the overload below takes a string resource id
	 * instead.
	 */
	public static void makeTextLevel(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void makeTextLevel(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void makeText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void makeText(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Picks one message by testing the branches in order against both the exception's class and
	 * its message text. Example: new IOException("java.net.SocketTimeoutException: read") fails
	 * the first branch, since "SocketTimeoutException" does not contain "SocketException", and
	 * then matches the second, showing the timeout text.
	 */
	public static void makeError(Context context, Exception e) {
		// A null message becomes empty so the indexOf checks below cannot throw.
		String message = e.getMessage() == null ? "" : e.getMessage();
		// Branches run in order and the first match wins. ConnectException and
		// HttpHostConnectException both subclass SocketException, so they are kept out of this
		// first branch. The message substring test also catches wrapped exceptions whose message
		// names the type.
		if ((e instanceof SocketException && !(e instanceof ConnectException)) || message.indexOf("SocketException") != -1) {
			makeText(context, "网络有错误,请重试");
		}
		else if (e instanceof SocketTimeoutException || message.indexOf("SocketTimeoutException") != -1) {
			makeText(context, "请求超时,请稍后重试");
		}
		else if (e instanceof JsonSyntaxException || message.indexOf("JsonSyntaxException") != -1) {
			makeText(context, "数据解析出错.");
		}
		else if (e instanceof XmlPullParserException || message.indexOf("XmlPullParserException") != -1) {
			makeText(context, "数据解析出错");
		}
		else if (e instanceof ConnectException || message.indexOf("ConnectException") != -1) {
			makeText(context, "无法连接网络,请检查网络配置");
		}
		else if (e instanceof HttpHostConnectException || message.indexOf("HttpHostConnectException") != -1) {
			makeText(context, "无法连接网络,请检查网络配置");
		}
		else if (e instanceof UnknownHostException || message.indexOf("UnknownHostException") != -1) {
			makeText(context, "不能解析的服务地址");
		} else {// 其他异常未定义
			makeText(context, "服务器无法处理请求");
		}
	}

	/**
	 * 对话框 确定按钮
	 *
	 * @param context
	 * @param message
	 * @param content
	 */
	public static void showToastDialog(Context context, String message, String content) {
		// message becomes the title and content the body; the single confirm button only closes
		// the dialog, and touching outside does not dismiss it.
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		// 可用链式语法配置dialog属性
		dialogBuilder.withTitle(message).withTitleColor(android.R.color.black)
				.withDividerColor(android.R.color.transparent).withMessage(content)
				.withMessageColor(R.color.msg_all_bak).withDialogColor(android.R.color.white).isCancelableOnTouchOutside(false)
				.withDuration(500).withEffect(Effectstype.Fadein)
				.withButton1Text(R.string.global_sure).setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).show();
	}

	/**
	 * onclickListener must be non-null, because it is called without a check once the confirm
	 * button has dismissed the dialog.
	 */
	public static void showToastDialog(Context context, String title, String message, final OnClickListener onclickListener) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder.withTitle(title).isCancelable(false).isCancelableOnTouchOutside(false)
				.withTitleColor(android.R.color.black).withDividerColor(android.R.color.transparent)
				.withMessage(message).withMessageColor(R.color.msg_all_bak)
				.withDialogColor(android.R.color.white).withDuration(500)
				.withEffect(Effectstype.Fadein).withButton1Text(R.string.global_sure)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						// Runs after dismiss, so the listener sees the dialog already closing.
						onclickListener.onClick(v);
					}
				}).show();
	}

	/**
	 * 取消、更新 对话框
	 *
	 * @param context
	 * @param message
	 * @param content
	 * @param onclick1
	 * @param onclick2
	 */
	public static void showUpdateAppDialog1(Context context, String message, String content, final OnClickListener onclick1, String left, final OnClickListener onclick2, String right) {
		// left and right label the two buttons. Either listener may be null, and that button then
		// only closes the dialog. Back and outside touches are disabled, so the user must press a
		// button.
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		dialogBuilder.withTitle(message).isCancelable(false).isCancelableOnTouchOutside(false).withTitle(message)
				.withTitleColor(R.color.dialog_color).withDividerColor(R.color.black)
				.withTopViewGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
				.withIcon(R.drawable.icon_update_toast).withMessage(content)
				.withMessageColor(R.color.msg_all_bak).withMessageGravity(Gravity.CENTER_VERTICAL)
				.withDialogColor(android.R.color.white).withDuration(500)
				.withVLineVisible().withEffect(Effectstype.Fadein).withButton1Text(left)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						if (onclick1 != null)
							onclick1.onClick(v);
					}
				}).withButton2Text(right).setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						if (onclick2 != null)
							onclick2.onClick(v);
					}
				}).show();
	}

	/**
	 * 取消更新 对话框
	 */
	public static void showUpdateAppDialog1(Context context, String message, String content,
			final OnClickListener onclick, final OnClickListener onclick2) {
		// Fills in "取消" (cancel) for the left button and "更新" (update) for the right one.
		showUpdateAppDialog1(context, message, content, onclick, "取消", onclick2, "更新");
	}

	/**
	 * 关闭更新 对话框
	 */
	public static void showUpdateAppDialog2(Context context, String message, String content,
			final OnClickListener onLeftClick, final OnClickListener onRightClick) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		// The cancel flags are set on the builder directly here as well as through the chained
		// isCancelable calls below.
		dialogBuilder.setCancelable(false);
		dialogBuilder.setCanceledOnTouchOutside(false);
		// Same layout as showUpdateAppDialog1, but the button labels come from the global_close
		// and global_update string resources.
		dialogBuilder.withTitle(message).isCancelable(false).isCancelableOnTouchOutside(false).withTitle(message)
				.withTitleColor(R.color.dialog_color).withDividerColor(R.color.black)
				.withTopViewGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
				.withIcon(R.drawable.icon_update_toast).withMessage(content)
				.withMessageColor(R.color.msg_all_bak).withMessageGravity(Gravity.CENTER_VERTICAL)
				.withDialogColor(android.R.color.white).withDuration(500)
				.withVLineVisible().withEffect(Effectstype.Fadein).withButton1Text(R.string.global_close)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						// A null listener leaves the close button as a plain dismiss.
						if (onLeftClick != null)
							onLeftClick.onClick(v);
					}
				}).withButton2Text(R.string.global_update).setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						if (onRightClick != null)
							onRightClick.onClick(v);
					}
				}).show();
	}

	/**
	 * 更改toast样式
	 *
	 * @param context
	 */
	public static void setToast(Context context) {
		// The text is fixed, so only the context is taken from the caller. The default toast view
		// is restyled with the no_network_shape drawable before it is shown.
		Toast toast = Toast.makeText(context, "网络不畅，请重试", Toast.LENGTH_SHORT);
		View view = toast.getView();
		view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.no_network_shape));
		toast.setView(view);
		toast.show();
	}

	/**
	 * 分享dialog
	 */
	public static void showShareSdkDialog(Context context, String title, String content) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
		// A single-button dialog that hides the vertical line, whereas the two-button update
		// dialogs call withVLineVisible.
		dialogBuilder.withTitle(title).isCancelable(false).isCancelableOnTouchOutside(false)
				.withTitleColor(android.R.color.black).withDividerColor(android.R.color.transparent)
				.withMessage(content).withMessageColor(R.color.msg_all_bak).withDialogColor(android.R.color.white)
				.withDuration(500).withEffect(Effectstype.Fadein).withVLineGone().withButton1Text(R.string.global_sure)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).show();
	}

}
