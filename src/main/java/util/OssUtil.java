/*
 * Helpers that upload, download, list and delete objects and make temporary links through an
 * OSSClient, plus getClient, which builds that client from settings. Each object helper turns a
 * bucket and key into one SDK request and hands it to the client. getClient reads oss.properties
 * from the classpath on every call and builds a new client each time. For the endpoint, access key
 * and secret key, a system property of the same name wins over the file.
 */
package util;

import cn.melrotor.dap.oss.client.OSSClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import software.amazon.awssdk.services.s3.model.DeleteObjectRequest;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.ListObjectsV2Request;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;
import software.amazon.awssdk.services.s3.model.S3Object;

/**
 * OssOp的各项操作；连接设置取自classpath上的oss.properties，同名系统属性优先
 */
public class OssUtil {

    private static final String SETTINGS = "oss.properties";

    public static OSSClient getClient() {
        Properties settings = new Properties();
        // try-with-resources closes the resource stream after loading; a read failure is rethrown
        // unchecked.
        try (InputStream in = OssUtil.class.getClassLoader().getResourceAsStream(SETTINGS)) {
            settings.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return OSSClient.builder()
                .common(setting(settings, "oss.endpoint"), setting(settings, "oss.accessKey"),
                        setting(settings, "oss.secretKey"))
                .build();
    }

    private static String setting(Properties settings, String name) {
        // The file's value is only the default, so a system property set by the caller (as the
        // tests do) takes precedence; if neither is set, the result is null.
        return System.getProperty(name, settings.getProperty(name));
    }

    public static void uploadFile(OSSClient ossClient, String bucket, String localFile, String ossFile) {
        ossClient.putObject(PutObjectRequest.builder().bucket(bucket).key(ossFile).build(), Paths.get(localFile));
    }

    public static void downloadFile(OSSClient ossClient, String bucket, String ossFile, String localFile) {
        try (InputStream in = ossClient.getObject(GetObjectRequest.builder().bucket(bucket).key(ossFile).build())) {
            // REPLACE_EXISTING overwrites an existing local file; without it, Files.copy throws
            // FileAlreadyExistsException. The response stream is closed by try-with-resources even
            // when the copy fails.
            Files.copy(in, Paths.get(localFile), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Every object under the prefix; the paginator fetches the following pages.
     */
    public static List<S3Object> listFile(OSSClient ossClient, String bucket, String ossPath) {
        // Collecting the stream pulls every page and keeps all entries in memory, so a large
        // prefix gives a large list.
        return ossClient.listObjectsV2Paginator(ListObjectsV2Request.builder().bucket(bucket).prefix(ossPath).build())
                .contents().stream().collect(Collectors.toList());
    }

    public static void deleteFile(OSSClient ossClient, String bucket, String ossFile) {
        ossClient.deleteObject(DeleteObjectRequest.builder().bucket(bucket).key(ossFile).build());
    }

    /**
     * 临时下载链接，duration秒后失效
     */
    public static URI downloadTempFile(OSSClient ossClient, String bucket, String ossFile, Integer duration) {
        // duration is unboxed, so a null value throws NullPointerException. The expiry is counted
        // from this machine's clock, so a duration of 60 gives a link that expires 60 seconds
        // after now.
        return ossClient.signGetObjectRequest(GetObjectRequest.builder().bucket(bucket).key(ossFile).build(),
                Instant.now().plusSeconds(duration));
    }
}
