/*
 * Runs the trading single-sign-on action when the application is in TRADING mode, and the
 * non-trading action in every other mode.
 */
package jclient.page;

import feature.ssoserver.SsoAction;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import trader.action.ActionSource;

class SsoActionHandler extends ModeAction {

	SsoActionHandler(ApplicationMode mode) {
		super(mode);
	}

	public void actionPerformed(ActionEvent e, ActionSource sourceButton) {
		if (getApp().getApplicationMode() == ApplicationMode.TRADING) {
			SsoAction.TRADING.execute();
			return;
		}
		SsoAction.NON_TRADING.execute();

	}

}
