/*
 * Keeps an RFQ actions menu in step with the input panel's current row. On each refresh it takes
 * the selected row of the page model, or the first row when none is selected. It then builds a
 * selection context for that row from the row, the page and the selection provider's scope, and
 * asks the three actions in the layout context whether they are enabled and visible. Each item
 * takes its own action's answers, and the menu itself is enabled or shown when at least one item
 * is.
 */
package trader.action.rfq;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ModeAware;
import jclient.PageModel;
import jclient.PageRow;
import jclient.Refreshable;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.InputDefaults;
import pelbetec.selection.SelectionProvider;

import veldaren.StyledMenu;

import trader.common.tag.ActionTags;
import trader.tab.BaseInputPanel;

class RfqActionMenu extends StyledMenu implements Refreshable, ModeAware {

  final LayoutContext layoutContext;

  /**
   * The listener gets this menu; the items and actions are read from the layout context again on
   * every refresh.
   */
  public RfqActionMenu(LayoutContext layoutContext) {
    super(ActionTags.RFQ_ACTIONS);
    this.layoutContext = layoutContext;

    addMenuListener(new RfqMenuListener(this));
  }

  @Override
  public ApplicationMode requiredMode() {
    return ApplicationMode.TRADING;
  }

  @Override
  public void refreshState() {
    BaseInputPanel provider = AppContext.instance().getInputPanel();
    int row = provider.getSelectedRow();
    PageModel model = provider.getPageModel();
    // While the page model is busy the refresh returns early, so every item keeps its previous
    // state.
    if (model != null && model.isBusy()) return;

    PageRow currentRow = null;
    if (row != -1 && model != null) currentRow = model.getRow(row);
    // Fall back to the first row of the page.
    if (currentRow == null && model != null)
      currentRow = model.getRows() == null ? null
          : model.getRows().length > 0 ? model.getRows()[0] : null;

    // Reached with no model, or with no usable row, for example on an empty page; all three items
    // and the menu are then hidden.
    if (currentRow == null) {
      layoutContext.firstItem.setVisible(false);
      layoutContext.secondItem.setVisible(false);
      layoutContext.rowRemoverItem.setVisible(false);
      setVisible(false);
      return;
    }

    Context pageContext = Context.getByPage(model);
    SelectionProvider selectionProvider =
        AppContext.instance().getTradingWindow().getSelectionManager().getProvider();
    ChildRegistry rowContext =
        new ChildRegistry(InputDefaults.create(currentRow, selectionProvider),
            pageContext, selectionProvider.getScope());

    boolean firstEnabled = layoutContext.firstAction.isEnabledFor(rowContext);
    boolean secondEnabled = layoutContext.secondAction.isEnabledFor(rowContext);
    boolean removerEnabled = layoutContext.rowRemoverAction.isEnabledFor(rowContext);

    layoutContext.firstItem.setEnabled(firstEnabled);
    layoutContext.secondItem.setEnabled(secondEnabled);
    layoutContext.rowRemoverItem.setEnabled(removerEnabled);
    // The menu is enabled when any one item is; for example, with only the remover enabled the
    // menu stays enabled.
    setEnabled(firstEnabled || secondEnabled || removerEnabled);

    boolean firstVisible = layoutContext.firstAction.isVisibleFor(rowContext);
    boolean secondVisible = layoutContext.secondAction.isVisibleFor(rowContext);
    boolean removerVisible = layoutContext.rowRemoverAction.isVisibleFor(rowContext);
    layoutContext.firstItem.setVisible(firstVisible);
    layoutContext.secondItem.setVisible(secondVisible);
    layoutContext.rowRemoverItem.setVisible(removerVisible);

    setVisible(firstVisible || secondVisible || removerVisible);
  }
}
