/*
 * Integer codes for request failures: timeout, network error, parse error and unknown error.
 */
package app.http.request;

public class ResultCodes {

    /**
     * 网络超时错误
     */
    public static final int CODE_TIMEOUT = 100001;

    /**
     * 网络错误
     */
    public static final int CODE_NETWORK_ERROR = 10002;

    /**
     * 返回结果解析错误
     */
    public static final int CODE_PARSE_ERROR = 10003;


    public static final int CODE_UNKNOWN_ERROR = 10004;


}
