/*
 * Configure action, labelled from the language key OS_Window_Bar, that inverts the UISettings flag
 * for using the OS title pane.
 */
package veldaren.plaf;

import java.awt.event.ActionEvent;

import jclient.AppContext;

import ji18n.Language;

import belvalio.UISettings;

import trader.action.ConfigureAction;

public final class ToggleWindowBarAction  extends ConfigureAction  {
	public ToggleWindowBarAction(){
		super( Language.get("OS_Window_Bar"));
	}
	
	public void actionPerformed(ActionEvent e){
      UISettings settings = AppContext.getInstance().getConfiguration().getUISettings();
      boolean bOption = settings.isUseOSTitlePane();
      // With a nonzero mode the current value is written back unchanged.
      if (ToolFrame.mode == 0) {
        bOption = !bOption;
      }
      settings.setUseOSTitlePane( bOption);
	}
}
