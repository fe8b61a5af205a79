/*
 * Keeps the rotator's entries in step with the account portfolio, adding positions that pass the
 * inclusion check and removing the rest. When portfolio news is enabled, the portfolio and
 * position events of both the IB and AWAY portfolios share one listener, entries are seeded from
 * the account portfolio, and configuration changes rerun that seeding; dispose removes the entries
 * and those listeners. When major news and the news feature are on, QA mode can name contract ids
 * whose lookups report to a major news callback.
 */
package feature.customerpanel;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

import jalrotor.PortfolioType;

import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.event.ChangeListener;

import jclient.AppContext;

import jfix.ConidExchangePair;

import belvalio.IniFile;

import jutils.StringUtils;

import portfolio.FxTraderCellKind;
import portfolio.PortfolioUtils;

import feature.rss.rotator.Rotator;
import feature.selector.TradingFeatures;

public class PortfolioNewsRotator extends Rotator
	{
	/**
	 * Both listeners stay null when portfolio news is disabled, which is why dispose tests them.
	 */
	private final ChangeListener portfolioListener;
	private final ChangeListener configListener;

	public PortfolioNewsRotator()
		{
		super();
		if (getContext().getSettings().getFeatureConfig().isPortfolioNewsEnabled())
			{
			portfolioListener = new PortfolioChangeListener(this);
			PortfolioType.IB.portfolio().addPortfolioListener(portfolioListener);
			PortfolioType.AWAY.portfolio().addPortfolioListener(portfolioListener);
			PortfolioType.IB.portfolio().addPositionListener(portfolioListener);
			PortfolioType.AWAY.portfolio().addPositionListener(portfolioListener);
			addEntries(getContext().getAccountData().getPortfolio());
			getContext().getSettings().getPortfolioSettings().addListener(new AccountsListener(this));
			
			// listen to configuration changes
			configListener = new ConfigChangeListener(this);
			getContext().getSettings().getConfig().addListener(configListener);
			}
		else
			{
			portfolioListener = null;
			configListener = null;
			}
		
		if (getContext().getSettings().getFeatureConfig().isMajorNewsEnabled() && getContext().isFeatureEnabled(TradingFeatures.newsAndResearch))
			{
			// in QA mode, conids can be configured for major news
			String str = StringUtils.isQaMode() ? IniFile.readString("qa", "qa_major_news", null) : null;
			// The value is comma separated and tokens are not trimmed: "123,456" makes two lookups
			// on SMART, while "123, 456" throws on the second token, which is logged and ends the
			// loop.
			try
				{
				if (StringUtils.isNotEmpty(str))
					{
					StringTokenizer tok = new StringTokenizer(str, ",");
						while (tok.hasMoreTokens()) {
						Integer conid = Integer.parseInt(tok.nextToken());
						AppContext.instance().getContractLookup().lookup(new ConidExchangePair(conid.intValue(), "SMART"),
								AppContext.instance().getDefaultOwner(),
								"test",
								new MajorNewsCallback(this));
						}
					}
				}
			catch (Exception ex)
				{
				StringUtils.logError(ex);
				}
			}
		}
		
	@Override
	public boolean isEnabled()
		{
		// Reports enabled whether or not either news feature is on.
		return true;
		}

	/**
	 * Rerunning the seeding also drops entries for positions that no longer pass the inclusion
	 * check.
	 */
	void onConfigChanged()
		{
		addEntries(getContext().getAccountData().getPortfolio());
		}
	
	private void addEntries(Portfolio portfolio)
		{
		Iterator<FxPosition> it = portfolio.entries();
		while (it.hasNext())
			addEntries(it.next());
		}

	private void removeEntries(Portfolio portfolio)
		{
		Iterator<FxPosition> it = portfolio.entries();
		while (it.hasNext())
			removeEntries(it.next());
		}

	/**
	 * Adding a position first checks inclusion, so the same call removes a position that is now
	 * excluded.
	 */
	private void addEntries(FxPosition pos)
		{
		if (PortfolioUtils.isIncluded(pos))
			{
			addEntries(pos.getContent());
			}
		else
			removeEntries(pos.getContent());
		}

	private void removeEntries(FxPosition pos)
		{
		removeEntries(pos.getContent());
		}

	@Override
	public void dispose()
		{
		super.dispose();
		removeEntries(getContext().getAccountData().getPortfolio());
		if (portfolioListener != null)
			{
			PortfolioType.IB.portfolio().removePortfolioListener(portfolioListener);
			PortfolioType.AWAY.portfolio().removePortfolioListener(portfolioListener);
			PortfolioType.IB.portfolio().removePositionListener(portfolioListener);
			PortfolioType.AWAY.portfolio().removePositionListener(portfolioListener);
			}
		if (configListener != null)
			getContext().getSettings().getConfig().removeListener(configListener);
		}
	
	/**
	 * Added and modified cells both go through the inclusion check; other cell types are ignored.
	 */
	void onPortfolioChanged(FxTraderCellKind cell)
		{
		switch (cell.getType())
			{
			case added:
			case modified:
				addEntries(cell.getEntry());
				break;

			case removed:
				removeEntries(cell.getEntry());
				break;
			}
		}
	}
