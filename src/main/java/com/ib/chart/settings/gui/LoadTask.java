package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import ji18n.Language;

/**
 * The dialog that edits one colour of the chart colours (such as the colour of an order's line):
 * OK puts the chosen colour into it, Cancel leaves it as it was.
 */
public class LoadTask extends JDialog {

	private final ChartColorMgr colorMgr;
	private final AdjustableChartColor color;
	private final JColorChooser chooser;

	public LoadTask(JFrame owner, ChartColorMgr colorMgr, AdjustableChartColor color, String colorName) {
		super(owner, colorName, true);
		this.colorMgr = colorMgr;
		this.color = color;
		Color current = color == null ? null : color.getColor();
		this.chooser = new JColorChooser(current != null ? current : Color.WHITE);
		getContentPane().add(chooser, BorderLayout.CENTER);
		getContentPane().add(createButtons(), BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	public ChartColorMgr getColorMgr() {
		return colorMgr;
	}

	private JPanel createButtons() {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(Language.get("OK"));
		JButton cancel = new JButton(Language.get("Cancel"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (color != null) {
					color.setColor(chooser.getColor());
				}
				dispose();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(ok);
		buttons.add(cancel);
		getRootPane().setDefaultButton(ok);
		return buttons;
	}
}
