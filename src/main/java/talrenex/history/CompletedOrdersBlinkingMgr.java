/*
 * Makes toolbar buttons blink while their OrderManager yields a blink volume other than NONE under
 * the current completed-order blink setting. register maps each button to a ButtonTriggerable that
 * snapshots the button's icon and background. refresh and update recompute the volume and then
 * either deactivate the triggerable or activate it and add it to the application's trigger queue.
 * Each trigger call toggles a phase, queues a BlinkRunnable to paint it, may start a red ripple
 * animation, and for QUIET volume reports to the OrderManager once its counter reaches
 * BLINK_THRESHOLD.
 */
package talrenex.history;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.AppContext;

import belvalio.CompletedOrderBlinkType;

import jtoolbar.ToolbarPanel2;

import jutils.Colors;

import trader.common.ImageCatalog;

import feature.search.animation.QuoteRequest;
import java.awt.Color;
import java.awt.Window;
import javax.swing.Icon;
import javax.swing.SwingUtilities;
import jclient.Triggerable;
import jutils.StringUtils;
import jutils.health.HealthMonitor;
import trader.common.Icon2;

/**
 * Controls blinking of the completed orders toolbar button.
 */
public class CompletedOrdersBlinkingMgr {
  private static final boolean ENABLED = true;
  /**
   * Maps each button to its ButtonTriggerable, with at most one per button because register
   * removes the old entry first. The map is a raw type, so readers cast keys to ToolbarPanel2 and
   * values to ButtonTriggerable.
   */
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
    // This is read on every call, so once the feature is off, register, unregister and refreshAll
    // do nothing and leave existing entries in place.
    return getApp().getFeatures().isCompletedOrdersBlinkEnabled();
  }
  
  //--------------------------------------------------------------------------------------------------------------
  private CompletedOrderBlinkType getBlinkType() {
    // The setting is read fresh each time, so a change takes effect at the next refresh or
    // trigger.
    return getApp().getSettings().getOrderSettings().getCompletedOrderBlinkType();
  }

  //--------------------------------------------------------------------------------------------------------------
  public void refreshAll() {
    if ( isBlinkEnabled() ) {
      // refresh only reads the map, so the key set does not change while this loop runs.
      for (final ToolbarPanel2 button : ((Map<ToolbarPanel2, Object>) this.triggerables).keySet()) {
        refresh(button);
      }
    }
  }

  //--------------------------------------------------------------------------------------------------------------
  public void refresh(final ToolbarPanel2 button) {
    if ( button != null ) {
      final ButtonTriggerable triggerable = (ButtonTriggerable) this.triggerables.get(button);
      if ( triggerable != null ) {
        final OrderManager support = triggerable.getSupport();
        // A detached OrderManager, which is null after unregister, counts as NONE, so the button
        // is turned off.
        final BlinkVolume volume = support == null ? BlinkVolume.NONE : getBlinkType().createBlinkVolume(support);
        // Three cases: an active triggerable with NONE stops; an active one with a volume takes
        // the new volume and restarts its counts, giving a QUIET button a fresh run of
        // BLINK_THRESHOLD blinks; an inactive one with a volume starts. An inactive one with NONE
        // needs nothing.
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
          // The volume and counters are set before activating and queuing, so the first trigger
          // already sees them.
          triggerable.setVolume(volume);
          triggerable.resetCounters();
          triggerable.activate();
          // Only this branch adds to the trigger queue, so an already active triggerable is not
          // queued a second time.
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
      // This matches by identity, not equals, so only buttons registered with this exact
      // OrderManager instance are refreshed.
      if ( ((ButtonTriggerable) e.getValue()).getSupport() == support ) {
        refresh((ToolbarPanel2) e.getKey());
      }
    }
  }

  //--------------------------------------------------------------------------------------------------------------
  public void register( final ToolbarPanel2 button, final OrderManager support) {
    if ( isBlinkEnabled() ) {
      // A null button or null support is ignored.
      if ( button != null && support != null ) {
          // Unregistering first deactivates and detaches any triggerable already mapped to the
          // button, so registering again replaces it instead of leaving the old one running.
          unregister(button);
          // The new triggerable snapshots the button's icon and background at this moment, and the
          // off phase puts those back even if they change later.
          final ButtonTriggerable triggerable = new ButtonTriggerable(this, support, button, ImageCatalog.BLINK_ICON, Colors.BLINK_BACKGROUND);
          this.triggerables.put(button, triggerable);
      }
    }
  }
  
  //--------------------------------------------------------------------------------------------------------------
  public void unregister(final ToolbarPanel2 button) {
    if ( isBlinkEnabled() ) {
      if ( button != null ) {
        // remove returns null for an unknown button, so a second unregister does nothing.
        final ButtonTriggerable triggerable = (ButtonTriggerable) this.triggerables.remove(button);
        if ( triggerable != null ) {
          triggerable.deactivate();
          // After detaching, a trigger still in progress sees null and deactivates, and refresh
          // treats the button as NONE.
          triggerable.detachSupport();
        }
      }
    }
  }

  //--------------------------------------------------------------------------------------------------------------
  static CompletedOrderBlinkType blinkTypeOf( final CompletedOrdersBlinkingMgr mgr ) {
    // This lets ButtonTriggerable read the current blink type through its owner on every trigger.
    return mgr.getBlinkType();
  }
  

  static class ButtonTriggerable extends Triggerable {
    /**
     * This is the number of counted long blinks a QUIET volume gets before it stops painting and
     * starts reporting onBlinkingFinished.
     */
    private static final int BLINK_THRESHOLD = 5;
    private OrderManager m_support;
    private final ToolbarPanel2 m_button;
    private final Color m_bg;
    private final Color m_blinkBg;
    private final Icon m_icon;
    private final Icon m_blinkIcon;
    /**
     * This is true while no ripple is running. It is set false when a ripple starts and is set
     * back only through setRippleFinished.
     */
    private boolean m_rippleFinished = true;
    private int m_blinkCounter = 0;
    private int m_rippleCounter = 0;
    private BlinkVolume m_volume = BlinkVolume.NONE;
    final CompletedOrdersBlinkingMgr mgr;


    //--------------------------------------------------------------------------------------------------------------
    @Override
    public boolean isBusy() {
      return false;
    }

    //--------------------------------------------------------------------------------------------------------------
    public OrderManager getSupport() {
      return m_support;
    }

    //--------------------------------------------------------------------------------------------------------------
    public void setVolume(BlinkVolume volume) {
      m_volume = volume;
    }

    //--------------------------------------------------------------------------------------------------------------
    protected ButtonTriggerable( final CompletedOrdersBlinkingMgr owner,
                                                            final OrderManager support, final ToolbarPanel2 button, final Icon2 blinkIcon, final Color blinkBg) {
      super();
      mgr = owner;
      m_support = support;
      m_button = button;
      // The icon and background are captured from the button now and restored by the off phase of
      // BlinkRunnable.
      m_bg = m_button.getToolBarButton().getBackground();
      m_blinkBg = blinkBg;
      m_icon = m_button.getToolBarButton().getIcon();
      m_blinkIcon = blinkIcon.getIcon();
    }

    //--------------------------------------------------------------------------------------------------------------
    @Override
    public void trigger() {
      boolean doBlink = true;
      boolean doRipple = false;
      // deactivate does not return early, so the rest of this call still toggles and may paint one
      // more phase.
      if ( m_support == null ) {
        deactivate();
      }
      else if ( CompletedOrdersBlinkingMgr.blinkTypeOf(mgr).createBlinkVolume(m_support) == BlinkVolume.NONE ) {
        deactivate();
      }
      // The result picks the phase for BlinkRunnable and also marks a finished long blink, which
      // is the point where the counters advance.
      final boolean longBlinkFinished = toggle();

      if ( longBlinkFinished ) {
        // Because && binds tighter than ||, this reads LOUD or (QUIET and fewer than
        // BLINK_THRESHOLD counted). For QUIET, counts 0 to 4 keep blinking; at 5, doBlink becomes
        // false and the count goes to 6. NONE also falls to the else branch.
        if ( m_volume == BlinkVolume.LOUD || m_volume == BlinkVolume.QUIET && m_blinkCounter < BLINK_THRESHOLD ) {
          if ( HealthMonitor.isHealthy() ) {
            // A ripple is counted only when the health monitor reports healthy and the previous
            // ripple has finished, and the first counted one is skipped.
            if ( m_rippleFinished ) {
              ++m_rippleCounter;
              if ( m_rippleCounter > 1 ) { // skip first ripple
                doRipple = true;
              }
            }
          }
        }
        else {
          doBlink = false;
        }

        // The counter advances for every volume, but only the QUIET checks use it.
        ++m_blinkCounter;
      }

      if ( doRipple ) {
        Window window = SwingUtilities.getWindowAncestor(m_button.getToolBarButton() );
        // Without a window ancestor, no ripple starts and m_rippleFinished keeps its value.
        if ( window != null ) {
          m_rippleFinished = false;
          QuoteRequest m = new RippleAnimation(
            this,
            window,
            m_button.getToolBarButton(),
            105,
            null,
            15,
            80
           );
           m.setColor( Color.RED );
          m.start();
        }
      }

      if ( doBlink ) {
        // Painting is handed to StringUtils.invokeLater instead of changing the button directly in
        // this method.
        StringUtils.invokeLater( new BlinkRunnable(this, longBlinkFinished) );
      }

      // This is checked on each trigger, so onBlinkingFinished is called on every trigger from the
      // one that brings the count to BLINK_THRESHOLD, until resetCounters runs.
      if ( m_volume == BlinkVolume.QUIET && m_blinkCounter >= BLINK_THRESHOLD && m_support != null ) {
        m_support.onBlinkingFinished();
      }
    }

    //--------------------------------------------------------------------------------------------------------------
    public void detachSupport() {
      m_support = null;
    }

    //--------------------------------------------------------------------------------------------------------------
    public void resetCounters() {
      // This restarts the QUIET limit and the skipped first ripple; m_rippleFinished is left as it
      // is.
      m_blinkCounter = 0;
      m_rippleCounter = 0;
    }

    //--------------------------------------------------------------------------------------------------------------
    static boolean setRippleFinished(final ButtonTriggerable triggerable, final boolean finished) {
      // This static setter lets other classes in the package write the flag, and it returns the
      // value it set.
      triggerable.m_rippleFinished = finished;
      return finished;
    }

    //--------------------------------------------------------------------------------------------------------------
    static int setRippleCounter(final ButtonTriggerable triggerable, final int counter) {
      triggerable.m_rippleCounter = counter;
      return counter;
    }

    //--------------------------------------------------------------------------------------------------------------
    static ToolbarPanel2 getButton(final ButtonTriggerable triggerable) {
      return triggerable.m_button;
    }

    //--------------------------------------------------------------------------------------------------------------
    static Icon getBlinkIcon(final ButtonTriggerable triggerable) {
      return triggerable.m_blinkIcon;
    }

    //--------------------------------------------------------------------------------------------------------------
    static Color getBlinkBg(final ButtonTriggerable triggerable) {
      return triggerable.m_blinkBg;
    }

    //--------------------------------------------------------------------------------------------------------------
    static Icon getIcon2(final ButtonTriggerable triggerable) {
      return triggerable.m_icon;
    }

    //--------------------------------------------------------------------------------------------------------------
    static Color getBg(final ButtonTriggerable triggerable) {
      return triggerable.m_bg;
    }

  }
}
