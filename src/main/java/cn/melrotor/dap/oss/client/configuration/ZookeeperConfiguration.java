/*
 * Reads each bucket's endpoint from a znode under a root path, caches one S3 client per endpoint,
 * and keeps both caches current by watching those znodes. getClient(bucket) resolves the endpoint
 * through endpointGetter, which registers a PropertyWatcher and reads the znode, then gets or
 * builds the endpoint's client from the shared builder. When a znode changes, the watcher fetches
 * the new URI on a single executor thread, probes it, swaps it into the maps and delays closing
 * the replaced clients. Session expiry triggers reconnect(), which opens a new session and
 * re-registers every watcher.
 */
package cn.melrotor.dap.oss.client.configuration;

import cn.melrotor.dap.oss.client.OSSClientBuilder;
import cn.melrotor.dap.oss.client.helper.ObjectHelper;
import cn.melrotor.dap.oss.client.util.Constant;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.apache.commons.lang.StringUtils;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.core.retry.RetryPolicyContext;
import software.amazon.awssdk.core.retry.conditions.RetryCondition;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.model.ListObjectsRequest;
import software.amazon.awssdk.utils.Validate;

public class ZookeeperConfiguration implements Configuration {

    /**
     * Handle to Field's own modifiers, used to clear FINAL on request fields; it is null when the
     * runtime has no such field, and then no retry redirection is installed.
     */
    private static final Field FIELD_MODIFIERS;

    static {
        Field modifiers;
        try {
            modifiers = Field.class.getDeclaredField("modifiers");
            modifiers.setAccessible(true);
        } catch (NoSuchFieldException e) {
            modifiers = null;
        }
        FIELD_MODIFIERS = modifiers;
    }

    private final Logger log = LoggerFactory.getLogger(ZookeeperConfiguration.class);

    private final OSSClientBuilder clientBuilder;

    private final String connectString;

    /**
     * Maps bucket to endpoint, while clients maps endpoint to client, so buckets on the same
     * endpoint share one client.
     */
    private final Map<String, URI> endpoints;

    private final Map<URI, S3Client> clients;

    /**
     * Kept per bucket so reconnect() can re-register every watch on the new session.
     */
    private final Map<String, PropertyWatcher> watchers;

    private final Function<String, URI> endpointGetter;

    private final Function<URI, S3Client> clientGetter;

    /**
     * Null means not connected; connect() checks it twice, once outside and once inside the lock.
     */
    private volatile ZooKeeper zooKeeper = null;

    /**
     * A single daemon thread, created after the first successful connect and kept across
     * reconnects; znode reads for changes and watch registrations run on it one at a time.
     */
    private volatile ExecutorService executor = null;

    public ZookeeperConfiguration(OSSClientBuilder clientBuilder, String connectString, String rootPath) {
        Validate.paramNotNull(clientBuilder, "clientBuilder");
        Validate.paramNotBlank(connectString, "connectString");

        if (FIELD_MODIFIERS != null) {
            // Keeps the builder's existing retry condition and wraps it, so retry decisions are
            // unchanged and only the target host of a retried request is rewritten.
            clientBuilder.retryPolicy(
                    input ->
                            input.toBuilder()
                                    .retryCondition
                                            (
                                                    new BucketRetryCondition
                                                            (
                                                                    input.retryCondition()
                                                            )
                                            )
                                    .build()
            );
        }

        this.clientBuilder = clientBuilder;
        this.connectString = connectString;
        endpoints = new ConcurrentHashMap<>();
        clients = new ConcurrentHashMap<>();
        watchers = new ConcurrentHashMap<>();
        // Must run before any getter is used: it blocks for up to 10 s and throws without a
        // session, and it creates the executor that watch() submits to.
        connect();

        endpointGetter = new Function<String, URI>() {
            @Override
            public URI apply(String bucket) {
                // For example, rootPath "/oss" and bucket "logs" give
                // "/oss/bucket.currLocation.logs".
                String zNodePath = String.format("%s/%s%s", rootPath, "bucket.currLocation.", bucket);
                PropertyWatcher watcher = new PropertyWatcher(bucket, zNodePath);
                // The watch is registered before the read, so a change made right after the read
                // still fires an event.
                watchers.put(bucket, watcher);
                watcher.watch();
                try {
                    URI uri = watcher.fetch();
                    log.info("Using endpoint '{}' for bucket '{}'", uri, bucket);
                    return uri;
                } catch (RuntimeException e) {
                    // Runs inside computeIfAbsent, so a thrown exception leaves no mapping and the
                    // next call tries again; checked exceptions are wrapped because Function
                    // cannot throw them.
                    throw e;
                } catch (Exception e) {
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    throw new IllegalStateException(e);
                }
            }
        };

        clientGetter = new Function<URI, S3Client>() {
            @Override
            public S3Client apply(URI uri) {
                S3Client client;
                // The builder is mutable and also used by the watcher's rebuild, so setting the
                // endpoint and building happen under its lock, which keeps one thread's endpoint
                // out of another's client.
                synchronized (clientBuilder) {
                    client = clientBuilder.endpointOverride(uri).build();
                }
                return client;
            }
        };
    }

