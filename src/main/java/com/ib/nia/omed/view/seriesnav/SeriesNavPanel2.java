/*
 * Base panel that shows one expiry-keyed series both as a chart and as an editable table, with
 * switching between auto and manual values. The constructor creates the model through the abstract
 * createModel, subscribes the panel to it and applies the starting mode. The Swing components are
 * built only later, by buildLayout, which sets built. Chart, chart panel, table pane, button panel
 * and offset panel are each created on first request and then cached. Subclasses supply the model,
 * renderers, extra chart datasets, range label and optional top and extra components. Listener
 * classes in this package reach private state through the static access methods. Many methods
 * branch on the static guard flag; the notes describe the path with guard clear.
 */
package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryMap;
import com.ib.nia.omed.model.ExpiryTableModel;
import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.ChartInteractionHandler;
import com.ib.nia.omed.model.control.Control;
import com.ib.nia.omed.model.control.ControlStateListener;
import com.ib.nia.omed.util.ExpiryCellEditor2;
import com.ib.nia.omed.util.WrapFlowLayout;
import com.ib.nia.refstore.RefStoreKey;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Stroke;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

import obtator.jutils.AppFlags;

public abstract class SeriesNavPanel2 extends JPanel implements BusyListener, ControlStateListener {
	
	private static final String DATE_LABEL = "Date";

	/**
	 * Used by updateSelection to outline the plot when the caller reports the control can be
	 * adjusted.
	 */
	public static final Stroke OUTLINE_STROKE = new BasicStroke(2.0f);
	public static final Color OUTLINE_COLOR = Color.RED;

	private JScrollPane tableScroll = null;
	private ChartPanel chartPanel = null;
	private JFreeChart chart = null;

	private JPanel buttonPanel = null;
	private JButton applyButton = null;
	private JProgressBar progressBar = null;
	private JScrollBar scrollBar = null;
	private JRadioButton autoButton = null;
	private JRadioButton manualButton = null;
	private JPanel offsetPanel = null;
	private JFormattedTextField percentField = null;
	private JFormattedTextField absField = null;
	private JRadioButton percRadio = null;
	private JRadioButton absRadio = null;
	private JButton copyButton = null;

	/**
	 * Starts as AUTO, so the constructor's setMode(AUTO) sees no change and skips onModeChanged.
	 */
	private RefStoreKey mode = RefStoreKey.AUTO;
	/**
	 * Set at the end of buildLayout. updateSelection, setProgressVisible and onModeChanged return
	 * early while it is false, because the components they touch are still null.
	 */
	private boolean built = false;

	private final String title;
	private ExpiryTableModel model = null;

	/**
	 * When false, buildLayout adds no auto/manual radios, offset panel or copy button, and
	 * onModeChanged does nothing.
	 */
	private boolean autoValues = true;
	
	public static boolean guard;

	/**
	 * Called from the base constructor before subclass fields are initialised, so implementations
	 * must not rely on those fields.
	 */
	protected abstract ExpiryTableModel createModel(ExpiryMap data);

	protected abstract void setAutoEnabled(boolean enabled);

	/**
	 * ApplyListener calls this with the model's active times to push edits back to their source.
	 */
	protected abstract void updateModel(ExpiryMap data);

	protected abstract String getRangeLabel();
	protected abstract XYItemRenderer createRenderer();
	protected abstract List createDatasets();
	protected abstract TableCellRenderer createValueRenderer();

	/**
	 * When non-null, buildLayout places it below the table.
	 */
	protected JPanel getExtraPanel() {
		return null;
	}
	
	/**
	 * When non-null, buildLayout wraps the main split in a horizontal split with this component on
	 * the left.
	 */
	protected JComponent getTopComponent() {
		return null;
	}

	/**
	 * @return the model
	 */
	public ExpiryTableModel getModel() {
		return model;
	}

	public SeriesNavPanel2(String title, ExpiryMap data, RefStoreKey mode) {
		this(title, data, mode, true);
	}

