/*
 * Column editor page for the market value layout, wrapping a ColumnSelector. Before a save it
 * copies the live layout, normalises the copy when the ValueParser flags have no FLAG_MASK bits
 * set, and points the selector at it. Loading writes the held layout back into the live one and
 * fires a change. beforeSave must run before loadChildren, because layout is assigned only in
 * beforeSave.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.GenericGroupPanel;
import feature.selector.ClickTraderPanel;

import jalrotor.ValueParser;
import jalrotor.marketvalue.MarketValueLayout;

import jcolumn.ColumnSelector;

class MarketValuePanel extends GenericGroupPanel
{
  MarketValuePanel( MarketValueColumnsPlugin owner) {
    super();
    this.owner = owner;
    addPanel( this.table, 101);
  }

  @Override protected void beforeSave()
  {
    // A copy is edited, so the live layout changes only when loadChildren writes it back.
    this.layout = (MarketValueLayout) defaultModel().getServices().getMarketValueSupport().getMarketValueLayout().copy();
    int flags = ValueParser.getFlags();
    if( !ConfigFlags.enabled) {
      if( (flags & ValueParser.FLAG_MASK) == 0) {
        this.layout.normalize();
      }
      this.table.setSource( new ClickTraderPanel( this.layout, defaultModel().getSelectorSupport().getSettings().getColumnConfig()), defaultModel().getSelectorSupport().getSettings().getColumnConfig().getDefaultColumns());
    }
  }

  @Override protected void loadChildren( boolean isActiveUser)
  {
    final boolean mu = ConfigFlags.enabled;
    if( isActiveUser) {
      // For the active user the owner node is marked not visible and the selector is reset. The
      // owner's next getPanel then builds a fresh panel.
      this.owner.setVisible( false);
      this.table.reset();
    }
    MarketValueLayout fdlayout = defaultModel().getServices().getMarketValueSupport().getMarketValueLayout();
    int flags = ValueParser.getFlags();
    if( !mu) {
      // When no FLAG_MASK bits are set, the held layout is normalised and copied in, and the
      // method returns. Otherwise it is restored first. Either way the live layout is cleared,
      // refilled and fireChanged notifies its listeners.
      if( (flags & ValueParser.FLAG_MASK) == 0) {
        this.layout.normalize();
        fdlayout.clear();
        fdlayout.addAll( this.layout);
        fdlayout.fireChanged();
        return;
      }
      this.layout.restore();
    }
    if( mu) {
      this.layout.normalize();
    }
    fdlayout.clear();
    fdlayout.addAll( this.layout);
    fdlayout.fireChanged();
  }
  final MarketValueColumnsPlugin owner;
  private ColumnSelector table = new ColumnSelector( null);
  private MarketValueLayout layout;
}
