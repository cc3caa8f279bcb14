/*
 * Tests HttpHelper's parsing of a "hosts" query parameter into a sorted, de-duplicated host list,
 * and its HttpConnections fan-out, where one set of calls configures, writes to and closes
 * connections to several URLs at once. The fan-out is checked against an S3Proxy store using
 * presigned PUT URLs, with MapHelper adding headers to every connection.
 */
package cn.melrotor.dap.oss.client.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.melrotor.dap.oss.client.OSSClient;
import cn.melrotor.dap.oss.client.TestStores;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Collections;
import java.util.Map;

import org.gaul.s3proxy.S3Proxy;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.services.s3.model.HeadObjectResponse;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;

class HttpHelperTest {

	@Test
	void parseHosts() {
		// Entries are trimmed (%20 is a space), the empty entry is dropped, the repeated b:1
		// appears once, the URI's own host and port are added, and the result is sorted; the y
		// parameter is ignored even though it looks like a host.
		assertEquals("a:2,b:1,c:-1,own:9000",
				HttpHelper.parseHostsString(URI.create("http://own:9000/p?x=1&hosts=b:1,%20a:2,,c:-1,%20b:1&y=own:3")));
		// With no port in the URI its port reads -1, so the own entry is "own:-1".
		assertEquals("own:-1", HttpHelper.parseHostsString(URI.create("http://own/p")));
		assertEquals("[own:-1]", HttpHelper.parseHosts(URI.create("http://own/p?hosts=")).toString());
	}

	@Test
	void openSendsOneRequestToEveryUrl() throws Exception {
		S3Proxy store = TestStores.s3(true, "bucket");
		try(OSSClient client = TestStores.client(store)) {
			Map<String, String> metadata = Collections.singletonMap("owner", "me");
			URL[] urls = new URL[2];
			for(int i=0; i<urls.length; i++) {
				// Content type and metadata are part of what is signed, so each PUT must send the
				// same values as headers.
				PutObjectRequest request = PutObjectRequest.builder().bucket("bucket").key("copy" + i)
						.contentType("text/plain").metadata(metadata).build();
				urls[i] = client.signPutObjectRequest(request, Instant.now().plusSeconds(60)).toURL();
			}
			try(HttpHelper.HttpConnections connections = HttpHelper.open(urls)) {
				connections.setRequestMethod("PUT");
				MapHelper.putIfNotNull(connections, HttpHelper.HttpConnections.SET_REQUEST_PROPERTY, HttpHelper.CONTENT_TYPE, "text/plain");
				// A null value is skipped, so no Content-MD5 header is set.
				MapHelper.putIfNotNull(connections, HttpHelper.HttpConnections.SET_REQUEST_PROPERTY, HttpHelper.CONTENT_MD5, null);
				MapHelper.putAllWithPrefix(connections, HttpHelper.HttpConnections.SET_REQUEST_PROPERTY, metadata, "x-amz-meta-");
				// One write reaches every connection; the requests complete when the try block
				// closes them.
				connections.getOutputStreams().write("fan-out".getBytes(StandardCharsets.UTF_8));
			}
			for(int i=0; i<urls.length; i++) {
				String key = "copy" + i;
				HeadObjectResponse head = client.headObject(b -> b.bucket("bucket").key(key));
				assertEquals("me", head.metadata().get("owner"));
				assertEquals("fan-out", client.getObjectAsBytes(b -> b.bucket("bucket").key(key)).asUtf8String());
			}

			// Repeats a PUT to the first URL without the signed Content-Type and metadata headers,
			// so the store refuses it and the failure surfaces when close reads the response.
			HttpHelper.HttpConnections refused = HttpHelper.open(urls[0]);
			refused.setRequestMethod("PUT");
			refused.getOutputStreams().write(1);
			assertThrows(IOException.class, refused::close);
		} finally {
			store.stop();
		}
	}
}
