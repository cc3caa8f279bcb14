/*
 * Implements the whole synchronous S3Client interface as a router. Every bucket-scoped call reads
 * the bucket from its request, asks the shared Configuration for the S3Client that serves that
 * bucket, and forwards the request unchanged, so results and exceptions come straight from that
 * client. Each builder-style overload first builds the request object with applyMutation, then
 * re-enters the request-object overload, so each operation has its routing in one place. Calls
 * that name no bucket (listing buckets, utilities, waiter, service name) go to the client that
 * getClient() returns with no argument. Two extra methods build presigned object URLs with SigV2
 * from the per-bucket endpoint and the held credentials, and close() hands shutdown to the
 * Configuration, which copies made by the copy constructor share.
 */
package cn.melrotor.dap.oss.client;

import cn.melrotor.dap.oss.client.configuration.Configuration;
import cn.melrotor.dap.oss.client.configuration.StaticConfiguration;
import cn.melrotor.dap.oss.client.helper.MapHelper;
import cn.melrotor.dap.oss.client.util.SigV2;

import java.net.URI;
import java.nio.file.Path;
import java.time.Instant;
import java.util.TreeMap;
import java.util.function.Consumer;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.ResponseBytes;
import software.amazon.awssdk.core.ResponseInputStream;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.core.sync.ResponseTransformer;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.S3Utilities;
import software.amazon.awssdk.services.s3.model.AbortMultipartUploadRequest;
import software.amazon.awssdk.services.s3.model.AbortMultipartUploadResponse;
import software.amazon.awssdk.services.s3.model.BucketAlreadyExistsException;
import software.amazon.awssdk.services.s3.model.BucketAlreadyOwnedByYouException;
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
import software.amazon.awssdk.services.s3.model.InvalidObjectStateException;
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
import software.amazon.awssdk.services.s3.model.NoSuchBucketException;
import software.amazon.awssdk.services.s3.model.NoSuchKeyException;
import software.amazon.awssdk.services.s3.model.NoSuchUploadException;
import software.amazon.awssdk.services.s3.model.ObjectAlreadyInActiveTierErrorException;
import software.amazon.awssdk.services.s3.model.ObjectNotInActiveTierErrorException;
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
import software.amazon.awssdk.services.s3.model.S3Exception;
import software.amazon.awssdk.services.s3.model.UploadPartCopyRequest;
import software.amazon.awssdk.services.s3.model.UploadPartCopyResponse;
import software.amazon.awssdk.services.s3.model.UploadPartRequest;
import software.amazon.awssdk.services.s3.model.UploadPartResponse;
import software.amazon.awssdk.services.s3.paginators.ListMultipartUploadsIterable;
import software.amazon.awssdk.services.s3.paginators.ListObjectVersionsIterable;
import software.amazon.awssdk.services.s3.paginators.ListObjectsV2Iterable;
import software.amazon.awssdk.services.s3.paginators.ListPartsIterable;
import software.amazon.awssdk.services.s3.waiters.S3Waiter;
import software.amazon.awssdk.utils.Validate;

/**
 * 封装S3Client，使其可以访问kodo的bucket，按bucket路由到对应的S3Client
 */
public class OSSClient implements S3Client {

  /**
   * Resolved again on every signing call, so a provider that refreshes its credentials yields URLs
   * signed with the current values. Nothing in this class passes it to the routed S3Clients. It
   * feeds only the two sign methods and credentialsProvider(), so changing it does not change how
   * forwarded requests are authenticated.
   */
  private final AwsCredentialsProvider awsCredentialsProvider;

  /**
   * The single source of every routing decision. getClient(bucket) picks the client for
   * bucket-scoped calls, getClient() picks the default client for calls without a bucket, and
   * getEndpoint(bucket) picks the host used for presigned URLs. The same instance is shared with
   * any copy made by the copy constructor, and it is closed by close().
   */
  private final Configuration configuration;

  /**
   * Builds the Configuration from a single endpoint and a single client by wrapping both in a
   * StaticConfiguration. How that configuration answers per-bucket lookups is decided there, not
   * here. A null credentials provider is accepted and replaced by the SDK default, while a null
   * endpoint or client is rejected before any field is set.
   */
  public OSSClient(final URI endpoint, final S3Client client,
      AwsCredentialsProvider awsCredentialsProvider) {
    // The null check runs before validation. So when the credentials argument is null, the default
    // provider is created even if the endpoint or client check then throws.
    // DefaultCredentialsProvider.create() looks credentials up through the SDK's default chain,
    // such as system properties, environment variables and profile files.
    if (awsCredentialsProvider == null) {
      awsCredentialsProvider = DefaultCredentialsProvider.create();
    }
    // Validate.paramNotNull throws a NullPointerException naming the parameter. A missing endpoint
    // or client therefore fails at construction rather than on some later routed call.
    Validate.paramNotNull(endpoint, "endpoint");
    Validate.paramNotNull(client, "client");
    // Always non-null at this point, because of the defaulting above. credentialsProvider() and
    // both sign methods rely on that and do no null check of their own.
    this.awsCredentialsProvider = awsCredentialsProvider;
    // The endpoint and client are kept only inside this configuration; this object holds no other
    // reference to them. close() reaches them only through the configuration.
    this.configuration = new StaticConfiguration(endpoint, client);
  }

  /**
   * 使用给定配置创建客户端
   *
   * @param configuration 配置类，如StaticConfiguration
   * @param awsCredentialsProvider 认证，为null时使用默认认证
   */
  public OSSClient(final Configuration configuration,
      AwsCredentialsProvider awsCredentialsProvider) {
    // Same default as the other constructor: a null argument means the SDK default credential
    // chain, which this class uses only when presigning URLs.
    if (awsCredentialsProvider == null) {
      awsCredentialsProvider = DefaultCredentialsProvider.create();
    }
    // Only the configuration reference is validated; its contents are taken as given. It is
    // adopted without copying, so every other holder of the same configuration sees the same
    // clients and is affected when close() shuts it down.
    Validate.paramNotNull(configuration, "configuration");
    this.awsCredentialsProvider = awsCredentialsProvider;
    this.configuration = configuration;
  }

  /**
   * Shares, rather than copies, the template's configuration and credentials provider. Both
   * instances route through the same clients, and closing either one closes the configuration the
   * other still uses. The template's provider is already non-null, so the defaulting branch in the
   * delegated constructor never fires. A null template throws NullPointerException on the field
   * access.
   */
  public OSSClient(final OSSClient template) {
    this(template.configuration, template.awsCredentialsProvider);
  }

  /**
   * 创建kodo S3Client的构建器
   *
   * @return kodo S3Client的构建器
   */
  public static OSSClientBuilder builder() {
    // Starts from a fresh standard S3Client builder and hands it to OSSClientBuilder. Which
    // settings that builder adds, and how it produces an OSSClient, are defined in that class.
    return new OSSClientBuilder(S3Client.builder());
  }

  /**
   * credentialsProvider
   *
   * @return 身份提供者
   */
  public AwsCredentialsProvider credentialsProvider() {
    // Returns the provider used for presigning. This is the DefaultCredentialsProvider when the
    // constructor got null, so the result is never null.
    return this.awsCredentialsProvider;
  }

  /**
   * 返回bucket对应的OSS Endpoint
   *
   * @param bucket kodo bucket
   * @return oss endpoint URI
   */
  public URI endpoint(final String bucket) {
    // Delegates straight to the configuration. Both sign methods use this same lookup to choose
    // the host of their URLs, so the endpoint shown here is the one a presigned URL for the bucket
    // points at.
    return this.configuration.getEndpoint(bucket);
  }
  /**
   * 根据getObject请求的bucket信息得到对应的endpoint，生成签名URL
   *
   * @param getObjectRequest getObject 请求体
   * @param expiration 过期时间
   * @return 签名后的URI
   */
  public URI signGetObjectRequest(final GetObjectRequest getObjectRequest,
      final Instant expiration) {
    // Only the bucket and key of the request reach the signer. Other fields of the request, such
    // as a version id, a range or response header overrides, are not read here, so they do not
    // become part of the signed URL.
    final String bucket = getObjectRequest.bucket();
    // The URL host comes from the per-bucket endpoint. A bucket that the configuration maps to a
    // different endpoint therefore gets a URL on that endpoint, matching where its routed calls
    // go.
    final URI endpoint = this.configuration.getEndpoint(bucket);
    // Credentials are resolved at call time, and the expiration instant is passed through as is.
    // Under Signature Version 2 the HTTP verb is part of the string that is signed, so this URL
    // matches only a GET request.
    return SigV2
        .objectSignedUrl(endpoint, "GET", bucket, getObjectRequest.key(),
            this.awsCredentialsProvider.resolveCredentials(), expiration);
  }


  /**
   * 根据putObjectRequest请求的bucket信息得到对应的endpoint，生成签名URL
   *
   * @param putObjectRequest putObject 请求体
   * @param expiration 过期时间
   * @return 签名后的URI
   */
  public URI signPutObjectRequest(final PutObjectRequest putObjectRequest,
      final Instant expiration) {
    // A TreeMap keeps its keys in String order, so the headers handed to the signer come out
    // sorted whatever the insertion order. For example, Content-MD5 sorts before Content-Type, and
    // any lowercase x-amz-meta- key sorts after both because uppercase letters come first in
    // String order.
    final TreeMap<String, String> map = new TreeMap<>();
    // Content-Type and Content-MD5 from the request go into the map through MapHelper. Signature
    // Version 2 signs both values, so a client uploading through the URL has to send the same
    // values for the signature to match.
    MapHelper.putIfNotNull(map, "Content-Type", putObjectRequest.contentType());
    MapHelper.putIfNotNull(map, "Content-MD5", putObjectRequest.contentMD5());
    // hasMetadata() separates a metadata map the caller set from the SDK's empty default, so the
    // metadata step runs only when the request was given some. Its entries are handed to
    // MapHelper.putAllWithPrefix with x-amz-meta-, the prefix S3 uses for user metadata headers.
    if (putObjectRequest.hasMetadata()) {
      MapHelper.putAllWithPrefix(map, putObjectRequest.metadata(), "x-amz-meta-");
    }
    // The bucket selects the endpoint exactly as it does for routed calls. The PUT verb and the
    // sorted header map then complete what the signer receives.
    final String bucket = putObjectRequest.bucket();
    final URI endpoint = this.configuration.getEndpoint(bucket);
    // Credentials and expiration are handled as in signGetObjectRequest. No request body is
    // involved; the URL only carries the authorisation for a later upload made by whoever holds
    // it.
    return SigV2
        .objectSignedUrl(endpoint, "PUT", putObjectRequest.bucket(), putObjectRequest.key(),
            this.awsCredentialsProvider.resolveCredentials(), expiration, map);
  }

  /**
   * 根据bucket得到对应的S3Client
   *
   * @param bucket 存储桶名称
   * @return S3Client
   */
  private S3Client client(final String bucket) {
    // Every bucket-scoped operation below goes through this lookup, so changing routing means
    // changing the Configuration, not the methods. A null bucket, as when a builder-style call
    // never sets one, is passed on to the configuration unchanged, and what happens then is up to
    // the configuration.
    return this.configuration.getClient(bucket);
  }

  /**
   * 取消Multipart Upload
   *
   * @param abortMultipartUploadRequest 请求体 bucket 存储桶
   * @return 取消成功
   */
  @Override
  public AbortMultipartUploadResponse abortMultipartUpload(
      AbortMultipartUploadRequest abortMultipartUploadRequest)
      throws NoSuchUploadException, AwsServiceException, SdkClientException, S3Exception {
    // Routed by the bucket in the request. To reach the upload, the request must name the same
    // bucket that createMultipartUpload used, so that the same lookup runs. Exceptions such as
    // NoSuchUploadException come from the routed client untouched, because nothing in this class
    // catches them.
    final S3Client s3Client = this.client(abortMultipartUploadRequest.bucket());
    return s3Client.abortMultipartUpload(abortMultipartUploadRequest);
  }

  /**
   * 取消Multipart Upload
   *
   * @param abortMultipartUploadRequest 请求体 bucket 存储桶
   * @return 取消成功
   */
  @Override
  public AbortMultipartUploadResponse abortMultipartUpload(
      Consumer<AbortMultipartUploadRequest.Builder> abortMultipartUploadRequest)
      throws NoSuchUploadException, AwsServiceException, SdkClientException, S3Exception {
    // The builder-style overload only assembles the request: applyMutation runs the caller's
    // consumer on a fresh builder, and build() produces the immutable request. Re-entering the
    // request overload keeps bucket routing in one place.
    AbortMultipartUploadRequest request =
        AbortMultipartUploadRequest.builder().applyMutation(abortMultipartUploadRequest).build();
    return this.abortMultipartUpload(request);
  }

  /**
   * 完成Multipart Upload (multipart)
   *
   * @param completeMultipartUploadRequest 请求体 bucket:存储桶 key:对象名
   * @return 完成Multipart Upload
   */
  @Override
  public CompleteMultipartUploadResponse completeMultipartUpload(
      CompleteMultipartUploadRequest completeMultipartUploadRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Completes an upload on the client picked by the bucket. The part list in the request is
    // forwarded as the caller built it, with no check here against what listParts reports.
    final S3Client s3Client = this.client(completeMultipartUploadRequest.bucket());
    return s3Client.completeMultipartUpload(completeMultipartUploadRequest);
  }

  /**
   * 完成Multipart Upload (multipart)
   *
   * @param completeMultipartUploadRequest 请求体 bucket:存储桶 key:对象名
   * @return 完成Multipart Upload
   */
  @Override
  public CompleteMultipartUploadResponse completeMultipartUpload(
      Consumer<CompleteMultipartUploadRequest.Builder> completeMultipartUploadRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the complete request from the consumer, then routes through the request overload.
    // Both entry points therefore pick the same client for the same bucket.
    CompleteMultipartUploadRequest request =
        CompleteMultipartUploadRequest.builder().applyMutation(completeMultipartUploadRequest)
            .build();
    return this.completeMultipartUpload(request);
  }

  /**
   * 拷贝对象
   *
   * @param copyObjectRequest bucket:存储桶 key : kodo文件名 copySource : 源Object, 本部分提到的copySource参数是指待拷贝的源
   *                          Object请求路径：/source_bucket/source_object
   * @return 拷贝对象
   */
  @Override
  public CopyObjectResponse copyObject(CopyObjectRequest copyObjectRequest)
      throws ObjectNotInActiveTierErrorException, AwsServiceException, SdkClientException,
      S3Exception {
    // Routes by the destination bucket only. The source bucket named in the request plays no part
    // in choosing the client, so a copy between buckets that map to different clients is sent to
    // the destination's client alone.
    final S3Client s3Client =
        this.client(copyObjectRequest.destinationBucket());
    return s3Client.copyObject(copyObjectRequest);
  }

  /**
   * 拷贝对象
   *
   * @param copyObjectRequest bucket:存储桶 key : kodo文件名 copySource : 源Object, 本部分提到的copySource参数是指待拷贝的源
   *                          Object请求路径：/source_bucket/source_object
   * @return 拷贝对象
   */
  @Override
  public CopyObjectResponse copyObject(
      Consumer<CopyObjectRequest.Builder> copyObjectRequest)
      throws ObjectNotInActiveTierErrorException, AwsServiceException, SdkClientException,
      S3Exception {
    // The assembled request goes back to copyObject(CopyObjectRequest), which applies the
    // destination-bucket routing; the consumer decides which bucket that is.
    CopyObjectRequest request = CopyObjectRequest.builder().applyMutation(copyObjectRequest)
        .build();
    return this.copyObject(request);
  }

  /**
   * 创建存储桶,创建的存储桶的名称必须唯一且符合命名规范
   *
   * @param createBucketRequest bucket:存储桶名称
   * @return CreateBucketResponse
   */
  @Override
  public CreateBucketResponse createBucket(CreateBucketRequest createBucketRequest)
      throws BucketAlreadyExistsException, BucketAlreadyOwnedByYouException, AwsServiceException,
      SdkClientException, S3Exception {
    // Even bucket creation is routed by the new bucket's name, so the configuration has to answer
    // for a bucket that does not exist yet. BucketAlreadyExistsException and
    // BucketAlreadyOwnedByYouException surface unchanged from the chosen client.
    final S3Client s3Client =
        this.client(createBucketRequest.bucket());
    return s3Client.createBucket(createBucketRequest);
  }

  /**
   * 创建存储桶,创建的存储桶的名称必须唯一且符合命名规范
   *
   * @param createBucketRequest bucket:存储桶名称
   * @return CreateBucketResponse
   */
  @Override
  public CreateBucketResponse createBucket(
      Consumer<CreateBucketRequest.Builder> createBucketRequest)
      throws BucketAlreadyExistsException, BucketAlreadyOwnedByYouException, AwsServiceException,
      SdkClientException, S3Exception {
    // The request is built first because the routing key is read from the built request's
    // bucket(), and only the consumer sets it.
    CreateBucketRequest request =
        CreateBucketRequest.builder().applyMutation(createBucketRequest).build();
    return this.createBucket(request);
  }

