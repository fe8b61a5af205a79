/*
 * Opens the internal bond query tool in the session's internal browser once the user is
 * authenticated, and otherwise starts an SSO login instead.
 */
package jclient.page;

import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import jutils.Util;

import trader.common.ServiceUrls;

import obtator.trader.common.url.SsoSession;

class BondQueryAction extends BranchFlags {

	BondQueryAction( ApplicationMode mode ) {
		super( mode );
	}

	public void handleAction( ActionEvent event, ActionProcessor processor ) {
		// A valid SSO token is checked first and an existing Util session is the fallback; only
		// when both fail does the login run, and the tool stays closed.
		boolean isAuthenticated = SsoSession.getInstance().getToken().isValid();

		if ( !isAuthenticated ) {
			isAuthenticated = Util.hasSession();
		}

		if ( !isAuthenticated ) {
			SsoAction.LOGIN.perform();
			return;
		}

		String url = ServiceUrls.BOND_QUERY.resolve().asString();
		Util.log( "Viewing internal bond query tool:  url=" + url );

		// open the internal bond query tool
		getSession().getBrowsers().getInternal().open( url, true );
	}

}
