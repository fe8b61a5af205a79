package solleza;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import feature.mdbuttons.RefreshTarget;
import feature.mdbuttons.Toolbar;
import jclient.AppContext;
import trader.common.tag.ActionTags;

/**
 * Responsible for updating the chart label with active contract names.
 */
class LabelRefreshTarget extends RefreshTarget {

	final HmdsDataMgr manager;

  public LabelRefreshTarget(final HmdsDataMgr hmdsdatamgr, final Toolbar toolbar) {
      super(toolbar);
      manager = hmdsdatamgr;
  }      
  
  /**
   * Symbol state is read before and after its refresh so that a label which previously showed
   * symbols can be cleared when none remain.
   */
  @Override
  public void refresh() {
      // Determine if symbol label was updated before refresh
      boolean previouslyUpdatedWithSymbols =
          HmdsDataMgr.getSymbolState(manager).hasSymbols();
      
      // Refresh symbols in use
      HmdsDataMgr.getSymbolState(manager).refresh();
      boolean updateWithActiveSymbols =
          HmdsDataMgr.getSymbolState(manager).hasSymbols();

      // Symbols stay active unless the user is restricted
      boolean symbolsActive = false;
      if(updateWithActiveSymbols)
      {
          // A restricted session leaves the symbols inactive even when symbols are present.
          symbolsActive = !AppContext.getInstance().getSession().getPermissions().isRestricted();
      }

      // Set active flag
      HmdsDataMgr.getSymbolState(manager).setActive(symbolsActive);

      // Build symbol list
      String symbolLabel = buildSymbolLabel(previouslyUpdatedWithSymbols);
      // A null label means nothing was shown before and nothing is shown now, so the current label
      // is left as it is.
      if(symbolLabel != null)
      {
          HmdsDataMgr.getLabelView(manager).setLabel(symbolLabel);
      }
  }

  /**
   * Returns a symbol label based on active symbols.
   *
   * @param previouslyUpdatedWithSymbols <code>true</code> if symbol label was previously
   *  updated with symbols
   * @return the symbol label or <code>null</code> to retain existing label
   */
  private String buildSymbolLabel(final boolean previouslyUpdatedWithSymbols)
  {
      // Retrieve active symbols
      StringBuilder symbolLabelBuilder = new StringBuilder();
      Set<String> activeSymbols =
          HmdsDataMgr.getSymbolSource(manager).getActiveSymbols();

      // Build label
      if(activeSymbols != null)
      {
          final List<String> activeSymbolsList = new ArrayList<String>(activeSymbols);
          // Sorting gives a stable label order whatever the iteration order of the set is.
          Collections.sort(activeSymbolsList);
          for(String symbol: activeSymbolsList)
          {
              if(symbolLabelBuilder.length() > 0)
              {
                  symbolLabelBuilder.append(", ");
                  // When HmdsDataMgr.db is set the symbols tag is repeated before every symbol,
                  // not only the first.
                  if(HmdsDataMgr.db)
                  {
                      symbolLabelBuilder.append(
                          ActionTags.SYMBOLS.getText()).append(' ');
                  }
              } else
              {
                  // The first symbol is prefixed by the symbols tag, e.g. tag, a, b gives "<tag>
                  // a, b".
                  symbolLabelBuilder.append(
                      ActionTags.SYMBOLS.getText()).append(' ');
              }
              symbolLabelBuilder.append(symbol);
          }
      }
      
      // Determine final result
      String symbolLabel = null;
      if(symbolLabelBuilder.length() > 0)
      {
          symbolLabel = symbolLabelBuilder.toString();
      } else
      {
          // An empty string replaces a label that used to list symbols; otherwise null keeps the
          // label unchanged.
          if(previouslyUpdatedWithSymbols)
          {
              symbolLabel = "";
          }
      }
      
      // Return symbol label
      return symbolLabel;
  }
  
  /**
   * Invoked when user permissions change; refreshes the symbol label.
   */
  public void onPermissionsChanged() {
      // Refresh symbol label
      scheduleRefresh();
      
      // Propagate callback to the label view
      HmdsDataMgr.getLabelView(manager).onPermissionsChanged();
  }
}
