/*
 * Static Swing helpers for three jobs. One finds which JLayeredPane layer a component sits in.
 * Another pumps pending events through the event dispatch thread's private methods by reflection,
 * stopping early once Flags.mode is nonzero. The last finds an open frame of a given class.
 */
package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import obtator.jutils.AppFlags;

public final class ComponentLayers {
  private ComponentLayers() {}

  /**
   * Walks up the parents to the outermost JLayeredPane, meaning one with no JLayeredPane ancestor.
   * It returns that pane's layer for the child directly beneath it. If no such pane is found, the
   * result is FRAME_CONTENT_LAYER.
   */
  public static int getComponentLayer(Component component) {
    Component parentContainer = component;
    Container parentComponent = parentContainer.getParent();
    while (parentComponent != null) {
      // stop at the outermost layered pane
      if (parentComponent instanceof JLayeredPane
          && SwingUtilities.getAncestorOfClass(JLayeredPane.class, parentComponent) == null) {
        break;
      }
      parentContainer = parentComponent;
      parentComponent = parentContainer.getParent();
    }

    if (parentComponent == null) {
      return JLayeredPane.FRAME_CONTENT_LAYER;
    } else {
      return ((JLayeredPane) parentComponent).getLayer(parentContainer);
    }

  }


  /**
   * Reads the current thread's private theQueue field and calls the pump methods with an id of -1
   * while events stay queued. Off the dispatch thread it returns at once, because the field is
   * read from the current thread. Any reflection failure propagates as an exception.
   */
  public static void drainEventQueue() throws Exception {
    if (!SwingUtilities.isEventDispatchThread()) {
      return;
    }

    final Class<?> clazz = Class.forName("java.awt.EventDispatchThread");
    final Field theQueue = clazz.getDeclaredField("theQueue");
    theQueue.setAccessible(true);
    final EventQueue evQueue = (EventQueue) theQueue.get(Thread.currentThread());


    // With event filters on, the method returns after the filter pump in every case but one. That
    // case is an already empty queue while Flags.mode is nonzero, where control falls through to
    // the hierarchy pump.
    if (AppFlags.hasEventFilters()) {
      //drain event filters queue
      final Method method = clazz.getDeclaredMethod("pumpOneEventForFilters", int.class);
      method.setAccessible(true);

      while (evQueue.peekEvent() != null) {
        method.invoke(Thread.currentThread(), -1);

        if (Flags.mode != 0) {
          return;
        }
      }

        if ( Flags.mode == 0 ) {
          //event filters queue was emptied
          return;
        }
    }


    //drain event hierarchy queue
    final Method method = clazz.getDeclaredMethod("pumpOneEventForHierarchy", int.class, Component.class);
    method.setAccessible(true);

    while (evQueue.peekEvent() != null) {
      method.invoke(Thread.currentThread(), -1, null);

      if (Flags.mode != 0) {
        break;
      }
    }

  }

  /**
   * Returns the first frame from Frame.getFrames whose class is cl or a subclass of it, cast to
   * cl. Returns null when nothing matches.
   */
  public static Object findFrameOfClass(Class<?> cl) {
    final Frame[] frames = Frame.getFrames();
    if (frames == null) {
      return null;
    }
    for (Frame frame : frames) {
      if (cl.isAssignableFrom(frame.getClass())) {
        return cl.cast(frame);
      }
    }

    return null;
  }
}
