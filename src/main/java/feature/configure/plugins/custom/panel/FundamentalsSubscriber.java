package feature.configure.plugins.custom.panel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.configure.panels.generic.GenericGroupPanel;

import jalrotor.marketvalue.MarketValueColumn;
import jalrotor.marketvalue.MarketValueLayout;

import jclient.AppContext;

import ji18n.Language;

/**
 * The Market_Value page: a check box for each column of the market value table. The ticked columns
 * are shown once the page is applied, and the tables showing the layout are redrawn; required
 * columns cannot be unticked.
 */
class FundamentalsSubscriber extends GenericGroupPanel
{
  private final MarketValueLayout layout;
  /**
   * A linked map keeps the layout's column order, so the boxes are listed and applied in that
   * order.
   */
  private final Map<MarketValueColumn, JCheckBox> boxes = new LinkedHashMap<>();

  FundamentalsSubscriber( MarketValuePlugin owner) {
    this( AppContext.getSettings().getUISettings().getMarketValueLayout());
  }

  FundamentalsSubscriber( MarketValueLayout layout) {
    super();
    this.layout = layout;
    JPanel list = new JPanel();
    list.setLayout( new BoxLayout( list, BoxLayout.Y_AXIS));
    // With no layout the page is an empty list, and loadChildren returns at once.
    if( layout != null) {
      for( MarketValueColumn column : layout) {
        JCheckBox box = new JCheckBox( Language.getString( MarketValueColumn.getColumnId( column)), column.isVisible());
        // Required columns are greyed out, and applying still forces them visible.
        box.setEnabled( !column.isRequired());
        boxes.put( column, box);
        list.add( box);
      }
    }
    addPanel( list);
  }

  /** The boxes show the layout as it is now. */
  @Override protected void beforeSave()
  {
    for( Map.Entry<MarketValueColumn, JCheckBox> e : boxes.entrySet()) {
      // Copies the layout into the boxes, so any unapplied ticks are replaced by the current
      // state.
      e.getValue().setSelected( e.getKey().isVisible());
    }
  }

  /** The ticked columns are shown, the layout is kept as it is now and its tables are told. */
  @Override protected void loadChildren( boolean isActiveUser)
  {
    if( layout == null) {
      return;
    }
    for( Map.Entry<MarketValueColumn, JCheckBox> e : boxes.entrySet()) {
      // A required column stays visible even if its box ends up unticked.
      e.getKey().setVisible( e.getValue().isSelected() || e.getKey().isRequired());
    }
    // The layout is normalized before the change is fired, so its listeners see the final layout.
    layout.normalize();
    layout.fireChanged();
  }
}
