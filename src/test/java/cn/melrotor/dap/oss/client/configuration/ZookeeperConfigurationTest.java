package cn.melrotor.dap.oss.client.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.melrotor.dap.oss.client.OSSClient;
import cn.melrotor.dap.oss.client.OSSClientBuilder;
import cn.melrotor.dap.oss.client.TestStores;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.server.embedded.ZooKeeperServerEmbedded;
import org.gaul.s3proxy.S3Proxy;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.services.s3.model.NoSuchKeyException;

class ZookeeperConfigurationTest {

    @TempDir
    static File dataDir;

    private static ZooKeeperServerEmbedded server;

    private static ZooKeeper zooKeeper;

    private static S3Proxy first;

    private static S3Proxy second;

    @BeforeAll
    static void start() throws Exception {
        server = TestStores.zookeeper(dataDir);
        // A 10 s session timeout and a watcher that ignores events; this handle only writes nodes
        // and never waits on notifications.
        zooKeeper = new ZooKeeper(server.getConnectionString(), 10000, event -> { });
        // Both stores get both buckets so that a route moved to the second store finds the bucket
        // there.
        first = TestStores.s3(true, "moving", "other");
        second = TestStores.s3(true, "moving", "other");
    }

    @AfterAll
    static void stop() throws Exception {
        zooKeeper.close();
        server.close();
        first.stop();
        second.stop();
    }

