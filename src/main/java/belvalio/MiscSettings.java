/*
 * Holds assorted user settings: a portfolio update string, export flags, account lists, several
 * string maps, and lists of confirmed currencies, market cap types and type/exchange pairs. Most
 * collection getters create their collection on the first call, so callers never receive null and
 * can add to the result in place. registerUpdateListener installs a one-shot listener on the
 * application context. On its first notification, the listener prunes the confirmed market cap
 * types and exchange pairs against the current market data configuration. It re-enables the
 * matching confirmation prompt when a list ends up empty.
 */
package belvalio;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import feature.messages.ConfirmationMessages;

import jclient.AppContext;

import jfix.BuildInfo;

import jutils.MapOfStrings;
import jutils.ScaleTraderKind;

import mivalia.DontObfuscate;
import mivalia.ListOfStrings;

import trader.order.UpdatePricesParameters;

/**
 * Class that contains miscellaneous settings
 */
public class MiscSettings implements DontObfuscate {

	private static final SimpleDateFormat	CALENDAR_FORMAT=new SimpleDateFormat("yyyyMMDD-HH:mm:ss-Z");

	/**
	 * Starts as an empty string rather than null, so getPortfolioUpdate returns a non-null value
	 * until a caller sets null.
	 */
	private String	m_portfolioUpdate="";

	private ListOfLooseAccts			m_equityViewAccounts;

	private MapOfStrings				m_ddeIdMap;

	private ListOfLooseAccts			m_looseAccount;
	
	// Map to record which exchanges belong to which accounts
	private MapOfStrings				m_exchangeAccountsMap;

	private MapOfStrings				m_executionFrameSortKeyMap;

	// map to record which messages are hidden
	private MapOfStrings				m_hiddenMessageMap;

	/**
	 * Transient, so serialization that honours the modifier skips it; it is created at
	 * construction and can be replaced through the setter.
	 */
	transient private	UpdatePricesParameters				m_updatePricesParameters=new	UpdatePricesParameters();

	//indicates if export will write the exchange value
	private boolean				m_exportExchange=true;

	// whether the quantity column is renamed
	private boolean				m_renameQuantityColumn;

	/**
	 * Left null until the matching getter runs; registerUpdateListener reads the two fields below
	 * directly and skips a list that is still null.
	 */
	private ListOfStrings m_confirmedAlgoCurrencies;
	private ListOfStrings m_confirmedMarketCapTypes;
	private ListOfStrings m_confirmedMandatoryCapExchanges;

	public String	getPortfolioUpdate () {
		return m_portfolioUpdate;
	}

	public	UpdatePricesParameters getUpdatePricesParameters () {
		return m_updatePricesParameters;
	}

	public boolean isExportExchange() {
		return m_exportExchange;
	}


	public boolean isRenameQuantityColumn() {
		return m_renameQuantityColumn;
	}

	public	void	setPortfolioUpdate (String	value) {
		m_portfolioUpdate=value;
	}

	public	void	setEquityViewAccounts (ListOfLooseAccts	value) {
		m_equityViewAccounts=value;
	}

	public	void	setUpdatePricesParameters (UpdatePricesParameters	parms) {
		m_updatePricesParameters=parms;
	}

	public	void	setExportExchange (boolean	value) {
		m_exportExchange=value;
	}

	public	void	setRenameQuantityColumn (boolean	value) {
		m_renameQuantityColumn=value;
	}

