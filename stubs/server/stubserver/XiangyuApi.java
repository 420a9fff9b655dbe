// Part of the stub server that replaces the app's backend for tests and the start class (see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellanex.http.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Req;

/** xiangyu/*: friends, requests, black list, groups */
class XiangyuApi extends Api {

	private Db.Msg msg(Long sysId) {
		Db.Msg m = sysId == null ? null : db.msgs.get(sysId);
		if (m == null) throw fail("消息不存在！");
		return m;
	}

	private Db.Group group(Long id) {
		Db.Group g = id == null ? null : db.groups.get(id);
		if (g == null) throw fail("群组不存在！");
		return g;
	}

	/** rows grouped by the letter under key, letters in order */
	private static JSONArray byLetter(List<JSONObject> rows, String nameKey, String listKey) {
		Map<String, JSONArray> m = new TreeMap<String, JSONArray>();
		for (JSONObject r : rows) {
			String l = letter(r.getString(nameKey));
			if (!m.containsKey(l)) m.put(l, new JSONArray());
			m.get(l).add(r);
		}
		JSONArray a = new JSONArray();
		for (Map.Entry<String, JSONArray> e : m.entrySet()) {
			JSONObject j = new JSONObject();
			j.put("letter", e.getKey());
			j.put(listKey, e.getValue());
			a.add(j);
		}
		return a;
	}

	public Object addBlack(Req q) {
		Db.Member m = member(q.l("memberId")), b = member(q.l("blackId"));
		Db.set(db.blacks, m.id).add(b.id);
		if (q.l("sysId") != null && db.msgs.containsKey(q.l("sysId"))) db.msgs.get(q.l("sysId")).status = 3;
		return ok(null, "已加入黑名单！");
	}

	public Object deleteBlack(Req q) {
		Db.set(db.blacks, member(q.l("memberId")).id).remove(q.l("blackId"));
		return ok(null, "已移出黑名单！");
	}

	public Object getBlackList(Req q) {
		JSONArray a = new JSONArray();
		for (Long id : Db.set(db.blacks, member(q.l("memberId")).id)) {
			Db.Member b = db.members.get(id);
			JSONObject j = new JSONObject();
			j.put("memberId", b.id);
			j.put("avatar", b.avatar);
			j.put("nickname", b.nickname);
			a.add(j);
		}
		return a;
	}

	/** a friend request from memberId to friendId */
	public Object applyFriend(Req q) {
		Db.Member m = member(q.l("memberId")), f = member(q.l("friendId"));
		if (m == f) throw fail("不能添加自己为好友！");
		if (Db.set(db.friends, m.id).contains(f.id)) throw fail("你们已经是好友了！");
		if (Db.set(db.blacks, f.id).contains(m.id)) throw fail("对方拒绝了您的好友申请！");
		for (Db.Msg x : db.msgs.values()) {
			if (x.type == 1 && x.status == 0 && f.id.equals(x.targetId) && m.id.equals(x.appyId)) {
				x.content = q.s("content");
				return ok(null, "好友申请已发送，请等待对方验证！");
			}
		}
		Db.Msg x = new Db.Msg();
		x.id = db.nextId();
		x.type = 1;
		x.targetId = f.id;
		x.appyId = m.id;
		x.content = q.s("content");
		db.msgs.put(x.id, x);
		return ok(null, "好友申请已发送，请等待对方验证！");
	}

	/** pending friend requests to the member and join requests to the groups it owns */
	public Object getFriendValid(Req q) {
		Long id = member(q.l("memberId")).id;
		JSONArray a = new JSONArray();
		for (Db.Msg x : newest(db.msgs.values())) {
			if (x.status != 0 || !id.equals(x.targetId)) continue;
			Db.Member ap = db.members.get(x.appyId);
			JSONObject j = new JSONObject();
			j.put("id", x.id);
			j.put("type", x.type);
			j.put("appyId", x.appyId);
			j.put("groupId", x.groupId);
			j.put("avatar", ap.avatar);
			j.put("nickname", ap.nickname);
			Db.Group g = x.groupId == null ? null : db.groups.get(x.groupId);
			j.put("content", x.type == 2 && (x.content == null || x.content.length() == 0) && g != null ? g.name : x.content);
			j.put("created", fmt(x.created));
			a.add(j);
		}
		return a;
	}

