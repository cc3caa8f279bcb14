/*
 * Starts servers for tests on loopback ports chosen by freePort. s3 creates an in-memory jclouds
 * blob store and its buckets, puts an S3Proxy in front of it, and waits until the proxy reports it
 * has started. endpoint and client build their URL from the port the running proxy reports.
 * zookeeper starts an embedded ZooKeeper server under a given base directory.
 */
package cn.melrotor.dap.oss.client;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.util.Properties;

import org.apache.zookeeper.server.embedded.ExitHandler;
import org.apache.zookeeper.server.embedded.ZooKeeperServerEmbedded;
import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;

/**
 * Test servers on free loopback ports: S3Proxy stores kept in memory, and a ZooKeeper server.
 */
public final class TestStores {

  public static final String ACCESS_KEY = "test-identity";

  public static final String SECRET_KEY = "test-credential";

  private TestStores() {
  }

  /**
   * A store holding the given buckets; with authorization it checks V2 and V4 signatures made
   * with ACCESS_KEY and SECRET_KEY, without it every request is let in.
   */
  public static S3Proxy s3(boolean authorization, String... buckets) throws Exception {
    // The jclouds credentials here only open the in-memory blob store; requests to the proxy are
    // checked against ACCESS_KEY and SECRET_KEY instead.
    BlobStore blobStore = ContextBuilder.newBuilder("transient-nio2")
        .credentials("identity", "credential")
        .build(BlobStoreContext.class)
        .getBlobStore();
    for (String bucket : buckets) {
      blobStore.createContainerInLocation(null, bucket);
    }
    S3Proxy.Builder builder = S3Proxy.builder()
        .blobStore(blobStore)
        .endpoint(URI.create("http://127.0.0.1:" + freePort()));
    if (authorization) {
      builder.awsAuthentication(AuthenticationType.AWS_V2_OR_V4, ACCESS_KEY, SECRET_KEY);
    }
    S3Proxy s3Proxy = builder.build();
    s3Proxy.start();
    // start() can return before the server is ready, so this polls the state every 10 ms until it
    // is STARTED.
    while (!"STARTED".equals(s3Proxy.getState())) {
      Thread.sleep(10);
    }
    return s3Proxy;
  }

  public static String endpoint(S3Proxy s3Proxy) {
    // The address is built from the port the proxy reports, so it matches the one it was started
    // on.
    return "http://127.0.0.1:" + s3Proxy.getPort();
  }

  public static OSSClient client(S3Proxy s3Proxy) {
    return OSSClient.builder().common(endpoint(s3Proxy), ACCESS_KEY, SECRET_KEY).build();
  }

  public static ZooKeeperServerEmbedded zookeeper(File baseDir) throws Exception {
    Properties properties = new Properties();
    properties.setProperty("clientPort", String.valueOf(freePort()));
    properties.setProperty("clientPortAddress", "127.0.0.1");
    // With the admin server turned off, it does not open an HTTP port of its own next to the
    // client port.
    properties.setProperty("admin.enableServer", "false");
    ZooKeeperServerEmbedded server = ZooKeeperServerEmbedded.builder()
        .baseDir(baseDir.toPath())
        .configuration(properties)
        .exitHandler(ExitHandler.LOG_ONLY)
        .build();
    server.start();
    return server;
  }

  private static int freePort() throws Exception {
    // Port 0 asks the OS for any free port. The socket is closed on return so the server can bind
    // that port next.
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }
}
