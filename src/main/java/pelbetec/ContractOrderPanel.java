/*
 * Panel that collects a contract description and an order type and pushes them into a
 * CreateContractOrderAction. setOrderType rebuilds the panel around the shared
 * OrderTypePanel.INSTANCE. validateAndCreate checks the described contract and then calls
 * createOrder, which copies the contract fields into the action and lets OrderTypePanel apply it.
 * Non-empty search results arriving through onResults are queued for later handling through a
 * SearchResultsRunnable.
 */
package pelbetec;

import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ContractDescriptionPanel;
import jclient.ContractSearcher;
import jclient.SearchContext;
import jclient.SearchRequest;
import pelbetec.order.OrderTypePanel;
import elrelin.SearchListener;
import elrelin.SearchResults;
import jutils.StringUtils;
import trader.common.GuiUtils;
import trader.common.UserException;
import trader.common.tag.TagText;

class ContractOrderPanel extends JPanel implements SearchListener {
	private CreateContractOrderAction action;
	private ContractSearcher contractPanel;
	private final ContractDescriptionPanel descriptionPanel;
	
	ContractOrderPanel( CreateContractOrderAction action) {
		this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS));
		this.action = action;
		this.contractPanel = new ContractSearcher( this);
		this.descriptionPanel = new ContractDescriptionPanel();
		this.descriptionPanel.setBorder( GuiUtils.createTitledBorder( "Contract_Description"));
		this.contractPanel.setCallback( new ContractSearchCallback( this));
		
	}

	/**
	 * With flag zero, symbol, currency and exchange must all be non-null; if any is missing, a
	 * UserException carrying the description details is thrown instead of creating the order,
	 * which is built with step false.
	 */
	public boolean validateAndCreate() throws UserException {
		if( this.descriptionPanel.getSymbol() != null ) {
			if( HotkeyAction.flag !=0  || this.descriptionPanel.getCurrency() != null ) {
				if( HotkeyAction.flag !=0  || this.descriptionPanel.getExchange() != null ) {
					return this.createOrder( this.action, false);
				}
			}
		}
		throw new UserException( new TagText( "Invalid_contract_parameters"), this.descriptionPanel.getDetails());
	}

	/**
	 * A UserException from OrderTypePanel is shown to the user and turned into false, so callers
	 * see only a boolean.
	 */
	public boolean createOrder( CreateContractOrderAction action, boolean step) {
		action.setSecurityType( this.descriptionPanel.getSecurityType());
		action.setSymbol( this.descriptionPanel.getSymbol());
		action.setExchange( this.descriptionPanel.getExchange());
		action.setCurrency( this.descriptionPanel.getCurrency());
		boolean answer;
		try {
			answer = OrderTypePanel.INSTANCE.apply( action, step);
		} catch( UserException ex) {
			ex.show();
			answer = false;
		}
		return answer;
	}

	/**
	 * Clears all children first, then adds the description panel, a gap and the shared order type
	 * panel, so repeated calls do not stack components.
	 */
	public void setOrderType( int category) {
		this.removeAll();
		OrderTypePanel.INSTANCE.configure( category, this.action);
		this.descriptionPanel.init( this.contractPanel, this.action.getSecurityType(), this.action.getSymbol(), this.action.getExchange(), this.action.getCurrency());
		this.add( this.descriptionPanel);
		this.add(GuiUtils.createGap());
		this.add( OrderTypePanel.INSTANCE);
	}

	@Override
    public Window getParentWindow() {
		return (Window)SwingUtilities.getAncestorOfClass( Window.class, this);
	}

	@Override
    public void onResults( SearchContext evnt, SearchResults result, SearchRequest request) {
		if( result.size() > 0 ) {
			StringUtils.invokeLater( new SearchResultsRunnable( this, result));
		}
	}
}