  /**
   * 创建Multipart Upload (multipart)
   *
   * @param createMultipartUploadRequest bucket:存储桶名称
   * @return CreateMultipartUploadResponse
   */
  @Override
  public CreateMultipartUploadResponse createMultipartUpload(
      CreateMultipartUploadRequest createMultipartUploadRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Starts an upload on the client chosen by the bucket. The later uploadPart, uploadPartCopy,
    // listParts, completeMultipartUpload and abortMultipartUpload calls route by the same bucket
    // field, so naming the same bucket sends every step of one upload through the same lookup.
    final S3Client s3Client =
        this.client(createMultipartUploadRequest.bucket());
    return s3Client.createMultipartUpload(createMultipartUploadRequest);
  }

  /**
   * 创建Multipart Upload (multipart)
   *
   * @param createMultipartUploadRequest bucket:存储桶名称
   * @return CreateMultipartUploadResponse
   */
  @Override
  public CreateMultipartUploadResponse createMultipartUpload(
      Consumer<CreateMultipartUploadRequest.Builder> createMultipartUploadRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of upload creation: build, then delegate, so the upload id the caller gets
    // back comes from the same routed client as with the request form.
    CreateMultipartUploadRequest request =
        CreateMultipartUploadRequest.builder().applyMutation(createMultipartUploadRequest).build();
    return this.createMultipartUpload(request);
  }

  /**
   * 删除Bucket
   *
   * @param deleteBucketRequest bucket:存储桶名称 expectedBucketOwner
   * @return DeleteBucketResponse
   */
  @Override
  public DeleteBucketResponse deleteBucket(DeleteBucketRequest deleteBucketRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Routed by the bucket being deleted. The response or error comes from that client only, and
    // nothing here changes the configuration's routing for the bucket afterwards.
    final S3Client s3Client =
        this.client(deleteBucketRequest.bucket());
    return s3Client.deleteBucket(deleteBucketRequest);
  }

  /**
   * 删除Bucket
   *
   * @param deleteBucketRequest bucket:存储桶名称 expectedBucketOwner
   * @return DeleteBucketResponse
   */
  @Override
  public DeleteBucketResponse deleteBucket(Consumer<DeleteBucketRequest.Builder> deleteBucketRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The request is assembled from the consumer, then sent through
    // deleteBucket(DeleteBucketRequest), so the bucket field set by the consumer decides the
    // client.
    DeleteBucketRequest request = DeleteBucketRequest.builder().applyMutation(deleteBucketRequest).build();
    return this.deleteBucket(request);
  }

  /**
   * 删除bucket上的统计分析配置
   *
   * @param deleteBucketAnalyticsConfigurationRequest bucket:存储桶名称 id:用于标识客户选择的指标配置
   * @return DeleteBucketAnalyticsConfigurationResponse
   */
  @Override
  public DeleteBucketAnalyticsConfigurationResponse deleteBucketAnalyticsConfiguration(
      DeleteBucketAnalyticsConfigurationRequest deleteBucketAnalyticsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Forwards to the bucket's client with the configuration id untouched. This class neither
    // interprets the id nor checks that it exists; a missing id is reported by the routed service.
    final S3Client s3Client =
        this.client(deleteBucketAnalyticsConfigurationRequest.bucket());
    return s3Client.deleteBucketAnalyticsConfiguration(deleteBucketAnalyticsConfigurationRequest);
  }

  /**
   * 删除bucket上的统计分析配置
   *
   * @param deleteBucketAnalyticsConfigurationRequest bucket:存储桶名称 id:用于标识客户选择的指标配置
   * @return DeleteBucketAnalyticsConfigurationResponse
   */
  @Override
  public DeleteBucketAnalyticsConfigurationResponse deleteBucketAnalyticsConfiguration(
      Consumer<DeleteBucketAnalyticsConfigurationRequest.Builder> deleteBucketAnalyticsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer overload: build, then delegate. The id and the bucket both come from the caller's
    // mutations on the builder.
    DeleteBucketAnalyticsConfigurationRequest request =
        DeleteBucketAnalyticsConfigurationRequest.builder()
            .applyMutation(deleteBucketAnalyticsConfigurationRequest).build();
    return this.deleteBucketAnalyticsConfiguration(request);
  }

  /**
   * 删除bucket上的cors配置
   *
   * @param deleteBucketCorsRequest bucket:存储桶名称
   * @return DeleteBucketCorsResponse
   */
  @Override
  public DeleteBucketCorsResponse deleteBucketCors(DeleteBucketCorsRequest deleteBucketCorsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // A bucket-level setting, so bucket() alone is enough for routing; the request goes out
    // unmodified to the chosen client.
    final S3Client s3Client =
        this.client(deleteBucketCorsRequest.bucket());
    return s3Client.deleteBucketCors(deleteBucketCorsRequest);
  }

  /**
   * 删除bucket上的cors配置
   *
   * @param deleteBucketCorsRequest bucket:存储桶名称
   * @return DeleteBucketCorsResponse
   */
  @Override
  public DeleteBucketCorsResponse deleteBucketCors(
      Consumer<DeleteBucketCorsRequest.Builder> deleteBucketCorsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the CORS deletion request, then re-enters the request overload, so routing is
    // identical for both call styles.
    DeleteBucketCorsRequest request =
        DeleteBucketCorsRequest.builder().applyMutation(deleteBucketCorsRequest).build();
    return this.deleteBucketCors(request);
  }

  /**
   * 删除bucket上的Default Encryption
   *
   * @param deleteBucketEncryptionRequest bucket:存储桶名称
   * @return DeleteBucketEncryptionResponse
   */
  @Override
  public DeleteBucketEncryptionResponse deleteBucketEncryption(
      DeleteBucketEncryptionRequest deleteBucketEncryptionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Removes default encryption through the routed client only; other buckets that map to other
    // clients are never touched by this call.
    final S3Client s3Client =
        this.client(deleteBucketEncryptionRequest.bucket());
    return s3Client.deleteBucketEncryption(deleteBucketEncryptionRequest);
  }

  /**
   * 删除bucket上的Default Encryption
   *
   * @param deleteBucketEncryptionRequest bucket:存储桶名称
   * @return DeleteBucketEncryptionResponse
   */
  @Override
  public DeleteBucketEncryptionResponse deleteBucketEncryption(
      Consumer<DeleteBucketEncryptionRequest.Builder> deleteBucketEncryptionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builder-style entry: the consumer fills a fresh builder, and the built request follows the
    // same bucket routing as the direct form.
    DeleteBucketEncryptionRequest request =
        DeleteBucketEncryptionRequest.builder().applyMutation(deleteBucketEncryptionRequest)
            .build();
    return this.deleteBucketEncryption(request);
  }

  /**
   * 删除bucket上的intelligent tiering configuration
   *
   * @param deleteBucketIntelligentTieringConfigurationRequest bucket:存储桶名称 Id:智能分层配置的标识
   * @return DeleteBucketIntelligentTieringConfigurationResponse
   */
  @Override
  public DeleteBucketIntelligentTieringConfigurationResponse deleteBucketIntelligentTieringConfiguration(
      DeleteBucketIntelligentTieringConfigurationRequest deleteBucketIntelligentTieringConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The intelligent-tiering id travels inside the request; only the bucket is read here, to pick
    // the client that receives it.
    final S3Client s3Client =
        this.client(deleteBucketIntelligentTieringConfigurationRequest.bucket());
    return s3Client
        .deleteBucketIntelligentTieringConfiguration(deleteBucketIntelligentTieringConfigurationRequest);
  }

  /**
   * 删除bucket上的intelligent tiering configuration
   *
   * @param deleteBucketIntelligentTieringConfigurationRequest bucket:存储桶名称 Id:智能分层配置的标识
   * @return DeleteBucketIntelligentTieringConfigurationResponse
   */
  @Override
  public DeleteBucketIntelligentTieringConfigurationResponse deleteBucketIntelligentTieringConfiguration(
      Consumer<DeleteBucketIntelligentTieringConfigurationRequest.Builder> deleteBucketIntelligentTieringConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Assembles the tiering request from the consumer before delegating, because routing needs a
    // built request to read bucket() from.
    DeleteBucketIntelligentTieringConfigurationRequest request =
        DeleteBucketIntelligentTieringConfigurationRequest.builder()
            .applyMutation(deleteBucketIntelligentTieringConfigurationRequest).build();
    return this.deleteBucketIntelligentTieringConfiguration(request);
  }

  /**
   * 删除bucket上的inventory configuration
   *
   * @param deleteBucketInventoryConfigurationRequest bucket:存储桶名称 Id:标识要删除的清单配置id
   * @return DeleteBucketInventoryConfigurationResponse
   */
  @Override
  public DeleteBucketInventoryConfigurationResponse deleteBucketInventoryConfiguration(
      DeleteBucketInventoryConfigurationRequest deleteBucketInventoryConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Inventory configurations are addressed by bucket plus id. The bucket picks the client and
    // the id is left for the service to resolve.
    final S3Client s3Client =
        this.client(deleteBucketInventoryConfigurationRequest.bucket());
    return s3Client.deleteBucketInventoryConfiguration(deleteBucketInventoryConfigurationRequest);
  }

  /**
   * 删除bucket上的inventory configuration
   *
   * @param deleteBucketInventoryConfigurationRequest bucket:存储桶名称 Id:标识要删除的清单配置id
   * @return DeleteBucketInventoryConfigurationResponse
   */
  @Override
  public DeleteBucketInventoryConfigurationResponse deleteBucketInventoryConfiguration(
      Consumer<DeleteBucketInventoryConfigurationRequest.Builder> deleteBucketInventoryConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form: build the inventory deletion request, then hand it to the overload that does
    // the routing.
    DeleteBucketInventoryConfigurationRequest request =
        DeleteBucketInventoryConfigurationRequest.builder()
            .applyMutation(deleteBucketInventoryConfigurationRequest).build();
    return this.deleteBucketInventoryConfiguration(request);
  }

  /**
   * 删除bucket上的生命周期规则
   *
   * @param deleteBucketLifecycleRequest bucket:存储桶名称
   * @return DeleteBucketLifecycleResponse
   */
  @Override
  public DeleteBucketLifecycleResponse deleteBucketLifecycle(
      DeleteBucketLifecycleRequest deleteBucketLifecycleRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Lifecycle rules belong to one bucket, so the whole request goes to that bucket's client with
    // no changes.
    final S3Client s3Client =
        this.client(deleteBucketLifecycleRequest.bucket());
    return s3Client.deleteBucketLifecycle(deleteBucketLifecycleRequest);
  }

  /**
   * 删除bucket上的生命周期规则
   *
   * @param deleteBucketLifecycleRequest bucket:存储桶名称
   * @return DeleteBucketLifecycleResponse
   */
  @Override
  public DeleteBucketLifecycleResponse deleteBucketLifecycle(
      Consumer<DeleteBucketLifecycleRequest.Builder> deleteBucketLifecycleRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Applies the caller's mutations, builds, and delegates; the lifecycle request itself is not
    // inspected here.
    DeleteBucketLifecycleRequest request =
        DeleteBucketLifecycleRequest.builder().applyMutation(deleteBucketLifecycleRequest).build();
    return this.deleteBucketLifecycle(request);
  }

  /**
   * 删除bucket上的指标配置
   *
   * @param deleteBucketMetricsConfigurationRequest bucket:存储桶名称 Id:标识要删除的指标配置id
   * @return DeleteBucketMetricsConfigurationResponse
   */
  @Override
  public DeleteBucketMetricsConfigurationResponse deleteBucketMetricsConfiguration(
      DeleteBucketMetricsConfigurationRequest deleteBucketMetricsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Metrics configuration deletion, routed like every other bucket call. A wrong id surfaces as
    // an exception from the routed client, because nothing here catches it.
    final S3Client s3Client =
        this.client(deleteBucketMetricsConfigurationRequest.bucket());
    return s3Client.deleteBucketMetricsConfiguration(deleteBucketMetricsConfigurationRequest);
  }

  /**
   * 删除bucket上的指标配置
   *
   * @param deleteBucketMetricsConfigurationRequest bucket:存储桶名称 Id:标识要删除的指标配置id
   * @return DeleteBucketMetricsConfigurationResponse
   */
  @Override
  public DeleteBucketMetricsConfigurationResponse deleteBucketMetricsConfiguration(
      Consumer<DeleteBucketMetricsConfigurationRequest.Builder> deleteBucketMetricsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the metrics request first, so its bucket can select the client in the delegated
    // overload.
    DeleteBucketMetricsConfigurationRequest request =
        DeleteBucketMetricsConfigurationRequest.builder()
            .applyMutation(deleteBucketMetricsConfigurationRequest).build();
    return this.deleteBucketMetricsConfiguration(request);
  }

  /**
   * 删除bucket上控制策略
   *
   * @param deleteBucketOwnershipControlsRequest bucket:存储桶名称
   * @return DeleteBucketOwnershipControlsResponse
   */
  @Override
  public DeleteBucketOwnershipControlsResponse deleteBucketOwnershipControls(
      DeleteBucketOwnershipControlsRequest deleteBucketOwnershipControlsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Ownership controls are bucket-scoped; the request is forwarded to the client the
    // configuration returns for that bucket.
    final S3Client s3Client =
        this.client(deleteBucketOwnershipControlsRequest.bucket());
    return s3Client.deleteBucketOwnershipControls(deleteBucketOwnershipControlsRequest);
  }

  /**
   * 删除bucket上的控制策略
   *
   * @param deleteBucketOwnershipControlsRequest bucket:存储桶名称
   * @return DeleteBucketOwnershipControlsResponse
   */
  @Override
  public DeleteBucketOwnershipControlsResponse deleteBucketOwnershipControls(
      Consumer<DeleteBucketOwnershipControlsRequest.Builder> deleteBucketOwnershipControlsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built ownership request, delegated so that only one overload holds the routing
    // call.
    DeleteBucketOwnershipControlsRequest request =
        DeleteBucketOwnershipControlsRequest.builder()
            .applyMutation(deleteBucketOwnershipControlsRequest).build();
    return this.deleteBucketOwnershipControls(request);
  }

  /**
   * 删除bucket上的策略
   *
   * @param deleteBucketPolicyRequest bucket:存储桶名称
   * @return DeleteBucketPolicyResponse
   */
  @Override
  public DeleteBucketPolicyResponse deleteBucketPolicy(
      DeleteBucketPolicyRequest deleteBucketPolicyRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Deletes the bucket policy through the routed client. Access to the bucket through this
    // client then depends on what that service applies once the policy is gone.
    final S3Client s3Client =
        this.client(deleteBucketPolicyRequest.bucket());
    return s3Client.deleteBucketPolicy(deleteBucketPolicyRequest);
  }

  /**
   * 删除bucket上的策略
   *
   * @param deleteBucketPolicyRequest bucket:存储桶名称
   * @return DeleteBucketPolicyResponse
   */
  @Override
  public DeleteBucketPolicyResponse deleteBucketPolicy(
      Consumer<DeleteBucketPolicyRequest.Builder> deleteBucketPolicyRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Build, then delegate: the policy deletion follows the same client choice as the request
    // form.
    DeleteBucketPolicyRequest request =
        DeleteBucketPolicyRequest.builder().applyMutation(deleteBucketPolicyRequest).build();
    return this.deleteBucketPolicy(request);
  }

  /**
   * 删除存储桶的复制配置
   *
   * @param deleteBucketReplicationRequest bucket:存储桶名称
   * @return DeleteBucketReplicationResponse
   */
  @Override
  public DeleteBucketReplicationResponse deleteBucketReplication(
      DeleteBucketReplicationRequest deleteBucketReplicationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Replication settings are read by the service of the routed client; the destination buckets
    // named inside them are not looked up in the configuration here.
    final S3Client s3Client =
        this.client(deleteBucketReplicationRequest.bucket());
    return s3Client.deleteBucketReplication(deleteBucketReplicationRequest);
  }

  /**
   * 删除存储桶的复制配置
   *
   * @param deleteBucketReplicationRequest bucket:存储桶名称
   * @return DeleteBucketReplicationResponse
   */
  @Override
  public DeleteBucketReplicationResponse deleteBucketReplication(
      Consumer<DeleteBucketReplicationRequest.Builder> deleteBucketReplicationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The replication deletion request is built from the consumer and routed by the overload
    // above.
    DeleteBucketReplicationRequest request =
        DeleteBucketReplicationRequest.builder().applyMutation(deleteBucketReplicationRequest)
            .build();
    return this.deleteBucketReplication(request);
  }

  /**
   * 为bucket删除tag
   *
   * @param deleteBucketTaggingRequest bucket:存储桶名称
   * @return DeleteBucketTaggingResponse
   */
  @Override
  public DeleteBucketTaggingResponse deleteBucketTagging(
      DeleteBucketTaggingRequest deleteBucketTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Bucket tag removal goes only to the client for the named bucket; object tags are untouched
    // by this operation.
    final S3Client s3Client =
        this.client(deleteBucketTaggingRequest.bucket());
    return s3Client.deleteBucketTagging(deleteBucketTaggingRequest);
  }

