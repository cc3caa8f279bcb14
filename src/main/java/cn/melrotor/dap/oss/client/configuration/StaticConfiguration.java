/*
 * Serves one fixed endpoint and one client for every bucket, ignoring the bucket argument, and
 * close() closes that single client.
 */
package cn.melrotor.dap.oss.client.configuration;

import java.net.URI;

import software.amazon.awssdk.services.s3.S3Client;

public class StaticConfiguration implements Configuration {

    private final URI uri;

    private final S3Client s3Client;

    public StaticConfiguration(URI uri, S3Client s3Client) {
        this.uri = uri;
        this.s3Client = s3Client;
    }

    @Override
    public S3Client getClient() {
        return s3Client;
    }

    @Override
    public S3Client getClient(String bucket) {
        return s3Client;
    }

    @Override
    public URI getEndpoint(String bucket) {
        return uri;
    }

    @Override
    public void close() {
        s3Client.close();
    }
}
