package com.valleza.indin.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend server (which can't be had): one pay order as the server keeps
 * it. It is created unpaid; only {@link State#markOrderPaid} (the pay channel's notice, which
 * only a test sends here) makes it paid and credits what it buys.
 */
public final class Order {
    public static final String VIP = "vip";
    public static final String COIN = "coin";
    public static final String STAMP = "stamp";

    public String outTradeNo;
    public long userId;
    /** {@link #VIP}, {@link #COIN} or {@link #STAMP} */
    public String kind;
    /** the offer from the seed's "pay" settings */
    public JsonObject product;
    /** the channel's pay type: 16 Coda, 17 Google Play, 18 Doky */
    public int payType;
    public int isSubscribe;
    public boolean paid;
}
