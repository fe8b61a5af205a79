/*
 * Base for detachable news tabs: it fixes the tab color and kind, reads the trader config from the
 * owning panel and offers the feed manager from the app context. Subclasses supply the
 * instruments, the instrument test and the loading of items.
 */
package feature.rss.tabable;

import feature.rss.FeedManager;

import java.awt.Color;
import java.util.Collection;

import jclient.Contract2;
import jclient.MarketState;

import veldaren.wintab.BaseTab;
import veldaren.wintab.TickBase;
import veldaren.wintab.ResolveTarget;

import jutils.Colors;

import trader.configuration.data.TraderConfig;

public abstract class AbstractNewsTab extends BaseTab {
  /**
   * Public, static and mutable, so every tab instance and any caller share one flag.
   */
  public static boolean selected;
  @Override
  public boolean isDetachable() {
    return true;
  }
  @Override
  public Color getTabColor() {
    return Colors.TAB_COLOR;
  }
  @Override
  protected TraderConfig getTraderConfig() {
    return getPanel().getTraderConfig();
  }
  public ResolveTarget getTabKind() {
    return ResolveTarget.DEFAULT;
  }
  protected static FeedManager getNewsData() {
    return getAppContext().getServices().getFeedManager();
  }
  public abstract MarketState[] getInstruments();
  public abstract void setItems(Collection buffer);
  public abstract boolean acceptsInstrument(Contract2 pi);
  public abstract void refreshItems(Collection buffer);
  public AbstractNewsTab(TickBase panel) {
    super(panel);
  }
}