  /**
   * 为bucket删除tag
   *
   * @param deleteBucketTaggingRequest bucket:存储桶名称
   * @return DeleteBucketTaggingResponse
   */
  @Override
  public DeleteBucketTaggingResponse deleteBucketTagging(
      Consumer<DeleteBucketTaggingRequest.Builder> deleteBucketTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the tagging request and re-enters the request overload for routing.
    DeleteBucketTaggingRequest request =
        DeleteBucketTaggingRequest.builder().applyMutation(deleteBucketTaggingRequest).build();
    return this.deleteBucketTagging(request);
  }

  /**
   * 删除bucket上的静态网站配置
   *
   * @param deleteBucketWebsiteRequest bucket:存储桶名称
   * @return DeleteBucketWebsiteResponse
   */
  @Override
  public DeleteBucketWebsiteResponse deleteBucketWebsite(
      DeleteBucketWebsiteRequest deleteBucketWebsiteRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Static website settings are bucket-scoped, so bucket() alone decides the client that
    // receives the deletion.
    final S3Client s3Client =
        this.client(deleteBucketWebsiteRequest.bucket());
    return s3Client.deleteBucketWebsite(deleteBucketWebsiteRequest);
  }

  /**
   * 删除bucket上的静态网站配置
   *
   * @param deleteBucketWebsiteRequest bucket:存储桶名称
   * @return DeleteBucketWebsiteResponse
   */
  @Override
  public DeleteBucketWebsiteResponse deleteBucketWebsite(
      Consumer<DeleteBucketWebsiteRequest.Builder> deleteBucketWebsiteRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer variant of website deletion; same routing once built.
    DeleteBucketWebsiteRequest request =
        DeleteBucketWebsiteRequest.builder().applyMutation(deleteBucketWebsiteRequest).build();
    return this.deleteBucketWebsite(request);
  }

  /**
   * 删除对象
   *
   * @param deleteObjectRequest bucket:存储桶名称
   * @return DeleteObjectResponse
   */
  @Override
  public DeleteObjectResponse deleteObject(DeleteObjectRequest deleteObjectRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Deletes one key, optionally a version, in the routed bucket. The key and version id travel
    // untouched in the request; only the bucket is read here.
    final S3Client s3Client =
        this.client(deleteObjectRequest.bucket());
    return s3Client.deleteObject(deleteObjectRequest);
  }

  /**
   * 删除对象
   *
   * @param deleteObjectRequest bucket:存储桶名称
   * @return DeleteObjectResponse
   */
  @Override
  public DeleteObjectResponse deleteObject(
      Consumer<DeleteObjectRequest.Builder> deleteObjectRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The single-object delete is built from the consumer, then routed by its bucket.
    final DeleteObjectRequest request = DeleteObjectRequest.builder()
        .applyMutation(deleteObjectRequest).build();
    return this.deleteObject(request);
  }

  /**
   * 删除object中的tag
   *
   * @param deleteObjectTaggingRequest bucket:存储桶名称 key: kodo 对象名
   * @return 删除object中的tag
   */
  @Override
  public DeleteObjectTaggingResponse deleteObjectTagging(
      DeleteObjectTaggingRequest deleteObjectTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Tag removal for one object, routed by the object's bucket; the key is passed on unread.
    final S3Client s3Client =
        this.client(deleteObjectTaggingRequest.bucket());
    return s3Client.deleteObjectTagging(deleteObjectTaggingRequest);
  }

  /**
   * 删除object中的tag
   *
   * @param deleteObjectTaggingRequest bucket:存储桶名称 key: kodo 对象名
   * @return 删除object中的tag
   */
  @Override
  public DeleteObjectTaggingResponse deleteObjectTagging(
      Consumer<DeleteObjectTaggingRequest.Builder> deleteObjectTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the object-tagging deletion request, then delegates so routing happens in the request
    // overload.
    DeleteObjectTaggingRequest request =
        DeleteObjectTaggingRequest.builder().applyMutation(deleteObjectTaggingRequest).build();
    return this.deleteObjectTagging(request);
  }

  /**
   * 批量删除对象
   *
   * @param deleteObjectsRequest bucket:存储桶名称
   * @return DeleteObjectsResponse
   */
  @Override
  public DeleteObjectsResponse deleteObjects(DeleteObjectsRequest deleteObjectsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // One request carries many keys, all within the single bucket named, so the whole batch goes
    // to that bucket's client. Per-key failures come back in the response from the service; this
    // class neither splits the batch nor retries any key.
    final S3Client s3Client =
        this.client(deleteObjectsRequest.bucket());
    return s3Client.deleteObjects(deleteObjectsRequest);
  }

  /**
   * 批量删除对象
   *
   * @param deleteObjectsRequest bucket:存储桶名称
   * @return DeleteObjectsResponse
   */
  @Override
  public DeleteObjectsResponse deleteObjects(
      Consumer<DeleteObjectsRequest.Builder> deleteObjectsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the batch delete from the consumer. Every key in it goes to the one client chosen for
    // the request's bucket.
    final DeleteObjectsRequest request = DeleteObjectsRequest.builder()
        .applyMutation(deleteObjectsRequest).build();
    return this.deleteObjects(request);
  }

  /**
   * 删除 bucket 的 access policy configuration
   *
   * @param deletePublicAccessBlockRequest bucket:存储桶名称
   * @return DeletePublicAccessBlockResponse
   */
  @Override
  public DeletePublicAccessBlockResponse deletePublicAccessBlock(
      DeletePublicAccessBlockRequest deletePublicAccessBlockRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Removes the public access block through the routed client; the request is forwarded as
    // built.
    final S3Client s3Client =
        this.client(deletePublicAccessBlockRequest.bucket());
    return s3Client.deletePublicAccessBlock(deletePublicAccessBlockRequest);
  }

  /**
   * 删除 bucket 的 access policy configuration
   *
   * @param deletePublicAccessBlockRequest bucket:存储桶名称
   * @return DeletePublicAccessBlockResponse
   */
  @Override
  public DeletePublicAccessBlockResponse deletePublicAccessBlock(
      Consumer<DeletePublicAccessBlockRequest.Builder> deletePublicAccessBlockRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of public access block removal; build, then route by bucket.
    DeletePublicAccessBlockRequest request =
        DeletePublicAccessBlockRequest.builder().applyMutation(deletePublicAccessBlockRequest)
            .build();
    return this.deletePublicAccessBlock(request);
  }

  /**
   * 为bucket获取Transfer Acceleration State Configuration
   *
   * @param getBucketAccelerateConfigurationRequest bucket:存储桶名称
   * @return 为bucket获取Transfer Acceleration State Configuration
   */
  @Override
  public GetBucketAccelerateConfigurationResponse getBucketAccelerateConfiguration(
      GetBucketAccelerateConfigurationRequest getBucketAccelerateConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Reads the transfer acceleration state from the bucket's client; the response is returned
    // exactly as that client produced it.
    final S3Client s3Client =
        this.client(getBucketAccelerateConfigurationRequest.bucket());
    return s3Client.getBucketAccelerateConfiguration(getBucketAccelerateConfigurationRequest);
  }

  /**
   * 为bucket获取Transfer Acceleration State Configuration
   *
   * @param getBucketAccelerateConfigurationRequest bucket:存储桶名称
   * @return 为bucket获取Transfer Acceleration State Configuration
   */
  @Override
  public GetBucketAccelerateConfigurationResponse getBucketAccelerateConfiguration(
      Consumer<GetBucketAccelerateConfigurationRequest.Builder> getBucketAccelerateConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the accelerate query and delegates to the overload that picks the client.
    GetBucketAccelerateConfigurationRequest request =
        GetBucketAccelerateConfigurationRequest.builder()
            .applyMutation(getBucketAccelerateConfigurationRequest).build();
    return this.getBucketAccelerateConfiguration(request);
  }

  /**
   * 获取存储空间的访问控制列表（ACL）
   *
   * @param getBucketAclRequest bucket:存储桶名称
   * @return 获取存储空间的访问控制列表（ACL）
   */
  @Override
  public GetBucketAclResponse getBucketAcl(GetBucketAclRequest getBucketAclRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The ACL returned is the routed client's view of the bucket. No ACL translation happens in
    // this class.
    final S3Client s3Client =
        this.client(getBucketAclRequest.bucket());
    return s3Client.getBucketAcl(getBucketAclRequest);
  }

  /**
   * 获取存储空间的访问控制列表（ACL）
   *
   * @param getBucketAclRequest bucket:存储桶名称
   * @return 获取存储空间的访问控制列表（ACL）
   */
  @Override
  public GetBucketAclResponse getBucketAcl(Consumer<GetBucketAclRequest.Builder> getBucketAclRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built ACL query, sent through getBucketAcl(GetBucketAclRequest) for routing.
    GetBucketAclRequest request = GetBucketAclRequest.builder().applyMutation(getBucketAclRequest)
        .build();
    return this.getBucketAcl(request);
  }

  /**
   * 获取统计分析配置
   *
   * @param getBucketAnalyticsConfigurationRequest bucket:存储桶名称 id:分析模块配置的id
   * @return 统计分析配置
   */
  @Override
  public GetBucketAnalyticsConfigurationResponse getBucketAnalyticsConfiguration(
      GetBucketAnalyticsConfigurationRequest getBucketAnalyticsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Fetches one analytics configuration by id from the bucket's client; an unknown id comes back
    // as an exception from that client.
    final S3Client s3Client =
        this.client(getBucketAnalyticsConfigurationRequest.bucket());
    return s3Client.getBucketAnalyticsConfiguration(getBucketAnalyticsConfigurationRequest);
  }

  /**
   * 获取统计分析配置
   *
   * @param getBucketAnalyticsConfigurationRequest bucket:存储桶名称 id:分析模块配置的id
   * @return 统计分析配置
   */
  @Override
  public GetBucketAnalyticsConfigurationResponse getBucketAnalyticsConfiguration(
      Consumer<GetBucketAnalyticsConfigurationRequest.Builder> getBucketAnalyticsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the analytics query from the consumer, then routes it by the bucket it names.
    GetBucketAnalyticsConfigurationRequest request =
        GetBucketAnalyticsConfigurationRequest.builder()
            .applyMutation(getBucketAnalyticsConfigurationRequest).build();
    return this.getBucketAnalyticsConfiguration(request);
  }

  /**
   * bucket获取cors配置
   *
   * @param getBucketCorsRequest bucket:存储桶名称
   * @return cors 配置
   */
  @Override
  public GetBucketCorsResponse getBucketCors(GetBucketCorsRequest getBucketCorsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // CORS rules are read from the routed client; a bucket without CORS rules yields whatever
    // error that service returns, unchanged.
    final S3Client s3Client =
        this.client(getBucketCorsRequest.bucket());
    return s3Client.getBucketCors(getBucketCorsRequest);
  }

  /**
   * bucket获取cors配置
   *
   * @param getBucketCorsRequest bucket:存储桶名称
   * @return cors 配置
   */
  @Override
  public GetBucketCorsResponse getBucketCors(
      Consumer<GetBucketCorsRequest.Builder> getBucketCorsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The builder-style CORS query is built, then delegated for routing.
    GetBucketCorsRequest request = GetBucketCorsRequest.builder().applyMutation(getBucketCorsRequest)
        .build();
    return this.getBucketCors(request);
  }

  /**
   * bucket获取加密配置
   *
   * @param getBucketEncryptionRequest bucket:存储桶名称
   * @return 加密配置
   */
  @Override
  public GetBucketEncryptionResponse getBucketEncryption(
      GetBucketEncryptionRequest getBucketEncryptionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Default encryption settings come straight from the routed client's response.
    final S3Client s3Client =
        this.client(getBucketEncryptionRequest.bucket());
    return s3Client.getBucketEncryption(getBucketEncryptionRequest);
  }

  /**
   * bucket获取加密配置
   *
   * @param getBucketEncryptionRequest bucket:存储桶名称
   * @return 加密配置
   */
  @Override
  public GetBucketEncryptionResponse getBucketEncryption(
      Consumer<GetBucketEncryptionRequest.Builder> getBucketEncryptionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the encryption query: build, then delegate.
    GetBucketEncryptionRequest request =
        GetBucketEncryptionRequest.builder().applyMutation(getBucketEncryptionRequest).build();
    return this.getBucketEncryption(request);
  }

  /**
   * bucket获取智能分层配置
   *
   * @param getBucketIntelligentTieringConfigurationRequest bucket:存储桶名称 Id:标识智能分层配置
   * @return 智能分层配置
   */
  @Override
  public GetBucketIntelligentTieringConfigurationResponse getBucketIntelligentTieringConfiguration(
      GetBucketIntelligentTieringConfigurationRequest getBucketIntelligentTieringConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // One tiering configuration by id, read through the client chosen for the bucket.
    final S3Client s3Client =
        this.client(getBucketIntelligentTieringConfigurationRequest.bucket());
    return s3Client.getBucketIntelligentTieringConfiguration(
        getBucketIntelligentTieringConfigurationRequest);
  }

  /**
   * bucket获取智能分层配置
   *
   * @param getBucketIntelligentTieringConfigurationRequest bucket:存储桶名称 Id:标识智能分层配置
   * @return 智能分层配置
   */
  @Override
  public GetBucketIntelligentTieringConfigurationResponse getBucketIntelligentTieringConfiguration(
      Consumer<GetBucketIntelligentTieringConfigurationRequest.Builder> getBucketIntelligentTieringConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the tiering query so that its bucket can be read for routing in the delegated call.
    GetBucketIntelligentTieringConfigurationRequest request =
        GetBucketIntelligentTieringConfigurationRequest.builder()
            .applyMutation(getBucketIntelligentTieringConfigurationRequest).build();
    return this.getBucketIntelligentTieringConfiguration(request);
  }

  /**
   * bucket获取清单配置
   *
   * @param getBucketInventoryConfigurationRequest bucket:存储桶名称 Id:要获取的清单配置的id
   * @return 清单配置
   */
  @Override
  public GetBucketInventoryConfigurationResponse getBucketInventoryConfiguration(
      GetBucketInventoryConfigurationRequest getBucketInventoryConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Reads a single inventory configuration identified by id from the bucket's client.
    final S3Client s3Client =
        this.client(getBucketInventoryConfigurationRequest.bucket());
    return s3Client.getBucketInventoryConfiguration(getBucketInventoryConfigurationRequest);
  }

  /**
   * bucket获取清单配置
   *
   * @param getBucketInventoryConfigurationRequest bucket:存储桶名称 Id:要获取的清单配置的id
   * @return 清单配置
   */
  @Override
  public GetBucketInventoryConfigurationResponse getBucketInventoryConfiguration(
      Consumer<GetBucketInventoryConfigurationRequest.Builder> getBucketInventoryConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The inventory query is assembled from the consumer and routed by the request overload.
    GetBucketInventoryConfigurationRequest request =
        GetBucketInventoryConfigurationRequest.builder()
            .applyMutation(getBucketInventoryConfigurationRequest).build();
    return this.getBucketInventoryConfiguration(request);
  }

  /**
   * 获取存储空间的生命周期配置
   *
   * @param getBucketLifecycleConfigurationRequest bucket:存储桶名称
   * @return 生命周期配置
   */
  @Override
  public GetBucketLifecycleConfigurationResponse getBucketLifecycleConfiguration(
      GetBucketLifecycleConfigurationRequest getBucketLifecycleConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Lifecycle rules are read through the bucket's client and returned without filtering.
    final S3Client s3Client =
        this.client(getBucketLifecycleConfigurationRequest.bucket());
    return s3Client.getBucketLifecycleConfiguration(getBucketLifecycleConfigurationRequest);
  }

  /**
   * 获取存储空间的生命周期配置
   *
   * @param getBucketLifecycleConfigurationRequest bucket:存储桶名称
   * @return 生命周期配置
   */
  @Override
  public GetBucketLifecycleConfigurationResponse getBucketLifecycleConfiguration(
      Consumer<GetBucketLifecycleConfigurationRequest.Builder> getBucketLifecycleConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the lifecycle query, then delegates; routing is the same as in the request form.
    GetBucketLifecycleConfigurationRequest request =
        GetBucketLifecycleConfigurationRequest.builder()
            .applyMutation(getBucketLifecycleConfigurationRequest).build();
    return this.getBucketLifecycleConfiguration(request);
  }

  /**
   * 获取存储空间所在的地域信息
   *
   * @param getBucketLocationRequest bucket:存储桶名称
   * @return 存储空间所在的地域信息
   */
  @Override
  public GetBucketLocationResponse getBucketLocation(
      GetBucketLocationRequest getBucketLocationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The location reported is whatever the routed client's service returns for the bucket. It is
    // not compared with the endpoint that the configuration chose for it.
    final S3Client s3Client =
        this.client(getBucketLocationRequest.bucket());
    return s3Client.getBucketLocation(getBucketLocationRequest);
  }

  /**
   * 获取存储空间所在的地域信息
   *
   * @param getBucketLocationRequest bucket:存储桶名称
   * @return 存储空间所在的地域信息
   */
  @Override
  public GetBucketLocationResponse getBucketLocation(
      Consumer<GetBucketLocationRequest.Builder> getBucketLocationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built location query, routed by bucket after build.
    GetBucketLocationRequest request = GetBucketLocationRequest.builder()
        .applyMutation(getBucketLocationRequest).build();
    return this.getBucketLocation(request);
  }

