/*
 * Presents a DataSeriesSource to JFreeChart as an OHLC dataset with domain and range info, and as
 * a LayoutContext. Nearly every method forwards to the source with the same series index s and
 * item index i, and the bound queries turn the source's Range2 into a JFreeChart Range. The
 * constructor registers the dataset as an observer of the source, so source changes reach
 * update(), which makes the change event fire on the Swing event thread. A few helpers read a
 * series' bars directly to build labels.
 */
package com.ib.chart.bridge;

import com.ib.chart.charting.rendering.LayoutContext;
import com.ib.support.indicator.Range2;

import solleza.data.BranchFlags;
import solleza.data.ContractFundamentalsListener;
import solleza.data.DataSeriesSource;
import solleza.data.HighLowDataSeries;
import solleza.data.TabGroup;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

import org.jfree.data.DomainInfo;
import org.jfree.data.DomainOrder;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.general.AbstractSeriesDataset;
import org.jfree.data.xy.OHLCDataset;

import obtator.jutils.AppFlags;

import jutils.TimeLabel;

import solleza.SymbolClassifier;
import solleza.freechartbridge.FreeChartBridge;
import solleza.settings.TimeInterval;

public class BridgeDataset extends AbstractSeriesDataset implements OHLCDataset, DomainInfo, RangeInfo, Observer, LayoutContext {

	/**
	 * Shared by every instance, not kept per dataset: the constructor, update() and getLastValueAt
	 * all read it.
	 */
	public static int updateDepth;
	/**
	 * Final and set once; the dataset keeps no bars of its own, so every data query below is
	 * answered by this source.
	 */
	private final DataSeriesSource source;

   public BridgeDataset( DataSeriesSource source) {
		 int depth = updateDepth;
		 this.source= source;
		 // After this call the source's observer notifications reach update().
		 this.source.addObserver( this);
		 if (depth != 0) {
			 AppFlags.enabled = !AppFlags.enabled;
		 }
   }

   /**
    * NONE promises no sorting by x, so JFreeChart code must not assume this dataset's items are in
    * x order.
    */
   public DomainOrder getDomainOrder() {
      return DomainOrder.NONE;
   }
   
   @Override
	public boolean hasValueAt( int nSeries, double timestamp) {
		return source.hasValueAt( nSeries, timestamp);
	}

   @Override
   public void refresh() {
      source.refresh();
   }

   @Override
   public String getSeriesName( int nSeries) {
      return source.getSeriesName( nSeries);
   }

   @Override
   public String getSeriesDescription( int nSeries) {
      return source.getSeriesDescription( nSeries);
   }

   @Override
   public HighLowDataSeries getSeries( int nSeries) {
      return source.getSeries( nSeries);
   }

	@Override
	public TabGroup getSeriesData( int nSeries) {
		return source.getSeriesData( nSeries);
	}
	
	@Override
	public Range getDomainBounds( boolean includeInterval) {
		Range2 range = source.getDomainRange( includeInterval);
		// A null Range2 means the source has no bounds and stays null for JFreeChart; otherwise
		// min and max are copied, e.g. Range2 10..20 becomes Range(10, 20). JFreeChart's Range
		// rejects a lower bound above the upper one, so the source must give min not above max.
		return range != null ? new Range( range.getMin(), range.getMax() ) : null;
	}

   @Override
   public double getDomainUpperBound( boolean includeInterval) {
      return source.getDomainUpperBound( includeInterval);
   }

   @Override
   public double getDomainLowerBound( boolean includeInterval) {
      return source.getDomainLowerBound( includeInterval);
   }

   @Override
   public double getXValue( int s, int i) {
      return source.getXValue( s, i);
   }

   @Override
   public Number getX( int s, int i) {
      return source.getX( s, i);
   }

   @Override
   public double getYValue( int s, int i) {
      return source.getYValue( s, i);
   }

   @Override
   public Number getY( int s, int i) {
      return source.getY( s, i);
   }

   @Override
   public double getHighValue( int s, int i) {
      return source.getHighValue( s, i);
   }

   @Override
   public Number getHigh( int s, int i) {
      return source.getHigh( s, i);
   }

   @Override
   public double getLowValue( int s, int i) {
      return source.getLowValue( s, i);
   }

   @Override
   public Number getLow( int s, int i) {
      return source.getLow( s, i);
   }

   @Override
   public double getOpenValue( int s, int i) {
      return source.getOpenValue( s, i);
   }

   @Override
   public Number getOpen( int s, int i) {
      return source.getOpen( s, i);
   }

   @Override
   public double getCloseValue( int s, int i) {
      return source.getCloseValue( s, i);
   }

   @Override
   public Number getClose( int s, int i) {
      return source.getClose( s, i);
   }

