// Part of the stub server that replaces the app's backend for tests and the start class (see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellanex.http.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/**
 * Base of the endpoint groups: each public method taking a {@link Req} is the endpoint of that name. It returns
 * the data of a code-1 reply, or a {@link Reply}; errors are thrown as a Reply.
 */
abstract class Api {

	Db db;

	static Reply ok(Object data, String message) {
		return new Reply(Constants.Code.SUCCESS, message, data);
	}

	static Reply fail(String message) {
		return new Reply(Constants.Code.ERROR, message, null);
	}

	Db.Member member(Long id) {
		Db.Member m = id == null ? null : db.members.get(id);
		if (m == null) throw fail("用户不存在！");
		return m;
	}

	/** the rows of page pageNumber (from 1) of size pageSize (default 10) */
	static <T> List<T> page(List<T> all, Req q) {
		int n = q.i("pageNumber") == null ? 1 : Math.max(1, q.i("pageNumber"));
		int size = q.i("pageSize") == null ? 10 : q.i("pageSize");
		int from = Math.min(all.size(), (n - 1) * size);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
	}

	/** the values newest first (the maps keep insertion order) */
	static <T> List<T> newest(Collection<T> values) {
		List<T> l = new ArrayList<T>(values);
		Collections.reverse(l);
		return l;
	}

	static String fmt(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
	}

	static String day(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
	}

	static String today() {
		return day(System.currentTimeMillis());
	}

	static Long parseDay(String s) {
		try {
			return s == null || s.length() == 0 ? null : new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime();
		} catch (java.text.ParseException e) {
			throw new Reply(Constants.Code.EX_PARAM, "参数异常！", null);
		}
	}

	static List<String> split(String s) {
		List<String> l = new ArrayList<String>();
		if (s != null) for (String p : s.split(",")) if (p.trim().length() > 0) l.add(p.trim());
		return l;
	}

	static String join(List<String> l) {
		StringBuilder b = new StringBuilder();
		for (String s : l) b.append(b.length() > 0 ? "," : "").append(s);
		return b.toString();
	}

