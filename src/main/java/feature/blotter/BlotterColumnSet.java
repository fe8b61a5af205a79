/*
 * Defines a built-in blotter column set that users cannot customize and that shows no totals.
 * Setup starts from a cleared column list, adds one default column and inserts one extra column.
 * When a layout comes back with an empty column list, it is filled from the BlotterLayouts column
 * arrays.
 */
package feature.blotter;

import jcolumn.BaseColumnSet;
import jcolumn.Columns;
import jcolumn.Layout;

class BlotterColumnSet extends BaseColumnSet {
  
  BlotterColumnSet(String name, int[] floatOptions, int[] intOptions, int[] enumOptions) {
    super(name, floatOptions, intOptions, enumOptions);
  }
  
  @Override
  public void setupColumns(Columns columns) {
    columns.clear();
  }
  
  @Override
  public void addDefaultColumns(Columns columns) {
    columns.addColumn(3024);
  }
  
  @Override
  public boolean allowsCustomization() {
    return false;
  }
  
  @Override
  public boolean showsTotals() {
    return false;
  }
  
  @Override
  public void addExtraColumns(Columns columns) {
    columns.insertColumn(3303);
  }
  
  @Override
  public Layout createLayout() {
    Layout layout = super.createLayout();
    // Fill in the default columns when either column list is empty.
    if (layout.getPrimaryColumns().size() == 0 || layout.getSecondaryColumns().size() == 0) {
      for (int i = 0; i < BlotterLayouts.primaryColumns().length; i++) {
        layout.getPrimaryColumns().append(BlotterLayouts.primaryColumns()[i]);
      }
      for (int i = 0; i < BlotterLayouts.secondaryColumns().length; i++) {
        layout.getSecondaryColumns().append(BlotterLayouts.secondaryColumns()[i]);
      }
    }
    return layout;
  }
  
  @Override
  protected int[] getDefaultColumnIds() {
    return BlotterLayouts.mergeColumnIds(super.getDefaultColumnIds());
  }
  
  @Override
  public boolean isBuiltIn() {
    return true;
  }
}
