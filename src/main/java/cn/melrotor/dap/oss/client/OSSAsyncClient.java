/*
 * Wraps an S3AsyncClient that was built elsewhere, so the wrapper can be used anywhere an
 * S3AsyncClient is expected. It also carries an endpoint URI and a credentials provider that
 * callers can read back. The constructor fixes all three references in final fields: a null
 * provider is replaced by the SDK default chain, and a null endpoint or client is rejected. Each
 * method the class overrides passes its arguments unchanged to the wrapped client and returns that
 * client's future or object as is. No forwarded call reads the stored endpoint or provider, so
 * where requests go and whose credentials sign them depends only on how the wrapped client was
 * built.
 */
package cn.melrotor.dap.oss.client;

import java.net.URI;
import java.util.concurrent.CompletableFuture;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider;
import software.amazon.awssdk.core.async.AsyncRequestBody;
import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.S3Utilities;
import software.amazon.awssdk.services.s3.model.AbortMultipartUploadRequest;
import software.amazon.awssdk.services.s3.model.AbortMultipartUploadResponse;
import software.amazon.awssdk.services.s3.model.CompleteMultipartUploadRequest;
import software.amazon.awssdk.services.s3.model.CompleteMultipartUploadResponse;
import software.amazon.awssdk.services.s3.model.CopyObjectRequest;
import software.amazon.awssdk.services.s3.model.CopyObjectResponse;
import software.amazon.awssdk.services.s3.model.CreateBucketRequest;
import software.amazon.awssdk.services.s3.model.CreateBucketResponse;
import software.amazon.awssdk.services.s3.model.CreateMultipartUploadRequest;
import software.amazon.awssdk.services.s3.model.CreateMultipartUploadResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketAnalyticsConfigurationRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketAnalyticsConfigurationResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketCorsRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketCorsResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketEncryptionRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketEncryptionResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketIntelligentTieringConfigurationRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketIntelligentTieringConfigurationResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketInventoryConfigurationRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketInventoryConfigurationResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketLifecycleRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketLifecycleResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketMetricsConfigurationRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketMetricsConfigurationResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketOwnershipControlsRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketOwnershipControlsResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketPolicyRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketPolicyResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketReplicationRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketReplicationResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketTaggingRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketTaggingResponse;
import software.amazon.awssdk.services.s3.model.DeleteBucketWebsiteRequest;
import software.amazon.awssdk.services.s3.model.DeleteBucketWebsiteResponse;
import software.amazon.awssdk.services.s3.model.DeleteObjectRequest;
import software.amazon.awssdk.services.s3.model.DeleteObjectResponse;
import software.amazon.awssdk.services.s3.model.DeleteObjectTaggingRequest;
import software.amazon.awssdk.services.s3.model.DeleteObjectTaggingResponse;
import software.amazon.awssdk.services.s3.model.DeleteObjectsRequest;
import software.amazon.awssdk.services.s3.model.DeleteObjectsResponse;
import software.amazon.awssdk.services.s3.model.DeletePublicAccessBlockRequest;
import software.amazon.awssdk.services.s3.model.DeletePublicAccessBlockResponse;
import software.amazon.awssdk.services.s3.model.GetBucketAccelerateConfigurationRequest;
import software.amazon.awssdk.services.s3.model.GetBucketAccelerateConfigurationResponse;
import software.amazon.awssdk.services.s3.model.GetBucketAclRequest;
import software.amazon.awssdk.services.s3.model.GetBucketAclResponse;
import software.amazon.awssdk.services.s3.model.GetBucketAnalyticsConfigurationRequest;
import software.amazon.awssdk.services.s3.model.GetBucketAnalyticsConfigurationResponse;
import software.amazon.awssdk.services.s3.model.GetBucketCorsRequest;
import software.amazon.awssdk.services.s3.model.GetBucketCorsResponse;
import software.amazon.awssdk.services.s3.model.GetBucketEncryptionRequest;
import software.amazon.awssdk.services.s3.model.GetBucketEncryptionResponse;
import software.amazon.awssdk.services.s3.model.GetBucketIntelligentTieringConfigurationRequest;
import software.amazon.awssdk.services.s3.model.GetBucketIntelligentTieringConfigurationResponse;
import software.amazon.awssdk.services.s3.model.GetBucketInventoryConfigurationRequest;
import software.amazon.awssdk.services.s3.model.GetBucketInventoryConfigurationResponse;
import software.amazon.awssdk.services.s3.model.GetBucketLifecycleConfigurationRequest;
import software.amazon.awssdk.services.s3.model.GetBucketLifecycleConfigurationResponse;
import software.amazon.awssdk.services.s3.model.GetBucketLocationRequest;
import software.amazon.awssdk.services.s3.model.GetBucketLocationResponse;
import software.amazon.awssdk.services.s3.model.GetBucketLoggingRequest;
import software.amazon.awssdk.services.s3.model.GetBucketLoggingResponse;
import software.amazon.awssdk.services.s3.model.GetBucketMetricsConfigurationRequest;
import software.amazon.awssdk.services.s3.model.GetBucketMetricsConfigurationResponse;
import software.amazon.awssdk.services.s3.model.GetBucketNotificationConfigurationRequest;
import software.amazon.awssdk.services.s3.model.GetBucketNotificationConfigurationResponse;
import software.amazon.awssdk.services.s3.model.GetBucketOwnershipControlsRequest;
import software.amazon.awssdk.services.s3.model.GetBucketOwnershipControlsResponse;
import software.amazon.awssdk.services.s3.model.GetBucketPolicyRequest;
import software.amazon.awssdk.services.s3.model.GetBucketPolicyResponse;
import software.amazon.awssdk.services.s3.model.GetBucketPolicyStatusRequest;
import software.amazon.awssdk.services.s3.model.GetBucketPolicyStatusResponse;
import software.amazon.awssdk.services.s3.model.GetBucketReplicationRequest;
import software.amazon.awssdk.services.s3.model.GetBucketReplicationResponse;
import software.amazon.awssdk.services.s3.model.GetBucketRequestPaymentRequest;
import software.amazon.awssdk.services.s3.model.GetBucketRequestPaymentResponse;
import software.amazon.awssdk.services.s3.model.GetBucketTaggingRequest;
import software.amazon.awssdk.services.s3.model.GetBucketTaggingResponse;
import software.amazon.awssdk.services.s3.model.GetBucketVersioningRequest;
import software.amazon.awssdk.services.s3.model.GetBucketVersioningResponse;
import software.amazon.awssdk.services.s3.model.GetBucketWebsiteRequest;
import software.amazon.awssdk.services.s3.model.GetBucketWebsiteResponse;
import software.amazon.awssdk.services.s3.model.GetObjectAclRequest;
import software.amazon.awssdk.services.s3.model.GetObjectAclResponse;
import software.amazon.awssdk.services.s3.model.GetObjectLegalHoldRequest;
import software.amazon.awssdk.services.s3.model.GetObjectLegalHoldResponse;
import software.amazon.awssdk.services.s3.model.GetObjectLockConfigurationRequest;
import software.amazon.awssdk.services.s3.model.GetObjectLockConfigurationResponse;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.GetObjectResponse;
import software.amazon.awssdk.services.s3.model.GetObjectRetentionRequest;
import software.amazon.awssdk.services.s3.model.GetObjectRetentionResponse;
import software.amazon.awssdk.services.s3.model.GetObjectTaggingRequest;
import software.amazon.awssdk.services.s3.model.GetObjectTaggingResponse;
import software.amazon.awssdk.services.s3.model.GetObjectTorrentRequest;
import software.amazon.awssdk.services.s3.model.GetObjectTorrentResponse;
import software.amazon.awssdk.services.s3.model.GetPublicAccessBlockRequest;
import software.amazon.awssdk.services.s3.model.GetPublicAccessBlockResponse;
import software.amazon.awssdk.services.s3.model.HeadBucketRequest;
import software.amazon.awssdk.services.s3.model.HeadBucketResponse;
import software.amazon.awssdk.services.s3.model.HeadObjectRequest;
import software.amazon.awssdk.services.s3.model.HeadObjectResponse;
import software.amazon.awssdk.services.s3.model.ListBucketAnalyticsConfigurationsRequest;
import software.amazon.awssdk.services.s3.model.ListBucketAnalyticsConfigurationsResponse;
import software.amazon.awssdk.services.s3.model.ListBucketIntelligentTieringConfigurationsRequest;
import software.amazon.awssdk.services.s3.model.ListBucketIntelligentTieringConfigurationsResponse;
import software.amazon.awssdk.services.s3.model.ListBucketInventoryConfigurationsRequest;
import software.amazon.awssdk.services.s3.model.ListBucketInventoryConfigurationsResponse;
import software.amazon.awssdk.services.s3.model.ListBucketMetricsConfigurationsRequest;
import software.amazon.awssdk.services.s3.model.ListBucketMetricsConfigurationsResponse;
import software.amazon.awssdk.services.s3.model.ListBucketsRequest;
import software.amazon.awssdk.services.s3.model.ListBucketsResponse;
import software.amazon.awssdk.services.s3.model.ListMultipartUploadsRequest;
import software.amazon.awssdk.services.s3.model.ListMultipartUploadsResponse;
import software.amazon.awssdk.services.s3.model.ListObjectVersionsRequest;
import software.amazon.awssdk.services.s3.model.ListObjectVersionsResponse;
import software.amazon.awssdk.services.s3.model.ListObjectsRequest;
import software.amazon.awssdk.services.s3.model.ListObjectsResponse;
import software.amazon.awssdk.services.s3.model.ListObjectsV2Request;
import software.amazon.awssdk.services.s3.model.ListObjectsV2Response;
import software.amazon.awssdk.services.s3.model.ListPartsRequest;
import software.amazon.awssdk.services.s3.model.ListPartsResponse;
import software.amazon.awssdk.services.s3.model.PutBucketAccelerateConfigurationRequest;
import software.amazon.awssdk.services.s3.model.PutBucketAccelerateConfigurationResponse;
import software.amazon.awssdk.services.s3.model.PutBucketAclRequest;
import software.amazon.awssdk.services.s3.model.PutBucketAclResponse;
import software.amazon.awssdk.services.s3.model.PutBucketAnalyticsConfigurationRequest;
import software.amazon.awssdk.services.s3.model.PutBucketAnalyticsConfigurationResponse;
import software.amazon.awssdk.services.s3.model.PutBucketCorsRequest;
import software.amazon.awssdk.services.s3.model.PutBucketCorsResponse;
import software.amazon.awssdk.services.s3.model.PutBucketEncryptionRequest;
import software.amazon.awssdk.services.s3.model.PutBucketEncryptionResponse;
import software.amazon.awssdk.services.s3.model.PutBucketIntelligentTieringConfigurationRequest;
import software.amazon.awssdk.services.s3.model.PutBucketIntelligentTieringConfigurationResponse;
import software.amazon.awssdk.services.s3.model.PutBucketInventoryConfigurationRequest;
import software.amazon.awssdk.services.s3.model.PutBucketInventoryConfigurationResponse;
import software.amazon.awssdk.services.s3.model.PutBucketLifecycleConfigurationRequest;
import software.amazon.awssdk.services.s3.model.PutBucketLifecycleConfigurationResponse;
import software.amazon.awssdk.services.s3.model.PutBucketLoggingRequest;
import software.amazon.awssdk.services.s3.model.PutBucketLoggingResponse;
import software.amazon.awssdk.services.s3.model.PutBucketMetricsConfigurationRequest;
import software.amazon.awssdk.services.s3.model.PutBucketMetricsConfigurationResponse;
import software.amazon.awssdk.services.s3.model.PutBucketNotificationConfigurationRequest;
import software.amazon.awssdk.services.s3.model.PutBucketNotificationConfigurationResponse;
import software.amazon.awssdk.services.s3.model.PutBucketOwnershipControlsRequest;
import software.amazon.awssdk.services.s3.model.PutBucketOwnershipControlsResponse;
import software.amazon.awssdk.services.s3.model.PutBucketPolicyRequest;
import software.amazon.awssdk.services.s3.model.PutBucketPolicyResponse;
import software.amazon.awssdk.services.s3.model.PutBucketReplicationRequest;
import software.amazon.awssdk.services.s3.model.PutBucketReplicationResponse;
import software.amazon.awssdk.services.s3.model.PutBucketRequestPaymentRequest;
import software.amazon.awssdk.services.s3.model.PutBucketRequestPaymentResponse;
import software.amazon.awssdk.services.s3.model.PutBucketTaggingRequest;
import software.amazon.awssdk.services.s3.model.PutBucketTaggingResponse;
import software.amazon.awssdk.services.s3.model.PutBucketVersioningRequest;
import software.amazon.awssdk.services.s3.model.PutBucketVersioningResponse;
import software.amazon.awssdk.services.s3.model.PutBucketWebsiteRequest;
import software.amazon.awssdk.services.s3.model.PutBucketWebsiteResponse;
import software.amazon.awssdk.services.s3.model.PutObjectAclRequest;
import software.amazon.awssdk.services.s3.model.PutObjectAclResponse;
import software.amazon.awssdk.services.s3.model.PutObjectLegalHoldRequest;
import software.amazon.awssdk.services.s3.model.PutObjectLegalHoldResponse;
import software.amazon.awssdk.services.s3.model.PutObjectLockConfigurationRequest;
import software.amazon.awssdk.services.s3.model.PutObjectLockConfigurationResponse;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;
import software.amazon.awssdk.services.s3.model.PutObjectResponse;
import software.amazon.awssdk.services.s3.model.PutObjectRetentionRequest;
import software.amazon.awssdk.services.s3.model.PutObjectRetentionResponse;
import software.amazon.awssdk.services.s3.model.PutObjectTaggingRequest;
import software.amazon.awssdk.services.s3.model.PutObjectTaggingResponse;
import software.amazon.awssdk.services.s3.model.PutPublicAccessBlockRequest;
import software.amazon.awssdk.services.s3.model.PutPublicAccessBlockResponse;
import software.amazon.awssdk.services.s3.model.RestoreObjectRequest;
import software.amazon.awssdk.services.s3.model.RestoreObjectResponse;
import software.amazon.awssdk.services.s3.model.UploadPartCopyRequest;
import software.amazon.awssdk.services.s3.model.UploadPartCopyResponse;
import software.amazon.awssdk.services.s3.model.UploadPartRequest;
import software.amazon.awssdk.services.s3.model.UploadPartResponse;
import software.amazon.awssdk.services.s3.model.WriteGetObjectResponseRequest;
import software.amazon.awssdk.services.s3.model.WriteGetObjectResponseResponse;
import software.amazon.awssdk.services.s3.paginators.ListMultipartUploadsPublisher;
import software.amazon.awssdk.services.s3.paginators.ListObjectVersionsPublisher;
import software.amazon.awssdk.services.s3.paginators.ListObjectsV2Publisher;
import software.amazon.awssdk.services.s3.paginators.ListPartsPublisher;
import software.amazon.awssdk.services.s3.waiters.S3AsyncWaiter;
import software.amazon.awssdk.utils.Validate;

