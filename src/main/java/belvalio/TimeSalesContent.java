/*
 * Persistable tab content for a time-and-sales view. It keeps the selected instrument, optionally
 * a combo and its underlying, plus view settings: threshold, time, bar size, last time shift and
 * sort direction. getExchangePair merges the instrument parts into one key, and refresh forgets
 * the instrument while keeping the view settings. Attaching to a window or tab does nothing.
 */
package belvalio;

import jclient.AppContext;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

public class TimeSalesContent extends AbstractContent {
	private static final long serialVersionUID = 1L;

	private ConidExchangePair m_conidExchangePair;
	private ComboDataKey m_comboDataKey;
	private String m_under;

	private int m_threshold;
	private long m_time;
	private long m_barSize;
	private String m_lastTimeShift;

	private boolean m_forwardSortDirection = true;

	public int getThreshold() {
		return m_threshold;
	}

	public long getTime() {
		return m_time;
	}

	public long getBarSize() {
		return m_barSize;
	}

	public String getLastTimeShift() {
		return m_lastTimeShift;
	}

	public boolean isForwardSortDirection() {
		return m_forwardSortDirection;
	}

	@Override
	public boolean isPersistable() {
		return true;
	}

	public void setConidExchangePair(ConidExchangePair conidExchangePair) {
		m_conidExchangePair = conidExchangePair;
	}

	public void setComboDataKey(ComboDataKey comboDataKey) {
		m_comboDataKey = comboDataKey;
	}

	public void setUnder(String under) {
		m_under = under;
	}

	public void setThreshold(int threshold) {
		m_threshold = threshold;
	}

	public void setBarSize(long barSize) {
		m_barSize = barSize;
	}

	public void setTime(long time) {
		m_time = time;
	}

	public void setLastTimeShift(String lastTimeShift) {
		m_lastTimeShift = lastTimeShift;
	}

	public void setForwardSortDirection(boolean forwardSortDirection) {
		m_forwardSortDirection = forwardSortDirection;
	}

	@SuppressWarnings("unused")
	private TimeSalesContent() {
	}

	/**
	 * With both a combo key and a pair, builds a ConidExchangeComboKey. It takes conid and
	 * exchange from the pair; legs, symbol, currency, description, actions, exchanges, ratios and
	 * primary exchange from the combo key; and m_under as well. Otherwise it returns the pair as
	 * is, which may be null.
	 */
	public ConidExchangePair getExchangePair() {
		if (m_comboDataKey != null && m_conidExchangePair != null) {
			return new ConidExchangeComboKey(m_conidExchangePair.getConid(), m_conidExchangePair.getExchange(),
					m_comboDataKey.getLegs(), m_under, m_comboDataKey.getSymbol(), m_comboDataKey.getCurrency(),
					m_comboDataKey.getDescription(), m_comboDataKey.getActions(), m_comboDataKey.getExchanges(),
					m_comboDataKey.getRatios(), m_comboDataKey.getPrimaryExchange(), null);
		} else {
			return m_conidExchangePair;
		}
	}

	@Override
	public void attach(AppContext client, TradeWindow tradeWindow) {
	}

	@Override
	public void attachPanel(TabItem tabItem) {
	}

	@Override
	public void refresh() {
		m_conidExchangePair = null;
		m_comboDataKey = null;
		m_under = null;
	}

	/**
	 * Active when no instrument is set or its exchange is null; an instrument with an exchange
	 * makes the content inactive.
	 */
	@Override
	public boolean isActive() {
		if (m_conidExchangePair == null) {
			return true;
		}
		if (m_conidExchangePair.getExchange() != null) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "TimeSalesContent: m_conidExchangePair [" + m_conidExchangePair + "] " + super.toString();
	}

}
