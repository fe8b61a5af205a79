package com.ib.chart.charting.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.ib.chart.charting.ChartContext2;

import org.junit.After;
import org.junit.Test;

import solleza.data.HighLowDataItem;

/** The user types replacement values for a bad bar: good values replace it as an undoable edit; bad ones are reported and change nothing. */
public class BarReplacementDialogTest {

    private final ChartContext2 chart = new ChartContext2();
    /**
     * A bar replacement starts out null; an accepted edit sets it and undo clears it again.
     */
    private final HighLowDataItem bar = new HighLowDataItem(1000L, 10.5, 12, 10, 11);
    private BarReplacementDialog dialog;

    @After
    public void close() {
        if (dialog != null) {
            dialog.dispose();
        }
    }

    /**
     * The walk goes through nested containers in component order, which fixes the field indexes
     * used below.
     */
    private static void fields(Container c, List<JTextField> out) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField) {
                out.add((JTextField) child);
            } else if (child instanceof Container) {
                fields((Container) child, out);
            }
        }
    }

    private List<JTextField> open() {
        // A NaN volume and VWAP show as empty fields 4 and 5.
        bar.setVolume(Double.NaN);
        bar.setVwap(Double.NaN);
        dialog = new BarReplacementDialog(null, chart, bar);
        List<JTextField> f = new ArrayList<>();
        fields(dialog.getContentPane(), f);
        // Six fields: the test uses field 0 as the high, 3 as the close, 4 as the volume and 5 as
        // the VWAP.
        assertEquals(6, f.size());
        return f;
    }

    /** Runs onOk, closing and returning the message it shows, if any. */
    private String okAndReadMessage(boolean[] accepted) throws Exception {
        AtomicReference<String> message = new AtomicReference<>();
        // onOk blocks in a modal message dialog, so this thread polls the open windows every 20 ms
        // for up to 4 s, records the JOptionPane message and disposes the dialog on the event
        // thread, letting onOk return.
        Thread closer = new Thread(() -> {
            long end = System.currentTimeMillis() + 4000;
            while (System.currentTimeMillis() < end && message.get() == null) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        message.set(String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()));
                        SwingUtilities.invokeLater(w::dispose);
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon, a poller that is still running cannot keep the JVM alive.
        closer.setDaemon(true);
        closer.start();
        accepted[0] = dialog.onOk();
        // The interrupt ends polling when no message appeared; join waits until the thread can no
        // longer set the message.
        closer.interrupt();
        closer.join();
        return message.get();
    }

    @Test
    public void goodValuesReplaceTheBarAsAnUndoableEdit() throws Exception {
        List<JTextField> f = open();
        assertEquals("", f.get(4).getText());
        assertEquals("", f.get(5).getText());
        f.get(0).setText("13");
        f.get(3).setText("12.5");
        f.get(4).setText("500");
        boolean[] accepted = new boolean[1];
        assertNull(okAndReadMessage(accepted));
        assertTrue(accepted[0]);
        assertEquals(13, bar.getHigh(), 0);
        assertEquals(12.5, bar.getClose(), 0);
        assertEquals(500, bar.getVolume(), 0);
        // An empty VWAP field leaves the VWAP at NaN.
        assertTrue(Double.isNaN(bar.getVwap()));
        // The edit was recorded in the chart's history; undoing it restores the high of 12 and
        // clears the replacement.
        chart.getHistory().undo();
        assertEquals(12, bar.getHigh(), 0);
        assertNull(bar.getReplacement());
    }

    @Test
    public void badValuesAreReportedAndChangeNothing() throws Exception {
        List<JTextField> f = open();
        f.get(2).setText("12.5");
        f.get(3).setText("9");
        boolean[] accepted = new boolean[1];
        String message = okAndReadMessage(accepted);
        assertFalse(accepted[0]);
        // The message has one line per problem, and a rejected edit leaves the bar without a
        // replacement.
        assertEquals(2, message.split("\n").length);
        assertNull(bar.getReplacement());

        f.get(0).setText("9");
        message = okAndReadMessage(accepted);
        assertFalse(accepted[0]);
        assertEquals(1, message.split("\n").length);
        assertNull(bar.getReplacement());
    }
}