	/**
	 * The model must exist before setMode, which calls model.setModified. Modified and notifying
	 * are cleared after the listeners are attached, so the panel starts unedited and silent.
	 */
	public SeriesNavPanel2(String title, ExpiryMap data, RefStoreKey mode, boolean autoValues) {
		super();
		boolean b = guard;
		
		this.title = title;
		this.autoValues = autoValues;
		model = createModel(data);
		setBorder(BorderFactory.createTitledBorder(title));

		model.addListener(this);
		model.setListener(this);

		setMode(mode);
		model.setModified(false);
		model.setNotifying(false);
		
		addComponentListener(new ResizeHandler(this));
		if (b) 
		{
			AppFlags.toggle = !AppFlags.toggle;
		}
	}
	
	/**
	 * Each call returns a new generator. Its tooltips show the series key, the x value as a
	 * month/day/year date and the y value in the default locale number format.
	 */
	public XYToolTipGenerator createTooltipGenerator() {
		return new StandardXYToolTipGenerator(
				"{0}: ({1}, {2})", 
				new SimpleDateFormat("MM/dd/yyyy"), 
				NumberFormat.getNumberInstance());
	}

	/**
	 * With guard clear, runs once: later calls see built and return. The main split's left side
	 * holds the chart, with the model-driven scroll bar and a hidden progress bar below it. The
	 * right side holds the buttons, table, optional offset controls and extra panel.
	 */
	public synchronized void buildLayout() {
		boolean b = guard;
		
		if (!b) { if (built) return; }
		setLayout(new BorderLayout());
		
		JSplitPane split1 = null;
		
		JSplitPane split = new JSplitPane();
		JComponent c = getTopComponent();
		if (c != null) {
			split1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			add(split1, BorderLayout.CENTER);
			split1.setLeftComponent(c);
			split1.setRightComponent(split);
			split1.setOneTouchExpandable(true);
			split1.setDividerLocation(150);
			if (b) {
				add(split, BorderLayout.CENTER);
			}
		} else {
			add(split, BorderLayout.CENTER);
		}
		
		split.setOneTouchExpandable(true);
		
		JPanel pnl = new JPanel(new BorderLayout());
		progressBar = new JProgressBar();
		progressBar.setIndeterminate(true);
		progressBar.setVisible(false);
		scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
		// The scroll bar shares the model's scroll model rather than keeping its own, so both stay
		// in step.
		scrollBar.setModel(model.getScrollModel());
		
		// Two rows: scroll bar on top, progress bar under it.
		JPanel pnl2 = new JPanel(new GridLayout(2, 0));
		pnl2.add(scrollBar);
		pnl2.add(progressBar);
		pnl.add(pnl2, BorderLayout.SOUTH);
		pnl.add(getChartPanel(), BorderLayout.CENTER);
		split.setLeftComponent(pnl);
		
		JPanel pnl1 = new JPanel(new BorderLayout());
		JPanel pnl11 = new JPanel(new BorderLayout());
		pnl11.add(createButtonPanel(), BorderLayout.NORTH);
		JScrollPane scrollPane = createTablePane();
		pnl11.add(scrollPane, BorderLayout.CENTER);
		pnl11.setBorder(UIManager.getBorder("TitledBorder.border"));
		pnl1.add(pnl11, BorderLayout.CENTER);

		JPanel p2;
		p2 = getExtraPanel();
		if (b) {
			p2.add(p2, BorderLayout.SOUTH); 
		} else {
			if (p2 != null) {
				pnl1.add(p2, BorderLayout.SOUTH);
			}
		}
		
		if (!b) {
			if (autoValues) {
				JPanel pnl12 = new JPanel(new BorderLayout());

				copyButton = new JButton("Copy Auto Values");
				// Disabled until applyManualMode enables it.
				copyButton.setEnabled(false);
				copyButton.addActionListener(new CopyAutoListener(this));
				pnl12.add(createOffsetPanel(), BorderLayout.CENTER);
				JPanel pnl13 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
				pnl13.add(copyButton);
				pnl12.add(pnl13, BorderLayout.SOUTH);
				pnl11.add(pnl12, BorderLayout.SOUTH);
			}

			split.setRightComponent(pnl1);
			// A weight of 1 gives all extra width to the left side, so the chart grows and the
			// table keeps its size.
			split.setResizeWeight(1);
			
			built = true;
			revalidate();
		}
		repaint();
	}

