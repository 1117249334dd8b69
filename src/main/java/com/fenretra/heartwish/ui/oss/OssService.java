package com.fenretra.heartwish.ui.oss;

import android.content.Context;

/**
 * The object-store account the uploads go to: its endpoint and bucket (and the access key pair
 * the account is given). initOSSClient() makes them the ones OssUploadUtil uses.
 */
public class OssService {

    static String endpoint = "http://oss-cn-shenzhen.aliyuncs.com";
    static String bucket = "heart-wish";

    private final Context context;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String serviceEndpoint;
    private final String serviceBucket;

    public OssService(Context context, String accessKeyId, String accessKeySecret, String endpoint, String bucket) {
        this.context = context;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.serviceEndpoint = endpoint;
        this.serviceBucket = bucket;
    }

    public void initOSSClient() {
        endpoint = serviceEndpoint;
        bucket = serviceBucket;
    }
}