    /**
     * Creates the node and any missing parents, as an operator does.
     */
    private static void node(String path, String data) throws Exception {
        StringBuilder parent = new StringBuilder();
        // Creates every ancestor between the root and the leaf; for
        // "/oss/bucket.currLocation.moving" the substring is "oss", so only "/oss" is created
        // before the leaf.
        for (String part : path.substring(1, path.lastIndexOf('/')).split("/")) {
            parent.append('/').append(part);
            if (zooKeeper.exists(parent.toString(), false) == null) {
                zooKeeper.create(parent.toString(), new byte[0], ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
            }
        }
        // The leaf must not exist yet, since a plain create fails on an existing node; this is why
        // each test picks its own root.
        zooKeeper.create(path, data.getBytes(StandardCharsets.UTF_8), ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
    }

    private static OSSClientBuilder builder() {
        return OSSClient.builder().common(TestStores.ACCESS_KEY, TestStores.SECRET_KEY);
    }

    private static String read(S3Proxy store, String bucket, String key) {
        try (OSSClient client = TestStores.client(store)) {
            return client.getObjectAsBytes(b -> b.bucket(bucket).key(key)).asUtf8String();
        }
    }

    @Test
    void routesByNodeAndFollowsItsChange() throws Exception {
        node("/oss/bucket.currLocation.moving", TestStores.endpoint(first));
        // The path after the server's host and port, here "/oss", is the root under which the
        // bucket.currLocation.* nodes are looked up.
        try (OSSClient client = builder().build("zookeeper://" + server.getConnectionString() + "/oss")) {
            client.putObject(b -> b.bucket("moving").key("k"), RequestBody.fromString("first"));
            assertEquals("first", client.getObjectAsBytes(b -> b.bucket("moving").key("k")).asUtf8String());
            assertEquals("first", read(first, "moving", "k"));
            assertEquals(URI.create(TestStores.endpoint(first)), client.endpoint("moving"));

            // Version -1 overwrites whatever version the node is at.
            zooKeeper.setData("/oss/bucket.currLocation.moving",
                    TestStores.endpoint(second).getBytes(StandardCharsets.UTF_8), -1);
            // The change reaches the client through an asynchronous watch, so this polls up to 100
            // times at 100 ms (about 10 s); the put and reads that follow are what prove the move.
            for (int i = 0; i < 100 && !client.endpoint("moving").equals(URI.create(TestStores.endpoint(second))); i++) {
                Thread.sleep(100);
            }
            client.putObject(b -> b.bucket("moving").key("k"), RequestBody.fromString("second"));
            assertEquals("second", read(second, "moving", "k"));
            // The move reroutes later requests only; the object already written stays in the first
            // store and is not copied.
            assertEquals("first", read(first, "moving", "k"));
            // The first store's client went with the move, so one client answers for all buckets.
            assertEquals(2, client.listBuckets().buckets().size());
        }
    }

    /**
     * An expired session is replaced and its watches set again well within the 10 s wait.
     */
    @Test
    void expiredSessionIsReplaced() throws Exception {
        node("/expiry/bucket.currLocation.moving", TestStores.endpoint(first));
        try (Configuration configuration = new ZookeeperConfiguration(builder(), server.getConnectionString(), "/expiry")) {
            // Reads the route once through the current session before that session is expired.
            configuration.getEndpoint("moving");
            // Reaches the private "zooKeeper" field by name, so renaming that field breaks this
            // test.
            Field field = ZookeeperConfiguration.class.getDeclaredField("zooKeeper");
            field.setAccessible(true);
            ZooKeeper session = (ZooKeeper) field.get(configuration);
            // Closing a second handle on the same session expires it for the first.
            CountDownLatch connected = new CountDownLatch(1);
            ZooKeeper twin = new ZooKeeper(server.getConnectionString(), 10000, event -> connected.countDown(),
                    session.getSessionId(), session.getSessionPasswd());
            // The wait result is ignored; if no connection event arrives within 10 s, the close
            // below still runs.
            connected.await(10, TimeUnit.SECONDS);
            twin.close();
            URI target = URI.create(TestStores.endpoint(second));
            // The node is written again on every pass, so a change made after the new session has
            // set its watch again is still delivered; the loop gives up after 60 passes (about 6
            // s).
            for (int i = 0; i < 60 && !configuration.getEndpoint("moving").equals(target); i++) {
                zooKeeper.setData("/expiry/bucket.currLocation.moving", target.toString().getBytes(StandardCharsets.UTF_8), -1);
                Thread.sleep(100);
            }
            assertEquals(target, configuration.getEndpoint("moving"));
        }
    }

    @Test
    void getClientNeedsExactlyOneEndpoint() throws Exception {
        node("/single/bucket.currLocation.moving", TestStores.endpoint(first));
        node("/single/bucket.currLocation.other", TestStores.endpoint(second));
        try (Configuration configuration = new ZookeeperConfiguration(builder(), server.getConnectionString(), "/single")) {
            // No bucket client has been built yet, so there is nothing for the no-argument form to
            // return.
            assertThrows(IllegalStateException.class, configuration::getClient);
            configuration.getClient("moving");
            // Succeeds now that exactly one client, for "moving", exists.
            configuration.getClient();
            configuration.getClient("other");
            // Two clients now exist, one for each store, so the no-argument form again has no
            // single answer.
            assertThrows(IllegalStateException.class, configuration::getClient);
        }
    }

    @Test
    void connectionStringRules() throws Exception {
        // Only the zookeeper scheme is accepted, and a blank string is rejected as well.
        assertThrows(IllegalArgumentException.class, () -> builder().build("redis://127.0.0.1:1/x"));
        assertThrows(IllegalArgumentException.class, () -> builder().build(" "));

        // With an endpoint set the string is not even parsed.
        try (OSSClient client = builder().endpointOverride(URI.create(TestStores.endpoint(first))).build("nonsense")) {
            client.putObject(b -> b.bucket("other").key("direct"), RequestBody.fromString("d"));
            assertEquals("d", read(first, "other", "direct"));
            // The object went only to the first store, so the second store's bucket lacks the key.
            assertThrows(NoSuchKeyException.class, () -> read(second, "other", "direct"));
        }
    }

    @Test
    void classpathIsReplacedBeforeParsing() throws Exception {
        // The file-system path of the test classes root, which the "{classpath}" placeholder below
        // expands to.
        String classpath = new File(getClass().getClassLoader().getResource("").toURI()).getPath();
        node(classpath + "/bucket.currLocation.other", TestStores.endpoint(second));
        try (OSSClient client = builder().build("zookeeper://" + server.getConnectionString() + "{classpath}")) {
            assertEquals(URI.create(TestStores.endpoint(second)), client.endpoint("other"));
        }
    }
}
