package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TopView;
import optionmodel.OptionModelValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Option analytics columns: implied volatility and its ratio to the underlying's historical one. */
public class OptionVolatilityColumnTest {

    /**
     * The settings in place before each test, put back after it so other tests keep theirs.
     */
    private belvalio.Settings settingsWere;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        settingsWere = AppContext.getSettings();
        // Every test starts from fresh settings.
        AppContext.getInstance().setSettings(new belvalio.Settings());
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setSettings(settingsWere);
    }

    /**
     * An option contract with market data, and a model holding this implied volatility for the
     * REGULAR view.
     */
    private static ColumnRow optionRow(double impliedVolatility) {
        Contract2 option = new Contract2();
        option.setOption(true);
        option.setMarketData(new AuctionData());
        OptionModelValues model = new OptionModelValues();
        model.setValues(TopView.REGULAR, impliedVolatility, 1.0, false);
        option.setOptionModel(model);
        ColumnRow row = new ColumnRow() {
        };
        row.setContract(option);
        // The row's view matches the view the model values were set for.
        row.setTopView(TopView.REGULAR);
        return row;
    }

    /**
     * Implied volatility goes on the contract's data, historical on its underlying's data.
     */
    private static ColumnRow ratioRow(double implied, double historical) {
        AuctionData data = new AuctionData();
        data.setImpliedVolatility(implied);
        data.getUnderlyingData().setHistoricalVolatility(historical);
        Contract2 contract = new Contract2();
        contract.setMarketData(data);
        ColumnRow row = new ColumnRow() {
        };
        row.setContract(contract);
        return row;
    }

    @Test
    public void impliedVolatilityShowsInTheChosenUnitAndColoursValidValuesPink() {
        OptionVolatilityColumn column = new OptionVolatilityColumn();
        ColumnRow row = optionRow(0.253);
        column.selectAbsoluteVolatility();
        // Absolute unit: four decimals, 0.253 gives "0.2530". Percent unit: times 100 with two
        // decimals, "25.30%".
        assertEquals("0.2530", column.getValue(row));
        column.selectPercentVolatility();
        assertEquals("25.30%", column.getValue(row));

        JLabel cell = new JLabel();
        column.customizeRenderer(row, false, cell);
        assertEquals(Color.pink, cell.getForeground());
        // A negative volatility is drawn light gray instead of pink.
        column.customizeRenderer(optionRow(-1), false, cell);
        assertEquals(Color.lightGray, cell.getForeground());
    }

    @Test
    public void noVolatilityForMissingValuesNonOptionsOrUnavailableData() {
        OptionVolatilityColumn column = new OptionVolatilityColumn();
        // Double.MAX_VALUE marks a missing value, which gives no text.
        assertNull(column.getValue(optionRow(Double.MAX_VALUE)));
        ColumnRow stock = optionRow(0.2);
        stock.getContract().setOption(false);
        assertNull(column.getValue(stock));
        ColumnRow noData = optionRow(0.2);
        noData.getContract().setMarketData(null);
        assertNull(column.getValue(noData));
        JLabel cell = new JLabel();
        cell.setForeground(Color.black);
        // For a non-option row the renderer leaves the foreground as it was.
        column.customizeRenderer(stock, false, cell);
        assertEquals(Color.black, cell.getForeground());
    }

    @Test
    public void ratioIsImpliedOverHistoricalAndMissingWhenEitherIsMissingOrHistoricalIsZero() {
        OptionVolatilityToHistoryRatioColumn column = new OptionVolatilityToHistoryRatioColumn();
        column.selectAbsoluteVolatility();
        // 0.30 / 0.20 = 1.5, shown as "1.5000" in the absolute unit.
        assertEquals(1.5, column.getSortValue(ratioRow(0.30, 0.20)), 1e-12);
        assertEquals("1.5000", column.getValue(ratioRow(0.30, 0.20)));
        // A zero historical volatility gives the missing marker, not a division by zero, and no
        // text.
        assertEquals(Double.MAX_VALUE, column.getSortValue(ratioRow(0.30, 0)), 0);
        assertEquals(Double.MAX_VALUE, column.getSortValue(ratioRow(Double.MAX_VALUE, 0.2)), 0);
        assertEquals(Double.MAX_VALUE, column.getSortValue(ratioRow(0.3, Double.MAX_VALUE)), 0);
        assertNull(column.getValue(ratioRow(0.30, 0)));
        // A row without a contract sorts as missing.
        assertEquals(Double.MAX_VALUE, column.getSortValue(new ColumnRow() {
        }), 0);
    }
}
