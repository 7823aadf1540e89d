/*
 * Opens the payment screen for a tapped VIP price item. It reads the item at the tapped position
 * from the activity's own adapter, not the adapter argument, parses the item's text3 JSON into a
 * string map with the activity's Gson, and builds a ProductInfo of kind Vip from the item's fields
 * plus that map. The attribution user id is copied from the activity's launch intent.
 */
package app.vip;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valleza.indin.model.entity.VipPricesBean;
import com.valleza.indin.module.pay.PayActivity;
import com.valleza.indin.module.pay.ProductInfo;
import com.valleza.indin.module.vip.VipActivity;
import com.google.gson.Gson;

import java.util.Map;

public final class VipItemClickListener implements BaseQuickAdapter.OnItemClickListener {

   public final VipActivity activity;

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      VipActivity activity = this.activity;
      BaseQuickAdapter<?, BaseViewHolder> adapter2 = activity.mVipAdapter;
      // The cast assumes every adapter item is a PayTagBean; a position outside the data list
      // throws from List.get.
      Object object = adapter2.getData().get(position);
      VipPricesBean.PayTagBean payTagBean = (VipPricesBean.PayTagBean) object;
      Gson gson = activity.mapGson;
      String text3 = payTagBean.getText3();
      // fromJson yields null when text3 is null, so the product's extend map may be null.
      Map productExtend = gson.fromJson(text3,
              (new VipTagMapTypeToken()).getType());

      // 启动支付页面
      PayActivity.Companion.startWithAttribution(activity,
              new ProductInfo("Vip",
                      payTagBean.getId(),
                      String.valueOf(payTagBean.getPrice_rmb()),
                      payTagBean.getMoneysymbol(),
                      payTagBean.getText4(),
                      productExtend,
                      payTagBean.getText(),
                      0),
              activity.getIntent().getStringExtra("attributionUserId"));
   }

   public VipItemClickListener(VipActivity activity) {
      this.activity = activity;
   }
}
