/*
 * Tests of the network layer, which send requests through HttpUtils and read the response that the
 * request's callback receives through call(). Paging and uploads go to the stub server from
 * AppTest. The error-path test points the system proxy port at a local HttpServer that counts its
 * hits and returns a body the test can change between requests. After that server stops, the same
 * calls show how an unreachable server is reported.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fenratec.xiangyu.bean.RankingDetailBean;
import com.fenratec.xiangyu.request.GetRankingRequest;
import com.fenratec.xiangyu.response.GetRankingDetailResponse;
import com.fenratec.xiangyu.response.UploadResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.sun.net.httpserver.HttpServer;
import com.vellanex.http.Exception.ApiException;
import com.vellanex.http.api.AutoRetryJobnewClient;
import com.vellanex.http.api.JobnewResponse;

import org.junit.Test;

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
	public void listsArePaged() {
		GetRankingDetailResponse p1 = call(cb -> HttpUtils.getRankingDetail("gold", 1, 2, cb));
		// Pages of 2 give 2 entries and then 1, so the ranking holds three entries.
		GetRankingDetailResponse p2 = call(cb -> HttpUtils.getRankingDetail("gold", 2, 2, cb));
		assertEquals(2, p1.getData().size());
		assertEquals(1, p2.getData().size());
		RankingDetailBean last = p1.getData().get(1), next = p2.getData().get(0);
		// The last entry of page 1 has at least the gold of the first entry of page 2, so the
		// order holds across the page break.
		assertTrue("sorted by gold across pages", last.getGold() >= next.getGold());
	}

	/** A multipart upload: the files are kept by the server and served back at the URLs it returns, in order. */
	@Test
	public void uploadedFilesAreServedBackAtTheirUrls() throws Exception {
		String a = image("a.png");
		File b = File.createTempFile("doc", ".txt");
		Files.write(b.toPath(), new byte[] {1, 2, 3});
		// Both paths go in one comma-separated string, and the returned URLs follow that order, so
		// index 1 is b.
		UploadResponse up = call(cb -> HttpUtils.upload(a + "," + b.getPath(), cb));
		assertEquals(2, up.getData().size());
		try (InputStream in = new URL(up.getData().get(1)).openStream()) {
			assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
		}
	}

	/** The client's error paths, against a stand-in proxy that counts requests and answers a fixed body. */
	@Test
	public void clientErrorPaths() throws Exception {
		AtomicInteger hits = new AtomicInteger();
		// body[0] answers every request unless body[1] is set, in which case body[1] answers the
		// fourth.
		String[] body = {"<html>not json</html>", null};
		HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		fake.createContext("/", ex -> {
			// body[1], when set, answers the fourth request
			byte[] b = (hits.incrementAndGet() == 4 && body[1] != null ? body[1] : body[0]).getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			try (OutputStream o = ex.getResponseBody()) {
				o.write(b);
			}
		});
		fake.start();
		try {
			// The client's requests go through the HTTP proxy, so this port change sends them to
			// the fake server in place of the stub server.
			System.setProperty("http.proxyPort", "" + fake.getAddress().getPort());
			JobnewResponse r = call(cb -> HttpUtils.getRanking(cb));
			assertEquals("a body that isn't JSON fails with code 0", 0, r.getCode());

			AutoRetryJobnewClient retry = new AutoRetryJobnewClient();
			retry.setRetryWaitTime(1);
			body[0] = "{\"code\":6,\"message\":\"busy\"}";
			hits.set(0);
			assertEquals(6, retry.execute(new GetRankingRequest()).getCode());
			// Four hits are the first try plus three retries, all answered with code 6.
			assertEquals("code 6 is retried", 4, hits.get());
			body[0] = "{\"code\":2,\"message\":\"none\"}";
			hits.set(0);
			assertEquals(2, retry.execute(new GetRankingRequest()).getCode());
			assertEquals("other codes are not", 1, hits.get());
			// With throwing enabled, the fourth hit answers code 1, so the client returns that
			// response instead of throwing.
			retry.setThrowIfOverMaxRetry(true);
			body[0] = "{\"code\":6,\"message\":\"busy\"}";
			body[1] = "{\"code\":1,\"message\":\"ok\"}";
			hits.set(0);
			assertEquals("a last try that succeeds is kept", 1, retry.execute(new GetRankingRequest()).getCode());
		} finally {
			fake.stop(0);
		}
		// nothing listens on the proxy port any more
		assertEquals("an unreachable server fails with code 6", 6, call(cb -> HttpUtils.getRanking(cb)).getCode());
		// A fresh client, which never had setThrowIfOverMaxRetry called, throws ApiException with
		// code 6 when the server cannot be reached.
		assertEquals(6, assertThrows(ApiException.class, () -> new AutoRetryJobnewClient().execute(new GetRankingRequest())).getCode());
	}
}
