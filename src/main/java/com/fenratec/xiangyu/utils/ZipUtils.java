/*
 * Extracts a zip archive onto disk, recreating its directory entries and writing each file entry
 * in turn from one shared stream.
 */
package com.fenratec.xiangyu.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压表情包
 */
public final class ZipUtils {

	/**
	 * Unpacks the zip at zipPath into outDir, keeping its folders.
	 */
	public static void UnZipFolder(String zipPath, String outDir) throws Exception {
		File out = new File(outDir);
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			// Each getNextEntry positions the stream at that entry's data, so the inner read loop
			// sees -1 at the end of the entry, not at the end of the archive.
			while ((entry = zis.getNextEntry()) != null) {
				File file = new File(out, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parents are made here as well because an archive need not list a directory entry
				// before the files inside it.
				file.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(file);
				try {
					int len;
					while ((len = zis.read(buffer)) != -1) {
						os.write(buffer, 0, len);
					}
				} finally {
					os.close();
				}
			}
		} finally {
			zis.close();
		}
	}
}
