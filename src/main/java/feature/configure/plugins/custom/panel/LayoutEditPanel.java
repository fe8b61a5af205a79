/*
 * Edits one quote-matrix tab for its owning ConfigurableNodePlugin through a name field, a layout
 * combo and a link pane bound to an apply action. Construction loads the tab's name and then fills
 * the combo with "Default" plus the default model's non-predefined layout names. loadChildren
 * validates the form and writes it back: it rejects an empty name and a changed name already
 * taken, then updates the caption, the frame's modified flag and the view name. Most steps are
 * gated by the shared static WindowsRootPlugin.suppressUpdates flag.
 */
package feature.configure.plugins.custom.panel;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutKind;

import ji18n.Language;

import veldaren.html.HtmlPaneFactory;

import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.document.DurationField;
import trader.common.tag.ActionTags;
import trader.quotematrix.QuoteMatrixWindowFactory;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.GenericGroupPanel;

import obtator.veldaren.Flags;
import obtator.jutils.AppFlags;

class LayoutEditPanel extends GenericGroupPanel
{
  private final JTextField nameField = DurationField.createTextField(18, false);
  private final JComboBox layoutCombo = new JComboBox();
  final ConfigurableNodePlugin owner;

  public LayoutEditPanel(ConfigurableNodePlugin plugin)
  {
    // The flag is read once at entry; in debug mode the constructor ends by setting the shared
    // static flag to the opposite of this value, which changes every later check of it in other
    // plugins.
    boolean flag = WindowsRootPlugin.suppressUpdates;
    owner = plugin;
    setLayout(new Flags());
    add(ActionTags.TAB_NAME_LABEL.createLabel());
    add(nameField);
    add(ActionTags.LAYOUT_LABEL.createLabel());
    add(createButtonRow());

    setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
    // loadName selects a combo item before the combo is filled, and populateLayouts then clears
    // and refills it, so the final selection is the one populateLayouts makes.
    loadName();
    populateLayouts();
    if (AppFlags.debug)
      WindowsRootPlugin.suppressUpdates = !flag;
  }


  private JPanel createButtonRow()
  {
    Action applyAction = createApplyAction();
    // The link pane uses an enlarged label font, and its listener receives this panel together
    // with the apply action.
    JTextPane button = HtmlPaneFactory.getInstance().createLinkPane(ActionTags.LAYOUT_LINK.getText(), SwingUiUtils.largeFont(UIManager.getFont("Label.font")), new LayoutNameListener(this, applyAction));
    Component[] components = { layoutCombo, SwingUiUtils.createSpacer(), button };
    return SwingUiUtils.createBoxPanelOf(BoxLayout.X_AXIS, components);
  }


  private void populateLayouts()
  {
    boolean flag = WindowsRootPlugin.suppressUpdates;
    // Clearing first keeps repeated calls from duplicating entries, and "Default" is always the
    // first item.
    layoutCombo.removeAllItems();
    ArLayout layouts = defaultModel().getLayouts();
    layoutCombo.addItem("Default");
    Iterator it = layouts.iterator();
    while (it.hasNext())
    {
      Layout layout = (Layout)it.next();
      // If suppressUpdates was set on entry, the loop stops before adding any layout, leaving only
      // "Default".
      if (flag)
        break;
      // Layouts for which acceptsLayout returns true, meaning predefined ones, are skipped, so
      // only other layouts are listed.
      if (acceptsLayout(layout))
        continue;
      layoutCombo.addItem(layout.getName());
    }

    // A non-editable JComboBox ignores a name that is not in its list, so a tab using a predefined
    // layout keeps "Default", which became selected when it was added to the empty combo.
    layoutCombo.setSelectedItem(ConfigurableNodePlugin.getTab(owner).getTable().getLayout().getName());
  }


  private boolean acceptsLayout(Layout layout)
  {
    return LayoutKind.isPredefinedLayout(layout);
  }


  private void loadName()
  {
    String name = ConfigurableNodePlugin.getTab(owner).getTabName();
    nameField.setText(name);
    // Selecting the whole name lets typing replace it; a null tab name would fail at
    // name.length().
    nameField.setSelectionStart(0);
    nameField.setSelectionEnd(name.length());

    layoutCombo.setSelectedItem(ConfigurableNodePlugin.getTab(owner).getTable().getLayout().getName());
  }


  @Override
  protected void loadChildren(boolean skipValidation)
    throws ConfigValidationException
  {
    boolean flag = WindowsRootPlugin.suppressUpdates;
    // Null text counts as empty, and trimming makes a name of only spaces empty too.
    String tabName = StringUtils.nullToEmpty(nameField.getText()).trim();
    if ((!flag) && (StringUtils.isEmpty(tabName)))
    {
      StringUtils.showMessage(this, ActionTags.EMPTY_NAME_WARNING.getText());
      // Throwing after the message stops loadChildren before any caption or layout change is
      // written.
      throw new ConfigValidationException(owner, nameField, "", false);
    }

    String origTabName = ConfigurableNodePlugin.getTab(owner).getTabName();
    // The comparison ignores case, so renaming "Tab" to "TAB" skips the registry refresh and the
    // clash lookup.
    if ((!flag) && (!tabName.equalsIgnoreCase(origTabName)))
    {
      defaultModel().getWindowRegistry().refresh();
      if (QuoteMatrixWindowFactory.isLayoutTaken(tabName))
      {
        StringUtils.showMessage(this, Language.getString("MainWin_Inf_25"));
        throw new ConfigValidationException(owner, nameField, "", false);
      }
    }

    // A case-only rename passes the clash check and still updates the caption; the frame is then
    // marked modified.
    if ((!flag) && (!StringUtils.areEqual(tabName, origTabName)))
    {
      ConfigurableNodePlugin.getTab(owner).setCaption(tabName);
      ConfigurableNodePlugin.getTab(owner).getFrame().setModified(true);
    }

    String layoutName = (String)layoutCombo.getSelectedItem();
    // The names are compared by reference, so an equal name held in a different String object
    // still triggers setViewName with the same value.
    if ((!flag) && (layoutName != null) && (ConfigurableNodePlugin.getTab(owner).getViewName() != layoutName))
    {
      ConfigurableNodePlugin.getTab(owner).setViewName(layoutName);
    }
  }


  private Action createApplyAction()
  {
    // The action wraps a LayoutAction on this panel through the default model's build flags and is
    // handed to the link listener.
    return defaultModel().getBuildFlags().createAction(new LayoutAction(this));
  }
}
