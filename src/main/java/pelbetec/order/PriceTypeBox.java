package pelbetec.order;

import javax.swing.JComboBox;

import jclient.PriceType;

/**
 * A combo box for choosing the price type of an order or a condition among a given set.
 */
public class PriceTypeBox extends JComboBox<PriceType> {
    /**
     * The items are given once, at construction; this class adds no way to change them later.
     */
    private static final long serialVersionUID = 1L;

    public PriceTypeBox(PriceType[] priceTypes) {
        super(priceTypes);
    }

    /** Offers the price types with the given one chosen. */
    public PriceTypeBox(PriceType[] priceTypes, PriceType selected) {
        // A non-editable JComboBox ignores a type not in the list, leaving the first one chosen.
        super(priceTypes);
        setSelectedItem(selected);
    }

    /** The chosen price type; null when none is chosen. */
    public PriceType getPriceType() {
        return (PriceType) getSelectedItem();
    }

    public PriceType getSelectedType() {
        return getPriceType();
    }

    public void setPriceType(PriceType priceType) {
        setSelectedItem(priceType);
    }

    /** The chosen price type as shown. */
    public String getText() {
        Object selected = getSelectedItem();
        return selected != null ? selected.toString() : "";
    }
}
