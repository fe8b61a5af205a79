/*
 * Renders Workspace entries in a list by name. The active workspace gets the ACTIVE tag label
 * appended, and the text is drawn by the default list renderer.
 */
package trader.workspace.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jclient.AppContext;

import trader.common.tag.ActionTags;
import trader.workspace.Workspace;

public class WorkspaceListRenderer extends DefaultListCellRenderer {
  /**
   * Read once, when the class loads, and shared by every renderer instance.
   */
  private final static String tagLabel = ActionTags.ACTIVE.getLabel();
  
  private final AppContext platformContext;
  
  public WorkspaceListRenderer(AppContext platformContext) {
    this.platformContext = platformContext;
  }
  
  @Override
  public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus)
  {
    return super.getListCellRendererComponent(list, labelFor(value), index, isSelected, cellHasFocus);
  }
  
  private String labelFor(Object value)
  {
    // Assumes every list value is a Workspace. The check compares identity with ==, so only the
    // very instance the model reports as active is tagged, for example "Main (" + tagLabel + ")".
    final Workspace workspace = (Workspace)value;
    if(workspace == platformContext.getWorkspaceController().getWorkspaceModel().getActiveWorkspace())
      return workspace.getName() + " (" + tagLabel + ")";
    else
      return workspace.getName();
  }
}