/**
 * 封装S3AsyncClient，OSSClient的异步版本：记住endpoint与身份提供者，操作委托给所封装的客户端
 */
public class OSSAsyncClient implements S3AsyncClient {

  /**
   * Read only by endpoint(). No forwarded call uses it, so changing it would not redirect any
   * request; requests go to whatever endpoint the wrapped client was configured with.
   */
  private final URI endpoint;

  /**
   * Target of every overridden operation. The constructor stores the caller's reference as is, so
   * the caller and this wrapper share one client and one lifecycle, and close() below ends it for
   * both.
   */
  private final S3AsyncClient client;

  /**
   * Never null after construction because of the fallback below. Like the endpoint, it is only
   * handed back by credentialsProvider() and takes no part in signing any forwarded request.
   */
  private final AwsCredentialsProvider awsCredentialsProvider;

  /**
   * The provider fallback runs before the null checks, so a missing provider is never an error. A
   * null endpoint or client throws before any field is assigned, so no partly initialised instance
   * is ever produced.
   */
  public OSSAsyncClient(final URI endpoint, final S3AsyncClient client,
      AwsCredentialsProvider awsCredentialsProvider) {
    // The same null fallback and checks as OSSClient: only endpoint and client must be non-null.
    if (awsCredentialsProvider == null) {
      // DefaultCredentialsProvider looks up credentials from the SDK's standard chain (system
      // properties, environment variables, profile files, container or instance metadata) only
      // when resolveCredentials is called. Creating it here therefore succeeds even when no
      // credentials are configured.
      awsCredentialsProvider = DefaultCredentialsProvider.create();
    }
    // Validate.paramNotNull throws a NullPointerException whose message names the parameter. The
    // endpoint is checked first, so when both endpoint and client are null the reported name is
    // "endpoint".
    Validate.paramNotNull(endpoint, "endpoint");
    Validate.paramNotNull(client, "client");
    // These are plain reference assignments. The URI is immutable, but the client and the provider
    // stay shared with whoever created them.
    this.endpoint = endpoint;
    this.client = client;
    this.awsCredentialsProvider = awsCredentialsProvider;
  }

