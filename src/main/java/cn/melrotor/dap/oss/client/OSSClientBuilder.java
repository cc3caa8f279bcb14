/*
 * Wraps an SDK S3ClientBuilder to produce OSSClient instances, and adds defaults for retries, API
 * call timeout and an Apache HTTP client. Unlike the async wrapper, the override configuration,
 * HTTP client choice, connection count, timeout and retry interceptor are only stored by their
 * setters. They are resolved in beforeBuild(), which every build variant calls before making the
 * client. Service configuration, region, endpoint and credentials go straight to the wrapped
 * builder, and endpoint and credentials are also kept in fields for the OSSClient constructor.
 * build(String) either builds directly when an endpoint is already set, or derives a Configuration
 * from the connection string.
 */
package cn.melrotor.dap.oss.client;

import cn.melrotor.dap.oss.client.configuration.Configuration;
import cn.melrotor.dap.oss.client.function.Interceptor;

import java.net.URI;
import java.time.Duration;
import java.util.function.Consumer;

import software.amazon.awssdk.auth.credentials.AnonymousCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.retry.RetryPolicy;
import software.amazon.awssdk.core.retry.backoff.FullJitterBackoffStrategy;
import software.amazon.awssdk.http.SdkHttpClient;
import software.amazon.awssdk.http.apache.ApacheHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3ClientBuilder;
import software.amazon.awssdk.services.s3.S3Configuration;
import software.amazon.awssdk.utils.Logger;
import software.amazon.awssdk.utils.StringUtils;

public class OSSClientBuilder implements S3ClientBuilder {
    /**
     * An slf4j logger obtained through the SDK's Logger wrapper; here it only warns when a
     * connection string is ignored.
     */
    private static final org.slf4j.Logger log = Logger.loggerFor(OSSClientBuilder.class).logger();

    /**
     * This protected state is read by beforeBuild and the build methods, and subclasses can also
     * see it.
     */
    protected URI endpoint;
    protected AwsCredentialsProvider awsCredentialsProvider;
    protected S3ClientBuilder builder;
    /**
     * 缺省桶
     */
    protected String bucket;
    /**
     * API调用超时时间
     */
    protected Duration apiCallTimeout;
    /**
     * Once set, either by the caller or by the first beforeBuild, it takes precedence over the
     * consumer and apiCallTimeout on every later build.
     */
    protected ClientOverrideConfiguration clientOverrideConfiguration;
    protected Consumer<ClientOverrideConfiguration.Builder> clientOverrideConfigurationConsumer;
    protected SdkHttpClient sdkHttpClient;
    protected SdkHttpClient.Builder sdkHttpClientBuilder;
    /**
     * Zero or negative keeps the default pool size of 5. It is applied only to the default Apache
     * client.
     */
    protected int maxConnection;
    /**
     * Receives the retry policy resolved in beforeBuild and returns the policy to use in its
     * place.
     */
    protected Interceptor<RetryPolicy> retryPolicyInterceptor;

    public OSSClientBuilder(S3ClientBuilder builder) {
        this.builder = builder;
    }

    /**
     * The base preset used by every other common variant: region "default" and path-style
     * addressing, with the bucket in the URL path rather than the host name.
     */
    public OSSClientBuilder common() {
        S3Configuration s3Configuration = S3Configuration.builder()
                .pathStyleAccessEnabled(true)
                .build();
        return region(Region.of("default"))
                .serviceConfiguration(s3Configuration);
    }

    /**
     * 匿名
     */
    public OSSClientBuilder common(String endpoint) {
        // Anonymous credentials make the SDK send requests unsigned.
        return common()
                .endpointOverride(URI.create(endpoint))
                .credentialsProvider(AnonymousCredentialsProvider.create());
    }

    public OSSClientBuilder common(String endpoint, String accessKey, String secretKey) {
        AwsCredentials credentials = AwsBasicCredentials.create(accessKey, secretKey);
        AwsCredentialsProvider credentialsProvider = StaticCredentialsProvider.create(credentials);
        return common()
                .endpointOverride(URI.create(endpoint))
                .credentialsProvider(credentialsProvider);
    }

