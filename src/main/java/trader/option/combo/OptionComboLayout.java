package trader.option.combo;

import java.text.DecimalFormat;

import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

/**
 * Table layout for the legs of an option combo; column order here fixes the ids 0 to 8 that the
 * private getters look up.
 */
public class OptionComboLayout extends JtsTableLayout {
    private static final String layoutId = "OPTION_COMBO_LAYOUT";

    private static final int actionColumnId = 0;
    private static final int ratioColumnId = 1;
    private static final int expiryColumnId = 2;
    private static final int strikeColumnId = 3;
    private static final int putCallColumnId = 4;
    private static final int multiplierColumnId = 5;
    private static final int openCloseColumnId = 6;
    private static final int tradingClassColumnId = 7;
    private static final int deleteColumnId = 8;

    /**
     * Shared by the ratio column; "0.##" drops trailing zeros, so 1.0 shows as "1" and 0.125 as
     * "0.13".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.##");

    public OptionComboLayout() {
        add(new OptionComboLayout$ActionColumn());
        add(new OptionComboLayout$RatioColumn());
        add(new OptionComboLayout$ExpiryColumn());
        add(new OptionComboLayout$StrikeColumn());
        add(new OptionComboLayout$PutCallColumn());
        add(new OptionComboLayout$MultiplierColumn());
        add(new OptionComboLayout$OpenCloseColumn());
        add(new OptionComboLayout$TradingClassColumn());
        add(new OptionComboLayout$DeleteColumn());

        // Open/close and trading class start hidden; the setters below turn them on.
        getOpenCloseColumn().setShown(false);
        getTradingClassColumn().setShown(false);
    }

    public void setTradingClassVisible(boolean visible){
        // Only fires columnsChanged when visibility really flips, so repeated calls with the same
        // value cause no relayout.
        if (getTradingClassColumn().shown() != visible) {
            getTradingClassColumn().setShown(visible);
            columnsChanged();
        }
    }

    public void setOpenCloseVisible(boolean visible) {
        if (getOpenCloseColumn().shown() != visible) {
            getOpenCloseColumn().setShown(visible);
            columnsChanged();
        }
    }

    public String getLayoutName() {
        return layoutId;
    }

    /**
     * No title for this layout.
     */
    public String getTitle() {
        return null;
    }

    static DecimalFormat getDecimalFormat(){ return decimalFormat; }

    private IColumn getOpenCloseColumn() {
        return getColumn(openCloseColumnId);
    }

    private IColumn getTradingClassColumn() {
        return getColumn(tradingClassColumnId);
    }
}
