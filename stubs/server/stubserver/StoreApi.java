// Part of the stub server that replaces the app's backend for tests and the start class (see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Req;

/** store/*: stores, their comments, items and collections */
class StoreApi extends Api {

	private Db.Store find(Long id) {
		Db.Store s = id == null ? null : db.stores.get(id);
		if (s == null) throw fail("商家不存在！");
		return s;
	}

	public Object getStoreCategoryList(Req q) {
		return XiangyuApi.cats(db.storeCategories);
	}

	/** filtered by area, category (0 = all) and key; sorted by created (newest), distance or price */
	public Object getStoreList(Req q) {
		Long area = q.l("areaId"), cat = q.l("categoryId");
		String key = q.s("key") == null ? "" : q.s("key").trim();
		final Double lng = q.d("lng"), lat = q.d("lat");
		final String sort = q.s("sortField") == null ? "created" : q.s("sortField");
		List<Db.Store> l = new ArrayList<Db.Store>();
		for (Db.Store s : db.stores.values()) {
			if (area != null && area > 0 && !area.equals(s.areaId)) continue;
			if (cat != null && cat > 0 && !cat.equals(s.categoryId)) continue;
			if (key.length() > 0 && !(s.title + " " + s.address).contains(key)) continue;
			l.add(s);
		}
		Collections.sort(l, new Comparator<Db.Store>() {
			@Override
			public int compare(Db.Store a, Db.Store b) {
				if (sort.equals("distance")) {
					double x = km(lng, lat, a.lng, a.lat), y = km(lng, lat, b.lng, b.lat);
					return Double.compare(x < 0 ? Double.MAX_VALUE : x, y < 0 ? Double.MAX_VALUE : y);
				}
				if (sort.equals("price")) return Double.compare(a.price == null ? 0 : a.price, b.price == null ? 0 : b.price);
				return Long.compare(b.created, a.created);
			}
		});
		JSONArray a = new JSONArray();
		for (Db.Store s : page(l, q)) a.add(store(s, lng, lat));
		return a;
	}

	public Object getStoreDetail(Req q) {
		Db.Store s = find(q.l("storeId"));
		Db.Member owner = s.memberId == null ? null : db.members.get(s.memberId);
		JSONObject j = new JSONObject();
		j.put("storeId", s.id);
		j.put("memberId", s.memberId);
		j.put("nickname", owner == null ? null : owner.nickname);
		j.put("avatar", owner == null ? null : owner.avatar);
		j.put("title", s.title);
		int meili = giftValue(2, s.id);
		j.put("meili", meili);
		j.put("star", star(meili));
		j.put("itemValue", meili);
		j.put("price", s.price);
		j.put("distance", distance(km(q.d("lng"), q.d("lat"), s.lng, s.lat)));
		j.put("address", s.address);
		j.put("phone", s.phone);
		j.put("description", s.description);
		Long me = q.l("memberId");
		j.put("isCollect", me != null && Db.set(db.collects, me).contains(s.id));
		j.put("picUrlList", split(s.picUrl));
		JSONArray groups = new JSONArray();
		for (Db.Group g : db.groups.values()) if (s.memberId != null && s.memberId.equals(g.memberId)) groups.add(groupEntity(g));
		j.put("groupList", groups);
		int comments = 0;
		for (Db.Comment c : db.storeComments.values()) if (s.id.equals(c.targetId)) comments++;
		j.put("commentNum", comments);
		return j;
	}

	public Object getStoreComment(Req q) {
		Long id = find(q.l("storeId")).id;
		JSONArray a = new JSONArray();
		for (Db.Comment c : newest(db.storeComments.values())) if (id.equals(c.targetId)) a.add(comment(c));
		return page(a, q);
	}

	public Object addStoreComment(Req q) {
		Db.Comment c = new Db.Comment();
		c.id = db.nextId();
		c.targetId = find(q.l("storeId")).id;
		c.memberId = member(q.l("memberId")).id;
		c.content = q.s("content");
		if (c.content == null || c.content.trim().length() == 0) throw fail("评论内容不能为空！");
		db.storeComments.put(c.id, c);
		return ok(null, "评论成功！");
	}

	public Object getStoreItem(Req q) {
		Long id = find(q.l("storeId")).id;
		JSONArray a = new JSONArray();
		for (Db.Gift g : newest(db.gifts.values())) if (g.kind == 2 && id.equals(g.targetId)) a.add(gift(g));
		return page(a, q);
	}

	/** answers how many members have collected the store */
	public Object collectStore(Req q) {
		Db.Store s = find(q.l("storeId"));
		Db.set(db.collects, member(q.l("memberId")).id).add(s.id);
		int n = 0;
		for (Long m : db.collects.keySet()) if (db.collects.get(m).contains(s.id)) n++;
		return ok(n, "收藏成功！");
	}

	public Object cancelCollectStore(Req q) {
		Db.set(db.collects, member(q.l("memberId")).id).remove(q.l("storeId"));
		return ok(null, "已取消收藏！");
	}

	public Object getCollectStore(Req q) {
		List<Long> ids = new ArrayList<Long>(Db.set(db.collects, member(q.l("memberId")).id));
		Collections.reverse(ids);
		JSONArray a = new JSONArray();
		for (Long id : ids) if (db.stores.containsKey(id)) a.add(store(db.stores.get(id), q.d("lng"), q.d("lat")));
		return page(a, q);
	}

	public Object giveItemForStore(Req q) {
		Db.Store s = find(q.l("storeId"));
		Db.Gift g = give(q.l("memberId"), q.l("itemId"), q.i("num"), 2, s.id);
		Db.Member owner = s.memberId == null ? null : db.members.get(s.memberId);
		if (owner != null) owner.meili += db.items.get(g.itemId).gold * g.num;
		return ok(null, "赠送成功！");
	}
}
