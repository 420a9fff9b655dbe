// Part of the stub server that replaces the app's backend for tests and the start class (see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jobnew.encryption.SessionKey;
import com.vellanex.http.utils.Constants;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/** personal/*: account and profile */
class PersonalApi extends Api {

	private final SecureRandom random = new SecureRandom();

	/** the member with a fresh session: token = SessionKey("session|serverTime"), as MainActivity decodes it */
	private Reply loggedIn(Db.Member m, String message) {
		String today = today();
		if (!today.equals(m.lastLoginDay)) {
			m.continueLogin = day(System.currentTimeMillis() - 86400000L).equals(m.lastLoginDay) ? m.continueLogin + 1 : 1;
			m.lastLoginDay = today;
		}
		m.session = UUID.randomUUID().toString().replace("-", "");
		if (m.rongToken == null) m.rongToken = "rong-" + m.id;
		JSONObject j = member(m);
		j.put("token", SessionKey.encrypt(m.session + "|" + System.currentTimeMillis()));
		return ok(j, message);
	}

	private void checkCode(String mobile, String code) {
		if (code == null || mobile == null || !code.equals(db.codes.get(mobile))) throw fail("验证码无效！");
		db.codes.remove(mobile);
	}

	private Db.Member create(String nickname, String avatar, Integer sex, String birthday, String address) {
		Db.Member m = new Db.Member();
		m.id = db.nextId();
		long meetid = 100000;
		for (Db.Member o : db.members.values()) if (o.meetid != null) meetid = Math.max(meetid, o.meetid);
		m.meetid = meetid + 1;
		m.nickname = nickname;
		m.avatar = avatar;
		m.sex = sex;
		m.birthday = parseDay(birthday);
		m.address = address;
		m.rongToken = "rong-" + m.id;
		db.members.put(m.id, m);
		return m;
	}

	private Db.Member byOpenid(String openid, Integer loginType) {
		for (Db.Member m : db.members.values()) {
			if (openid != null && openid.equals(loginType != null && loginType == 1 ? m.qqOpenid : m.weixinOpenid)) return m;
		}
		return null;
	}

	private static void setOpenid(Db.Member m, String openid, Integer loginType) {
		if (loginType != null && loginType == 1) m.qqOpenid = openid;
		else m.weixinOpenid = openid;
	}

	public Object login(Req q) {
		Db.Member m = db.memberByMobile(q.s("account"));
		if (m == null || m.password == null || !m.password.equals(q.s("password"))) throw fail("用户名或密码错误！");
		return loggedIn(m, "登录成功！");
	}

	/** stands in for the SMS: the code is printed and kept for lastCode */
	public Object sendCode(Req q) {
		String mobile = q.s("mobile");
		if (mobile == null || mobile.trim().length() == 0) throw fail("手机号不能为空！");
		String code = String.valueOf(1000 + random.nextInt(9000));
		db.codes.put(mobile, code);
		System.out.println("[stub-sms] " + mobile + " 验证码 " + code);
		return ok(null, "验证码已发送！");
	}

	public Object register(Req q) {
		String mobile = q.s("mobile");
		if (db.memberByMobile(mobile) != null) throw fail("手机号已存在！");
		checkCode(mobile, q.s("code"));
		Db.Member m = create(q.s("nickname"), q.s("avatar"), q.i("sex"), q.s("birthday"), q.s("address"));
		m.mobile = mobile;
		m.password = q.s("password");
		Long rec = q.l("recommendMeetid");
		for (Db.Member o : db.members.values()) if (rec != null && rec.equals(o.meetid) && o != m) m.recommendMeetid = rec;
		return ok(null, "注册成功");
	}

	public Object forgetPwd(Req q) {
		Db.Member m = db.memberByMobile(q.s("mobile"));
		if (m == null) throw fail("用户不存在！");
		checkCode(q.s("mobile"), q.s("code"));
		m.password = q.s("password");
		return ok(null, "密码重置成功！");
	}

	public Object isLogin(Req q) {
		Db.Member m = byOpenid(q.s("openid"), q.i("loginType"));
		if (m == null) return new Reply(Constants.Code.NO_DATA, "该账号尚未注册！", null);
		return loggedIn(m, "登录成功！");
	}

	public Object registerExtern(Req q) {
		Db.Member m = byOpenid(q.s("openid"), q.i("loginType"));
		if (m == null) {
			m = create(q.s("nickname"), q.s("avatar"), q.i("sex"), q.s("birthday"), q.s("address"));
			setOpenid(m, q.s("openid"), q.i("loginType"));
		}
		return loggedIn(m, "注册成功");
	}

