package com.ib.chart.charting.legend;

import com.ib.chart.charting.plot.ChartPlot3;

import torlerel.TorleRelManager;

import solleza.settings.AppState;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.AccessRights;

import ji18n.Language;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogWriter;
import jutils.StringUtils;
import jutils.AppLogger;

/**
 * Связка всего, что касается одной группы графиков (группы - то, что предваряется
 * текстовой меткой). Для группы из одной серии - серия рисуется без заголовка.
 */
class LegendGroup implements Comparable {
	
	/** Флаг отладки */ 
	private static final boolean DEBUG = false;
	
	private static AppContext getApp() { return AppContext.getInstance(); }
	private static TorleRelManager getContext() { return getApp().getServices().getTickManager(); }

	private static AccessRights getSettingsManager() { return getApp().getAccessRights(); }
	
	/** Заголовок группы */
	private final String title;
	/** контейнер, в котором лежат связки группы */
	private final LegendPanel plot;
	/** уровень таймфрейма, общий для всех элементов группы; 0, если у элементов он разный */
	private int sharedLevel;
	/** общее значение элементов группы; 1.0, если у элементов оно разное */
	private double weight;
	/** элементы группы в порядке сортировки */
	private final SortedSet<LegendItem2> items2 = new TreeSet<>(); 

	/** общие настройки графика для группы; null, если они несовместимы */
	private TwsGraphSettings settings;
	
	/**
	 * @param title заголовок группы
	 */
	LegendGroup(String title, LegendPanel plot) {
		this.weight = 1.0;
		this.title = title;
		this.plot = plot;
	}
	
	/** сравнение групп (также как первых элементов в группах) */
	public int compareGroups(LegendGroup likeOne) {
		// An empty or null side compares as equal, so empty groups keep no stable order among the
		// others.
		if ((likeOne == null) || likeOne.items2.isEmpty()) return 0;
		if (items2.isEmpty()) return 0;
		
		return items2.first().compareItems(likeOne.items2.first());
	}

	/** 
	 * @return true, если это один и тот же объект или если оба не null, у обоих
	 * {@link TwsGraphSettings#isStandard()} и ни у одного нет {@link TwsGraphSettings#isComposite()} */
	private static boolean sameSettingsGroup(TwsGraphSettings settings1, TwsGraphSettings settings2) {
		
		if (settings1 == settings2) return true;
		if (settings1 == null || settings2 == null) return false;

		if (!settings1.isStandard() || !settings2.isStandard()) return false;
		if (settings1.isComposite() || settings2.isComposite()) return false;
		
		return true;
	}

	/** добавить связку в группу */
	void addItem(LegendItem2 item) {
		
		// The first item fixes the shared timeframe level; any later mismatch resets it to 0, and
		// 0 then sticks because no real level equals 0 again unless an item reports 0.
		if (items2.isEmpty()) {
			sharedLevel = item.getTimeMinutes();

		} else {
			if (sharedLevel != item.getTimeMinutes())
				sharedLevel = 0;
		}
		
		// Same rule for the shared value: first item sets it, any differing item resets it to 1.0,
		// so 1.0 also means "no common value". A shared value that truly is 1.0 is
		// indistinguishable from a mixed one.
		if (items2.isEmpty())
			weight = item.getValue(); 
		else if (weight != item.getValue())
			weight = 1.0;

		// Settings are kept only while every item is compatible per sameSettingsGroup; once null,
		// the group shows no common settings, since sameSettingsGroup(null, x) is false for any
		// non-null x.
		if (items2.isEmpty())
			settings = item.getSettings();
		else {
			if (!sameSettingsGroup(settings, item.getSettings()))
				settings = null;
		}
		
		// Items equal under their natural ordering are treated as duplicates by the TreeSet and
		// not added, yet the shared fields above were already updated from them.
		items2.add(item);
	}

	/** группа из одной серии (без заголовка)?  */
	boolean isSingle() { 
		return items2.size() == 1; 
	}
	
