/*
 * Applies one trade price and size to the level 2 quote item stored under stateName: a zero price
 * removes the item and returns whether one was there, while any other price updates or creates the
 * item and returns true.
 */
package rallero.esignal;

/**
 * Updates level 2 quote items from trade prices; a zero price removes the item.
 */
class TradeUpdater implements DepthUpdater {
	
	/**
	 * Always false here; the flag is passed into each item this class creates or updates, and
	 * subclasses can override it.
	 */
	protected boolean isDelayed() {
		return false;
	}

	public boolean updateTrade(
			final DepthPublisher depth
			, final String brName
			, final SymbolStateMap stateMap
			, final String stateName
			, final String symbol
			, final long time
			, final double price
			, final int size) {
		boolean r = true;
		if (price == 0) {
			final Object removed = stateMap.remove(stateName);
			r = removed != null;
		} else {
			final Level2QuoteItem qi = stateMap.get(stateName);
			if (qi == null) {
				// A new item is named after brName, or after the symbol when brName is null.
				final String qiName = brName == null ? symbol : brName;
				stateMap.put(stateName
					, new Level2QuoteItem(
						depth, stateName, qiName
						, price, size, time
						, isDelayed(), stateMap.isEnabled()));
			} else {
				qi.update(price, size, time, isDelayed());
			}
		}
		return r;
	}

	/** Same as updateTrade. */
	public boolean apply(final DepthPublisher depth, final String brName, final SymbolStateMap stateMap,
			final String stateName, final String symbol, final long time, final double price, final int size) {
		return updateTrade(depth, brName, stateMap, stateName, symbol, time, price, size);
	}

}
