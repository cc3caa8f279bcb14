/*
 * Tests OSSAsyncClient against an authenticated in-memory store. Every call returns a future, and
 * the test waits on it with get(). The tests cover a put, list and get round trip, paging across
 * several pages, and how a missing key surfaces as a failure.
 */
package cn.melrotor.dap.oss.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.gaul.s3proxy.S3Proxy;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.core.async.AsyncRequestBody;
import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.services.s3.model.NoSuchKeyException;

class OSSAsyncClientTest {

  private static S3Proxy store;

  private static OSSAsyncClient client;

  @BeforeAll
  static void start() throws Exception {
    store = TestStores.s3(true, "bucket");
    client = OSSAsyncClient.builder()
        .common(TestStores.endpoint(store), TestStores.ACCESS_KEY, TestStores.SECRET_KEY).build();
  }

  @AfterAll
  static void stop() throws Exception {
    client.close();
    store.stop();
  }

  @Test
  void putListGet() throws Exception {
    client.putObject(b -> b.bucket("bucket").key("one"), AsyncRequestBody.fromString("1")).get();
    assertEquals("one",
        client.listObjectsV2(b -> b.bucket("bucket").prefix("one")).get().contents().get(0).key());
    assertEquals("1", client.getObject(b -> b.bucket("bucket").key("one"),
        AsyncResponseTransformer.toBytes()).get().asUtf8String());
  }

  @Test
  void paginatorSeesEveryPage() throws Exception {
    for (int i = 0; i < 5; i++) {
      String key = "page/" + i;
      client.putObject(b -> b.bucket("bucket").key(key), AsyncRequestBody.fromString("")).get();
    }
    List<String> keys = new ArrayList<>();
    // maxKeys(2) splits the five keys into three pages (2, 2 and 1). The future returned by
    // subscribe completes only after the last page is delivered, so keys is complete when get()
    // returns.
    client.listObjectsV2Paginator(b -> b.bucket("bucket").prefix("page/").maxKeys(2))
        .contents().subscribe(o -> keys.add(o.key())).get();
    assertEquals("[page/0, page/1, page/2, page/3, page/4]", keys.toString());
  }

  @Test
  void missingKeyFailsTheFuture() {
    // A failed call does not throw at the call site. It completes the future exceptionally, so
    // get() throws ExecutionException with the service exception as its cause.
    ExecutionException e = assertThrows(ExecutionException.class, () -> client.getObject(
        b -> b.bucket("bucket").key("missing"), AsyncResponseTransformer.toBytes()).get());
    assertInstanceOf(NoSuchKeyException.class, e.getCause());
  }
}