    @Override
    public S3Client getClient() {
        // Works only when exactly one endpoint client exists; several buckets on one endpoint
        // still count as one.
        if (clients.isEmpty()) {
            throw new IllegalStateException("No bucket(s) connected");
        } else if (clients.size() > 1) {
            throw new IllegalStateException("Multiple buckets connected");
        }
        Iterator<S3Client> iterator = clients.values().iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    @Override
    public S3Client getClient(String bucket) {
        if (StringUtils.isBlank(bucket)) {
            throw new IllegalArgumentException("Parameter 'bucket' could not be blank");
        }
        URI endpoint = getEndpoint(bucket);
        if (endpoint == null) {
            throw new IllegalArgumentException("Could not get endpoint for bucket: " + bucket);
        }
        // Builds at most one client per endpoint, on first use.
        return clients.computeIfAbsent(endpoint, clientGetter);
    }

    @Override
    public URI getEndpoint(String bucket) {
        return endpoints.computeIfAbsent(bucket, endpointGetter);
    }

    @Override
    public void close() {
        // The finally block still stops the executor and closes the cached clients when closing
        // the session is interrupted.
        try {
            zooKeeper.close();
            zooKeeper = null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } finally {
            executor.shutdownNow();
            executor = null;
            // Clients already passed to delayClose have been removed from the map and are not
            // closed here.
            clients.values().forEach(S3Client::close);
        }
    }

    private void connect() {
        if (zooKeeper == null) {
            //保证并发安全性
            synchronized (this) {
                if (zooKeeper == null) {
                    boolean result = false;
                    try {
                        CountDownLatch countDownLatch = new CountDownLatch(1);
                        // Session timeout of 10000 ms; the default watcher releases the latch on
                        // SyncConnected and starts reconnect() on Expired, because an expired
                        // session cannot be resumed.
                        zooKeeper = new ZooKeeper(connectString, 10000, new Watcher() {
                            @Override
                            public void process(WatchedEvent event) {
                                if (Event.KeeperState.SyncConnected == event.getState()) {
                                    countDownLatch.countDown();
                                } else if (Event.KeeperState.Expired == event.getState()) {
                                    reconnect();
                                }
                            }
                        });
                        //这里是阻塞等待连接结果，如果10秒内连接未建立成功，返回false
                        result = countDownLatch.await(10, TimeUnit.SECONDS);
                        if (!result) {
                            // Stops the handle's threads, which would otherwise keep reconnecting.
                            zooKeeper.close();
                            throw new RuntimeException("Connection time out after 10000 milliseconds.");
                        }
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new IllegalStateException(t);
                    } finally {
                        // Runs in finally, so a connection that fails or times out always clears
                        // zooKeeper; the failure itself is thrown from above.
                        if (!result) {
                            zooKeeper = null;
                        } else if (executor == null) {
                            // Created only once, after the first successful connect, and then
                            // reused by every later reconnect.
                            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                                    r -> {
                                        Thread thread = new Thread(r);
                                        thread.setName("zookeeper-executor");
                                        thread.setDaemon(true);
                                        return thread;
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * The close and connect run on the executor, with the caller waiting up to 10 s for them to
     * finish; no lock is held meanwhile, as connect takes it on the executor.
     */
    private void reconnect() {
        if (zooKeeper != null) {
            Future<?> future = executor.submit(() -> {
                try {
                    zooKeeper.close();
                    zooKeeper = null;

                    connect();

                    //Re-register watchers.
                    for (PropertyWatcher item : watchers.values()) {
                        // exists() sets a watch whether or not the node is present, so a later
                        // creation is reported as NodeCreated.
                        zooKeeper.exists(item.propertyPath, item);
                    }
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });

            try {
                // On timeout the wait ends with a wrapped exception while the task keeps running
                // on the executor.
                future.get(10L, TimeUnit.SECONDS);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Wraps another retry condition; when a retry is due, it points the request at the bucket's
     * current endpoint before it is resent.
     */
    private class BucketRetryCondition implements RetryCondition {

        private final RetryCondition retryCondition;

        BucketRetryCondition(RetryCondition retryCondition) {
            this.retryCondition = retryCondition;
        }

        @Override
        public boolean shouldRetry(RetryPolicyContext context) {
            // A null inner condition counts as a retry.
            boolean shouldRetry = retryCondition == null || retryCondition.shouldRetry(context);
            if (shouldRetry) {
                // The bucket is taken from the original request and looked up without fetching, so
                // only buckets already resolved are redirected; requests without a bucket keep
                // their host.
                Optional<URI> optional = context.originalRequest()
                        .getValueForField("Bucket", String.class)
                        .map(endpoints::get);

                SdkHttpFullRequest request = context.request();
                if (optional.isPresent()) {
                    URI uri = optional.get();
                    try {
                        // Strip the final modifier so the retried request is redirected to the bucket's current endpoint
                        Class requestClass = request.getClass();
                        Field hostField = requestClass.getDeclaredField("host");
                        hostField.setAccessible(true);
                        FIELD_MODIFIERS.setInt(hostField, hostField.getModifiers() & ~Modifier.FINAL);
                        Field portField = requestClass.getDeclaredField("port");
                        portField.setAccessible(true);
                        FIELD_MODIFIERS.setInt(portField, portField.getModifiers() & ~Modifier.FINAL);

                        // Any reflection failure is ignored, and the retry then goes to the host
                        // already on the request.
                        hostField.set(request, uri.getHost());
                        portField.set(request, uri.getPort());
                    } catch (Exception ignored) {}
                }
            }
            // The redirect never changes the decision itself, which comes only from the wrapped
            // condition.
            return shouldRetry;
        }
    }

    private class PropertyWatcher implements Watcher {

        private final String bucket;

        private final String propertyPath;

        PropertyWatcher(String bucket, String propertyPath) {
            this.bucket = bucket;
            this.propertyPath = propertyPath;
        }

        @Override
        public void process(WatchedEvent watchedEvent) {
            try {
                // Only data changes and creation are handled; other event types just fall through
                // to the finally block, which re-registers the watch.
                if (watchedEvent.getType() == Event.EventType.NodeDataChanged || watchedEvent.getType() == Event.EventType.NodeCreated) {
                    // The event thread waits up to 10 s for the executor task, which keeps fetches
                    // and swaps in order.
                    Future<?> future = executor.submit(() -> {
                        URI uri = null;
                        try {
                            uri = fetch();
                            URI originalUri = endpoints.get(bucket);
                            // When the fetched URI equals the cached one, nothing is rebuilt.
                            if (originalUri == null || !originalUri.equals(uri)) {
                                log.warn("Changing endpoint '{}' -> '{}' for bucket '{}'", originalUri, uri, bucket);
                                S3Client client;
                                synchronized (clientBuilder) {
                                    client = clientBuilder.endpointOverride(uri).build();
                                }
                                //临时客户端连接新地址，做可用性检测，可用后再替换已有的客户端
                                client.listObjects(ListObjectsRequest.builder().bucket(bucket).maxKeys(1).build());

                                // If a client already existed for the new URI, it is replaced and
                                // closed after 10 minutes, which lets calls still using it finish.
                                S3Client originalClient = clients.put(uri, client);
                                endpoints.put(bucket, uri);
                                if (originalClient != null) {
                                    ObjectHelper.delayClose(originalClient, 10L, TimeUnit.MINUTES);
                                }
                                // The old endpoint's client goes the same way once no bucket uses it.
                                S3Client unusedClient = originalUri == null || endpoints.containsValue(originalUri)
                                        ? null : clients.remove(originalUri);
                                if (unusedClient != null) {
                                    ObjectHelper.delayClose(unusedClient, 10L, TimeUnit.MINUTES);
                                }
                            }
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new IllegalStateException(e);
                        } catch (Exception e) {
                            log.error("Failed to create client with fetched endpoint: {}", uri, e);
                            if (e instanceof RuntimeException) {
                                throw (RuntimeException) e;
                            } else {
                                throw new IllegalStateException(e);
                            }
                        }
                    });

                    future.get(10L, TimeUnit.SECONDS);
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                // ZooKeeper watches fire only once, so the watch is re-registered here even when
                // handling failed.
                watch();
            }
        }

        public URI fetch() throws KeeperException, InterruptedException, URISyntaxException {
            // Reads without setting a watch, since watch() registers one separately; it throws
            // KeeperException if the node is missing.
            byte[] data = zooKeeper.getData(propertyPath, false, null);
            String result = new String(data, Constant.UTF8);
            URI uri = new URI(result);
            if (StringUtils.isBlank(uri.getScheme())) {
                uri = new URI("http://" + result);
            }
            return uri;
        }

        public void watch() {
            // Passes this object as the watcher, so process() runs again on the next event;
            // failures are logged, not thrown.
            Future<?> future = executor.submit(() -> {
                try {
                    zooKeeper.exists(propertyPath, this);
                } catch (KeeperException | InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            });

            try {
                future.get(10L, TimeUnit.SECONDS);
            } catch (Exception e) {
                Configuration.log.error("Failed to register event watcher.", e);
            }
        }
    }

}
