package com.fenretra.heartwish.ui.oss;

import android.content.Context;

/**
 * The object-store account the uploads go to: its endpoint, bucket and access key pair.
 * initOSSClient() makes them the ones OssUploadUtil posts to and signs with.
 */
public class OssService {

    static String endpoint = "http://oss-cn-shenzhen.aliyuncs.com";
    static String bucket = "heart-wish";
    static String accessKeyId = "YOUR_OSS_ACCESS_KEY_ID";
    static String accessKeySecret = "YOUR_OSS_ACCESS_KEY_SECRET";

    private final Context context;
    private final String serviceKeyId;
    private final String serviceKeySecret;
    private final String serviceEndpoint;
    private final String serviceBucket;

    public OssService(Context context, String accessKeyId, String accessKeySecret, String endpoint, String bucket) {
        this.context = context;
        this.serviceKeyId = accessKeyId;
        this.serviceKeySecret = accessKeySecret;
        this.serviceEndpoint = endpoint;
        this.serviceBucket = bucket;
    }

    public void initOSSClient() {
        endpoint = serviceEndpoint;
        bucket = serviceBucket;
        accessKeyId = serviceKeyId;
        accessKeySecret = serviceKeySecret;
    }
}
