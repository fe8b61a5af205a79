package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/**
 * The composition of a basket underlying: its security legs (contract and quantity) and one cash
 * leg.
 */
public interface BasketCompositionIf {

    ContractID getConid();

    String getSymbol();

    /** The label of the basket, or null. */
    String getCustomSymbol();

    /** True when the basket has no security legs and no cash. */
    boolean isDefaultComposition();

    /**
     * getSecurityLeg takes indices from 0 up to one below this count.
     */
    int getSecurityLegNo();

    SecLegIf getSecurityLeg(int index);

    CashLegIf getCashLeg();

    /** A leg of the basket that holds a quantity of a contract. */
    interface SecLegIf {

        ContractID getConid();

        /**
         * Boxed, so the quantity may be null.
         */
        Double getQuantity();
    }

    /** The cash leg of the basket. */
    interface CashLegIf {

        Currency getCurrency();

        /**
         * Boxed, so the quantity may be null.
         */
        Double getQuantity();
    }
}
