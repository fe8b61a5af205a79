/*
 * Shows volatility datasets ("volumes") as curves in a JFreeChart, in one of two layouts chosen by
 * the session settings' isAxisUnique. In the unique layout each volume gets its own VolCurvePlot
 * subplot inside a CombinedRangeXYPlot that shares one volatility range axis, and these subplots
 * are tracked in plotsByVolume. In the shared layout every volume sits in its own dataset and
 * renderer slot of a single VolCurvePlot, and the volumes are tracked in volumes. getCombinedPlot
 * builds the top plot lazily, along with whichever collection the layout needs, and rebuildPlot,
 * addVolume and the lookups all go through it. Adding a volume registers this panel as its control
 * and node listener and adds its legend name, and removeVolume undoes each of these; each paint
 * then recomputes a left offset and fires a property change when it moves.
 */
package com.ib.nia.omed.view.volcurve;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CombinedRangeXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DatasetChangeEvent;

import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.ChartListener;
import com.ib.nia.omed.model.control.Control;
import com.ib.nia.omed.model.control.ControlStateListener;
import com.ib.nia.omed.model.control.CrossHairControl;
import com.ib.nia.omed.model.control.CurveEditController;
import com.ib.nia.omed.model.control.CurveListener;
import com.ib.nia.omed.model.control.ModelSession;
import com.ib.nia.omed.model.control.VolumeHighlightable;

/**
 * Displays the volatility curves of an OMED session.
 */
