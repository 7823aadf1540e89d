/*
 * Purchase event recording item details, currency and price. The item strings are written
 * directly, while currency and price first pass a null check through validator and are converted
 * before storage: the currency becomes its code, and the price a whole number of millionths of a
 * unit.
 */
package app.analytics.event;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent extends BaseEvent<PurchaseEvent> {
    public static final String CURRENCY_KEY = "currency";
    public static final String ITEM_ID_KEY = "itemId";
    public static final String ITEM_NAME_KEY = "itemName";
    public static final String ITEM_PRICE_KEY = "itemPrice";
    public static final String ITEM_TYPE_KEY = "itemType";
    public static final BigDecimal MICROS_PER_UNIT = BigDecimal.valueOf(1000000L);
    public static final String SUCCESS_KEY = "success";
    public static final String TYPE = "purchase";

    public PurchaseEvent setSuccess(boolean success) {
        this.attributes.put("success", Boolean.toString(success));
        return this;
    }

    public PurchaseEvent setItemId(String itemId) {
        this.attributes.put(ITEM_ID_KEY, itemId);
        return this;
    }

    public PurchaseEvent setItemName(String itemName) {
        this.attributes.put(ITEM_NAME_KEY, itemName);
        return this;
    }

    public PurchaseEvent setItemType(String itemType) {
        this.attributes.put(ITEM_TYPE_KEY, itemType);
        return this;
    }

    public PurchaseEvent setCurrency(Currency currency) {
        // The currency code is put only when validator.isNull reports the value as present;
        // otherwise no attribute is written and this is still returned.
        if (!validator.isNull(currency, CURRENCY_KEY)) {
            this.attributes.put(CURRENCY_KEY, currency.getCurrencyCode());
        }
        return this;
    }

    public PurchaseEvent setItemPrice(BigDecimal itemPrice) {
        if (!validator.isNull(itemPrice, ITEM_PRICE_KEY)) {
            this.attributes.putNumber(ITEM_PRICE_KEY, toMicros(itemPrice));
        }
        return this;
    }

    /**
     * Example: 1.99 becomes 1990000; longValue drops any fraction left after scaling, so 0.0000015
     * becomes 1.
     */
    public long toMicros(BigDecimal value) {
        return MICROS_PER_UNIT.multiply(value).longValue();
    }

    @Override
    public String getType() {
        return "purchase";
    }
}
