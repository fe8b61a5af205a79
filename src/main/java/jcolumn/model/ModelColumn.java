package jcolumn.model;

/**
 * A column whose values come from the option model (volatility, greeks, model prices); a layout
 * holding one needs the model data of its rows.
 */
public interface ModelColumn {
}
