// Stand-in for TalkingData analytics, which no registry here serves.
package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.List;

/**
 * An order: its id, total amount, currency and items.
 */
public class TalkingDataOrder {
    private final String orderId;
    private final int amount;
    private final String currencyType;
    private final List<String> items = new ArrayList<>();

    private TalkingDataOrder(String orderId, int amount, String currencyType) {
        this.orderId = orderId;
        this.amount = amount;
        this.currencyType = currencyType;
    }

    public static TalkingDataOrder createOrder(String orderId, int amount, String currencyType) {
        return new TalkingDataOrder(orderId, amount, currencyType);
    }

    public TalkingDataOrder addItem(String itemId, String category, String name, int unitPrice, int count) {
        items.add("item(" + itemId + ", " + category + ", " + name + ", " + unitPrice + ", " + count + ")");
        return this;
    }

    @Override
    public String toString() {
        return "order(" + orderId + ", " + amount + ", " + currencyType + ", " + items + ")";
    }
}
