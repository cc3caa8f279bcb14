/*
 * Builds a path-style, query-string-signed URL for one object using AWS signature version 2. The
 * signed header values are gathered first. Then the string to sign is put together in a fixed
 * order: method, Content-MD5, Content-Type, expiry seconds, the sorted x-amz- headers, and the
 * resource. That string is signed with HMAC-SHA1 under the secret key and Base64-encoded. The URL
 * carries the access key id, the expiry and the URL-encoded signature as query parameters.
 */
package cn.melrotor.dap.oss.client.util;

import cn.melrotor.dap.oss.client.helper.HttpHelper;

import java.net.URI;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.Base64;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.StringUtils;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.utils.http.SdkHttpUtils;

/**
 * AWS signature version 2 的查询串签名URL（path style）
 */
public class SigV2 {

	public static URI objectSignedUrl(URI endpoint, String method, String bucket, String key,
			AwsCredentials credentials, Instant expiration) {
		// With no headers, the Content-MD5 and Content-Type lines of the string to sign are empty
		// and no x-amz- lines are added.
		return objectSignedUrl(endpoint, method, bucket, key, credentials, expiration, Collections.emptyMap());
	}

	/**
	 * Content-Type, Content-MD5 and x-amz-* entries of headers are signed; the request that uses
	 * the URL must send the same values.
	 */
	public static URI objectSignedUrl(URI endpoint, String method, String bucket, String key,
			AwsCredentials credentials, Instant expiration, Map<String, String> headers) {
		String contentType = "";
		String contentMd5 = "";
		// A TreeMap keeps the x-amz- names in sorted order, which is the order in which they are
		// appended below. Names are lowercased first, so two entries that differ only in case end
		// up under one key, and the later one read wins.
		Map<String, String> amzHeaders = new TreeMap<>();
		for(Map.Entry<String, String> header : headers.entrySet()) {
			String name = header.getKey().toLowerCase(Locale.ROOT);
			if(name.equalsIgnoreCase(HttpHelper.CONTENT_TYPE)) {
				contentType = header.getValue();
			} else if(name.equalsIgnoreCase(HttpHelper.CONTENT_MD5)) {
				contentMd5 = header.getValue();
			} else if(name.startsWith("x-amz-")) {
				// Values are trimmed, so " v " is signed as "v".
				amzHeaders.put(name, header.getValue().trim());
			}
		}
		// The key is URL-encoded but its slashes are kept, while the bucket goes in as is. For
		// example, bucket "b" and key "a b/c" give "/b/a%20b/c".
		String resource = String.format("/%s/%s", bucket, SdkHttpUtils.urlEncodeIgnoreSlashes(key));
		// Expires is an absolute time in epoch seconds, not a duration; any fraction of a second
		// in expiration is dropped.
		String expires = String.valueOf(expiration.getEpochSecond());

		// Every line ends in a newline even when its value is empty, so an absent Content-MD5
		// still leaves an empty line.
		StringBuilder stringToSign = new StringBuilder()
				.append(method).append('\n')
				.append(contentMd5).append('\n')
				.append(contentType).append('\n')
				.append(expires).append('\n');
		for(Map.Entry<String, String> header : amzHeaders.entrySet()) {
			stringToSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
		}
		stringToSign.append(resource);

		String signature;
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			// A new Mac is made on each call, so no Mac state is shared between calls or threads.
			mac.init(new SecretKeySpec(credentials.secretAccessKey().getBytes(Constant.UTF8), "HmacSHA1"));
			signature = Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.toString().getBytes(Constant.UTF8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}

		// Trailing slashes are stripped from the endpoint so they don't double up with the leading
		// slash of resource. The signature is URL-encoded because Base64 output can contain '+',
		// '/' and '='.
		return URI.create(String.format("%s%s?AWSAccessKeyId=%s&Expires=%s&Signature=%s",
				StringUtils.stripEnd(endpoint.toString(), "/"), resource,
				SdkHttpUtils.urlEncode(credentials.accessKeyId()), expires, SdkHttpUtils.urlEncode(signature)));
	}

}
