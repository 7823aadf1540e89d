/*
 * Opens the payment screen for a tapped coin package. It reads the clicked row from the activity's
 * adapter and parses the row's after-tax price JSON into a map. When the tapped child is the price
 * label, it builds a Coin ProductInfo and starts PayActivity with it.
 */
package app.recharge;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.CoinBean;
import com.valleza.indin.module.pay.PayActivity;
import com.valleza.indin.module.pay.ProductInfo;
import com.valleza.indin.module.recharge.RechargeCoinActivity;

import java.util.Map;

public final class RechargeCoinItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final RechargeCoinActivity activity;

    public RechargeCoinItemClickListener(RechargeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CoinBean.PayTagBean payTagBean = activity.getMAdapter().getData().get(position);

        // The JSON is parsed before the view id is checked, so parsing runs on every child click.
        // A malformed string makes fromJson throw.
        Map map = activity.mapGson.fromJson(payTagBean.getAft_tax_price(), new CoinMapTypeToken().getType());

        if (view.getId() == R.id.tv_price) {
            // The price goes in as its String.valueOf text. The description joins text2 and the
            // localized coin label with a space between them.
            ProductInfo productInfo = new ProductInfo("Coin", payTagBean.getId(), String.valueOf(payTagBean.getPrice()), payTagBean.getMoneysymbol(), payTagBean.getCompany(), map, payTagBean.getText2() + " " + activity.getString(R.string.recharge_coin_label), 0);
            PayActivity.Companion.start(activity, productInfo);
        }

    }
}
