/*
 * Trading-mode node for one portfolio: its display name is the localized text looked up by the
 * portfolio's name, while tagName returns the raw name. The panel is a MonitoredPanelsPlugin for
 * this node, built the first time getPanel runs while the node is not visible. The static
 * getPortfolio gives same-package code access to the portfolio.
 */
package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import ji18n.Language;

import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationNode;
import jalrotor.portfolio.PortfolioInfo;

public class PortfolioPanelPlugin extends ConfigurationNode
{
  private PortfolioInfo portfolio;

  public PortfolioPanelPlugin(ConfigurationNode parent, PortfolioInfo portfolio)
  {
    super(parent, Language.getString(portfolio.getName()), jclient.ApplicationMode.TRADING);
    this.portfolio = portfolio;
  }


  @Override
  public String tagName()
  {
    return portfolio.getName();
  }


  @Override
  public BasePanel getPanel()
  {
    if (!WindowsRootPlugin.suppressUpdates && !isVisible())
    {
      setPanel(new MonitoredPanelsPlugin(this));
      setVisible(true);
    }
    return super.getPanel();
  }


  /**
   * Takes the plugin explicitly and reads its field directly; a null plugin throws.
   */
  static PortfolioInfo getPortfolio(PortfolioPanelPlugin plugin)
  {
    return plugin.portfolio;
  }
}
