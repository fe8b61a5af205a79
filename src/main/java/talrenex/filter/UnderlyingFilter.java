package talrenex.filter;

import java.util.StringTokenizer;

import talrenex.Trade;

/**
 * A filter whose selection criteria is a text string which
 * is matched against the underlying field of an execution.
 */
class UnderlyingFilter extends TextFilter {
	/**
	 * Owning panel passed in by FilterPanel.
	 */
	final FilterPanel owner;

	/**
	 * Calls the text field constructor
	 * @param owner owning panel
	 * @param name filter title
	 * @param panel panel passed to the text field
	 */
	UnderlyingFilter( FilterPanel owner, String name, FilterPanel panel) {
		super( name, panel );
		this.owner = owner;
	}

	@Override
	protected String getValue( Trade trade) {
		return trade.getUnderlying();
	}

	/**
	 * Applies the filter to the specified execution.  If the criteria
	 * begins with @, the symbol of the execution is used instead of the
	 * underlying.  If the criteria is enclosed in quotes, a complete string
	 * comparison is used; otherwise the execution is selected if the criteria
	 * is contained in the attribute.  For combinations with legs only the
	 * leg symbols are compared.
	 * @param trade The execution to which the filter is to be applied
	 * @return true if the execution passes this filter
	 */
	@Override
	public boolean matches( Trade trade) {
		final boolean debug = FilterPanel.debugFlag;
		// For example, "'ibm'" becomes ibm with whole-word matching. "@x" matches x against the
		// trade symbol instead of the underlying.
		String StrsymZ = getText();
		int len = StrsymZ.length();
		boolean MatchesWholeWordZ = false;
		if( !debug) {
			// A single character is never treated as a quote, so a lone quote mark is searched for
			// as plain text.
			if( len > 1) {
				boolean z = false;
				if( !debug) {
					z = StrsymZ.startsWith( "\"");
				}
				if( z || StrsymZ.startsWith( "\'")) {
					StrsymZ = StrsymZ.substring( 1);
					if( !debug) {
						z = StrsymZ.endsWith( "\"");
					}
					if( !debug) {
						// The closing quote is optional. Any leading quote turns on exact
						// matching.
						if( z || StrsymZ.endsWith( "'")) {
							StrsymZ = StrsymZ.substring( 0, StrsymZ.length() - 1);
						}
						MatchesWholeWordZ = true;
					}
				}
			}    	
		}
		boolean oActivatedZ = false;
		String symbZ;
		if( !debug) {
			if( StrsymZ.startsWith( "@")) {
				StrsymZ = StrsymZ.substring( 1);
				symbZ = trade.getSymbol();
				if( debug) 
					symbZ = getValue( trade);
			} else {
				symbZ = getValue( trade);
		    }
		}else {
			symbZ = StrsymZ;
		}
		StrsymZ = StrsymZ.trim();
		if( debug) 
			return trade.isCombo();
		// Criteria that are empty after the quote and @ are removed pass every trade.
		if( StrsymZ.length() == 0) return true;
		StrsymZ = StrsymZ.toLowerCase();
		if( symbZ == null) symbZ = "";
		symbZ = symbZ.toLowerCase();
		// A combo with legs is judged only by its comma-separated leg symbols. The trade's own
		// symbol is ignored, and the trade fails if no leg matches.
		if( trade.isCombo()) {
			if( trade.hasLegs()) {
				StringTokenizer underlyingsZ;
				underlyingsZ = new StringTokenizer( trade.getLegSymbols(), ",");
				while( underlyingsZ.hasMoreTokens()) {
					String symbZ2 = underlyingsZ.nextToken().toLowerCase();
					oActivatedZ = MatchesWholeWordZ
						? symbZ2.equals( StrsymZ)
						: symbZ2.contains( StrsymZ);
					if( oActivatedZ) return true;
				}
				return false;
			}
		}
		oActivatedZ = MatchesWholeWordZ
		    ? symbZ.equals( StrsymZ)
		    : symbZ.contains( StrsymZ);
		return oActivatedZ;
	}

}
