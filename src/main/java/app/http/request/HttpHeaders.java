/*
 * Holds string constants for HTTP header names and a few header values, plus format names and
 * result-map keys. ByteArrayResultParser and StringResultParser read CONTENT_ENCODING from
 * responses to decide whether to decode gzip.
 */
package app.http.request;

public class HttpHeaders {

    public static final String ACCEPT = "Accept";

    public static final String ACCEPT_ENCODING = "Accept-Encoding";


    /**
     * Value for the Accept-Encoding header, listing both gzip and deflate.
     */
    public static final String ACCEPT_ENCODING_VALUE = "gzip, deflate";


    public static final String ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * {@code "Content-Type"}
     */
    public static final String CONTENT_TYPE = "Content-Type";


    /**
     * {@code "Content-Length"}
     */
    public static final String CONTENT_LENGTH = "Content-Length";

    /**
     * {@code "Content-Encoding"}
     */
    public static final String CONTENT_ENCODING = "Content-Encoding";


    /**
     * {@code "Content-Range"}
     */
    public static final String CONTENT_RANGE = "Content-Range";


    public static final String CACHE_CONTROL = "Cache-Control";

    /**
     * {@code "Connection"}
     */
    public static final String CONNECTION = "Connection";

    /**
     * Value for the Connection header that asks to reuse the connection.
     */
    public static final String KEEP_ALIVE_VALUE = "keep-alive";

    /**
     * Value for the Connection header that asks to close it after the response.
     */
    public static final String CLOSE_VALUE = "close";

    public static final String DATE = "Date";

    public static final String EXPIRES = "Expires";

    public static final String ETAG = "ETag";

    public static final String PRAGMA = "Pragma";

    public static final String IF_MODIFIED_SINCE = "If-Modified-Since";

    /**
     * {@code "If-None-Match"}.
     */
    public static final String IF_NONE_MATCH = "If-None-Match";

    /**
     * {@code "Last-Modified"}
     */
    public static final String LAST_MODIFIED = "Last-Modified";

    /**
     * {@code "Location"}
     */
    public static final String LOCATION = "Location";


    public static final String USER_AGENT = "User-Agent";

    /**
     * "Cookie"
     */
    public static final String COOKIE = "Cookie";

    /**
     * {@code "Cookie2"}
     */
    public static final String COOKIE2 = "Cookie2";

    public static final String SET_COOKIE = "Set-Cookie";

    public static final String SET_COOKIE2 = "Set-Cookie2";

    public static final String ACCEPT_FORMAT = "Accept-Format";

    /**
     * This and JSON are lowercase format names, not header names.
     */
    public static final String PROTO = "proto";


    public static final String JSON = "json";


    /**
     * This key and RESPONSE_MESSAGE are plain map keys rather than HTTP header names.
     */
    public static final String RESPONSE_CODE = "ResponseCode";
    public static final String RESPONSE_MESSAGE = "ResponseMessage";


}
