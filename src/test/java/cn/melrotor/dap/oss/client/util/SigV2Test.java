/*
 * Checks presigned URLs made by OSSClient against an S3Proxy store by sending them over plain
 * HttpURLConnection, outside the SDK. One store and client are shared by all tests, each test
 * using its own keys. GET URLs must return the object even for keys with spaces, a slash and
 * non-ASCII text, and must be refused once expired. PUT URLs must be accepted only when the
 * request carries the headers that were signed.
 */
package cn.melrotor.dap.oss.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.melrotor.dap.oss.client.OSSClient;
import cn.melrotor.dap.oss.client.TestStores;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.time.Instant;
import java.util.Collections;

import org.gaul.s3proxy.S3Proxy;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.HeadObjectResponse;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;
import software.amazon.awssdk.utils.IoUtils;

class SigV2Test {

	private static S3Proxy store;

	private static OSSClient client;

	@BeforeAll
	static void start() throws Exception {
		store = TestStores.s3(true, "bucket");
		client = TestStores.client(store);
	}

	@AfterAll
	static void stop() throws Exception {
		client.close();
		store.stop();
	}

	@Test
	void signedGetReturnsTheObject() throws IOException {
		// The slash, the spaces and the Chinese characters all need escaping in the signed path.
		String key = "目录/a file 文件.txt";
		client.putObject(b -> b.bucket("bucket").key(key), RequestBody.fromString("内容"));
		URI uri = client.signGetObjectRequest(GetObjectRequest.builder().bucket("bucket").key(key).build(),
				Instant.now().plusSeconds(60));
		HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
		// Reading the response code sends the GET; 200 means the signature matched the escaped
		// key.
		assertEquals(200, connection.getResponseCode());
		assertEquals("内容", IoUtils.toUtf8String(connection.getInputStream()));
	}

	@Test
	void expiredGetIsRefused() throws IOException {
		client.putObject(b -> b.bucket("bucket").key("old"), RequestBody.fromString("x"));
		URI uri = client.signGetObjectRequest(GetObjectRequest.builder().bucket("bucket").key("old").build(),
				Instant.now().minusSeconds(60));
		assertEquals(403, ((HttpURLConnection) uri.toURL().openConnection()).getResponseCode());
	}

	@Test
	void signedPutStoresObjectAndMetadataOnlyWithTheSignedHeaders() throws IOException {
		PutObjectRequest request = PutObjectRequest.builder().bucket("bucket").key("put/obj")
				.contentType("text/plain").metadata(Collections.singletonMap("owner", "me")).build();
		URI uri = client.signPutObjectRequest(request, Instant.now().plusSeconds(60));

		// A Content-Type that differs from the signed one is refused, and the refusal does not
		// spend the URL: the next call with the same URI succeeds.
		assertEquals(403, put(uri, "application/json"));
		assertEquals(200, put(uri, "text/plain"));
		HeadObjectResponse head = client.headObject(b -> b.bucket("bucket").key("put/obj"));
		assertEquals("text/plain", head.contentType());
		assertEquals("me", head.metadata().get("owner"));
		// The body is the one written by the helper below, not anything in the signed request.
		assertEquals("body", client.getObjectAsBytes(b -> b.bucket("bucket").key("put/obj")).asUtf8String());
	}

	private static int put(URI uri, String contentType) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
		connection.setRequestMethod("PUT");
		// Needed before a body can be written on this connection.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", contentType);
		connection.setRequestProperty("x-amz-meta-owner", "me");
		// The stream is closed before the response code is read, so the full body goes out first.
		try (OutputStream out = connection.getOutputStream()) {
			out.write("body".getBytes(Constant.UTF8));
		}
		return connection.getResponseCode();
	}
}
