// Stand-in for the AWS SDK: uploads a file with HTTP PUT to <archisketch.server>/storage/<bucket>/<key> on a background thread, reporting on the main looper.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private TransferUtility() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        Builder() {
        }

        public Builder context(Context context) {
            return this;
        }

        public Builder s3Client(AmazonS3 s3Client) {
            return this;
        }

        /**
         * Unlike the SDK's build(), which rejects a missing context or S3 client and uploads
         * through that client, this stub checks neither and ignores both.
         */
        public TransferUtility build() {
            return new TransferUtility();
        }
    }

    public TransferObserver upload(final String bucket, final String key, final File file, final CannedAccessControlList acl) {
        final TransferObserver observer = new TransferObserver(sNextId.getAndIncrement());
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try {
                    put(bucket + "/" + key, Files.readAllBytes(file.toPath()), acl);
                } catch (Exception e) {
                    error = e;
                }
                final Exception result = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only this end outcome is reported; the SDK also reports progress and
                        // in-progress states while a transfer runs.
                        observer.finish(result);
                    }
                });
            }
        }, "transfer-utility");
        thread.setDaemon(true);
        thread.start();
        return observer;
    }

    private static void put(String path, byte[] bytes, CannedAccessControlList acl) throws IOException {
        String server = System.getProperty("archisketch.server");
        if (server == null || server.isEmpty()) throw new IOException("archisketch.server is not set");

        HttpURLConnection conn = (HttpURLConnection) new URL(server + "/storage/" + path).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("x-amz-acl", acl.toString());
            conn.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new IOException("Upload of " + path + " failed: HTTP " + code);
        } finally {
            conn.disconnect();
        }
    }
}
