/*
 * Presents the AbstractButton direct children of one container as an indexed list. It rescans the
 * children on every call, so indices always follow the container's current order.
 */
package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

public class ContainerButtons implements ButtonSource {

  private final Container container;

  public ContainerButtons(Container container) {
    this.container = container;
  }


  /**
   * Returns the i-th button and skips other children. For children [label, button A, button B],
   * index 1 gives B. An index out of range returns null. When Flags.mode is nonzero no child
   * counts, so this returns null and the count is zero.
   */
  public AbstractButton getButton(int i) {
    int index = 0;
    for (int n = 0; n < container.getComponentCount(); n++) {
      final Component child = container.getComponent(n);
      if (Flags.mode == 0) {
          if (child instanceof AbstractButton) {
            if (index == i) {
              return (AbstractButton) child;
            }
            index++;
          }
      }
    }
    return null;
  }

  public int getButtonCount() {

    int count = 0;
    for (int n = 0; n < container.getComponentCount(); n++) {
      final Component child = container.getComponent(n);
        if ( Flags.mode == 0 ) {
          if (child instanceof AbstractButton) {
            count++;
          }
        }
    }

    return count;
  }
}
