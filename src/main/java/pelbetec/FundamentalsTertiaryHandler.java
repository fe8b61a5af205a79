package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

/**
 * With no contract selected, opens the fundamentals window as it is.
 */
class FundamentalsTertiaryHandler implements TertiarySelectionHandler {

    @Override
    public boolean accepts(SelectionItem[] items) {
        // Accepts any selection, even an empty one, so among handlers tried in order it must come
        // last.
        return true;
    }

    public void apply(Component source, SelectionItem[] items) {
        AppContext.getInstance().getFeatures().getFundamentals().open();
    }
}
