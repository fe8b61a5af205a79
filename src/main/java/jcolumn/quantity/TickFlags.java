package jcolumn.quantity;

import java.util.function.Consumer;

import jalrotor.models.SymbolAddPanel;

import jutils.PortfolioSelection;

/**
 * Takes the portfolio selection loaded for a cell: keeps it on the cell and runs the cell's
 * calculation (or fills the panel, when there is one).
 */
class TickFlags implements Consumer<PortfolioSelection> {
  private final QuantityCell cell;
  private final SymbolAddPanel panel;

  TickFlags(QuantityCell cell, SymbolAddPanel panel) {
    this.cell = cell;
    this.panel = panel;
  }

  @Override
  public void accept(PortfolioSelection selection) {
    // The selection is stored before calculating, so the calculation sees it.
    QuantityCell.setSelection(cell, selection);
    QuantityCell.calculate(cell, panel);
  }
}
