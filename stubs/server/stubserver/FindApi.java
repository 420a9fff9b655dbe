// Part of the stub server that replaces the app's backend for tests and the start class (see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellanex.http.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/** find/*: friend circle, gold, VIP, items, ranking, views, yueba, my store, orders */
class FindApi extends Api {

	public Object getFriendCircle(Req q) {
		Long id = member(q.l("memberId")).id;
		JSONArray a = new JSONArray();
		for (Db.Circle c : newest(db.circles.values())) {
			if (id.equals(c.memberId) || Db.set(db.friends, id).contains(c.memberId)) a.add(circle(c));
		}
		return page(a, q);
	}

	/** the owner's posts, a page of them grouped per day */
	public Object getMyCircle(Req q) {
		Long id = member(q.l("targetId")).id;
		List<Db.Circle> l = new ArrayList<Db.Circle>();
		for (Db.Circle c : newest(db.circles.values())) if (id.equals(c.memberId)) l.add(c);
		Map<String, JSONArray> days = new LinkedHashMap<String, JSONArray>();
		for (Db.Circle c : page(l, q)) {
			String d = day(c.created);
			if (!days.containsKey(d)) days.put(d, new JSONArray());
			days.get(d).add(circle(c));
		}
		JSONArray a = new JSONArray();
		for (Map.Entry<String, JSONArray> e : days.entrySet()) {
			JSONObject j = new JSONObject();
			j.put("time", e.getKey());
			j.put("result", e.getValue());
			a.add(j);
		}
		return a;
	}

	public Object addFriendCircle(Req q) {
		Db.Circle c = new Db.Circle();
		c.id = db.nextId();
		c.memberId = member(q.l("memberId")).id;
		c.content = q.s("content");
		c.picUrl = q.s("picUrl");
		c.videoUrl = q.s("videoUrl");
		db.circles.put(c.id, c);
		return ok(null, "发布成功！");
	}

	/** answers the new comment's id */
	public Object addCircleComment(Req q) {
		Db.Circle c = db.circles.get(q.l("circleId"));
		if (c == null) throw fail("动态不存在！");
		Db.Comment cc = new Db.Comment();
		cc.id = db.nextId();
		cc.targetId = c.id;
		cc.memberId = member(q.l("memberId")).id;
		Long parent = q.l("parentMemberId");
		cc.parentMemberId = parent == null || parent == 0 ? null : parent;
		cc.content = q.s("content");
		db.circleComments.put(cc.id, cc);
		return ok(cc.id, "评论成功！");
	}

	public Object deleteCircleComment(Req q) {
		Db.Comment cc = db.circleComments.get(q.l("commentId"));
		if (cc == null) throw fail("评论不存在！");
		Db.Circle c = db.circles.get(cc.targetId);
		Long me = q.l("memberId");
		if (!cc.memberId.equals(me) && (c == null || !c.memberId.equals(me))) throw fail("只能删除自己的评论！");
		db.circleComments.remove(cc.id);
		return ok(null, "删除成功！");
	}

	public Object changeCirclePic(Req q) {
		member(q.l("memberId")).circlePic = q.s("picUrl");
		return ok(null, "修改成功！");
	}

	private static int everydayGold(Db.Member m) {
		return 10 * Math.min(7, Math.max(1, m.continueLogin));
	}

	/** login gold: 10 a day of continuous login, at most 70 */
	public Object getGoldGive(Req q) {
		Db.Member m = member(q.l("memberId"));
		JSONObject j = new JSONObject();
		j.put("continueLogin", m.continueLogin);
		j.put("gold", everydayGold(m));
		j.put("isGet", today().equals(m.everydayGoldDay));
		return j;
	}

	public Object goldGetForEveryday(Req q) {
		Db.Member m = member(q.l("memberId"));
		if (today().equals(m.everydayGoldDay)) throw fail("今日金币已领取！");
		m.everydayGoldDay = today();
		m.gold += everydayGold(m);
		return ok(null, "领取成功！");
	}

	/** four online-time rewards a day; each counts for an hour online */
	public Object goldGetForOnlineTime(Req q) {
		Db.Member m = member(q.l("memberId"));
		if (!today().equals(m.onlineGoldDay)) {
			m.onlineGoldDay = today();
			m.onlineGoldTimes = 0;
		}
		if (m.onlineGoldTimes >= 4) throw fail("今日在线奖励已领完！");
		m.onlineGoldTimes++;
		m.gold += q.i("gold") == null ? 0 : q.i("gold");
		m.onlineTime += 60;
		return ok(null, "领取成功！");
	}

	private int recommendNum(Db.Member m) {
		int n = 0;
		for (Db.Member o : db.members.values()) if (m.meetid != null && m.meetid.equals(o.recommendMeetid)) n++;
		return n;
	}

	public Object getRecommendNum(Req q) {
		return recommendNum(member(q.l("memberId")));
	}

