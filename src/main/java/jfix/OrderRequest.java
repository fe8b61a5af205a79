package jfix;

import java.util.concurrent.atomic.AtomicLong;

import jclient.Contract2;

/**
 * A new limit order (FIX NewOrderSingle, "D") for a contract: a positive quantity buys, a
 * negative one sells.
 */
public class OrderRequest extends MessageWriter {
    private static final AtomicLong LAST_ORDER_ID = new AtomicLong(System.currentTimeMillis());

    private final Contract2 contract;
    private final double price;
    private final int quantity;
    private final String clOrdId;
    /** The account the order is for (tag 1); none sends it to the session's account. */
    private String account;

    public OrderRequest(Contract2 contract, double price, int quantity) {
        super('D');
        this.contract = contract;
        this.price = price;
        this.quantity = quantity;
        this.clOrdId = String.valueOf(LAST_ORDER_ID.incrementAndGet());
    }

    public String getClOrdId() {
        return clOrdId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        addField(buffer, 11, clOrdId);
        addField(buffer, 1, account);
        addField(buffer, 55, contract.getSymbol());
        addField(buffer, 100, contract.getExchange());
        addField(buffer, 15, contract.getCurrency());
        addField(buffer, 54, String.valueOf(quantity < 0 ? OrderUtil.SELL_CODE : OrderUtil.BUY_CODE));
        addField(buffer, 38, Math.abs(quantity));
        addField(buffer, 40, "2");
        addField(buffer, 44, price);
    }
}
