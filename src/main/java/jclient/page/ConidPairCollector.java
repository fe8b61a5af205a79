/*
 * Adds each collected conid to the shared pair list, with its ticker code when one is given.
 */
package jclient.page;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.SecurityType;

class ConidPairCollector implements ConidCollector {

	final ArConidExchangePair pairs;

	final PortfolioConidResolver resolver;

	ConidPairCollector( PortfolioConidResolver resolver, ArConidExchangePair pairs ) {
		this.resolver = resolver;
		this.pairs = pairs;
	}

	@Override
	public void collect( int conid,
			SecurityType secType,
			String tickerCode ) {
		// A null ticker code stores a conid-only pair via ConidExchangePair.ofConid; any other
		// value, an empty string included, is stored alongside the conid.
		if ( tickerCode == null ) {
			pairs.add( ConidExchangePair.ofConid( conid ) );
		} else {
			pairs.add( new ConidExchangePair( conid,
					tickerCode ) );
		}
	}

}
