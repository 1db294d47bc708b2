/*
 * Lazily builds one shared set of app folder paths under the external storage root, or under a
 * bare relative root when storage is not mounted, and creates the picture, temp, db and apk
 * folders on first access. getInstance uses double-checked locking on a volatile field so the
 * constructor runs once. A static helper extracts lowercase file extensions.
 */
package com.mellelia.Appraiser.utils;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class SdManager {
	public static final String DIR_RIGHT = "/And_Jianbao/";
	public static final String DIR_PIC = "pic/";
	public static final String DIR_TEMP = "temp/";
	public static final String DIR_DB = "db/";
	public static final String DIR_APK = "apk/";
	public static final String DIR_SIX = "jianbao/";
	private static volatile SdManager instance;
	private String rightRootPath;
	private String picPath;
	private String tempPath;
	private String dbPath;
	private String apkPath;
	private String sixPath;

	private SdManager() {
		if (existSD()) {
			rightRootPath = getDirectoryPath() + DIR_RIGHT;
		} else {
			rightRootPath = DIR_RIGHT;
		}
		picPath = rightRootPath + DIR_PIC;
		tempPath = rightRootPath + DIR_TEMP;
		dbPath = rightRootPath + DIR_DB;
		// 存放apk 路径
		apkPath = rightRootPath + DIR_APK;
		sixPath = rightRootPath + DIR_SIX;
		// The jianbao path is computed but not passed here, so that folder is not created.
		mkdir(picPath, tempPath, dbPath, apkPath);
	}

	public static final SdManager getInstance() {
		if (instance == null) {
			synchronized (SdManager.class) {
				if (instance == null) {
					instance = new SdManager();
				}
			}
		}
		return instance;
	}

	public String getDirectoryPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	private final boolean mkdir(String... filePaths) {
		try {
			for (String filePath : filePaths) {
				// A null entry stops the loop with false, and any earlier folders stay created.
				if (filePath == null)
					return false;

				// A path that does not end in a separator is treated as a file and cut back to its
				// parent; every path built here ends in "/", so each is kept whole.
				if (!filePath.endsWith(File.separator))
					filePath = filePath.substring(0, filePath.lastIndexOf(File.separatorChar));

				File file = new File(filePath);
				if (!file.exists())
					file.mkdirs();
				else if (file.isFile()) {
					// A plain file sitting where a folder belongs is deleted so the folder can
					// take its place.
					file.delete();
					file.mkdirs();
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/** 图片文件目录 */
	public final String getPicPath() {
		return picPath;
	}

	/** 临时文件地址 */
	public final String getTempPath() {
		return tempPath;
	}

	/** db数据库地址 */
	public final String getDbPath() {
		return dbPath;
	}
	/** apk文件目录 */
	public final String getApkPath() {
		return apkPath;
	}
	/** 六大文件夹目录 */
	public final String getSixPath() {
		return sixPath;
	}
	public static boolean existSD() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String getExtension(String fileName) {
		String ext = null;
		final String f = fileName;
		final int i;
		if (f == null || f.length() == 0) {
			return ext;
		}
		// Returns the text after the last dot, lowercased: "a.JPG" gives "jpg", "a." gives an
		// empty string, and a name with no dot gives null.
		i = f.lastIndexOf(".");
		if (i != -1) {
			ext = f.substring(i + 1).toLowerCase(Locale.getDefault());
		}
		return ext;
	}

}
