/*
 * Refreshes a VolatilityDataset from a DataSource in one run: it sets the volatility unit, the
 * source, a relative or absolute transform and the reference price, then updates the series. After
 * that it rebuilds the strike set, last-update time and strike range, and notifies listeners. When
 * PlotModeSettings.sequence is nonzero, the transform is always absolute, only the first series is
 * updated, and the strike refresh and change events are skipped; notifyDataOf still runs.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.ref.Volatility;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.service.DataSource;

class UpdateTask implements Runnable {
    final DataSource source;
    final VolatilityDataset dataset;
    UpdateTask(final VolatilityDataset target, final DataSource source) {
        this.dataset = target;
        this.source = source;
    }
    public void run()
    {
        boolean seq = PlotModeSettings.sequence != 0;
        // The unit is read from the registry at run time, so a unit change takes effect on the
        // next run.
        Volatility.VolUnit volUnit = ControlRegistry.getInstance().getVolUnit();
        VolatilityDataset.assignVolUnit(dataset, volUnit);
        VolatilityDataset.assignSource(dataset, source);

        if(!seq) {
            // The relative transform is used only when the dataset already holds data; a first
            // load uses the absolute transform.
            if(VolatilityDataset.isLoaded(dataset)) {
                VolatilityDataset.assignRelativeTransform(dataset, source);
            } else {
                VolatilityDataset.assignAbsoluteTransform(dataset, source);
            }
        } else {
            VolatilityDataset.assignAbsoluteTransform(dataset, source);
        }

        VolatilityDataset.assignReferencePrice(dataset, source.getReferencePrice());
        boolean seriesDone = true;
        for (Object o : VolatilityDataset.getSeriesList(dataset)) {
            Series series = (Series) o;
            series.update();
            if(seq) {
                seriesDone = false;
                break;
            }
        }

        if(seriesDone) {
            // The set is cleared before it is refilled from the overflow series keys, so strikes
            // that are no longer present disappear.
            VolatilityDataset.getStrikeValueSet(dataset).clear();
            VolatilityDataset.getStrikeValueSet(dataset).addAll(VolatilityDataset.getOverflowSeries(dataset).getKeys());

            VolatilityDataset.assignLastUpdate(dataset, source.getLastUpdate());
            VolatilityDataset.assignStrikeRange(dataset, source.getStrikeRange());
        }

        if(!seq) {
            // With strikes present, listeners are notified directly. Otherwise the source is
            // loaded first, any changed flag is reset, and then listeners are notified.
            if(dataset.hasStrikes()) {
                dataset.fireDatasetChanged();
                dataset.notifyCurveListeners();
            } else {
                VolatilityDataset.loadSourceOf(dataset, source);
                if(!seq) {
                    if(dataset.isChanged()) {
                        dataset.setChanged(false);
                    }
                    dataset.fireDatasetChanged();
                    dataset.notifyCurveListeners();
                }
            }
        }
        // Runs in every mode, including sequence mode, where the change events above are skipped.
        VolatilityDataset.notifyDataOf(dataset);
    }
}
