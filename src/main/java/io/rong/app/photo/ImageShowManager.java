/*
 * Caches grid thumbnails by picture path at two levels: an LruCache in memory, budgeted in bytes,
 * and JPEG files under the app cache's "thumb" directory, named by the MD5 hex of the path. One
 * shared instance is built lazily from the application context. The disk methods are synchronized
 * on it, and the memory methods use LruCache's own locking. Callers check and fill each level
 * themselves.
 */
package io.rong.app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Thumbnail cache of the picker grid: memory (LruCache) and a directory in the app's cache, keyed
 * by picture path. Called from AsyncTask workers.
 */
public class ImageShowManager {

	private static ImageShowManager instance;

	private final LruCache<String, Bitmap> memory;
	private final File dir;

	private ImageShowManager(Context context) {
		// 八分之一的最大内存
		int size = (int) (Runtime.getRuntime().maxMemory() / 8);
		memory = new LruCache<String, Bitmap>(size) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		dir = new File(context.getCacheDir(), "thumb");
		dir.mkdirs();
	}

	public static synchronized ImageShowManager from(Context context) {
		if (instance == null) {
			// The application context is kept, so the long-lived instance holds no activity.
			instance = new ImageShowManager(context.getApplicationContext());
		}
		return instance;
	}

	public Bitmap getBitmapFromMemory(String path) {
		return memory.get(path);
	}

	public void putBitmapToMemery(String path, Bitmap bitmap) {
		// Null bitmaps are skipped, because LruCache.put rejects a null value.
		if (bitmap != null) {
			memory.put(path, bitmap);
		}
	}

	public synchronized Bitmap getBitmapFormDisk(String path) {
		File file = fileOf(path);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public synchronized void putBitmapToDisk(String path, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(fileOf(path));
			try {
				// JPEG at quality 90; an exception here is printed and swallowed, so a missing
				// file just reads as null later.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 以路径的 MD5 作文件名 */
	private File fileOf(String path) {
		String name;
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"));
			// Signum 1 reads the digest as positive, and %032x pads leading zeros back, so each
			// name is 32 hex digits.
			name = String.format("%032x", new BigInteger(1, md5));
		} catch (Exception e) {
			// If hashing fails, the name falls back to the path's hashCode, which can be negative,
			// such as "-123".
			name = String.valueOf(path.hashCode());
		}
		return new File(dir, name);
	}
}
