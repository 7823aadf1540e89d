/*
 * Collects everything one HTTP call needs through chainable setters: URL, method, string params,
 * file params, headers, callbacks and a handler key. build then turns it into an OkHttp Request.
 * GET puts the params in the query string and sends no body. Other methods get a multipart body
 * when any file was added, and a form-encoded body otherwise. The request id is both the OkHttp
 * tag and the key RequestExecutor uses to suppress duplicates and to clean up. A timer starts at
 * construction and is stopped when RequestExecutor handles the response, which gives the elapsed
 * time reported in the result.
 */
package app.http.request;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

public class RequestBuilder {
    public ResponseCallback responseCallback;
    /**
     * Chooses how a successful response is consumed in handleResponse: VALUE parses it and FILE
     * saves it to a file.
     */
    public RequestDataType requestType;
    public String url;
    /**
     * Starts as a generated id; it is also the OkHttp tag and the pendingRequests key in
     * RequestExecutor.
     */
    public String requestId;
    public String tag;
    /**
     * Only GET is treated specially by build; any other value, including the default POST, takes
     * the body path.
     */
    public HttpMethod method;
    /**
     * Logged by runRequest; build does not read it.
     */
    public int type;
    /**
     * When false, RequestExecutor.submit rejects a second submission whose requestId is still
     * pending.
     */
    public boolean isRepeat;
    /**
     * Receives the finished RequestResult from handleResponse after the result code and timing are
     * set.
     */
    public ProgressCallback responseListener;
    public ArrayMap<String, String> params;
    /**
     * Any entry here turns a non-GET request into a multipart body and makes runRequest choose the
     * stream upload path.
     */
    public ArrayMap<String, FileParam> fileParams;
    public ArrayMap<String, String> headers;
    /**
     * Copied into the result's request type by handleResponse; build does not read it.
     */
    public FileType fileType;
    public boolean ignoreCache;
    /**
     * Looks up the response parser in HttpManager; when no handler is found, the body is closed
     * and the result is marked JSON_ERROR.
     */
    public String handlerKey;
    public String arg1;
    public String arg2;
    public String cacheKey;
    public Object obj;
    public ProgressListener progressListener;
    /**
     * Stamped in init, so the elapsed time runs from construction, not from submission, to
     * response handling.
     */
    public long startTime;
    public long stopTime;
    /**
     * Set by stopTimer; until then getElapsedTime reports 0.
     */
    public boolean mStopTime;


    public String getHandlerKey() {
        return handlerKey;
    }

