/*
 * Shows a tabbed editor for a column layout: a columns tab always, a colors tab when the layout's
 * settings support colors, and a quotes tab when a quote list is given. The columns panel starts
 * with the colors panel's error colors if the layout has errors, and with its default colors
 * otherwise. scrapeDataFromView asks for dividend confirmation when needed, saves the layout
 * through the layout store, then scrapes the quote panel. applyDataToView pushes data to the
 * colors and quote panels only.
 */
package trader.configuration.data;

import feature.configure.data_holders.layout.ColorsPanel;
import feature.configure.data_holders.layout.ColumnsPanel;
import feature.configure.data_holders.TickListPanel;
import feature.messages.ConfirmationMessages;
import feature.selector.FeatureManager;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import jcolumn.Columns;
import jcolumn.Layout;

import belvalio.IContentProvider;

import veldaren.JtsTabbedPane;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class LayoutSectionView extends JtsTabbedPane {
   private final ColumnsPanel m_columnPanel;
   private final ColorsPanel m_colorsPanel;
   private final TickListPanel m_quotePanel;
   private final Layout m_layout;

   public ColumnsPanel columnPanel() {
      return m_columnPanel;
   }

   public ColorsPanel colorsPanel() {
      return m_colorsPanel;
   }

   public LayoutSectionView( IContentProvider parent,
                     String uniqueName,
                     Columns orderColumns,
                     Columns tradeColumnsAdded,
                     Columns adminColumns,
                     Layout layout,
                     ArQuoteElements quotesList,
                     boolean groupMode, boolean showQuotesTab,
                     FeatureManager permissions) {
      // Same as the full constructor, with tab column filtering turned off.
      this( parent, uniqueName, orderColumns, tradeColumnsAdded,adminColumns,
            layout, quotesList, groupMode, showQuotesTab, permissions, false);
   }

   public LayoutSectionView( IContentProvider parent,
                             String uniqueName,
                             Columns orderColumns,
                             Columns tradeColumnsAdded,
                             Columns adminColumns,
                             Layout layout,
                             ArQuoteElements quotesList,
                             boolean groupMode, boolean showQuotesTab,
                             FeatureManager permissions, boolean filterTabColumns) {
      super( parent, "LayoutSection_" + uniqueName);
      m_layout = layout;
      // The colors panel is built first because the columns panel takes its initial colors from
      // it.
      m_colorsPanel = new ColorsPanel( layout, groupMode, showQuotesTab);
       m_columnPanel =
            new ColumnsPanel( orderColumns, tradeColumnsAdded,adminColumns,
                  (m_layout.getErrors().size() > 0) ? m_colorsPanel.getErrorColors()
                                                        : m_colorsPanel.getDefaultColors(),
                                                  permissions, true, filterTabColumns, m_layout.getSettings().isEditable());
      // Null when no quote list is given; the later methods check for this before using it.
      m_quotePanel = (quotesList == null) ? null : new TickListPanel( quotesList);

      SwingUiUtils.decorate(m_columnPanel);
      add( ActionTags.COLUMNS.text(), m_columnPanel);
      // The colors panel exists even when its tab is not added, since the columns panel and
      // applyDataToView use it.
      if ( m_layout.getSettings().supportsColors()) {
         add( ActionTags.COLORS.text(), m_colorsPanel);
      }
      if( quotesList != null)
         add( ActionTags.QUOTES.text(), m_quotePanel);
      // Opens on the first tab, which is always the columns tab.
      setSelectedIndex( 0);
   }

   public void releaseResources() {
      // Only the columns panel is released.
      m_columnPanel.release();
   }

   public void scrapeDataFromView() {
       // The confirmation is shown over this view's window before the layout is saved.
       if ( m_columnPanel.needsDividendConfirmation()) {
           ConfirmationMessages.CONFIRM_DIVIDEND_BEST_EFFORT.show(
                   SwingUtilities.getWindowAncestor(LayoutSectionView.this));
       }
       AppContext.instance().getColumnsManager().getLayoutStore().save( m_layout,
             new ScrapeCallback(this));
       if ( m_quotePanel != null) {
         m_quotePanel.scrapeData();
      }
   }

   public void applyDataToView() {
      m_colorsPanel.applyData();
      if ( m_quotePanel != null) {
         m_quotePanel.applyData();
      }
   }

   /**
    * Static access to the same fields that the instance getters return, for use within the
    * package.
    */
   static ColumnsPanel columnPanelOf( LayoutSectionView view) {
      return view.m_columnPanel;
   }

   static ColorsPanel colorsPanelOf( LayoutSectionView view) {
      return view.m_colorsPanel;
   }
}
