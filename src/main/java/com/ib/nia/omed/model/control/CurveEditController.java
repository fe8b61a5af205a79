package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.view.volcurve.VolatilityChartPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The edit mode of the curves of a chart: which curves the user can apply, ignore or leave, and
 * those actions. The actions work on the selected curves, or on all curves of the chart when none
 * is selected.
 */
public class CurveEditController {
	private final VolatilityChartPanel owner;
	/**
	 * Never null: setDatasets and setSelection store an empty array for null, so targets() needs
	 * no null checks.
	 */
	private VolatilityDataset[] datasets = new VolatilityDataset[0];
	private VolatilityDataset[] selection = new VolatilityDataset[0];

	public CurveEditController(VolatilityChartPanel owner) {
		this.owner = owner;
	}

	public VolatilityChartPanel getOwner() {
		return owner;
	}

	public synchronized VolatilityDataset[] getDatasets() {
		return datasets;
	}

	public synchronized void setDatasets(VolatilityDataset[] datasets) {
		this.datasets = datasets == null ? new VolatilityDataset[0] : datasets;
	}

	public synchronized void setSelection(VolatilityDataset[] selection) {
		this.selection = selection == null ? new VolatilityDataset[0] : selection;
	}

	public synchronized void clear() {
		this.selection = new VolatilityDataset[0];
	}

	/**
	 * A copy taken under the lock, so the actions can iterate it while the arrays are replaced.
	 * Example: no selection and three datasets gives all three.
	 */
	private synchronized List targets() {
		return new ArrayList(Arrays.asList(selection.length > 0 ? selection : datasets));
	}

	/** True when a curve is being edited with its points loaded. */
	public boolean canApply() {
		// One loaded curve among the targets is enough; curves without strikes are skipped.
		for (Object o : targets()) {
			if (((VolatilityDataset) o).hasStrikes())
				return true;
		}
		return false;
	}

	public boolean canIgnore() {
		return canApply();
	}

	/** True when a curve is in edit mode, loaded or not. */
	public boolean canExit() {
		for (Object o : targets()) {
			VolatilityDataset ds = (VolatilityDataset) o;
			// isChanged also counts, so a curve in edit mode whose points are not loaded yet can
			// still be left.
			if (ds.hasStrikes() || ds.isChanged())
				return true;
		}
		return false;
	}

	/** Hands the edited curves to the model and leaves edit mode. */
	public void applyChanges() {
		for (Object o : targets()) {
			VolatilityDataset ds = (VolatilityDataset) o;
			if (ds.hasStrikes()) {
				// Only loaded curves are handed on; setReady(false) afterwards takes each out of
				// edit mode.
				ControlRegistry.getInstance().applyCurve(ds.toDataSeries());
				ds.setReady(false);
			}
		}
	}

	/** Drops the edits; the curves reload the model's points and stay in edit mode. */
	public void ignoreChanges() {
		for (Object o : targets()) {
			VolatilityDataset ds = (VolatilityDataset) o;
			if (ds.hasStrikes()) {
				// Off first, then on, so the curve ends in edit mode with fresh points.
				ds.setReady(false);
				ds.setReady(true);
			}
		}
	}

	/** Leaves edit mode without applying. */
	public void exitEdit() {
		for (Object o : targets()) {
			((VolatilityDataset) o).setReady(false);
		}
	}
}