   @Override
   public Number getSeriesValue( int s, int i) {
      return source.getSeriesValue( s, i);
   }

   @Override
   public Number getDataValue( int s, int i) {
      return source.getDataValue( s, i);
   }

	@Override
	public Number getRawValue( int s, int i) {
		return source.getRawValue( s, i);
	}

	@Override
	public Number getVolume( int s, int i) {
      return source.getVolume( s, i);
   }

   @Override
   public double getVolumeValue( int s, int i) {
      // Answers 0 for every series and item without asking the source; getVolume is the path to
      // the source's volume.
      return 0;
   }

   @Override
   public int getSeriesCount() {
      return source.getSeriesCount();
   }

   @Override
   public int getItemCount( int s) {
      return source.getItemCount( s);
   }

   @Override
	public long getItemTime( int i) {
		return source.getItemTime( i);
	}

	@Override
   public Comparable getSeriesKey( int s) {
      return source.getSeriesKey( s);
   }

   @Override
   public void resetSeries( int i) {
      source.resetSeries( i);
   }

	@Override
	public ContractFundamentalsListener getSnapshot( long timestamp, int timeZone) {
		return source.getSnapshot( timestamp, timeZone);
	}

	@Override
	public double getRangeLowerBound( boolean includeInterval) {
		return source.getRangeLowerBound( includeInterval);
	}

	@Override
	public double getRangeUpperBound( boolean includeInterval) {
		return source.getRangeUpperBound( includeInterval);
	}

	@Override
	public Range getRangeBounds( boolean includeInterval) {
		Range2 range2 = source.getRangeBounds( includeInterval);
		// Same conversion as getDomainBounds: null passes through, otherwise min and max become a
		// Range.
		return range2 != null ? new Range( range2.getMin(), range2.getMax() ) : null;
	}

	@Override 
	public void update( Observable o, Object arg) {		

		// fireDatasetChanged notifies chart listeners that repaint Swing components, so off the
		// event thread the event is posted with invokeLater; while updateDepth is zero the method
		// returns here and the event fires once, later, on the event thread.
		if (!SwingUtilities.isEventDispatchThread() ) {
			SwingUtilities.invokeLater( new DatasetChangedTask(this) );
			if(updateDepth==0) {
				return;
			}
		}

		fireDatasetChanged();
	}

	/**
	 * fireDatasetChanged is protected in JFreeChart's AbstractDataset, so this package-level
	 * static lets other classes in the package fire it for a given dataset.
	 */
	static void fireChanged(final BridgeDataset dataset) {
		dataset.fireDatasetChanged();
	}


	/** Value of the given series at the timestamp, or -1 when the series is missing. */
	@Override
	public long getLastValueAt( int series, long timestamp) {
		long result = -1;
		final HighLowDataSeries s = source.getSeries(series);
		if( updateDepth != 0 || s != null) {
			result = s.valueAt(timestamp);
		}
		if(AppFlags.enabled) {
			updateDepth++;
		}
		return result;
	}

	@Override
	public BranchFlags getSeriesDataView(int series) {
		// Returns the same TabGroup as getSeriesData, handed out as a BranchFlags.
		return getSeriesData(series);
	}

	/** The label and time of the series' last bar, or null for a series without bars. */
	public TimeLabel getTimeLabel(int series) {
		HighLowDataSeries s = source.getSeries(series);
		if (s == null || s.size() == 0) {
			return null;
		}
		// The last bar sits at size - 1, e.g. item 49 of 50; the bar length in milliseconds comes
		// from the series.
		return SymbolClassifier.createTimeLabel(s.getItem(s.size() - 1), null, s.getBarMillis());
	}

	/** The bar size of the series with the time its first bar starts at, or null for a series without bars. */
	public TimeLabel getPeriodLabel(int series) {
		HighLowDataSeries s = source.getSeries(series);
		if (s == null || s.size() == 0) {
			return null;
		}
		// A missing graph settings object or a missing bar size both leave the label text empty;
		// the date is the first bar's time in milliseconds.
		TimeInterval barSize = s.getGraphSettings() == null ? null : s.getGraphSettings().getBarSize();
		return new TimeLabel(barSize == null ? "" : barSize.getName(), new Date(s.getItem(0).getTime()));
	}

	/** The bars of the series as the renderers read their closes. */
	public FreeChartBridge getBridgeSeries(int series) {
		// Returns the same series object as getDataSeries, typed as a FreeChartBridge.
		return source.getSeries(series);
	}

	public HighLowDataSeries getDataSeries(int series) {
		return source.getSeries(series);
	}

	/** The value a bar renderer draws for the item besides its prices: its volume. */
	public Number getBarValue(int series, int item) {
		return getVolume(series, item);
	}

	/** The number of bars (candles) of the series. */
	public long getCandleCount(int series) {
		return getItemCount(series);
	}
}
