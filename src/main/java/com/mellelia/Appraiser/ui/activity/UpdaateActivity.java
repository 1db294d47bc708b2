/*
 * This screen shows the installed version name and whether `MainActivity.bVersion` reports a newer
 * release. When a newer release is reported, the update button downloads it through the system
 * `DownloadManager`. `initView` registers `CompleteReceiver` for download-complete broadcasts, and
 * `onDestroy` unregisters it. The receiver acts only on the id stored in `downloadId` by the last
 * enqueue. It reads the APK from the same fixed path `downLoadApk2` wrote to, verifies that the
 * package name and signatures match the running app, and only then launches the package installer.
 */
package com.mellelia.Appraiser.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.http.AskNetWork;
import com.mellelia.Appraiser.ui.base.BaseActivity;

import java.io.File;
import java.util.Arrays;

import net.zalvovan.util.UtilToast;

import org.json.JSONException;

public class UpdaateActivity extends BaseActivity implements
		android.view.View.OnClickListener,AskNetWork.AskNetWorkCallBack {
	
	@ViewInject(R.id.home_title)
	private TextView title;
	@ViewInject(R.id.tv_version)
	private TextView tvVersion;
	@ViewInject(R.id.tv_text)
	private TextView tvText;
	@ViewInject(R.id.bt_update)
	private Button btUpdate;

	private CompleteReceiver completeReceiver;
	DownloadManager downloadManager;//下载管理
	/**
	 * Starts at -1, the same default the receivers pass to `getLongExtra`, so broadcasts without
	 * an id, or arriving before any download was enqueued, are rejected.
	 */
	private long downloadId = -1;
	
	/**
	 * Returns true only when the archive parses, declares this app's package name, carries at
	 * least one signature, and its signature array equals the installed one element by element in
	 * order. Any exception during the lookup yields false.
	 */
	private boolean hasOwnSignature(File apkFile) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
			// A null result means the file is missing or not a parseable package.
			if (archive == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// The length check stops an archive with an empty signature array from matching.
			return archive.signatures != null && archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Returns the installed `versionName` with the "版本号:" prefix, or null if the package lookup
	 * throws.
	 */
	public String getVersion() {
		String version = null;
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(this.getPackageName(), 0);
			version = "版本号:" + pinfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		ViewUtils.inject(UpdaateActivity.this);// 注入view和事件
		initView();
	}

	private void initView() {
		title.setText(R.string.str_update);
		String sVersion = getVersion();
		tvVersion.setText(sVersion);
		
		// The static flag is read once here, so the text is not refreshed if the flag changes
		// while this screen is open.
		if(MainActivity.bVersion){
			tvText.setText("检测到有新版本");
		}else{
			tvText.setText("已是新版本");
		}
		//注册广播通知下载完成
		completeReceiver = new CompleteReceiver();   
	    // Registered here and released in `onDestroy`; the two calls must stay paired so the
	    // receiver is not leaked when the activity is destroyed.
	    registerReceiver(completeReceiver, new IntentFilter( DownloadManager.ACTION_DOWNLOAD_COMPLETE)); 
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(completeReceiver);
		super.onDestroy();
	}

	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}

	@Override
	@OnClick({ R.id.btn_back,R.id.bt_update })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// RESULT_CANCELED is returned with the intent this screen was started with.
			setResult(RESULT_CANCELED, getIntent());
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.right_out);
			break;
		case R.id.bt_update:
			// When no newer version is flagged, the update button does nothing.
			if(MainActivity.bVersion){
				this.downLoadApk2(MainActivity.versionURL);
				
				}
			break;
		default:
			break;
		}
	}
