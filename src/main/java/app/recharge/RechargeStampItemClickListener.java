/*
 * Opens the payment screen for a tapped stamp package. It reads the clicked row from the
 * activity's adapter and parses the row's after-tax price JSON into a map. When the tapped child
 * is the price label, it builds a Stamp ProductInfo and starts PayActivity with it.
 */
package app.recharge;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.R;
import com.valleza.indin.model.entity.StampBean;
import com.valleza.indin.module.pay.PayActivity;
import com.valleza.indin.module.pay.ProductInfo;
import com.valleza.indin.module.recharge.RechargeStampActivity;

import java.util.Map;

public final class RechargeStampItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final RechargeStampActivity activity;

    public RechargeStampItemClickListener(RechargeStampActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        StampBean.StampCfListBean bean = activity.getMAdapter().getData().get(position);

        // Parsing runs before the view id is checked, so it happens on every child click. A
        // malformed string makes fromJson throw.
        Map map = activity.mapGson.fromJson(bean.getAft_tax_price(), new StampMapTypeToken().getType());

        if (view.getId() == R.id.tv_price) {
            // The price comes from getRmb as its String.valueOf text. The description joins the
            // stamp count and the localized buy-stamp label with a space.
            ProductInfo productInfo = new ProductInfo("Stamp", bean.getId(), String.valueOf(bean.getRmb()), bean.getMoneysymbol(), bean.getCompany(), map, bean.getStamp() + " " + activity.getString(R.string.buy_stamp_label), 0);
            PayActivity.Companion.start(activity, productInfo);
        }

    }
}
