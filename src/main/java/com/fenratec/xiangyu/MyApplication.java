package com.fenratec.xiangyu;

import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vellanex.application.LynnApplication;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import net.tsz.afinal.FinalDb;

/**
 * The app object: shared icon font, image loader, local database and screen size, and the start
 * of the IM and push services. preferenceUtils and finishAllActivity come from LynnApplication.
 */
public class MyApplication extends LynnApplication {
	public static Typeface iconfont;
	public static ImageLoader imageLoader;
	public static FinalDb db;
	public static int CLIENT_WIDTH;
	public static int CLIENT_HEIGHT;

	@Override
	public void onCreate() {
		// First, so preferenceUtils and the activity list exist for everything below.
		super.onCreate();

		iconfont = Typeface.createFromAsset(getAssets(), "iconfont.ttf");

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		db = FinalDb.create(this);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		CLIENT_WIDTH = dm.widthPixels;
		CLIENT_HEIGHT = dm.heightPixels;

		RongIM.init(this);
		JPushInterface.init(this);
		DemoContext.init(this);
		RongCloudEvent.init(this);
	}
}