  /**
   * 创建S3AsyncClient的构建器
   *
   * @return OSSAsyncClient的构建器
   */
  public static OSSAsyncClientBuilder builder() {
    // Each call hands OSSAsyncClientBuilder its own fresh SDK builder from
    // S3AsyncClient.builder(), so two calls never start from the same SDK builder instance.
    return new OSSAsyncClientBuilder(S3AsyncClient.builder());
  }

  /**
   * credentialsProvider
   *
   * @return 身份提供者
   */
  public AwsCredentialsProvider credentialsProvider() {
    // Never returns null. When the constructor received null, this is the
    // DefaultCredentialsProvider created there rather than anything the wrapped client was
    // configured with.
    return this.awsCredentialsProvider;
  }

  /**
   * 返回OSS Endpoint
   *
   * @return oss endpoint URI
   */
  public URI endpoint() {
    // Returns the URI exactly as it was given. It is neither derived from nor checked against the
    // wrapped client's configuration, so the two can differ.
    return this.endpoint;
  }

  // Only the request forms are delegated: the interface's Consumer and Path defaults build the
  // request or body and call these.

  @Override
  public CompletableFuture<AbortMultipartUploadResponse> abortMultipartUpload(
      AbortMultipartUploadRequest abortMultipartUploadRequest) {
    // Ends a multipart upload that is not going to be completed. Given the upload ID from
    // createMultipartUpload, the service discards the parts stored so far; without this call or
    // completion, those parts stay stored. Like every method here, it adds no retry or error
    // mapping of its own.
    return this.client.abortMultipartUpload(abortMultipartUploadRequest);
  }

