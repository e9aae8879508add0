/*
 * Holds one purchase record taken from a fastjson JSONObject, with read copying each field from
 * the key of the same name; being Serializable, a whole record can be passed or stored as one
 * object.
 */
package com.calrirel.picodic.user;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class Payment implements Serializable
{
    public String userId;
    public String market;
    public String purchaseToken;
    public String developerPayload;
    public String orderId;
    public String itemType;
    public String productId;
    public long purchaseTime;

    public void read(final JSONObject object)
    {
        userId = object.getString("userId");
        itemType = object.getString("itemType");
        market = object.getString("market");
        purchaseToken = object.getString("purchaseToken");
        developerPayload = object.getString("developerPayload");
        orderId = object.getString("orderId");
        productId = object.getString("productId");
        // getLong yields a boxed Long, so a missing purchaseTime would throw NullPointerException
        // when unboxed here; missing string keys just leave their field null.
        purchaseTime = object.getLong("purchaseTime");
    }
}
