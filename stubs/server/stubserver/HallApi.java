// Part of the stub server that replaces the app's backend for tests and the start class (see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellanex.http.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/** hall/*: videos, their comments and items */
class HallApi extends Api {

	private Db.Video find(Long id) {
		Db.Video v = id == null ? null : db.videos.get(id);
		if (v == null) throw fail("视频不存在！");
		return v;
	}

	public Object getVideoCategoryList(Req q) {
		JSONArray a = new JSONArray();
		for (Db.Cat c : db.videoCategories) {
			JSONObject j = new JSONObject();
			j.put("id", c.id);
			j.put("name", c.name);
			j.put("isVip", c.isVip);
			a.add(j);
		}
		return a;
	}

	/** the category's videos (0 or none = all), newest first or by viewCount */
	private JSONArray videos(Long cat, String sortField, Req q) {
		List<Db.Video> l = new ArrayList<Db.Video>();
		for (Db.Video v : Api.newest(db.videos.values())) if (cat == null || cat == 0 || cat.equals(v.categoryId)) l.add(v);
		if ("viewCount".equals(sortField)) {
			Collections.sort(l, new Comparator<Db.Video>() {
				@Override
				public int compare(Db.Video a, Db.Video b) {
					return b.viewCount - a.viewCount;
				}
			});
		}
		JSONArray a = new JSONArray();
		for (Db.Video v : page(l, q)) a.add(video(v));
		return a;
	}

	/** code 5 for a VIP category when the member is not VIP */
	public Object getVideoListByCategoryId(Req q) {
		Db.Cat c = db.cat(db.videoCategories, q.l("categoryId"));
		Db.Member m = db.members.get(q.l("memberId"));
		if (c != null && c.isVip && (m == null || !db.isVip(m))) return new Reply(5, "该分类仅限VIP会员观看，请先开通VIP！", null);
		return videos(q.l("categoryId"), q.s("sortField"), q);
	}

	public Object getVideoList(Req q) {
		return videos(q.l("categoryId"), q.s("sortField"), q);
	}

	public Object getVideoDetail(Req q) {
		Db.Video v = find(q.l("videoId"));
		v.viewCount++;
		Db.Member m = db.members.get(v.memberId);
		JSONObject j = new JSONObject();
		j.put("videoId", v.id);
		j.put("memberId", v.memberId);
		j.put("nickname", m == null ? null : m.nickname);
		j.put("avatar", m == null ? null : m.avatar);
		j.put("meili", m == null ? 0 : m.meili);
		j.put("star", star(m == null ? 0 : m.meili));
		j.put("title", v.title);
		j.put("videoUrl", v.videoUrl);
		j.put("picUrl", v.picUrl);
		JSONArray items = new JSONArray();
		for (Db.Gift g : Api.newest(db.gifts.values())) if (g.kind == 1 && v.id.equals(g.targetId)) items.add(gift(g));
		j.put("itemList", items);
		return j;
	}

	public Object getVideoComment(Req q) {
		Long id = find(q.l("videoId")).id;
		JSONArray a = new JSONArray();
		for (Db.Comment c : Api.newest(db.videoComments.values())) if (id.equals(c.targetId)) a.add(comment(c));
		return page(a, q);
	}

	public Object addVideoComment(Req q) {
		Db.Comment c = new Db.Comment();
		c.id = db.nextId();
		c.targetId = find(q.l("videoId")).id;
		c.memberId = member(q.l("memberId")).id;
		c.content = q.s("content");
		if (c.content == null || c.content.trim().length() == 0) throw fail("评论内容不能为空！");
		db.videoComments.put(c.id, c);
		return ok(null, "评论成功！");
	}

	public Object getVideoItem(Req q) {
		Long id = find(q.l("videoId")).id;
		JSONArray a = new JSONArray();
		for (Db.Gift g : Api.newest(db.gifts.values())) if (g.kind == 1 && id.equals(g.targetId)) a.add(gift(g));
		return page(a, q);
	}

	public Object giveItemForVideo(Req q) {
		Db.Video v = find(q.l("videoId"));
		Db.Gift g = give(q.l("memberId"), q.l("itemId"), q.i("num"), 1, v.id);
		Db.Member owner = db.members.get(v.memberId);
		if (owner != null) owner.meili += db.items.get(g.itemId).gold * g.num;
		return ok(null, "赠送成功！");
	}
}
