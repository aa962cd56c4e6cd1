/*
 * Uploads a local media file in two stages. uploadFile checks the path, builds a sign request
 * holding the file's content type, hash and bucket type, and posts it as JSON to the sign
 * endpoint; the returned sign response supplies the host URL, authorization and date for a PUT of
 * the raw file bytes. The PUT runs in an UploadTask off the main thread, and putFileSync packs
 * status code, headers and body into a JSON object that onPostExecute parses to choose between
 * UploadCallback.onSuccess and onError. Sign-stage errors reach the callback as an Exception
 * carrying only the message.
 */
package app.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.core.feature.api.ApiUrls;
import app.request.RequestParams;
import app.json.JsonUtil;
import app.util.AppUtils;
import app.util.Logger;
import app.util.PhotoUtils;
import app.core.common.net.callback.ResultCallback2;
import app.net.ApiException;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;

import cn.seltarel.venus.ucloud.UpLoadFileSignReq;
import cn.seltarel.venus.ucloud.UploadFileResultFromUcloud;
import cn.seltarel.venus.ucloud.UploadFileSignResp;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcloudUploader {

    public static void startUpload(String filepath, UploadFileSignResp resp,UpLoadFileSignReq signReq,UploadCallback uploadCallback) {
        executeUpload(filepath, resp, signReq,uploadCallback);
    }

    public static void executeUpload(String filepath, UploadFileSignResp resp,UpLoadFileSignReq signReq, final UploadCallback uploadCallback) {
        UploadTask task = new UploadTask(filepath,resp,signReq,uploadCallback);
        // AsyncTask runs doInBackground on a background thread and onPostExecute on the main
        // thread, and a task instance can run only once, so each upload builds a new one.
        task.execute();
    }

    public static class UploadTask extends AsyncTask<Void, Void, String> {

        public String filePath;
        public UploadFileSignResp signResp;

        public UploadCallback callback;

        public UpLoadFileSignReq signReq;

        public UploadTask( String filePath, UploadFileSignResp signResp,UpLoadFileSignReq signReq,UploadCallback callback) {
            this.filePath = filePath;
            this.signResp = signResp;
            this.signReq = signReq;
            this.callback = callback;
        }

        @Override
        public String doInBackground(Void... voids) {
            JSONObject resp = putFile(filePath, signResp,signReq);
            return resp.toString();
        }

        @Override
        public void onPostExecute(String respStr) {
            UploadFileResultFromUcloud model = (UploadFileResultFromUcloud) JsonUtil.fromJson(respStr, UploadFileResultFromUcloud.class);
            try {
                if (callback != null) {
                    // Only an httpCode equal to the string "200" counts as success, so a 204 reply
                    // does not count here even though putFileSync reads its body like a 200.
                    if (model != null&&TextUtils.equals(RES_SUCCESS_CODE, model.httpCode) ) {
                        // The success result pairs the client_url from the sign response with the
                        // hash sent in the sign request, falling back to empty strings when either
                        // object is null.
                        callback.onSuccess(new UploadResult(signResp == null ? "" : signResp.client_url, signReq != null ? signReq.content_md5 : ""));
                    } else {
                        // The message is the parsed body's errorMessage, or an empty string when
                        // there was no parsed model or no body.
                        callback.onError(new Exception(model == null||model.body==null?"":model.body.errorMessage));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback = null;
        }
    }


    public static JSONObject putFile(String filepath, UploadFileSignResp signResp,UpLoadFileSignReq signReq) {
        return putFileSync(filepath, signResp,signReq);
    }

    public static JSONObject putFileSync(String filepath, UploadFileSignResp signResp,UpLoadFileSignReq signReq) {
        JSONObject res = new JSONObject();
        HttpURLConnection conn = null;
        try {
            String host = signResp.host_url;
            String authorization = signResp.authorization;
            URL url = new URL(host);
            conn = (HttpURLConnection) url.openConnection();
            // Every header comes from the sign stage, so the PUT carries the same Content-Type and
            // Content-MD5 that were sent for signing, plus the Authorization and Date issued for
            // them.
            conn.setRequestProperty("Authorization", authorization);
            conn.setRequestProperty("Content-Type", signReq.content_type);//文件类型（MIME类型）
            conn.setRequestProperty("Content-MD5", signReq.content_md5);
            File file = new File(filepath);
            long fileSize = 0;
            // A missing path or a directory leaves Content-Length at 0.
            if (file.exists() && file.isFile()) {
                fileSize = file.length();
            }
            conn.setRequestProperty("Content-Length", String.valueOf(fileSize));//文件长度，单位Byte
            String datetime = signResp.date;
            conn.setRequestProperty("Date", datetime);
            conn.setRequestMethod("PUT");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            // writeFile closes the output stream, so the whole body is sent before the response
            // code is read below.
            writeFile(out, filepath);

            int code = conn.getResponseCode();
            res.put(HTTP_CODE, code);
            res.put(HEADERS, toJsonHeaders(conn.getHeaderFields()));
            InputStream in = null;
            if (code == HttpURLConnection.HTTP_OK || code == 204) {
                in = conn.getInputStream();
            } else {
                in = conn.getErrorStream();
            }
            // A body is read only when the response declares a positive length; without a length
            // header getContentLength is -1 and res gets no body entry.
            if (conn.getContentLength() > 0) {
                readResponseBody(in, res);
            }
            Logger.info(TAG, "response " + res);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return res;
    }

    /**
     * Create Json format response headers
     */
    public static JSONObject toJsonHeaders(Map<String, List<String>> headers)
            throws JSONException {
        JSONObject res = new JSONObject();
        // The null key holds the status line and is stored under http; other names are lowercased,
        // a single value is kept as a string, several values become a JSONArray, and an empty list
        // is skipped. Example: one Content-Type value is stored under content-type.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            int size = entry.getValue().size();
            if (entry.getKey() == null) {
                res.put("http", entry.getValue());
            } else if (size == 1) {
                res.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
            } else if (size > 1) {
                JSONArray arr = new JSONArray();
                for (String value : entry.getValue()) {
                    arr.put(value);
                }
                res.put(entry.getKey().toLowerCase(), arr);
            }
        }
        return res;
    }

    /**
     * Copies the file in 1024-byte chunks, logging the running total after each chunk; the finally
     * block closes the file and flushes and closes out even when a read or write fails.
     */
    public static void writeFile(OutputStream out, String filepath)
            throws IOException {
        final DataOutputStream outStream = new DataOutputStream(out);
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filepath);
            int length = -1;
            long total = 0;
            while ((length = fileInputStream.read(buffer)) != -1) {
                total += length;
                outStream.write(buffer, 0, length);
                Logger.info(TAG, "onWrite: >>>>> progress" + total);
            }
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            outStream.flush();
            outStream.close();
        }
    }

    public static void readResponseBody(InputStream in, JSONObject res)
            throws IOException, JSONException {
        InputStream bis = new BufferedInputStream(in);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(bis,
                "UTF-8"));
        String temp;
        // readLine strips line breaks, so a multi-line body is joined into one line before it is
        // stored or parsed.
        while ((temp = br.readLine()) != null) {
            sb.append(temp);
        }
        br.close();
        String body = sb.toString();
        if (!body.isEmpty()) {
            JSONObject headers = res.getJSONObject(HEADERS);
            // getString throws JSONException when the headers lack content-type, which putFileSync
            // catches after httpCode and headers are already stored. Only an exact
            // application/json value is parsed; application/json; charset=utf-8 is kept as a plain
            // string.
            String content_type = headers.getString("content-type");
            if ("application/json".equals(content_type)) {
                JSONObject json = new JSONObject(body);
                res.put(BODY, json);
            } else {
                res.put(BODY, body);
            }
        } else {
            Logger.error(TAG, "read null!!!");
        }
    }

    private static final String HTTP_CODE = "httpCode";
    private static final String HEADERS = "headers";
    private static final String BODY = "body";
    private static final String TAG = "UcloudUploader";

    private static final String RES_SUCCESS_CODE="200";


    public static UpLoadFileSignReq buildSignReq(Context mContext,File file){
        if (file == null || !file.exists()) {
            return null;
        }

        // The string returned by PhotoUtils.getPathFromUri for the file's Uri serves as the
        // content type, and an empty result rejects the file.
        String contentType = PhotoUtils.getPathFromUri(mContext, AppUtils.getFileUri(mContext, file));
        if (TextUtils.isEmpty(contentType)) {
            return null;
        }
        UpLoadFileSignReq req = new UpLoadFileSignReq();
        req.content_md5 = HashUtils.hashFile(file);
        req.content_type = contentType;

        // The bucket type follows the content type's prefix, ignoring case: video/mp4 gives VIDEO,
        // image/png gives IMAGE, and anything not starting with video, audio or image returns
        // null.
        if (contentType.toLowerCase().startsWith("video")) {
            req.bucket_type = "VIDEO";
        } else if (contentType.toLowerCase().startsWith("audio")) {
            req.bucket_type = "AUDIO";
        } else if (contentType.toLowerCase().startsWith("image")) {
            req.bucket_type = "IMAGE";
        } else {
            return null;
        }
        return req;
    }

    public static void uploadFile(final Context mContext, final String filePath, final UploadCallback uploadCallback) {
        // Each rejection below reports through onError when a callback is given and returns before
        // any network call is made.
        if (TextUtils.isEmpty(filePath)) {
            if (uploadCallback != null) {
                uploadCallback.onError(new Exception("file path is empty"));
            }
            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            if (uploadCallback != null) {
                uploadCallback.onError(new Exception("please check file is exists "));
            }
            return;
        }
        final UpLoadFileSignReq req=buildSignReq(mContext,file);
        if(req==null){
            if (uploadCallback != null) {
                uploadCallback.onError(new Exception("file type not support"));
            }
            return;
        }
        String json = JsonUtil.toJson(req);
        // The sign request body is the JSON form of req, sent with common request parameters built
        // from the context.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(mContext);
        ApiClient.getInstance().post(ApiUrls.UPLOAD_FILE_SIGN, json, params, new TypedRequest(UploadFileSignResp.class), new ResultCallback2<UploadFileSignResp>() {
            @Override
            public void onSuccess(UploadFileSignResp uploadFileSignResp) {
                // req is captured so the PUT reuses the same content type and hash that were
                // signed.
                startUpload(filePath, uploadFileSignResp,req, uploadCallback);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (uploadCallback != null) {
                    uploadCallback.onError(new Exception(e.getMessage()));
                }
            }
        });
    }
}