public class VolatilityChartPanel extends ChartPanel 
   implements CurveListener, VolumeHighlightable, BusyListener, ControlStateListener 
{
	/**
	 * Fired by updateLeftOffset, with old and new values, whenever the computed offset differs
	 * from the last one fired.
	 */
	public static final String LEFT_OFFSET_PROPERTY = "LeftOffset";

	/**
	 * A 2-pixel stroke for the red outline that updateOutline draws around plots of volumes that
	 * have strikes.
	 */
	private static final Stroke OUTLINE_STROKE = new BasicStroke(2.0f);
	
	private static final Color HIGHLIGHT_COLOR = Color.RED;
	/**
	 * DIM_COLOR marks a selected plot, LIGHT_BACKGROUND_COLOR a highlighted one, and
	 * BACKGROUND_COLOR restores either.
	 */
	private static final Color DIM_COLOR = new Color(210,210,210);
	private static final Color BACKGROUND_COLOR = Color.WHITE;
	private static final Color LIGHT_BACKGROUND_COLOR = new Color(235, 235, 235);

	private static final String STRIKE_LABEL = "Strike";
	private static final String STRIKE_PERCENT_LABEL = "Strike (%)";
	private static final String VOLATILITY_LABEL = "Volatility";
	
	/**
	 * getCombinedPlot creates this only in the shared layout, so it stays null until then; its
	 * insertion order decides the dataset slots that rebuildPlot assigns.
	 */
	private LinkedHashSet volumes = null; // Used when all volumes share one plot
	

	/**
	 * getCombinedPlot creates this only in the unique layout; getPlot, findPlotAt and the
	 * highlight methods test it for null to tell the layouts apart.
	 */
	private LinkedHashMap plotsByVolume = null; // Used when each volume has its own plot
	private ChartListener listener = null;
	/**
	 * A list, so duplicate legend names are kept and remove drops only the first match.
	 */
	private ArrayList legendNames = null;
	private ModelSession session = null;
	private TextTitle legendTitle = null;
	private XYPlot combinedPlot = null;
	/**
	 * Registered as both a chart mouse listener and a mouse motion listener.
	 */
	CrossHairControl mouseHandler = null;
	private VolumePopupMenu popupMenu = null;
	/**
	 * Starts at -1, which differs from the 0 or 20 that updateLeftOffset computes, so the first
	 * paint fires a change.
	 */
	private int lastLeftOffset = -1;

	public VolatilityChartPanel(ModelSession session)
	{
		// Starts with no chart, the properties menu item off, and save, print, zoom and tooltips
		// on; rebuildPlot installs the chart.
		super(null,false,true,true,true,true );
		this.session = session;
		// Registered before rebuildPlot, so later changes to the plot mode settings reach
		// PlotModeListener.
		this.session.getSettings().addListener(getListener());
		this.session.register(this);
		this.legendNames = new ArrayList();
		
		this.legendTitle = new TextTitle();
		
		// Must run after session is set, because getCombinedPlot reads the axis layout from the
		// session settings and creates the empty collection that the rebuild loops iterate.
		rebuildPlot();

		// This handles displaying a cross-hair et. al. on the combined graph
		mouseHandler = new CrossHairControl(this.session.getSettings().isVerticalCrossHair()); 
		addChartMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
		
		// Allow buttons to be placed at will
		setLayout(null);
		
		setMinimumDrawWidth(20);
		setMaximumDrawHeight(20);
		
		// Above 10000 pixels in either direction, ChartPanel draws at that size and scales the
		// result instead of drawing at full size.
		setMaximumDrawHeight(10000);
		setMaximumDrawWidth(10000);
		
	}
	
	/**
	 * Goes in list order and stops early once Settings2.stop is set; the caller's list must not be
	 * one that removeVolume itself modifies.
	 */
	public void removeVolumes(List oldVolumes) 
	{
		
		for (Iterator iter = oldVolumes.iterator(); iter.hasNext();) 
		{
			VolatilityDataset volume = (VolatilityDataset) iter.next();
			removeVolume(volume);
			if (Settings2.stop) break;
			
		}
	}

	public void removeVolume(VolatilityDataset volume) 
	{
		// The unique layout detaches the subplot, its listener and its three buttons; the shared
		// layout clears the dataset slot; other cases only drop the legend name. Every path then
		// unregisters the panel and refreshes the legend.
		boolean bulwarx = Settings2.stop;
		
			if (!bulwarx && this.session.getSettings().isAxisUnique())
			{
				XYPlot volPlot = (XYPlot) plotsByVolume.get(volume);
				if (volPlot != null)
				{
					plotsByVolume.remove(volume);
					((CombinedRangeXYPlot)this.getCombinedPlot()).remove(volPlot);
					// createVolumePlot's setDataset made the subplot a change listener of the
					// volume, so a dropped plot would otherwise keep receiving its change events.
					volume.removeChangeListener(volPlot);
					// createVolumePlot added these buttons as children of this null-layout panel,
					// so they have to be taken off here.
					this.remove(((VolCurvePlot)volPlot).getApplyButton());
					this.remove(((VolCurvePlot)volPlot).getIgnoreButton());
					this.remove(((VolCurvePlot)volPlot).getExitButton());
				}
				this.legendNames.remove(volume.getHierarchy().getLegendName());
				
			}
			else if (!bulwarx && volumes.contains(volume))
			{
				this.volumes.remove(volume);
				// indexOf gives -1 when the volume is in no slot, which skips the clearing.
				int where = getCombinedPlot().indexOf(volume);
				// A volume in any dataset slot, including the first, is cleared from the plot.
				if (where >= 0)
				{
					if (where < getCombinedPlot().getDatasetCount())
					{
						// The null slot becomes the lowest free one, and addVolume's scan fills it
						// next; for example, removing the volume in slot 1 of slots 0 to 2 makes
						// the next add use slot 1.
						getCombinedPlot().setDataset(where, null);
					}
				}
				this.legendNames.remove(volume.getHierarchy().getLegendName());
			}
			else if (!bulwarx)
				this.legendNames.remove(volume.getHierarchy().getLegendName());
			volume.removeControl(this);
			volume.removeNodeListener(this);
			this.updateLegend();
	
		
	}

	/**
	 * Unique axis layout gives each volume its own subplot; otherwise the volume goes into the
	 * lowest free dataset slot of the shared plot.
	 */
	public void addVolume(VolatilityDataset volume) 
	{
		boolean bulwarx = Settings2.stop;
		
		// Applied before any plot or renderer is built, so the new volume starts in the session's
		// current plot mode.
		volume.setPlotMode(this.session.getSettings().getPlotMode());

		
			if (!bulwarx && this.session.getSettings().isAxisUnique())
			{
				VolCurvePlot newPlot = createVolumePlot(volume);
				plotsByVolume.put(volume,newPlot);
				((CombinedRangeXYPlot)(bulwarx?null:getCombinedPlot())).add(newPlot);
				updateOutline(volume,newPlot);
			}
			else
			{
				int where = (bulwarx?(this.session.getSettings().isAxisUnique()?1:0):0);
				// Finds the lowest empty slot; with slots 0 and 2 filled and slot 1 empty, where
				// ends at 1.
				while (!bulwarx && getCombinedPlot().getDataset(where) != null)
				{
					where++;
				}
				this.volumes.add(volume);
				getCombinedPlot().setDataset(where,volume);
				// The renderer's base shape depends on the slot index, so curves in the shared
				// plot differ by marker shape.
				VolumeCurveRenderer renderer = createRenderer(where);
				volume.attachCurve(renderer,where);
				getCombinedPlot().setRenderer(where,renderer);
				updateOutline(volume,getCombinedPlot());
				
			}
			int serieses = volume.getSeriesCount();
			// createRenderer styles series 0 to 20 only; from 21 upward, series are made
			// transparent with hidden shapes. With 25 series, 21 to 24 are hidden this way.
			if (!bulwarx &&  serieses > 20)
			{
				VolumeCurveRenderer renderer = volume.getCurveRenderer();
				for (int index = 21,mmax = volume.getSeriesCount(); (!bulwarx&&index < mmax); index++ )
				{
					renderer.setSeriesPaint(index, CurveKeys.TRANSPARENT, false);
					renderer.setSeriesShape(index, renderer.getBaseShape());
					renderer.setSeriesShapesVisible(index,false);
					if (bulwarx)break;
				}
			}
			if (!bulwarx)
				this.legendNames.add(volume.getHierarchy().getLegendName());
			// The curve notification is fired only after the plot, renderer and registrations are
			// in place.
			volume.addControl(this);
			volume.addNodeListener(this);
			this.updateLegend();
			volume.notifyCurveListeners();
			// Runs last because refreshRangeAxis looks up the volume's plot through getPlot, which
			// needs the volume already stored.
			refreshRangeAxis(volume);
		
	}
	

	public void refreshRangeAxis(VolatilityDataset volume) 
	{
		// Falls back to the top plot's volatility axis when the volume's plot reports no range
		// axis of its own.
		VolatilityAxis axis = (VolatilityAxis) getPlot(volume).getRangeAxis();
		if (!Settings2.stop && axis == null)
		{
			axis = (VolatilityAxis) getCombinedPlot().getRangeAxis();
		}
		axis.refresh();	
		
	}

	/**
	 * @see org.jfree.chart.ChartPanel#createPopupMenu(boolean, boolean, boolean, boolean)
	 */
	protected JPopupMenu createPopupMenu(boolean properties, boolean save, boolean print, boolean zoom) 
	{

		boolean bulwarx = Settings2.stop;

		
			// The menu is built once and cached, so later calls return it whatever the flags are.
			if (!bulwarx && this.popupMenu == null)
			{
				this.popupMenu = new VolumePopupMenu(new CurveEditController(this));
				JPopupMenu menu = super.createPopupMenu(properties, save, print, zoom);
				this.popupMenu.add(new JSeparator());
				JMenu settingsMenu =new JMenu("Chart Settings...");
				// A snapshot array is needed because adding a component to settingsMenu takes it
				// out of menu, which changes menu's own component list during the loop.
				Component[] menuComponents = menu.getComponents();
				for (int index = 0, mmax = menuComponents.length; (!bulwarx&&index < mmax); index++ )
				{
					settingsMenu.add(menuComponents[index]);
					if (bulwarx)break;
				}
				this.popupMenu.add(settingsMenu);
			}
		
		return this.popupMenu;
	}

	/**
	 * @see org.jfree.chart.ChartPanel#displayPopupMenu(int, int)
	 */
	protected void displayPopupMenu(int xscreen, int ydummy) 
	{
		boolean bulwarx = Settings2.stop;
		
			// The cast relies on createPopupMenu having installed a VolumePopupMenu.
			VolumePopupMenu popupMenu = (VolumePopupMenu) getPopupMenu();
			
			// Clear old stuff
			popupMenu.getEditor().clear();
			
			VolatilityDataset[] volumeArray;
			// With a shared axis the selection is every volume, in insertion order; otherwise it
			// is the volume of the subplot under the click's x position, or stays empty after
			// clear() when no subplot matches.
			if (bulwarx || this.session.getSettings().isAxisShared())
			{
			 volumeArray = (VolatilityDataset[]) this.volumes.toArray(new VolatilityDataset[this.volumes.size()]);
			 popupMenu.getEditor().setSelection(volumeArray);
			 if (!bulwarx)
			 {
				 popupMenu.refresh();
				 super.displayPopupMenu(xscreen,ydummy);
				 return;
			 }
			}
			XYPlot thePlot = findPlotAt(xscreen);
			if (bulwarx)return;
			if (thePlot != null)
			{
				// Each subplot holds its volume in dataset slot 0.
				volumeArray = new VolatilityDataset[]{(VolatilityDataset) thePlot.getDataset()};
				popupMenu.getEditor().setSelection(volumeArray);
			}
			
			popupMenu.refresh();
			super.displayPopupMenu(xscreen,ydummy);
		
		
	}

	private XYPlot getCombinedPlot() 
	{
		boolean bulwarx = Settings2.stop;
		{
			// rebuildPlot nulls combinedPlot to force a fresh top plot here; each collection is
			// created only when null, so existing volumes survive a rebuild.
			if (!bulwarx && this.combinedPlot == null)
			{
				NumberAxis shared  =  this.createVolatilityAxis();
				if (bulwarx || this.session.getSettings().isAxisUnique())
				{
					this.combinedPlot = new CombinedRangeXYPlot(shared);
					if (bulwarx || plotsByVolume != null)
					{
					}
					else
					{
						plotsByVolume = new LinkedHashMap();
					}
					
				}
				else
				{
					NumberAxis strike =  createAxis(getStrikeLabel());
					this.combinedPlot = new VolCurvePlot(strike, shared, null, this);
					// Removes the buttons of any earlier top plot before adding this plot's three
					// buttons.
					this.removeAll();
					this.add(((VolCurvePlot)this.combinedPlot).getApplyButton());
					this.add(((VolCurvePlot)this.combinedPlot).getIgnoreButton());
					this.add(((VolCurvePlot)this.combinedPlot).getExitButton());
					configureCrosshairs(this.combinedPlot);
					if (bulwarx || volumes != null)
					{
					}
					else
					{
						volumes = new LinkedHashSet();
					}

					
				}
				this.combinedPlot.setRenderer(new XYLineAndShapeRenderer());
				// New plots start with no axis label, which isRangeLabelShown and isPrimary read
				// as "not primary" until setRangeLabelShown(true).
				shared.setLabel(null);
			}
		}
		
		return this.combinedPlot;
	}

	public void setRangeLabelShown(boolean newVal)
	{
		// The presence of the label is the primary flag that isPrimary and updateLeftOffset read.
		getCombinedPlot().getRangeAxis().setLabel(newVal?VOLATILITY_LABEL:null);
	}
	
	public boolean isRangeLabelShown()
	{
		return getCombinedPlot().getRangeAxis().getLabel() != null;
	}

	
	public XYPlot getPlot(VolatilityDataset volume) 
	{
		// In the shared layout the top plot is returned; in the unique layout the volume's subplot
		// is returned, or null when it has none.
		return (XYPlot) (Settings2.stop ? plotsByVolume : plotsByVolume==null?getCombinedPlot():plotsByVolume.get(volume));
	}

	public XYPlot findPlotAt(int xscreen)
	{
		boolean bulwarx = Settings2.stop;
		
			if (!bulwarx && plotsByVolume==null) 
			{
				return this.getCombinedPlot();
			}
			else if (!bulwarx && plotsByVolume == null)
			{
				return null;
			}
			else if (plotsByVolume.size() > 0)
			{
				 // Scans a copy of the subplots in insertion order and returns the first whose
				 // span holds xscreen; with an origin of (100, 300), x = 250 matches and x = 350
				 // moves on to the next subplot.
				 Iterator iter = (new ArrayList(plotsByVolume.values())).iterator();
				 while (iter.hasNext()) 
				 {
					 VolCurvePlot current = (VolCurvePlot) iter.next();
					 // The point's x and y are compared as the plot's horizontal screen range
					 Point rect = current.getPlotOrigin();
					 if (rect.x <= xscreen)
					 {
					  if (bulwarx || xscreen <= rect.y)
				   	 	{
				   		  return current;
				   	 	}
					 }
					 if (bulwarx)break;
				 }
			}
			return null;
		
	}

	

	private NumberAxis createAxis(String label) 
	{
		NumberAxis axis = new NumberAxis(label);
		axis.setAxisLinePaint(this.getForeground());
		axis.setLabelPaint(this.getForeground());
		axis.setTickLabelPaint(this.getForeground());
		axis.setTickMarkPaint(this.getForeground());
		// The strike axis fits the data span, so strikes from 90 to 110 are not stretched down to
		// 0.
		axis.setAutoRangeIncludesZero(false);
		axis.setAutoRange(true);
		return axis;
	}
	
	private VolatilityAxis createVolatilityAxis()
	{
		VolatilityAxis axis = new VolatilityAxis(VOLATILITY_LABEL);
		axis.setAxisLinePaint(this.getForeground());
		axis.setLabelPaint(this.getForeground());
		axis.setTickLabelPaint(this.getForeground());
		axis.setTickMarkPaint(this.getForeground());
		return axis;
	}
	

	/**
	 * Rebuilds the chart and its plots from the current volumes.
	 */
	private void rebuildPlot() 
	{
		boolean bulwarx = Settings2.stop;
		
			// Clearing combinedPlot forces getCombinedPlot to build a new top plot for the current
			// layout.
			this.combinedPlot = null;
			JFreeChart chart = new JFreeChart(null,JFreeChart.DEFAULT_TITLE_FONT,getCombinedPlot(),false);
			chart.setBackgroundPaint(this.getBackground());
			setChart(chart);
			boolean axisUnique = this.session.getSettings().isAxisUnique();
			int index = (bulwarx && axisUnique) ? 1 : 0;
			Iterator iterator;
			if (!bulwarx && axisUnique)
			{
				// The unique layout re-adds the existing subplots in map order, each keeping its
				// renderer and buttons, then returns before the shared-layout loop.
				for (iterator = this.plotsByVolume.entrySet().iterator(); iterator.hasNext();)
				{
					Map.Entry entry = (Map.Entry) iterator.next();
					((CombinedRangeXYPlot)this.getCombinedPlot()).add((XYPlot) entry.getValue());
					((VolatilityDataset)entry.getKey()).notifyCurveListeners();
					
				}
				return;
			}
			// The shared layout reassigns slots 0..n-1 in set order, closing any gaps removeVolume
			// left; for example, A and C remaining after B's removal go to slots 0 and 1. Each
			// slot gets a new renderer, so its shape follows the new index.
			for (Iterator iter = this.volumes.iterator(); iter.hasNext();)
			{
				VolatilityDataset volume = (VolatilityDataset) iter.next();
				getCombinedPlot().setDataset(index,volume);
				getCombinedPlot().setDataset(index,volume);
				VolumeCurveRenderer renderer = createRenderer(index);
				volume.attachCurve(renderer,index);
				getCombinedPlot().setRenderer(index,renderer);
				getCombinedPlot().setDataset(index,volume);
				volume.notifyCurveListeners();
				index++;
				if (bulwarx)break;
			}
			
		
		
	}


	/**
	 * Joins the legend names with " / " and shows them in the legend title.
	 */
	public String updateLegend()
	{
		boolean bulwarx = Settings2.stop;
		
			StringBuilder legend = new StringBuilder();
			String theString = "";
			if (!bulwarx && this.legendNames.size() > 0)
			{
				for (Iterator iter = this.legendNames.iterator(); !bulwarx&&iter.hasNext();) 
				{
					legend.append((String) iter.next()).append(" / ");
					if (bulwarx)break;
				}
				// Trims the final " / "; for ["A","B"] the builder holds "A / B / " and becomes "A
				// / B". An empty list gives "".
				legend.setLength(legend.length() - 3);
				theString = legend.toString();
			}
			
			this.legendTitle.setText(theString);
			return theString;
		
		
	}
	

	private VolCurvePlot createVolumePlot(VolatilityDataset volume) 
	{
		NumberAxis strike =  createAxis(getStrikeLabel());
		// Every subplot uses the slot-0 renderer, so all subplots share the first marker shape.
		VolCurvePlot plot = new VolCurvePlot(strike,null,createRenderer(0),this);
		this.add(plot.getApplyButton());
		this.add(plot.getIgnoreButton());
		this.add(plot.getExitButton());
		VolumeCurveRenderer renderer = (VolumeCurveRenderer) plot.getRenderer();
		volume.attachCurve(renderer,0);
		plot.setRenderer(renderer);
		plot.setDataset(volume);
		configureCrosshairs(plot);
		return plot;
	}

	private void configureCrosshairs(XYPlot plot) 
	{
		plot.setDomainCrosshairPaint(Color.BLACK);
		plot.setRangeCrosshairPaint(Color.BLACK);
		// The vertical crosshair follows the session setting and snaps to data points, while the
		// horizontal one follows the mouse freely.
		plot.setDomainCrosshairVisible(this.session.getSettings().isVerticalCrossHair());
		plot.setDomainCrosshairLockedOnData(true);
		plot.setRangeCrosshairLockedOnData(false);
	}
	
	private VolumeCurveRenderer createRenderer(int index)
	{
		boolean bulwarx = Settings2.stop;
		Shape originalShape = null;
		int shapeNo = index;
		
		VolumeTooltipGenerator ttGen = new VolumeTooltipGenerator(this.session);
		VolumeCurveRenderer renderer = new VolumeCurveRenderer(this.session);
		
		renderer.setBaseShape(CurveKeys.shapeAt(shapeNo));		
		originalShape = renderer.getBaseShape();
		
		// The false arguments skip firing a change event for each styling call.
		renderer.setBaseFillPaint(CurveKeys.TRANSPARENT,false);
		renderer.setBaseOutlinePaint(CurveKeys.TRANSPARENT,false);
		renderer.setBaseLinesVisible(true);
		int index1 = 2;
		// Series 2 to 19 are drawn as unconnected markers in CurveKeys.paintAt colors.
		while (index1 < 11)
		{
		 renderer.setSeriesPaint(index1,CurveKeys.paintAt(index1),false);
		 renderer.setSeriesShape(index1, originalShape,false);
		 renderer.setSeriesLinesVisible(index1,false);
		 index1++;
		 if (bulwarx)break;
		}
		while (index1 < 20)
		{
		 renderer.setSeriesPaint(index1,CurveKeys.paintAt(index1),false);
		 renderer.setSeriesShape(index1, originalShape,false);
		 renderer.setSeriesLinesVisible(index1,false);
		 index1++;
		 if (bulwarx)return renderer;
		}
		 // Series 0 is a line with no markers, and series 1 is a line in a fixed paint that keeps
		 // its markers.
		 renderer.setSeriesPaint(0,CurveKeys.FIRST_SERIES_PAINT,false);
		 renderer.setSeriesShape(0, originalShape,false);
		 renderer.setSeriesShapesVisible(0,false);
		 renderer.setSeriesPaint(1,CurveKeys.SECOND_SERIES_PAINT,false);
		 renderer.setSeriesShape(1, originalShape,false);
		 // Series 20 is invisible, and addVolume hides any series above 20 the same way.
		 renderer.setSeriesPaint(20,CurveKeys.TRANSPARENT,false);
		 renderer.setSeriesShape(20, originalShape,false);
		 renderer.setSeriesShapesVisible(20,false);
		 // Series 5, 6, 14 and 15 are drawn with hollow markers.
		 renderer.setSeriesShapesFilled(15,false);
		 renderer.setSeriesShapesFilled(14,false);
		 renderer.setSeriesShapesFilled(6,false);
		 renderer.setSeriesShapesFilled(5,false);

		 
		 renderer.setBaseToolTipGenerator(ttGen);
		return renderer;
	}
	
	public void notifyDatasetChanged()
	{
		// Forces a redraw by sending the top plot a change event with no dataset; it relies on the
		// constructor having built combinedPlot.
		this.combinedPlot.datasetChanged(new DatasetChangeEvent(this.combinedPlot,null));

	}

	private String getStrikeLabel() 
	{
		String label = null;
		// Looks up the plot mode's ordinal in StrikeModeMap.indexByMode; entry 1 selects the
		// percent label, and any other value selects the plain one.
		switch (StrikeModeMap.indexByMode[this.session.getSettings().getPlotMode().ordinal()])
		{
			case 1:
				label = STRIKE_PERCENT_LABEL;
				break;
			default:
				label = STRIKE_LABEL;
				break;
		}
		
		return label;
	}


	public List getVolumes() 
	{
		boolean bulwarx = Settings2.stop;
		// A new list in map-key or set-insertion order, so callers can change it without affecting
		// the panel.
		List volumes = new ArrayList();
			if (!bulwarx && this.session.getSettings().isAxisUnique())
			{
				volumes.addAll(plotsByVolume.keySet());
			}
			else if (!bulwarx)
			{
				volumes.addAll(this.volumes);
			}
		
		
		return volumes;
	}
	
	public int getVolumeCount()
	{
		boolean axisUnique = this.session.getSettings().isAxisUnique();
		if (Settings2.stop) return axisUnique?1:0;
		return axisUnique?plotsByVolume.size():this.volumes.size();
	}

	private ChartListener getListener()
	{
		// Created once, so connectModels removes and adds the same object that the constructor
		// registered.
		if (!Settings2.stop && this.listener == null)
		{
			this.listener = new PlotModeListener(this);
		}
		return this.listener;
	}

	/**
	 * @param oldSettings
	 * @param newSettings
	 */
	public void connectModels(PlotModeSettings oldSettings,PlotModeSettings newSettings)
	{
		oldSettings.removeListener(getListener());
		newSettings.addListener(getListener());
		// After the listener moves to the new settings, notifyChanges lets it react to the
		// differences from the old settings.
		newSettings.notifyChanges(oldSettings,getListener());
	}

	
	public void setVolumeHighlighted(Control control,boolean highlight) 
	{

		VolatilityDataset volume = (VolatilityDataset) control;
		boolean boffo = Settings2.stop;
		// Uses the volume's subplot in the unique layout and the shared top plot otherwise.
		XYPlot plot = getCombinedPlot();
		if (boffo)
		{
			plot = (XYPlot) (Object) plotsByVolume;
		}
		else if (plotsByVolume!=null)
		{
			plot = (XYPlot) plotsByVolume.get(volume);
		}
		if (highlight)
		{
			plot.setBackgroundPaint(LIGHT_BACKGROUND_COLOR);

			if (boffo)plot.setBackgroundPaint(BACKGROUND_COLOR);
		}
		else
		{
			plot.setBackgroundPaint(BACKGROUND_COLOR);
		}
		revalidate();
		repaint();
	}

	public void setVolumeSelected(Object control, boolean selected) 
	{
		boolean boffo = Settings2.stop;
		VolatilityDataset volume = (VolatilityDataset) control;
		XYPlot plot = getCombinedPlot();
		if (boffo)
		{
			plot = (XYPlot) (Object) plotsByVolume;
		}
		else if (plotsByVolume!=null)
		{
			plot = (XYPlot) plotsByVolume.get(volume);
		}
		if (selected)
		{
			plot.setBackgroundPaint(DIM_COLOR);
			if (boffo)plot.setBackgroundPaint(BACKGROUND_COLOR);
			
		}
		else
		{
			plot.setBackgroundPaint(BACKGROUND_COLOR);
		}
		// Re-applies the strike outline so it matches hasStrikes after the background changes.
		updateOutline(volume,plot);
		revalidate();
		repaint();

	}
	
	private void updateOutline(VolatilityDataset volume,XYPlot plot)
	{
		// Shows a red 2-pixel outline when the volume has strikes and hides it otherwise.
		if (volume.hasStrikes()) 
		{
			plot.setOutlinePaint(HIGHLIGHT_COLOR);
			plot.setOutlineStroke(OUTLINE_STROKE);
			plot.setOutlineVisible(true);
			if (!Settings2.stop)return;

		}
			plot.setOutlineVisible(false);
	}

	public void setAnchor(Point2D anchor)
	{
		// Exposes ChartPanel's anchor setter as public.
		super.setAnchor(anchor);
	}

	/**
	 * @see org.jfree.chart.ChartPanel#paintComponent(java.awt.Graphics)
	 */
	public void paintComponent(Graphics graphics)
	{
		super.paintComponent(graphics);
		// Runs after the chart is drawn, so the axis layout from this paint is available to
		// getLeftOffset.
		updateLeftOffset();
	}
	
	private void updateLeftOffset() 
	{
		boolean boffo = Settings2.stop;
		// Shared layout gives 0; unique with isSecondAxisUnique gives 20 when the label is shown,
		// else 0; otherwise it is the axis's left offset when more than one subplot exists, else
		// 0.
		int leftOffset = 0;
		boolean axisUnique = session.getSettings().isAxisUnique();
		if (!boffo && axisUnique)
		{
			if (!boffo && session.getSettings().isSecondAxisUnique())
			{
				boolean rangeLabelShown = isRangeLabelShown();
				if (boffo)leftOffset = 0;
				if (rangeLabelShown)
				{
					leftOffset = 20;
				}
				else
				{
					leftOffset = 0;
				}
			}
			else
			{
				CombinedRangeXYPlot plot = (CombinedRangeXYPlot) getCombinedPlot();
				if (!boffo && plot.getSubplots().size() > 1)
				{
					VolatilityAxis axis = (VolatilityAxis) plot.getRangeAxis();
					leftOffset = axis.getLeftOffset();
				}
			}
		}
		
		// Fires only on change; for example, the first paint with a shown label fires -1 to 20.
		if (boffo ? !axisUnique : leftOffset == this.lastLeftOffset) return;
		this.firePropertyChange(LEFT_OFFSET_PROPERTY,this.lastLeftOffset,leftOffset);
		this.lastLeftOffset = leftOffset;
	}

	
	
	

	/** The primary chart of a group shows the volatility axis label. */
	public boolean isPrimary() {
		return isRangeLabelShown();
	}

	public void setPrimary(boolean primary) {
		// In the second-axis-unique mode this also changes the offset that updateLeftOffset
		// computes.
		setRangeLabelShown(primary);
	}

	/** Takes all curves off this chart and returns them, to be shown elsewhere. */
	public List reload() {
		// The list is detached from the panel's collections, so removing the volumes doesn't
		// disturb the iteration over it.
		List items = new ArrayList(getVolumes());
		removeVolumes(items);
		return items;
	}

	/** The curves shown in this chart. */
	public List getItems() {
		return getVolumes();
	}

	/*
	 * Package-level access for the settings listeners, which rebuild the plots of this panel.
	 */
	static LinkedHashMap getPlots(VolatilityChartPanel panel) {
		return panel.plotsByVolume;
	}

	static void setPlots(VolatilityChartPanel panel, LinkedHashMap plots) {
		// Replacing the collection leaves the chart untouched; rebuildPlot has to follow to
		// reattach the entries.
		panel.plotsByVolume = plots;
	}

	static LinkedHashSet getVolumes(VolatilityChartPanel panel) {
		return panel.volumes;
	}

	static void setVolumes(VolatilityChartPanel panel, LinkedHashSet volumes) {
		panel.volumes = volumes;
	}

	static ModelSession getSession(VolatilityChartPanel panel) {
		return panel.session;
	}

	static XYPlot getCombinedPlot(VolatilityChartPanel panel) {
		return panel.getCombinedPlot();
	}

	static String getStrikeLabel(VolatilityChartPanel panel) {
		return panel.getStrikeLabel();
	}

	static void rebuildPlot(VolatilityChartPanel panel) {
		panel.rebuildPlot();
	}

	static VolCurvePlot createVolumePlot(VolatilityChartPanel panel, VolatilityDataset volume) {
		return panel.createVolumePlot(volume);
	}
}
