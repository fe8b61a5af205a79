package feature.search.local.loader;

import norrivio.Attribute;

/**
 * The attributes the order ticket's entry line offers beside its own panels.
 */
final class OrderTicketEntryAttribute {
    /**
     * Each element is an attribute's INSTANCE; the array is static and shared by every reader in
     * the package.
     */
    static final Attribute[] ENTRY_ATTRIBUTES = {
        norrivio.attribs.OcaGroup.INSTANCE,
        norrivio.attribs.StockRefPrice.INSTANCE,
        norrivio.attribs.StockRangeLower.INSTANCE,
        norrivio.attribs.StockRangeUpper.INSTANCE,
        norrivio.attribs.Volatility.INSTANCE,
        norrivio.attribs.VolatilityType.INSTANCE,
        norrivio.attribs.ReferencePriceType.INSTANCE,
        norrivio.attribs.ContinuousUpdate.INSTANCE,
        norrivio.attribs.Delta.INSTANCE,
        norrivio.attribs.DeltaNeutralOrderType.INSTANCE,
        norrivio.attribs.DeltaNeutralAuxPrice.INSTANCE,
        norrivio.attribs.ActiveStartTime.INSTANCE,
        norrivio.attribs.ActiveEndTime.INSTANCE,
        norrivio.attribs.AutoCancelDate.INSTANCE,
        norrivio.attribs.WorkThisOrder.INSTANCE,
        norrivio.attribs.BasisPoints.INSTANCE,
        norrivio.attribs.BasisPointsComputationType.INSTANCE,
    };

    /**
     * Holds only the constant and is never instantiated.
     */
    private OrderTicketEntryAttribute() {
    }
}
