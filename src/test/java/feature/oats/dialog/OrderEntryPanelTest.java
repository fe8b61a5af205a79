/*
 * Exercises the order entry panel through its load, validate and save calls, starting from one
 * fixed report. Tests either save the panel into a fresh report and compare fields, or run
 * validation and turn any exception into a message. One panel is reused across several loads, so
 * each load has to replace what the previous one left. Buttons are found by their text through a
 * recursive walk of the component tree.
 */
package feature.oats.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import feature.oats.data.OrderFieldsReport;
import feature.oats.data.OrderReport;
import feature.oats.enums.Side;
import feature.oats.enums.TimeInForceOats;
import feature.oats.enums.YesNoCode;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

import org.junit.Test;

public class OrderEntryPanelTest {

    /**
     * A report that passes validation: a short sale, good-till-date with a date, a firm, both
     * query types set, and an empty non-flashing code. Each failing case changes exactly one of
     * these fields.
     */
    private static OrderReport report() {
        OrderReport report = new OrderReport("R-1", "77", new Date(0));
        OrderFieldsReport.Fields fields = report.getFields();
        fields.setQuantity(300);
        fields.setSide(Side.SELL_SHORT);
        fields.setFlashingCode("AB1");
        fields.setNonflashingCode("");
        fields.setTimeInForce(TimeInForceOats.GTD);
        fields.setGoodTill("20261231");
        fields.setFirmId("FIRMA");
        fields.setItem1QueryType(YesNoCode.YES);
        fields.setItem2QueryType(YesNoCode.OTHER);
        fields.setCapacity(true);
        return report;
    }

    /**
     * Loads the report and then validates it. Returns null when validation passes and the
     * exception message when it throws, so callers can test for a refusal.
     */
    private static String rejection(OrderEntryPanel panel, OrderReport report) {
        panel.loadReport(report);
        try {
            panel.validateFields();
            return null;
        } catch (TraderException e) {
            return e.getMessage();
        }
    }

    /**
     * A depth-first search by button text. A match found inside a child container is returned at
     * once, and null means no button in the whole tree matched.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void choosingASellSideIsHeardAsAnEdit() {
        OrderEntryPanel panel = new OrderEntryPanel();
        panel.loadReport(report());
        List<Object> heard = new ArrayList<>();
        // Records the source of each action event, so the test can check that both clicks were
        // heard and in which order.
        panel.addActionListener(e -> heard.add(e.getSource()));
        AbstractButton sellExempt = button(panel, ActionTags.SELL_EXEMPT.getText());
        AbstractButton sellShort = button(panel, ActionTags.SELL_SHORT.getText());
        sellExempt.doClick();
        sellShort.doClick();
        assertEquals(List.of(sellExempt, sellShort), heard);
    }

    @Test
    public void loadedReportIsSavedBackUnchanged() throws Exception {
        OrderEntryPanel panel = new OrderEntryPanel();
        panel.loadReport(report());
        // The report is saved into a different report id, so these fields can only come from what
        // the panel holds. The expiration fields stay null because the loaded report never set
        // them.
        OrderReport saved = new OrderReport("R-2", "77", new Date(0));
        panel.saveReport(saved);
        OrderFieldsReport.Fields fields = saved.getFields();
        assertEquals(300, fields.getQuantity());
        assertSame(Side.SELL_SHORT, fields.getSide());
        assertEquals("AB1", fields.getFlashingCode());
        assertSame(TimeInForceOats.GTD, fields.getTimeInForce());
        assertEquals("20261231", fields.getGoodTill());
        assertEquals("FIRMA", fields.getFirmId());
        assertSame(YesNoCode.YES, fields.getItem1QueryType());
        assertSame(YesNoCode.OTHER, fields.getItem2QueryType());
        assertTrue(fields.isCapacity());
        assertNull(fields.getExpirationDate());
        assertNull(fields.getExpirationTime());
    }

    @Test
    public void missingOrBadFieldsAreRefusedBeforeAnythingIsWritten() throws Exception {
        OrderEntryPanel panel = new OrderEntryPanel();
        // The unchanged report passes, giving the baseline that each following case departs from
        // by one field.
        assertNull(rejection(panel, report()));

        OrderReport noFirm = report();
        noFirm.getFields().setFirmId("");
        assertTrue(rejection(panel, noFirm) != null);

        OrderReport noQuery = report();
        noQuery.getFields().setItem2QueryType(null);
        // This case runs on a new panel instead of the reused one.
        assertTrue(rejection(new OrderEntryPanel(), noQuery) != null);

        OrderReport noGoodTill = report();
        noGoodTill.getFields().setGoodTill("");
        assertTrue(rejection(panel, noGoodTill) != null);

        // an order without a quantity may not be reported
        OrderReport noQuantity = report();
        noQuantity.getFields().setQuantity(Long.MAX_VALUE);
        assertTrue(rejection(panel, noQuantity) != null);
        // The panel still holds the unset quantity, so saving into a report with quantity 5 must
        // throw. The target must then still read 5, meaning validation runs before any field is
        // written.
        OrderReport target = report();
        target.getFields().setQuantity(5);
        try {
            panel.saveReport(target);
            fail();
        } catch (TraderException expected) {
        }
        assertEquals(5, target.getFields().getQuantity());

        OrderReport badCode = report();
        // A hyphen in the non-flashing code is refused, while the same code made only of letters
        // and digits passes.
        badCode.getFields().setNonflashingCode("A-1");
        assertTrue(rejection(panel, badCode) != null);
        badCode.getFields().setNonflashingCode("A1");
        assertFalse(rejection(panel, badCode) != null);
    }
}
