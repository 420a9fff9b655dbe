// Part of the stub server that replaces the app's backend for tests and the start class (see StubServer).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stub server holds, in memory. Starts from seed.json (reference data) and is changed by the
 * endpoints. Tests read it directly; lock on the Db object while the server may be running.
 */
public class Db {

	public static class Member {
		public Long id;
		public String mobile, password, nickname, avatar, address, sign, affection, appearance, profession, hobby;
		public Integer sex;
		public Long birthday, expired;		// epoch ms
		public Long meetid, recommendMeetid;
		public Integer type = 1, level = 1, gold = 0, meili = 0, zanCount = 0, onlineTime = 0, totalPay = 0;
		public String circlePic, qqOpenid, weixinOpenid, session, rongToken, clientId;
		public Double lng, lat;
		public List<String> pics = new ArrayList<String>();
		public boolean vipReceived;
		/** opened as a store by customer service; isStore also holds once the member's store exists */
		public boolean store;
		public String lastLoginDay, everydayGoldDay, onlineGoldDay;
		public int continueLogin = 1, onlineGoldTimes;
		public long created = System.currentTimeMillis();
	}

	/** area / category of items, stores, groups, videos */
	public static class Cat {
		public Long id;
		public String name, letter;
		public Boolean isVip = false;
	}

	public static class Item {
		public Long id, categoryId;
		public Integer type, gold;
		public String title, picUrl;
	}

	public static class Group {
		public Long id, areaId, categoryId, memberId;	// memberId = owner
		public String name, picUrl, description;
		public Double lng, lat;
		public Integer maxNum = 100;
		public List<Long> members = new ArrayList<Long>();
		public long created = System.currentTimeMillis();
	}

	/** friend request (type 1) or group-join request (type 2) addressed to targetId */
	public static class Msg {
		public Long id, targetId, appyId, groupId;
		public Integer type;
		public String content;
		public int status;		// 0 pending, 1 agreed, 2 refused, 3 closed (black list)
		public long created = System.currentTimeMillis();
	}

	public static class Circle {
		public Long id, memberId;
		public String content, picUrl, videoUrl;	// picUrl comma-joined
		public long created = System.currentTimeMillis();
	}

	/** comment on a circle post, a store or a video: targetId is the circle, store or video */
	public static class Comment {
		public Long id, targetId, memberId, parentMemberId;
		public String content;
		public long created = System.currentTimeMillis();
	}

	public static class Store {
		public Long id, memberId, areaId, categoryId;
		public String title, picUrl, phone, address, description;	// picUrl comma-joined
		public Double price, lng, lat;
		public long created = System.currentTimeMillis();
	}

	public static class Video {
		public Long id, memberId, categoryId;
		public String title, picUrl, videoUrl;
		public int viewCount;
		public long created = System.currentTimeMillis();
	}

	/** an item given: kind 1 video, 2 store, 3 member (ItemGiveType order); targetId is that video/store/member */
	public static class Gift {
		public Long id, giveId, itemId, targetId;
		public int kind, num;
		public long created = System.currentTimeMillis();
	}

	/** VIP/gold order (addTradeOrder) or gold trade (addGoldTrade) */
	public static class Order {
		public Long id, memberId;
		public Integer gold, month, payType, tradeType, num, status = 1;
		public Double price, pay;
		public long created = System.currentTimeMillis();
	}

	public static class View {
		public Long id, srcId, targetId;
		public long created = System.currentTimeMillis();
	}

	public static class Yueba {
		public Long id, memberId;
		public long created = System.currentTimeMillis();
	}

