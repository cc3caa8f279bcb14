/*
 * End-to-end tests that call OssOp.main with command-line arguments, capture what it prints, and
 * check both the messages and the store's contents. Setup starts one authenticated in-memory store
 * holding "bucket". It also makes a direct client for arranging and checking data, and sets the
 * oss.* system properties that OssUtil.getClient prefers over oss.properties. All tests share the
 * one bucket, so each uses its own key prefix.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.melrotor.dap.oss.client.OSSClient;
import cn.melrotor.dap.oss.client.TestStores;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.gaul.s3proxy.S3Proxy;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.utils.IoUtils;

class OssOpTest {

    @TempDir
    static File dir;

    private static S3Proxy store;

    private static OSSClient client;

    @BeforeAll
    static void start() throws Exception {
        store = TestStores.s3(true, "bucket");
        client = TestStores.client(store);
        // These are set once, before any test runs a command, so every command's settings point at
        // the test store.
        System.setProperty("oss.endpoint", TestStores.endpoint(store));
        System.setProperty("oss.accessKey", TestStores.ACCESS_KEY);
        System.setProperty("oss.secretKey", TestStores.SECRET_KEY);
    }

    @AfterAll
    static void stop() throws Exception {
        client.close();
        store.stop();
    }

    private static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make sure the Chinese messages are fully written and decode
        // correctly. The finally block puts System.out back even when main throws, as the
        // bad-duration case does.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            OssOp.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /**
     * The file goes in the JUnit temporary directory, which is shared across the class because the
     * field is static.
     */
    private static File file(String name, String content) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * This checks a prefix, not an exact key, so exists("all/") is true while any key under all/
     * remains.
     */
    private static boolean exists(String key) {
        return client.listObjectsV2(b -> b.bucket("bucket").prefix(key)).keyCount() > 0;
    }

    @Test
    void uploadListDownload() throws IOException {
        String upload = run("upload", "bucket", file("up.txt", "上传内容").getPath(), "ops/up.txt");
        assertTrue(upload.contains("上传成功"));
        assertEquals("上传内容", client.getObjectAsBytes(b -> b.bucket("bucket").key("ops/up.txt")).asUtf8String());

        assertTrue(run("list", "bucket", "ops/").contains("Key=ops/up.txt"));

        // The target file already has other content, so the check below also shows that download
        // overwrites.
        File local = file("down.txt", "to be replaced");
        assertTrue(run("download", "bucket", "ops/up.txt", local.getPath()).contains("下载成功"));
        assertEquals("上传内容", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void listSeesEveryPage() {
        // 1001 keys are one more than the 1000 that S3 returns per listing page by default, so the
        // list command has to fetch a second page. %04d keeps the keys in lexicographic order, so
        // many/1000 is the one on the last page.
        for (int i = 0; i < 1001; i++) {
            String key = String.format("many/%04d", i);
            client.putObject(b -> b.bucket("bucket").key(key), RequestBody.empty());
        }
        String list = run("list", "bucket", "many/");
        // Splitting on the marker gives one more piece than it has matches, so 1001 keys give 1002
        // pieces.
        assertEquals(1001, list.split("Key=many/").length - 1);
        assertTrue(list.contains("Key=many/1000"));
    }

    @Test
    void deleteAndDeleteAll() {
        for (String key : new String[] {"del/a", "del/b", "del/c", "all/x", "all/y/z"}) {
            client.putObject(b -> b.bucket("bucket").key(key), RequestBody.fromString(key));
        }
        assertTrue(run("delete", "bucket", "del/a", "del/b").contains("删除成功"));
        assertTrue(!exists("del/a") && !exists("del/b") && exists("del/c"));

        // all/y/z is nested one level deeper, which shows that deleteAll removes everything under
        // the prefix, not just direct children.
        String all = run("deleteAll", "bucket", "all/");
        assertTrue(all.contains("删除文件:all/x") && all.contains("删除文件:all/y/z"));
        assertTrue(!exists("all/") && exists("del/c"));
    }

    @Test
    void uriLinksDownloadTheObject() throws IOException {
        // The key has non-ASCII characters and a space, so the link only works if its path
        // encoding matches what was signed.
        String output = run("upload&uri", "bucket", file("link.txt", "链接内容").getPath(), "ops/链接 1.txt", "60");
        assertTrue(output.contains("上传成功") && output.contains("可用时长/秒(超时链接失效):60"));
        assertEquals("链接内容", fetch(output));

        assertEquals("链接内容", fetch(run("uri", "bucket", "ops/链接 1.txt", "60")));
    }

    private static String fetch(String output) throws IOException {
        String prefix = "临时下载链接:";
        // Takes the text after the prefix up to the first line break; \R matches any line-break
        // sequence.
        String link = output.substring(output.indexOf(prefix) + prefix.length()).split("\\R")[0];
        return IoUtils.toUtf8String(new URL(link).openStream());
    }

    @Test
    void unknownOpAndBadDuration() {
        assertTrue(run("rename", "bucket").contains("未知命令"));
        // The exception escapes main through run, whose finally block still restores System.out.
        assertThrows(NumberFormatException.class, () -> run("uri", "bucket", "ops/up.txt", "ten"));
    }
}
