/*
 * Edits three pacing delays (global, volatility curve and IV), each in its own millisecond
 * spinner, and keeps them in step with the pacing values held by ControlRegistry. loadSettings
 * copies the registry values into the long fields and the spinners. saveSettings writes back only
 * the values that differ from those fields. Both end with the panel not dirty, and dirty changes
 * are reported to a single BusyListener set through the Control interface.
 */
package com.ib.nia.omed.view;

import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.Control;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.service.ServicePacingControlIf.PacingType;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

public class PacingSettingsPanel extends JPanel implements Control {

	private static final int	MIN_DELAY	= 50;//in ms
	private static final int	MAX_DELAY	= 3000 * 2000;
	private static final int	DEFAULT_DELAY	= 250;
	private static final int	DELAY_STEP	= 50;

	private JPanel labelPanel		= null;
	private JPanel spinnerPanel	= null;

	private JSpinner globalSpinner	= null;
	private JSpinner volCurveSpinner	= null;
	private JSpinner ivSpinner			= null;

	private JLabel globalUnitLabel	= null;
	private JLabel volCurveUnitLabel	= null;
	private JLabel ivUnitLabel			= null;

	/**
	 * Last values read from or written to the registry; saveSettings compares the spinners against
	 * these to skip types that did not change.
	 */
	private long globalDelay	= DEFAULT_DELAY;
	private long volCurveDelay	= DEFAULT_DELAY;
	private long ivDelay			= DEFAULT_DELAY;

	private boolean dirty = false;
	private BusyListener changeListener = null;

	public PacingSettingsPanel() {
		super();
		// Labels and spinner rows sit in two one-column grids side by side; addRow adds to both at
		// once, so row i of one lines up with row i of the other.
		labelPanel = new JPanel(new GridLayout(0, 1));
		spinnerPanel = new JPanel(new GridLayout(0, 1));

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(labelPanel);
		add(spinnerPanel);

		// Labels
		globalUnitLabel = new JLabel("ms");
		volCurveUnitLabel = new JLabel("ms");
		ivUnitLabel = new JLabel("ms");

		// Spinner
		globalSpinner = createSpinner();
		volCurveSpinner = createSpinner();
		ivSpinner = createSpinner();

		// Zeilen
		addRow(new JLabel(" Global"), new JComponent[] { globalSpinner, globalUnitLabel });
		addRow(new JLabel(" Volatility Curve"), new JComponent[] { volCurveSpinner, volCurveUnitLabel });
		addRow(new JLabel(" IV"), new JComponent[] { ivSpinner, ivUnitLabel });
	}

	private void addRow(JLabel label, JComponent[] components) {
		// Label
		labelPanel.add(label);
		label.setVerticalAlignment(SwingConstants.CENTER);

		JPanel configItems = new JPanel();
		((FlowLayout) configItems.getLayout()).setAlignment(FlowLayout.LEFT);

		for (JComponent c : components) {
			configItems.add(c);
		}
		spinnerPanel.add(configItems);
	}

	private JSpinner createSpinner() {
		// Every spinner starts at 250 ms and moves in 50 ms steps between MIN_DELAY and MAX_DELAY.
		SpinnerNumberModel spinnerModel = new SpinnerNumberModel(DEFAULT_DELAY, MIN_DELAY, MAX_DELAY, DELAY_STEP);
		JSpinner spinner = new JSpinner(spinnerModel);

		// Each spinner gets its own PacingChangeListener on its model, tied to this panel.
		spinner.getModel().addChangeListener(new PacingChangeListener(this));

		return spinner;
	}

	public int getGlobalValue() {
		return ((SpinnerNumberModel) globalSpinner.getModel()).getNumber().intValue();
	}

	public int getIvValue() {
		return ((SpinnerNumberModel) ivSpinner.getModel()).getNumber().intValue();
	}

	public int getVolCurveValue() {
		return ((SpinnerNumberModel) volCurveSpinner.getModel()).getNumber().intValue();
	}

	public void loadSettings() {
		ControlRegistry registry = ControlRegistry.getInstance();
		globalDelay = registry.getPacing(PacingType.GLOBAL);
		ivDelay = registry.getPacing(PacingType.IV);
		volCurveDelay = registry.getPacing(PacingType.VOLCURVE);

		// The long values are narrowed to int for the spinners; setDirty(false) comes after these
		// calls, so any change handling they trigger is done before the panel is marked clean.
		globalSpinner.setValue(Integer.valueOf((int) globalDelay));
		ivSpinner.setValue(Integer.valueOf((int) ivDelay));
		volCurveSpinner.setValue(Integer.valueOf((int) volCurveDelay));

		setDirty(false);
	}

	public void saveSettings() {
		// Saves the values of the spinners to the ControlRegistry
		ControlRegistry registry = ControlRegistry.getInstance();

		int globalValue = getGlobalValue();
		// Example: with global loaded as 250 and the spinner now at 300, this calls
		// setPacing(GLOBAL, 300) and sets globalDelay to 300, while an unchanged IV spinner makes
		// no registry call.
		if (globalValue != globalDelay) {
			registry.setPacing(PacingType.GLOBAL, globalValue);
			globalDelay = globalValue;
		}

		int ivValue = getIvValue();
		if (ivValue != ivDelay) {
			registry.setPacing(PacingType.IV, ivValue);
			ivDelay = ivValue;
		}

		int volcurveValue = getVolCurveValue();
		if (volcurveValue != volCurveDelay) {
			registry.setPacing(PacingType.VOLCURVE, volcurveValue);
			volCurveDelay = volcurveValue;
		}

		setDirty(false);
	}

	@Override
	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		// The listener hears only about real transitions; setting true twice notifies once.
		if (dirty != this.dirty) {
			this.dirty = dirty;
			if (changeListener != null) {
				changeListener.dirtyChanged(this, dirty);
			}
		}
	}

	@Override
	public void setChangeListener(BusyListener listener) {
		changeListener = listener;
	}

	@Override
	public void clearChangeListener(BusyListener listener) {
		changeListener = null;
	}

}
