package com.fenratec.xiangyu.utils;

import android.content.Context;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.GetMemberByIdResponse;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers for the logged-in member, the stored location and small conversions.
 */
public final class FunctionUtils {

	/**
	 * The stored member, or null after logout or before login.
	 */
	public static Member getMember() {
		return (Member) MyApplication.preferenceUtils.getObject("member");
	}

	/**
	 * 0 when no member is stored.
	 */
	public static Long getMemberId() {
		Member member = getMember();
		return member != null ? member.getId() : Long.valueOf(0L);
	}

	/**
	 * The last location MainActivity stored, or null.
	 */
	public static LocationBean getLocation() {
		return (LocationBean) MyApplication.preferenceUtils.getObject("location");
	}

	/**
	 * Joins the list with sep and no trailing sep: [a, b] gives "a,b". Null or empty gives "".
	 */
	public static String split(List<String> list, char sep) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					sb.append(sep);
				}
				sb.append(list.get(i));
			}
		}
		return sb.toString();
	}

	/**
	 * 等级图标: [stars, moons, suns]. Four stars make a moon and four moons a sun, so level 21
	 * gives 1 sun, 1 moon and 1 star.
	 */
	public static List<Integer> getLevelLogo(int level) {
		List<Integer> list = new ArrayList<Integer>();
		list.add(level % 4);
		list.add(level / 4 % 4);
		list.add(level / 16);
		return list;
	}

	/**
	 * Fetches the member again and stores it under "member". Call it on the main thread.
	 */
	public static void refreshMember() {
		HttpUtils.getMemberById(getMemberId(), new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					MyApplication.preferenceUtils.set("member",
							((GetMemberByIdResponse) response).getData());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
			}

			@Override
			public void onEnd() {
			}
		});
	}

	public static int dp2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