  /**
   * 获取存储空间的访问日志配置信息
   *
   * @param getBucketLoggingRequest bucket:存储桶名称
   * @return 访问日志配置信息
   */
  @Override
  public GetBucketLoggingResponse getBucketLogging(
      GetBucketLoggingRequest getBucketLoggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Access logging settings come from the routed client; a target bucket named in them is not
    // routed or checked here.
    final S3Client s3Client =
        this.client(getBucketLoggingRequest.bucket());
    return s3Client.getBucketLogging(getBucketLoggingRequest);
  }

  /**
   * 获取存储空间的访问日志配置信息
   *
   * @param getBucketLoggingRequest bucket:存储桶名称
   * @return 访问日志配置信息
   */
  @Override
  public GetBucketLoggingResponse getBucketLogging(
      Consumer<GetBucketLoggingRequest.Builder> getBucketLoggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the logging query from the consumer and delegates for routing.
    GetBucketLoggingRequest request = GetBucketLoggingRequest.builder()
        .applyMutation(getBucketLoggingRequest).build();
    return this.getBucketLogging(request);
  }

  /**
   * 获取存储空间的指标配置
   *
   * @param getBucketMetricsConfigurationRequest bucket:存储桶名称 Id:要检索的指标配置的标识
   * @return 指标配置
   */
  @Override
  public GetBucketMetricsConfigurationResponse getBucketMetricsConfiguration(
      GetBucketMetricsConfigurationRequest getBucketMetricsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Reads one metrics configuration by id from the client chosen for the bucket.
    final S3Client s3Client =
        this.client(getBucketMetricsConfigurationRequest.bucket());
    return s3Client.getBucketMetricsConfiguration(getBucketMetricsConfigurationRequest);
  }

  /**
   * 获取存储空间的指标配置
   *
   * @param getBucketMetricsConfigurationRequest bucket:存储桶名称 Id:要检索的指标配置的标识
   * @return 指标配置
   */
  @Override
  public GetBucketMetricsConfigurationResponse getBucketMetricsConfiguration(
      Consumer<GetBucketMetricsConfigurationRequest.Builder> getBucketMetricsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The metrics query is built first, so the delegated overload can read its bucket.
    GetBucketMetricsConfigurationRequest request =
        GetBucketMetricsConfigurationRequest.builder()
            .applyMutation(getBucketMetricsConfigurationRequest).build();
    return this.getBucketMetricsConfiguration(request);
  }

  /**
   * 获得存储空间的事件通知配置
   *
   * @param getBucketNotificationConfigurationRequest bucket:存储桶名称
   * @return 事件通知配置
   */
  @Override
  public GetBucketNotificationConfigurationResponse getBucketNotificationConfiguration(
      GetBucketNotificationConfigurationRequest getBucketNotificationConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Event notification settings are fetched through the routed client and returned as is.
    final S3Client s3Client =
        this.client(getBucketNotificationConfigurationRequest.bucket());
    return s3Client.getBucketNotificationConfiguration(getBucketNotificationConfigurationRequest);
  }

  /**
   * 获得存储空间的事件通知配置
   *
   * @param getBucketNotificationConfigurationRequest bucket:存储桶名称
   * @return 事件通知配置
   */
  @Override
  public GetBucketNotificationConfigurationResponse getBucketNotificationConfiguration(
      Consumer<GetBucketNotificationConfigurationRequest.Builder> getBucketNotificationConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the notification query, then hands it to the request overload that routes it.
    GetBucketNotificationConfigurationRequest request =
        GetBucketNotificationConfigurationRequest.builder()
        .applyMutation(getBucketNotificationConfigurationRequest).build();
    return this.getBucketNotificationConfiguration(request);
  }

  /**
   * 获取存储空间的控制策略
   *
   * @param getBucketOwnershipControlsRequest bucket:存储桶名称
   * @return 控制策略
   */
  @Override
  public GetBucketOwnershipControlsResponse getBucketOwnershipControls(
      GetBucketOwnershipControlsRequest getBucketOwnershipControlsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Ownership controls are read through the bucket's client; the response is passed back
    // untouched.
    final S3Client s3Client =
        this.client(getBucketOwnershipControlsRequest.bucket());
    return s3Client.getBucketOwnershipControls(getBucketOwnershipControlsRequest);
  }

  /**
   * 获取存储空间的控制策略
   *
   * @param getBucketOwnershipControlsRequest bucket:存储桶名称
   * @return 控制策略
   */
  @Override
  public GetBucketOwnershipControlsResponse getBucketOwnershipControls(
      Consumer<GetBucketOwnershipControlsRequest.Builder> getBucketOwnershipControlsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the ownership query; same client once built.
    GetBucketOwnershipControlsRequest request =
        GetBucketOwnershipControlsRequest.builder()
        .applyMutation(getBucketOwnershipControlsRequest).build();
    return this.getBucketOwnershipControls(request);
  }

  /**
   * 获取存储空间的授权策略
   *
   * @param getBucketPolicyRequest bucket:存储桶名称
   * @return 授权策略
   */
  @Override
  public GetBucketPolicyResponse getBucketPolicy(
      GetBucketPolicyRequest getBucketPolicyRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Returns the bucket policy from the routed client. The policy document in the response is not
    // parsed here.
    final S3Client s3Client =
        this.client(getBucketPolicyRequest.bucket());
    return s3Client.getBucketPolicy(getBucketPolicyRequest);
  }

  /**
   * 获取存储空间的授权策略
   *
   * @param getBucketPolicyRequest bucket:存储桶名称
   * @return 授权策略
   */
  @Override
  public GetBucketPolicyResponse getBucketPolicy(
      Consumer<GetBucketPolicyRequest.Builder> getBucketPolicyRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the policy query from the consumer and routes it through
    // getBucketPolicy(GetBucketPolicyRequest).
    GetBucketPolicyRequest request = GetBucketPolicyRequest.builder()
        .applyMutation(getBucketPolicyRequest).build();
    return this.getBucketPolicy(request);
  }

  /**
   * 获取存储空间的授权策略状态
   *
   * @param getBucketPolicyStatusRequest bucket:存储桶名称
   * @return 授权策略状态
   */
  @Override
  public GetBucketPolicyStatusResponse getBucketPolicyStatus(
      GetBucketPolicyStatusRequest getBucketPolicyStatusRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Policy status is evaluated by the routed client's service; this class only forwards the
    // request.
    final S3Client s3Client =
        this.client(getBucketPolicyStatusRequest.bucket());
    return s3Client.getBucketPolicyStatus(getBucketPolicyStatusRequest);
  }

  /**
   * 获取存储空间的授权策略状态
   *
   * @param getBucketPolicyStatusRequest bucket:存储桶名称
   * @return 授权策略状态
   */
  @Override
  public GetBucketPolicyStatusResponse getBucketPolicyStatus(
      Consumer<GetBucketPolicyStatusRequest.Builder> getBucketPolicyStatusRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The status query is built from the consumer, then routed by its bucket.
    GetBucketPolicyStatusRequest request =
        GetBucketPolicyStatusRequest.builder()
            .applyMutation(getBucketPolicyStatusRequest).build();
    return this.getBucketPolicyStatus(request);
  }

  /**
   * 获取存储空间的复制配置
   *
   * @param getBucketReplicationRequest bucket:存储桶名称
   * @return 复制配置
   */
  @Override
  public GetBucketReplicationResponse getBucketReplication(
      GetBucketReplicationRequest getBucketReplicationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Replication settings are fetched from the bucket's client; the destination buckets listed in
    // them are not resolved through the configuration.
    final S3Client s3Client =
        this.client(getBucketReplicationRequest.bucket());
    return s3Client.getBucketReplication(getBucketReplicationRequest);
  }

  /**
   * 获取存储空间的复制配置
   *
   * @param getBucketReplicationRequest bucket:存储桶名称
   * @return 复制配置
   */
  @Override
  public GetBucketReplicationResponse getBucketReplication(
      Consumer<GetBucketReplicationRequest.Builder> getBucketReplicationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built replication query, delegated for routing.
    GetBucketReplicationRequest request = GetBucketReplicationRequest.builder()
        .applyMutation(getBucketReplicationRequest).build();
    return this.getBucketReplication(request);
  }

  /**
   * 获取存储空间请求者付费设置
   *
   * @param getBucketRequestPaymentRequest bucket:存储桶名称
   * @return 请求者付费设置
   */
  @Override
  public GetBucketRequestPaymentResponse getBucketRequestPayment(
      GetBucketRequestPaymentRequest getBucketRequestPaymentRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Request payment settings come back from the routed client unchanged.
    final S3Client s3Client =
        this.client(getBucketRequestPaymentRequest.bucket());
    return s3Client.getBucketRequestPayment(getBucketRequestPaymentRequest);
  }

  /**
   * 获取存储空间请求者付费设置
   *
   * @param getBucketRequestPaymentRequest bucket:存储桶名称
   * @return 请求者付费设置
   */
  @Override
  public GetBucketRequestPaymentResponse getBucketRequestPayment(
      Consumer<GetBucketRequestPaymentRequest.Builder> getBucketRequestPaymentRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the payment query and sends it through the request overload.
    GetBucketRequestPaymentRequest request = GetBucketRequestPaymentRequest.builder()
        .applyMutation(getBucketRequestPaymentRequest).build();
    return this.getBucketRequestPayment(request);
  }

  /**
   * 获取存储空间的标签
   *
   * @param getBucketTaggingRequest bucket:存储桶名称
   * @return 存储空间的标签
   */
  @Override
  public GetBucketTaggingResponse getBucketTagging(GetBucketTaggingRequest getBucketTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Bucket tags are read through the client chosen for the bucket.
    final S3Client s3Client =
        this.client(getBucketTaggingRequest.bucket());
    return s3Client.getBucketTagging(getBucketTaggingRequest);
  }

  /**
   * 获取存储空间的标签
   *
   * @param getBucketTaggingRequest bucket:存储桶名称
   * @return 存储空间的标签
   */
  @Override
  public GetBucketTaggingResponse getBucketTagging(
      Consumer<GetBucketTaggingRequest.Builder> getBucketTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the bucket tag query; build, then route.
    GetBucketTaggingRequest request =
        GetBucketTaggingRequest.builder().applyMutation(getBucketTaggingRequest).build();
    return this.getBucketTagging(request);
  }

  /**
   * 获取存储空间的版本控制状态
   *
   * @param getBucketVersioningRequest bucket:存储桶名称
   * @return 版本控制状态
   */
  @Override
  public GetBucketVersioningResponse getBucketVersioning(
      GetBucketVersioningRequest getBucketVersioningRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The versioning state comes from the routed client. Object calls that pass version ids rely
    // on it, and each of them routes by the same bucket.
    final S3Client s3Client =
        this.client(getBucketVersioningRequest.bucket());
    return s3Client.getBucketVersioning(getBucketVersioningRequest);
  }

  /**
   * 获取存储空间的版本控制状态
   *
   * @param getBucketVersioningRequest bucket:存储桶名称
   * @return 版本控制状态
   */
  @Override
  public GetBucketVersioningResponse getBucketVersioning(
      Consumer<GetBucketVersioningRequest.Builder> getBucketVersioningRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the versioning query from the consumer, then delegates.
    GetBucketVersioningRequest request = GetBucketVersioningRequest.builder()
        .applyMutation(getBucketVersioningRequest).build();
    return this.getBucketVersioning(request);
  }

  /**
   * 获取静态网站托管配置信息
   *
   * @param getBucketWebsiteRequest bucket:存储桶名称
   * @return 静态网站托管配置信息
   */
  @Override
  public GetBucketWebsiteResponse getBucketWebsite(GetBucketWebsiteRequest getBucketWebsiteRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Static website settings come back from the bucket's client as is.
    final S3Client s3Client =
        this.client(getBucketWebsiteRequest.bucket());
    return s3Client.getBucketWebsite(getBucketWebsiteRequest);
  }

  /**
   * 获取静态网站托管信息
   *
   * @param getBucketWebsiteRequest bucket:存储桶名称
   * @return 获取静态网站托管信息
   */
  @Override
  public GetBucketWebsiteResponse getBucketWebsite(
      Consumer<GetBucketWebsiteRequest.Builder> getBucketWebsiteRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The website query is built from the consumer and routed by the overload above.
    GetBucketWebsiteRequest request = GetBucketWebsiteRequest.builder()
        .applyMutation(getBucketWebsiteRequest).build();
    return this.getBucketWebsite(request);
  }

  /**
   * 获取 bucket 中的文件
   *
   * @param getObjectRequest bucket:存储桶名称 key : 文件key
   * @param responseTransformer ResponseTransformer
   * @return bucket 中的文件
   */
  @Override
  public <ReturnT> ReturnT getObject(GetObjectRequest getObjectRequest,
      ResponseTransformer<GetObjectResponse, ReturnT> responseTransformer)
      throws NoSuchKeyException, InvalidObjectStateException, AwsServiceException,
      SdkClientException, S3Exception {
    // The transformer runs on the routed client's response stream, and its ReturnT result passes
    // straight back. Any exception it throws propagates through here unchanged, because nothing is
    // caught.
    final S3Client s3Client = this.client(getObjectRequest.bucket());
    return s3Client.getObject(getObjectRequest, responseTransformer);
  }

  /**
   * 获取 bucket 中的文件
   *
   * @param getObjectRequest bucket:存储桶名称 key : 文件key
   * @param responseTransformer ResponseTransformer
   * @return bucket 中的文件
   */
  @Override
  public <ReturnT> ReturnT getObject(
      Consumer<GetObjectRequest.Builder> getObjectRequest,
      ResponseTransformer<GetObjectResponse, ReturnT> responseTransformer)
      throws NoSuchKeyException, InvalidObjectStateException, AwsServiceException,
      SdkClientException, S3Exception {
    // Builds the download request so its bucket can choose the client; the transformer is passed
    // along untouched.
    final GetObjectRequest request = GetObjectRequest.builder()
        .applyMutation(getObjectRequest).build();
    return this.getObject(request, responseTransformer);
  }

  /**
   * 获取 bucket 中的文件
   *
   * @param getObjectRequest bucket:存储桶名称 key : 文件key
   * @param destinationPath 本地目标路径
   * @return bucket 中的文件
   */
  @Override
  public GetObjectResponse getObject(GetObjectRequest getObjectRequest, Path destinationPath)
      throws NoSuchKeyException, InvalidObjectStateException, AwsServiceException,
      SdkClientException, S3Exception {
    // The routed client writes the object body to destinationPath; this class adds nothing around
    // the file write, and a failure leaves the file in whatever state that client leaves it.
    final S3Client s3Client = this.client(getObjectRequest.bucket());
    return s3Client.getObject(getObjectRequest, destinationPath);
  }

  /**
   * 获取 bucket 中的文件
   *
   * @param getObjectRequest bucket:存储桶名称 key : 文件key
   * @param destinationPath 本地目标路径
   * @return bucket 中的文件
   */
  @Override
  public GetObjectResponse getObject(Consumer<GetObjectRequest.Builder> getObjectRequest,
      Path destinationPath)
      throws NoSuchKeyException, InvalidObjectStateException, AwsServiceException,
      SdkClientException, S3Exception {
    // Consumer form of the download to a file: build, then delegate with the same path.
    final GetObjectRequest request = GetObjectRequest.builder()
        .applyMutation(getObjectRequest).build();
    return this.getObject(request, destinationPath);
  }

  /**
   * 获取 bucket 中的文件
   *
   * @param getObjectRequest bucket:存储桶名称 key : 文件key
   * @return bucket 中的文件
   */
  @Override
  public ResponseInputStream<GetObjectResponse> getObject(GetObjectRequest getObjectRequest)
      throws NoSuchKeyException, InvalidObjectStateException, AwsServiceException,
      SdkClientException, S3Exception {
    // Returns an open stream tied to the routed client's HTTP connection. The caller must close
    // it, because this method hands it over without reading or closing it.
    final S3Client s3Client = this.client(getObjectRequest.bucket());
    return s3Client.getObject(getObjectRequest);
  }

  /**
   * 获取 bucket 中的文件
   *
   * @param getObjectRequest bucket:存储桶名称 key : 文件key
   * @return bucket 中的文件
   */
  @Override
  public ResponseInputStream<GetObjectResponse> getObject(
      Consumer<GetObjectRequest.Builder> getObjectRequest)
      throws NoSuchKeyException, InvalidObjectStateException, AwsServiceException,
      SdkClientException, S3Exception {
    // Builds the request and delegates. The returned stream still belongs to the caller, who must
    // close it.
    final GetObjectRequest request = GetObjectRequest.builder()
        .applyMutation(getObjectRequest).build();
    return this.getObject(request);
  }