    public ResponseCallback getResponseCallback() {
        return responseCallback;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    /**
     * Defaults are VALUE parsing, POST, repeats allowed, FILE type and cache used; init then
     * creates the three maps and starts the timer.
     */
    public RequestBuilder() {
        requestType = RequestDataType.VALUE;
        method = HttpMethod.POST;
        requestId = generateRequestId();
        isRepeat = true;
        fileType = FileType.FILE;
        ignoreCache = false;
        init();
    }

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public void stopTimer() {
        stopTime = System.currentTimeMillis();
        mStopTime = true;
    }

    public static ProgressCallback responseListenerOf(final RequestBuilder requestBuilder) {
        return requestBuilder.responseListener;
    }

    public static ProgressListener progressListenerOf(final RequestBuilder requestBuilder) {
        return requestBuilder.progressListener;
    }

    /**
     * Only multipart bodies pass through here; form-encoded and GET requests are not wrapped.
     */
    private RequestBody wrapWithProgress(final RequestBody multipartBuilder) {
        return new ProgressRequestBody(multipartBuilder, new ProgressDispatcher(this));
    }

    /**
     * Looks up the MIME type from the file name's extension in the JDK file name map; when nothing
     * matches it falls back to application/octet-stream.
     */
    private MediaType guessMediaType(final String fileUrl) {
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(fileUrl);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return MediaType.parse(contentTypeFor);
    }

    /**
     * Two random digits from 0 to 9 followed by the current millisecond time. For example, digits
     * 3 and 7 at time 1234 give "371234". Two ids made in the same millisecond match with a chance
     * of 1 in 100.
     */
    private String generateRequestId() {
        int i = (int) (Math.random() * 10);
        int i2 = (int) (Math.random() * 10);
        final long time = System.currentTimeMillis();
        return String.valueOf(i) + String.valueOf(i2) + String.valueOf(time);
    }

    private void init() {
        this.params = new ArrayMap<>();
        this.fileParams = new ArrayMap<>();
        this.headers = new ArrayMap<>();
        startTime = System.currentTimeMillis();
    }

    /**
     * The part name is the map key and the file name is the file's own name; a repeated key
     * replaces the earlier file.
     */
    public RequestBuilder addFile(final String key, @NonNull final File file) {
        final FileParam fileParam = new FileParam(file, file.getName(), this.guessMediaType(file.getAbsolutePath()));
        this.fileParams.put(key, fileParam);
        return this;
    }

    /**
     * Later values overwrite earlier ones with the same key; a null map throws.
     */
    public RequestBuilder addHeaders(final Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    /**
     * A repeated key replaces the earlier value; build sends null values as empty strings.
     */
    public RequestBuilder addParam(final String key, final String value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * Sorts a mixed map by value type: File values become file parts, String values become params,
     * and any other value, including null, is skipped.
     */
    public RequestBuilder addParams(final Map<String, Object> map) {
        if (map != null && map.size() > 0) {
            for (String next : map.keySet()) {
                Object value = map.get(next);
                if (value instanceof File) {
                    File file = (File) value;
                    addFile(next, file);
                } else if (value instanceof String) {
                    addParam(next, String.valueOf(value));
                }
            }
        }
        return this;
    }

    public RequestBuilder header(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    /**
     * Each stored header is added with addHeader; the map holds one value per key, so each header
     * name appears once.
     */
    public Request build() {
        Request.Builder builder = new Request.Builder();
        if( headers!=null ) {
            for (final String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
        if(this.method== HttpMethod.GET){
            if(this.params!=null&&this.params.size()>0){
                // Writes the query back into this.url, so getUrl and the logs show the full query
                // URL afterwards.
                this.url=appendParams(this.url,this.params);
            }
            // GET requests carry no body, so file params are not sent on this path.
            return builder.url(this.url).tag(TextUtils.isEmpty(this.requestId) ? null : this.requestId).build();
        }
        return this.buildRequest(builder, this.url, this.params, this.fileParams);
    }

    private String appendParams(String url, Map<String, String> p) {
        try {
            StringBuilder sbUrl = new StringBuilder();
            sbUrl.append(url);
            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
                sbUrl.append("&");
            } else {
                sbUrl.append("?");
            }
            for (Map.Entry<String, String> entry : p.entrySet()) {
                String value = URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8");
                sbUrl.append(entry.getKey()).append("=").append(value).append("&");
            }
            sbUrl.deleteCharAt(sbUrl.length() - 1);
            return sbUrl.toString();
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the original URL is returned without params.
            e.printStackTrace();
        }
        return url;
    }

    public ArrayMap<String, String> getParams() {
        return this.params;
    }

    public HttpMethod getRequestMethod() {
        return this.method;
    }

    public RequestDataType getRequestType() {
        return this.requestType;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public RequestBuilder setIgnoreCache(final boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
        return this;
    }

    public String getTag() {
        return this.tag;
    }

    public RequestBuilder setRepeat(final boolean isRepeat) {
        this.isRepeat = isRepeat;
        return this;
    }

    public ProgressCallback getResponseListener() {
        return this.responseListener;
    }

    /**
     * For example, startTime 1000 and stopTime 1450 give 450 ms.
     */
    public long getElapsedTime() {
        return this.mStopTime ? (this.stopTime - this.startTime) : 0;
    }

    /**
     * Only renames the part stored under the key "file"; other file keys keep their names, and
     * without such a part the call does nothing.
     */
    public void setFileName(final String fileName) {
        final FileParam fileParam = this.fileParams.get("file");
        if (fileParam != null) {
            fileParam.fileName = fileName;
        }
    }

    public RequestBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Lists one key:value line per param and one key:absolute-path line per file; runRequest logs
     * it.
     */
    public String toDebugString() {
        final StringBuffer sb = new StringBuffer();
        if (this.params != null && this.params.size() > 0) {
            for (final String key : this.params.keySet()) {
                sb.append(key).append(":").append(this.params.get(key)).append("\n");
            }
        }
        if (this.fileParams != null && this.fileParams.size() > 0) {
            for (final String key : this.fileParams.keySet()) {
                sb.append(key).append(":").append(this.fileParams.get(key).getFilePath()).append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * With no params and no files, the request keeps its headers and tag, and OkHttp's default
     * method GET applies.
     */
    private Request buildRequest(final Request.Builder builder, final String url, final Map<String, String> params, final Map<String, FileParam> fileParams) {
        if ((params == null || params.size() == 0) && (fileParams == null || fileParams.size() == 0)) {
            return builder.url(url).tag(TextUtils.isEmpty(this.requestId) ? null : this.requestId).build();
        }
        RequestBody requestBody;
        // Any file switches the whole body to multipart; string params then travel as extra
        // form-data parts after the file parts.
        if (fileParams != null && fileParams.size() > 0) {
            final MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
            if (fileParams != null && fileParams.size() > 0) {
                for (final String key : fileParams.keySet()) {
                    // Each file becomes a part named by its key, with its stored file name and
                    // guessed media type.
                    multipartBuilder.addFormDataPart(key, fileParams.get(key).fileName, RequestBody.create(fileParams.get(key).contentType, fileParams.get(key).file));
                }
            }
            if (params != null && params.size() > 0) {
                for (final String key : params.keySet()) {
                    multipartBuilder.addFormDataPart(key, (params.get(key) == null) ? "" : params.get(key));
                }
            }
            requestBody = this.wrapWithProgress(multipartBuilder.build());
        } else {
            // Without files the params are sent as an application/x-www-form-urlencoded body.
            final FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
            if (params != null && params.size() > 0) {
                for (final String key : params.keySet()) {
                    formEncodingBuilder.add(key, (params.get(key) == null) ? "" : params.get(key));
                }
            }
            requestBody = formEncodingBuilder.build();
        }
        // The tag is the request id, or null when it is empty, the same as on the other two paths.
        return builder.url(url).post(requestBody).tag(TextUtils.isEmpty(this.requestId) ? null : this.requestId).build();
    }

    /**
     * As an inner class it keeps a reference to its enclosing builder.
     */
    private class FileParam {
        public File file;
        public String fileName;
        public MediaType contentType;
        /**
         * Read once at construction; later changes to the file's size are not reflected.
         */
        public long fileSize;

        public FileParam(final File file, final String fileName, final MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
            this.fileSize = file.length();
        }

        /**
         * Falls back to "nofilename" when no name was set.
         */
        public String getFileName() {
            if (this.fileName != null) {
                return this.fileName;
            }
            return "nofilename";
        }

        public String getFilePath() {
            if (this.file != null) {
                return this.file.getAbsolutePath();
            }
            return "";
        }
    }

    public static enum FileType {
        IMG,
        FILE
    }

    public static enum RequestDataType {
        VALUE,
        FILE
    }

    public static enum HttpMethod {
        POST,
        GET
    }

    public RequestBuilder setResponseListener(final ProgressCallback responseListener) {
        this.responseListener = responseListener;
        return this;
    }


    public RequestBuilder setResponseCallback(final ResponseCallback callback) {
        this.responseCallback = callback;
        return this;
    }

    public RequestBuilder setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public RequestBuilder setRequestType(final RequestDataType requesttype) {
        this.requestType = requesttype;
        return this;
    }

    public RequestBuilder setFileType(final FileType imgfile) {
        this.fileType = imgfile;
        return this;
    }

    public RequestBuilder setMethod(final HttpMethod method) {
        this.method = method;
        return this;
    }

    public RequestBuilder setHandlerKey(String handler) {
        this.handlerKey = handler;
        return this;
    }

    /**
     * Replacing the id also changes the tag and the duplicate-check key, so two builders with the
     * same id and isRepeat false cannot both be pending.
     */
    public RequestBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    /**
     * build and RequestExecutor do not read it; the OkHttp tag comes from requestId.
     */
    public RequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
