/*
 * Holds one trading page's settings: name, account and firm, layout, order-display choices, linked
 * account or group, completed-order settings and panel flags. The constructor fills every field
 * and replaces a null account or firm with an empty string. upgradeVersion migrates older stored
 * values to version 4 and registers a settings cleanup that can blank the firm.
 */
package belvalio;

import jalrotor.AccountOrGroup;

import jclient.AppContext;

import jfix.AcctUtils;

import jutils.StringUtils;

import mivalia.DontObfuscate;

public class TickerPageSetting implements DontObfuscate {
	private String m_name;
	private String m_account;
	private String m_firm;
	private int m_origin;
	private String m_layout;
	private boolean m_stkOnly;
	/**
	 * Read only by upgradeVersion, which turns it into m_showOrders for versions below 4.
	 */
	private boolean m_showAllOrders = true;
	private AccountOrGroup m_acctOrGroup;
	private int m_pageId;
	private boolean m_detached;
	private boolean m_showAccountOnlyOrders;
	private String m_orderRef;
	private NamedDefaultKey m_namedDefault;
	private ShowOrderType m_showOrders = ShowOrderType.SHOW_ALL_ORDERS;

	private CompletedOrderSettings m_completedSettings;
	private boolean m_showOrdersPanel;

	/**
	 * New instances start at version 4, so upgradeVersion changes order settings only when an
	 * older value is present.
	 */
	private int m_version = 4;

	public String getName() {
		return m_name;
	}

	public String getAccount() {
		return m_account;
	}

	public String getFirm() {
		return m_firm;
	}

	public int getOrigin() {
		return m_origin;
	}

	public String getLayout() {
		return m_layout;
	}

	public boolean isStkOnly() {
		return m_stkOnly;
	}

	public boolean isDetached() {
		return m_detached;
	}

	public AccountOrGroup getAcctOrGroup() {
		return m_acctOrGroup;
	}

	public ShowOrderType getShowOrders() {
		return m_showOrders;
	}

	public boolean isShowAccountOnlyOrders() {
		return m_showAccountOnlyOrders;
	}

	public int getPageId() {
		return m_pageId;
	}

	public String getOrderRef() {
		return m_orderRef;
	}

	public NamedDefaultKey getNamedDefault() {
		return m_namedDefault;
	}

	public CompletedOrderSettings getCompletedSettings() {
		return m_completedSettings;
	}

	public boolean isShowOrdersPanel() {
		return m_showOrdersPanel;
	}

	public void setName(String name) {
		m_name = name;
	}

	public void setDetached(boolean detached) {
		m_detached = detached;
	}

	public void setShowOrdersPanel(boolean inShowOrdersPanel) {
		m_showOrdersPanel = inShowOrdersPanel;
	}

	/**
	 * Keeps the field initializers, so such an instance shows all orders and has version 4.
	 */
	@SuppressWarnings("unused")
	private TickerPageSetting() {
	}

	public TickerPageSetting(String name, String account, String firm, int origin, String layout, boolean stkOnly,
			boolean isDetached, ShowOrderType showOrders, AccountOrGroup acctOrGroup, int pageId, String orderRef,
			NamedDefaultKey namedDefault, CompletedOrderSettings completedSettings, boolean inShowAccountOnlyOrders,
			boolean inShowOrdersPanel) {
		m_name = name;
		m_account = (account == null) ? "" : account;
		m_firm = (firm == null) ? "" : firm;
		m_origin = origin;
		m_layout = layout;
		m_stkOnly = stkOnly;
		m_acctOrGroup = acctOrGroup;
		m_pageId = pageId;
		m_detached = isDetached;
		m_orderRef = orderRef;
		m_namedDefault = namedDefault;
		m_showOrders = showOrders;
		m_completedSettings = completedSettings;
		m_showAccountOnlyOrders = inShowAccountOnlyOrders;
		m_showOrdersPanel = inShowOrdersPanel;
		if (m_name == null) {
			StringUtils.warn("null name");
		}
	}

	/**
	 * Steps run from the oldest version upward. Below 1, m_showAllOrders is forced to true; below
	 * 4, it is mapped to a ShowOrderType, so a version-2 page with m_showAllOrders false gets
	 * SHOW_PAGE_ORDERS. A cleanup is registered on every call, whatever the version.
	 */
	void upgradeVersion() {
		if (m_version < 1) {
			StringUtils.log("Upgrading page " + m_name);
			m_showAllOrders = true;
		}
		if (m_version < 4) {
			m_showOrders = m_showAllOrders ? ShowOrderType.SHOW_ALL_ORDERS : ShowOrderType.SHOW_PAGE_ORDERS;
		}

		ICleanupSettings cleanup = new ICleanupSettings() {
			// When run, clears this page's firm if the application's account code is empty.
			public void cleanup() {
				String accountCode = AppContext.getInstance().getAccountCode();
				if (AcctUtils.isEmptyAccount(accountCode)) {
					setFirm(TickerPageSetting.this, "");
				}
			}
		};
		AppContext.getInstance().getSettings().addCleanup(cleanup);

		m_version = 4;
	}

	public void printSetting() {
		StringUtils.log(toString());
	}

	@Override
	public String toString() {
		// Labels differ from field names: m_account prints as m_clearingAccount and m_acctOrGroup
		// prints as m_account.
		return "PageSetting: m_name [" + m_name + "] " + "m_clearingAccount [" + m_account + "] " + "m_firm ["
				+ m_firm + "] " + "m_origin [" + m_origin + "] " + "m_layout [" + m_layout + "] " + "m_stkOnly ["
				+ m_stkOnly + "] " + "m_detached [" + m_detached + "] " + "m_account [" + m_acctOrGroup + "] "
				+ "m_pageId [" + m_pageId + "] " + "m_completedFilter [" + m_completedSettings + "] " + "m_version ["
				+ m_version + "] ";
	}

	/**
	 * Writes m_firm on the given instance and returns the new value; the anonymous cleanup above
	 * uses it to reach the outer page.
	 */
	static String setFirm(TickerPageSetting tickerPageSetting, String firm) {
		tickerPageSetting.m_firm = firm;
		return firm;
	}
}