  /**
   * 获取 bucket 中的文件
   *
   * @param getObjectRequest bucket:存储桶名称 key : 文件key
   * @return bucket 中的文件
   */
  @Override
  public ResponseBytes<GetObjectResponse> getObjectAsBytes(GetObjectRequest getObjectRequest)
      throws NoSuchKeyException, InvalidObjectStateException, AwsServiceException,
      SdkClientException, S3Exception {
    // The routed client reads the whole object into memory before returning, so the memory used
    // grows with object size. The stream and path overloads avoid that.
    final S3Client s3Client = this.client(getObjectRequest.bucket());
    return s3Client.getObjectAsBytes(getObjectRequest);
  }

  /**
   * 获取 bucket 中的文件
   *
   * @param getObjectRequest bucket:存储桶名称 key : 文件key
   * @return bucket 中的文件
   */
  @Override
  public ResponseBytes<GetObjectResponse> getObjectAsBytes(
      Consumer<GetObjectRequest.Builder> getObjectRequest)
      throws NoSuchKeyException, InvalidObjectStateException, AwsServiceException,
      SdkClientException, S3Exception {
    // Consumer form of the in-memory download; routing is the same once the request is built.
    final GetObjectRequest request = GetObjectRequest.builder()
        .applyMutation(getObjectRequest).build();
    return this.getObjectAsBytes(request);
  }

  /**
   * 获取文件的访问控制列表（ACL）
   *
   * @param getObjectAclRequest bucket:存储桶名称 key: kodo 文件名
   * @return 获取 kodo 文件的访问控制列表（ACL）
   */
  @Override
  public GetObjectAclResponse getObjectAcl(GetObjectAclRequest getObjectAclRequest)
      throws NoSuchKeyException, AwsServiceException, SdkClientException, S3Exception {
    // The object ACL is read from the bucket's client. NoSuchKeyException for a missing key comes
    // from that client, not from a check here.
    final S3Client s3Client =
        this.client(getObjectAclRequest.bucket());
    return s3Client.getObjectAcl(getObjectAclRequest);
  }

  /**
   * 获取文件的访问控制列表（ACL）
   *
   * @param getObjectAclRequest bucket:存储桶名称 key: kodo 文件名
   * @return 获取 kodo 文件的访问控制列表（ACL）
   */
  @Override
  public GetObjectAclResponse getObjectAcl(
      Consumer<GetObjectAclRequest.Builder> getObjectAclRequest)
      throws NoSuchKeyException, AwsServiceException, SdkClientException, S3Exception {
    // Builds the object ACL query, then routes it by its bucket.
    final GetObjectAclRequest request = GetObjectAclRequest.builder()
        .applyMutation(getObjectAclRequest).build();
    return this.getObjectAcl(request);
  }

  /**
   * 获取文件当前的合法保留（Legal Hold）状态
   *
   * @param getObjectLegalHoldRequest bucket:存储桶名称 key: kodo 文件名
   * @return 获取 kodo 文件的合法保留（Legal Hold）状态
   */
  @Override
  public GetObjectLegalHoldResponse getObjectLegalHold(
      GetObjectLegalHoldRequest getObjectLegalHoldRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Legal hold status for the key is read through the client chosen by bucket; the key is
    // forwarded unread.
    final S3Client s3Client =
        this.client(getObjectLegalHoldRequest.bucket());
    return s3Client.getObjectLegalHold(getObjectLegalHoldRequest);
  }

  /**
   * 获取文件当前的合法保留（Legal Hold）状态
   *
   * @param getObjectLegalHoldRequest bucket:存储桶名称
   * @return 获取文件当前的合法保留（Legal Hold）状态
   */
  @Override
  public GetObjectLegalHoldResponse getObjectLegalHold(
      Consumer<GetObjectLegalHoldRequest.Builder> getObjectLegalHoldRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built legal hold query, delegated for routing.
    final GetObjectLegalHoldRequest request = GetObjectLegalHoldRequest.builder()
        .applyMutation(getObjectLegalHoldRequest).build();
    return this.getObjectLegalHold(request);
  }

  /**
   * 获取文件的锁配置信息
   *
   * @param getObjectLockConfigurationRequest bucket:存储桶名称
   * @return 获取文件的锁配置信息
   */
  @Override
  public GetObjectLockConfigurationResponse getObjectLockConfiguration(
      GetObjectLockConfigurationRequest getObjectLockConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Object lock configuration is a bucket-level setting even though the name mentions objects,
    // so routing by bucket() alone matches what is asked for.
    final S3Client s3Client =
        this.client(getObjectLockConfigurationRequest.bucket());
    return s3Client.getObjectLockConfiguration(getObjectLockConfigurationRequest);
  }

  /**
   * 获取文件的锁配置信息
   *
   * @param getObjectLockConfigurationRequest bucket:存储桶名称
   * @return 获取文件的锁配置信息
   */
  @Override
  public GetObjectLockConfigurationResponse getObjectLockConfiguration(
      Consumer<GetObjectLockConfigurationRequest.Builder> getObjectLockConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the lock configuration query, then routes it in the request overload.
    final GetObjectLockConfigurationRequest request = GetObjectLockConfigurationRequest.builder()
        .applyMutation(getObjectLockConfigurationRequest).build();
    return this.getObjectLockConfiguration(request);
  }

  /**
   * 获取 kodo 文件当前的保留（Retention）信息
   *
   * @param getObjectRetentionRequest bucket:存储桶名称 key:kodo文件名
   * @return 获取 kodo 文件当前的保留（Retention）信息
   */
  @Override
  public GetObjectRetentionResponse getObjectRetention(
      GetObjectRetentionRequest getObjectRetentionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Retention settings for one object come from the routed client.
    final S3Client s3Client =
        this.client(getObjectRetentionRequest.bucket());
    return s3Client.getObjectRetention(getObjectRetentionRequest);
  }

  /**
   * 获取 kodo 文件当前的保留（Retention）信息
   *
   * @param getObjectRetentionRequest bucket:存储桶名称 key:kodo文件名
   * @return 获取 kodo 文件当前的保留（Retention）信息
   */
  @Override
  public GetObjectRetentionResponse getObjectRetention(
      Consumer<GetObjectRetentionRequest.Builder> getObjectRetentionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The retention query is built from the consumer and routed by its bucket.
    final GetObjectRetentionRequest request =
        GetObjectRetentionRequest.builder().applyMutation(getObjectRetentionRequest).build();
    return this.getObjectRetention(request);
  }

  /**
   * 获取 kodo 中文件的tag
   *
   * @param getObjectTaggingRequest bucket:存储桶名称 key:kodo文件名
   * @return 获取 kodo 中文件的tag
   */
  @Override
  public GetObjectTaggingResponse getObjectTagging(
      GetObjectTaggingRequest getObjectTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Object tags are read through the bucket's client and returned untouched.
    final S3Client s3Client =
        this.client(getObjectTaggingRequest.bucket());
    return s3Client.getObjectTagging(getObjectTaggingRequest);
  }

  /**
   * 获取 kodo 中文件的tag
   *
   * @param getObjectTaggingRequest bucket:存储桶名称 key:kodo文件名
   * @return 获取 kodo 中文件的tag
   */
  @Override
  public GetObjectTaggingResponse getObjectTagging(
      Consumer<GetObjectTaggingRequest.Builder> getObjectTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the object tag query: build, then delegate.
    final GetObjectTaggingRequest request = GetObjectTaggingRequest.builder()
        .applyMutation(getObjectTaggingRequest).build();
    return this.getObjectTagging(request);
  }

