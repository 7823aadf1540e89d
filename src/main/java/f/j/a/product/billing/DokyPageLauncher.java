/*
 * Opens a pay page for a result in one of three ways chosen from dataBean. It uses a subscription
 * web URL when payType is 2. Otherwise it starts an explicit native activity built from the
 * nativeX params, and falls back to a web page built from the web params when that path throws.
 */
package f.j.a.product.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.valleza.indin.R;
import com.valleza.indin.model.entity.DokyBean;
import com.valleza.indin.module.web.WebViewActivity;

import java.util.List;

/**
 * 多科支付页面启动工具
 */

public class DokyPageLauncher {
    public static void openDokyPage(Activity activity, int requestCode, DokyBean.DataBean dataBean) {
        // Subscription path: with no subscribe entry nothing opens and no result comes back.
        if (dataBean.getPayType() == 2) {
            DokyBean.DataBean.SubscribeBean subscribe = dataBean.getSubscribe();
            if (subscribe != null) {
                WebViewActivity.startForResult(activity, activity.getString(R.string.pay_title), subscribe.getUrl(), null, requestCode);
            }
        } else {
            try {
                DokyBean.DataBean.NativeBean nativeX = dataBean.getNativeX();
                List<DokyBean.DataBean.NativeBean.ParamsBean> paramsBeans = nativeX.getParams();
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                // Needs at least six params. Index 0 goes into extras as a double and 1 to 3 as
                // strings; index 4 becomes an int intent extra, and index 5's key holds the extras
                // bundle.
                for (int i = 0; i <= 3; i++) {
                    DokyBean.DataBean.NativeBean.ParamsBean paramsBean = paramsBeans.get(i);
                    if (i == 0) {
                        extras.putDouble(paramsBean.getKey(), Double.valueOf(paramsBean.getValue()));
                    } else {
                        extras.putString(paramsBean.getKey(), paramsBean.getValue());
                    }
                }
                intent.setComponent(new ComponentName(nativeX.getPackageName(), nativeX.getClassName()));
                intent.putExtra(paramsBeans.get(4).getKey(), Integer.valueOf(paramsBeans.get(4).getValue()));
                intent.putExtra(paramsBeans.get(5).getKey(), extras);
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                DokyBean.DataBean.WebBean web = dataBean.getWeb();
                List<DokyBean.DataBean.WebBean.ParamsBeanX> paramsBeans = web.getParams();
                StringBuilder builder = new StringBuilder();
                // Joins the first three web params as a form body; for example, a=1, b=2, c=3
                // gives "a=1&b=2&c=3".
                for (int i = 0; i <= 2; i++) {
                    DokyBean.DataBean.WebBean.ParamsBeanX paramsBean = paramsBeans.get(i);
                    builder.append(paramsBean.getKey())
                            .append("=")
                            .append(paramsBean.getValue());
                    if (i < 2) {//最后一个不加
                        builder.append("&");
                    }
                }
                // releaseUrl is a format string filled with the values of params 0 and 2, so with
                // the example above it receives "1" and "3".
                String url = String.format(web.getReleaseUrl(), paramsBeans.get(0).getValue(), paramsBeans.get(2).getValue());
                WebViewActivity.startForResult(activity, activity.getString(R.string.pay_title), url, builder.toString(), requestCode);
            }
        }
    }
}
