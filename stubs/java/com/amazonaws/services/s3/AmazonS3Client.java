// Stand-in for the AWS SDK: the S3 client; its storage is the stubs server's /storage (system property archisketch.server).
package com.amazonaws.services.s3;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;

public class AmazonS3Client implements AmazonS3 {
    private final BasicAWSCredentials mCredentials;
    private Region mRegion;

    public AmazonS3Client(BasicAWSCredentials credentials) {
        mCredentials = credentials;
    }

    @Override
    public void setRegion(Region region) {
        mRegion = region;
    }
}
