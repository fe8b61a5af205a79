package trader.option.combo;

import jtable.layout.InputAcceptingModel;
import jtable.layout.LayoutTable;

import trader.option.OptionTrader;

/**
 * The table of the combo order panel; its cells can be edited only while the option trader is
 * editable.
 */
class ComboOrderPanel$ComboTable extends LayoutTable {
    private final OptionTrader trader;

    ComboOrderPanel$ComboTable(InputAcceptingModel model, OptionTrader trader) {
        super(model);
        this.trader = trader;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // With no trader there is no restriction. Otherwise both the trader and the layout model
        // must allow the edit.
        return (trader == null || trader.isEditable()) && super.isCellEditable(row, column);
    }
}
