package io.rong.app.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks picked photos before they are uploaded.
 */
public class BitmapUtils {

	/** 压缩后的图片存放目录 */
	private static final String DIR = Environment.getExternalStorageDirectory() + "/xy/image";

	/**
	 * Decodes the picture at path, sampled down by powers of two until it has at most maxSize
	 * pixels (0 = full size), and returns it as JPEG bytes. Returns an empty array when the file
	 * can't be decoded.
	 */
	public static byte[] compressBitmap(int maxSize, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (maxSize > 0) {
			while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxSize) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return new byte[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		bitmap.recycle();
		return out.toByteArray();
	}

	/**
	 * Writes bitmap as JPEG to the app's picture directory under fileName (which keeps its
	 * leading "/", e.g. "/a.jpg") and returns the absolute path of the file.
	 */
	public static String saveFile(Bitmap bitmap, String fileName) throws IOException {
		if (bitmap == null) {
			throw new IOException("no picture to save: " + fileName);
		}
		File dir = new File(DIR);
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("can't create " + dir);
		}
		File file = new File(dir, fileName);
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}
}
