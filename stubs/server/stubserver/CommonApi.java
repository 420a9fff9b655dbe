// Part of the stub server that replaces the app's backend for tests and the start class (see StubServer).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellanex.http.utils.Constants;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

/** common/*: version, areas, uploads, pay notify */
class CommonApi extends Api {

	/** 1 + the latest version when the client's name is older, else 2 */
	public Object checkVersion(Req q) {
		String latest = db.version.getString("name");
		if (compare(q.s("name"), latest) >= 0) return new Reply(Constants.Code.NO_DATA, "已是最新版本！", null);
		return ok(db.version, "发现新版本！");
	}

	private static int compare(String a, String b) {
		String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? num(x[i]) : 0, r = i < y.length ? num(y[i]) : 0;
			if (p != r) return p < r ? -1 : 1;
		}
		return 0;
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** areas grouped by letter */
	public Object getArea(Req q) {
		Map<String, JSONArray> m = new TreeMap<String, JSONArray>();
		for (Db.Cat c : db.areas) {
			if (!m.containsKey(c.letter)) m.put(c.letter, new JSONArray());
			JSONObject j = new JSONObject();
			j.put("id", c.id);
			j.put("name", c.name);
			m.get(c.letter).add(j);
		}
		JSONArray a = new JSONArray();
		for (Map.Entry<String, JSONArray> e : m.entrySet()) {
			JSONObject j = new JSONObject();
			j.put("letter", e.getKey());
			j.put("list", e.getValue());
			a.add(j);
		}
		return a;
	}

	/** each file part is kept; the URLs come back in order */
	public Object upload(Req q) {
		if (q.files.isEmpty()) throw fail("请选择文件！");
		JSONArray a = new JSONArray();
		for (int i = 0; i < q.files.size(); i++) a.add(save(q, i));
		return ok(a, "上传成功！");
	}

	/** WeChat pay parameters for an order (the pay stand-in answers unpaid whatever they are) */
	public Object weixinNotify(Req q) {
		JSONObject j = new JSONObject();
		j.put("appid", "wx-stub");
		j.put("partnerid", "stub-partner");
		j.put("prepayid", "prepay-" + q.s("orderId"));
		j.put("packageValue", "Sign=WXPay");
		j.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
		j.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		j.put("sign", "stub-sign");
		return j;
	}
}
