/*
 * Edits the enabled flag of a fixed array of time settings through a dialog with one check box per
 * setting. The check box at index i always stands for the setting at index i. open sets the boxes
 * from a set, and OK writes every box back to its setting and records confirmation. Cancel
 * disposes without touching any setting.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.settings.TimeSettings;

/**
 * Chooses which of a graph's time settings (what data its series show) are switched on: one
 * check box each; OK switches the checked ones on and the others off.
 */
public class ChartSettingsDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final TwsChartSettings m_chartSettings;
    private final TwsGraphSettings m_graphSettings;
    /**
     * Never null after construction; a null argument becomes an empty array, which gives a dialog
     * with no boxes.
     */
    private final TimeSettings[] m_timeSettings;
    private final JCheckBox[] m_boxes;
    /**
     * Reset to false by each open and set only by OK, so closing any other way leaves it false.
     */
    private boolean m_confirmed;

    public ChartSettingsDialog(TwsChartSettings chartSettings, TwsGraphSettings graphSettings, TimeSettings[] timeSettings) {
        m_chartSettings = chartSettings;
        m_graphSettings = graphSettings;
        m_timeSettings = timeSettings == null ? new TimeSettings[0] : timeSettings;
        // Falls back to a fixed title when there are no graph settings or the graph has no name.
        setTitle(graphSettings != null && graphSettings.getGraphName() != null ? graphSettings.getGraphName() : "Chart Settings");
        m_boxes = new JCheckBox[m_timeSettings.length];
        // Zero rows with one column lays the boxes out in a single column of any length.
        JPanel list = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < m_timeSettings.length; i++) {
            m_boxes[i] = new JCheckBox(m_timeSettings[i].getDescription());
            list.add(m_boxes[i]);
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOk();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel only closes, so the settings keep the values they had before the dialog
                // was opened.
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(list, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    public TwsChartSettings getChartSettings() { return m_chartSettings; }

    public TwsGraphSettings getGraphSettings() { return m_graphSettings; }

    /** Whether the user closed the dialog with OK. */
    public boolean isConfirmed() { return m_confirmed; }

    /** Shows the dialog with the time settings of the set checked. */
    public void open(Set selected, boolean modal, boolean resizable) {
        m_confirmed = false;
        for (int i = 0; i < m_timeSettings.length; i++) {
            // Membership uses the set's contains, so a null set leaves every box unchecked.
            m_boxes[i].setSelected(selected != null && selected.contains(m_timeSettings[i]));
        }
        setModal(modal);
        setResizable(resizable);
        pack();
        setLocationRelativeTo(getOwner());
        // When modal, this call blocks until OK or Cancel disposes the dialog, so isConfirmed can
        // be read right after open returns.
        setVisible(true);
    }

    private void onOk() {
        for (int i = 0; i < m_timeSettings.length; i++) {
            // Every setting is written, not only the changed ones: an unchecked box switches its
            // setting off.
            m_timeSettings[i].setEnabled(m_boxes[i].isSelected());
        }
        m_confirmed = true;
        dispose();
    }
}