	public Object bindMobile(Req q) {
		Db.Member m = member(q.l("memberId"));
		Db.Member other = db.memberByMobile(q.s("mobile"));
		if (other != null && other != m) throw fail("手机号已存在！");
		checkCode(q.s("mobile"), q.s("code"));
		m.mobile = q.s("mobile");
		m.password = q.s("password");
		return ok(member(m), "绑定成功！");
	}

	public Object bindExtern(Req q) {
		Db.Member m = member(q.l("memberId"));
		Db.Member other = byOpenid(q.s("openid"), q.i("loginType"));
		if (other != null && other != m) throw fail("该账号已被其他用户绑定！");
		setOpenid(m, q.s("openid"), q.i("loginType"));
		return ok(member(m), "绑定成功！");
	}

	public Object updatePwd(Req q) {
		Db.Member m = member(q.l("memberId"));
		if (m.password != null && !m.password.equals(q.s("oldPwd"))) throw fail("旧密码输入错误，请重新输入！");
		m.password = q.s("newPwd");
		return ok(null, "密码修改成功！");
	}

	public Object getMemberById(Req q) {
		return member(member(q.l("memberId")));
	}

	public Object updateMember(Req q) {
		Db.Member m = member(q.l("memberId"));
		if (q.s("nickname") != null) m.nickname = q.s("nickname");
		if (q.s("birthday") != null) m.birthday = parseDay(q.s("birthday"));
		if (q.s("sign") != null) m.sign = q.s("sign");
		if (q.s("affection") != null) m.affection = q.s("affection");
		if (q.s("appearance") != null) m.appearance = q.s("appearance");
		if (q.s("profession") != null) m.profession = q.s("profession");
		if (q.s("hobby") != null) m.hobby = q.s("hobby");
		if (q.s("address") != null) m.address = q.s("address");
		return ok(member(m), "修改成功！");
	}

	public Object updateAvatar(Req q) {
		member(q.l("memberId")).avatar = q.s("avatar");
		return ok(null, "头像修改成功！");
	}

	public Object changeLocation(Req q) {
		Db.Member m = member(q.l("memberId"));
		m.lng = q.d("lng");
		m.lat = q.d("lat");
		return null;
	}

	public Object changeClientId(Req q) {
		member(q.l("memberId")).clientId = q.s("clientId");
		return null;
	}

	public Object getPersonalHome(Req q) {
		Long srcId = q.l("srcId");
		Db.Member t = member(q.l("targetId"));
		if (srcId != null && !srcId.equals(t.id) && db.members.containsKey(srcId)) {
			Db.View v = new Db.View();
			v.id = db.nextId();
			v.srcId = srcId;
			v.targetId = t.id;
			db.views.put(v.id, v);
		}
		JSONObject j = new JSONObject();
		j.put("memberId", t.id);
		j.put("nickname", t.nickname);
		j.put("avatar", t.avatar);
		j.put("sex", t.sex);
		j.put("age", age(t));
		j.put("address", t.address);
		j.put("sign", t.sign);
		j.put("affection", t.affection);
		j.put("appearance", t.appearance);
		j.put("profession", t.profession);
		j.put("hobby", t.hobby);
		j.put("meili", t.meili);
		j.put("zanCount", t.zanCount);
		j.put("star", star(t.meili));
		j.put("type", type(t));
		j.put("level", t.level);
		j.put("meetid", t.meetid);
		j.put("gold", t.gold);
		Db.Video latest = null;
		int videos = 0;
		for (Db.Video v : db.videos.values()) {
			if (t.id.equals(v.memberId)) {
				videos++;
				latest = v;
			}
		}
		j.put("videoCount", videos);
		j.put("video", latest == null ? null : memberVideo(latest));
		j.put("picCount", t.pics.size());
		j.put("picUrlList", new ArrayList<String>(t.pics));
		List<String> storePics = new ArrayList<String>();
		for (Long id : Db.set(db.collects, t.id)) {
			Db.Store s = db.stores.get(id);
			if (s != null && !split(s.picUrl).isEmpty()) storePics.add(split(s.picUrl).get(0));
		}
		j.put("collectStoreCount", Db.set(db.collects, t.id).size());
		j.put("collectStorePicUrlList", storePics);
		j.put("canAddFriend", srcId != null && !srcId.equals(t.id) && !Db.set(db.friends, srcId).contains(t.id));
		return j;
	}

	/** a viewer who is neither the owner nor VIP sees the first 3 pictures only */
	public Object getPersonalPic(Req q) {
		Db.Member t = member(q.l("targetId"));
		Db.Member src = db.members.get(q.l("srcId"));
		boolean all = t == src || (src != null && db.isVip(src)) || t.pics.size() <= 3;
		JSONObject j = new JSONObject();
		j.put("picUrlList", new ArrayList<String>(all ? t.pics : t.pics.subList(0, 3)));
		j.put("canViewAll", all);
		return j;
	}

