/*
 * Manages the blotter's bump buttons. It offers an integrated-ticket button on top of the
 * inherited ones and adds a cancel-my-orders button to the defaults. initialize first subscribes
 * to the app context, then upgrades settings whose version is below BLOTTER_VERSION by inserting
 * the cancel button. The first BuildInfo event removes the integrated-ticket button when that
 * feature is disabled, then ends the subscription.
 */
package feature.blotter;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import jfix.BuildInfo;

import pelbetec.CancelMyBlotterOrdersAction;
import pelbetec.HotkeyMgr;
import pelbetec.ShowIntegratedTicketAction;

import ji18n.Language;

import jutils.Subscriber;

import trader.common.tag.ActionTags;
import trader.configuration.data.ConfigurationContext;
import trader.configuration.data.button.BumpButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;

public class BlotterBumpButtonsMgr extends BumpButtonsMgr implements Subscriber {
	private static final int BLOTTER_VERSION = 1;

	/**
	 * Compared in initialize with BLOTTER_VERSION; settings still at 0 get the cancel button,
	 * after which the value is raised.
	 */
	private int m_blotterVersion;
	/**
	 * Set only by createDefaultButtons; transient, so Java serialization leaves it out.
	 */
	private transient ConfigurableButton cancelButton;
	
	@Override
	protected Collection createAvailableButtons() {
		Collection list = super.createAvailableButtons();
		ConfigurablePresentation integratedTicket = new ConfigurablePresentation();
		integratedTicket.setText(Language.getString("ISW"));
		list.add(new ConfigurableButton(integratedTicket, new ShowIntegratedTicketAction()));
		return list;
	}
	
	@Override
	protected Collection createDefaultButtons() {
		Collection list = super.createDefaultButtons();
		cancelButton = createCancelButton();
		list.add(cancelButton);
		return list;
	}

	@Override
	public void initialize(HotkeyMgr hotkeyMgr, ConfigurationContext target) {
		super.initialize(hotkeyMgr, target);
		getAppContext().subscribe(this);
		
		// settings stored before the current version get the cancel button added
		if (m_blotterVersion < BLOTTER_VERSION) {
			// The contains check stops the button from being added a second time when the defaults
			// already hold it.
			if (!getButtons().contains(cancelButton)) {
				// Inserts two places before the end, so the last two buttons stay last; with fewer
				// than two buttons it goes first.
				int i = Math.max(0, getButtons().size() - 2);
				// With five buttons i is 3, so the cancel button becomes the fourth and the former
				// fourth and fifth stay last.
				getButtons().add(i, cancelButton);
			}
		}
		m_blotterVersion = BLOTTER_VERSION;
	}
	
	private static ConfigurableButton createCancelButton() {
		ConfigurablePresentation presentation = new ConfigurablePresentation();
		presentation.setText(ActionTags.CANCEL_MY_ORDERS.getText());
		presentation.setColor(Color.yellow.darker());
		return new ConfigurableButton(presentation, new CancelMyBlotterOrdersAction());
	}
	
	/**
	 * When the integrated ticket is off, only the first button whose action is a
	 * ShowIntegratedTicketAction is removed.
	 */
	public void onEvent(BuildInfo event) {
		if (!getAppContext().getFeatures().isIntegratedTicketEnabled()) {
			Iterator itr = getButtons().iterator();
			while (itr.hasNext()) {
				ConfigurableButton button = (ConfigurableButton) itr.next();
				if (button.getAction() instanceof ShowIntegratedTicketAction) {
					itr.remove();
					break;
				}
			}
		}
		
		// the event is handled once
		getAppContext().unsubscribe(this);
	}
	
	/**
	 * Subscriber entry point; every event is cast to BuildInfo, so another event type fails the
	 * cast.
	 */
	public void onEvent(Object event) {
		onEvent((BuildInfo) event);
	}
}