	/** Добавить содержимое группы в легенду */
	void writeTo(LegendSink lo) {

		
		// Nothing at all, not even addGroup or end, is sent to the sink for an empty group.
		if (items2.isEmpty()) {
			return; // пустое не должно попадать 
		}

		// для одной серии - только связка, для нескольких - сначала заголовок, дальше каждая связка

		lo.addGroup(this);
		
		// A single item already carries its own label, so the group title is written only for two
		// or more items.
		if (!this.isSingle()) {
			String s =buildGroupLabel();
			lo.writeLabel(optimizeLabel(s, null));
			if (hasSettings())
				lo.addSettings(this.settings, s);
		}
		
		for (LegendItem2 item : items2) {
			this.writeItem(lo, item);
		}

		
		lo.end();
	}
	
	/**
	 * Strips from a label the parts that the plot, the group title or the common label already
	 * show. A null item means the group label is being optimized.
	 */
	private String optimizeLabel(String label, LegendItem2 item) {
		
		if (StringUtils.isEmpty(label))
			return label;
		String s = label;

		ChartPlot3 plot = this.plot.getPlot();
		boolean checkItem = item != null;
		boolean checkGroup = item == null && hasSettings();
		TwsGraphSettings gs = plot.getModel().getChartSettings().getGraphSettings();
		// For the group label the chart's own description is removed unless the group has common
		// settings that are not composite.
		if(!checkItem) {
			if(hasSettings()) {
				if(this.settings.isComposite()) {
					s = s.replace(gs.getKind().format(gs.getDescription()), "");
					s = s.replace(gs.getDescription(), "");
				}
			}
			else {
				s = s.replace(gs.getKind().format(gs.getDescription()), "");
				s = s.replace(gs.getDescription(), "");
			}
		}
		// Inside a multi-item group the title is printed above, so it is removed from each item
		// label unless the label is exactly the title.
		if (checkItem && !isSingle() && !StringUtils.isEqual(title, s)) 
			s = s.replace(title, "");
		
		if (checkItem || checkGroup) {
			TwsGraphSettings settings = checkItem ? item.getSettings() : this.settings;
			if (settings.isStandard()) {
				if (!plot.isOverlay() || settings.isComposite()) {
					if (!plot.isCompact() || 1 == plot.getSeriesCount())
						s = s.replace(settings.getDisplayName(), "");
				}
				if ((settings.isComposite() && settings.getKind() == gs.getKind())
						|| (settings.isKindLabeled() && settings.isKindShared() 
								&& (!checkItem || isSingle() || !settings.isItemSpecific()))) 
					s = s.replace(settings.getKind().toString(), "");
			}
		}
			
		if (checkItem) {
			if (item.getSettings().isComposite()) {
				if (item.getSettings().getComponents().getCount() > 1) {
					String name = item.getLabel();
					if (title.contains(name)) 
						s = s.replace(name, "");
					// Removes the first parenthesized part of the title, such as "(5 min)" in
					// "Price (5 min)", only when both brackets exist and "(" comes first.
					int iA = title.indexOf('(');
					int iB = title.indexOf(')');
					if (iA < iB && iA != -1 && iB != -1) 		
						s = s.replace(title.substring(iA, iB+1), "");
				}
			}
		}

		if (plot.isCompact()) {
			s = s.replace(AppState.SUFFIX.toString(), "");
			// Removals leave runs of spaces; they are collapsed to one and the ends trimmed. Every
			// branch below does the same.
			s = s.replaceAll("  +", " ").trim();
		} else {
			if (plot.hasCommonLabel()) {
				String suffix = plot.getCommonLabel();
				if (StringUtils.isNotEmpty(suffix)) {
					if (checkItem) {
						// A composite item with several components in a multi-item group keeps the
						// common label, since it is what tells its components apart.
						if (this.isSingle() || !item.getSettings().isComposite() 
								|| item.getSettings().getComponents().getCount() == 1){
							s = s.replace(suffix, "");
						}
						s = s.replaceAll("  +", " ").trim();
					} else {
							s = s.replace(suffix, "");
							s = s.replaceAll("  +", " ").trim();
					}
					
				} else {
					s = s.replaceAll("  +", " ").trim();
				}
			} else {
				s = s.replaceAll("  +", " ").trim();
			}
		}

		// When everything was stripped from an item label of the total or other kind, a translated
		// "Total" is shown instead of an empty label.
		if (checkItem && "".equals(s)) {
			if (AppState.TOTAL_KIND == item.getSettings().getKind()) s = Language.get("Total");
			else if (AppState.OTHER_KIND == item.getSettings().getKind()) s = Language.get("Total");
		}
		AppLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, "Optimize",	new Object
				[]{checkItem?"item":"group", label, s});
		return s;
	}

	/** Строка с общими настройками (заголовок + время, если оно общее для группы) */
	private String buildGroupLabel() {
		StringBuilder res = new StringBuilder();
		res.append(title);
		// The group label carries the time only when all items share one timeframe level;
		// buildItemLabel then omits it per item, so the time appears exactly once.
		if (hasCustomWeight())
			res.append(" " + items2.first().getTimeLabel());
		return res.toString();
	}
	
	/** Добавить связку в панель. */
	private void writeItem(LegendSink lo, LegendItem2 item) {
		// элемент, цвет, метка, значение и иконки/настройки
		lo.addItem(item);
		lo.writeName(item.getColor());
		lo.writeLabel(optimizeLabel(buildItemLabel(item), item));
		lo.writeValue(item.isActive());
		
		if(hasVisibleSeries(item)) {
			lo.writeSettings(item.getSettings(), RelativeSubplotControl$LegendIcon.NATIVE_INDEX);
		} else if(isDataItem(item)){
			lo.writeSettings(item.getSettings(), RelativeSubplotControl$LegendIcon.INDICATIVE_DATA);
		}
		// Without common group settings each visible item registers its own settings under its
		// name.
		if(!hasSettings() && item.isVisible()) {
			lo.addSettings(item.getSettings(), item.getName());
		}
		lo.endItem();
	}

	private boolean isDataItem(LegendItem2 item) {
		cybezo.RightsChecker ar = getApp().getServices().getRightsChecker();
		if(item.getSeries() == null) return false;
		if(item.getSeries().getSource() == null) return false;
		if(item.getSeries().getSource().getDescriptor()
				.isComposite()) return false;
		if(item.getSeries().getSource().getDescriptor().isDerived()) 
			return false;
		return ar.isPermitted(item.getSettings().getDataType());
	}

	private boolean hasVisibleSeries(LegendItem2 item) {
		boolean res = false;
		for(Instrument2 instr: getSeriesSet()) {
			res = isVisibleFor(item, instr);
			if(res) break;
		}
		return res;
	}

	private boolean isVisibleFor(LegendItem2 item, Instrument2 instr) {
		if(!getSettingsManager().isAllowed()) return false;
		if(Instrument2.isCombo(instr)) return false;
		if(!getContext().needsTick(instr)) return false;
		// An item without a name cannot match an instrument key.
		if(!(item != null && StringUtils.isNotEmpty(item.getName()))) return false;
		return containsSeriesKey(item, instr); 
	}


	private boolean containsSeriesKey(LegendItem2 item,
			Instrument2 instr) {
		// Matches series names containing the instrument key followed by "@"; for key "ABC" the
		// name must contain "ABC@".
		String pattern = instr.getKey()+"@";
		return item.getName().contains(pattern);
	}

	private Set<Instrument2> getSeriesSet() {
		return this.plot.getPlot().getModel().getChartSettings().getInstruments();
	}

	/** Метка связки: имя и, если у группы нет общего времени, время связки */
	private String buildItemLabel(LegendItem2 item) {
		StringBuilder res = new StringBuilder();
		res.append(item.getName());
		if (item.hasTimestamp() && !hasCustomWeight())
			res.append(" " + item.getTimeLabel());
		return res.toString();
	}
	
	/** в группе несколько элементов с общим уровнем таймфрейма */
	private boolean hasCustomWeight() {
		// True only for two or more items whose timeframe level is equal and above 0.
		return (items2.size() > 1) && (sharedLevel > 0);
	}

	/** в группе несколько элементов с общим значением, отличным от 1.0 */
	private boolean isLabelDecorated() {
		return (items2.size() > 1) && (weight != 1.0);
	}
	
	private boolean hasSettings() {
		// Common settings count only for groups of two or more items; a single item always uses
		// its own.
		return items2.size() > 1 && settings != null;
	}

	/**
	 * Сравнение двух экземпляров (реализация Comparable)
	 */
	public int compareTo(Object param) {
		return compareGroups((LegendGroup)param);
	}	
}
