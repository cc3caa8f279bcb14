/*
 * Delegates every S3Presigner operation to a wrapped presigner that can be replaced while in use.
 * Each presign method reads the volatile field at call time and forwards the request unchanged, so
 * once setPresigner returns, later calls on any thread go to the new delegate. builder() starts an
 * OSSPresignerBuilder around the SDK's S3Presigner.builder().
 */
package cn.melrotor.dap.oss.client;

import java.util.function.Consumer;

import software.amazon.awssdk.services.s3.presigner.S3Presigner;
import software.amazon.awssdk.services.s3.presigner.model.AbortMultipartUploadPresignRequest;
import software.amazon.awssdk.services.s3.presigner.model.CompleteMultipartUploadPresignRequest;
import software.amazon.awssdk.services.s3.presigner.model.CreateMultipartUploadPresignRequest;
import software.amazon.awssdk.services.s3.presigner.model.GetObjectPresignRequest;
import software.amazon.awssdk.services.s3.presigner.model.PresignedAbortMultipartUploadRequest;
import software.amazon.awssdk.services.s3.presigner.model.PresignedCompleteMultipartUploadRequest;
import software.amazon.awssdk.services.s3.presigner.model.PresignedCreateMultipartUploadRequest;
import software.amazon.awssdk.services.s3.presigner.model.PresignedGetObjectRequest;
import software.amazon.awssdk.services.s3.presigner.model.PresignedPutObjectRequest;
import software.amazon.awssdk.services.s3.presigner.model.PresignedUploadPartRequest;
import software.amazon.awssdk.services.s3.presigner.model.PutObjectPresignRequest;
import software.amazon.awssdk.services.s3.presigner.model.UploadPartPresignRequest;

public class OSSPresigner implements S3Presigner {
    /**
     * Volatile, so a replacement set on one thread is seen by calls on other threads without
     * locking. A call already in progress keeps the presigner it read.
     */
    private volatile S3Presigner presigner;

    public OSSPresigner(S3Presigner presigner) {
        this.presigner = presigner;
    }

    /**
     * The replaced presigner is not closed here. A null argument makes every later presign call
     * and close() throw NullPointerException.
     */
    public void setPresigner(S3Presigner presigner) {
        this.presigner = presigner;
    }

    /**
     * Each call wraps a fresh SDK presigner builder, so builders are never shared.
     */
    public static OSSPresignerBuilder builder() {
        return new OSSPresignerBuilder(S3Presigner.builder());
    }

    /**
     * Both overloads of each operation forward to the delegate method of the same name. The
     * consumer form lets the delegate build the request itself.
     */
    @Override
    public PresignedGetObjectRequest presignGetObject(GetObjectPresignRequest getObjectPresignRequest) {
        return presigner.presignGetObject(getObjectPresignRequest);
    }

    @Override
    public PresignedGetObjectRequest presignGetObject(Consumer<GetObjectPresignRequest.Builder> request) {
        return presigner.presignGetObject(request);
    }

    @Override
    public PresignedPutObjectRequest presignPutObject(PutObjectPresignRequest putObjectPresignRequest) {
        return presigner.presignPutObject(putObjectPresignRequest);
    }

    @Override
    public PresignedPutObjectRequest presignPutObject(Consumer<PutObjectPresignRequest.Builder> request) {
        return presigner.presignPutObject(request);
    }

    @Override
    public PresignedCreateMultipartUploadRequest presignCreateMultipartUpload(CreateMultipartUploadPresignRequest createMultipartUploadPresignRequest) {
        return presigner.presignCreateMultipartUpload(createMultipartUploadPresignRequest);
    }

    @Override
    public PresignedCreateMultipartUploadRequest presignCreateMultipartUpload(Consumer<CreateMultipartUploadPresignRequest.Builder> request) {
        return presigner.presignCreateMultipartUpload(request);
    }

    @Override
    public PresignedUploadPartRequest presignUploadPart(UploadPartPresignRequest uploadPartPresignRequest) {
        return presigner.presignUploadPart(uploadPartPresignRequest);
    }

    @Override
    public PresignedUploadPartRequest presignUploadPart(Consumer<UploadPartPresignRequest.Builder> request) {
        return presigner.presignUploadPart(request);
    }

    @Override
    public PresignedCompleteMultipartUploadRequest presignCompleteMultipartUpload(CompleteMultipartUploadPresignRequest completeMultipartUploadPresignRequest) {
        return presigner.presignCompleteMultipartUpload(completeMultipartUploadPresignRequest);
    }

    @Override
    public PresignedCompleteMultipartUploadRequest presignCompleteMultipartUpload(Consumer<CompleteMultipartUploadPresignRequest.Builder> request) {
        return presigner.presignCompleteMultipartUpload(request);
    }

    @Override
    public PresignedAbortMultipartUploadRequest presignAbortMultipartUpload(AbortMultipartUploadPresignRequest abortMultipartUploadPresignRequest) {
        return presigner.presignAbortMultipartUpload(abortMultipartUploadPresignRequest);
    }

    @Override
    public PresignedAbortMultipartUploadRequest presignAbortMultipartUpload(Consumer<AbortMultipartUploadPresignRequest.Builder> request) {
        return presigner.presignAbortMultipartUpload(request);
    }

    @Override
    public void close() {
        // Closes only the presigner held at the moment of the call; any presigner swapped out
        // earlier is untouched.
        presigner.close();
    }
}
