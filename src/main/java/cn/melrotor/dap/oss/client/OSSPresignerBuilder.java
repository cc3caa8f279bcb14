/*
 * Wraps an S3Presigner.Builder, forwarding each configuration call to it and returning itself so
 * calls can be chained. build() builds the wrapped presigner and returns it inside an
 * OSSPresigner. common() is a shortcut that sets static basic credentials, a fixed region, an
 * endpoint override and path-style access in one call.
 */
package cn.melrotor.dap.oss.client;

import java.net.URI;
import java.time.Duration;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.http.apache.ApacheHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3Configuration;
import software.amazon.awssdk.services.s3.presigner.S3Presigner;

public class OSSPresignerBuilder implements S3Presigner.Builder {

    /**
     * Delegate that holds all settings; every setter writes into it, so the last call for a given
     * setting wins.
     */
    private S3Presigner.Builder builder;

    public OSSPresignerBuilder(S3Presigner.Builder builder) {
        this.builder = builder;
    }

    /**
     * Wraps the key pair in a static provider, so the same credentials sign every request;
     * URI.create throws IllegalArgumentException if the endpoint string is malformed.
     */
    public OSSPresignerBuilder common(String endpoint, String accessKey, String secretKey){
        AwsCredentials awsCredentials = AwsBasicCredentials.create(accessKey, secretKey);
        AwsCredentialsProvider awsCredentialsProvider = StaticCredentialsProvider.create(awsCredentials);
        // Path-style access puts the bucket name in the URL path instead of the host name, so the
        // endpoint needs no per-bucket DNS entry.
        S3Configuration s3Configuration = S3Configuration.builder()
                .pathStyleAccessEnabled(true)
                .build();

        ClientOverrideConfiguration clientOverrideConfiguration = ClientOverrideConfiguration.builder()
                .apiCallTimeout(Duration.ofSeconds(5L))
                .build();

        // This HTTP client is built but never handed to the presigner builder, so its pool and
        // timeout settings do not apply; it is closed at once so its pool is not left open.
        ApacheHttpClient.builder()
                .maxConnections(5)
                .connectionTimeout(Duration.ofSeconds(5L))
                .connectionAcquisitionTimeout(Duration.ofSeconds(5L))
                .socketTimeout(Duration.ofSeconds(10L))
                .build()
                .close();

        // The region name "default" is passed as-is; the SDK needs some region to compute the
        // signature scope.
        builder.region(Region.of("default"))
                .credentialsProvider(awsCredentialsProvider)
                .endpointOverride(URI.create(endpoint))
                .serviceConfiguration(s3Configuration);
        // Returning this lets callers change any of these settings afterwards through the
        // overriding setters below.
        return this;
    }

    @Override
    public OSSPresignerBuilder serviceConfiguration(S3Configuration s3Configuration) {
        builder.serviceConfiguration(s3Configuration);
        return this;
    }

    @Override
    public OSSPresignerBuilder region(Region region) {
        builder.region(region);
        return this;
    }

    @Override
    public OSSPresignerBuilder credentialsProvider(AwsCredentialsProvider awsCredentialsProvider) {
        builder.credentialsProvider(awsCredentialsProvider);
        return this;
    }

    @Override
    public OSSPresignerBuilder endpointOverride(URI uri) {
        builder.endpointOverride(uri);
        return this;
    }

    @Override
    public OSSPresigner build() {
        // Each call builds a new presigner from the delegate's current settings.
        return new OSSPresigner(builder.build());
    }
}
