// Stand-in for the AWS SDK: the S3 client interface TransferUtility is built on.
package com.amazonaws.services.s3;

import com.amazonaws.regions.Region;

public interface AmazonS3 {
    void setRegion(Region region);
}
