package feature.rss.topnews;

import feature.selector.TradingFeatures;

import jclient.AppContext;

import pelbetec.ShowTopNewsWindowAction;

import belvalio.AbstractContent;

import jutils.StringUtils;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * serialized and shared class which keeps
 * state of TOP News window(s)
 * 
 */
public class TopNewsContent extends AbstractContent {
	private int m_regionConid;
	private String m_provider;
	/**
	 * Transient, so it is not serialized; it is false after deserialization until attach runs.
	 */
	private transient boolean loaded;
	/**
	 * @return Returns the contract id.
	 */
	public int getRegionConid() {
		return m_regionConid;
	}
	/**
	 * @return Returns the provider.
	 */
	public String getProvider() {
		return m_provider;
	}
	/**
	 * @return Returns the loaded.
	 */
	public boolean isLoaded() {
		return loaded;
	}
	/**
	 * @param regionConId The region contract id to set.
	 */
	public void setRegionConid(int regionConId) {
		m_regionConid = regionConId;
	}
	/**
	 * @param provider The provider to set.
	 */
	public void setProvider(String provider) {
		m_provider = provider;
	}
	@Override
	public void attach(AppContext clientSession, TradeWindow window) {
		loaded = true;
		ContractSelectionCallback.open(window, this);
	}
	@Override
	public void attachPanel(TabItem pp) {
		//empty
	}
	@Override
	public void refresh() {
		// After a refresh the region conid is 0, so isActive reports true.
		m_regionConid = 0;
		m_provider = null;
	}
	@Override
	public boolean isActive() {
		// True if any one holds: an unrestricted session, no news feature, the window showing, no
		// region set, or a provider set.
		return getSession().isUnrestricted() || !getSession().hasFeature(TradingFeatures.newsAndResearch) || ShowTopNewsWindowAction.isShowing() || m_regionConid == 0 || StringUtils.hasText(m_provider);
	}
}