	/**
	 * Once notified, drops confirmed market cap types and exchanges that no longer exist
	 * and re-enables the confirmation messages when nothing confirmed is left.
	 */
	public void registerUpdateListener() {
		// The listener acts only once: after pruning, it removes itself from the application
		// context, so later notifications do not repeat the check. The check uses whatever the
		// lists hold when the notification arrives.
		AppContext.instance().addListener(new ScaleTraderKind<BuildInfo> () {
			public void	accept (BuildInfo buildInfo) {
				if (m_confirmedMarketCapTypes != null) {
					// Removal goes through the iterator so the list can shrink while it is walked,
					// without a ConcurrentModificationException.
					Iterator<String> iter = m_confirmedMarketCapTypes.iterator();
					while(iter.hasNext()) {
						String capType = iter.next();
						boolean capTypeExists = AppContext.instance().getMarketDataConfig().getMarketCapTypes().contains(capType);
						if(!capTypeExists) {
							iter.remove();

						}
					}
					// An empty list means no confirmed market cap type survived, so the market cap
					// confirmation is shown again.
					if(m_confirmedMarketCapTypes.isEmpty()) {
						ConfirmationMessages.CONFIRM_MARKET_CAP_MESSAGE.setEnabled(true);
					}
				}
				
				if(m_confirmedMandatoryCapExchanges != null) {
					Map<String, List<String>> marketDataExchangeMap = AppContext.instance().getMarketDataConfig().getExchangeMap();

					Iterator<String> iter = m_confirmedMandatoryCapExchanges.iterator();				
					while(iter.hasNext()) {
						// Each entry is a market data type and an exchange joined by '/'. For
						// "A/B" the type is "A" and the exchange is "B", and the entry stays only
						// if the config maps "A" to a list containing "B".
						String mandatoryCapExchangePair = iter.next();
						int slashIndex = mandatoryCapExchangePair.indexOf('/');
						String mktDataType = mandatoryCapExchangePair.substring(0, slashIndex);
						String exchange = mandatoryCapExchangePair.substring(slashIndex+1);
						
						List<String> exchangeList = marketDataExchangeMap.get(mktDataType);				
						if(exchangeList == null) {
							iter.remove();
						} else {
							if(!exchangeList.contains(exchange)) {
								iter.remove();
							}							
						}
					}
					
					if(m_confirmedMandatoryCapExchanges.isEmpty()) {
						ConfirmationMessages.MANDATORY_CAP_PRICE_PROMPT.setEnabled(true);
					}
				}
				AppContext.instance().removeListener(this);
			}
		});
	}

	public	MapOfStrings getDdeIdMap() {
		if (null == m_ddeIdMap) {
			m_ddeIdMap = new MapOfStrings ();
		}
		return m_ddeIdMap;
	}

	public ListOfLooseAccts getLooseAccounts() {

		if (m_looseAccount==null) {
			m_looseAccount=new ListOfLooseAccts();
		}
		return m_looseAccount;
	}

	public MapOfStrings getExchangeAccountsMap() {
		if (m_exchangeAccountsMap==null) {
			m_exchangeAccountsMap=new MapOfStrings();
		}
		return m_exchangeAccountsMap;
	}

	public MapOfStrings getExecutionFrameSortKeyMap() {
		if(m_executionFrameSortKeyMap == null) {
			m_executionFrameSortKeyMap = new MapOfStrings();
		}
		return m_executionFrameSortKeyMap;
	}

	public MapOfStrings getHiddenMessageMap() {
		if (m_hiddenMessageMap == null) {
			m_hiddenMessageMap = new MapOfStrings();
		}
		return m_hiddenMessageMap;
	}

	public	ListOfLooseAccts	getEquityViewAccounts() {
		if (m_equityViewAccounts == null) {
			m_equityViewAccounts = new ListOfLooseAccts ();
		}
		return m_equityViewAccounts;
	}

	public ListOfStrings getConfirmedAlgoCurrencies() {
		if (m_confirmedAlgoCurrencies == null) {
			m_confirmedAlgoCurrencies = new ListOfStrings();
		}
		return m_confirmedAlgoCurrencies;
	}

	public ListOfStrings getConfirmedMarketCapTypes() {
		if(m_confirmedMarketCapTypes == null) {
			m_confirmedMarketCapTypes = new ListOfStrings();
		}
		return m_confirmedMarketCapTypes;
	}
	
	public ListOfStrings getConfirmedMandatoryCapExchanges() {
		if(m_confirmedMandatoryCapExchanges == null) {
			m_confirmedMandatoryCapExchanges = new ListOfStrings();
		}
		return m_confirmedMandatoryCapExchanges;
	}
}