    /**
     * Leaves the endpoint unset, so build(String) takes the endpoint from the connection string
     * instead of ignoring it.
     */
    public OSSClientBuilder common(String accessKey, String secretKey) {
        AwsCredentials credentials = AwsBasicCredentials.create(accessKey, secretKey);
        AwsCredentialsProvider credentialsProvider = StaticCredentialsProvider.create(credentials);
        return common()
                .credentialsProvider(credentialsProvider);
    }

    public OSSClientBuilder bucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    /**
     * Applied only when no full ClientOverrideConfiguration was given. It then overrides both the
     * 120 s default and any timeout set through the consumer.
     */
    public OSSClientBuilder apiCallTimeout(Duration duration) {
        this.apiCallTimeout = duration;
        return this;
    }

    public OSSClientBuilder maxConnection(int maxConnection) {
        this.maxConnection = maxConnection;
        return this;
    }

    public OSSClientBuilder retryPolicy(Interceptor<RetryPolicy> retryPolicyInterceptor) {
        this.retryPolicyInterceptor = retryPolicyInterceptor;
        return this;
    }

    /**
     * Stored, not forwarded. In beforeBuild a client set here wins over a client builder and over
     * the default.
     */
    @Override
    public OSSClientBuilder httpClient(SdkHttpClient sdkHttpClient) {
        this.sdkHttpClient = sdkHttpClient;
        return this;
    }

    @Override
    public OSSClientBuilder httpClientBuilder(SdkHttpClient.Builder builder) {
        this.sdkHttpClientBuilder = builder;
        return this;
    }

    @Override
    public OSSClientBuilder serviceConfiguration(S3Configuration s3Configuration) {
        builder.serviceConfiguration(s3Configuration);
        return this;
    }

    @Override
    public OSSClientBuilder serviceConfiguration(Consumer<S3Configuration.Builder> serviceConfiguration) {
        builder.serviceConfiguration(serviceConfiguration);
        return this;
    }

    @Override
    public OSSClientBuilder credentialsProvider(AwsCredentialsProvider awsCredentialsProvider) {
        this.awsCredentialsProvider = awsCredentialsProvider;
        builder.credentialsProvider(awsCredentialsProvider);
        return this;
    }

    @Override
    public OSSClientBuilder region(Region region) {
        builder.region(region);
        return this;
    }

    /**
     * Taken as is by beforeBuild, and the defaults, the consumer and apiCallTimeout are then all
     * skipped.
     */
    @Override
    public OSSClientBuilder overrideConfiguration(ClientOverrideConfiguration clientOverrideConfiguration) {
        this.clientOverrideConfiguration = clientOverrideConfiguration;
        return this;
    }

    /**
     * Applied to the default configuration builder, and only when no full configuration was set.
     */
    @Override
    public OSSClientBuilder overrideConfiguration(Consumer<ClientOverrideConfiguration.Builder> clientOverrideConfigurationConsumer) {
        this.clientOverrideConfigurationConsumer = clientOverrideConfigurationConsumer;
        return this;
    }

    /**
     * Returns null until a configuration is set or a build has run. After a build it holds the
     * resolved settings, without the retry interceptor's change.
     */
    public ClientOverrideConfiguration overrideConfiguration() {
        return clientOverrideConfiguration;
    }

    @Override
    public OSSClientBuilder endpointOverride(URI uri) {
        this.endpoint = uri;
        builder.endpointOverride(uri);
        return this;
    }

    @Override
    public OSSClientBuilder applyMutation(Consumer<S3ClientBuilder> mutator) {
        // Given this builder, so the endpoint, provider and settings held here are recorded as well.
        mutator.accept(this);
        return this;
    }

