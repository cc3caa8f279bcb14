/*
 * Tests OSSPresigner against two authenticated in-memory stores that each hold "bucket". Presigned
 * PUT and GET requests are sent with a plain HttpURLConnection, not through an SDK client, so the
 * URL and signed headers alone must be enough. The GET after setPresigner checks that later
 * presigning uses the newly set presigner and its store.
 */
package cn.melrotor.dap.oss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.gaul.s3proxy.S3Proxy;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.awscore.presigner.PresignedRequest;
import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.utils.IoUtils;

class OSSPresignerTest {

    private static S3Proxy first;

    private static S3Proxy second;

    @BeforeAll
    static void start() throws Exception {
        first = TestStores.s3(true, "bucket");
        second = TestStores.s3(true, "bucket");
    }

    @AfterAll
    static void stop() throws Exception {
        first.stop();
        second.stop();
    }

    private static OSSPresignerBuilder builder(S3Proxy store) {
        return OSSPresigner.builder().common(TestStores.endpoint(store), TestStores.ACCESS_KEY, TestStores.SECRET_KEY);
    }

    /**
     * Every signed header except host is copied onto the connection, because the store checks them
     * against the signature. HttpURLConnection sets Host itself from the URL.
     */
    private static HttpURLConnection open(PresignedRequest presigned) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) presigned.url().openConnection();
        connection.setRequestMethod(presigned.httpRequest().method().name());
        for (Map.Entry<String, List<String>> header : presigned.signedHeaders().entrySet()) {
            if (!"host".equals(header.getKey())) {
                connection.setRequestProperty(header.getKey(), String.join(",", header.getValue()));
            }
        }
        return connection;
    }

    @Test
    void presignedPutAndGetReachTheCurrentTarget() throws IOException {
        try (OSSPresigner presigner = builder(first).build()) {
            HttpURLConnection put = open(presigner.presignPutObject(b -> b.signatureDuration(Duration.ofMinutes(1))
                    .putObjectRequest(r -> r.bucket("bucket").key("signed"))));
            // doOutput must be set before getOutputStream, or the connection refuses to send a
            // body.
            put.setDoOutput(true);
            try (OutputStream out = put.getOutputStream()) {
                out.write("presigned".getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code sends the request and waits for the store's answer.
            assertEquals(200, put.getResponseCode());
            try (OSSClient client = TestStores.client(first)) {
                assertEquals("presigned", client.getObjectAsBytes(b -> b.bucket("bucket").key("signed")).asUtf8String());
            }

            // The second store holds different content under the same key, so the GET result shows
            // which store answered.
            try (OSSClient client = TestStores.client(second)) {
                client.putObject(b -> b.bucket("bucket").key("signed"), RequestBody.fromString("second"));
            }
            // Only the inner presigner is replaced; the OSSPresigner object and its
            // try-with-resources scope stay the same.
            presigner.setPresigner(builder(second).build());
            HttpURLConnection get = open(presigner.presignGetObject(b -> b.signatureDuration(Duration.ofMinutes(1))
                    .getObjectRequest(r -> r.bucket("bucket").key("signed"))));
            assertEquals("second", IoUtils.toUtf8String(get.getInputStream()));
        }
    }
}