/**
 * 使用系统下载服务下载并安装APK
 * @param uri
 */
 private void downLoadApk(Uri uri) { 
	 File file = new File(
				Environment.getExternalStorageDirectory().getPath()
						+ File.separator + "JianbaoDownload"
						+ File.separator + "IdentificationTreasures.apk");
		if (file.exists()) {
			file.delete();
		}
	    DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();
	    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
	    DownloadManager.Request request = new DownloadManager.Request(uri);
	    request.setDestinationInExternalPublicDir("JianbaoDownload", "IdentificationTreasures.apk");//设置下载的路径
	    request.allowScanningByMediaScanner();
	    request.setTitle("鉴宝团");
	    request.setDescription("最专业的鉴宝团队");
	    downloadId = downloadManager.enqueue(request);
	    registerReceiver(receiver, new IntentFilter(
	             DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	    UtilToast.makeText(UpdaateActivity.this, "程序正在后台更新");
}
		
			public void getNetWorkMsg(String msgType, String msg) throws JSONException {
			}
		
			public void getNetWorkMsgError(String msgType, String msgError)throws JSONException {
			}
		
		class DownloadCompleteReceiver extends BroadcastReceiver {
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
					//获取下载的文件id
					long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
					if (downId == -1 || downId != downloadId) {
						return;
					}
					File apkFile = new File(Environment.getExternalStorageDirectory().getPath()
							+ File.separator + "JianbaoDownload" + File.separator + "IdentificationTreasures.apk");
					if (!hasOwnSignature(apkFile)) {
						UtilToast.makeText(UpdaateActivity.this, "安装包校验失败");
						return;
					}
					installAPK(downloadManager.getUriForDownloadedFile(downId));
				}
			}
			/**
			     * 下载完成,系统自动安装新版本apk
			     *
			     * @param apk
			     */
			            private void installAPK(Uri apk) {
			            //通过Intent安装APK文件
			                Intent intent = new Intent(Intent.ACTION_VIEW);
			                intent.setDataAndType(apk, "application/vnd.android.package-archive");
			 
			                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			                startActivity(intent);
			            }
		}

		/**
		 * 使用系统下载服务下载APK，完成后由CompleteReceiver安装
		 * @param uri
		 */
		private void downLoadApk2(Uri uri) { 
			// Removes any earlier copy, so the later signature check does not read a leftover APK
			// at this fixed path.
			File file = new File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
							+ File.separator + "JianbaoDownload"
							+ File.separator + "IdentificationTreasures.apk");
			if (file.exists()) {
				file.delete();
			}DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		    DownloadManager.Request request = new DownloadManager.Request(uri);
		    // Places the file at Downloads/JianbaoDownload/IdentificationTreasures.apk, the exact
		    // path `CompleteReceiver` rebuilds. Changing one path without the other breaks the
		    // install step.
		    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "JianbaoDownload/IdentificationTreasures.apk");//设置下载的路径
		    request.allowScanningByMediaScanner();
		    request.setTitle("鉴宝团");
		    request.setDescription("最专业的鉴宝团队");
		    // Overwriting `downloadId` means only the most recent enqueue is acted on when its
		    // completion broadcast arrives.
		    downloadId = downloadManager.enqueue(request);UtilToast.makeText(UpdaateActivity.this, "程序正在后台更新");
}
		
		/**
		 * Handles `ACTION_DOWNLOAD_COMPLETE` from any download in the system. The id filter below
		 * keeps it limited to this screen's own request.
		 */
		class CompleteReceiver extends BroadcastReceiver{   
		    
		     @Override  
		     public void onReceive(Context context, Intent intent) {   
		       long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);   
		       // Broadcasts from other apps' downloads, or earlier ones from this screen, carry
		       // different ids and are ignored.
		       if (reference == -1 || reference != downloadId) {
		    	   return;
		       }
		       
		       Intent install = new Intent();   
		       install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
		       install.setAction(Intent.ACTION_VIEW);   
		       File apkFile = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
						+ File.separator + "JianbaoDownload" + File.separator + "IdentificationTreasures.apk"); 
		       // The installer is started only if the downloaded file passes `hasOwnSignature`;
		       // otherwise a failure toast is shown and nothing is installed.
		       if (!hasOwnSignature(apkFile)) {
		    	   UtilToast.makeText(UpdaateActivity.this, "安装包校验失败");
		    	   return;
		       }
		       install.setDataAndType(Uri.fromFile(apkFile),   
		                  "application/vnd.android.package-archive");   
		       startActivity(install);   
		     }   
		       
		    }  
}
