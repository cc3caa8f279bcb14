/*
 * Defines a source of S3 clients and endpoints per bucket, plus a factory that chooses the
 * implementation from the scheme of a connection string. Before parsing, create() replaces the
 * {classpath} placeholder with the classpath root directory. Only the "zookeeper" scheme is
 * accepted; its authority becomes the ZooKeeper connect string and its path the root znode path.
 */
package cn.melrotor.dap.oss.client.configuration;

import cn.melrotor.dap.oss.client.OSSClientBuilder;

import java.io.File;
import java.net.URI;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.services.s3.S3Client;

public interface Configuration extends AutoCloseable {

    Logger log = LoggerFactory.getLogger(Configuration.class);

    static Configuration create(OSSClientBuilder clientBuilder, String connectString) {
        // Resolves the classpath root; when it is null, the working directory is used instead,
        // e.g. "/app/." has its trailing dot stripped to give "/app/".
        URL url = Configuration.class.getClassLoader().getResource("");
        String path;
        if (url == null) {
            path = new File(".").getAbsolutePath();
            path = StringUtils.stripEnd(path, ".");
        } else {
            path = url.getPath();
        }
        // The trailing slash is removed so that "{classpath}/conf" becomes "/app/conf" and not
        // "/app//conf".
        connectString = StringUtils.replace(connectString, "{classpath}", StringUtils.stripEnd(path, "/"));
        log.info("Configuration connection: {}", connectString);
        URI uri = URI.create(connectString);
        String protocol = uri.getScheme();
        if ("zookeeper".equals(protocol)) {
            return new ZookeeperConfiguration(clientBuilder, uri.getRawAuthority(), uri.getPath());
        } else {
            throw new IllegalArgumentException(String.format("Unknown protocol: %s", uri.getScheme()));
        }
    }

    S3Client getClient();

    S3Client getClient(String bucket);

    URI getEndpoint(String bucket);

    /**
     * Redeclared without a throws clause, so callers do not have to handle a checked exception.
     */
    void close();

}
