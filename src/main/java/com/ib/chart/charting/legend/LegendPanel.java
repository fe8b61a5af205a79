package com.ib.chart.charting.legend;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot3;

import cybezo.settings.ChartColorMgr;

import jclient.Contract2;

/**
 * The legend of a chart: the chart's graphs in groups, one group per contract under its symbol,
 * a row for each graph, under the chart's main plot. A group of one graph shows only its row.
 */
public class LegendPanel extends JPanel implements LegendSink {
	private static final long serialVersionUID = 1L;

	private final ChartContext2 chart;
	private final List<Contract2> contracts = new ArrayList<>();
	private final Map<String, TwsGraphSettings> settingsByName = new HashMap<>();
	private JLabel itemRow;

	public LegendPanel(ChartContext2 chart) {
		// One column with any number of rows: each title and each item is a row of its own.
		super(new GridLayout(0, 1));
		setOpaque(false);
		this.chart = chart;
	}

	/** The plot the legend describes: the chart's main plot. */
	public ChartPlot3 getPlot() {
		// Null when the panel has no chart.
		return chart == null ? null : chart.getPlot();
	}

	/** Adds the row of a contract whose graph was added to the chart: the legend is built again. */
	public void appendECRow(Contract2 contract) {
		// Every call records the contract, even when only its symbol gets shown.
		contracts.add(contract);
		TwsChartSettings settings = chart == null ? null : chart.getChartSettings();
		// Without settings, graphs or what the groups need to describe them, a plain symbol row is
		// appended instead of a rebuild.
		if (settings == null || settings.getGraphSettings() == null || !canDescribe()) {
			add(new JLabel(contract.getSymbol()));
			revalidate();
			repaint();
			return;
		}
		refreshLegend(settings);
	}

	/** The contracts of the rows, in their order. */
	public List<Contract2> getContracts() {
		return Collections.unmodifiableList(contracts);
	}

	/** The settings of the graph the legend shows under the name, or null. */
	public TwsGraphSettings getSettings(String name) {
		return settingsByName.get(name);
	}

	/**
	 * Whether the groups can label the graphs: the chart has its main plot and data, the primary
	 * graph has a kind of data, and the session's rights and tick manager are there.
	 */
	private boolean canDescribe() {
		ChartPlot3 plot = getPlot();
		if (plot == null || plot.getModel() == null) {
			return false;
		}
		TwsGraphSettings primary = plot.getModel().getChartSettings().getGraphSettings();
		jclient.AppContext app = jclient.AppContext.getInstance();
		return primary != null && primary.getKind() != null && primary.getDescription() != null
				&& app.getAccessRights() != null && app.getServices().getTickManager() != null;
	}

	/** Builds the rows again from the chart's graphs, grouped by contract. */
	private void refreshLegend(TwsChartSettings settings) {
		// The whole panel is cleared and rebuilt, so symbol-only rows added earlier go away too.
		removeAll();
		settingsByName.clear();
		Map<String, LegendGroup> groups = new LinkedHashMap<>();
		for (TwsGraphSettings graph : settings.getGraphSettings().values()) {
			// A graph without a name has no label to show.
			if (graph == null || graph.getDisplayName() == null) {
				continue;
			}
			Contract2 contract = graph.getContract();
			// Graphs group by contract symbol; a graph without one forms a group under its display
			// name.
			String title = contract != null && contract.getSymbol() != null ? contract.getSymbol()
					: graph.getDisplayName();
			LegendGroup group = groups.get(title);
			if (group == null) {
				group = new LegendGroup(title, this);
				groups.put(title, group);
			}
			// No series: the row stands for the graph as a whole, unscaled, in the normal colour.
			group.addItem(new LegendItem2(graph, null, graph.getDisplayName(), getGraphColor(), 1.0));
		}
		List<LegendGroup> sorted = new ArrayList<>(groups.values());
		// LegendGroup's own ordering decides the group order; the map only merges graphs under one
		// title.
		Collections.sort(sorted);
		for (LegendGroup group : sorted) {
			group.writeTo(this);
		}
		revalidate();
		repaint();
	}

	private static Color getGraphColor() {
		ChartColorMgr colors = ChartColorMgr.current;
		// Black when there is no colour manager or no normal colour.
		return colors == null || colors.getNormalColor() == null ? Color.BLACK : colors.getNormalColor().getColor();
	}

	// LegendSink

	public void addGroup(LegendGroup group) {
		// A new group starts with no open item, so its first label becomes a bold title.
		itemRow = null;
	}

	/** A group title before any item, else the label of the item being written. */
	public void writeLabel(String label) {
		if (itemRow != null) {
			itemRow.setText(label);
		} else {
			JLabel title = new JLabel(label);
			title.setFont(title.getFont().deriveFont(Font.BOLD));
			add(title);
		}
	}

	public void addSettings(TwsGraphSettings settings, String name) {
		// Null names are not recorded, so getSettings(null) finds nothing.
		if (name != null) {
			settingsByName.put(name, settings);
		}
	}

	public void addItem(LegendItem2 item) {
		// Opens an item row; it is added to the panel only by endItem.
		itemRow = new JLabel(item.getName());
	}

	public void writeName(Color color) {
		if (itemRow != null && color != null) {
			itemRow.setForeground(color);
		}
	}

	public void writeValue(boolean active) {
		if (itemRow != null) {
			itemRow.setEnabled(active);
		}
	}

	public void writeSettings(TwsGraphSettings settings, RelativeSubplotControl$LegendIcon icon) {
		if (itemRow != null) {
			// The icon is only stored on the row as a client property, keyed by its class.
			itemRow.putClientProperty(RelativeSubplotControl$LegendIcon.class, icon);
		}
	}

	public void endItem() {
		if (itemRow != null) {
			add(itemRow);
		}
		// Closing the item lets the next label be a title again.
		itemRow = null;
	}

	public void end() {
		itemRow = null;
	}
}
