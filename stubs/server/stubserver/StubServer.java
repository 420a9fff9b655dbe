package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.vellanex.http.utils.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Replacement for the app's backend: com.sun.net.httpserver + fastjson, data in memory ({@link Db}).
 * The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so requests arrive with absolute URIs;
 * /xy/rest/.../name is routed on its last segment to the public method of that name in one of the *Api classes,
 * every other path is a file (uploads, emoticon zips, pages, images).
 */
public class StubServer {

	/** parameters of one request: query string, form body or multipart text parts, plus the file parts */
	public static class Req {
		public final Map<String, String> params = new HashMap<String, String>();
		public final List<String> fileNames = new ArrayList<String>();
		public final List<byte[]> files = new ArrayList<byte[]>();
		/** "http://host" the request was sent to, for URLs of uploaded files */
		public String base;

		public String s(String k) {
			return params.get(k);
		}

		public Long l(String k) {
			String v = params.get(k);
			return v == null || v.trim().length() == 0 || v.equals("null") ? null : Long.valueOf(v.trim());
		}

		public Integer i(String k) {
			String v = params.get(k);
			return v == null || v.trim().length() == 0 || v.equals("null") ? null : Integer.valueOf(v.trim());
		}

		public Double d(String k) {
			String v = params.get(k);
			return v == null || v.trim().length() == 0 || v.equals("null") ? null : Double.valueOf(v.trim());
		}
	}

	/** a reply with its own code and message; thrown for errors */
	public static class Reply extends RuntimeException {
		private static final long serialVersionUID = 1L;
		public final int code;
		public final Object data;

		public Reply(int code, String message, Object data) {
			super(message, null, false, false);
			this.code = code;
			this.data = data;
		}
	}

	private final Db db = new Db();
	private final Map<String, Object[]> routes = new HashMap<String, Object[]>();
	private HttpServer http;

	private StubServer() {
		Api[] apis = {new PersonalApi(), new XiangyuApi(), new FindApi(), new StoreApi(), new HallApi(), new CommonApi()};
		for (Api api : apis) {
			api.db = db;
			for (Method m : api.getClass().getDeclaredMethods()) {
				if (Modifier.isPublic(m.getModifiers()) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Req.class) {
					routes.put(m.getName(), new Object[] {api, m});
				}
			}
		}
	}

	/** starts a server on a free port of 127.0.0.1 */
	public static StubServer start() {
		return start(0);
	}

	public static StubServer start(int port) {
		StubServer s = new StubServer();
		try {
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		s.http.createContext("/", s.new Handler());
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		http.stop(0);
	}

	/** what the server holds now; lock on it while reading from another thread */
	public Db db() {
		return db;
	}

	/** the last SMS code sent to mobile (null if none) */
	public String lastCode(String mobile) {
		synchronized (db) {
			return db.codes.get(mobile);
		}
	}

	/** makes every http:// request of this JVM go through this server */
	public StubServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		System.setProperty("http.nonProxyHosts", "");
		return this;
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub server on port " + s.port());
	}

