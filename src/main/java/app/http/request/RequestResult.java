package app.http.request;

/**
 * 请求结果包装类
 */
public class RequestResult {

    /**
     * Fields are public, so the setters are not the only writers.
     */
    public String url;

    public int resultCode;

    /**
     * Typed Object so any handler's output fits; callers must cast what getData returns.
     */
    public Object mData;

    /**
     * Kept apart from mData: getResult and getData read different fields.
     */
    public String result;

    /**
     * Uses the builder's FileType enum rather than a separate result type.
     */
    public RequestBuilder.FileType requestType;

    public long runTime;

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param data the data to set
     */
    public void setData(Object data) {
        this.mData = data;
    }

    /**
     * @param result the result to set
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * @param requestType the requestType to set
     */
    public void setRequestType(RequestBuilder.FileType requestType) {
        this.requestType = requestType;
    }

    /**
     * @return the data
     */
    public Object getData() {
        return mData;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }


    /**
     * @return the resultCode
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * @return the runTime
     */
    public long getRunTime() {
        return runTime;
    }

    /**
     * @param runTime the runTime to set
     */
    public void setRunTime(long runTime) {
        this.runTime = runTime;
    }

    /**
     * @return the requestType
     */
    public RequestBuilder.FileType getRequestType() {
        return requestType;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }


}
