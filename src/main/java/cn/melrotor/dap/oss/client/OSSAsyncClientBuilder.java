/*
 * Wraps an SDK S3AsyncClientBuilder so that building yields an OSSAsyncClient rather than a plain
 * S3 client. Every setter forwards to the wrapped builder and returns this wrapper.
 * endpointOverride and credentialsProvider also keep their values in fields, which build() passes
 * to the OSSAsyncClient constructor together with the built client. common() is a shortcut that
 * chains path-style, retry, region, endpoint and credential settings through these same setters,
 * so those fields are filled too.
 */
package cn.melrotor.dap.oss.client;

import java.net.URI;
import java.time.Duration;
import java.util.function.Consumer;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.client.config.ClientAsyncConfiguration;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.retry.RetryPolicy;
import software.amazon.awssdk.core.retry.backoff.FullJitterBackoffStrategy;
import software.amazon.awssdk.http.async.SdkAsyncHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3AsyncClientBuilder;
import software.amazon.awssdk.services.s3.S3Configuration;

public class OSSAsyncClientBuilder implements S3AsyncClientBuilder {
    /**
     * Recorded only through this wrapper's endpointOverride; it is null at build time if that was
     * never called.
     */
    private URI endpoint;
    private AwsCredentialsProvider awsCredentialsProvider;

    /**
     * The SDK builder that receives every setting forwarded by this class and builds the
     * underlying S3AsyncClient.
     */
    private S3AsyncClientBuilder builder;

    public OSSAsyncClientBuilder(S3AsyncClientBuilder builder) {
        this.builder = builder;
    }

    public OSSAsyncClientBuilder common(String endpoint, String accessKey, String secretKey) {
        AwsCredentials credentials = AwsBasicCredentials.create(accessKey, secretKey);
        AwsCredentialsProvider credentialsProvider = StaticCredentialsProvider.create(credentials);
        // Path-style access puts the bucket in the URL path (endpoint/bucket/key) rather than in
        // the host name.
        S3Configuration s3Configuration = S3Configuration.builder()
                .pathStyleAccessEnabled(true)
                .build();
        // Allows up to 10 retries with full-jitter backoff. Each wait is random between zero and a
        // ceiling that starts at 100 ms, doubles per retry and is capped at 20 s; for example, 100
        // ms × 2^8 = 25.6 s is cut to 20 s.
        ClientOverrideConfiguration clientOverrideConfiguration = ClientOverrideConfiguration.builder()
                .retryPolicy(RetryPolicy.builder()
                        .backoffStrategy(FullJitterBackoffStrategy.builder()
                                .baseDelay(Duration.ofMillis(100))
                                .maxBackoffTime(Duration.ofSeconds(20))
                                .build())
                        .numRetries(10)
                        .build())
                .build();
        // The chain calls this wrapper's own setters, so the endpoint and the credentials provider
        // are captured in its fields. A malformed endpoint string makes URI.create throw
        // IllegalArgumentException.
        return region(Region.of("default"))
                .credentialsProvider(credentialsProvider)
                .overrideConfiguration(clientOverrideConfiguration)
                .endpointOverride(URI.create(endpoint))
                .serviceConfiguration(s3Configuration);
    }

    @Override
    public OSSAsyncClientBuilder asyncConfiguration(ClientAsyncConfiguration clientAsyncConfiguration) {
        builder.asyncConfiguration(clientAsyncConfiguration);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder asyncConfiguration(Consumer<ClientAsyncConfiguration.Builder> clientAsyncConfiguration) {
        builder.asyncConfiguration(clientAsyncConfiguration);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder httpClient(SdkAsyncHttpClient httpClient) {
        builder.httpClient(httpClient);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder httpClientBuilder(SdkAsyncHttpClient.Builder httpClientBuilder) {
        builder.httpClientBuilder(httpClientBuilder);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder serviceConfiguration(S3Configuration s3Configuration) {
        builder.serviceConfiguration(s3Configuration);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder serviceConfiguration(Consumer<S3Configuration.Builder> serviceConfiguration) {
        builder.serviceConfiguration(serviceConfiguration);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder credentialsProvider(AwsCredentialsProvider awsCredentialsProvider) {
        // Kept so that build() can give OSSAsyncClient the same provider the wrapped builder signs
        // with.
        this.awsCredentialsProvider = awsCredentialsProvider;
        builder.credentialsProvider(awsCredentialsProvider);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder region(Region region) {
        builder.region(region);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder overrideConfiguration(ClientOverrideConfiguration overrideConfiguration) {
        builder.overrideConfiguration(overrideConfiguration);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder overrideConfiguration(Consumer<ClientOverrideConfiguration.Builder> overrideConfiguration) {
        builder.overrideConfiguration(overrideConfiguration);
        return this;
    }

    @Override
    public OSSAsyncClientBuilder endpointOverride(URI uri) {
        this.endpoint = uri;
        builder.endpointOverride(uri);
        return this;
    }

    @Override
    public OSSAsyncClient build() {
        // Each call builds a new S3AsyncClient from the wrapped builder. Fields that were never
        // set are passed as null.
        return new OSSAsyncClient(endpoint, builder.build(), awsCredentialsProvider);
    }

    @Override
    public OSSAsyncClientBuilder applyMutation(Consumer<S3AsyncClientBuilder> mutator) {
        // Given this builder, so the endpoint and provider set in it are recorded as well.
        mutator.accept(this);
        return this;
    }
}
