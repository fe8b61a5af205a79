package feature.customerpanel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;

import trader.common.data.ContractTransfer;

import org.junit.Test;

public class CustomerTransferHandlerTest {

    /** Records what the handler asks of the panel's list. */
    private static class Column implements FormattedValueColumn {
        /**
         * Contracts in shown count as already present for contains. calls records each move and
         * insert in order.
         */
        final List<Contract2> shown = new ArrayList<Contract2>();
        final List<Object> calls = new ArrayList<Object>();
        /**
         * Returned by getTargetItem for any component.
         */
        PanelItem childTarget;

        public boolean contains(Contract2 contract) {
            return shown.contains(contract);
        }

        public void moveItem(PanelItem item, PanelItem target) {
            calls.add(Arrays.asList("move", item, target));
        }

        public void insertContractsAt(Contract2[] contracts, PanelItem target) {
            calls.add(Arrays.asList("insert", Arrays.asList(contracts), target));
        }

        public PanelItem getTargetItem(TradeWindow component) {
            return childTarget;
        }

        /**
         * Not recorded. These tests expect only moves and inserts.
         */
        public void addContracts(List contracts) {
        }

        public void insertContracts(List contracts, Contract2 before) {
        }
    }

    /**
     * An item whose component is a plain TradeWindow with no content.
     */
    private static PanelComponentItem item(String name) {
        PanelComponentItem item = new PanelComponentItem() {
            public TradeWindow createComponent(FormattedValueColumn column, IdSet panel) {
                return new TradeWindow(this) {
                };
            }
        };
        item.setName(name);
        return item;
    }

    @Test
    public void droppedPanelItemsMoveAndDroppedContractsInsertBeforeTheTarget() {
        Column column = new Column();
        CustomerTransferHandler handler = new CustomerTransferHandler(column);
        PanelItem first = item("first");
        PanelItem second = item("second");
        TradeWindow source = first.createComponent(column, null);
        TradeWindow target = second.createComponent(column, null);
        JLabel label = new JLabel("x");
        JButton button = new JButton("y");
        target.add(label);
        target.add(button);
        // The assertion at 609 shows the target item per drop. A drop on the label lands before
        // second, the target window's item. A drop on the button lands before first, the item
        // getTargetItem returns.
        column.childTarget = first;

        // Dragging from a plain label may give no transferable or a panel item one. Either is
        // accepted.
        Transferable moving = handler.createTransferable(label);
        assertTrue(moving == null || moving instanceof PanelItemTransferable);
        // Dragging the source window, then dropping it on target, moves first before second.
        moving = handler.createTransferable(source);
        assertTrue(handler.importData(target, moving));

        Contract2 a = new Contract2();
        Contract2 b = new Contract2();
        assertTrue(handler.importData(label, new ContractTransfer(a, b)));
        assertTrue(handler.importData(button, new ContractTransfer(b)));
        // An empty contract transfer and a string transfer are refused and record nothing.
        assertFalse(handler.importData(label, new ContractTransfer()));
        assertFalse(handler.importData(label, new StringSelection("IBM")));

        assertEquals(Arrays.asList(
                Arrays.asList("move", first, second),
                Arrays.asList("insert", Arrays.asList(a, b), second),
                Arrays.asList("insert", Collections.singletonList(b), first)), column.calls);
        // A panel outside any item window gives no transferable.
        assertNull(handler.createTransferable(new JPanel()));
    }

    @Test
    public void importableWhenAnyTransferIsNotYetShownAndCustomFlavorsAreAccepted() {
        Column column = new Column();
        CustomerTransferHandler handler = new CustomerTransferHandler(column);
        Contract2 shown = new Contract2();
        column.shown.add(shown);
        Transferable present = new ContractTransfer(shown);
        // A transfer holding only null counts as nothing to import.
        Transferable empty = new ContractTransfer(new Contract2[] {null});
        // False when every contract transfer is already shown or empty. True once one carries a
        // contract not in shown.
        assertFalse(handler.hasImportableItems(Arrays.asList(present, empty)));
        assertTrue(handler.hasImportableItems(Arrays.asList(present, new ContractTransfer(new Contract2()))));
        // a transfer of another kind counts as importable
        assertTrue(handler.hasImportableItems(Arrays.<Transferable>asList(new StringSelection("IBM"))));

        JPanel panel = new JPanel();
        // Accepted when any offered flavor is the panel item or contract flavor. A string-only
        // offer is refused.
        assertTrue(handler.canImport(panel, new DataFlavor[] {PanelItemTransferable.FLAVOR}));
        assertTrue(handler.canImport(panel, new DataFlavor[] {DataFlavor.stringFlavor, ContractTransfer.FLAVOR}));
        assertFalse(handler.canImport(panel, new DataFlavor[] {DataFlavor.stringFlavor}));
        assertSame(ContractTransfer.FLAVOR, new ContractTransfer().getTransferDataFlavors()[0]);
    }

    @Test
    public void combinedBoxFollowsTheOptionBoxesAndOnlyRowInsertsAndDeletesReachTheHandler() {
        Row row = new Row("all", "a", "b", "c", new String[] {"Symbol"});
        List<List> seen = new ArrayList<List>();
        // Added before a handler is set, so it is not reported.
        row.getModel().addRow(new Object[] {"IBM"});
        // Each row is copied at call time, so later model changes cannot alter a recorded
        // snapshot.
        row.setChangeHandler(rows -> { List copy = new ArrayList(); for (Object r : rows) { copy.add(new ArrayList((List) r)); } seen.add(copy); });
        row.getModel().addRow(new Object[] {"MSFT"});
        // An edit is not reported. Only the add of MSFT and the removal of row 0 are, which gives
        // two snapshots.
        row.getModel().setValueAt("AAPL", 0, 0);
        row.getModel().removeRow(0);
        assertEquals(2, seen.size());
        assertEquals(Arrays.asList(Arrays.asList("IBM"), Arrays.asList("MSFT")), new ArrayList<Object>(seen.get(0)));
        assertEquals(Arrays.asList(Arrays.asList("MSFT")), new ArrayList<Object>(seen.get(1)));

        // Each click on the second or third box updates the combined box. The sequence ends with
        // the combined box unticked after the last click on the third box.
        Row.getSecondOptionBox(row).doClick();
        assertTrue(Row.getCombinedOptionBox(row).isSelected());
        Row.getThirdOptionBox(row).doClick();
        Row.getSecondOptionBox(row).doClick();
        assertTrue(Row.getCombinedOptionBox(row).isSelected());
        Row.getThirdOptionBox(row).doClick();
        assertFalse(Row.getCombinedOptionBox(row).isSelected());
        // A panel item transfer offers exactly one flavor, its own.
        assertArrayEquals(new DataFlavor[] {PanelItemTransferable.FLAVOR},
                new PanelItemTransferable(null).getTransferDataFlavors());
    }
}
