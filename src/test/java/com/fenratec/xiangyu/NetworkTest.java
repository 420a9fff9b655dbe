package com.fenratec.xiangyu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenratec.xiangyu.bean.ContactBean;
import com.fenratec.xiangyu.bean.FriendCircleBean;
import com.fenratec.xiangyu.bean.NearbyMember;
import com.fenratec.xiangyu.bean.RankingDetailBean;
import com.fenratec.xiangyu.bean.SystemMessageBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.request.GetRankingRequest;
import com.fenratec.xiangyu.response.AddCircleCommentResponse;
import com.fenratec.xiangyu.response.GetContactListResponse;
import com.fenratec.xiangyu.response.GetFriendCircleResponse;
import com.fenratec.xiangyu.response.GetFriendValidResponse;
import com.fenratec.xiangyu.response.GetRankingDetailResponse;
import com.fenratec.xiangyu.response.LoginResponse;
import com.fenratec.xiangyu.response.UploadResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.jobnew.encryption.SessionKey;
import com.sun.net.httpserver.HttpServer;
import com.vellanex.http.api.AutoRetryJobnewClient;
import com.vellanex.http.api.JobnewResponse;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/** The network layer: HttpUtils → request class → Request → DefaultJobnewClient → WebUtils, against the stub server. */
public class NetworkTest extends AppTest {

	@Test
	public void registerWithTheSentCodeThenLogin() {
		JobnewResponse r = call(cb -> HttpUtils.sendCode("13900000009", cb));
		assertEquals(1, r.getCode());
		r = call(cb -> HttpUtils.register("13900000009", "pw9", "0000", "新人", null, null, null, 1, null, cb));
		assertFalse("a wrong code is refused", r.getCode() == 1);
		String code = server.lastCode("13900000009");
		r = call(cb -> HttpUtils.register("13900000009", "pw9", code, "新人", null, null, null, 1, null, cb));
		assertEquals(r.getMessage(), 1, r.getCode());

		LoginResponse login = call(cb -> HttpUtils.login("13900000009", "pw9", cb));
		assertEquals(1, login.getCode());
		Member m = login.getData();
		assertEquals("新人", m.getNickname());
		// MainActivity splits the decrypted token into "session|serverTime"
		assertEquals(2, SessionKey.decrypt(m.getToken()).split("\\|").length);
		assertEquals("unknown openid", 2, call(cb -> HttpUtils.isLogin("no-such-openid", 1, cb)).getCode());
	}

	@Test
	public void agreedFriendApplicationIsListedAsContact() {
		assertEquals(1, call(cb -> HttpUtils.applyFriend(4L, 2L, "你好 请求加好友", cb)).getCode());
		GetFriendValidResponse valid = call(cb -> HttpUtils.getFriendValid(2L, cb));
		SystemMessageBean msg = valid.getData().get(0);
		assertEquals(Long.valueOf(4), msg.getAppyId());
		assertEquals(1, call(cb -> HttpUtils.agreeFriendValid(2L, 4L, msg.getId(), cb)).getCode());

		GetContactListResponse contacts = call(cb -> HttpUtils.getContactList(2L, null, null, cb));
		boolean found = false;
		for (ContactBean letter : contacts.getData()) {
			for (NearbyMember f : letter.getMemberList()) {
				found |= f.getMemberId() == 4L;
			}
		}
		assertTrue(found);
	}

