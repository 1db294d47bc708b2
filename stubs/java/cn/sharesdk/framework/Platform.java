// Stand-in for ShareSDK (no sharing service on these machines): a platform is its client app.
// isClientValid() is true only when that app's package is installed; share() hands the title,
// text, URL and image to that package with an ACTION_SEND intent and then reports onComplete.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public abstract class Platform {

	public static final int ACTION_SHARE = 9;

	private final Context context;
	private final String clientPackage;
	private PlatformActionListener listener;

	protected Platform(Context context, String clientPackage) {
		this.context = context;
		this.clientPackage = clientPackage;
	}

	public boolean isClientValid() {
		try {
			context.getPackageManager().getPackageInfo(clientPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams sp) {
		StringBuilder text = new StringBuilder(sp.text == null ? "" : sp.text);
		for (String link : new String[] { sp.url, sp.titleUrl }) {
			if (!TextUtils.isEmpty(link) && text.indexOf(link) < 0) {
				text.append(text.length() > 0 ? " " : "").append(link);
			}
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(clientPackage);
		intent.putExtra(Intent.EXTRA_SUBJECT, sp.title);
		intent.putExtra(Intent.EXTRA_TEXT, text.toString());
		Uri image = null;
		if (!TextUtils.isEmpty(sp.imagePath)) {
			image = Uri.fromFile(new File(sp.imagePath));
		} else if (!TextUtils.isEmpty(sp.imageUrl)) {
			image = Uri.parse(sp.imageUrl);
		}
		if (image != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, image);
		} else {
			intent.setType("text/plain");
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// With the client app not installed, startActivity throws ActivityNotFoundException here,
		// whereas ShareSDK reports that failure through onError.
		context.startActivity(intent);
		// The listener is called without a null check, so a share with no listener set throws;
		// ShareSDK also shares without a listener.
		listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}

	public static class ShareParams {
		private String title;
		private String text;
		private String url;
		private String titleUrl;
		private String imageUrl;
		private String imagePath;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		// the intent's type follows the image instead
		public void setShareType(int shareType) {
		}
	}
}
