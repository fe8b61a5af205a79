package veldaren.table.sparse;

import java.awt.Component;

import javax.swing.JTable;

import jtable.basic.PaintHandler;

/** Gives each cell of a sparse table the background its model adjusts it to. */
class SparsePaintHandler extends PaintHandler {
  final SparseTableModelBase model;

  /**
   * The model is kept for the life of the handler, so every decorated cell is adjusted by the same
   * model.
   */
  SparsePaintHandler(SparseTableModelBase model) {
    this.model = model;
  }

  @Override
  public void decorate(JTable table, Component comp) {
    // Whatever background the renderer already gave the component is passed to the model, and the
    // colour it returns is the one painted.
    comp.setBackground(model.adjustColor(comp.getBackground()));
  }
}