	/** km between two points, or -1 when one is unknown */
	static double km(Double lng1, Double lat1, Double lng2, Double lat2) {
		if (lng1 == null || lat1 == null || lng2 == null || lat2 == null) return -1;
		double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
		double h = Math.pow(Math.sin((b - a) / 2), 2) + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	static String distance(double km) {
		if (km < 0) return "未知";
		return km < 1 ? (int) (km * 1000) + "m" : String.format("%.1fkm", km);
	}

	static Integer age(Db.Member m) {
		if (m.birthday == null) return null;
		Calendar b = Calendar.getInstance(), now = Calendar.getInstance();
		b.setTimeInMillis(m.birthday);
		int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		return now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
	}

	static int star(int meili) {
		return Math.min(5, 1 + meili / 500);
	}

	private static final int[] GB = {-20319, -20283, -19775, -19218, -18710, -18526, -18239, -17922, -17417, -16474, -16212,
			-15640, -15165, -14922, -14914, -14630, -14149, -14090, -13318, -12838, -12556, -11847, -11055, -10247};
	private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

	/** the initial letter of a name: its first Latin letter, or the pinyin initial of a common Chinese character */
	static String letter(String s) {
		if (s == null || s.length() == 0) return "#";
		char c = Character.toUpperCase(s.charAt(0));
		if (c >= 'A' && c <= 'Z') return String.valueOf(c);
		try {
			byte[] b = String.valueOf(c).getBytes("GB2312");
			if (b.length == 2) {
				int code = ((b[0] & 0xff) << 8 | (b[1] & 0xff)) - 65536;
				for (int i = GB_LETTERS.length() - 1; i >= 0; i--) {
					if (code >= GB[i] && code < GB[GB.length - 1]) return String.valueOf(GB_LETTERS.charAt(i));
				}
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// no GB2312 here
		}
		return "#";
	}

	int type(Db.Member m) {
		return db.isVip(m) ? 2 : 1;
	}

	/** Member as the app's entity */
	JSONObject member(Db.Member m) {
		JSONObject j = new JSONObject();
		j.put("id", m.id);
		j.put("nickname", m.nickname);
		j.put("avatar", m.avatar);
		j.put("mobile", m.mobile);
		j.put("sex", m.sex);
		j.put("birthday", m.birthday);
		j.put("address", m.address);
		j.put("sign", m.sign);
		j.put("affection", m.affection);
		j.put("appearance", m.appearance);
		j.put("profession", m.profession);
		j.put("hobby", m.hobby);
		j.put("meetid", m.meetid);
		j.put("type", type(m));
		j.put("level", m.level);
		j.put("gold", m.gold);
		j.put("expired", m.expired);
		j.put("isStore", m.store || db.storeOf(m.id) != null);
		j.put("circlePic", m.circlePic);
		j.put("qqOpenid", m.qqOpenid);
		j.put("weixinOpenid", m.weixinOpenid);
		j.put("rongToken", m.rongToken);
		return j;
	}

	/** NearbyMember (also BlackListBean, search rows) */
	JSONObject nearby(Db.Member m, Double lng, Double lat) {
		JSONObject j = new JSONObject();
		j.put("memberId", m.id);
		j.put("nickname", m.nickname);
		j.put("avatar", m.avatar);
		j.put("sex", m.sex);
		j.put("age", age(m));
		j.put("address", m.address);
		j.put("sign", m.sign);
		j.put("distance", distance(km(lng, lat, m.lng, m.lat)));
		return j;
	}

	/** GroupBean */
	JSONObject group(Db.Group g) {
		JSONObject j = new JSONObject();
		j.put("groupId", g.id);
		j.put("name", g.name);
		List<String> pics = split(g.picUrl);
		j.put("picUrl", pics.isEmpty() ? null : pics.get(0));
		j.put("description", g.description);
		j.put("memberCount", String.valueOf(g.members.size()));
		j.put("maxCount", g.maxNum == null ? 0 : g.maxNum);
		j.put("level", String.valueOf(1 + g.members.size() / 10));
		j.put("letter", letter(g.name));
		return j;
	}

	/** entity Group */
	JSONObject groupEntity(Db.Group g) {
		JSONObject j = new JSONObject();
		j.put("id", g.id);
		j.put("name", g.name);
		List<String> pics = split(g.picUrl);
		j.put("picUrl", pics.isEmpty() ? null : pics.get(0));
		j.put("description", g.description);
		j.put("memberCount", g.members.size());
		j.put("maxNum", g.maxNum);
		return j;
	}

	/** FriendCircleBean with its comments */
	JSONObject circle(Db.Circle c) {
		Db.Member m = db.members.get(c.memberId);
		JSONObject j = new JSONObject();
		j.put("circleId", c.id);
		j.put("memberId", c.memberId);
		j.put("nickname", m == null ? null : m.nickname);
		j.put("avatar", m == null ? null : m.avatar);
		j.put("content", c.content);
		j.put("created", fmt(c.created));
		j.put("picUrl", c.picUrl);
		j.put("picUrlList", split(c.picUrl));
		j.put("videoUrl", c.videoUrl);
		JSONArray comments = new JSONArray();
		for (Db.Comment cc : db.circleComments.values()) {
			if (!c.id.equals(cc.targetId)) continue;
			Db.Member a = db.members.get(cc.memberId), p = cc.parentMemberId == null ? null : db.members.get(cc.parentMemberId);
			JSONObject k = new JSONObject();
			k.put("commentId", cc.id);
			k.put("circleId", c.id);
			k.put("memberId", cc.memberId);
			k.put("nickname", a == null ? null : a.nickname);
			k.put("content", cc.content);
			k.put("parentMemberId", cc.parentMemberId);
			k.put("parentNickname", p == null ? null : p.nickname);
			comments.add(k);
		}
		j.put("commentList", comments);
		return j;
	}

	/** value in gold of the gifts given to a video (kind 1), store (2) or member (3) */
	int giftValue(int kind, Long targetId) {
		int v = 0;
		for (Db.Gift g : db.gifts.values()) {
			Db.Item it = db.items.get(g.itemId);
			if (g.kind == kind && g.targetId.equals(targetId) && it != null) v += it.gold * g.num;
		}
		return v;
	}

	/** StoreBean */
	JSONObject store(Db.Store s, Double lng, Double lat) {
		JSONObject j = new JSONObject();
		j.put("storeId", s.id);
		j.put("memberId", s.memberId);
		j.put("title", s.title);
		j.put("picUrl", s.picUrl);
		j.put("price", s.price);
		j.put("phone", s.phone);
		j.put("address", s.address);
		j.put("lat", s.lat);
		j.put("lng", s.lng);
		j.put("description", s.description);
		j.put("areaId", s.areaId);
		Db.Cat a = db.cat(db.areas, s.areaId), c = db.cat(db.storeCategories, s.categoryId);
		j.put("areaName", a == null ? null : a.name);
		j.put("categoryId", s.categoryId);
		j.put("categoryName", c == null ? null : c.name);
		j.put("distance", distance(km(lng, lat, s.lng, s.lat)));
		int meili = giftValue(2, s.id);
		j.put("meili", meili);
		j.put("star", star(meili));
		return j;
	}

	/** CommentBean of a store or video */
	JSONObject comment(Db.Comment c) {
		Db.Member m = db.members.get(c.memberId);
		JSONObject j = new JSONObject();
		j.put("memberId", c.memberId);
		j.put("nickname", m == null ? null : m.nickname);
		j.put("avatar", m == null ? null : m.avatar);
		j.put("content", c.content);
		j.put("created", fmt(c.created));
		return j;
	}

	/** ItemGiveBean / ItemGiveDetailBean row of a gift */
	JSONObject gift(Db.Gift g) {
		Db.Member m = db.members.get(g.giveId);
		Db.Item it = db.items.get(g.itemId);
		JSONObject j = new JSONObject();
		j.put("id", g.id);
		j.put("memberId", g.giveId);
		j.put("nickname", m == null ? null : m.nickname);
		j.put("avatar", m == null ? null : m.avatar);
		j.put("itemId", g.itemId);
		j.put("itemName", it.title);
		j.put("picUrl", it.picUrl);
		j.put("num", g.num);
		j.put("gold", it.gold * g.num);
		j.put("created", fmt(g.created));
		return j;
	}

	/** VideoBean (hall rows) */
	JSONObject video(Db.Video v) {
		Db.Member m = db.members.get(v.memberId);
		JSONObject j = new JSONObject();
		j.put("videoId", v.id);
		j.put("picUrl", v.picUrl);
		j.put("memberId", v.memberId);
		j.put("nickname", m == null ? null : m.nickname);
		j.put("avatar", m == null ? null : m.avatar);
		j.put("itemValue", String.valueOf(giftValue(1, v.id)));
		int comments = 0;
		for (Db.Comment c : db.videoComments.values()) if (v.id.equals(c.targetId)) comments++;
		j.put("commentCount", comments);
		j.put("viewCount", String.valueOf(v.viewCount));
		return j;
	}

	/** entity MemberVideo */
	static JSONObject memberVideo(Db.Video v) {
		JSONObject j = new JSONObject();
		j.put("id", v.id);
		j.put("title", v.title);
		j.put("picUrl", v.picUrl);
		j.put("videoUrl", v.videoUrl);
		j.put("created", v.created);
		return j;
	}

	/** moves num of an item from the giver's inventory to a video (kind 1), store (2) or member (3) */
	Db.Gift give(Long giverId, Long itemId, Integer num, int kind, Long targetId) {
		Db.Member g = member(giverId);
		Db.Item it = db.items.get(itemId);
		if (it == null) throw fail("道具不存在！");
		int n = num == null || num < 1 ? 1 : num;
		java.util.Map<Long, Integer> inv = db.inventory(g.id);
		int have = inv.containsKey(itemId) ? inv.get(itemId) : 0;
		if (have < n) throw fail("您的道具数量不足，请先购买！");
		if (have == n) inv.remove(itemId);
		else inv.put(itemId, have - n);
		Db.Gift gift = new Db.Gift();
		gift.id = db.nextId();
		gift.giveId = g.id;
		gift.itemId = itemId;
		gift.num = n;
		gift.kind = kind;
		gift.targetId = targetId;
		db.gifts.put(gift.id, gift);
		return gift;
	}

	/** stores file part i of an upload and answers its URL on the host the request was sent to */
	String save(Req q, int i) {
		String n = q.fileNames.get(i);
		String ext = n.contains(".") ? n.substring(n.lastIndexOf('.')).toLowerCase() : "";
		String name = db.nextId() + ext;
		db.files.put(name, q.files.get(i));
		return q.base + "/upload/" + name;
	}
}
