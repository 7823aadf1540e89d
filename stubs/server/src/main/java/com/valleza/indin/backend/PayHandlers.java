package com.valleza.indin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): VIP, coin and stamp offers, the pay
 * channels, orders and their state. Offers come from the seed's config "pay". An order is created
 * unpaid and stays so: no path of the app can pay it, only {@link State#markOrderPaid} (what the
 * pay channel's notice would do), which credits the order once. The Google Play check refuses an
 * unknown or unpaid order.
 */
final class PayHandlers {
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private PayHandlers() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/pay/vipPriceConfig", (request, state) -> offers(request, state, "pay_tag", Order.VIP));
        routes.put("/pay/payTagList", (request, state) -> offers(request, state, "pay_tag", Order.COIN));
        routes.put("/pay/stamp_cf", (request, state) -> offers(request, state, "stamp_cf_list", Order.STAMP));
        routes.put("/system/sharecontent", PayHandlers::channels);
        routes.put("/pay/buyvip", PayHandlers::buyVip);
        routes.put("/dokypay/getInfo", (request, state) -> dokyOrder(request, state, Order.VIP));
        routes.put("/pay/recharge_yb", (request, state) -> dokyOrder(request, state, Order.COIN));
        routes.put("/pay/recharge_stamp", (request, state) -> dokyOrder(request, state, Order.STAMP));
        routes.put("/pay/checkorderstat", PayHandlers::orderState);
        routes.put("/googlepay/googlePlayCallbackServlet", PayHandlers::googlePlayCheck);
    }

    /** The offers of one kind from the seed. */
    static JsonObject offers(Request request, State state, String key, String kind) {
        if (state.sessionUser(request) == null) {
            return Answers.tokenError();
        }
        JsonObject answer = Answers.ok();
        answer.add(key, pay(state).getAsJsonArray(kind).deepCopy());
        return answer;
    }

    /** The pay channels on offer (Doky, Coda, Google Play) with their names and icons. */
    static JsonObject channels(Request request, State state) {
        if (state.sessionUser(request) == null) {
            return Answers.tokenError();
        }
        JsonObject answer = Answers.ok();
        for (Map.Entry<String, JsonElement> e : pay(state).getAsJsonObject("channels").entrySet()) {
            answer.add(e.getKey(), e.getValue().deepCopy());
        }
        return answer;
    }

    /** A VIP order for Google Play or Coda: its trade number. */
    static JsonObject buyVip(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        Order order = newOrder(request, state, user, Order.VIP);
        if (order == null) {
            return Answers.error(Answers.FAILED, "No such product");
        }
        JsonObject answer = Answers.ok();
        answer.addProperty("out_trade_no", order.outTradeNo);
        return answer;
    }

    /**
     * An order answered with its trade number and, for Doky, the pay page to open: the
     * subscription page for a subscription, else the web page.
     */
    static JsonObject dokyOrder(Request request, State state, String kind) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        Order order = newOrder(request, state, user, kind);
        if (order == null) {
            return Answers.error(Answers.FAILED, "No such product");
        }
        JsonObject data = new JsonObject();
        data.addProperty("outTradeNo", order.outTradeNo);
        data.addProperty("payType", order.isSubscribe == 1 ? 2 : 1);
        JsonObject subscribe = new JsonObject();
        subscribe.addProperty("url", "https://pay.doky.example/subscribe?order=" + order.outTradeNo);
        data.add("subscribe", subscribe);
        JsonObject web = new JsonObject();
        web.addProperty("releaseUrl", "https://pay.doky.example/pay/%s/%s");
        JsonArray params = new JsonArray();
        params.add(param("order_no", order.outTradeNo));
        params.add(param("user_id", String.valueOf(user.userId)));
        params.add(param("amount", price(order)));
        web.add("params", params);
        data.add("web", web);
        JsonObject answer = Answers.ok();
        answer.addProperty("outTradeNo", order.outTradeNo);
        answer.add("data", data);
        return answer;
    }

    /** Whether the user's own order is paid: stat 1 paid, 0 not yet. */
    static JsonObject orderState(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        Order order = state.orders.get(request.param("order_no"));
        if (order == null || order.userId != user.userId) {
            return Answers.error(Answers.FAILED, "No such order");
        }
        JsonObject answer = Answers.ok();
        answer.addProperty("stat", order.paid ? 1 : 0);
        return answer;
    }

    /**
     * The check of a Google Play purchase. Google can't be asked here, so the server's own order
     * decides: an unknown, foreign or unpaid order is refused.
     */
    static JsonObject googlePlayCheck(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Answers.tokenError();
        }
        Order order = state.orders.get(request.param("order_no"));
        if (order == null || order.userId != user.userId || request.param("purchase_data") == null) {
            return Answers.error(Answers.FAILED, "Unknown order");
        }
        if (!order.paid) {
            return Answers.error(Answers.FAILED, "The purchase is not verified");
        }
        JsonObject answer = Answers.ok();
        answer.addProperty("stat", 1);
        return answer;
    }

    /** Marks an order paid and credits it, once. */
    static boolean markPaid(State state, String outTradeNo) {
        synchronized (state) {
            Order order = state.orders.get(outTradeNo);
            User user = order == null ? null : state.users.get(order.userId);
            if (user == null || order.paid) {
                return false;
            }
            order.paid = true;
            if (Order.VIP.equals(order.kind)) {
                user.vipLevel = Math.max(1, user.vipLevel);
                user.vipEndtime = vipEnd(user, order.product.get("days").getAsInt());
            } else if (Order.COIN.equals(order.kind)) {
                user.fcoin += order.product.get("fcoin").getAsDouble();
            } else {
                user.stamp += order.product.get("stamp").getAsInt();
            }
            return true;
        }
    }

    private static Order newOrder(Request request, State state, User user, String kind) {
        long productId = request.longParam(-1, "product_id");
        JsonObject product = null;
        for (JsonElement e : pay(state).getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsLong() == productId) {
                product = e.getAsJsonObject();
            }
        }
        if (product == null) {
            return null;
        }
        Order order = new Order();
        order.outTradeNo = "T" + System.currentTimeMillis() + (state.orders.size() + 1);
        order.userId = user.userId;
        order.kind = kind;
        order.product = product;
        order.payType = request.intParam(-1, "pay_type");
        order.isSubscribe = request.intParam(0, "is_subscribe");
        state.orders.put(order.outTradeNo, order);
        return order;
    }

    /** The end of a VIP that runs this many days more, from its current end or from now. */
    private static String vipEnd(User user, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        Calendar end = Calendar.getInstance();
        if (ConfigHandlers.isVip(user)) {
            try {
                end.setTime(format.parse(user.vipEndtime));
            } catch (ParseException e) {
                end.setTime(new Date());
            }
        }
        end.add(Calendar.DAY_OF_MONTH, days);
        return format.format(end.getTime());
    }

    private static String price(Order order) {
        String key = Order.VIP.equals(order.kind) ? "price_rmb" : Order.COIN.equals(order.kind) ? "price" : "rmb";
        return order.product.get(key).getAsString();
    }

    private static JsonObject param(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject pay(State state) {
        return state.config.getAsJsonObject("pay");
    }
}