  @Override
  public CompletableFuture<CompleteMultipartUploadResponse> completeMultipartUpload(
      CompleteMultipartUploadRequest completeMultipartUploadRequest) {
    // The request needs the upload ID and the list of part numbers with the ETags that uploadPart
    // returned, listed in ascending part-number order under the S3 API. For example, parts
    // uploaded in the order 3, 1, 2 must still be listed 1, 2, 3.
    return this.client.completeMultipartUpload(completeMultipartUploadRequest);
  }

  @Override
  public CompletableFuture<CopyObjectResponse> copyObject(CopyObjectRequest copyObjectRequest) {
    // Server-side copy: only the request and the response metadata pass through this process,
    // never the object bytes.
    return this.client.copyObject(copyObjectRequest);
  }

  @Override
  public CompletableFuture<CreateBucketResponse> createBucket(
      CreateBucketRequest createBucketRequest) {
    // When the service rejects the request, for example because the bucket name is taken, the
    // future completes exceptionally rather than with null. The same holds for every
    // CompletableFuture returned in this class, since each one is the wrapped client's own.
    return this.client.createBucket(createBucketRequest);
  }

  @Override
  public CompletableFuture<CreateMultipartUploadResponse> createMultipartUpload(
      CreateMultipartUploadRequest createMultipartUploadRequest) {
    // Starts the multipart flow. Its response carries the upload ID that uploadPart,
    // uploadPartCopy, listParts, completeMultipartUpload and abortMultipartUpload all need, so
    // those calls must be chained after this future completes.
    return this.client.createMultipartUpload(createMultipartUploadRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketResponse> deleteBucket(
      DeleteBucketRequest deleteBucketRequest) {
    // Under the S3 API the bucket must be empty first. Its objects, and on a versioned bucket all
    // their versions, are removed with deleteObject or deleteObjects before this call, otherwise
    // the future fails.
    return this.client.deleteBucket(deleteBucketRequest);
  }

  /**
   * Each deleteBucket* configuration method from here down to deleteBucketWebsite removes one
   * sub-resource of a bucket and leaves the bucket and its objects in place. They differ only in
   * the request type they forward.
   */
  @Override
  public CompletableFuture<DeleteBucketAnalyticsConfigurationResponse> deleteBucketAnalyticsConfiguration(
      DeleteBucketAnalyticsConfigurationRequest deleteBucketAnalyticsConfigurationRequest) {
    return this.client.deleteBucketAnalyticsConfiguration(deleteBucketAnalyticsConfigurationRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketCorsResponse> deleteBucketCors(
      DeleteBucketCorsRequest deleteBucketCorsRequest) {
    return this.client.deleteBucketCors(deleteBucketCorsRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketEncryptionResponse> deleteBucketEncryption(
      DeleteBucketEncryptionRequest deleteBucketEncryptionRequest) {
    return this.client.deleteBucketEncryption(deleteBucketEncryptionRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketIntelligentTieringConfigurationResponse> deleteBucketIntelligentTieringConfiguration(
      DeleteBucketIntelligentTieringConfigurationRequest deleteBucketIntelligentTieringConfigurationRequest) {
    return this.client.deleteBucketIntelligentTieringConfiguration(deleteBucketIntelligentTieringConfigurationRequest);
  }

  /**
   * Analytics, inventory and metrics configurations are identified by an ID carried in the
   * request, so one call removes only the configuration with that ID and leaves the others.
   */
  @Override
  public CompletableFuture<DeleteBucketInventoryConfigurationResponse> deleteBucketInventoryConfiguration(
      DeleteBucketInventoryConfigurationRequest deleteBucketInventoryConfigurationRequest) {
    return this.client.deleteBucketInventoryConfiguration(deleteBucketInventoryConfigurationRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketLifecycleResponse> deleteBucketLifecycle(
      DeleteBucketLifecycleRequest deleteBucketLifecycleRequest) {
    return this.client.deleteBucketLifecycle(deleteBucketLifecycleRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketMetricsConfigurationResponse> deleteBucketMetricsConfiguration(
      DeleteBucketMetricsConfigurationRequest deleteBucketMetricsConfigurationRequest) {
    return this.client.deleteBucketMetricsConfiguration(deleteBucketMetricsConfigurationRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketOwnershipControlsResponse> deleteBucketOwnershipControls(
      DeleteBucketOwnershipControlsRequest deleteBucketOwnershipControlsRequest) {
    return this.client.deleteBucketOwnershipControls(deleteBucketOwnershipControlsRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketPolicyResponse> deleteBucketPolicy(
      DeleteBucketPolicyRequest deleteBucketPolicyRequest) {
    // Removing the policy leaves ACLs and any public access block in force, so access can still be
    // granted or restricted through those.
    return this.client.deleteBucketPolicy(deleteBucketPolicyRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketReplicationResponse> deleteBucketReplication(
      DeleteBucketReplicationRequest deleteBucketReplicationRequest) {
    return this.client.deleteBucketReplication(deleteBucketReplicationRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketTaggingResponse> deleteBucketTagging(
      DeleteBucketTaggingRequest deleteBucketTaggingRequest) {
    return this.client.deleteBucketTagging(deleteBucketTaggingRequest);
  }

  @Override
  public CompletableFuture<DeleteBucketWebsiteResponse> deleteBucketWebsite(
      DeleteBucketWebsiteRequest deleteBucketWebsiteRequest) {
    return this.client.deleteBucketWebsite(deleteBucketWebsiteRequest);
  }

  @Override
  public CompletableFuture<DeleteObjectResponse> deleteObject(
      DeleteObjectRequest deleteObjectRequest) {
    // On a versioned bucket, a delete without a version ID only adds a delete marker and keeps the
    // data. With a version ID, it permanently removes that version.
    return this.client.deleteObject(deleteObjectRequest);
  }

  @Override
  public CompletableFuture<DeleteObjectTaggingResponse> deleteObjectTagging(
      DeleteObjectTaggingRequest deleteObjectTaggingRequest) {
    // Removes the object's whole tag set in one call; there is no way to remove a single tag with
    // it.
    return this.client.deleteObjectTagging(deleteObjectTaggingRequest);
  }

  @Override
  public CompletableFuture<DeleteObjectsResponse> deleteObjects(
      DeleteObjectsRequest deleteObjectsRequest) {
    // One request carries many keys, at most 1000 under the S3 API. Keys that fail are reported in
    // the response's error list, so a normally completed future does not mean every key was
    // deleted.
    return this.client.deleteObjects(deleteObjectsRequest);
  }

  @Override
  public CompletableFuture<DeletePublicAccessBlockResponse> deletePublicAccessBlock(
      DeletePublicAccessBlockRequest deletePublicAccessBlockRequest) {
    return this.client.deletePublicAccessBlock(deletePublicAccessBlockRequest);
  }

  /**
   * The getBucket* methods from here down to getBucketWebsite each read one sub-resource without
   * changing it. A bucket that lacks the requested configuration, for example getBucketPolicy on a
   * bucket with no policy, typically yields an exceptionally completed future rather than an empty
   * response.
   */
  @Override
  public CompletableFuture<GetBucketAccelerateConfigurationResponse> getBucketAccelerateConfiguration(
      GetBucketAccelerateConfigurationRequest getBucketAccelerateConfigurationRequest) {
    return this.client.getBucketAccelerateConfiguration(getBucketAccelerateConfigurationRequest);
  }

  @Override
  public CompletableFuture<GetBucketAclResponse> getBucketAcl(
      GetBucketAclRequest getBucketAclRequest) {
    return this.client.getBucketAcl(getBucketAclRequest);
  }

  @Override
  public CompletableFuture<GetBucketAnalyticsConfigurationResponse> getBucketAnalyticsConfiguration(
      GetBucketAnalyticsConfigurationRequest getBucketAnalyticsConfigurationRequest) {
    return this.client.getBucketAnalyticsConfiguration(getBucketAnalyticsConfigurationRequest);
  }

  @Override
  public CompletableFuture<GetBucketCorsResponse> getBucketCors(
      GetBucketCorsRequest getBucketCorsRequest) {
    return this.client.getBucketCors(getBucketCorsRequest);
  }

  @Override
  public CompletableFuture<GetBucketEncryptionResponse> getBucketEncryption(
      GetBucketEncryptionRequest getBucketEncryptionRequest) {
    return this.client.getBucketEncryption(getBucketEncryptionRequest);
  }

  @Override
  public CompletableFuture<GetBucketIntelligentTieringConfigurationResponse> getBucketIntelligentTieringConfiguration(
      GetBucketIntelligentTieringConfigurationRequest getBucketIntelligentTieringConfigurationRequest) {
    return this.client.getBucketIntelligentTieringConfiguration(getBucketIntelligentTieringConfigurationRequest);
  }

  @Override
  public CompletableFuture<GetBucketInventoryConfigurationResponse> getBucketInventoryConfiguration(
      GetBucketInventoryConfigurationRequest getBucketInventoryConfigurationRequest) {
    return this.client.getBucketInventoryConfiguration(getBucketInventoryConfigurationRequest);
  }

  @Override
  public CompletableFuture<GetBucketLifecycleConfigurationResponse> getBucketLifecycleConfiguration(
      GetBucketLifecycleConfigurationRequest getBucketLifecycleConfigurationRequest) {
    return this.client.getBucketLifecycleConfiguration(getBucketLifecycleConfigurationRequest);
  }

  @Override
  public CompletableFuture<GetBucketLocationResponse> getBucketLocation(
      GetBucketLocationRequest getBucketLocationRequest) {
    return this.client.getBucketLocation(getBucketLocationRequest);
  }

  @Override
  public CompletableFuture<GetBucketLoggingResponse> getBucketLogging(
      GetBucketLoggingRequest getBucketLoggingRequest) {
    return this.client.getBucketLogging(getBucketLoggingRequest);
  }

  @Override
  public CompletableFuture<GetBucketMetricsConfigurationResponse> getBucketMetricsConfiguration(
      GetBucketMetricsConfigurationRequest getBucketMetricsConfigurationRequest) {
    return this.client.getBucketMetricsConfiguration(getBucketMetricsConfigurationRequest);
  }

  @Override
  public CompletableFuture<GetBucketNotificationConfigurationResponse> getBucketNotificationConfiguration(
      GetBucketNotificationConfigurationRequest getBucketNotificationConfigurationRequest) {
    return this.client.getBucketNotificationConfiguration(getBucketNotificationConfigurationRequest);
  }

  @Override
  public CompletableFuture<GetBucketOwnershipControlsResponse> getBucketOwnershipControls(
      GetBucketOwnershipControlsRequest getBucketOwnershipControlsRequest) {
    return this.client.getBucketOwnershipControls(getBucketOwnershipControlsRequest);
  }

  @Override
  public CompletableFuture<GetBucketPolicyResponse> getBucketPolicy(
      GetBucketPolicyRequest getBucketPolicyRequest) {
    return this.client.getBucketPolicy(getBucketPolicyRequest);
  }

  @Override
  public CompletableFuture<GetBucketPolicyStatusResponse> getBucketPolicyStatus(
      GetBucketPolicyStatusRequest getBucketPolicyStatusRequest) {
    // Returns only whether the current policy makes the bucket public, as a flag, not the policy
    // text that getBucketPolicy returns.
    return this.client.getBucketPolicyStatus(getBucketPolicyStatusRequest);
  }

  @Override
  public CompletableFuture<GetBucketReplicationResponse> getBucketReplication(
      GetBucketReplicationRequest getBucketReplicationRequest) {
    return this.client.getBucketReplication(getBucketReplicationRequest);
  }

  @Override
  public CompletableFuture<GetBucketRequestPaymentResponse> getBucketRequestPayment(
      GetBucketRequestPaymentRequest getBucketRequestPaymentRequest) {
    return this.client.getBucketRequestPayment(getBucketRequestPaymentRequest);
  }

  @Override
  public CompletableFuture<GetBucketTaggingResponse> getBucketTagging(
      GetBucketTaggingRequest getBucketTaggingRequest) {
    return this.client.getBucketTagging(getBucketTaggingRequest);
  }

  @Override
  public CompletableFuture<GetBucketVersioningResponse> getBucketVersioning(
      GetBucketVersioningRequest getBucketVersioningRequest) {
    // A bucket that was never versioned gets a response with no status instead of a failure,
    // unlike most of the lookups around it.
    return this.client.getBucketVersioning(getBucketVersioningRequest);
  }

  @Override
  public CompletableFuture<GetBucketWebsiteResponse> getBucketWebsite(
      GetBucketWebsiteRequest getBucketWebsiteRequest) {
    return this.client.getBucketWebsite(getBucketWebsiteRequest);
  }

  @Override
  public <ReturnT> CompletableFuture<ReturnT> getObject(GetObjectRequest getObjectRequest,
      AsyncResponseTransformer<GetObjectResponse, ReturnT> responseTransformer) {
    // The transformer decides both how the body is consumed and what ReturnT is. For example,
    // AsyncResponseTransformer.toBytes() gives a ResponseBytes<GetObjectResponse> that holds the
    // whole body in memory, while toFile(path) streams it to disk. It is forwarded untouched, so
    // the body is consumed inside the wrapped client.
    return this.client.getObject(getObjectRequest, responseTransformer);
  }

  @Override
  public CompletableFuture<GetObjectAclResponse> getObjectAcl(
      GetObjectAclRequest getObjectAclRequest) {
    return this.client.getObjectAcl(getObjectAclRequest);
  }

  @Override
  public CompletableFuture<GetObjectLegalHoldResponse> getObjectLegalHold(
      GetObjectLegalHoldRequest getObjectLegalHoldRequest) {
    return this.client.getObjectLegalHold(getObjectLegalHoldRequest);
  }

  @Override
  public CompletableFuture<GetObjectLockConfigurationResponse> getObjectLockConfiguration(
      GetObjectLockConfigurationRequest getObjectLockConfigurationRequest) {
    return this.client.getObjectLockConfiguration(getObjectLockConfigurationRequest);
  }

  @Override
  public CompletableFuture<GetObjectRetentionResponse> getObjectRetention(
      GetObjectRetentionRequest getObjectRetentionRequest) {
    return this.client.getObjectRetention(getObjectRetentionRequest);
  }

  @Override
  public CompletableFuture<GetObjectTaggingResponse> getObjectTagging(
      GetObjectTaggingRequest getObjectTaggingRequest) {
    return this.client.getObjectTagging(getObjectTaggingRequest);
  }

  @Override
  public <ReturnT> CompletableFuture<ReturnT> getObjectTorrent(GetObjectTorrentRequest getObjectTorrentRequest,
      AsyncResponseTransformer<GetObjectTorrentResponse, ReturnT> responseTransformer) {
    // Same transformer contract as getObject, with GetObjectTorrentResponse as the metadata type
    // passed to the transformer.
    return this.client.getObjectTorrent(getObjectTorrentRequest, responseTransformer);
  }

  @Override
  public CompletableFuture<GetPublicAccessBlockResponse> getPublicAccessBlock(
      GetPublicAccessBlockRequest getPublicAccessBlockRequest) {
    // A bucket without a public access block configuration typically completes this future
    // exceptionally rather than returning an empty block.
    return this.client.getPublicAccessBlock(getPublicAccessBlockRequest);
  }

  @Override
  public CompletableFuture<HeadBucketResponse> headBucket(HeadBucketRequest headBucketRequest) {
    // A cheap check that the bucket exists and is accessible. A missing bucket completes the
    // future exceptionally (NoSuchBucketException in the SDK), so callers test existence by
    // handling the failure, not by inspecting the response.
    return this.client.headBucket(headBucketRequest);
  }

  @Override
  public CompletableFuture<HeadObjectResponse> headObject(HeadObjectRequest headObjectRequest) {
    // Returns metadata such as content length and ETag without the body. A missing key completes
    // the future exceptionally instead of giving a null response.
    return this.client.headObject(headObjectRequest);
  }

  /**
   * Each of the four listBucket*Configurations methods returns one page with a continuation token.
   * Callers pass that token back in the next request to get further pages.
   */
  @Override
  public CompletableFuture<ListBucketAnalyticsConfigurationsResponse> listBucketAnalyticsConfigurations(
      ListBucketAnalyticsConfigurationsRequest listBucketAnalyticsConfigurationsRequest) {
    return this.client.listBucketAnalyticsConfigurations(listBucketAnalyticsConfigurationsRequest);
  }

  @Override
  public CompletableFuture<ListBucketIntelligentTieringConfigurationsResponse> listBucketIntelligentTieringConfigurations(
      ListBucketIntelligentTieringConfigurationsRequest listBucketIntelligentTieringConfigurationsRequest) {
    return this.client.listBucketIntelligentTieringConfigurations(listBucketIntelligentTieringConfigurationsRequest);
  }

  @Override
  public CompletableFuture<ListBucketInventoryConfigurationsResponse> listBucketInventoryConfigurations(
      ListBucketInventoryConfigurationsRequest listBucketInventoryConfigurationsRequest) {
    return this.client.listBucketInventoryConfigurations(listBucketInventoryConfigurationsRequest);
  }

  @Override
  public CompletableFuture<ListBucketMetricsConfigurationsResponse> listBucketMetricsConfigurations(
      ListBucketMetricsConfigurationsRequest listBucketMetricsConfigurationsRequest) {
    return this.client.listBucketMetricsConfigurations(listBucketMetricsConfigurationsRequest);
  }

  @Override
  public CompletableFuture<ListBucketsResponse> listBuckets(ListBucketsRequest listBucketsRequest) {
    // Lists the buckets owned by the account whose credentials the wrapped client signs with; the
    // stored provider plays no part.
    return this.client.listBuckets(listBucketsRequest);
  }

  @Override
  public CompletableFuture<ListMultipartUploadsResponse> listMultipartUploads(
      ListMultipartUploadsRequest listMultipartUploadsRequest) {
    // Shows uploads that were started but neither completed nor aborted, which is how stored but
    // unused parts are found. Each call returns one page.
    return this.client.listMultipartUploads(listMultipartUploadsRequest);
  }

  @Override
  public ListMultipartUploadsPublisher listMultipartUploadsPaginator(
      ListMultipartUploadsRequest listMultipartUploadsRequest) {
    // The returned publisher sends no request until it is subscribed. Each subscription pages from
    // the start, following the key and upload-ID markers until a page is no longer truncated.
    return this.client.listMultipartUploadsPaginator(listMultipartUploadsRequest);
  }

  @Override
  public CompletableFuture<ListObjectVersionsResponse> listObjectVersions(
      ListObjectVersionsRequest listObjectVersionsRequest) {
    return this.client.listObjectVersions(listObjectVersionsRequest);
  }

  @Override
  public ListObjectVersionsPublisher listObjectVersionsPaginator(
      ListObjectVersionsRequest listObjectVersionsRequest) {
    // Same lazy paging as the uploads paginator, here following key and version-ID markers.
    return this.client.listObjectVersionsPaginator(listObjectVersionsRequest);
  }

  @Override
  public CompletableFuture<ListObjectsResponse> listObjects(ListObjectsRequest listObjectsRequest) {
    // The older listing is paged by marker, and a page holds at most the request's max keys, 1000
    // by default under the S3 API. This class offers no paginator for it.
    return this.client.listObjects(listObjectsRequest);
  }

  @Override
  public CompletableFuture<ListObjectsV2Response> listObjectsV2(
      ListObjectsV2Request listObjectsV2Request) {
    // Paged by continuation token: while isTruncated() is true, pass nextContinuationToken() into
    // the next request. For example, 2500 keys at the default 1000 per page take three calls
    // returning 1000, 1000 and 500 keys.
    return this.client.listObjectsV2(listObjectsV2Request);
  }

  @Override
  public ListObjectsV2Publisher listObjectsV2Paginator(ListObjectsV2Request listObjectsV2Request) {
    // Runs that token loop itself. Subscribing yields one ListObjectsV2Response per page, and
    // contents() on the publisher flattens the pages into single S3Object items.
    return this.client.listObjectsV2Paginator(listObjectsV2Request);
  }

  @Override
  public CompletableFuture<ListPartsResponse> listParts(ListPartsRequest listPartsRequest) {
    // Lists the parts stored for one upload ID. This is how the part-number and ETag list for
    // completeMultipartUpload can be rebuilt when the uploadPart responses were lost.
    return this.client.listParts(listPartsRequest);
  }

  @Override
  public ListPartsPublisher listPartsPaginator(ListPartsRequest listPartsRequest) {
    // Lazy paging over the same parts listing, following the part-number marker from page to page.
    return this.client.listPartsPaginator(listPartsRequest);
  }

  /**
   * Each putBucket* method from here down to putBucketWebsite writes one sub-resource of a bucket.
   * The service applies it once the returned future completes normally.
   */
  @Override
  public CompletableFuture<PutBucketAccelerateConfigurationResponse> putBucketAccelerateConfiguration(
      PutBucketAccelerateConfigurationRequest putBucketAccelerateConfigurationRequest) {
    return this.client.putBucketAccelerateConfiguration(putBucketAccelerateConfigurationRequest);
  }

  @Override
  public CompletableFuture<PutBucketAclResponse> putBucketAcl(
      PutBucketAclRequest putBucketAclRequest) {
    return this.client.putBucketAcl(putBucketAclRequest);
  }

  @Override
  public CompletableFuture<PutBucketAnalyticsConfigurationResponse> putBucketAnalyticsConfiguration(
      PutBucketAnalyticsConfigurationRequest putBucketAnalyticsConfigurationRequest) {
    return this.client.putBucketAnalyticsConfiguration(putBucketAnalyticsConfigurationRequest);
  }

  @Override
  public CompletableFuture<PutBucketCorsResponse> putBucketCors(
      PutBucketCorsRequest putBucketCorsRequest) {
    return this.client.putBucketCors(putBucketCorsRequest);
  }

  @Override
  public CompletableFuture<PutBucketEncryptionResponse> putBucketEncryption(
      PutBucketEncryptionRequest putBucketEncryptionRequest) {
    return this.client.putBucketEncryption(putBucketEncryptionRequest);
  }

  @Override
  public CompletableFuture<PutBucketIntelligentTieringConfigurationResponse> putBucketIntelligentTieringConfiguration(
      PutBucketIntelligentTieringConfigurationRequest putBucketIntelligentTieringConfigurationRequest) {
    return this.client.putBucketIntelligentTieringConfiguration(putBucketIntelligentTieringConfigurationRequest);
  }

  @Override
  public CompletableFuture<PutBucketInventoryConfigurationResponse> putBucketInventoryConfiguration(
      PutBucketInventoryConfigurationRequest putBucketInventoryConfigurationRequest) {
    return this.client.putBucketInventoryConfiguration(putBucketInventoryConfigurationRequest);
  }

  /**
   * As with CORS and tagging, the configuration in the request replaces the bucket's existing
   * rules as a whole. To change one rule, read the current set, edit it, and send the full set
   * back.
   */
  @Override
  public CompletableFuture<PutBucketLifecycleConfigurationResponse> putBucketLifecycleConfiguration(
      PutBucketLifecycleConfigurationRequest putBucketLifecycleConfigurationRequest) {
    return this.client.putBucketLifecycleConfiguration(putBucketLifecycleConfigurationRequest);
  }

  @Override
  public CompletableFuture<PutBucketLoggingResponse> putBucketLogging(
      PutBucketLoggingRequest putBucketLoggingRequest) {
    return this.client.putBucketLogging(putBucketLoggingRequest);
  }

  @Override
  public CompletableFuture<PutBucketMetricsConfigurationResponse> putBucketMetricsConfiguration(
      PutBucketMetricsConfigurationRequest putBucketMetricsConfigurationRequest) {
    return this.client.putBucketMetricsConfiguration(putBucketMetricsConfigurationRequest);
  }

  @Override
  public CompletableFuture<PutBucketNotificationConfigurationResponse> putBucketNotificationConfiguration(
      PutBucketNotificationConfigurationRequest putBucketNotificationConfigurationRequest) {
    // The request's notification configuration replaces the bucket's current one entirely, so an
    // empty configuration removes every notification.
    return this.client.putBucketNotificationConfiguration(putBucketNotificationConfigurationRequest);
  }

  @Override
  public CompletableFuture<PutBucketOwnershipControlsResponse> putBucketOwnershipControls(
      PutBucketOwnershipControlsRequest putBucketOwnershipControlsRequest) {
    return this.client.putBucketOwnershipControls(putBucketOwnershipControlsRequest);
  }

  @Override
  public CompletableFuture<PutBucketPolicyResponse> putBucketPolicy(
      PutBucketPolicyRequest putBucketPolicyRequest) {
    return this.client.putBucketPolicy(putBucketPolicyRequest);
  }

  @Override
  public CompletableFuture<PutBucketReplicationResponse> putBucketReplication(
      PutBucketReplicationRequest putBucketReplicationRequest) {
    // Under the S3 API, replication is accepted only on a bucket whose versioning is enabled, so
    // putBucketVersioning must succeed first.
    return this.client.putBucketReplication(putBucketReplicationRequest);
  }

  @Override
  public CompletableFuture<PutBucketRequestPaymentResponse> putBucketRequestPayment(
      PutBucketRequestPaymentRequest putBucketRequestPaymentRequest) {
    return this.client.putBucketRequestPayment(putBucketRequestPaymentRequest);
  }

  @Override
  public CompletableFuture<PutBucketTaggingResponse> putBucketTagging(
      PutBucketTaggingRequest putBucketTaggingRequest) {
    return this.client.putBucketTagging(putBucketTaggingRequest);
  }

  @Override
  public CompletableFuture<PutBucketVersioningResponse> putBucketVersioning(
      PutBucketVersioningRequest putBucketVersioningRequest) {
    // Once enabled, versioning can only be suspended, not switched off, under the S3 API.
    // deleteObject's behaviour on this bucket depends on this state.
    return this.client.putBucketVersioning(putBucketVersioningRequest);
  }

  @Override
  public CompletableFuture<PutBucketWebsiteResponse> putBucketWebsite(
      PutBucketWebsiteRequest putBucketWebsiteRequest) {
    return this.client.putBucketWebsite(putBucketWebsiteRequest);
  }

  @Override
  public CompletableFuture<PutObjectResponse> putObject(PutObjectRequest putObjectRequest,
      AsyncRequestBody requestBody) {
    // The body is an AsyncRequestBody, such as AsyncRequestBody.fromString("a") or fromFile(path).
    // It is read only when the wrapped client sends the request, so a file body must stay readable
    // until the future completes.
    return this.client.putObject(putObjectRequest, requestBody);
  }

  @Override
  public CompletableFuture<PutObjectAclResponse> putObjectAcl(
      PutObjectAclRequest putObjectAclRequest) {
    return this.client.putObjectAcl(putObjectAclRequest);
  }

  @Override
  public CompletableFuture<PutObjectLegalHoldResponse> putObjectLegalHold(
      PutObjectLegalHoldRequest putObjectLegalHoldRequest) {
    // Legal hold, retention and lock-configuration calls apply only to buckets that have object
    // lock enabled; on other buckets the future fails.
    return this.client.putObjectLegalHold(putObjectLegalHoldRequest);
  }

  @Override
  public CompletableFuture<PutObjectLockConfigurationResponse> putObjectLockConfiguration(
      PutObjectLockConfigurationRequest putObjectLockConfigurationRequest) {
    return this.client.putObjectLockConfiguration(putObjectLockConfigurationRequest);
  }

  @Override
  public CompletableFuture<PutObjectRetentionResponse> putObjectRetention(
      PutObjectRetentionRequest putObjectRetentionRequest) {
    return this.client.putObjectRetention(putObjectRetentionRequest);
  }

  @Override
  public CompletableFuture<PutObjectTaggingResponse> putObjectTagging(
      PutObjectTaggingRequest putObjectTaggingRequest) {
    // Replaces the object's whole tag set. To add one tag, read the set with getObjectTagging and
    // send the merged set.
    return this.client.putObjectTagging(putObjectTaggingRequest);
  }

  @Override
  public CompletableFuture<PutPublicAccessBlockResponse> putPublicAccessBlock(
      PutPublicAccessBlockRequest putPublicAccessBlockRequest) {
    return this.client.putPublicAccessBlock(putPublicAccessBlockRequest);
  }

  @Override
  public CompletableFuture<RestoreObjectResponse> restoreObject(
      RestoreObjectRequest restoreObjectRequest) {
    // Starts a restore of an archived object. The future completes when the service accepts the
    // request, not when the restored copy can be read, so its progress is checked afterwards
    // through headObject.
    return this.client.restoreObject(restoreObjectRequest);
  }

  @Override
  public CompletableFuture<UploadPartResponse> uploadPart(UploadPartRequest uploadPartRequest,
      AsyncRequestBody requestBody) {
    // Uploads one numbered part of the upload ID from createMultipartUpload. Parts may be sent
    // concurrently and in any order, and uploading the same part number again overwrites that
    // part. The ETag in each response must be kept for completeMultipartUpload.
    return this.client.uploadPart(uploadPartRequest, requestBody);
  }

  @Override
  public CompletableFuture<UploadPartCopyResponse> uploadPartCopy(
      UploadPartCopyRequest uploadPartCopyRequest) {
    // Fills a part from an existing object without the bytes passing through this process,
    // optionally limited to a byte range. For example, the range bytes=0-5242879 copies exactly
    // the first 5 MiB (5 × 1024 × 1024 = 5242880 bytes, end inclusive).
    return this.client.uploadPartCopy(uploadPartCopyRequest);
  }

  @Override
  public CompletableFuture<WriteGetObjectResponseResponse> writeGetObjectResponse(WriteGetObjectResponseRequest writeGetObjectResponseRequest,
      AsyncRequestBody requestBody) {
    // Takes a body in the same way as putObject and answers a request routed through an S3 Object
    // Lambda access point, so it only has an effect while handling such a request.
    return this.client.writeGetObjectResponse(writeGetObjectResponseRequest, requestBody);
  }

  @Override
  public S3Utilities utilities() {
    // S3Utilities builds values such as object URLs locally, without a request, from the wrapped
    // client's region and endpoint. A URL built this way can therefore differ from what endpoint()
    // returns.
    return this.client.utilities();
  }

  @Override
  public S3AsyncWaiter waiter() {
    // Each waiter attempt goes through the wrapped client. For example, waitUntilObjectExists
    // repeats headObject until it succeeds or the attempts run out.
    return this.client.waiter();
  }

  @Override
  public String serviceName() {
    // Reports the wrapped client's service name, so code that checks it sees this wrapper as the
    // plain S3 client.
    return this.client.serviceName();
  }

  @Override
  public void close() {
    // Closes the wrapped client, releasing its HTTP resources. Calls made afterwards through this
    // wrapper or through any other holder of that same instance will fail. The stored credentials
    // provider is not closed here.
    this.client.close();
  }
}
