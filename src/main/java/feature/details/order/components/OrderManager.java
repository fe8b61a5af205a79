package feature.details.order.components;

/**
 * Told by a step row when the user clicks it or moves from it with the arrow keys.
 */
interface OrderManager {

   /**
    * The field is the row the user clicked.
    */
   void selectRow(SelectableField field);

   void selectNextItems(SelectableField field);

   void selectPreviousItems(SelectableField field);
}