  /**
   * 使用 torrent 方式获取文件
   *
   * @param getObjectTorrentRequest bucket:存储桶名称 key:kodo文件名
   * @param responseTransformer ResponseTransformer
   * @return 使用 torrent 方式获取文件
   */
  @Override
  public <ReturnT> ReturnT getObjectTorrent(
      GetObjectTorrentRequest getObjectTorrentRequest,
      ResponseTransformer<GetObjectTorrentResponse, ReturnT> responseTransformer)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The torrent response is handed to the caller's transformer by the routed client, and the
    // transformer's result is returned directly.
    final S3Client s3Client =
        this.client(getObjectTorrentRequest.bucket());
    return s3Client.getObjectTorrent(getObjectTorrentRequest, responseTransformer);
  }

  /**
   * 使用 torrent 方式获取文件
   *
   * @param getObjectTorrentRequest bucket:存储桶名称 key:kodo文件名
   * @param responseTransformer ResponseTransformer
   * @return 使用 torrent 方式获取文件
   */
  @Override
  public <ReturnT> ReturnT getObjectTorrent(
      Consumer<GetObjectTorrentRequest.Builder> getObjectTorrentRequest,
      ResponseTransformer<GetObjectTorrentResponse, ReturnT> responseTransformer)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the torrent request so that its bucket picks the client; the transformer goes along
    // unchanged.
    final GetObjectTorrentRequest request =
        GetObjectTorrentRequest.builder().applyMutation(getObjectTorrentRequest).build();
    return this.getObjectTorrent(request, responseTransformer);
  }

  /**
   * 使用 torrent 方式获取文件
   *
   * @param getObjectTorrentRequest bucket:存储桶名称 key:kodo文件名
   * @param destinationPath 本地目标路径
   * @return 使用 torrent 方式获取文件
   */
  @Override
  public GetObjectTorrentResponse getObjectTorrent(
      GetObjectTorrentRequest getObjectTorrentRequest, Path destinationPath)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The routed client writes the torrent data to destinationPath; this class only chooses the
    // client.
    final S3Client s3Client =
        this.client(getObjectTorrentRequest.bucket());
    return s3Client.getObjectTorrent(getObjectTorrentRequest, destinationPath);
  }

  /**
   * 使用 torrent 方式获取文件
   *
   * @param getObjectTorrentRequest bucket:存储桶名称 key:kodo文件名
   * @param destinationPath 本地目标路径
   * @return 使用 torrent 方式获取文件
   */
  @Override
  public GetObjectTorrentResponse getObjectTorrent(
      Consumer<GetObjectTorrentRequest.Builder> getObjectTorrentRequest,
      Path destinationPath)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the torrent download to a file: build, then delegate with the path.
    final GetObjectTorrentRequest request =
        GetObjectTorrentRequest.builder().applyMutation(getObjectTorrentRequest).build();
    return this.getObjectTorrent(request, destinationPath);
  }

  /**
   * 使用 torrent 方式获取文件
   *
   * @param getObjectTorrentRequest bucket:存储桶名称 key:kodo文件名
   * @return 使用 torrent 方式获取文件
   */
  @Override
  public ResponseInputStream<GetObjectTorrentResponse> getObjectTorrent(
      GetObjectTorrentRequest getObjectTorrentRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Returns an open stream from the routed client; as with getObject, closing it is the caller's
    // job.
    final S3Client s3Client =
        this.client(getObjectTorrentRequest.bucket());
    return s3Client.getObjectTorrent(getObjectTorrentRequest);
  }

  /**
   * 使用 torrent 方式获取文件
   *
   * @param getObjectTorrentRequest bucket:存储桶名称 key:kodo文件名
   * @return 使用 torrent 方式获取文件
   */
  @Override
  public ResponseInputStream<GetObjectTorrentResponse> getObjectTorrent(
      Consumer<GetObjectTorrentRequest.Builder> getObjectTorrentRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the torrent request and delegates; the caller still owns and must close the stream
    // that comes back.
    final GetObjectTorrentRequest request =
        GetObjectTorrentRequest.builder().applyMutation(getObjectTorrentRequest).build();
    return this.getObjectTorrent(request);
  }

  /**
   * 使用 torrent 方式获取文件
   *
   * @param getObjectTorrentRequest bucket:存储桶名称 key:kodo文件名
   * @return 使用 torrent 方式获取文件
   */
  @Override
  public ResponseBytes<GetObjectTorrentResponse> getObjectTorrentAsBytes(
      GetObjectTorrentRequest getObjectTorrentRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The routed client buffers the torrent response in memory before returning it.
    final S3Client s3Client =
        this.client(getObjectTorrentRequest.bucket());
    return s3Client.getObjectTorrentAsBytes(getObjectTorrentRequest);
  }

  /**
   * 使用 torrent 方式获取文件
   *
   * @param getObjectTorrentRequest bucket:存储桶名称 key:kodo文件名
   * @return 使用 torrent 方式获取文件
   */
  @Override
  public ResponseBytes<GetObjectTorrentResponse> getObjectTorrentAsBytes(
      Consumer<GetObjectTorrentRequest.Builder> getObjectTorrentRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built torrent request, routed by the in-memory overload above.
    final GetObjectTorrentRequest request =
        GetObjectTorrentRequest.builder().applyMutation(getObjectTorrentRequest).build();
    return this.getObjectTorrentAsBytes(request);
  }

  /**
   * 获取 bucket 的 access policy configuration
   *
   * @param getPublicAccessBlockRequest bucket:存储桶名称
   * @return bucket 的 access policy configuration
   */
  @Override
  public GetPublicAccessBlockResponse getPublicAccessBlock(
      GetPublicAccessBlockRequest getPublicAccessBlockRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The public access block settings are read through the client chosen for the bucket.
    final S3Client s3Client =
        this.client(getPublicAccessBlockRequest.bucket());
    return s3Client.getPublicAccessBlock(getPublicAccessBlockRequest);
  }

  /**
   * 获取 bucket 的 access policy configuration
   *
   * @param getPublicAccessBlockRequest bucket:存储桶名称
   * @return bucket 的 access policy configuration
   */
  @Override
  public GetPublicAccessBlockResponse getPublicAccessBlock(
      Consumer<GetPublicAccessBlockRequest.Builder> getPublicAccessBlockRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the public access block query from the consumer, then delegates.
    final GetPublicAccessBlockRequest request = GetPublicAccessBlockRequest.builder()
        .applyMutation(getPublicAccessBlockRequest).build();
    return this.getPublicAccessBlock(request);
  }

  /**
   * 判断某个bucket是否存在，且有权限访问
   *
   * @param headBucketRequest bucket:存储桶名称
   * @return HeadBucketResponse
   */
  @Override
  public HeadBucketResponse headBucket(HeadBucketRequest headBucketRequest)
      throws NoSuchBucketException, AwsServiceException, SdkClientException, S3Exception {
    // Routing happens before any request is sent, so the configuration is asked about the bucket
    // before its existence is known. A missing bucket then surfaces as NoSuchBucketException or
    // another S3Exception from the routed client.
    final S3Client s3Client =
        this.client(headBucketRequest.bucket());
    return s3Client.headBucket(headBucketRequest);
  }

  /**
   * 判断某个bucket是否存在，且有权限访问
   *
   * @param headBucketRequest bucket:存储桶名称
   * @return HeadBucketResponse
   */
  @Override
  public HeadBucketResponse headBucket(
      Consumer<HeadBucketRequest.Builder> headBucketRequest)
      throws NoSuchBucketException, AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the existence check: build, then route by the bucket being checked.
    final HeadBucketRequest request =
        HeadBucketRequest.builder().applyMutation(headBucketRequest).build();
    return this.headBucket(request);
  }

  /**
   * 获取对象的元数据
   *
   * @param headObjectRequest bucket:存储桶名称 key:kodo文件名
   * @return HeadObjectResponse
   */
  @Override
  public HeadObjectResponse headObject(HeadObjectRequest headObjectRequest)
      throws NoSuchKeyException, AwsServiceException, SdkClientException, S3Exception {
    // Object metadata is fetched with a HEAD through the bucket's client, so no body is
    // transferred. A missing key surfaces as NoSuchKeyException from that client.
    final S3Client s3Client =
        this.client(headObjectRequest.bucket());
    return s3Client.headObject(headObjectRequest);
  }

  /**
   * 获取对象的元数据
   *
   * @param headObjectRequest bucket:存储桶名称 key:kodo文件名
   * @return HeadObjectResponse
   */
  @Override
  public HeadObjectResponse headObject(
      Consumer<HeadObjectRequest.Builder> headObjectRequest)
      throws NoSuchKeyException, AwsServiceException, SdkClientException, S3Exception {
    // Builds the head request from the consumer, then routes it by bucket.
    final HeadObjectRequest request =
        HeadObjectRequest.builder().applyMutation(headObjectRequest).build();
    return this.headObject(request);
  }

  /**
   * 列举bucket上的统计分析配置
   *
   * @param listBucketAnalyticsConfigurationsRequest bucket:存储桶名称
   * @return 统计分析配置列表
   */
  @Override
  public ListBucketAnalyticsConfigurationsResponse listBucketAnalyticsConfigurations(
      ListBucketAnalyticsConfigurationsRequest listBucketAnalyticsConfigurationsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Returns one page of analytics configurations from the routed client. Later pages need
    // further calls, each routed again by bucket.
    final S3Client s3Client =
        this.client(listBucketAnalyticsConfigurationsRequest.bucket());
    return s3Client.listBucketAnalyticsConfigurations(listBucketAnalyticsConfigurationsRequest);
  }

  /**
   * 列举bucket上的统计分析配置
   *
   * @param listBucketAnalyticsConfigurationsRequest bucket:存储桶名称
   * @return 统计分析配置列表
   */
  @Override
  public ListBucketAnalyticsConfigurationsResponse listBucketAnalyticsConfigurations(
      Consumer<ListBucketAnalyticsConfigurationsRequest.Builder> listBucketAnalyticsConfigurationsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built listing request, delegated for routing.
    final ListBucketAnalyticsConfigurationsRequest request =
        ListBucketAnalyticsConfigurationsRequest.builder()
            .applyMutation(listBucketAnalyticsConfigurationsRequest).build();
    return this.listBucketAnalyticsConfigurations(request);
  }

  /**
   * bucket上的智能分层配置列表
   *
   * @param listBucketIntelligentTieringConfigurationsRequest bucket:存储桶名称
   * @return 智能分层配置列表
   */
  @Override
  public ListBucketIntelligentTieringConfigurationsResponse listBucketIntelligentTieringConfigurations(
      ListBucketIntelligentTieringConfigurationsRequest listBucketIntelligentTieringConfigurationsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Lists tiering configurations through the bucket's client; the continuation token in the
    // request is forwarded unread.
    final S3Client s3Client =
        this.client(listBucketIntelligentTieringConfigurationsRequest.bucket());
    return s3Client
        .listBucketIntelligentTieringConfigurations(listBucketIntelligentTieringConfigurationsRequest);
  }

  /**
   * bucket上的智能分层配置列表
   *
   * @param listBucketIntelligentTieringConfigurationsRequest bucket:存储桶名称
   * @return 智能分层配置列表
   */
  @Override
  public ListBucketIntelligentTieringConfigurationsResponse listBucketIntelligentTieringConfigurations(
      Consumer<ListBucketIntelligentTieringConfigurationsRequest.Builder> listBucketIntelligentTieringConfigurationsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the tiering listing and sends it through the request overload.
    final ListBucketIntelligentTieringConfigurationsRequest request =
        ListBucketIntelligentTieringConfigurationsRequest.builder()
            .applyMutation(listBucketIntelligentTieringConfigurationsRequest).build();
    return this.listBucketIntelligentTieringConfigurations(request);
  }

  /**
   * 清单配置
   *
   * @param listBucketInventoryConfigurationsRequest bucket:存储桶名称 continuation-token: 分页标记
   * @return 清单配置
   */
  @Override
  public ListBucketInventoryConfigurationsResponse listBucketInventoryConfigurations(
      ListBucketInventoryConfigurationsRequest listBucketInventoryConfigurationsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Returns one page. The caller pages by putting the continuation token from the response into
    // the next request, which routes by the same bucket again.
    final S3Client s3Client =
        this.client(listBucketInventoryConfigurationsRequest.bucket());
    return s3Client.listBucketInventoryConfigurations(listBucketInventoryConfigurationsRequest);
  }

  /**
   * 清单配置
   *
   * @param listBucketInventoryConfigurationsRequest bucket:存储桶名称 continuation-token: 分页标记
   * @return 清单配置
   */
  @Override
  public ListBucketInventoryConfigurationsResponse listBucketInventoryConfigurations(
      Consumer<ListBucketInventoryConfigurationsRequest.Builder> listBucketInventoryConfigurationsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the inventory listing from the consumer, then routes it.
    final ListBucketInventoryConfigurationsRequest request =
        ListBucketInventoryConfigurationsRequest.builder()
            .applyMutation(listBucketInventoryConfigurationsRequest).build();
    return this.listBucketInventoryConfigurations(request);
  }

  /**
   * 获取监控指标
   *
   * @param listBucketMetricsConfigurationsRequest bucket:存储桶名称 continuation-token: 分页标记
   * @return 监控指标
   */
  @Override
  public ListBucketMetricsConfigurationsResponse listBucketMetricsConfigurations(
      ListBucketMetricsConfigurationsRequest listBucketMetricsConfigurationsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // One page of metrics configurations from the bucket's client; later pages need the
    // continuation token in a new call.
    final S3Client s3Client =
        this.client(listBucketMetricsConfigurationsRequest.bucket());
    return s3Client.listBucketMetricsConfigurations(listBucketMetricsConfigurationsRequest);
  }

  /**
   * 获取监控指标
   *
   * @param listBucketMetricsConfigurationsRequest bucket:存储桶名称 continuation-token: 分页标记
   * @return 监控指标
   */
  @Override
  public ListBucketMetricsConfigurationsResponse listBucketMetricsConfigurations(
      Consumer<ListBucketMetricsConfigurationsRequest.Builder> listBucketMetricsConfigurationsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the metrics listing: build, then delegate.
    final ListBucketMetricsConfigurationsRequest request =
        ListBucketMetricsConfigurationsRequest.builder()
            .applyMutation(listBucketMetricsConfigurationsRequest).build();
    return this.listBucketMetricsConfigurations(request);
  }

  /**
   * 获取所有Bucket
   *
   * @return 所有Bucket
   */
  @Override
  @Deprecated
  public ListBucketsResponse listBuckets()
      throws AwsServiceException, SdkClientException, S3Exception {
    // Listing buckets names no bucket, so the call goes to the client returned by getClient() with
    // no argument. No other routed client is consulted, and the result is whatever that one client
    // reports.
    return this.configuration.getClient().listBuckets();
  }

  /**
   * 获取所有Bucket
   *
   * @param listBucketsRequest 请求体
   * @return 所有Bucket
   */
  @Override
  @Deprecated
  public ListBucketsResponse listBuckets(ListBucketsRequest listBucketsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Same single default client as the no-argument form; the request is forwarded as given.
    return this.configuration.getClient().listBuckets(listBucketsRequest);
  }

  /**
   * 获取所有Bucket
   *
   * @param listBucketsRequest 请求体
   * @return 所有Bucket
   */
  @Override
  @Deprecated
  public ListBucketsResponse listBuckets(
      Consumer<ListBucketsRequest.Builder> listBucketsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Unlike the other builder-style overloads, the consumer is handed straight to the default
    // client instead of being built here. The outcome matches because no bucket routing is
    // involved.
    return this.configuration.getClient().listBuckets(listBucketsRequest);
  }

  /**
   * 获取bucket中所有正在进行的MultipartUpload
   *
   * @param listMultipartUploadsRequest bucket:存储桶名称 uploadId: 标识Multipart Upload kodo文件名
   * @return 获取bucket中所有正在进行的MultipartUpload
   */
  @Override
  public ListMultipartUploadsResponse listMultipartUploads(
      ListMultipartUploadsRequest listMultipartUploadsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    final S3Client s3Client =
        this.client(listMultipartUploadsRequest.bucket());
    return s3Client.listMultipartUploads(listMultipartUploadsRequest);
  }

  /**
   * 获取bucket中所有正在进行的MultipartUpload
   *
   * @param listMultipartUploadsRequest bucket:存储桶名称 uploadId: 标识Multipart Upload kodo文件名
   * @return 获取bucket中所有正在进行的MultipartUpload
   */
  @Override
  public ListMultipartUploadsResponse listMultipartUploads(
      Consumer<ListMultipartUploadsRequest.Builder> listMultipartUploadsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the upload listing from the consumer and routes it by bucket.
    final ListMultipartUploadsRequest request =
        ListMultipartUploadsRequest.builder().applyMutation(listMultipartUploadsRequest).build();
    return this.listMultipartUploads(request);
  }

  /**
   * 获取bucket中所有正在进行的MultipartUpload
   *
   * @param listMultipartUploadsRequest bucket:存储桶名称 uploadId: 标识Multipart Upload kodo文件名
   * @return 获取bucket中所有正在进行的MultipartUpload
   */
  @Override
  public ListMultipartUploadsIterable listMultipartUploadsPaginator(
      ListMultipartUploadsRequest listMultipartUploadsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The client is fixed once, when the iterable is created. Every page fetched later while
    // iterating comes from that same client, and no page request is sent until iteration starts.
    final S3Client s3Client =
        this.client(listMultipartUploadsRequest.bucket());
    return s3Client.listMultipartUploadsPaginator(listMultipartUploadsRequest);
  }

  /**
   * 获取bucket中所有正在进行的MultipartUpload
   *
   * @param listMultipartUploadsRequest bucket:存储桶名称 uploadId: 标识Multipart Upload kodo文件名
   * @return 获取bucket中所有正在进行的MultipartUpload
   */
  @Override
  public ListMultipartUploadsIterable listMultipartUploadsPaginator(
      Consumer<ListMultipartUploadsRequest.Builder> listMultipartUploadsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the request, then creates the paginator through the request overload, so the client
    // is chosen at this moment and not per page.
    final ListMultipartUploadsRequest request =
        ListMultipartUploadsRequest.builder().applyMutation(listMultipartUploadsRequest).build();
    return this.listMultipartUploadsPaginator(request);
  }

  /**
   * 获取bucket中所有的object版本信息
   *
   * @param listObjectVersionsRequest bucket:存储桶名称
   * @return 获取bucket中所有的object版本信息
   */
  @Override
  public ListObjectVersionsResponse listObjectVersions(
      ListObjectVersionsRequest listObjectVersionsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // One page of object versions from the routed client; the key and version markers in the
    // request pass through unread.
    final S3Client s3Client =
        this.client(listObjectVersionsRequest.bucket());
    return s3Client.listObjectVersions(listObjectVersionsRequest);
  }

  /**
   * 获取bucket中所有的object版本信息
   *
   * @param listObjectVersionsRequest bucket:存储桶名称
   * @return 获取bucket中所有的object版本信息
   */
  @Override
  public ListObjectVersionsResponse listObjectVersions(
      Consumer<ListObjectVersionsRequest.Builder> listObjectVersionsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the version listing: build, then delegate.
    final ListObjectVersionsRequest request =
        ListObjectVersionsRequest.builder().applyMutation(listObjectVersionsRequest).build();
    return this.listObjectVersions(request);
  }

  /**
   * 获取bucket中所有的object版本信息
   *
   * @param listObjectVersionsRequest bucket:存储桶名称
   * @return 获取bucket中所有的object版本信息
   */
  @Override
  public ListObjectVersionsIterable listObjectVersionsPaginator(
      ListObjectVersionsRequest listObjectVersionsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Paginator over versions. The routed client is picked now, and pages are requested lazily
    // from it while the caller iterates.
    final S3Client s3Client =
        this.client(listObjectVersionsRequest.bucket());
    return s3Client.listObjectVersionsPaginator(listObjectVersionsRequest);
  }

  /**
   * 获取bucket中所有的object版本信息
   *
   * @param listObjectVersionsRequest bucket:存储桶名称
   * @return 获取bucket中所有的object版本信息
   */
  @Override
  public ListObjectVersionsIterable listObjectVersionsPaginator(
      Consumer<ListObjectVersionsRequest.Builder> listObjectVersionsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the version listing and creates the paginator through the request overload.
    final ListObjectVersionsRequest request =
        ListObjectVersionsRequest.builder().applyMutation(listObjectVersionsRequest).build();
    return this.listObjectVersionsPaginator(request);
  }

  /**
   * 获取bucket (v1)
   *
   * @param listObjectsRequest bucket:存储桶名称
   * @return 获取bucket
   */
  @Override
  public ListObjectsResponse listObjects(ListObjectsRequest listObjectsRequest)
      throws NoSuchBucketException, AwsServiceException, SdkClientException, S3Exception {
    // The older listing API, routed by bucket like the rest. The marker-based paging in the
    // request is left to the caller and the routed client.
    final S3Client s3Client =
        this.client(listObjectsRequest.bucket());
    return s3Client.listObjects(listObjectsRequest);
  }

  /**
   * 获取bucket (v1)
   *
   * @param listObjectsRequest bucket:存储桶名称
   * @return 获取bucket
   */
  @Override
  public ListObjectsResponse listObjects(Consumer<ListObjectsRequest.Builder> listObjectsRequest)
      throws NoSuchBucketException, AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built v1 listing, delegated for routing.
    final ListObjectsRequest request =
        ListObjectsRequest.builder().applyMutation(listObjectsRequest).build();
    return this.listObjects(request);
  }

  /**
   * 获取 bucket (v2)
   *
   * @param listObjectsV2Request bucket:存储桶名称
   * @return 获取 bucket
   */
  @Override
  public ListObjectsV2Response listObjectsV2(ListObjectsV2Request listObjectsV2Request)
      throws NoSuchBucketException, AwsServiceException, SdkClientException, S3Exception {
    // One page of the v2 listing from the bucket's client. The continuation token from the
    // response has to be sent in the next request to get further keys.
    final S3Client s3Client =
        this.client(listObjectsV2Request.bucket());
    return s3Client.listObjectsV2(listObjectsV2Request);
  }

  /**
   * 获取 bucket (v2)
   *
   * @param listObjectsV2Request bucket:存储桶名称
   * @return 获取 bucket
   */
  @Override
  public ListObjectsV2Response listObjectsV2(
      Consumer<ListObjectsV2Request.Builder> listObjectsV2Request)
      throws NoSuchBucketException, AwsServiceException, SdkClientException, S3Exception {
    // Builds the v2 listing from the consumer and routes it by bucket.
    final ListObjectsV2Request request =
        ListObjectsV2Request.builder().applyMutation(listObjectsV2Request).build();
    return this.listObjectsV2(request);
  }

  /**
   * 获取 bucket (v2) iterable
   *
   * @param listObjectsV2Request bucket:存储桶名称
   * @return 获取 bucket (iterable)
   */
  @Override
  public ListObjectsV2Iterable listObjectsV2Paginator(ListObjectsV2Request listObjectsV2Request)
      throws NoSuchBucketException, AwsServiceException, SdkClientException, S3Exception {
    // The v2 paginator follows continuation tokens itself, always against the client chosen here
    // when the iterable is created.
    final S3Client s3Client =
        this.client(listObjectsV2Request.bucket());
    return s3Client.listObjectsV2Paginator(listObjectsV2Request);
  }

  /**
   * 获取 bucket (v2) iterable
   *
   * @param listObjectsV2Request bucket:存储桶名称
   * @return 获取 bucket (iterable)
   */
  @Override
  public ListObjectsV2Iterable listObjectsV2Paginator(
      Consumer<ListObjectsV2Request.Builder> listObjectsV2Request)
      throws NoSuchBucketException, AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the v2 paginator: build the first request, then delegate.
    final ListObjectsV2Request request =
        ListObjectsV2Request.builder().applyMutation(listObjectsV2Request).build();
    return this.listObjectsV2Paginator(request);
  }

  /**
   * 列举已上传的分块
   *
   * @param listPartsRequest bucket:存储桶名称
   * @return 列举已上传的分块
   */
  @Override
  public ListPartsResponse listParts(ListPartsRequest listPartsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Lists parts of one upload from the client chosen by bucket. The upload id must belong to an
    // upload created under the same bucket so the same lookup applies.
    final S3Client s3Client =
        this.client(listPartsRequest.bucket());
    return s3Client.listParts(listPartsRequest);
  }

  /**
   * 列举已上传的分块
   *
   * @param listPartsRequest bucket:存储桶名称
   * @return 列举已上传的分块
   */
  @Override
  public ListPartsResponse listParts(Consumer<ListPartsRequest.Builder> listPartsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the part listing from the consumer, then routes it.
    final ListPartsRequest request = ListPartsRequest.builder().applyMutation(listPartsRequest).build();
    return this.listParts(request);
  }

  /**
   * 列举已上传的分块
   *
   * @param listPartsRequest bucket:存储桶名称
   * @return 列举已上传的分块
   */
  @Override
  public ListPartsIterable listPartsPaginator(ListPartsRequest listPartsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Paginator over the parts of one upload. Its client is fixed at creation by the bucket, and
    // pages load as the caller iterates.
    final S3Client s3Client =
        this.client(listPartsRequest.bucket());
    return s3Client.listPartsPaginator(listPartsRequest);
  }

  /**
   * 列举已上传的分块
   *
   * @param listPartsRequest bucket:存储桶名称
   * @return 列举已上传的分块
   */
  @Override
  public ListPartsIterable listPartsPaginator(
      Consumer<ListPartsRequest.Builder> listPartsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the parts paginator; the client is chosen once the request is built.
    final ListPartsRequest request =
        ListPartsRequest.builder().applyMutation(listPartsRequest).build();
    return this.listPartsPaginator(request);
  }

  /**
   * 为Bucket设置Transfer Acceleration State
   *
   * @param putBucketAccelerateConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置Transfer Acceleration State
   */
  @Override
  public PutBucketAccelerateConfigurationResponse putBucketAccelerateConfiguration(
      PutBucketAccelerateConfigurationRequest putBucketAccelerateConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sets the transfer acceleration state through the bucket's client; the request is forwarded
    // untouched.
    final S3Client s3Client =
        this.client(putBucketAccelerateConfigurationRequest.bucket());
    return s3Client.putBucketAccelerateConfiguration(putBucketAccelerateConfigurationRequest);
  }

  /**
   * 为Bucket设置Transfer Acceleration State
   *
   * @param putBucketAccelerateConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置Transfer Acceleration State
   */
  @Override
  public PutBucketAccelerateConfigurationResponse putBucketAccelerateConfiguration(
      Consumer<PutBucketAccelerateConfigurationRequest.Builder> putBucketAccelerateConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the accelerate update from the consumer and routes it by bucket.
    final PutBucketAccelerateConfigurationRequest request =
        PutBucketAccelerateConfigurationRequest.builder()
            .applyMutation(putBucketAccelerateConfigurationRequest).build();
    return this.putBucketAccelerateConfiguration(request);
  }

  /**
   * 为Bucket设置Put Bucket Acl
   *
   * @param putBucketAclRequest bucket:存储桶名称
   * @return 为Bucket设置Put Bucket Acl
   */
  @Override
  public PutBucketAclResponse putBucketAcl(PutBucketAclRequest putBucketAclRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Writes the bucket ACL through the routed client only; grants in the request are not checked
    // here.
    final S3Client s3Client =
        this.client(putBucketAclRequest.bucket());
    return s3Client.putBucketAcl(putBucketAclRequest);
  }

  /**
   * 为Bucket设置Put Bucket Acl
   *
   * @param putBucketAclRequest bucket:存储桶名称
   * @return 为Bucket设置Put Bucket Acl
   */
  @Override
  public PutBucketAclResponse putBucketAcl(
      Consumer<PutBucketAclRequest.Builder> putBucketAclRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the bucket ACL update: build, then delegate.
    final PutBucketAclRequest request =
        PutBucketAclRequest.builder().applyMutation(putBucketAclRequest).build();
    return this.putBucketAcl(request);
  }

  /**
   * 为Bucket设置统计分析配置
   *
   * @param putBucketAnalyticsConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置统计分析配置
   */
  @Override
  public PutBucketAnalyticsConfigurationResponse putBucketAnalyticsConfiguration(
      PutBucketAnalyticsConfigurationRequest putBucketAnalyticsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Stores an analytics configuration under its id through the bucket's client.
    final S3Client s3Client =
        this.client(putBucketAnalyticsConfigurationRequest.bucket());
    return s3Client.putBucketAnalyticsConfiguration(putBucketAnalyticsConfigurationRequest);
  }

  /**
   * 为Bucket设置统计分析配置
   *
   * @param putBucketAnalyticsConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置统计分析配置
   */
  @Override
  public PutBucketAnalyticsConfigurationResponse putBucketAnalyticsConfiguration(
      Consumer<PutBucketAnalyticsConfigurationRequest.Builder> putBucketAnalyticsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the analytics update and hands it to the request overload for routing.
    final PutBucketAnalyticsConfigurationRequest request =
        PutBucketAnalyticsConfigurationRequest.builder()
            .applyMutation(putBucketAnalyticsConfigurationRequest).build();
    return this.putBucketAnalyticsConfiguration(request);
  }

  /**
   * 为Bucket设置cors配置
   *
   * @param putBucketCorsRequest bucket:存储桶名称
   * @return 为Bucket设置cors配置
   */
  @Override
  public PutBucketCorsResponse putBucketCors(PutBucketCorsRequest putBucketCorsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Replaces the CORS rules through the routed client; the rule list is forwarded as the caller
    // built it.
    final S3Client s3Client =
        this.client(putBucketCorsRequest.bucket());
    return s3Client.putBucketCors(putBucketCorsRequest);
  }

  /**
   * 为Bucket设置cors配置
   *
   * @param putBucketCorsRequest bucket:存储桶名称
   * @return 为Bucket设置cors配置
   */
  @Override
  public PutBucketCorsResponse putBucketCors(
      Consumer<PutBucketCorsRequest.Builder> putBucketCorsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built CORS update, routed after build.
    final PutBucketCorsRequest request =
        PutBucketCorsRequest.builder().applyMutation(putBucketCorsRequest).build();
    return this.putBucketCors(request);
  }

  /**
   * 为Bucket设置加密配置
   *
   * @param putBucketEncryptionRequest bucket:存储桶名称
   * @return 为Bucket设置加密配置
   */
  @Override
  public PutBucketEncryptionResponse putBucketEncryption(
      PutBucketEncryptionRequest putBucketEncryptionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sets default encryption via the bucket's client. Objects written later through the same
    // routed client are subject to it on the service side.
    final S3Client s3Client =
        this.client(putBucketEncryptionRequest.bucket());
    return s3Client.putBucketEncryption(putBucketEncryptionRequest);
  }

  /**
   * 为Bucket设置加密配置
   *
   * @param putBucketEncryptionRequest bucket:存储桶名称
   * @return 为Bucket设置加密配置
   */
  @Override
  public PutBucketEncryptionResponse putBucketEncryption(
      Consumer<PutBucketEncryptionRequest.Builder> putBucketEncryptionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the encryption update from the consumer, then delegates.
    final PutBucketEncryptionRequest request =
        PutBucketEncryptionRequest.builder().applyMutation(putBucketEncryptionRequest).build();
    return this.putBucketEncryption(request);
  }

  /**
   * 为Bucket设置智能分层配置
   *
   * @param putBucketIntelligentTieringConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置智能分层配置
   */
  @Override
  public PutBucketIntelligentTieringConfigurationResponse putBucketIntelligentTieringConfiguration(
      PutBucketIntelligentTieringConfigurationRequest putBucketIntelligentTieringConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Writes an intelligent-tiering configuration through the client chosen for the bucket.
    final S3Client s3Client =
        this.client(putBucketIntelligentTieringConfigurationRequest.bucket());
    return s3Client
        .putBucketIntelligentTieringConfiguration(putBucketIntelligentTieringConfigurationRequest);
  }

  /**
   * 为Bucket设置智能分层配置
   *
   * @param putBucketIntelligentTieringConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置智能分层配置
   */
  @Override
  public PutBucketIntelligentTieringConfigurationResponse putBucketIntelligentTieringConfiguration(
      Consumer<PutBucketIntelligentTieringConfigurationRequest.Builder> putBucketIntelligentTieringConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the tiering update: build, then route.
    final PutBucketIntelligentTieringConfigurationRequest request =
        PutBucketIntelligentTieringConfigurationRequest.builder()
            .applyMutation(putBucketIntelligentTieringConfigurationRequest).build();
    return this.putBucketIntelligentTieringConfiguration(request);
  }

  /**
   * 为Bucket设置清单配置
   *
   * @param putBucketInventoryConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置清单配置
   */
  @Override
  public PutBucketInventoryConfigurationResponse putBucketInventoryConfiguration(
      PutBucketInventoryConfigurationRequest putBucketInventoryConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Stores an inventory configuration through the routed client. A destination bucket named
    // inside it is not routed or validated here.
    final S3Client s3Client =
        this.client(putBucketInventoryConfigurationRequest.bucket());
    return s3Client.putBucketInventoryConfiguration(putBucketInventoryConfigurationRequest);
  }

  /**
   * 为Bucket设置清单配置
   *
   * @param putBucketInventoryConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置清单配置
   */
  @Override
  public PutBucketInventoryConfigurationResponse putBucketInventoryConfiguration(
      Consumer<PutBucketInventoryConfigurationRequest.Builder> putBucketInventoryConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the inventory update and sends it through the request overload.
    final PutBucketInventoryConfigurationRequest request =
        PutBucketInventoryConfigurationRequest.builder()
            .applyMutation(putBucketInventoryConfigurationRequest).build();
    return this.putBucketInventoryConfiguration(request);
  }

  /**
   * 为Bucket设置生命周期配置
   *
   * @param putBucketLifecycleConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置生命周期配置
   */
  @Override
  public PutBucketLifecycleConfigurationResponse putBucketLifecycleConfiguration(
      PutBucketLifecycleConfigurationRequest putBucketLifecycleConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Replaces lifecycle rules through the bucket's client; the rules are not inspected here.
    final S3Client s3Client =
        this.client(putBucketLifecycleConfigurationRequest.bucket());
    return s3Client.putBucketLifecycleConfiguration(putBucketLifecycleConfigurationRequest);
  }

  /**
   * 为Bucket设置生命周期配置
   *
   * @param putBucketLifecycleConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置生命周期配置
   */
  @Override
  public PutBucketLifecycleConfigurationResponse putBucketLifecycleConfiguration(
      Consumer<PutBucketLifecycleConfigurationRequest.Builder> putBucketLifecycleConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built lifecycle update, delegated for routing.
    final PutBucketLifecycleConfigurationRequest request =
        PutBucketLifecycleConfigurationRequest.builder()
            .applyMutation(putBucketLifecycleConfigurationRequest).build();
    return this.putBucketLifecycleConfiguration(request);
  }

  /**
   * 为Bucket设置日志配置
   *
   * @param putBucketLoggingRequest bucket:存储桶名称
   * @return 为Bucket设置日志配置
   */
  @Override
  public PutBucketLoggingResponse putBucketLogging(
      PutBucketLoggingRequest putBucketLoggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sets access logging through the routed client. The log target bucket in the request is not
    // looked up in the configuration.
    final S3Client s3Client =
        this.client(putBucketLoggingRequest.bucket());
    return s3Client.putBucketLogging(putBucketLoggingRequest);
  }

  /**
   * 为Bucket设置日志配置
   *
   * @param putBucketLoggingRequest bucket:存储桶名称
   * @return 为Bucket设置日志配置
   */
  @Override
  public PutBucketLoggingResponse putBucketLogging(
      Consumer<PutBucketLoggingRequest.Builder> putBucketLoggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the logging update from the consumer and routes it.
    final PutBucketLoggingRequest request =
        PutBucketLoggingRequest.builder().applyMutation(putBucketLoggingRequest).build();
    return this.putBucketLogging(request);
  }

  /**
   * 为Bucket设置监控指标配置
   *
   * @param putBucketMetricsConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置监控指标配置
   */
  @Override
  public PutBucketMetricsConfigurationResponse putBucketMetricsConfiguration(
      PutBucketMetricsConfigurationRequest putBucketMetricsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Stores a metrics configuration by id through the bucket's client.
    final S3Client s3Client =
        this.client(putBucketMetricsConfigurationRequest.bucket());
    return s3Client.putBucketMetricsConfiguration(putBucketMetricsConfigurationRequest);
  }

  /**
   * 为Bucket设置监控指标配置
   *
   * @param putBucketMetricsConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置监控指标配置
   */
  @Override
  public PutBucketMetricsConfigurationResponse putBucketMetricsConfiguration(
      Consumer<PutBucketMetricsConfigurationRequest.Builder> putBucketMetricsConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the metrics update: build, then delegate.
    final PutBucketMetricsConfigurationRequest request =
        PutBucketMetricsConfigurationRequest.builder()
            .applyMutation(putBucketMetricsConfigurationRequest).build();
    return this.putBucketMetricsConfiguration(request);
  }

  /**
   * 为Bucket设置事件通知配置
   *
   * @param putBucketNotificationConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置事件通知配置
   */
  @Override
  public PutBucketNotificationConfigurationResponse putBucketNotificationConfiguration(
      PutBucketNotificationConfigurationRequest putBucketNotificationConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sets event notifications through the routed client. The notification targets are passed
    // through unchecked.
    final S3Client s3Client =
        this.client(putBucketNotificationConfigurationRequest.bucket());
    return s3Client.putBucketNotificationConfiguration(putBucketNotificationConfigurationRequest);
  }

  /**
   * 为Bucket设置事件通知配置
   *
   * @param putBucketNotificationConfigurationRequest bucket:存储桶名称
   * @return 为Bucket设置事件通知配置
   */
  @Override
  public PutBucketNotificationConfigurationResponse putBucketNotificationConfiguration(
      Consumer<PutBucketNotificationConfigurationRequest.Builder> putBucketNotificationConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the notification update and routes it via the request overload.
    final PutBucketNotificationConfigurationRequest request =
        PutBucketNotificationConfigurationRequest.builder()
            .applyMutation(putBucketNotificationConfigurationRequest).build();
    return this.putBucketNotificationConfiguration(request);
  }

  /**
   * 为Bucket设置控制策略
   *
   * @param putBucketOwnershipControlsRequest bucket:存储桶名称
   * @return 为Bucket设置控制策略
   */
  @Override
  public PutBucketOwnershipControlsResponse putBucketOwnershipControls(
      PutBucketOwnershipControlsRequest putBucketOwnershipControlsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sets ownership controls through the client chosen for the bucket.
    final S3Client s3Client =
        this.client(putBucketOwnershipControlsRequest.bucket());
    return s3Client.putBucketOwnershipControls(putBucketOwnershipControlsRequest);
  }

  /**
   * 为Bucket设置控制策略
   *
   * @param putBucketOwnershipControlsRequest bucket:存储桶名称
   * @return 为Bucket设置控制策略
   */
  @Override
  public PutBucketOwnershipControlsResponse putBucketOwnershipControls(
      Consumer<PutBucketOwnershipControlsRequest.Builder> putBucketOwnershipControlsRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built ownership update, delegated for routing.
    final PutBucketOwnershipControlsRequest request =
        PutBucketOwnershipControlsRequest.builder()
            .applyMutation(putBucketOwnershipControlsRequest).build();
    return this.putBucketOwnershipControls(request);
  }

  /**
   * 为Bucket设置策略
   *
   * @param putBucketPolicyRequest bucket:存储桶名称
   * @return 为Bucket设置策略
   */
  @Override
  public PutBucketPolicyResponse putBucketPolicy(PutBucketPolicyRequest putBucketPolicyRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Writes the policy document through the routed client; the document is not parsed or
    // validated in this class.
    final S3Client s3Client =
        this.client(putBucketPolicyRequest.bucket());
    return s3Client.putBucketPolicy(putBucketPolicyRequest);
  }

  /**
   * 为Bucket设置策略
   *
   * @param putBucketPolicyRequest bucket:存储桶名称
   * @return 为Bucket设置策略
   */
  @Override
  public PutBucketPolicyResponse putBucketPolicy(
      Consumer<PutBucketPolicyRequest.Builder> putBucketPolicyRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the policy update from the consumer, then routes it by bucket.
    final PutBucketPolicyRequest request =
        PutBucketPolicyRequest.builder().applyMutation(putBucketPolicyRequest).build();
    return this.putBucketPolicy(request);
  }

  /**
   * 为Bucket设置复制配置信息
   *
   * @param putBucketReplicationRequest bucket:存储桶名称
   * @return 为Bucket设置复制配置信息
   */
  @Override
  public PutBucketReplicationResponse putBucketReplication(
      PutBucketReplicationRequest putBucketReplicationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sets replication through the source bucket's client only. Destination buckets named in the
    // rules are not routed here.
    final S3Client s3Client =
        this.client(putBucketReplicationRequest.bucket());
    return s3Client.putBucketReplication(putBucketReplicationRequest);
  }

  /**
   * 为Bucket设置复制配置信息
   *
   * @param putBucketReplicationRequest bucket:存储桶名称
   * @return 为Bucket设置复制配置信息
   */
  @Override
  public PutBucketReplicationResponse putBucketReplication(
      Consumer<PutBucketReplicationRequest.Builder> putBucketReplicationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the replication update: build, then delegate.
    final PutBucketReplicationRequest request =
        PutBucketReplicationRequest.builder().applyMutation(putBucketReplicationRequest).build();
    return this.putBucketReplication(request);
  }

  /**
   * 为Bucket设置收费类型
   *
   * @param putBucketRequestPaymentRequest bucket:存储桶名称
   * @return 为Bucket设置收费类型
   */
  @Override
  public PutBucketRequestPaymentResponse putBucketRequestPayment(
      PutBucketRequestPaymentRequest putBucketRequestPaymentRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sets who pays for requests through the bucket's client.
    final S3Client s3Client =
        this.client(putBucketRequestPaymentRequest.bucket());
    return s3Client.putBucketRequestPayment(putBucketRequestPaymentRequest);
  }

  /**
   * 为Bucket设置收费类型
   *
   * @param putBucketRequestPaymentRequest bucket:存储桶名称
   * @return 为Bucket设置收费类型
   */
  @Override
  public PutBucketRequestPaymentResponse putBucketRequestPayment(
      Consumer<PutBucketRequestPaymentRequest.Builder> putBucketRequestPaymentRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the payment update and hands it to the request overload.
    final PutBucketRequestPaymentRequest request =
        PutBucketRequestPaymentRequest.builder().applyMutation(putBucketRequestPaymentRequest)
            .build();
    return this.putBucketRequestPayment(request);
  }

  /**
   * 为Bucket设置标签
   *
   * @param putBucketTaggingRequest bucket:存储桶名称
   * @return 为Bucket设置标签
   */
  @Override
  public PutBucketTaggingResponse putBucketTagging(PutBucketTaggingRequest putBucketTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Replaces the bucket's tag set through the routed client.
    final S3Client s3Client =
        this.client(putBucketTaggingRequest.bucket());
    return s3Client.putBucketTagging(putBucketTaggingRequest);
  }

  /**
   * 为Bucket设置标签
   *
   * @param putBucketTaggingRequest bucket:存储桶名称
   * @return 为Bucket设置标签
   */
  @Override
  public PutBucketTaggingResponse putBucketTagging(
      Consumer<PutBucketTaggingRequest.Builder> putBucketTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built tagging update, routed after build.
    final PutBucketTaggingRequest request =
        PutBucketTaggingRequest.builder().applyMutation(putBucketTaggingRequest).build();
    return this.putBucketTagging(request);
  }

  /**
   * 为Bucket设置版本化管理
   *
   * @param putBucketVersioningRequest bucket:存储桶名称
   * @return 为Bucket设置版本化管理
   */
  @Override
  public PutBucketVersioningResponse putBucketVersioning(
      PutBucketVersioningRequest putBucketVersioningRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Changes versioning through the bucket's client. Later object calls with version ids route by
    // the same bucket and so reach the same lookup result.
    final S3Client s3Client =
        this.client(putBucketVersioningRequest.bucket());
    return s3Client.putBucketVersioning(putBucketVersioningRequest);
  }

  /**
   * 为Bucket设置版本化管理
   *
   * @param putBucketVersioningRequest bucket:存储桶名称
   * @return 为Bucket设置版本化管理
   */
  @Override
  public PutBucketVersioningResponse putBucketVersioning(
      Consumer<PutBucketVersioningRequest.Builder> putBucketVersioningRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the versioning update from the consumer, then delegates.
    final PutBucketVersioningRequest request =
        PutBucketVersioningRequest.builder().applyMutation(putBucketVersioningRequest).build();
    return this.putBucketVersioning(request);
  }

  /**
   * put bucket静态网站托管
   *
   * @param putBucketWebsiteRequest bucket:存储桶名称
   * @return put bucket静态网站托管
   */
  @Override
  public PutBucketWebsiteResponse putBucketWebsite(PutBucketWebsiteRequest putBucketWebsiteRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Stores static website settings through the client chosen for the bucket.
    final S3Client s3Client =
        this.client(putBucketWebsiteRequest.bucket());
    return s3Client.putBucketWebsite(putBucketWebsiteRequest);
  }

  /**
   * put bucket静态网站托管
   *
   * @param putBucketWebsiteRequest bucket:存储桶名称
   * @return put bucket静态网站托管
   */
  @Override
  public PutBucketWebsiteResponse putBucketWebsite(
      Consumer<PutBucketWebsiteRequest.Builder> putBucketWebsiteRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the website update: build, then route.
    final PutBucketWebsiteRequest request =
        PutBucketWebsiteRequest.builder().applyMutation(putBucketWebsiteRequest).build();
    return this.putBucketWebsite(request);
  }

  /**
   * 向Bucket中上传对象
   *
   * @param putObjectRequest bucket:存储桶名称
   * @return 向Bucket中上传对象
   */
  @Override
  public PutObjectResponse putObject(PutObjectRequest putObjectRequest,
      RequestBody requestBody)
      throws AwsServiceException, SdkClientException, S3Exception {
    // A direct upload through the routed client. The RequestBody is passed through untouched and
    // read by that client while sending; signPutObjectRequest is the alternative for uploads made
    // later by a URL holder.
    final S3Client s3Client = this.client(putObjectRequest.bucket());
    return s3Client.putObject(putObjectRequest, requestBody);
  }

  /**
   * 向Bucket中上传对象
   *
   * @param putObjectRequest bucket:存储桶名称
   * @return 向Bucket中上传对象
   */
  @Override
  public PutObjectResponse putObject(
      Consumer<PutObjectRequest.Builder> putObjectRequest,
      RequestBody requestBody)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the upload request so its bucket can choose the client; the body goes along
    // unchanged.
    final PutObjectRequest request = PutObjectRequest.builder()
        .applyMutation(putObjectRequest).build();
    return this.putObject(request, requestBody);
  }

  /**
   * 向Bucket中上传对象
   *
   * @param putObjectRequest bucket:存储桶名称
   * @return 向Bucket中上传对象
   */
  @Override
  public PutObjectResponse putObject(PutObjectRequest putObjectRequest,
      Path sourcePath)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The routed client reads the file at sourcePath as the body; this class does not open or
    // check the file.
    final S3Client s3Client = this.client(putObjectRequest.bucket());
    return s3Client.putObject(putObjectRequest, sourcePath);
  }

  /**
   * 向Bucket中上传对象
   *
   * @param putObjectRequest bucket:存储桶名称
   * @return 向Bucket中上传对象
   */
  @Override
  public PutObjectResponse putObject(
      Consumer<PutObjectRequest.Builder> putObjectRequest,
      Path sourcePath)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the file upload: build, then delegate with the same path.
    final PutObjectRequest request = PutObjectRequest.builder()
        .applyMutation(putObjectRequest).build();
    return this.putObject(request, sourcePath);
  }

  /**
   * Put kodo文件的ACL
   *
   * @param putObjectAclRequest bucket:存储桶名称
   * @return put kodo文件的ACL
   */
  @Override
  public PutObjectAclResponse putObjectAcl(PutObjectAclRequest putObjectAclRequest)
      throws NoSuchKeyException, AwsServiceException, SdkClientException, S3Exception {
    // Writes the object ACL through the bucket's client. A missing key surfaces as
    // NoSuchKeyException from that client.
    final S3Client s3Client =
        this.client(putObjectAclRequest.bucket());
    return s3Client.putObjectAcl(putObjectAclRequest);
  }

  /**
   * Put kodo文件的ACL
   *
   * @param putObjectAclRequest bucket:存储桶名称
   * @return put kodo文件的ACL
   */
  @Override
  public PutObjectAclResponse putObjectAcl(
      Consumer<PutObjectAclRequest.Builder> putObjectAclRequest)
      throws NoSuchKeyException, AwsServiceException, SdkClientException, S3Exception {
    // Builds the object ACL update from the consumer and routes it.
    final PutObjectAclRequest request =
        PutObjectAclRequest.builder().applyMutation(putObjectAclRequest).build();
    return this.putObjectAcl(request);
  }

  /**
   * 为kodo文件施加/撤销合法保留（Legal Hold）
   *
   * @param putObjectLegalHoldRequest bucket:存储桶名称 key:kodo文件名
   * @return 为kodo文件施加/撤销合法保留（Legal Hold）
   */
  @Override
  public PutObjectLegalHoldResponse putObjectLegalHold(
      PutObjectLegalHoldRequest putObjectLegalHoldRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Places or lifts a legal hold on one object through the routed client; the key is forwarded
    // unread.
    final S3Client s3Client =
        this.client(putObjectLegalHoldRequest.bucket());
    return s3Client.putObjectLegalHold(putObjectLegalHoldRequest);
  }

  /**
   * 为kodo文件施加/撤销合法保留（Legal Hold）
   *
   * @param putObjectLegalHoldRequest bucket:存储桶名称 key:kodo文件名
   * @return 为kodo文件施加/撤销合法保留（Legal Hold）
   */
  @Override
  public PutObjectLegalHoldResponse putObjectLegalHold(
      Consumer<PutObjectLegalHoldRequest.Builder> putObjectLegalHoldRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built legal hold update, delegated for routing.
    final PutObjectLegalHoldRequest request =
        PutObjectLegalHoldRequest.builder().applyMutation(putObjectLegalHoldRequest).build();
    return this.putObjectLegalHold(request);
  }

  /**
   * 设定对象锁配置
   *
   * @param putObjectLockConfigurationRequest bucket:存储桶名称
   * @return 设定对象锁配置
   */
  @Override
  public PutObjectLockConfigurationResponse putObjectLockConfiguration(
      PutObjectLockConfigurationRequest putObjectLockConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Object lock configuration is bucket-level, so routing by bucket() matches the scope of the
    // change.
    final S3Client s3Client =
        this.client(putObjectLockConfigurationRequest.bucket());
    return s3Client.putObjectLockConfiguration(putObjectLockConfigurationRequest);
  }

  /**
   * 设定对象锁配置
   *
   * @param putObjectLockConfigurationRequest bucket:存储桶名称
   * @return 设定对象锁配置
   */
  @Override
  public PutObjectLockConfigurationResponse putObjectLockConfiguration(
      Consumer<PutObjectLockConfigurationRequest.Builder> putObjectLockConfigurationRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the lock configuration update, then routes it through the request overload.
    final PutObjectLockConfigurationRequest request =
        PutObjectLockConfigurationRequest.builder()
            .applyMutation(putObjectLockConfigurationRequest).build();
    return this.putObjectLockConfiguration(request);
  }

  /**
   * 为kodo文件设定保留（Retention）信息
   *
   * @param putObjectRetentionRequest bucket:存储桶名称 key:kodo文件名
   * @return 为kodo文件设定保留（Retention）信息
   */
  @Override
  public PutObjectRetentionResponse putObjectRetention(
      PutObjectRetentionRequest putObjectRetentionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sets retention for one object via the client chosen for its bucket.
    final S3Client s3Client =
        this.client(putObjectRetentionRequest.bucket());
    return s3Client.putObjectRetention(putObjectRetentionRequest);
  }

  /**
   * 为kodo文件设定保留（Retention）信息
   *
   * @param putObjectRetentionRequest bucket:存储桶名称 key:kodo文件名
   * @return 为kodo文件设定保留（Retention）信息
   */
  @Override
  public PutObjectRetentionResponse putObjectRetention(
      Consumer<PutObjectRetentionRequest.Builder> putObjectRetentionRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the retention update: build, then delegate.
    final PutObjectRetentionRequest request =
        PutObjectRetentionRequest.builder().applyMutation(putObjectRetentionRequest).build();
    return this.putObjectRetention(request);
  }

  /**
   * 为kodo中的文件设定tag
   *
   * @param putObjectTaggingRequest bucket:存储桶名称 key:kodo文件名
   * @return 为kodo中的文件设定tag
   */
  @Override
  public PutObjectTaggingResponse putObjectTagging(
      PutObjectTaggingRequest putObjectTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Replaces one object's tag set through the routed client.
    final S3Client s3Client =
        this.client(putObjectTaggingRequest.bucket());
    return s3Client.putObjectTagging(putObjectTaggingRequest);
  }

  /**
   * 为kodo中的文件设定tag
   *
   * @param putObjectTaggingRequest bucket:存储桶名称 key:kodo文件名
   * @return 为kodo中的文件设定tag
   */
  @Override
  public PutObjectTaggingResponse putObjectTagging(
      Consumer<PutObjectTaggingRequest.Builder> putObjectTaggingRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the object tagging update from the consumer and routes it by bucket.
    final PutObjectTaggingRequest request =
        PutObjectTaggingRequest.builder().applyMutation(putObjectTaggingRequest).build();
    return this.putObjectTagging(request);
  }

  /**
   * 给 bucket 设定 access policy configuration
   *
   * @param putPublicAccessBlockRequest bucket:存储桶名称
   * @return 给 bucket 设定 access policy configuration
   */
  @Override
  public PutPublicAccessBlockResponse putPublicAccessBlock(
      PutPublicAccessBlockRequest putPublicAccessBlockRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sets the public access block through the bucket's client.
    final S3Client s3Client =
        this.client(putPublicAccessBlockRequest.bucket());
    return s3Client.putPublicAccessBlock(putPublicAccessBlockRequest);
  }

  /**
   * 给 bucket 设定 access policy configuration
   *
   * @param putPublicAccessBlockRequest bucket:存储桶名称
   * @return 给 bucket 设定 access policy configuration
   */
  @Override
  public PutPublicAccessBlockResponse putPublicAccessBlock(
      Consumer<PutPublicAccessBlockRequest.Builder> putPublicAccessBlockRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built public access block update, delegated for routing.
    final PutPublicAccessBlockRequest request =
        PutPublicAccessBlockRequest.builder().applyMutation(putPublicAccessBlockRequest).build();
    return this.putPublicAccessBlock(request);
  }

  /**
   * 恢复（解冻）归档的kodo文件
   *
   * @param restoreObjectRequest bucket:存储桶名称 key:kodo文件名
   * @return 恢复kodo文件
   */
  @Override
  public RestoreObjectResponse restoreObject(RestoreObjectRequest restoreObjectRequest)
      throws ObjectAlreadyInActiveTierErrorException, AwsServiceException, SdkClientException,
      S3Exception {
    // Requests restore of an archived object through the routed client.
    // ObjectAlreadyInActiveTierErrorException for an object already restored surfaces unchanged.
    final S3Client s3Client =
        this.client(restoreObjectRequest.bucket());
    return s3Client.restoreObject(restoreObjectRequest);
  }

  /**
   * 恢复（解冻）归档的kodo文件
   *
   * @param restoreObjectRequest bucket:存储桶名称 key:kodo文件名
   * @return 恢复kodo文件
   */
  @Override
  public RestoreObjectResponse restoreObject(
      Consumer<RestoreObjectRequest.Builder> restoreObjectRequest)
      throws ObjectAlreadyInActiveTierErrorException, AwsServiceException, SdkClientException,
      S3Exception {
    // Builds the restore request from the consumer, then routes it by bucket.
    final RestoreObjectRequest request =
        RestoreObjectRequest.builder().applyMutation(restoreObjectRequest).build();
    return this.restoreObject(request);
  }

  /**
   * 上传分块
   *
   * @param uploadPartRequest bucket:存储桶名称
   * @param requestBody 分块内容
   * @return Upload Part
   */
  @Override
  public UploadPartResponse uploadPart(UploadPartRequest uploadPartRequest,
      RequestBody requestBody)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Sends one part to the client chosen by the bucket. The bucket must match the one used to
    // create the upload, so that the part reaches the same lookup result as its upload id.
    final S3Client s3Client =
        this.client(uploadPartRequest.bucket());
    return s3Client.uploadPart(uploadPartRequest, requestBody);
  }

  /**
   * 上传分块
   *
   * @param uploadPartRequest bucket:存储桶名称
   * @param requestBody 分块内容
   * @return Upload Part
   */
  @Override
  public UploadPartResponse uploadPart(
      Consumer<UploadPartRequest.Builder> uploadPartRequest,
      RequestBody requestBody)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer form of the part upload: build, then delegate with the same body.
    final UploadPartRequest request =
        UploadPartRequest.builder().applyMutation(uploadPartRequest).build();
    return this.uploadPart(request, requestBody);
  }

  /**
   * 上传分块
   *
   * @param uploadPartRequest bucket:存储桶名称
   * @param sourcePath 分块内容的本地文件路径
   * @return Upload Part
   */
  @Override
  public UploadPartResponse uploadPart(UploadPartRequest uploadPartRequest,
      Path sourcePath)
      throws AwsServiceException, SdkClientException, S3Exception {
    // The routed client reads the part from the file at sourcePath; this class only picks the
    // client.
    final S3Client s3Client =
        this.client(uploadPartRequest.bucket());
    return s3Client.uploadPart(uploadPartRequest, sourcePath);
  }

  /**
   * 上传分块
   *
   * @param uploadPartRequest bucket:存储桶名称
   * @param sourcePath 分块内容的本地文件路径
   * @return Upload Part
   */
  @Override
  public UploadPartResponse uploadPart(
      Consumer<UploadPartRequest.Builder> uploadPartRequest,
      Path sourcePath)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Builds the part request and delegates with the file path unchanged.
    final UploadPartRequest request =
        UploadPartRequest.builder().applyMutation(uploadPartRequest).build();
    return this.uploadPart(request, sourcePath);
  }

  /**
   * 通过拷贝已有对象上传分块
   *
   * @param uploadPartCopyRequest bucket:存储桶名称
   * @return upload Part Copy
   */
  @Override
  public UploadPartCopyResponse uploadPartCopy(
      UploadPartCopyRequest uploadPartCopyRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Routed by the request's bucket() value. The copy source named in the request is not looked
    // up in the configuration, so only the target upload's bucket decides the client.
    final S3Client s3Client =
        this.client(uploadPartCopyRequest.bucket());
    return s3Client.uploadPartCopy(uploadPartCopyRequest);
  }

  /**
   * 通过拷贝已有对象上传分块
   *
   * @param uploadPartCopyRequest bucket:存储桶名称
   * @return upload Part Copy
   */
  @Override
  public UploadPartCopyResponse uploadPartCopy(
      Consumer<UploadPartCopyRequest.Builder> uploadPartCopyRequest)
      throws AwsServiceException, SdkClientException, S3Exception {
    // Consumer-built part copy request, routed after build.
    final UploadPartCopyRequest request =
        UploadPartCopyRequest.builder().applyMutation(uploadPartCopyRequest).build();
    return this.uploadPartCopy(request);
  }

  /**
   * 返回默认S3Client的utilities
   *
   * @return utilities
   */
  @Override
  public S3Utilities utilities() {
    // Utilities come from the default client, so anything they build, such as object URLs,
    // reflects that client's settings rather than the per-bucket routing or endpoint(bucket).
    return this.configuration.getClient().utilities();
  }

  /**
   * 返回默认S3Client的waiter
   *
   * @return waiter
   */
  @Override
  public S3Waiter waiter() {
    // The waiter belongs to the default client, and the calls it makes while waiting go through
    // that client, not through this router's per-bucket lookup.
    return this.configuration.getClient().waiter();
  }

  /**
   * 返回默认S3Client的服务名
   *
   * @return name
   */
  @Override
  public String serviceName() {
    // Answers with the default client's service name; no bucket applies to this value.
    return this.configuration.getClient().serviceName();
  }

  @Override
  public void close() {
    // Shutdown is left entirely to the Configuration. Copies made with the copy constructor share
    // it, so closing one instance affects every instance built from the same template.
    this.configuration.close();
  }
}
