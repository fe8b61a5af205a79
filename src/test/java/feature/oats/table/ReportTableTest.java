package feature.oats.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.event.TableModelEvent;

import org.junit.Test;

import feature.oats.OatsContext;
import feature.oats.data.OatsReport;
import feature.oats.data.ReportStore;

public class ReportTableTest {

    private static String describe(TableModelEvent e) {
        String kind = e.getType() == TableModelEvent.INSERT ? "insert" : e.getType() == TableModelEvent.DELETE ? "delete" : "update";
        return kind + e.getFirstRow();
    }

    @Test
    public void reportsShowSortedByIdAndTheirChangesReachTheirRows() {
        OatsContext context = new OatsContext(null);
        ReportStore store = context.getReportStore();
        OatsReport b = new OatsReport("B-2", "7", new Date(0));
        // b is in the store before the table exists, so it is loaded without an event.
        store.addReport(b);
        ReportTable table = ReportTable.create(context);
        List<String> events = new ArrayList<>();
        table.addTableModelListener(e -> events.add(describe(e)));

        OatsReport a = new OatsReport("A-1", "8", new Date(0));
        OatsReport c = new OatsReport("C-3", "9", new Date(0));
        // Rows sort by id: c lands at row 1 after b, then a at row 0, giving insert1 and insert0.
        store.addReport(c);
        store.addReport(a);
        assertSame(a, table.getReport(0));
        assertSame(b, table.getReport(1));
        assertSame(c, table.getReport(2));

        // b sits at row 1 behind a, so its change fires update1; removing a fires delete0.
        b.setState(OatsReport.State.SENT);
        store.removeReport(a);
        assertEquals(List.of("insert1", "insert0", "update1", "delete0"), events);

        // a dropped table hears nothing more
        table.dispose();
        events.clear();
        c.setState(OatsReport.State.ACCEPTED);
        store.addReport(new OatsReport("D-4", "1", new Date(0)));
        assertEquals(List.of(), events);
    }
}
