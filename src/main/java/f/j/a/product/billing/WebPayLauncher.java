/*
 * Opens a pay page in the in-app web view. It builds a JSON parameter object and passes it to
 * RequestSigner.buildParams. The returned map becomes a key=value form body, handed to
 * WebViewActivity together with the page address for a result.
 */
package f.j.a.product.billing;

import android.app.Activity;

import app.core.UserData;
import app.net2.RequestSigner;

import com.valleza.indin.R;
import com.valleza.indin.module.web.WebViewActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView容器承载的支付页面启动工具
 */

public class WebPayLauncher {
    
    /**
     * @param payTagId          功能-商品关系ID
     * @param way_to_pay        支付渠道类型
     * @param user_cashcoupon_id 优惠劵ID
     */
    public static void openPayPage(Activity activity, int request, String payTagId, String way_to_pay, String user_cashcoupon_id) {
        JSONObject paramsJson = new JSONObject();
        try {
            //只有在登录的情况下存入参数
            if (UserData.getInstance().getUserId() != -1) {
                paramsJson.put("user_id", UserData.getInstance().getUserId())
                        .put("token", UserData.getInstance().getToken());
            }
            
            paramsJson.put("isClientPay", "1")//是否为客户端支付
                    .put("pay_tag_id", payTagId)
                    .put("phone_num", "13800000000")
                    .put("way_to_pay", way_to_pay)
                    .put("user_cashcoupon_id", user_cashcoupon_id)
                    .put("return_url", "1")
                    .put("payType", PayType.PT_W.getValue() + "");
        } catch (JSONException e) {
            // If put throws, the keys added before the failure are still sent.
            e.printStackTrace();
        }
        
        HashMap<String, String> params = RequestSigner.buildParams(paramsJson.toString());
        Set<String> keys = params.keySet();
        StringBuilder formDataBody = new StringBuilder();
        // Entries come in HashMap iteration order, which is unspecified; for example, {a=1, b=2}
        // can give "a=1&b=2" or "b=2&a=1".
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            formDataBody.append(key).append("=").append(params.get(key));
            // "&" is added only while more keys remain, so the body has no trailing separator.
            if (iterator.hasNext()) {
                formDataBody.append("&");
            }
        }

        WebViewActivity.startForResult(activity, activity.getString(R.string.pay_title), "https://api.payserver.example/codapay/codapayServlet", formDataBody.toString(), request);
    }

    /**
     * Numeric code per pay type; this launcher always sends PT_W's code, as a decimal string.
     */
    public enum PayType {
        PT_W(390),
        PT_U(391),
        NET_B(392);

        public int value;

        PayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
