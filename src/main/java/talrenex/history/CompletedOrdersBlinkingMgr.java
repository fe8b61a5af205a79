package talrenex.history;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.AppContext;

import belvalio.CompletedOrderBlinkType;

import jtoolbar.ToolbarPanel2;

import jutils.Colors;

import trader.common.ImageCatalog;

/**
 * Controls blinking of the completed orders toolbar button.
 */
public class CompletedOrdersBlinkingMgr {
  private static final boolean ENABLED = true;
  private final Map triggerables;
  {
    triggerables = new ConcurrentHashMap();
  }

  //--------------------------------------------------------------------------------------------------------------
  private AppContext getApp() {
    return AppContext.getInstance();
  }
  
  //--------------------------------------------------------------------------------------------------------------
  private boolean isBlinkEnabled() {
    return getApp().getFeatures().isCompletedOrdersBlinkEnabled();
  }
  
  //--------------------------------------------------------------------------------------------------------------
  private CompletedOrderBlinkType getBlinkType() {
    return getApp().getSettings().getOrderSettings().getCompletedOrderBlinkType();
  }

  //--------------------------------------------------------------------------------------------------------------
  public void refreshAll() {
    if ( isBlinkEnabled() ) {
      // With blinking disabled nothing is refreshed, and register and unregister also do nothing.
      for (final ToolbarPanel2 button : ((Map<ToolbarPanel2, Object>) this.triggerables).keySet()) {
        refresh(button);
      }
    }
  }

  //--------------------------------------------------------------------------------------------------------------
  public void refresh(final ToolbarPanel2 button) {
    if ( button != null ) {
      final CompletedOrdersBlinkingMgr$ButtonTriggerable triggerable = (CompletedOrdersBlinkingMgr$ButtonTriggerable) this.triggerables.get(button);
      if ( triggerable != null ) {
        final OrderManager support = triggerable.getSupport();
        // A triggerable whose support was detached is treated as NONE and is never reactivated.
        final BlinkVolume volume = support == null ? BlinkVolume.NONE : getBlinkType().createBlinkVolume(support);
        // An active triggerable is already in the trigger queue, so it only gets a new volume and
        // fresh counters. It is queued again only when it moves from inactive to active.
        if ( triggerable.isActive() ) {
          if ( volume == BlinkVolume.NONE ) {
            triggerable.deactivate();
          }
          else {
            triggerable.setVolume(volume);
            triggerable.resetCounters();
          }
        }
        else if ( volume != BlinkVolume.NONE ) {
          triggerable.setVolume(volume);
          triggerable.resetCounters();
          triggerable.activate();
          getApp().getTriggerQueue().add(triggerable);
        }
      }
    }
  }
    
  //--------------------------------------------------------------------------------------------------------------
  public void update(final OrderManager support) {
    // Refreshes every button that stands for the given orders.
    for (final Object entry : this.triggerables.entrySet()) {
      final Map.Entry e = (Map.Entry) entry;
      if ( ((CompletedOrdersBlinkingMgr$ButtonTriggerable) e.getValue()).getSupport() == support ) {
        refresh((ToolbarPanel2) e.getKey());
      }
    }
  }

  //--------------------------------------------------------------------------------------------------------------
  public void register( final ToolbarPanel2 button, final OrderManager support) {
    if ( isBlinkEnabled() ) {
      if ( button != null && support != null ) {
          // Removing first deactivates and detaches any earlier triggerable for this button, so
          // two never drive the same button. The new one stays inactive until refresh.
          unregister(button);
          final CompletedOrdersBlinkingMgr$ButtonTriggerable triggerable = new CompletedOrdersBlinkingMgr$ButtonTriggerable(this, support, button, ImageCatalog.BLINK_ICON, Colors.BLINK_BACKGROUND);
          this.triggerables.put(button, triggerable);
      }
    }
  }
  
  //--------------------------------------------------------------------------------------------------------------
  public void unregister(final ToolbarPanel2 button) {
    if ( isBlinkEnabled() ) {
      if ( button != null ) {
        // Detaching support makes a trigger that is still queued deactivate itself at its next
        // run.
        final CompletedOrdersBlinkingMgr$ButtonTriggerable triggerable = (CompletedOrdersBlinkingMgr$ButtonTriggerable) this.triggerables.remove(button);
        if ( triggerable != null ) {
          triggerable.deactivate();
          triggerable.detachSupport();
        }
      }
    }
  }

  //--------------------------------------------------------------------------------------------------------------
  static CompletedOrderBlinkType blinkTypeOf( final CompletedOrdersBlinkingMgr mgr ) {
    return mgr.getBlinkType();
  }
  
}
