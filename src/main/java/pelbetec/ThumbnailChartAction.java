/*
 * Hotkey that shows a thumbnail chart for the contract of the alert handler found from the
 * triggering component. It does nothing if no handler is found.
 */
package pelbetec;

import feature.selector.FeatureSelector;
import feature.selector.FeatureSelectors;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.ThumbnailService;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionChecks;
import pelbetec.selection.SelectionState;

import ji18n.Language;

import trader.common.action.ActionInfo;
import trader.common.hotkey.AlertHandler;
import trader.common.tag.Tags;

public class ThumbnailChartAction extends HotkeyAction implements SelectionAware {

  /** Serial version */
  private static final long serialVersionUID = 1L;

  public static final ActionInfo THUMBNAIL_ACTION = new ActionInfo(ThumbnailChartAction.class, Tags.THUMBNAIL_CHART);

  public static final String SHOW_CHARTS_KEY = "Show_thumbnail_charts";
  public static final String HOTKEY_KEY = "ThumbnailChart_HotKey";

  /**
   * Return the name of the hotkey
   */
  @Override
  public String getName() {
    // The label comes from the language resources under HOTKEY_KEY, not from the tag's key passed
    // to the constructor.
    return Language.get(HOTKEY_KEY);
  }

  @Override
  public FeatureSelector getSelector() {
    return FeatureSelectors.autohideThumbnailChart;
  }

  /**
   * Create a new thumbnail chart action.
   */
  public ThumbnailChartAction() {
    super(Tags.THUMBNAIL_CHART.getKey(), HOTKEY_KEY, ApplicationMode.FINANCIAL_DATA);
  }

  /**
   * execute the action
   */
  @Override
  public void execute(final AppContext ctx, final Component comp) {
    final AlertHandler handler = findAlertHandler(comp);
    if (handler != null) {
      // Passes 0 together with the frame found for the component.
      ThumbnailService.INSTANCE.show(handler.getContract(), 0, getFrame(comp));
    }
  }

  public boolean isAvailable(SelectionState state) {
    // Requires that ThumbnailService has charts and that the selected items pass isApplicable.
    return ThumbnailService.hasCharts() &&
           isApplicable(state.getSelectedItems());
  }

  public boolean isEnabled(SelectionState state) {
    // Enabled state uses SelectionChecks.applyChart, a different check from isAvailable, so the
    // two results can differ.
    return SelectionChecks.applyChart(this, true, state);
  }
}
