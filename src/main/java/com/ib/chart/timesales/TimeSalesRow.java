/*
 * Adapts one leg of a combo to the combo-leg source interface used by the time and sales
 * calculators. create resolves the leg's contract through the chart context's contract cache and
 * fixes the size from the leg. The constructor then stores a signed notional value, and contract
 * details are read live from the resolved contract except for the active flag. Records are looked
 * up in the shared time and sales store by time and this row's source id, and every record carries
 * the current value. The lifecycle and event callbacks do nothing.
 */
package com.ib.chart.timesales;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.UpdateEvent;

import jalrorio.ComboLeg;

import jfix.OrderUtil;
import jfix.SecurityType;

public class TimeSalesRow implements solleza.calculators.ComboLegSource {

    private final TimeSalesStore store;
    private final Contract2 contract;
    private final int size;
    private final double price;
    private final char side;
    /**
     * Not final: setValue replaces the signed notional, and records built afterwards carry the new
     * number.
     */
    private double value;
    private final long sourceId;
    private final boolean active;

    private TimeSalesRow(TimeSalesStore store, Contract2 contract, int size, double price, char side, long sourceId) {
        this.store = store;
        this.contract = contract;
        this.size = size;
        this.price = price;
        // a bought side counts positive, any other side negative
        this.value = (side == OrderUtil.BUY_CODE) ? (size * price) : (-size * price);
        this.side = side;
        this.sourceId = sourceId;
        // The contract's active flag is read once here, so isActive keeps returning that snapshot.
        this.active = contract.isActive();
    }

    public static TimeSalesRow create(TimeSalesStore store, ComboLeg leg, solleza.ChartContext trader, long sourceId, boolean positionOnly, boolean absQty) {
        Contract2 contract = resolveContract(trader, leg.getContract().getSecurityDefinition());
        // Size is 1 when positionOnly or absQty is set, otherwise quantity times the rounded size
        // multiplier; for example 3 lots with multiplier 100 give 300, and at price 2.5 the
        // constructor stores 750 for a buy and -750 for any other side.
        int size = positionOnly ? 1 : absQty ? 1 : leg.getQuantity() * Math.round(contract.getSizeMultiplier());
        return new TimeSalesRow(store, contract, size, leg.getPrice(), leg.getSide(), sourceId);
    }

    public int getSize() {
        return size;
    }

    public double getPrice() {
        return price;
    }

    public char getSide() {
        return side;
    }

    /**
     * Every row reports a step of 1.
     */
    public int getStep() {
        return 1;
    }

    public double getValue() {
        return value;
    }

    public int getConId() {
        return contract.getConId();
    }

    public String getExchange() {
        return contract.getExchange();
    }

    public SecurityType getSecType() {
        return contract.getSecType();
    }

    public AuctionData getContractType() {
        return contract.getAuctionData();
    }

    public String getLocalSymbol() {
        return contract.getLocalSymbol();
    }

    public boolean isActive() {
        return active;
    }

    public int getMultiplier() {
        // The contract multiplier is rounded to the nearest whole number, so 99.6 becomes 100.
        return (int) Math.round(contract.getMultiplier());
    }

    @Override
    public void reset() {
        // do nothing
    }

    @Override
    public void onUpdate() {
        // do nothing
    }

    @Override
    public void onClose() {
        // do nothing
    }

    @Override
    public void onEvent(UpdateEvent evt) {
        // events are ignored
    }

    @Override
    public solleza.data.DataRecord findRecord(long time) {
        // When the store has no tick for this time and source, an empty TimeSale for that time is
        // wrapped instead, so this never returns null.
        TimeSale tick = store.findTick(time, sourceId);
        if (tick != null) {
            return new TimeSaleRecord(tick, getValue());
        } else {
            return new TimeSaleRecord(new TimeSale(time, sourceId), getValue());
        }
    }

    @Override
    public solleza.data.DataRecord getRecord(long time) {
        return findRecord(time);
    }

    @Override
    public void setValue(double value) {
        this.value = value;
    }

    private static Contract2 resolveContract(solleza.ChartContext chartContext, elrelin.SecurityDefinition definition) {
        // Resolution goes through the chart context's contract cache, keyed by the leg's security
        // definition.
        return chartContext.getContractCache().get(definition);
    }
}