	public Object agreeFriendValid(Req q) {
		Db.Member m = member(q.l("memberId")), ap = member(q.l("applyId"));
		Db.set(db.friends, m.id).add(ap.id);
		Db.set(db.friends, ap.id).add(m.id);
		if (q.l("sysId") != null) msg(q.l("sysId")).status = 1;
		return ok(null, "已同意添加好友！");
	}

	public Object refuseFriendValid(Req q) {
		msg(q.l("sysId")).status = 2;
		return ok(null, "已拒绝！");
	}

	public Object agreeGroupValid(Req q) {
		Db.Group g = group(q.l("groupId"));
		Db.Member ap = member(q.l("applyId"));
		if (!g.members.contains(ap.id)) {
			if (g.maxNum != null && g.members.size() >= g.maxNum) throw fail("该群已满员！");
			g.members.add(ap.id);
		}
		if (q.l("sysId") != null) msg(q.l("sysId")).status = 1;
		return ok(null, "已同意入群！");
	}

	public Object refuseGroupValid(Req q) {
		msg(q.l("sysId")).status = 2;
		return ok(null, "已拒绝！");
	}

	/** items other members gave to this one */
	public Object getItemMessage(Req q) {
		Long id = member(q.l("memberId")).id;
		JSONArray a = new JSONArray();
		for (Db.Gift g : newest(db.gifts.values())) {
			if (g.kind != 3 || !id.equals(g.targetId)) continue;
			Db.Member from = db.members.get(g.giveId);
			Db.Item it = db.items.get(g.itemId);
			JSONObject j = new JSONObject();
			j.put("id", g.id);
			j.put("itemId", g.itemId);
			j.put("giveId", g.giveId);
			j.put("avatar", from.avatar);
			j.put("nickname", from.nickname);
			j.put("content", "赠送给您" + g.num + "个" + it.title);
			j.put("gold", it.gold * g.num);
			j.put("created", fmt(g.created));
			a.add(j);
		}
		return a;
	}

	/** pending requests waiting for the member */
	public Object getMsgCount(Req q) {
		JSONArray a = (JSONArray) getFriendValid(q);
		return a.size();
	}