	/**
	 * With autoValues, returns Auto and Manual radios plus Apply, preselecting the radio that
	 * matches the current mode. Without autoValues, the panel is right-aligned and gets Apply only
	 * when the model is not unadjusted.
	 */
	private JPanel createButtonPanel() {
		boolean b = guard;
		
		if (b) return buttonPanel;
		{
			if (buttonPanel != null) return buttonPanel;
		}
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		applyButton = new JButton("Apply");
		// Apply starts disabled; updateSelection enables it once the panel is built.
		applyButton.setEnabled(false);
		applyButton.addActionListener(new ApplyListener(this));

		Boolean b1 = autoValues;
		if (!b) {
			if (b1) {
				autoButton = new JRadioButton("Auto");
				autoButton.addActionListener(new AutoModeListener(this));
				manualButton = new JRadioButton("Manual");
				manualButton.addActionListener(new ManualModeListener(this));
				ButtonGroup grp = new ButtonGroup();
				grp.add(autoButton);
				grp.add(manualButton);

				buttonPanel.add(autoButton);
				buttonPanel.add(manualButton);
				buttonPanel.add(Box.createHorizontalGlue());
				buttonPanel.add(applyButton);

				if (!b) {
					if (mode == RefStoreKey.MANUAL) {
						manualButton.setSelected(true);
						if (b) {
							autoButton.setSelected(true);
						}
					} else {
						autoButton.setSelected(true);
					}
				} else {
					autoButton.setSelected(true);
				}
				return buttonPanel;
			}
			buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 2));
			b1 = getModel().isUnadjusted();
		}
		if (!b) {
			if (b1) return buttonPanel;
		}

		if (b) {
			return buttonPanel;
		}
		buttonPanel.add(applyButton);
		return buttonPanel;
	}

	/**
	 * Cached after the first call. The table shares the model. Value-class cells use the subclass
	 * renderer when there is one and a TimeCellEditor; Expiry cells get their own renderer and
	 * editor.
	 */
	private JScrollPane createTablePane() {
		if (guard) return tableScroll;
		if (tableScroll != null) return tableScroll;
		tableScroll = new JScrollPane();
		tableScroll.setPreferredSize(new Dimension(200, 100));	
		
		// Panels with offset controls keep a wider minimum width: 200 pixels instead of 150.
		if (autoValues) {
			tableScroll.setMinimumSize(new Dimension(200, 10));
		} else {
			tableScroll.setMinimumSize(new Dimension(150, 10));
		}
		SeriesTable table = new SeriesTable(model);
		table.getTableHeader().setDefaultRenderer(new HeaderRenderer(this));
		TableCellRenderer valueRenderer = createValueRenderer();
		{
			if (valueRenderer != null) {
				table.setDefaultRenderer(model.getValueClass(), valueRenderer);
			}

			table.setDefaultRenderer(Expiry.class, new ExpiryCellRenderer(this));
			tableScroll.setViewportView(table);
			table.setDefaultEditor(model.getValueClass(), new TimeCellEditor(this));
			table.setDefaultEditor(Expiry.class, new ExpiryCellEditor2(model, this));
		}

		SeriesTableHelper helper = new SeriesTableHelper(table);
		TableMouseListener listener = new TableMouseListener(this, helper, table);
		// The same listener is added to the scroll pane too, so clicks inside it but outside the
		// table rows also reach it.
		table.addMouseListener(listener);
		tableScroll.addMouseListener(listener);
		return tableScroll;
	}

	/**
	 * Builds the percent and absolute offset fields. Only one of them is visible at a time: the
	 * absolute field starts hidden, with Perc. selected. Both fields start disabled until
	 * applyManualMode enables them.
	 */
	private JPanel createOffsetPanel() {
		if (guard) return offsetPanel;
		if (offsetPanel != null) return offsetPanel;
		
		percentField = new JFormattedTextField(NumberFormat.getPercentInstance());
		percentField.setEnabled(false);
		percentField.setColumns(4);
		percentField.addPropertyChangeListener(new ValueChangeListener(this));
		percentField.addFocusListener(new RateFieldFocusListener(this));
		percentField.addKeyListener(new PercentSuffixKeyListener(this));
		absField = new JFormattedTextField(NumberFormat.getNumberInstance());
		absField.setEnabled(false);
		absField.setColumns(4);
		absField.addPropertyChangeListener(new ValuePropertyListener(this));
		absField.addFocusListener(new DaysFieldFocusListener(this));
		absField.setVisible(false);

		percRadio = new JRadioButton("Perc.");
		absRadio = new JRadioButton("Abs.");
		ButtonGroup bg = new ButtonGroup();
		bg.add(percRadio);
		bg.add(absRadio);

		percRadio.setSelected(true);

		OffsetModeListener al = new OffsetModeListener(this);
		percRadio.addActionListener(al);
		absRadio.addActionListener(al);

		offsetPanel = new JPanel();
		offsetPanel.setLayout(new WrapFlowLayout(FlowLayout.LEFT, 1, 1));
		offsetPanel.add(new JLabel(model.getSeriesName() + " Offset:"));
		offsetPanel.add(percentField);
		offsetPanel.add(absField);
		offsetPanel.add(percRadio);
		offsetPanel.add(absRadio);

		return offsetPanel;
	}

	protected ChartPanel getChartPanel() {
		if (guard) return chartPanel;
		{
			if (chartPanel != null) return chartPanel;
		}
		// One ChartInteractionHandler, bound to the model and plot, serves as both chart mouse
		// listener and motion listener.
		chartPanel = new SeriesChartPanel(this, getChart2());
		ChartInteractionHandler handler = new ChartInteractionHandler(model, getChart2().getXYPlot());
		chartPanel.addChartMouseListener(handler);
		chartPanel.addMouseMotionListener(handler);
		return chartPanel;
	}
	
	/**
	 * Built once: the model's dataset goes at index 0 with createRenderer, then each SeriesEntry
	 * from createDatasets at indices 1, 2 and on. Two entries, for example, land at indices 1 and
	 * 2. FORWARD order paints higher indices over lower ones.
	 */
	public JFreeChart getChart2() {
		boolean b = guard;
		
		if (b) return chart;
		if (chart != null) return chart; 
		
		DateAxis dateAxis = model.getDateAxis();
		dateAxis.setLabel(DATE_LABEL);
		// Auto range is off, so the date axis keeps the range the model sets instead of fitting
		// the data.
		dateAxis.setAutoRange(false);
		NumberAxis rangeAxis = new NumberAxis(getRangeLabel());
		rangeAxis.setAutoRangeIncludesZero(true);
		XYPlot plot = new XYPlot(model.getDataset(), dateAxis, rangeAxis, null);
		plot.setRenderer(createRenderer());
		plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

		List datasets = createDatasets();
		if (datasets != null) {
			int i = 0;
			int size = datasets.size();
			// index 0 holds the model's own dataset
			int datasetIndex = 0;
			while (i < size) {
				datasetIndex++;
				SeriesEntry entry = (SeriesEntry) datasets.get(i);
				plot.setDataset(datasetIndex, entry.getDataset());
				plot.setRenderer(datasetIndex, entry.getRenderer());
				i++;
			}
		}
		chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, true);
		LegendTitle legend = chart.getLegend();
		if (legend != null) {
			legend.setPosition(RectangleEdge.TOP);
			legend.setPadding(new RectangleInsets(0, 0, 0, 0));
		}
		// Fix the axis paint
		chart.setBackgroundPaint(getBackground());
		// Axis lines, labels and ticks take the panel's foreground colour so they match the look
		// and feel.
		rangeAxis.setAxisLinePaint(getForeground());
		rangeAxis.setLabelPaint(getForeground());
		rangeAxis.setTickLabelPaint(getForeground());
		rangeAxis.setTickMarkPaint(getForeground());
		dateAxis.setAxisLinePaint(getForeground());
		dateAxis.setLabelPaint(getForeground());
		dateAxis.setTickLabelPaint(getForeground());
		dateAxis.setTickMarkPaint(getForeground());
		return chart;
	}
	

	/**
	 * With guard clear, Apply is enabled only when both model.canAdjust() and the canAdjust
	 * argument hold. The red outline depends on the argument alone: true draws it, false hides it.
	 * Nothing happens before the layout is built.
	 */
	public void updateSelection(Control control, boolean canAdjust) {
		boolean b = guard;
		
		if (!b) if (!built) return;
		
		boolean enable = model.canAdjust();
		if (!b) {
			enable = enable && canAdjust;
		}
		applyButton.setEnabled(enable);

		if (b || !canAdjust) {
			if (b) {
				getChartPanel().getChart().getPlot().setOutlineVisible(false);
			} else {
				getChartPanel().getChart().getPlot().setOutlineVisible(false);
			}

		} else {

			getChartPanel().getChart().getPlot().setOutlinePaint(OUTLINE_COLOR);
			getChartPanel().getChart().getPlot().setOutlineStroke(OUTLINE_STROKE);
			getChartPanel().getChart().getPlot().setOutlineVisible(true);
		}
	}

	/**
	 * src is not used; showing or hiding the bar changes layout, hence the revalidate.
	 */
	public void setProgressVisible(Object src, boolean visible) {
		boolean b = guard;
		
		if (!b) {
			if (!built) return;
			progressBar.setVisible(visible);
			revalidate();
		}
		repaint();
	}

	/**
	 * @return the mode
	 */
	public RefStoreKey getMode() {
		return mode;
	}

	/**
	 * @param mode
	 *            the mode to set
	 */
	public void setMode(RefStoreKey mode) {
		// onModeChanged runs only when the mode actually changes, but modified is cleared on every
		// call, including a repeat of the same mode.
		if (!guard) { if(this.mode != mode) {
			this.mode = mode;
			onModeChanged();
		}
		}
		model.setModified(false);
	}

	/**
	 * AUTO leads to applyAutoMode; any other key leads to applyManualMode.
	 */
	private void onModeChanged() {
		boolean b = guard;
		
		if (!b) if (!built || !autoValues) return;
		if (!b) {
			if (mode == RefStoreKey.AUTO) {
				applyAutoMode();
				return;
			}
		}
		applyManualMode();
	}

	/**
	 * Needs the radios, offset fields and copy button that buildLayout creates when autoValues is
	 * true. Clears both fields' text and value so no stale offset remains.
	 */
	private void applyAutoMode() {
		model.setUseAdjusted(false);
		applyButton.setEnabled(false);
		autoButton.setSelected(true);
		percentField.setEnabled(false);
		percentField.setText("");
		percentField.setValue(null);
		absField.setEnabled(false);
		absField.setText("");
		absField.setValue(null);
		copyButton.setEnabled(false);
	}


	/**
	 * Sets both fields to zero offsets. Apply is left as it was, since updateSelection decides its
	 * state.
	 */
	private void applyManualMode() {
		model.setUseAdjusted(true);
		manualButton.setSelected(true);
		percentField.setEnabled(true);
		percentField.setText("0.0%");
		absField.setEnabled(true);
		absField.setText("0.0");
		copyButton.setEnabled(true);
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	// Accessors used by the listener classes of this package
	static ExpiryTableModel accessModel(SeriesNavPanel2 panel) {
		return panel.model;
	}

	static JFormattedTextField accessPercentField(SeriesNavPanel2 panel) {
		return panel.percentField;
	}

	static boolean accessAutoValues(SeriesNavPanel2 panel) {
		return panel.autoValues;
	}

	static void accessApplyAutoMode(SeriesNavPanel2 panel) {
		panel.applyAutoMode();
	}

	static void accessApplyManualMode(SeriesNavPanel2 panel) {
		panel.applyManualMode();
	}

	static JFormattedTextField accessAbsField(SeriesNavPanel2 panel) {
		return panel.absField;
	}

	static JRadioButton accessPercRadio(SeriesNavPanel2 panel) {
		return panel.percRadio;
	}

	static JRadioButton accessAbsRadio(SeriesNavPanel2 panel) {
		return panel.absRadio;
	}

	static JPanel accessOffsetPanel(SeriesNavPanel2 panel) {
		return panel.offsetPanel;
	}

	static JScrollBar accessScrollBar(SeriesNavPanel2 panel) {
		return panel.scrollBar;
	}

	// The names the other listener classes of this package use for the accessors above
	static JFormattedTextField getPercentField(SeriesNavPanel2 panel) {
		return accessPercentField(panel);
	}

	static JFormattedTextField getAbsField(SeriesNavPanel2 panel) {
		return accessAbsField(panel);
	}

	static ExpiryTableModel getModel(SeriesNavPanel2 panel) {
		return accessModel(panel);
	}

	/** The model the absolute offset is computed on. */
	static ExpiryTableModel getComputeModel(SeriesNavPanel2 panel) {
		return accessModel(panel);
	}

	/** The pane follows the new reference key: it becomes its mode (auto or manual). */
	public void updateAsset(RefStoreKey asset) {
		setMode(asset);
	}
}
