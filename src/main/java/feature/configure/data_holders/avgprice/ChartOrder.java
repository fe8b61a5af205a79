package feature.configure.data_holders.avgprice;

import javax.swing.JTable;

import jtable.basic.TableRegistry;
import jtable.basic.TableRepaint;
import jtable.basic.TableVisitor;

/**
 * A table cell mark whose look follows the display settings; applying it redraws the registered
 * tables so the mark shows in its current form. FROZEN_MARK marks prices of frozen market data.
 */
public final class ChartOrder {
    /**
     * The only instance; the constructor is private, so no other can be made elsewhere.
     */
    public static final ChartOrder FROZEN_MARK = new ChartOrder("frozen");

    private final String name;

    private ChartOrder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Redraws every registered table with the current settings. */
    public void apply() {
        // Every registered table is redrawn, since any of them may show the mark.
        TableRegistry.forEachTable(new TableVisitor() {
            public void visit(JTable table) {
                TableRepaint.repaint(table);
            }
        });
    }
}