	@Test
	public void circleAddedCommentedLikedAndDeleted() {
		assertEquals(1, call(cb -> HttpUtils.addFriendCircle(2L, "今天天气好", null, null, cb)).getCode());
		GetFriendCircleResponse feed = call(cb -> HttpUtils.getFriendCircle(3L, 1, 10, cb));
		FriendCircleBean post = feed.getData().get(0);
		assertEquals("今天天气好", post.getContent());

		AddCircleCommentResponse c = call(cb -> HttpUtils.addCircleComment(post.getCircleId(), 3L, "赞", 0L, cb));
		assertTrue(c.getData() > 0);
		int zans = server.db().members.get(2L).zanCount;
		assertEquals(1, call(cb -> HttpUtils.zan(3L, 2L, cb)).getCode());
		assertEquals(zans + 1, server.db().members.get(2L).zanCount.intValue());
		feed = call(cb -> HttpUtils.getFriendCircle(2L, 1, 10, cb));
		assertEquals("赞", feed.getData().get(0).getCommentList().get(0).getContent());

		call(cb -> HttpUtils.deleteCircle(post.getCircleId(), 2L, cb));
		assertFalse(server.db().circles.containsKey(post.getCircleId()));
	}

	@Test
	public void uploadedFileIsServedBackAtItsUrl() throws Exception {
		File f = File.createTempFile("pic", ".jpg");
		Files.write(f.toPath(), new byte[] {1, 2, 3, 4});
		UploadResponse up = call(cb -> HttpUtils.upload(f.getPath(), cb));
		String url = up.getData().get(0);
		assertTrue(url, url.startsWith("http://"));
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			assertArrayEquals(new byte[] {1, 2, 3, 4}, out.toByteArray());
		}
	}

	@Test
	public void buyingAnItemMovesGold() {
		Long itemId = null;
		for (stubserver.Db.Item it : server.db().items.values()) {
			if (it.type != 1) {
				itemId = it.id;
			}
		}
		final Long id = itemId;
		int before = server.db().members.get(2L).gold, price = server.db().items.get(id).gold;
		assertEquals(1, call(cb -> HttpUtils.buyItem(2L, id, 2, cb)).getCode());
		assertEquals(before - 2 * price, server.db().members.get(2L).gold.intValue());
		server.db().members.get(2L).gold = 0;
		assertFalse("too little gold", call(cb -> HttpUtils.buyItem(2L, id, 1, cb)).getCode() == 1);
	}

	@Test
	public void listsArePaged() {
		GetRankingDetailResponse p1 = call(cb -> HttpUtils.getRankingDetail("gold", 1, 2, cb));
		GetRankingDetailResponse p2 = call(cb -> HttpUtils.getRankingDetail("gold", 2, 2, cb));
		assertEquals(2, p1.getData().size());
		assertEquals(1, p2.getData().size());
		RankingDetailBean last = p1.getData().get(1), next = p2.getData().get(0);
		assertTrue("sorted by gold across pages", last.getGold() >= next.getGold());
	}

	/** The client's error paths, against a stand-in proxy that counts requests and answers a fixed body. */
	@Test
	public void clientErrorPaths() throws Exception {
		AtomicInteger hits = new AtomicInteger();
		String[] body = {"<html>not json</html>"};
		HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		fake.createContext("/", ex -> {
			hits.incrementAndGet();
			byte[] b = body[0].getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			try (OutputStream o = ex.getResponseBody()) {
				o.write(b);
			}
		});
		fake.start();
		try {
			System.setProperty("http.proxyPort", "" + fake.getAddress().getPort());
			JobnewResponse r = call(cb -> HttpUtils.getRanking(cb));
			assertEquals("a body that isn't JSON fails with code 0", 0, r.getCode());

			AutoRetryJobnewClient retry = new AutoRetryJobnewClient();
			retry.setRetryWaitTime(1);
			body[0] = "{\"code\":6,\"message\":\"busy\"}";
			hits.set(0);
			assertEquals(6, retry.execute(new GetRankingRequest()).getCode());
			assertEquals("code 6 is retried", 4, hits.get());
			body[0] = "{\"code\":2,\"message\":\"none\"}";
			hits.set(0);
			assertEquals(2, retry.execute(new GetRankingRequest()).getCode());
			assertEquals("other codes are not", 1, hits.get());
		} finally {
			fake.stop(0);
		}
		// nothing listens on the proxy port any more
		assertEquals("an unreachable server fails with code 6", 6, call(cb -> HttpUtils.getRanking(cb)).getCode());
	}
}