    /**
     * Turns the stored settings into calls on the wrapped builder, so it has to run before
     * builder.build().
     */
    private void beforeBuild() {
        // handle clientOverrideConfiguration
        ClientOverrideConfiguration.Builder configurationBuilder = null;
        // This branch goes through toBuilder(); when a full configuration was given, only its
        // retry policy can still be changed, and only by the interceptor below.
        if (clientOverrideConfiguration != null) {
            configurationBuilder = clientOverrideConfiguration.toBuilder();
        } else {
            configurationBuilder = defaultClientOverrideConfigurationBuilder();
            if (clientOverrideConfigurationConsumer != null) {
                clientOverrideConfigurationConsumer.accept(configurationBuilder);
            }
            if (apiCallTimeout != null) {
                configurationBuilder.apiCallTimeout(apiCallTimeout);
            }
            // Stored before the interceptor runs, so a second build starts again from this value
            // and applies the interceptor once, not twice.
            this.clientOverrideConfiguration = configurationBuilder.build();
        }

        // Works on the same configurationBuilder in both branches, so the retry policy of an
        // explicit configuration also passes through the interceptor.
        if (retryPolicyInterceptor != null) {
            configurationBuilder.retryPolicy(retryPolicyInterceptor.intercept(configurationBuilder.retryPolicy()));
        }

        builder.overrideConfiguration(configurationBuilder.build());

        // http
        if (sdkHttpClient != null) {
            // Precedence is a ready client first, then a client builder, then the default Apache
            // builder; maxConnection only affects the last of these.
            builder.httpClient(sdkHttpClient);
        } else if (sdkHttpClientBuilder != null) {
            builder.httpClientBuilder(sdkHttpClientBuilder);
        } else {
            ApacheHttpClient.Builder defaultBuilder = defaultSdkHttpClientBuilder();
            // For example, maxConnection(20) gives a 20-connection pool, while 0 (the unset value)
            // keeps the default of 5.
            if (maxConnection > 0) {
                defaultBuilder.maxConnections(maxConnection);
            }
            // Handed over as a builder, so the client built from it is closed with the S3Client.
            builder.httpClientBuilder(defaultBuilder);
        }
    }

    @Override
    public OSSClient build() {
        // Each call re-runs beforeBuild and builds a new S3Client from the wrapped builder.
        beforeBuild();
        return new OSSClient(endpoint, builder.build(), awsCredentialsProvider);
    }

    public OSSClient build(String connectionString) {
        // Null, empty or whitespace-only strings count as blank and are rejected with
        // IllegalArgumentException.
        if (StringUtils.isBlank(connectionString)) {
            throw new IllegalArgumentException("Connection string could not be blank.");
        }

        // endpoint优先使用自定义的
        if (endpoint != null) {
            // An endpoint set through common(endpoint, ...) or endpointOverride wins, and the
            // connection string is then not parsed at all.
            log.warn("Ignoring connection string, using endpoint: " + endpoint.toString());
            return build();
        }
        // Configuration.create receives this builder together with the connection string.
        Configuration configuration = Configuration.create(this, connectionString);
        return build(configuration);
    }

    public OSSClient build(Configuration configuration) {
        // beforeBuild still applies the stored settings to the wrapped builder. The client,
        // however, is made from the Configuration and the credentials provider, and
        // builder.build() is not called here.
        beforeBuild();
        return new OSSClient(configuration, awsCredentialsProvider);
    }

    /**
     * Defaults are a pool of 5 connections, 30 s connect, idle and pool-acquire timeouts, and a
     * 120 s socket timeout. The method is protected, so a subclass can change these values.
     */
    protected ApacheHttpClient.Builder defaultSdkHttpClientBuilder() {
        return ApacheHttpClient.builder()
                .maxConnections(5)
                .connectionTimeout(Duration.ofSeconds(30))
                .connectionMaxIdleTime(Duration.ofSeconds(30))
                .connectionAcquisitionTimeout(Duration.ofSeconds(30))
                .socketTimeout(Duration.ofSeconds(120));
    }

    /**
     * Uses the same retry policy as the async builder's common(): 10 retries with full jitter
     * capped between 100 ms and 20 s. It adds a 120 s limit on a whole API call, retries included.
     */
    private ClientOverrideConfiguration.Builder defaultClientOverrideConfigurationBuilder() {
        return ClientOverrideConfiguration.builder()
                .retryPolicy(RetryPolicy.builder()
                        .backoffStrategy(FullJitterBackoffStrategy.builder()
                                .baseDelay(Duration.ofMillis(100))
                                .maxBackoffTime(Duration.ofSeconds(20))
                                .build())
                        .numRetries(10)
                        .build())
                .apiCallTimeout(Duration.ofSeconds(120));
    }
}
