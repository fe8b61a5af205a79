/*
 * Turns a bond-details response into a bond contract request sent to the given handler. When no
 * usable bond arrives or the lookup fails, it shows the Bond_error message followed by
 * errorPrefix.
 */
package jclient.page;

import jclient.Client;
import jclient.ContractRequest;
import jclient.ResponseHandler;
import jclient.selectmenu.ResponseListener;

import jfix.BondDetail;
import jfix.BondDetailsResponse;
import jfix.Request;
import jfix.SecurityType;

import ji18n.Language;

import jutils.Response;
import jutils.Util;

public class BondSelectionHandler2 implements ResponseListener {
	private final String errorPrefix;

	private final ResponseHandler target;

	public BondSelectionHandler2( String errorPrefix,
			ResponseHandler target ) {
		this.errorPrefix = errorPrefix;
		this.target = target;
	}

	@Override
	public void onSelect( Response response ) {
		// The response must be a BondDetailsResponse; any other type fails the cast.
		BondDetail[] bonds = ( (BondDetailsResponse) response ).getBonds();

		// Only the first bond with a non-empty identifier is sent, and then the method returns;
		// e.g. identifiers ["", "X1"] send one request for "X1", while an empty array or all-blank
		// identifiers fall through to the error.
		for ( int bondIndex = 0; bondIndex < bonds.length; bondIndex++ ) {
			if ( Util.hasText( bonds[bondIndex].getIdentifier() ) ) {
				ContractRequest msg = new ContractRequest();
				// The symbol field carries errorPrefix, the same text that is appended to the
				// error message.
				msg.setSymbol( errorPrefix );
				msg.setSecType( SecurityType.BOND );
				msg.setIdentifier( bonds[ bondIndex ].getIdentifier() );
				msg.setConid( 0 );
				Client.getInstance().send( (Request) msg, target );

				return;
			}
		}

		Util.showError( Client.getInstance().getMainFrame(),
				Language.get( "Bond_error" ) + errorPrefix );
	}

	@Override
	public void onFailure( Object request, String error ) {
		Util.showError( Client.getInstance().getMainFrame(),
				Language.get( "Bond_error" ) + errorPrefix );
	}
}
