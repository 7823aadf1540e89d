/*
 * Base for API calls whose setUrl turns a relative path into a full address on the fixed server
 * and fills the common query parameters, adding the session as "ss" when isNeedSession is true.
 */
package app.api;

import android.util.Log;

import app.host.comm.HostComm;
import app.net.BaseRequest;

public abstract class BaseApiRequest extends BaseRequest {
    public boolean cacheEnabled = true;

    public boolean allowRetry() {
        return true;
    }

    public boolean isNeedSession() {
        return true;
    }

    /**
     * Unlike setUrl, this stores the url as given, with no base address and no common parameters.
     */
    @Override
    public BaseRequest setUrlAndStart(String url) {
        super.setUrlAndStart(url);
        return this;
    }


    public BaseApiRequest setTagFluent(String tag) {
        super.setTag(tag);
        return this;
    }


    /**
     * 拼接完整地址，并附加会话与客户端公共参数
     */
    @Override
    public BaseRequest setUrl(String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://api.example/").append(url);
        Log.d("NetLog", buffer.toString());

        if (isNeedSession()) {
            // isNeedSession is read at this moment, so ApiRequest.setNeedSession(false) must come
            // before setUrl, or it removes "ss" afterwards.
            getParams().put("ss", HostComm.getInstance().getSession());
        }
        getParams().put("platform", "1");
        getParams().put("version", "3.3.1");
        getParams().put("pluginVersion", "1.3.50414");
        getParams().put("product", "1");
        getParams().put("channel", "10000");
        getParams().put("isVip", "1");



        super.setUrl(buffer.toString());
        return this;
    }


    @Override
    public BaseApiRequest setTag(String tag) {
        super.setTag(tag);
        return this;
    }
}
