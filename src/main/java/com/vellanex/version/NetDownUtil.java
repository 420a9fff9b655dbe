/*
 * Streams a URL to a local file, sending progress messages to a handler; exceptions reach the
 * caller, and the streams and connection are closed in finally. The return value is false whenever
 * the copy finishes.
 */
package com.vellanex.version;

import android.os.Handler;
import android.os.Message;

import com.vellanex.http.utils.Constants;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class NetDownUtil {

	public static Message msg;
	static DecimalFormat decimalFormat =new DecimalFormat("0");// 将百分比装换成整数；
	public static boolean ApkDown(String apkURL,String destDir,Handler handler) throws Exception{

		URL url = new URL(apkURL);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		FileOutputStream fos = new FileOutputStream(destDir);
		int total = conn.getContentLength();

		int progress=0;
		int len = -1;

		byte[] b = new byte[8048000];
		int count = 0;
		int temp = 0;

		try {
			//辅助变量通知变化,主要是当前progress的百分比%
			while((len = is.read(b)) != -1){
				progress+=len;

				fos.write(b, 0, len);

				// 百分比计算
				Double d_total,d_progress;
				d_total= Double.valueOf(total+"");
				d_progress=Double.valueOf(progress+"");
				Double percent ;
				percent = d_progress/d_total *100;
				count = Integer.valueOf(decimalFormat.format(percent));
				
				// A message goes out when the rounded percent is even and differs from the last
				// one sent, or equals 100. Example: total 1000 bytes, progress 250 gives 25
				// (skipped), progress 260 gives 26 (sent).
				if((count%2)==0 && temp != count || count == 100){ 
					msg = new Message();
					msg.what = Constants.Version.NOTIID;
					msg.arg1 = total;//总大小
					msg.arg2 = progress;//下载的进度
					msg.obj = count; //百分比
					handler.sendMessage(msg);
					//装换值，为了控制handle的更新,辅助count
					temp = count;
				}
				fos.flush();
					
			}
		} finally {
			is.close();
			fos.close();
			conn.disconnect();
		}
		return false;		
	}
}