	public JSONObject version;
	public final List<Cat> areas = new ArrayList<Cat>(), itemCategories = new ArrayList<Cat>(),
			storeCategories = new ArrayList<Cat>(), groupCategories = new ArrayList<Cat>(), videoCategories = new ArrayList<Cat>();
	public final Map<Long, Member> members = new LinkedHashMap<Long, Member>();
	public final Map<Long, Item> items = new LinkedHashMap<Long, Item>();
	public final Map<Long, Group> groups = new LinkedHashMap<Long, Group>();
	public final Map<Long, Msg> msgs = new LinkedHashMap<Long, Msg>();
	public final Map<Long, Circle> circles = new LinkedHashMap<Long, Circle>();
	public final Map<Long, Comment> circleComments = new LinkedHashMap<Long, Comment>(),
			storeComments = new LinkedHashMap<Long, Comment>(), videoComments = new LinkedHashMap<Long, Comment>();
	public final Map<Long, Store> stores = new LinkedHashMap<Long, Store>();
	public final Map<Long, Video> videos = new LinkedHashMap<Long, Video>();
	public final Map<Long, Gift> gifts = new LinkedHashMap<Long, Gift>();
	public final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
	public final Map<Long, View> views = new LinkedHashMap<Long, View>();
	public final Map<Long, Yueba> yuebas = new LinkedHashMap<Long, Yueba>();
	/** memberId → friend ids, black-listed ids, collected store ids; memberId → itemId → count */
	public final Map<Long, Set<Long>> friends = new HashMap<Long, Set<Long>>(), blacks = new HashMap<Long, Set<Long>>(),
			collects = new HashMap<Long, Set<Long>>();
	public final Map<Long, Map<Long, Integer>> inventory = new HashMap<Long, Map<Long, Integer>>();
	/** "srcId|targetId|yyyy-MM-dd" of each like */
	public final Set<String> zans = new LinkedHashSet<String>();
	public final List<JSONObject> feedbacks = new ArrayList<JSONObject>(), reports = new ArrayList<JSONObject>();
	/** mobile → last SMS code sent */
	public final Map<String, String> codes = new HashMap<String, String>();
	/** uploaded files by name, served at /upload/<name> */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private long seq = 1000;

	public long nextId() {
		return ++seq;
	}

	public Db() {
		JSONObject s = JSON.parseObject(new String(read(Db.class.getResourceAsStream("/stubserver/seed.json")), UTF8));
		version = s.getJSONObject("version");
		areas.addAll(s.getJSONArray("areas").toJavaList(Cat.class));
		itemCategories.addAll(s.getJSONArray("itemCategories").toJavaList(Cat.class));
		storeCategories.addAll(s.getJSONArray("storeCategories").toJavaList(Cat.class));
		groupCategories.addAll(s.getJSONArray("groupCategories").toJavaList(Cat.class));
		videoCategories.addAll(s.getJSONArray("videoCategories").toJavaList(Cat.class));
		for (Item x : s.getJSONArray("items").toJavaList(Item.class)) items.put(x.id, x);
		for (Member x : s.getJSONArray("members").toJavaList(Member.class)) {
			x.rongToken = "rong-" + x.id;
			members.put(x.id, x);
		}
		for (Group x : s.getJSONArray("groups").toJavaList(Group.class)) groups.put(x.id, x);
		for (Circle x : s.getJSONArray("circles").toJavaList(Circle.class)) circles.put(x.id, x);
		for (Store x : s.getJSONArray("stores").toJavaList(Store.class)) stores.put(x.id, x);
		for (Video x : s.getJSONArray("videos").toJavaList(Video.class)) videos.put(x.id, x);
		for (Object o : s.getJSONArray("friends")) {
			JSONArray p = (JSONArray) o;
			set(friends, p.getLong(0)).add(p.getLong(1));
			set(friends, p.getLong(1)).add(p.getLong(0));
		}
	}

	static final java.nio.charset.Charset UTF8 = java.nio.charset.Charset.forName("UTF-8");

	static byte[] read(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) out.write(b, 0, n);
			in.close();
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** the set of key, created when missing */
	public static Set<Long> set(Map<Long, Set<Long>> m, Long key) {
		Set<Long> s = m.get(key);
		if (s == null) {
			s = new LinkedHashSet<Long>();
			m.put(key, s);
		}
		return s;
	}

	public Map<Long, Integer> inventory(Long memberId) {
		Map<Long, Integer> m = inventory.get(memberId);
		if (m == null) {
			m = new LinkedHashMap<Long, Integer>();
			inventory.put(memberId, m);
		}
		return m;
	}

	public Member memberByMobile(String mobile) {
		for (Member m : members.values()) if (mobile != null && mobile.equals(m.mobile)) return m;
		return null;
	}

	public Store storeOf(Long memberId) {
		for (Store s : stores.values()) if (memberId != null && memberId.equals(s.memberId)) return s;
		return null;
	}

	public boolean isVip(Member m) {
		return m.type != null && m.type == 2 && (m.expired == null || m.expired > System.currentTimeMillis());
	}

	public Cat cat(List<Cat> list, Long id) {
		for (Cat c : list) if (c.id.equals(id)) return c;
		return null;
	}
}
