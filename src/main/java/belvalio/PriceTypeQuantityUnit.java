package belvalio;

import java.util.Objects;

import jclient.PriceType;

import mivalia.DontObfuscate;

import trader.order.Unit;

/**
 * A price given as an offset from a reference price: the reference price type, the offset
 * quantity and the unit the quantity is in.
 */
public class PriceTypeQuantityUnit implements DontObfuscate {

    private PriceType m_priceType;
    private double m_quantity;
    private Unit m_unit;
    /**
     * This is false when the three-argument constructor is used.
     */
    private boolean m_hidden;

    public PriceTypeQuantityUnit() {
    }

    public PriceTypeQuantityUnit(PriceType priceType, double quantity, Unit unit) {
        this(priceType, quantity, unit, false);
    }

    public PriceTypeQuantityUnit(PriceType priceType, double quantity, Unit unit, boolean hidden) {
        m_priceType = priceType;
        m_quantity = quantity;
        m_unit = unit;
        m_hidden = hidden;
    }

    public PriceType getPriceType() {
        return m_priceType;
    }

    public double getQuantity() {
        return m_quantity;
    }

    public Unit getUnit() {
        return m_unit;
    }

    public boolean isHidden() {
        return m_hidden;
    }

    public PriceTypeQuantityUnit copy() {
        // The price type and unit objects are shared with the copy, not duplicated.
        return new PriceTypeQuantityUnit(m_priceType, m_quantity, m_unit, m_hidden);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PriceTypeQuantityUnit)) {
            return false;
        }
        PriceTypeQuantityUnit other = (PriceTypeQuantityUnit) obj;
        // Quantities compare with ==, so a NaN quantity is never equal to anything, itself
        // included.
        return m_priceType == other.m_priceType && m_quantity == other.m_quantity
                && Objects.equals(m_unit, other.m_unit) && m_hidden == other.m_hidden;
    }

    public int hashCode() {
        // Hidden is left out, so units that differ only in it share a hash but are not equal.
        return Objects.hash(m_priceType, m_quantity, m_unit);
    }

    public String toString() {
        return m_priceType + " " + m_quantity + " " + m_unit;
    }
}
