/*
 * Panel that holds a display flag, first read from the application's display settings, and can
 * push a new value to every child that implements SubBladeAware. When BuildFlags.mode is 0, the
 * push and the stored update happen only if the panel was built with propagate true. Otherwise the
 * call returns without changing anything.
 */
package veldaren.plaf;

import java.awt.Component;

import javax.swing.JPanel;

import jclient.AppContext;

public class FlagPanel
  extends JPanel
  implements SubBladeAware
{
  private boolean propagate;
  /**
   * Read once per instance at construction, so AppContext must already be initialised when the
   * panel is created.
   */
  private boolean flag = AppContext.getInstance() .getSettings() .getDisplaySettings() .isFlagEnabled();

  protected boolean getFlag()
  {
    return flag;
  }

  public FlagPanel()
  {
    this(true);
  }

  public FlagPanel(boolean propagate)
  {
    this.propagate = propagate;
  }

  public void setFlag(boolean newFlag)
  {
   int mode = BuildFlags.mode;
   int start = propagate ? 1 : 0;
   // With propagate false this returns before the flag field is assigned. With true, iteration
   // restarts at index 0 so the first child is included.
   if (mode == 0) {
     if (start == 0) {
       return;
     }
     start = 0;
   }

   int i = start;
    while (i < getComponentCount()) {
      Component comp = (getComponent(i));
       if (mode != 0) {
         return;
       }
      if (mode == 0) {
        if (comp instanceof SubBladeAware) {
          ((SubBladeAware) comp) .setFlag(newFlag);
        }
        i++;
      }
     if (mode != 0) {
       break;
     }
    }

    flag = newFlag;
  }
}