	/** 27 members registered with one's meetid give a month of VIP, once */
	public Object receiveVip(Req q) {
		Db.Member m = member(q.l("memberId"));
		if (recommendNum(m) < 27) throw fail("邀请人数不足27人，暂不能领取！");
		if (m.vipReceived) throw fail("您已经领取过VIP了！");
		m.vipReceived = true;
		long from = db.isVip(m) && m.expired != null ? m.expired : System.currentTimeMillis();
		m.type = 2;
		m.expired = from + 30L * 86400000L;
		return ok(null, "领取成功！");
	}

	private static int value(Db.Member m, String field) {
		if (field == null || field.startsWith("online")) return m.onlineTime;
		if (field.equals("meili")) return m.meili;
		if (field.startsWith("total")) return m.totalPay;
		return m.gold;
	}

	/** members except the system account, best first by onlineTime|online_time, meili, totalPay|total_pay, gold */
	private List<Db.Member> ranked(final String field) {
		List<Db.Member> l = new ArrayList<Db.Member>();
		for (Db.Member m : db.members.values()) if (m.id != 1L) l.add(m);
		Collections.sort(l, new Comparator<Db.Member>() {
			@Override
			public int compare(Db.Member a, Db.Member b) {
				return value(b, field) - value(a, field);
			}
		});
		return l;
	}

	private JSONArray avatars(String field) {
		JSONArray a = new JSONArray();
		for (Db.Member m : ranked(field)) if (a.size() < 3) a.add(m.avatar);
		return a;
	}

	public Object getRanking(Req q) {
		JSONObject j = new JSONObject();
		j.put("totalList", avatars("onlineTime"));
		j.put("meiliList", avatars("meili"));
		j.put("payList", avatars("totalPay"));
		j.put("goldList", avatars("gold"));
		return j;
	}

	private JSONObject rankRow(Db.Member m, long ranking) {
		JSONObject j = new JSONObject();
		j.put("memberId", m.id);
		j.put("nickname", m.nickname);
		j.put("avatar", m.avatar);
		j.put("onlineTime", m.onlineTime / 60 + "小时" + m.onlineTime % 60 + "分钟");
		j.put("meili", m.meili);
		j.put("gold", m.gold);
		j.put("totalPay", m.totalPay);
		j.put("ranking", ranking);
		return j;
	}

	public Object getRankingDetail(Req q) {
		List<Db.Member> l = ranked(q.s("sortField"));
		JSONArray a = new JSONArray();
		for (Db.Member m : page(l, q)) a.add(rankRow(m, l.indexOf(m) + 1));
		return a;
	}

	public Object getMyRanking(Req q) {
		Db.Member m = member(q.l("memberId"));
		List<Db.Member> l = ranked(q.s("sortField"));
		return rankRow(m, l.indexOf(m) + 1);
	}

	public Object getItemCategoryList(Req q) {
		return XiangyuApi.cats(db.itemCategories);
	}

	/** the category's items grouped by type 1..4 */
	public Object getItem(Req q) {
		Long cat = q.l("categoryId");
		JSONArray a = new JSONArray();
		for (int type = 1; type <= 4; type++) {
			JSONArray items = new JSONArray();
			for (Db.Item it : db.items.values()) {
				if (!it.categoryId.equals(cat) || it.type != type) continue;
				JSONObject j = new JSONObject();
				j.put("id", it.id);
				j.put("title", it.title);
				j.put("gold", it.gold);
				j.put("picUrl", it.picUrl);
				j.put("type", it.type);
				items.add(j);
			}
			if (items.isEmpty()) continue;
			JSONObject b = new JSONObject();
			b.put("type", type);
			b.put("itemList", items);
			a.add(b);
		}
		return a;
	}

	public Object buyItem(Req q) {
		Db.Member m = member(q.l("memberId"));
		Db.Item it = db.items.get(q.l("itemId"));
		if (it == null) throw fail("道具不存在！");
		int n = q.i("num") == null || q.i("num") < 1 ? 1 : q.i("num");
		if (it.type == 1 && !db.isVip(m)) throw fail("您还不是VIP，不能购买此礼物！");
		if (m.gold < it.gold * n) throw fail("金币不足，请先充值！");
		m.gold -= it.gold * n;
		Map<Long, Integer> inv = db.inventory(m.id);
		inv.put(it.id, (inv.containsKey(it.id) ? inv.get(it.id) : 0) + n);
		return ok(null, "购买成功！");
	}

	/** one row per viewer of the member's profile, latest view first */
	public Object getNearbyViewMember(Req q) {
		Long id = member(q.l("memberId")).id;
		Map<Long, JSONObject> rows = new LinkedHashMap<Long, JSONObject>();
		for (Db.View v : newest(db.views.values())) {
			if (!id.equals(v.targetId)) continue;
			JSONObject j = rows.get(v.srcId);
			if (j == null) {
				Db.Member m = db.members.get(v.srcId);
				j = new JSONObject();
				j.put("id", v.id);
				j.put("srcId", v.srcId);
				j.put("targetId", id);
				j.put("avatar", m.avatar);
				j.put("nickname", m.nickname);
				j.put("sex", m.sex);
				j.put("lng", m.lng);
				j.put("lat", m.lat);
				j.put("distance", distance(km(q.d("lng"), q.d("lat"), m.lng, m.lat)));
				j.put("time", fmt(v.created));
				j.put("viewCount", 0);
				rows.put(v.srcId, j);
			}
			j.put("viewCount", j.getIntValue("viewCount") + 1);
		}
		return new JSONArray(new ArrayList<Object>(rows.values()));
	}

