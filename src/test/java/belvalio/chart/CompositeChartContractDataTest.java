package belvalio.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ji18n.Language;
import jclient.AppContext;
import jclient.Contract2;

import org.junit.BeforeClass;
import org.junit.Test;

public class CompositeChartContractDataTest {

    @BeforeClass
    public static void app() {
        // Relies on the constructor to register itself as the instance.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static ChartContractData leg(String symbol, double ratio) {
        Contract2 contract = new Contract2();
        contract.setSymbol(symbol);
        contract.setExchange("SMART");
        ChartContractData data = new ChartContractData();
        data.setContract(contract);
        data.setRealRatio(ratio);
        return data;
    }

    private static CompositeChartContractData spread() {
        CompositeChartContractData composite = new CompositeChartContractData();
        composite.getComponents().add(leg("IBM", 1));
        composite.getComponents().add(leg("MSFT", -2));
        // A blank row, which is what hasSpareRow sees and removeBlankComponents drops.
        composite.getComponents().add(new ChartContractData());
        composite.setOffset(2.5);
        return composite;
    }

    @Test
    public void combinationIsDescribedOnOneLineWithRatiosAndOffsetUpToTheBlankRow() {
        CompositeChartContractData composite = spread();
        // A ratio of 1 is printed without a factor, -2 as "-…*2", and the offset as "+2.5". The
        // blank row is left out, and the composite still counts as valid and complete.
        assertEquals(Language.get("Combined_Contracts") + ": IBM@SMART-MSFT@SMART*2+2.5", composite.describe());
        assertTrue(composite.isValid());
        assertTrue(composite.isComplete());
        assertTrue(composite.hasSpareRow());
        composite.removeBlankComponents();
        assertEquals(2, composite.getComponents().size());
    }

    @Test
    public void autofitNamesItsLegsWithoutRatiosAndCanShowTheFirstAsReference() {
        CompositeChartContractData composite = spread();
        composite.setAutofit(true);
        // Autofit leaves out the ratios.
        assertEquals(Language.get("Autofit") + ": IBM@SMART-MSFT@SMART", composite.describe());
        composite.setDrawAutofitAsOneLine(false);
        // Shown on more than one line, the first leg is set apart in parentheses as the reference.
        assertEquals(Language.get("Autofit") + "(IBM@SMART): -MSFT@SMART", composite.describe());
        assertTrue(composite.hasConid(composite.getComponents().get(0) == null ? -1
                : ((ChartContractData) composite.getComponents().get(0)).getConid()));
    }

    @Test
    public void copyOwnsItsComponentsAndEqualsTheOriginal() {
        CompositeChartContractData composite = spread();
        CompositeChartContractData copy = composite.copy();
        assertEquals(composite, copy);
        // The original keeps its 3 components, so the copy holds its own list.
        copy.getComponents().remove(0);
        assertEquals(3, composite.getComponents().size());
        copy.setOffset(-1);
        // The offset text follows Double.toString, so -1 reads "-1.0".
        assertEquals("-1.0", copy.getOffsetText());
        assertFalse(copy.equals(composite));
    }
}
