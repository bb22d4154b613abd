/*
 * Uploads files to, and downloads files from, one object-storage bucket through a single client
 * that is created lazily. init starts a background thread that builds the client from an STS
 * credential provider; until that thread has run, the download methods return null instead of a
 * task. The upload helpers build an object key from the app folder, a cached yyyyMMdd date and a
 * segment for each kind of file, then pass it to uploadFile, which reports through IOSSListener.
 * Downloads read the whole object into memory, write it to a local path, and report through either
 * IOSSListener or IOSSDownloadFileListener.
 */
package com.caldalia.diarynotes.utils.oss;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.caldalia.diarynotes.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class OSSUtils {
    /**
     * Assigned on the background thread that initOSSClient starts and read by every request
     * method; it stays null until that thread has run.
     */
    private OSS ossClient;
    /**
     * The date folder in yyyyMMdd form, fixed at the first init or getTime call. Every key built
     * during the process therefore shares one day folder, even after midnight passes.
     */
    private String time;


    /**
     * Holder idiom: the JVM creates INSTANE when LazyHolder is first touched, which happens on the
     * first getInstance call, and class initialisation runs that creation once.
     */
    public static OSSUtils getInstance() {
        return LazyHolder.INSTANE;
    }

    private static class LazyHolder {
        private static final OSSUtils INSTANE = new OSSUtils();
    }

    private OSSUtils() {
    }

    public void init() {
        initOSSClient();
    }

    private void initOSSClient() {
        // Once the client exists, further init calls do nothing.
        if (ossClient != null) {
            return;
        }
        time = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), TimeUtils.DEFAULT_DATE_FORMAT_4);

        // The client is built off the calling thread, and the caller gets no signal when it is
        // ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(OSSConfig.OSS_STS_SERVER);
                ossClient = new OSSClient(MainApplication.getContext(),
                        OSSConfig.OSS_ENDPOINT, credentialProvider);
            }
        }).start();
    }

    public String getTime() {
        // Fills the cache if init has not run, so every key built here includes a date segment.
        if (TextUtils.isEmpty(time)) {
            time = TimeUtils.getTime(TimeUtils.getCurrentTimeInLong(), TimeUtils.DEFAULT_DATE_FORMAT_4);
            return time;
        } else {
            return time;
        }
    }

    /**
     * 上传头像
     */
    public OSSAsyncTask uploadAvatar(String userId, String filePath, IOSSListener iossListener) {
        // File.separator is "/" on Android, so user 42 gives
        // readingnote/yyyyMMdd/42/avatar/avatar.jpg. Because the file name is fixed, a later
        // avatar upload into the same date folder overwrites the earlier object.
        String storageObjectKey = OSSConfig.OSS_APP + File.separator + getTime() + File.separator + userId + OSSConfig.OSS_AVATAR + "avatar" + OSSConfig.OSS_JPG_STF;//"avatar.jpg"
        // The listener receives the full public URL, which is OSS_PRE followed by the key.
        String urlStr = OSSConfig.OSS_PRE + storageObjectKey;
        //上传
        return uploadFile(storageObjectKey, filePath, urlStr, iossListener);
    }

    public OSSAsyncTask uploadPic(String filePath, IOSSListener iossListener) {
        // This key has no user segment; the current millisecond timestamp names the file, giving
        // readingnote/yyyyMMdd/bookcover/<millis>.jpg.
        String storageObjectKey = OSSConfig.OSS_APP + File.separator + getTime() + OSSConfig.BOOK_COVER_PATH + TimeUtils.getCurrentTimeInLong() + OSSConfig.OSS_JPG_STF;
        String urlStr = OSSConfig.OSS_PRE + storageObjectKey;
        //上传
        return uploadFile(storageObjectKey, filePath, urlStr, iossListener);
    }


    public OSSAsyncTask uploadBackUpFile(String userId, String filePath, IOSSListener iossListener) {
        String storageObjectKey = OSSConfig.OSS_APP + File.separator + getTime() + File.separator + userId + OSSConfig.OSS_BACKUP + TimeUtils.getCurrentTimeInLong() + OSSConfig.OSS_BACKUP_FILE_STF;
        // Unlike the image uploads, the listener gets the bare key rather than a URL, which
        // matches the objectKey form that downLoadBackUpFile takes.
        String urlStr = storageObjectKey;
        //上传
        return uploadFile(storageObjectKey, filePath, urlStr, iossListener);
    }

    /**
     * Every upload goes through here: it builds a PutObjectRequest against BUCKET_NAME, starts it
     * asynchronously, and maps the SDK callback onto IOSSListener, passing urlStr unchanged on
     * success.
     */
    private OSSAsyncTask uploadFile(final String storageObjectKey,
                                    final String filePath, final String urlStr, final IOSSListener
                                            iossListener) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(OSSConfig.BUCKET_NAME, storageObjectKey, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; listeners hear nothing until the request completes.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        OSSAsyncTask task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                iossListener.onSuccess(urlStr);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Either exception may be null, and both kinds end in the same onFail call with no
                // detail passed on.
                iossListener.onFail();
            }
        });
        return task;
    }


    /**
     * Sync uploads take a key built by the caller and hand that same key back as the result
     * string.
     */
    public OSSAsyncTask uploadSyncDataInfoFile(String objectKey, String filePath, IOSSListener iossListener) {
        return uploadFile(objectKey, filePath, objectKey, iossListener);
    }

    public OSSAsyncTask uploadSyncDataFile(String objectKey, final String filePath, final IOSSListener iossListener) {
        return uploadFile(objectKey, filePath, objectKey, iossListener);
    }

    /**
     * Overload resolution on the listener type selects the downloadFile variant that reports error
     * codes.
     */
    public OSSAsyncTask downLoadSyncDataInfoFile(String objectKey, String filePath, IOSSDownloadFileListener iossListener) {
        return downloadFile(objectKey, filePath, iossListener);
    }

    /**
     * Selects the IOSSListener overload, which reports any failure as a bare onFail.
     */
    public OSSAsyncTask downLoadBackUpFile(String objectKey, String filePath, IOSSListener iossListener) {
        return downloadFile(objectKey, filePath, iossListener);
    }

    private OSSAsyncTask downloadFile(String storageObjectKey, final String saveFilePath, final IOSSListener iossListener) {
        // Returns null instead of a task while the background client creation has not finished.
        if (ossClient == null) {
            return null;
        }
        GetObjectRequest getObjectRequest = new GetObjectRequest(OSSConfig.BUCKET_NAME, storageObjectKey);

        // 禁用GZIP压缩
        Map<String, String> headers = new HashMap<String, String>(1);
        // Asks the server for the raw, uncompressed bytes so that the reported content length
        // matches what the loop below reads.
        headers.put("Accept-Encoding", "identity");
        getObjectRequest.setRequestHeaders(headers);
       return ossClient.asyncGetObject(getObjectRequest, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                InputStream inputStream = result.getObjectContent();
                try {
                    // The whole object is buffered in memory, in an array sized from the reported
                    // content length cast to int.
                    long length = result.getContentLength();
                    byte[] buffer = new byte[(int) length];
                    int readCount = 0;
                    while (readCount < length) {
                        // read may return fewer bytes than requested, so the loop keeps filling
                        // from the current offset until length bytes are in the buffer.
                        readCount += inputStream.read(buffer, readCount, (int) length - readCount);
                    }
                    File file = new File(saveFilePath);
                    // Creates any missing parent folders; FileOutputStream then creates or
                    // truncates the file itself.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                        if (file.exists()) {
                            file.createNewFile();
                        }
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(saveFilePath);
                    try {
                        fileOutputStream.write(buffer);
                    } finally {
                        // Closes the output stream even if write throws; the outer catch then
                        // reports the failure.
                        fileOutputStream.close();
                    }
                } catch (Exception e) {
                    if (iossListener != null) {
                        iossListener.onFail();
                    }
                    // Returning here skips onSuccess, while the finally block still closes the
                    // input stream.
                    return;
                } finally {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (iossListener != null) {
                    iossListener.onSuccess(saveFilePath);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if(iossListener!=null){
                    iossListener.onFail();
                }
            }
        });
    }


    /**
     * Same download path as the overload above, but this listener type lets failures carry a code
     * and a message.
     */
    private OSSAsyncTask downloadFile(String storageObjectKey, final String saveFilePath, final IOSSDownloadFileListener iossListener) {
        if (ossClient == null) {
            return null;
        }
        GetObjectRequest getObjectRequest = new GetObjectRequest(OSSConfig.BUCKET_NAME, storageObjectKey);

        // 禁用GZIP压缩
        Map<String, String> headers = new HashMap<String, String>(1);
        headers.put("Accept-Encoding", "identity");
        getObjectRequest.setRequestHeaders(headers);
        return ossClient.asyncGetObject(getObjectRequest, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // 请求成功
                InputStream inputStream = result.getObjectContent();
                try {
                    long length = result.getContentLength();
                    byte[] buffer = new byte[(int) length];
                    int readCount = 0;
                    while (readCount < length) {
                        readCount += inputStream.read(buffer, readCount, (int) length - readCount);
                    }
                    File file = new File(saveFilePath);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                        if (file.exists()) {
                            file.createNewFile();
                        }
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(saveFilePath);
                    try {
                        fileOutputStream.write(buffer);
                    } finally {
                        fileOutputStream.close();
                    }
                } catch (Exception e) {
                    if (iossListener != null) {
                        iossListener.onFail();
                    }
                    return;
                } finally {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (iossListener != null) {
                    iossListener.onSuccess(saveFilePath);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (iossListener != null) {
                    // A service error takes precedence and sends its code and raw message to
                    // onError. A client-side error reports the fixed code ClientException with its
                    // message. onFail is used only when neither exception is set.
                    if (serviceException != null) {
                        // 服务异常
                        String code = serviceException.getErrorCode();
                        String raw = serviceException.getRawMessage();
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                        iossListener.onError(code, raw);
                    } else if (clientException != null) {
                        // 本地异常
                        clientException.printStackTrace();
                        iossListener.onError("ClientException", clientException.getMessage());
                    } else {
                        iossListener.onFail();
                    }

                }
            }
        });
    }

    /**
     * Callback for uploads and plain downloads; depending on the calling method, onSuccess
     * receives a URL, an object key or a local path.
     */
    public interface IOSSListener {

        void onSuccess(String url);

        void onFail();
    }

    /**
     * onError carries either the service error code or the literal ClientException; onFail carries
     * nothing.
     */
    public interface IOSSDownloadFileListener {

        void onSuccess(String url);

        void onError(String code, String message);

        void onFail();
    }
}
