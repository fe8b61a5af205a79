/*
 * Builds a dialog that lists fundamentals sections as check boxes under one heading per section
 * type, lets the user hide or show disabled sections, and on OK passes the choices to the
 * fundamentals service. The constructor turns the given sections into SectionEntry rows, builds
 * the per-type heading map, and then creates the table model, renderer and listeners. The static
 * accessors let those helper classes read the dialog's private state.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.ui.FundamentalPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jclient.AppContext;

import jutils.BaseDialog;
import jutils.StringUtils;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

import obtator.veldaren.TitleText;

public class FundamentalsSectionDialog extends BaseDialog
{
  /**
   * One renderer instance draws every cell of the table.
   */
  private final SectionRenderer renderer = new SectionRenderer(this);

  private AbstractTableModel tableModel;
  private JTable table;

  /**
   * SectionEntry rows in the order of the copied sections; the table model filters this list on
   * each rebuild.
   */
  private List sections;
  private boolean showDisabled;
  private final JCheckBox disabledCheckBox = new JCheckBox(ActionTags.SHOW_DISABLED.getName());
  /**
   * Maps each section type's tag to a SectionEntry for that type's group, used as the heading row.
   */
  private final Map groups;
  private final FundamentalPanel owner;

  private FundamentalsService getSettings() {
    return AppContext.getInstance().getServices().getFundamentalsService();
  }

  public FundamentalsSectionDialog(final FundamentalPanel owner, final ActiveSections omitted, final ActiveSections all, final boolean showDisabled)
  {
   super((JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, owner));
    setHeader(AppContext.getInstance().createTitle(new TitleText(ActionTags.EDIT_SECTIONS.getName())));
    // Entries are made from a clone of omitted, each checked according to whether all reports the
    // section active.
    final ActiveSections copy = (ActiveSections) omitted.clone();

      this.owner=owner;
      this.sections = new ArrayList();
      this.disabledCheckBox.setSelected(showDisabled);
      this.disabledCheckBox.addActionListener(new AttributeWriter(this));
      for (Iterator itr=copy.iterator();itr.hasNext();)
      {
        final FundamentalSection section = (FundamentalSection)itr.next();
        sections.add(new SectionEntry(this,section,all.isActive(section)));
      }
      this.groups=new HashMap();

      // One group heading per section type
      for (Iterator itr=sections.iterator();itr.hasNext();)
      {
        final SectionEntry value = (SectionEntry)itr.next();
        final ActionTag tag = value.getSection().getDataStatus().getSectionType().tag();
        // Only the first section of each type creates the heading, so later sections of the same
        // type reuse it.
        if (this.groups.get(tag) == null) {
          groups.put(tag, new SectionEntry(this,value.getSection().getDataStatus().getSectionType().getOrCreateGroup(),false));
        }
      }

      // The model's constructor builds its rows from sections and groups at once, so both must be
      // filled before this line.
      this.tableModel = new SectionTableModel(this);
      table = new JTable(tableModel);
      table.setDefaultRenderer(Object.class,renderer);
      table.addMouseListener(new ChartOrder(this));
      final JPanel panel = new JPanel(new BorderLayout());
      final JScrollPane scrollPane = new JScrollPane(table);
      scrollPane.setPreferredSize(new Dimension(250,400));
      panel.add(scrollPane,BorderLayout.CENTER);

      final JPanel centerPanel = new JPanel(new BorderLayout());
      centerPanel.add(panel, BorderLayout.CENTER);
      centerPanel.add(disabledCheckBox, BorderLayout.SOUTH);

      setContent(centerPanel);

      // With the suppressed flag set, the dialog is built but never packed, centred or shown.
      if (!FundamentalsLauncher.suppressed)
      {
      if (showDisabled) {
        onShowDisabled();
      }
      pack();
      StringUtils.centerOnParent(this);
      setVisible(true);
    }
  }

  @Override
  public boolean onOk() {
    // Hands the fundamentals service an updater built from this dialog.
    getSettings().updateActiveSections(new ActiveSectionsUpdater(this));
    return true;
  }

  private void onShowDisabled()
  {
    // The flag must be read from the check box before the model rebuilds its rows, because the
    // rebuild filters on it.
    this.showDisabled = this.disabledCheckBox.isSelected();
    this.tableModel.fireTableDataChanged();
  }

  private static boolean isSectionGroup(FundamentalSection section)
  {
    return (section instanceof SectionType.SectionGroup);
  }

  /**
   * These static accessors give the renderer, the table model and the listener classes access to
   * the dialog's private fields.
   */
  static void showDisabledChanged(FundamentalsSectionDialog dialog) {
    dialog.onShowDisabled();
  }

  static JTable getTable(FundamentalsSectionDialog dialog) {
    return dialog.table;
  }

  static AbstractTableModel getTableModel(FundamentalsSectionDialog dialog) {
    return dialog.tableModel;
  }

  static boolean isGroup(FundamentalSection section) {
    return isSectionGroup(section);
  }

  static List getSections(FundamentalsSectionDialog dialog) {
    return dialog.sections;
  }

  static FundamentalPanel getFundamentalPanel(FundamentalsSectionDialog dialog) {
    return dialog.owner;
  }

  static boolean isShowDisabled(FundamentalsSectionDialog dialog) {
    return dialog.showDisabled;
  }

  static Map getGroups(FundamentalsSectionDialog dialog) {
    return dialog.groups;
  }
 }
