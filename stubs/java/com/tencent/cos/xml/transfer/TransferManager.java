package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Tencent COS' transfer manager (no registry serves the COS SDK): starts each upload
 * at once on a background thread.
 */
public class TransferManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "cos-upload");
        thread.setDaemon(true);
        return thread;
    });

    public final CosXmlService service;
    public final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /**
     * @param uploadId a multipart upload to resume; this stand-in sends each object whole, so it
     *                 is not used
     */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) throws CosXmlClientException {
        if (request.data == null && request.srcPath == null) {
            throw new CosXmlClientException("nothing to upload for " + request.key);
        }
        COSXMLUploadTask task = new COSXMLUploadTask(service, config, request);
        EXECUTOR.execute(task::run);
        return task;
    }
}
