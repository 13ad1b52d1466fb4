// Stand-in for the AWS SDK: canned ACLs, sent as the x-amz-acl header of an upload.
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    PublicRead("public-read");

    private final String mHeaderValue;

    CannedAccessControlList(String headerValue) {
        mHeaderValue = headerValue;
    }

    @Override
    public String toString() {
        return mHeaderValue;
    }
}