	public Object getContactList(Req q) {
		Long id = member(q.l("memberId")).id;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Long f : Db.set(db.friends, id)) rows.add(nearby(db.members.get(f), q.d("lng"), q.d("lat")));
		return byLetter(rows, "nickname", "memberList");
	}

	/** members whose nickname contains key, or whose mobile or meetid is key */
	public Object getMemberByKey(Req q) {
		String key = q.s("key") == null ? "" : q.s("key").trim();
		Db.Member me = db.members.get(q.l("memberId"));
		JSONArray a = new JSONArray();
		for (Db.Member m : db.members.values()) {
			if (m == me || key.length() == 0) continue;
			if ((m.nickname != null && m.nickname.contains(key)) || key.equals(m.mobile) || key.equals(String.valueOf(m.meetid))) {
				a.add(nearby(m, me == null ? null : me.lng, me == null ? null : me.lat));
			}
		}
		return a;
	}

	/** other members by distance from lng/lat (else the member's own place), filtered by sex and age */
	public Object getNearbyMember(Req q) {
		final Db.Member me = member(q.l("memberId"));
		final Double lng = q.d("lng") != null ? q.d("lng") : me.lng, lat = q.d("lat") != null ? q.d("lat") : me.lat;
		Integer sex = q.i("sex"), min = q.i("minAge"), max = q.i("maxAge");
		List<Db.Member> l = new ArrayList<Db.Member>();
		for (Db.Member m : db.members.values()) {
			if (m == me || m.id == 1L || Db.set(db.blacks, me.id).contains(m.id)) continue;
			Integer age = age(m);
			if (sex != null && sex > 0 && !sex.equals(m.sex)) continue;
			if (min != null && (age == null || age < min)) continue;
			if (max != null && (age == null || age > max)) continue;
			l.add(m);
		}
		Collections.sort(l, new Comparator<Db.Member>() {
			@Override
			public int compare(Db.Member a, Db.Member b) {
				double x = km(lng, lat, a.lng, a.lat), y = km(lng, lat, b.lng, b.lat);
				return Double.compare(x < 0 ? Double.MAX_VALUE : x, y < 0 ? Double.MAX_VALUE : y);
			}
		});
		JSONArray a = new JSONArray();
		for (Db.Member m : page(l, q)) a.add(nearby(m, lng, lat));
		return a;
	}

	public Object getGroupCategory(Req q) {
		return cats(db.groupCategories);
	}

	static JSONArray cats(List<Db.Cat> list) {
		JSONArray a = new JSONArray();
		for (Db.Cat c : list) {
			JSONObject j = new JSONObject();
			j.put("id", c.id);
			j.put("name", c.name);
			a.add(j);
		}
		return a;
	}

	public Object getGroupByKey(Req q) {
		String key = q.s("key") == null ? "" : q.s("key").trim();
		Long cat = q.l("categoryId");
		JSONArray a = new JSONArray();
		for (Db.Group g : db.groups.values()) {
			if (key.length() > 0 && (g.name == null || !g.name.contains(key))) continue;
			if (cat != null && cat > 0 && !cat.equals(g.categoryId)) continue;
			a.add(group(g));
		}
		return a;
	}

	public Object applyGroup(Req q) {
		Db.Member m = member(q.l("memberId"));
		Db.Group g = group(q.l("groupId"));
		if (g.members.contains(m.id)) throw fail("您已经是群成员了！");
		if (g.maxNum != null && g.members.size() >= g.maxNum) throw fail("该群已满员！");
		Db.Msg x = new Db.Msg();
		x.id = db.nextId();
		x.type = 2;
		x.targetId = g.memberId;
		x.appyId = m.id;
		x.groupId = g.id;
		x.content = q.s("content");
		db.msgs.put(x.id, x);
		return ok(null, "入群申请已发送，请等待群主验证！");
	}

	public Object addGroup(Req q) {
		Db.Member m = member(q.l("memberId"));
		if (q.s("name") == null || q.s("name").trim().length() == 0) throw fail("群名称不能为空！");
		Db.Group g = new Db.Group();
		g.id = db.nextId();
		g.name = q.s("name");
		g.picUrl = q.s("picUrl");
		g.areaId = q.l("areaId");
		g.lng = q.d("lng");
		g.lat = q.d("lat");
		if (q.i("maxNum") != null) g.maxNum = q.i("maxNum");
		g.categoryId = q.l("categoryId");
		g.memberId = m.id;
		g.description = q.s("description");
		g.members.add(m.id);
		db.groups.put(g.id, g);
		return ok(null, "创建成功！");
	}

	public Object getMyAddGroup(Req q) {
		Long id = member(q.l("memberId")).id;
		JSONArray a = new JSONArray();
		for (Db.Group g : db.groups.values()) if (id.equals(g.memberId)) a.add(group(g));
		return a;
	}

	/** groups the member joined but does not own, by letter */
	public Object getMyJoinGroup(Req q) {
		Long id = member(q.l("memberId")).id;
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Db.Group g : db.groups.values()) if (g.members.contains(id) && !id.equals(g.memberId)) rows.add(group(g));
		return byLetter(rows, "name", "groupList");
	}

	public Object getNearbyGroup(Req q) {
		final Double lng = q.d("lng"), lat = q.d("lat");
		List<Db.Group> l = new ArrayList<Db.Group>(db.groups.values());
		Collections.sort(l, new Comparator<Db.Group>() {
			@Override
			public int compare(Db.Group a, Db.Group b) {
				double x = km(lng, lat, a.lng, a.lat), y = km(lng, lat, b.lng, b.lat);
				return Double.compare(x < 0 ? Double.MAX_VALUE : x, y < 0 ? Double.MAX_VALUE : y);
			}
		});
		JSONArray a = new JSONArray();
		for (Db.Group g : page(l, q)) a.add(groupEntity(g));
		// NearbyGroupFragment asks for the next page after every code 1: past the last page answer 2
		if (a.isEmpty()) return new StubServer.Reply(Constants.Code.NO_DATA, "没有更多的群了！", null);
		return a;
	}

	public Object deleteFriend(Req q) {
		Long m = member(q.l("memberId")).id, t = q.l("targetId");
		Db.set(db.friends, m).remove(t);
		Db.set(db.friends, t).remove(m);
		return ok(null, "已删除好友！");
	}
}
