package com.ib.chart.settings.gui;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JFrame;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import jutils.BaseDialog;

/**
 * The dialog that edits one colour of the chart colours (such as the colour of an order's line):
 * OK puts the chosen colour into it, Cancel leaves it as it was.
 */
public class LoadTask extends BaseDialog {

	private final ChartColorMgr colorMgr;
	private final AdjustableChartColor color;
	private final JColorChooser chooser;

	/**
	 * The colour may be null; the manager is only kept for getColorMgr.
	 */
	public LoadTask(JFrame owner, ChartColorMgr colorMgr, AdjustableChartColor color, String colorName) {
		super(owner, colorName, true);
		this.colorMgr = colorMgr;
		this.color = color;
		Color current = color == null ? null : color.getColor();
		// With no colour to edit, the chooser starts at white.
		this.chooser = new JColorChooser(current != null ? current : Color.WHITE);
		setContent(chooser);
		pack();
		setLocationRelativeTo(owner);
	}

	public ChartColorMgr getColorMgr() {
		return colorMgr;
	}

	/** Puts the chosen colour into the edited one. */
	@Override
	public boolean onOk() {
		// Without a colour, OK still closes the dialog but changes nothing.
		if (color != null) {
			color.setColor(chooser.getColor());
		}
		return true;
	}
}