	/** views of the member's profile after the given time (yyyy-MM-dd HH:mm) */
	public Object getCountNearbyViewMember(Req q) {
		Long id = member(q.l("memberId")).id;
		String after = q.s("created") == null ? "" : q.s("created");
		int n = 0;
		for (Db.View v : db.views.values()) if (id.equals(v.targetId) && fmt(v.created).compareTo(after) > 0) n++;
		return n;
	}

	/** one entry per member; publishing again moves it to the top */
	public Object publishYueba(Req q) {
		Long id = member(q.l("memberId")).id;
		for (Db.Yueba y : new ArrayList<Db.Yueba>(db.yuebas.values())) if (id.equals(y.memberId)) db.yuebas.remove(y.id);
		Db.Yueba y = new Db.Yueba();
		y.id = db.nextId();
		y.memberId = id;
		db.yuebas.put(y.id, y);
		return ok(null, "发布成功！");
	}

	public Object getYuebaPage(Req q) {
		Db.Member me = db.members.get(q.l("memberId"));
		JSONArray a = new JSONArray();
		for (Db.Yueba y : newest(db.yuebas.values())) {
			Db.Member m = db.members.get(y.memberId);
			JSONObject j = nearby(m, me == null ? null : me.lng, me == null ? null : me.lat);
			j.put("id", y.id);
			j.put("content", m.sign);
			j.put("created", fmt(y.created));
			a.add(j);
		}
		return page(a, q);
	}

	public Object getMyStore(Req q) {
		Db.Store s = db.storeOf(member(q.l("memberId")).id);
		if (s == null) return new Reply(Constants.Code.NO_DATA, "暂无商家", null);
		return store(s, null, null);
	}

	/** creates the member's store or updates it */
	public Object storeManager(Req q) {
		Db.Member m = member(q.l("memberId"));
		Db.Store s = q.l("storeId") != null ? db.stores.get(q.l("storeId")) : db.storeOf(m.id);
		if (s != null && s.memberId != null && !s.memberId.equals(m.id)) throw fail("只能管理自己的商家！");
		boolean created = s == null;
		if (created) {
			s = new Db.Store();
			s.id = db.nextId();
			s.memberId = m.id;
			db.stores.put(s.id, s);
		}
		if (q.s("title") != null) s.title = q.s("title");
		if (q.s("picUrl") != null) s.picUrl = q.s("picUrl");
		if (q.d("price") != null) s.price = q.d("price");
		if (q.s("phone") != null) s.phone = q.s("phone");
		if (q.s("address") != null) s.address = q.s("address");
		if (q.d("lng") != null) s.lng = q.d("lng");
		if (q.d("lat") != null) s.lat = q.d("lat");
		if (q.l("areaId") != null) s.areaId = q.l("areaId");
		if (q.l("categoryId") != null) s.categoryId = q.l("categoryId");
		if (q.s("description") != null) s.description = q.s("description");
		return ok(null, created ? "商家创建成功！" : "商家修改成功！");
	}

	/** a gold purchase, unpaid */
	public Object addGoldTrade(Req q) {
		Db.Order o = new Db.Order();
		o.id = db.nextId();
		o.memberId = member(q.l("memberId")).id;
		o.num = q.i("num");
		o.pay = q.d("pay");
		o.payType = q.i("payType");
		db.orders.put(o.id, o);
		JSONObject j = new JSONObject();
		j.put("id", o.id);
		j.put("memberId", o.memberId);
		j.put("num", o.num);
		j.put("pay", o.pay);
		j.put("payType", o.payType);
		return ok(j, "订单已创建！");
	}

	/** a VIP or gold order, status 1 (unpaid) */
	public Object addTradeOrder(Req q) {
		Db.Order o = new Db.Order();
		o.id = db.nextId();
		o.memberId = member(q.l("memberId")).id;
		o.gold = q.i("gold");
		o.month = q.i("month");
		o.payType = q.i("payType");
		o.price = q.d("price");
		o.tradeType = q.i("tradeType");
		db.orders.put(o.id, o);
		JSONObject j = new JSONObject();
		j.put("id", o.id);
		j.put("memberId", o.memberId);
		j.put("gold", o.gold);
		j.put("month", o.month);
		j.put("payType", o.payType);
		j.put("price", o.price);
		j.put("tradeType", o.tradeType);
		j.put("status", o.status);
		return ok(j, "订单已创建！");
	}
}
