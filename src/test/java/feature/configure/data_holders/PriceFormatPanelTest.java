package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import belvalio.OrderDefault;
import belvalio.PriceFormatRule;
import belvalio.RoundingType;

import org.junit.Test;

/** The price format of an order preset: a changed field is seen as a change, and the stored rule stays until save. */
public class PriceFormatPanelTest {

    @Test
    public void changingALoadedRuleIsModifiedAndLeavesTheStoredRule() {
        PriceFormatRule rule = new PriceFormatRule();
        rule.setRounding(RoundingType.UP);
        rule.setDecimals(2);
        OrderDefault od = new OrderDefault();
        od.setPriceFormatter(rule);
        PriceFormatPanel panel = new PriceFormatPanel();
        panel.loadFrom(od);

        PriceFormatPanel.getDecimalsSpinner(panel).setIntValue(4);
        assertTrue(panel.isModified(od));
        assertEquals(2, ((PriceFormatRule) od.getPriceFormatter()).getDecimals());
    }
}