	private class Handler implements HttpHandler {
		@Override
		public void handle(HttpExchange ex) throws IOException {
			try {
				URI uri = ex.getRequestURI();
				String path = uri.getPath();
				byte[] body = Db.read(ex.getRequestBody());
				if (path.contains("/xy/rest/")) {
					Req q = new Req();
					q.base = "http://" + (uri.getAuthority() != null ? uri.getAuthority() : ex.getRequestHeaders().getFirst("Host"));
					parse(q, uri.getRawQuery());
					String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
					if (type.startsWith("multipart/form-data")) {
						multipart(q, body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim());
					} else if (body.length > 0) {
						parse(q, new String(body, Db.UTF8));
					}
					String name = path.substring(path.lastIndexOf('/') + 1);
					send(ex, 200, "application/json;charset=UTF-8", call(name, q).getBytes(Db.UTF8));
				} else {
					file(ex, path);
				}
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, 500, "text/plain", String.valueOf(e).getBytes(Db.UTF8));
			}
		}
	}

	private String call(String name, Req q) {
		Object[] route = routes.get(name);
		Reply r;
		try {
			Object data;
			synchronized (db) {
				data = route == null ? new Reply(Constants.Code.ERROR, "接口不存在！", null) : ((Method) route[1]).invoke(route[0], q);
			}
			r = data instanceof Reply ? (Reply) data : new Reply(Constants.Code.SUCCESS, "成功！", data);
		} catch (Exception e) {
			Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
			if (t instanceof Reply) {
				r = (Reply) t;
			} else if (t instanceof NumberFormatException) {
				r = new Reply(Constants.Code.EX_PARAM, "参数异常！", null);
			} else {
				t.printStackTrace();
				r = new Reply(Constants.Code.ERROR, "服务器出现异常，请稍后再试！", null);
			}
		}
		JSONObject env = new JSONObject();
		env.put("code", r.code);
		env.put("message", r.getMessage());
		env.put("data", r.data);
		System.out.println("[stub] " + name + " " + q.params + " -> " + env.get("code") + " " + env.get("message"));
		return JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect);
	}

	private static void parse(Req q, String s) throws IOException {
		if (s == null || s.length() == 0) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) q.params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	/** splits a multipart/form-data body: parts with a filename are files, the others text params */
	private static void multipart(Req q, byte[] body, String boundary) {
		byte[] sep = ("--" + boundary).getBytes(Db.UTF8);
		int p = indexOf(body, sep, 0);
		while (p >= 0) {
			int start = p + sep.length;
			int next = indexOf(body, sep, start);
			if (next < 0) break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(Db.UTF8), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, start, headEnd - start, Db.UTF8);
				byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
				String name = attr(head, "name");
				String fileName = attr(head, "filename");
				if (fileName != null) {
					q.fileNames.add(fileName);
					q.files.add(content);
				} else if (name != null) {
					q.params.put(name, new String(content, Db.UTF8));
				}
			}
			p = next;
		}
	}

	private static String attr(String head, String key) {
		int i = head.indexOf(" " + key + "=\"");
		if (i < 0) i = head.indexOf(";" + key + "=\"");
		if (i < 0) return null;
		int s = i + key.length() + 3;
		return head.substring(s, head.indexOf('"', s));
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** uploads, emoticon zips, pages and generated images */
	private void file(HttpExchange ex, String path) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
		byte[] stored;
		synchronized (db) {
			stored = path.startsWith("/upload/") ? db.files.get(name) : null;
		}
		if (path.startsWith("/upload/")) {
			send(ex, stored != null ? 200 : 404, stored != null ? type(ext) : "text/plain", stored != null ? stored : "Not Found".getBytes(Db.UTF8));
		} else if (ext.equals("zip")) {
			send(ex, 200, "application/zip", zip(name.substring(0, name.length() - 4)));
		} else if (ext.equals("jsp") || ext.equals("html")) {
			String text = name.startsWith("mianze") ? "免责声明：用户发布的内容由用户自行负责，本应用不承担由此产生的任何责任。" : "相遇";
			send(ex, 200, "text/html;charset=UTF-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(Db.UTF8));
		} else if (path.startsWith("/ws/staticmap/") || type(ext).startsWith("image/")) {
			send(ex, 200, "image/png", png(path.hashCode() & 0xffffff));
		} else if (ext.length() > 0) {
			send(ex, 200, "application/octet-stream", ("stub file " + path).getBytes(Db.UTF8));
		} else {
			send(ex, 404, "text/plain", "Not Found".getBytes(Db.UTF8));
		}
	}

	static String type(String ext) {
		if (ext.equals("png")) return "image/png";
		if (ext.equals("jpg") || ext.equals("jpeg")) return "image/jpeg";
		if (ext.equals("gif")) return "image/gif";
		if (ext.equals("mp4")) return "video/mp4";
		return "application/octet-stream";
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** an emoticon pack: one folder of two small PNGs */
	static byte[] zip(String dir) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(b);
		for (int i = 1; i <= 2; i++) {
			z.putNextEntry(new ZipEntry(dir + "/" + i + ".png"));
			z.write(png(i == 1 ? 0xffcc00 : 0xff6699));
			z.closeEntry();
		}
		z.close();
		return b.toByteArray();
	}

	/** a 16x16 PNG of one colour */
	static byte[] png(int rgb) {
		int w = 16;
		byte[] raw = new byte[w * (1 + w * 3)];
		for (int y = 0; y < w; y++) {
			for (int x = 0; x < w; x++) {
				int o = y * (1 + w * 3) + 1 + x * 3;
				raw[o] = (byte) (rgb >> 16);
				raw[o + 1] = (byte) (rgb >> 8);
				raw[o + 2] = (byte) rgb;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		byte[] buf = new byte[raw.length + 64];
		byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
		chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(Db.UTF8);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int len = data.length;
		long c = crc.getValue();
		out.write(new byte[] {(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len}, 0, 4);
		out.write(t, 0, 4);
		out.write(data, 0, data.length);
		out.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
	}
}
