/*
 * Describes one downloadable emotion pack and binds it to a list row with a download button.
 * Whether a pack counts as downloaded depends only on whether its archive file exists in the app
 * cache directory. The button shows downloaded state or, if not downloaded, starts a FinalHttp
 * download. That download reports percentage progress and unzips the archive into the same
 * directory on success. If the download fails, the button is restored so the user can retry.
 */
package com.fenratec.xiangyu.bean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.utils.ZipUtils;
import com.vellanex.view.adapter.listener.OnDrawViewListener;
import com.vellanex.view.utils.ToastUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.Serializable;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class EmotionBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = -1198372589736145929L;

	/**
	 * Holds a drawable resource id, not a URL; it is passed to getDrawable when drawing.
	 */
	private int picUrl;

	private String name;
	
	private String download;
	
	/**
	 * Local directory for archives and unpacked images, fixed to the "/xy/emoti_png/" folder in
	 * the cache directory. Only the four-argument constructor sets it.
	 */
	private String path;
	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public EmotionBean(){
		
	}

	/**
	 * @param picUrl
	 * @param name
	 * @param download
	 * @param context 仅用来获取文件地址
	 */
	public EmotionBean(String name, int picUrl, String download, Context context) {
		this.picUrl = picUrl;
		this.name = name;
		this.download = download;
		this.path = StorageUtils.getCacheDirectory(context).getAbsolutePath() + "/xy/emoti_png/";
	}

	public int getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(int picUrl) {
		this.picUrl = picUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void onDrawView(View view) {

	}
	
	private static class ViewHolder{
		
		public ImageView imageView;
		
		public TextView txtName;
		
		public Button btnDownload;
	}

	@SuppressLint("NewApi")
	@Override
	public void onDrawView(final View view, final Context context, final Activity activity) {
		ViewHolder holder = (ViewHolder) view.getTag();
		if(holder == null){
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.image_view);
			holder.txtName = (TextView) view.findViewById(R.id.txt_name);
			holder.btnDownload = (Button) view.findViewById(R.id.btn_download);
			view.setTag(holder);
		}
		final ViewHolder viewHolder = holder;
		viewHolder.imageView.setImageDrawable(activity.getResources().getDrawable(picUrl));
		viewHolder.txtName.setText(name);
		// The archive name is everything after the last '/', so "packs/smile.zip" gives
		// "smile.zip". With no '/', lastIndexOf returns -1 and the whole string is used.
		final String fileName = download.substring(download.lastIndexOf('/')+1);
		File file = new File(path + "/" + fileName);
		if(file.exists()){
			// Turning clickability off is what blocks a listener that a recycled row may still
			// carry from an earlier bind.
			viewHolder.btnDownload.setClickable(false);
			viewHolder.btnDownload.setBackground(context.getResources().getDrawable(R.drawable.rect_gray_shadow));
			viewHolder.btnDownload.setText("已下载");
		}else{
			viewHolder.btnDownload.setClickable(true);
			viewHolder.btnDownload.setBackground(context.getResources().getDrawable(R.drawable.rect_shadow));
			viewHolder.btnDownload.setText(R.string.free_down);
			viewHolder.btnDownload.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					FinalHttp http = new FinalHttp();
					File file = new File(path);
					// The directory must exist before FinalHttp writes the target file into it.
					if(!file.exists()){
						file.mkdirs();
					}
					String target = path + "/" + fileName;
					http.download(download, target, new AjaxCallBack<File>(){
						@SuppressLint("NewApi")
						@Override
						public void onStart() {
							super.onStart();
							viewHolder.btnDownload.setText("开始下载");
							viewHolder.btnDownload.setBackground(context.getResources().getDrawable(R.drawable.rect_gray_shadow));
							viewHolder.btnDownload.setClickable(false);
						}

						@Override
						public void onLoading(long count, long current) {
							super.onLoading(count, current);
							// Float division keeps the fraction: 512 of 2048 bytes gives 25, where
							// integer division would give 0. A zero total or a finished transfer
							// shows 100.
							int percent = ((current == count || count == 0) ? 100 : ((int)(current / (float)count * 100)));
							viewHolder.btnDownload.setText("当前进度："+percent+"%");
						}

						@SuppressLint("NewApi")
						@Override
						public void onSuccess(File t) {
							super.onSuccess(t);
							viewHolder.btnDownload.setClickable(false);
							viewHolder.btnDownload.setBackground(context.getResources().getDrawable(R.drawable.rect_gray_shadow));
							viewHolder.btnDownload.setText("已下载");
							try {
								File dir = new File(path);
								// If extraction throws, the error is only printed. The archive now
								// exists, so later binds still show the pack as downloaded.
								ZipUtils.UnZipFolder(new File(path + fileName).getAbsolutePath(), dir.getAbsolutePath());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@SuppressLint("NewApi")
						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							ToastUtils.showShort(context, strMsg);
							// Re-enabling the button lets the user retry, because the existing
							// listener is still attached.
							viewHolder.btnDownload.setClickable(true);
							viewHolder.btnDownload.setText(R.string.free_down);
							viewHolder.btnDownload.setBackground(context.getResources().getDrawable(R.drawable.rect_shadow));
						}
					});
				}
			});
		}
	}
}
