// Stand-in for the AWS SDK: an access key and secret (the stubs storage asks for no signature).
package com.amazonaws.auth;

public class BasicAWSCredentials {
    private final String mAccessKey;
    private final String mSecretKey;

    public BasicAWSCredentials(String accessKey, String secretKey) {
        mAccessKey = accessKey;
        mSecretKey = secretKey;
    }
}
