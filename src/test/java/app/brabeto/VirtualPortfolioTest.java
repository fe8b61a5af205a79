/*
 * Checks the editing of what-if positions in a VirtualPortfolio. A size edit changes the quantity,
 * marks the position edited and sends one modify event to the position listeners. A cost basis
 * edit also sends an event, which carries the current quantity. Closing a position to zero resets
 * its open cost to its cost basis. An unchanged size, or a conid the portfolio lacks, changes
 * nothing and sends nothing.
 */
package app.brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioChangeEvent.EventType;

import org.junit.Test;

public class VirtualPortfolioTest {

    @Test
    public void editingAWhatIfPositionChangesItMarksItAndTellsTheListeners() {
        VirtualPortfolio whatIf = new VirtualPortfolio("What-if");
        whatIf.addPosition(new FxPosition(8314, 100));
        // Clearing the marks after the add means any mark found later comes from the edit.
        whatIf.clearPositionEdited();
        final List<PortfolioChangeEvent> events = new ArrayList<PortfolioChangeEvent>();
        whatIf.addPositionListener(e -> events.add((PortfolioChangeEvent) e));

        whatIf.editPositionSize(8314, 250);
        assertEquals(250, whatIf.getPosition(8314).getQuantity(), 0);
        assertTrue(whatIf.isPositionEdited(8314));
        assertEquals(1, events.size());
        assertEquals(EventType.s_MODIFY, events.get(0).getType());

        whatIf.editPositionCostBasis(8314, 101.5);
        assertEquals(101.5, whatIf.getPosition(8314).getCostBasis(), 0);
        // The second event comes from the cost basis edit and carries the size of 250 set before
        // it.
        assertEquals(250, events.get(1).getQuantity(), 0);
    }

    @Test
    public void closingAPositionResetsItsOpenCostToItsCostBasis() {
        VirtualPortfolio whatIf = new VirtualPortfolio("What-if");
        FxPosition position = new FxPosition(8314, 100);
        position.setOpenCost(90);
        position.setCostBasis(101.5);
        whatIf.addPosition(position);

        // At size 0, the open cost of 90 is expected to become the cost basis of 101.5.
        whatIf.editPositionSize(8314, 0);
        assertEquals(101.5, whatIf.getPosition(8314).getOpenCost(), 0);
    }

    @Test
    public void anUnchangedSizeOrAnUnknownContractIsNoEdit() {
        VirtualPortfolio whatIf = new VirtualPortfolio("What-if");
        whatIf.addPosition(new FxPosition(8314, 100));
        whatIf.clearPositionEdited();
        final List<Object> events = new ArrayList<Object>();
        whatIf.addPositionListener(events::add);

        // 100 is the current size, and 265598 was never added.
        whatIf.editPositionSize(8314, 100);
        whatIf.editPositionSize(265598, 5);
        whatIf.editPositionCostBasis(265598, 10);
        assertFalse(whatIf.hasPositionEdited());
        assertTrue(events.isEmpty());
    }
}
