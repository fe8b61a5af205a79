/*
 * Shows a two-column summary of a ThetaInformation: T in days, interest rate, forward dividend and
 * yield. Labels sit in a left vertical box and values with their units in a right one. Values read
 * "NaN" until setValues fills them, and the yield row appears only when the yield is defined and
 * nonzero.
 */
package com.ib.nia.omed.view;

import com.ib.nia.omed.model.hierarchy.ThetaInformation;

import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class YieldInfoPanel extends JPanel {
	
	private static final String NAN_TEXT = "NaN";

	private final DecimalFormat numberFormat = new DecimalFormat("# ##0.0##");

	private JLabel tLabel		= null;
	private JLabel daysLabel	= null;
	private JLabel daysValue	= null;
	
	private JLabel fvdvdLabel	= null;
	private JLabel fvdvdValue	= null;
	
	private JLabel irLabel		= null;
	private JLabel irValue		= null;
	private JLabel irUnit		= null;

	private JLabel yieldLabel	= null;
	private JLabel yieldValue	= null;
	private JLabel yieldUnit	= null;

	/**
	 * Kept as fields so setValues can show or hide the yield row; the panels of the other rows are
	 * only local.
	 */
	private JPanel yieldPanel	= null;
	private JPanel yieldValuePanel	= null;

	public YieldInfoPanel() {
		super();
		
		irLabel = new JLabel("IR ");
		irValue = new JLabel(NAN_TEXT);
		irUnit = new JLabel(" %");

		fvdvdLabel = new JLabel("FvDvd ");
		fvdvdValue = new JLabel(NAN_TEXT);

		tLabel = new JLabel("T ");
		daysLabel = new JLabel(" days");
		daysValue = new JLabel(NAN_TEXT);

		yieldLabel = new JLabel("Yield ");
		yieldValue = new JLabel(NAN_TEXT);
		yieldUnit = new JLabel(" %");

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		Box leftBox = Box.createVerticalBox();
		Box rightBox = Box.createVerticalBox();

		add(leftBox);
		add(rightBox);

		JPanel irLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel fvdvdLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel tLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		yieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		JPanel irValuePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel fvdvdValuePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel tValuePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		yieldValuePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		// Rows line up because each box receives its panels in the same order (T, IR, FvDvd,
		// Yield), and every row panel is a zero-gap, left-aligned flow.
		leftBox.add(tLabelPanel);
		leftBox.add(irLabelPanel);
		leftBox.add(fvdvdLabelPanel);
		leftBox.add(yieldPanel);
		
		rightBox.add(tValuePanel);
		rightBox.add(irValuePanel);
		rightBox.add(fvdvdValuePanel);
		rightBox.add(yieldValuePanel);

		tLabelPanel.add(tLabel);
		tValuePanel.add(daysValue);
		tValuePanel.add(daysLabel);

		irLabelPanel.add(irLabel);
		irValuePanel.add(irValue);
		irValuePanel.add(irUnit);
		
		fvdvdLabelPanel.add(fvdvdLabel);
		fvdvdValuePanel.add(fvdvdValue);
		
		yieldPanel.add(yieldLabel);
		
		yieldValuePanel.add(yieldValue);
		yieldValuePanel.add(yieldUnit);

		setBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaptionBorder));

		// The yield row starts hidden and stays hidden until setValues gets a defined, nonzero
		// yield.
		yieldPanel.setVisible(false);
		yieldValuePanel.setVisible(false);
	}

	public void setValues(ThetaInformation thetaInformation) {
		irValue.setText(format(thetaInformation.getInterestRate()));
		fvdvdValue.setText(format(thetaInformation.getForwardDividend()));
		// Days go through String.valueOf, not numberFormat.
		daysValue.setText(String.valueOf(thetaInformation.getDays()));
		yieldValue.setText(format(thetaInformation.getYield()));

		// Anzeigen nur wenn definiert und ungleich 0
		boolean visible = (!Double.isNaN(thetaInformation.getYield())) && (thetaInformation.getYield() != 0);
		yieldPanel.setVisible(visible);
		yieldValuePanel.setVisible(visible);

		revalidate();
		repaint();
	}

	private String format(Double number) {
		// NaN is checked first, so undefined values show the same text as the initial labels.
		if (Double.isNaN(number)) {
			return NAN_TEXT;
		} else {
			return numberFormat.format(number);
		}
	}
}
