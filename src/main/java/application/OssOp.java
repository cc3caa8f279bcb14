/*
 * Command-line entry point that runs one storage operation, chosen by args[0], against the bucket
 * named in args[1], using the client returned by OssUtil.getClient(). Each switch branch reads its
 * own remaining arguments, prints progress lines in Chinese and hands the work to OssUtil. The
 * upload&uri branch chains an upload and a temporary-link request on the same object key. An
 * unknown operation name only prints a message, and too few arguments end the run with
 * ArrayIndexOutOfBoundsException.
 */
package application;

import cn.melrotor.dap.oss.client.OSSClient;

import util.OssUtil;

public class OssOp {
    public static void main(String[] args) {

        //基础参数
        String op = args[0];
        String bucketName = args[1];
        // The client is created before the operation name is checked, so it is created even for an
        // unknown command.
        OSSClient ossClient = OssUtil.getClient();
        String localFile = "";
        String ossFile = "";
        Integer duration = 600;
        String uri = "";

        switch (op) {
            case "upload": {
                System.out.println("文件开始上传");
                localFile = args[2];
                ossFile = args[3];
                System.out.println("本地路径:" + localFile);
                System.out.println("OSS路径:" + ossFile);
                OssUtil.uploadFile(ossClient, bucketName, localFile, ossFile);
                System.out.println("上传成功");
                break;
            }
            case "download":
                System.out.println("文件开始下载");
                // The argument order is the reverse of upload: args[2] is the OSS key and args[3]
                // the local path, e.g. "download b a/x.txt /tmp/x.txt".
                localFile = args[3];
                ossFile = args[2];
                System.out.println("OSS路径:" + ossFile);
                System.out.println("本地路径:" + localFile);
                OssUtil.downloadFile(ossClient, bucketName, ossFile, localFile);
                System.out.println("下载成功");
                break;
            case "list": {
                System.out.println("文件列表:");
                String ossPath = args[2];
                System.out.println(OssUtil.listFile(ossClient, bucketName, ossPath));
                break;
            }
            case "delete":
                System.out.println("文件开始删除");
                // Every argument from index 2 on is a key, and each key gets its own delete call.
                // With no keys the loop is skipped and success is still printed.
                for (int i = 2; i < args.length; i++) {
                    OssUtil.deleteFile(ossClient, bucketName, args[i]);
                }
                System.out.println("删除成功");
                break;
            case "deleteAll": {
                System.out.println("文件开始批量删除");
                String delOssPath = args[2];
                // Lists the objects under the path in args[2], then prints and deletes each key
                // with one request per key.
                OssUtil.listFile(ossClient, bucketName, delOssPath).forEach(s3Object -> {
                    System.out.println("删除文件:" + s3Object.key());
                    OssUtil.deleteFile(ossClient, bucketName, s3Object.key());
                });
                System.out.println("删除成功");
                break;
            }
            case "uri":
                System.out.println("获取文件临时下载uri");
                ossFile = args[2];
                // Link lifetime in seconds, read from args[3]. A non-numeric value throws
                // NumberFormatException before any link is made.
                duration = Integer.parseInt(args[3]);
                System.out.println("OSS路径:" + ossFile);
                uri = OssUtil.downloadTempFile(ossClient, bucketName, ossFile, duration).toString();
                System.out.println("临时下载链接:" + uri);
                System.out.println("可用时长/秒(超时链接失效):" + duration);
                break;
            case "upload&uri":
                //上传
                System.out.println("文件开始上传");
                localFile = args[2];
                ossFile = args[3];
                System.out.println("本地路径:" + localFile);
                System.out.println("OSS路径:" + ossFile);

                OssUtil.uploadFile(ossClient, bucketName, localFile, ossFile);
                System.out.println("上传成功");

                //获取临时url
                System.out.println("获取文件临时下载uri");
                // Parsed only after the upload has finished, so a bad or missing args[4] fails
                // with the file already uploaded.
                duration = Integer.parseInt(args[4]);
                System.out.println("OSS路径:" + ossFile);
                uri = OssUtil.downloadTempFile(ossClient, bucketName, ossFile, duration).toString();
                System.out.println("临时下载链接:" + uri);
                System.out.println("可用时长/秒(超时链接失效):" + duration);
                break;
            default:
                System.out.println("未知命令");
        }
    }
}
