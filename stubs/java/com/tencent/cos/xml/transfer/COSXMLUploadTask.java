/*
 * Uploads one object in a single HTTP PUT when run is called, reports the bytes sent after each
 * chunk, and hands the outcome to the result listener from whichever call ends last, run or the
 * listener's registration.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Tencent COS' upload task (no registry serves the COS SDK): sends one object as
 * {@code PUT <bucket URL>/<key>} with its bytes as the body, reports the bytes sent, then the result.
 * A result listener set after the upload ended still gets the result.
 */
public class COSXMLUploadTask {
    private final CosXmlService service;
    private final TransferConfig config;
    private final PutObjectRequest request;

    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlService service, TransferConfig config, PutObjectRequest request) {
        this.service = service;
        this.config = config;
        this.request = request;
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            this.resultListener = listener;
            if (!finished) {
                return;
            }
        }
        deliver(listener);
    }

    void run() {
        try {
            result = put();
        } catch (CosXmlClientException e) {
            clientException = e;
        } catch (CosXmlServiceException e) {
            serviceException = e;
        }
        CosXmlResultListener listener;
        synchronized (this) {
            finished = true;
            listener = resultListener;
        }
        if (listener != null) {
            deliver(listener);
        }
    }

    private void deliver(CosXmlResultListener listener) {
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    /**
     * This stub always sends the whole object in one PUT, where the SDK's upload task splits large
     * files into a multipart upload.
     */
    private CosXmlResult put() throws CosXmlClientException, CosXmlServiceException {
        String url = service.bucketUrl(request.bucket) + encodeKey(request.key);
        long total = request.data != null ? request.data.length : new File(request.srcPath).length();
        HttpURLConnection connection = null;
        try (InputStream in = request.data != null ? new ByteArrayInputStream(request.data)
                : new FileInputStream(request.srcPath)) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Only the session token is sent: the SDK signs each request with an Authorization
            // header built from the credentials' keys, and this stub adds no signature.
            QCloudLifecycleCredentials credentials = service.credentialProvider == null ? null
                    : service.credentialProvider.getCredentials();
            if (credentials != null && credentials.getToken() != null) {
                connection.setRequestProperty("x-cos-security-token", credentials.getToken());
            }
            byte[] buffer = new byte[config.chunkSize];
            long sent = 0;
            try (OutputStream out = connection.getOutputStream()) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    sent += read;
                    CosXmlProgressListener listener;
                    synchronized (this) {
                        listener = progressListener;
                    }
                    if (listener != null) {
                        listener.onProgress(sent, total);
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                return new CosXmlResult(code, connection.getHeaderField("ETag"), url);
            }
            String body = readAll(connection.getErrorStream());
            throw new CosXmlServiceException(tag(body, "Code", String.valueOf(code)),
                    connection.getHeaderField("x-cos-request-id"), "COS",
                    tag(body, "Message", connection.getResponseMessage()));
        } catch (IOException e) {
            throw new CosXmlClientException(e.toString(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Encodes each part of the key between slashes; a leading slash is dropped. */
    private static String encodeKey(String key) throws CosXmlClientException {
        String[] parts = key.replaceFirst("^/+", "").split("/", -1);
        StringBuilder encoded = new StringBuilder();
        try {
            for (int i = 0; i < parts.length; i++) {
                encoded.append(i > 0 ? "/" : "").append(URLEncoder.encode(parts[i], "UTF-8").replace("+", "%20"));
            }
        } catch (IOException e) {
            throw new CosXmlClientException(e.toString(), e);
        }
        return encoded.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }

    /** The text of an XML element in the error body, or the fallback. */
    private static String tag(String body, String name, String fallback) {
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(body);
        return matcher.find() ? matcher.group(1) : fallback;
    }
}
