package trader.common.ui;

/**
 * A listener of the selections made in the fields it is registered with (see
 * feature.spread.options.FilterItem).
 */
public interface SelectionListener {
}
