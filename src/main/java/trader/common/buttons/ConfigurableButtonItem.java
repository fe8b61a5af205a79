/*
 * Turns one configured button into a hotkey-bindable action whose createButton builds the Swing
 * button. It chooses a bindable or a plain button, then applies the rounded UI, colours, text and
 * tooltip from the button's style and the TabGroup's configuration. It also attaches a popup menu
 * whose adapter is kept so that destroy can release it. destroy expects createButton to have run
 * first; otherwise it only logs an error.
 */
package trader.common.buttons;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.plaf.ButtonUI;

import jclient.popup.PopupAdapter;

import pelbetec.selection.FieldBinder;

import jtoolbar.ToolBarButtonPanel;

import veldaren.MenuItemGroup;
import veldaren.plaf.JtsRoundedButtonUI;

import jutils.StringUtils;

import trader.action.HotkeyBindableAction;
import trader.common.ImageCatalog;
import trader.configuration.data.button.ConfigurableButton;

import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.TraverseMode;

public class ConfigurableButtonItem extends HotkeyBindableAction implements ConditionComponent {
  private final ConfigurableButton configButton;
  private ConditionComponent popupAdapter;
  final TabGroup panel;

  public ConfigurableButtonItem(TabGroup panel, ConfigurableButton configButton) {
    super(null,
        configButton.getTarget(),
        configButton.getStyle().getLabel(),
        ImageCatalog.emptyIconRef);
    this.panel = panel;
    this.configButton = configButton;
  }

  protected ConfigurableButton getConfigButton() {
    return configButton;
  }

  @Override
  public JButton createButton() {
    // A bindable button is used only when the target is a FieldBinder and the style enables
    // binding; every other case falls back to the superclass button.
    JButton btn = configButton.getTarget() instanceof FieldBinder ? (configButton.getStyle().isBindingEnabled() ? createBindableButton() : super.createButton()) : super.createButton();

    btn.setUI((ButtonUI) JtsRoundedButtonUI.createUI(btn));
    boolean customizable = configButton.getStyle().hasCustomBackground();

    if (customizable) {
      btn.setBackground(configButton.getStyle().getBackground());
    }
    btn.setForeground(configButton.getStyle().getForeground());
    // Empty or whitespace-only text is replaced by a single space so the label is never empty; for
    // example, "  " becomes " ".
    boolean nonEmptyText = btn.getText().trim().length() > 0;

    if (!nonEmptyText) {
      btn.setText(" ");
    }
    // A marked target gets an asterisk appended, so "Buy" becomes "Buy*" and a blank label becomes
    // " *".
    if (getTarget().isMarked()) {
      btn.setText(btn.getText() + "*");
    }

    btn.setToolTipText(StringUtils.formatTooltip(ToolBarButtonPanel.tooltipFor(TabGroup.configOf(panel).getModel(), getTag(), getTarget(), btn.getText())));

    // The adapter is stored for destroy, and each call to createButton overwrites the stored one.
    this.popupAdapter = buildPopupMenu(btn);
    return btn;
  }

  private PopupAdapter buildPopupMenu(Container btn) {
    PopupAdapter popup = new PopupAdapter();

    // configure popup menu option
    JMenuItem configOption = new ConfigureAction(panel, configButton).toMenuItem();
    JMenuItem removeOption = new RemoveAction(panel, configButton).toMenuItem();
    JMenuItem refreshOption = TabGroup.menuFactoryOf(panel).createMenuItem(TabGroup.currentOf(panel).getCurrent());
    // Configure and remove are enabled only when the configuration's permissions allow this button
    // to be modified; the refresh item keeps whatever state the menu factory gave it.
    boolean enabled = TabGroup.configOf(panel).getPermissions().canModify(configButton);
    configOption.setEnabled(enabled);
    removeOption.setEnabled(enabled);

    MenuItemGroup configGroup = new MenuItemGroup();
    configGroup.add(configOption);
    configGroup.add(removeOption);
    configGroup.add(refreshOption);
    configGroup.apply();

    popup.addItem(configOption);
    popup.addItem(removeOption);
    popup.addSeparator();
    popup.addItem(refreshOption);

    popup.attach(btn, TraverseMode.DEFAULT);
    return popup;
  }

  /**
   * Releases the popup adapter once and then nulls it, so a second call only logs an error rather
   * than destroying the adapter twice.
   */
  public void destroy() {
    if (popupAdapter != null) {
      popupAdapter.destroy();
      popupAdapter = null;
    } else {
      StringUtils.logError("popup adapter should not be null by now");
    }
  }

}