	public Object uploadPic(Req q) {
		member(q.l("memberId")).pics.addAll(split(q.s("pic")));
		return ok(null, "上传成功！");
	}

	public Object deleteMemberPic(Req q) {
		member(q.l("memberId")).pics.remove(q.s("picUrl"));
		return ok(null, "删除成功！");
	}

	public Object deleteCircle(Req q) {
		Db.Circle c = db.circles.get(q.l("circleId"));
		if (c == null) throw fail("动态不存在！");
		if (!c.memberId.equals(q.l("memberId"))) throw fail("只能删除自己的动态！");
		db.circles.remove(c.id);
		for (Db.Comment cc : new ArrayList<Db.Comment>(db.circleComments.values())) {
			if (c.id.equals(cc.targetId)) db.circleComments.remove(cc.id);
		}
		return ok(null, "删除成功！");
	}

	/** one like a day from one member to another */
	public Object zan(Req q) {
		Db.Member src = member(q.l("srcId")), t = member(q.l("targetId"));
		if (src == t) throw fail("不能给自己点赞！");
		if (!db.zans.add(src.id + "|" + t.id + "|" + today())) throw fail("您今天已经赞过了！");
		t.zanCount++;
		return ok(null, "点赞成功！");
	}

	/** items the member received */
	public Object getMemberGiveItem(Req q) {
		Long id = member(q.l("memberId")).id;
		JSONArray a = new JSONArray();
		for (Db.Gift g : newest(db.gifts.values())) if (g.kind == 3 && id.equals(g.targetId)) a.add(gift(g));
		return page(a, q);
	}

	/** the member's own items (bought) */
	public Object getMemberItem(Req q) {
		JSONArray a = new JSONArray();
		for (Map.Entry<Long, Integer> e : db.inventory(member(q.l("memberId")).id).entrySet()) {
			Db.Item it = db.items.get(e.getKey());
			JSONObject j = new JSONObject();
			j.put("itemId", it.id);
			j.put("itemName", it.title);
			j.put("picUrl", it.picUrl);
			j.put("gold", it.gold);
			j.put("num", e.getValue());
			a.add(j);
		}
		return a.isEmpty() ? new Reply(Constants.Code.NO_DATA, "您还没有道具，请先购买！", a) : a;
	}

	public Object getVideoByMemberId(Req q) {
		Long id = member(q.l("targetId")).id;
		JSONArray a = new JSONArray();
		for (Db.Video v : newest(db.videos.values())) if (id.equals(v.memberId)) a.add(memberVideo(v));
		return page(a, q);
	}

	public Object deleteVideo(Req q) {
		Db.Video v = db.videos.get(q.l("videoId"));
		if (v == null) throw fail("视频不存在！");
		if (!v.memberId.equals(q.l("memberId"))) throw fail("只能删除自己的视频！");
		db.videos.remove(v.id);
		return ok(null, "删除成功！");
	}

	/** the video file is kept; its picture is a generated PNG beside it */
	public Object uploadVideo(Req q) {
		Db.Member m = member(q.l("memberId"));
		if (q.files.isEmpty()) throw fail("请选择视频！");
		Db.Video v = new Db.Video();
		v.id = db.nextId();
		v.memberId = m.id;
		v.title = q.s("title");
		v.categoryId = q.l("categoryId");
		v.videoUrl = save(q, 0);
		String pic = v.id + ".png";
		db.files.put(pic, StubServer.png(v.id.hashCode() & 0xffffff));
		v.picUrl = q.base + "/upload/" + pic;
		db.videos.put(v.id, v);
		return ok(null, "上传成功！");
	}

	public Object giveItemForMember(Req q) {
		Db.Member to = member(q.l("memberId"));
		Db.Gift g = give(q.l("giveId"), q.l("itemId"), q.i("num"), 3, to.id);
		to.meili += db.items.get(g.itemId).gold * g.num;
		return ok(null, "赠送成功！");
	}

	public Object feedback(Req q) {
		JSONObject j = new JSONObject(new java.util.HashMap<String, Object>(q.params));
		j.put("created", fmt(System.currentTimeMillis()));
		db.feedbacks.add(j);
		return ok(null, "感谢您的反馈！");
	}

	public Object report(Req q) {
		JSONObject j = new JSONObject(new java.util.HashMap<String, Object>(q.params));
		j.put("created", fmt(System.currentTimeMillis()));
		db.reports.add(j);
		return ok(null, "举报成功，我们会尽快处理！");
	}
}
