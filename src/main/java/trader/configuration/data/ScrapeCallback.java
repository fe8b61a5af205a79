package trader.configuration.data;

/**
 * Run by the layout store when a layout edited in the layout editor is saved: the columns and
 * colours chosen in the editor go into the layout first.
 */
class ScrapeCallback implements Runnable {

   private final LayoutSectionView view;

   ScrapeCallback(LayoutSectionView view) {
      this.view = view;
   }

   public void run() {
      // Columns first, then colours. Both are read from the editor before the layout is stored.
      LayoutSectionView.columnPanelOf(view).scrapeData();
      LayoutSectionView.colorsPanelOf(view).scrapeData();
   }
}
