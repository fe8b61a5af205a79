package feature.configure.plugins.custom.panel;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.action.ActionException;
import trader.configuration.data.ConfigSession;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.fx.ArPriceDisplayConfig;
import feature.fx.FxConfig;
import feature.fx.FxConfigHost;
import feature.fx.FxConfigNode;
import feature.fx.FxConfigPanel;

/**
 * The FX_Price page: the FX trader's grid, colours and numerator sizes (FxConfigPanel), with the
 * price-format page of each security type, symbol and currency (the FX trader's price display
 * configs, as FxConfigNodes) below it in the tree.
 */
public class FxPricePlugin extends ConfigurationNode implements FxConfigHost
{
  private FxConfigPanel page;

  public FxPricePlugin(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    return fxPrice;
  }

  @Override
  public String description()
  {
    return fxPriceDesc;
  }

  private static FxConfig config()
  {
    return AppContext.getSettings().getTraderSettings().getFxConfig();
  }

  /** The tree of the price display configs, whose top nodes name this page as their parent. */
  private static FxConfigNode formats(FxPricePlugin plugin)
  {
    // Every call sets this page as the configs' parent again before the tree is taken.
    ArPriceDisplayConfig configs = config().getPriceDisplayConfig();
    configs.setParent(plugin);
    return configs.getTree();
  }

  @Override
  public BasePanel getPanel()
  {
    if (!isVisible())
    {
      // The page is installed and marked visible before it loads; each load uses a new config
      // session.
      page = new FxConfigPanel(this, config());
      setPanel(page);
      setVisible(true);
      page.load(new ConfigSession());
    }
    // Refreshed on every request, not only on the first one.
    page.refresh();
    return super.getPanel();
  }

  @Override
  public Component getOwnerComponent()
  {
    // Null until getPanel first builds the page.
    return page;
  }

  /** Stores the grid page and the price formats that were edited; the FX windows hear of them. */
  @Override
  public void applyChanges(boolean validate) throws ConfigValidationException
  {
    if (page != null)
    {
      try
      {
        page.save(new ConfigSession());
      }
      catch (ActionException e)
      {
        // A failed save becomes a validation error for this page, and the formats below are then
        // not applied.
        throw new ConfigValidationException(this, page, e.getMessage());
      }
    }
    // The formats are applied even when the grid page was never built.
    applyFormats(formats(this));
    // The refresh runs once after every format has been applied.
    config().getPriceDisplayConfig().refresh();
  }

  private static void applyFormats(FxConfigNode node)
  {
    // Each node is applied before its children, depth first down the whole format tree.
    node.applyPanel();
    for (Enumeration e = node.children(); e.hasMoreElements();)
    {
      applyFormats((FxConfigNode) e.nextElement());
    }
  }

  @Override
  public void resetPanel()
  {
    super.resetPanel();
    if (page != null)
    {
      page.load(new ConfigSession());
    }
  }

  // The tree shows the price formats below the page; the configuration nodes' own walks
  // (children()) do not, as the formats are applied here.

  @Override
  public int getChildCount()
  {
    // Children come from the format tree, fetched again on each call, not from the node's own
    // child list.
    return formats(this).getChildCount();
  }

  @Override
  public TreeNode getChildAt(int index)
  {
    return formats(this).getChildAt(index);
  }

  @Override
  public int getIndex(TreeNode child)
  {
    return formats(this).getIndex(child);
  }

  /** The formats are no configuration nodes: a walk over the nodes ends at this page. */
  @Override
  public javax.swing.tree.DefaultMutableTreeNode getLastLeaf()
  {
    return this;
  }

  /** The page holds the price formats. */
  @Override
  public boolean isLeaf()
  {
    // Always a branch, even when there are no formats.
    return false;
  }
}
