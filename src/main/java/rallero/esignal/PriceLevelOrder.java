/*
 * Orders depth-book price levels. Prices within 0.000001 of each other count as equal and fall
 * back to the levels' unique-id order; otherwise the flag picks ascending or descending price.
 */
package rallero.esignal;

class PriceLevelOrder implements Comparable {
	final DepthBook parent;
	private Level2QuoteItem level;
	private boolean descending;

    public PriceLevelOrder(DepthBook parent, Level2QuoteItem level2QuoteItem, boolean descending) {
        this.parent = parent;
        this.level = level2QuoteItem;
        this.descending = descending;
    }
    public int compareTo(Object t) {
        PriceLevelOrder o = (PriceLevelOrder) t;
        // Example: 10.00 against 10.50 gives a diff of -0.5, which yields -1 when ascending and 1
        // when descending; only this object's flag is read.
        double diff = this.level.getPrice() - o.level.getPrice();
        int result = 0;
        if(diff < 0) {
            result = diff > -0.000001 ? 0 : this.descending ? 1 : -1;
        }
        if(diff > 0) {
            result = diff < 0.000001 ? 0 : this.descending ? -1 : 1;
        }
        if(result == 0) {
            result = this.level.getUniqueId().compareTo(o.level.getUniqueId());
        }
        return result;
	}
	
}
