/*
 * Tests the synchronous OSSClient against two in-memory stores: "bucket" requires signed requests,
 * and "open" lets every request in. Each test builds its own client in try-with-resources, so
 * clients are closed while the stores live on for the whole class. The tests cover plain object
 * calls, a multipart upload, an anonymous client, and how override settings combine when the
 * client is built.
 */
package cn.melrotor.dap.oss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.Duration;
import java.util.stream.Collectors;

import org.gaul.s3proxy.S3Proxy;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.services.s3.model.CompletedMultipartUpload;
import software.amazon.awssdk.services.s3.model.CompletedPart;
import software.amazon.awssdk.services.s3.model.NoSuchKeyException;
import software.amazon.awssdk.services.s3.model.S3Object;

class OSSClientTest {

  private static S3Proxy store;

  private static S3Proxy openStore;

  @BeforeAll
  static void start() throws Exception {
    store = TestStores.s3(true, "bucket");
    openStore = TestStores.s3(false, "open");
  }

  @AfterAll
  static void stop() throws Exception {
    store.stop();
    openStore.stop();
  }

  @Test
  void routesObjectCallsToTheStore() {
    try (OSSClient client = TestStores.client(store)) {
      client.putObject(b -> b.bucket("bucket").key("a/one.txt"), RequestBody.fromString("one"));
      assertEquals("one",
          client.getObjectAsBytes(b -> b.bucket("bucket").key("a/one.txt")).asUtf8String());

      // The copy source is written as "bucket/key", and the destination is given separately as a
      // bucket and a key.
      client.copyObject(b -> b.copySource("bucket/a/one.txt")
          .destinationBucket("bucket").destinationKey("a/two.txt"));
      // The listing returns keys in sorted order, which is why the expected string can be a fixed
      // list.
      assertEquals("[a/one.txt, a/two.txt]",
          client.listObjectsV2(b -> b.bucket("bucket").prefix("a/")).contents().stream()
              .map(S3Object::key).collect(Collectors.toList()).toString());

      client.deleteObject(b -> b.bucket("bucket").key("a/one.txt"));
      assertThrows(NoSuchKeyException.class,
          () -> client.getObjectAsBytes(b -> b.bucket("bucket").key("a/one.txt")));
    }
  }

  @Test
  void multipartUpload() {
    try (OSSClient client = TestStores.client(store)) {
      // The three calls have to run in this order: create gives the uploadId, each part must carry
      // it, and completion lists every part by number together with the eTag its upload returned.
      String uploadId = client.createMultipartUpload(b -> b.bucket("bucket").key("big")).uploadId();
      String eTag = client.uploadPart(b -> b.bucket("bucket").key("big").uploadId(uploadId)
          .partNumber(1), RequestBody.fromString("part")).eTag();
      client.completeMultipartUpload(b -> b.bucket("bucket").key("big").uploadId(uploadId)
          .multipartUpload(CompletedMultipartUpload.builder()
              .parts(CompletedPart.builder().partNumber(1).eTag(eTag).build()).build()));
      assertEquals("part",
          client.getObjectAsBytes(b -> b.bucket("bucket").key("big")).asUtf8String());
    }
  }

  @Test
  void anonymousClientReachesAnOpenStore() {
    // Only an endpoint is passed, with no keys. The open store accepts the requests, which shows
    // the client sends them without valid credentials.
    try (OSSClient client = OSSClient.builder().common(TestStores.endpoint(openStore)).build()) {
      client.putObject(b -> b.bucket("open").key("k"), RequestBody.fromString("v"));
      assertEquals("v", client.getObjectAsBytes(b -> b.bucket("open").key("k")).asUtf8String());
    }
  }

  /**
   * beforeBuild(): a whole ClientOverrideConfiguration wins; otherwise the consumer edits the
   * defaults and apiCallTimeout is applied last.
   */
  @Test
  void overrideConfigurationPrecedence() {
    // The "a" and "b" credentials are never used to send a request; the builder is only built and
    // closed, and then its configuration is inspected.
    OSSClientBuilder whole = OSSClient.builder().common(TestStores.endpoint(store), "a", "b")
        .overrideConfiguration(ClientOverrideConfiguration.builder()
            .apiCallTimeout(Duration.ofSeconds(7)).build())
        .overrideConfiguration(b -> b.apiCallTimeout(Duration.ofSeconds(8)))
        .apiCallTimeout(Duration.ofSeconds(9));
    whole.build().close();
    // The whole ClientOverrideConfiguration's 7 seconds wins over both the later consumer's 8
    // seconds and apiCallTimeout's 9 seconds.
    assertEquals(Duration.ofSeconds(7), whole.overrideConfiguration().apiCallTimeout().get());

    OSSClientBuilder merged = OSSClient.builder().common(TestStores.endpoint(store), "a", "b")
        .overrideConfiguration(b -> b.apiCallTimeout(Duration.ofSeconds(8))
            .apiCallAttemptTimeout(Duration.ofSeconds(3)))
        .apiCallTimeout(Duration.ofSeconds(9));
    merged.build().close();
    // With no whole configuration, the 9 seconds from apiCallTimeout replaces the consumer's 8,
    // while the consumer's 3-second attempt timeout is kept.
    assertEquals(Duration.ofSeconds(9), merged.overrideConfiguration().apiCallTimeout().get());
    assertEquals(Duration.ofSeconds(3),
        merged.overrideConfiguration().apiCallAttemptTimeout().get());
    // numRetries is not set in this test, so the 10 comes from the defaults that the consumer
    // edited.
    assertEquals(10, merged.overrideConfiguration().retryPolicy().get().numRetries());
  }
}
