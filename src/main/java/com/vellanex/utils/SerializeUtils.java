/*
 * Converts an object to a single-line Base64 string of its Java serialization and back again.
 * serialize closes the object stream before reading the byte buffer, so all buffered bytes are
 * flushed. deSerialization reverses both steps and returns Object, which the caller must cast.
 */
package com.vellanex.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化为 Base64 字符串（用于 SharedPreferences 保存对象），以及反序列化
 */
public final class SerializeUtils {

	private SerializeUtils() {
	}

	/**
	 * 对象须实现 java.io.Serializable
	 */
	public static String serialize(Object obj) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		try {
			out.writeObject(obj);
		} finally {
			out.close();
		}
		// NO_WRAP leaves out line breaks, and decoding uses the same flag.
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	public static Object deSerialization(String str) throws IOException, ClassNotFoundException {
		byte[] data = Base64.decode(str, Base64.NO_WRAP);
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
