package veldaren.plaf.blade;

/**
 * A tab selection listener kept by the tab strip and the tabbed blade component; it is registered
 * through TabModel.addSelectionListener.
 */
public interface SelectionListener extends TabSelectionListener {
}
