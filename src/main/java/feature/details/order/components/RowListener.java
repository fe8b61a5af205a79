package feature.details.order.components;

/**
 * Passes the step rows' selection requests to the rows panel.
 */
class RowListener implements OrderManager {
   final OrderRowsPanel panel;

   RowListener(OrderRowsPanel panel) {
      this.panel = panel;
   }

   public void selectRow(SelectableField field) {
      // A single row goes through the panel's static helper; paging calls the panel directly.
      OrderRowsPanel.requestSelect(this.panel, field);
   }

   public void selectNextItems(SelectableField field) {
      this.panel.selectNextItems(field);
   }

   public void selectPreviousItems(SelectableField field) {
      this.panel.selectPreviousItems(field);
   }
}
