/*
 * Decides, for one host table, which optional column groups its rows should show, and pushes on or
 * off to every row through shared SelectableField pairs whenever a group's state flips. Each check
 * method scans the host's layout for a column type or key; refresh combines those results with the
 * enabled flag and stores them in per-group flags, and apply copies the stored flags onto a single
 * row. The constructor registers property and configuration listeners that dispose removes, while
 * start and stop attach or detach a layout observer and then refresh. The paths described here are
 * those taken while AbstractTableRow.unsafeMode is false.
 */
package jtable.row;

import java.beans.PropertyChangeListener;
import java.util.Observer;

import app.brabeto.VolatilityDependentColumn;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.SelectableField;

import jcolumn.Column;
import jcolumn.ColumnKeys;
import jcolumn.Layout;
import jcolumn.SectionPositionColumn;
import jcolumn.TickerColumns;
import jcolumn.VolatilitySensitiveTickerColumn;
import jcolumn.bond.IssuerFundamentalsColumn;
import jcolumn.fundamentals.FundamentalsColumn;
import jcolumn.model.ModelColumn;
import jcolumn.optionstats.MAModelColumn;

import trader.configuration.ConfigurationListener;
import trader.option.data.OptionTableModel;

import obtator.jutils.AppFlags;

public class ColumnDisplayConfig {
   /**
    * The same text as the key that the constructor and dispose pass as a literal.
    */
   private static final String SETTINGS_KEY = "Configuration#Display#Settings";
   /**
    * On and off field pairs, one pair per column group, shared by every instance and handed to
    * host.forEachRow by refresh.
    */
   private static final SelectableField volatileOnField = new VolatileOnField();
   private static final SelectableField volatileOffField = new VolatileOffField();
   private static final SelectableField maOnField = new MaOnField();
   private static final SelectableField maOffField = new MaOffField();
   private static final SelectableField fundamentalsOnField = new FundamentalsOnField();
   private static final SelectableField fundamentalsOffField = new FundamentalsOffField();
   private static final SelectableField issuerOnField = new IssuerOnField();
   private static final SelectableField issuerOffField = new IssuerOffField();
   private static final SelectableField modelOnField = new ModelOnField();
   private static final SelectableField modelOffField = new ModelOffField();
   private static final SelectableField sectionOnField = new SectionOnField();
   private static final SelectableField sectionOffField = new SectionOffField();
   private static final SelectableField flaggedOnField = new FlaggedOnField();
   private static final SelectableField flaggedOffField = new FlaggedOffField();
   private static final SelectableField sqOnField = new SqOnField();
   private static final SelectableField sqOffField = new SqOffField();
   private static final SelectableField hiddenModeField = new HiddenModeField();
   private final AbstractTableRow host;
   /**
    * Gates the first six groups in refresh: while it is false, those groups evaluate to off
    * whatever the layout holds.
    */
   private boolean enabled;
   /**
    * The last state pushed to the rows for each group; refresh compares against these to decide
    * whether to call forEachRow, and apply copies them onto single rows.
    */
   private boolean volatileActive;
   private boolean maActive;
   private boolean fundamentalsActive;
   private boolean issuerActive;
   private boolean modelActive;
   private boolean sectionActive;
   private boolean flaggedActive;
   private boolean sqActive;
   private final PropertyChangeListener portfolioListener = new DisplayPropertyListener(this);
   /**
    * Built in the constructor and attached to the layout only by start or addLayoutListener.
    */
   private final Observer layoutObserver;
   private final ConfigurationListener settingsListener = new DisplaySettingsListener(this);

   private static AppContext appContext() {
      return AppContext.getInstance();
   }

   public ColumnDisplayConfig(AbstractTableRow host) {
      this.layoutObserver = new LayoutChangeObserver(this);
      this.host = host;
      // Registration follows the assignment of host, so anything reaching the host through getHost
      // from these listeners finds it set.
      appContext().getChangeSupport().addPropertyChangeListener(this.portfolioListener);
      appContext().addConfigurationListener("Configuration#Display#Settings", this.settingsListener);
   }

   /**
    * True when the host is an OptionTableModel with active quotes, when the layout holds a
    * VolatilityDependentColumn, or when it holds a VolatilitySensitiveTickerColumn while portfolio
    * changes are reported; no layout means false.
    */
   private boolean hasVolatileColumns() {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      AbstractTableRow model = this.host;
      if(!unsafeMode) {
         // An option table with active quotes counts even when its layout has no volatility
         // columns.
         if(model instanceof OptionTableModel && ((OptionTableModel)(model = this.host)).hasActiveQuotes()) {
            return true;
         }

         model = this.host;
      }

      Layout layout = model.getLayout();
      Layout current = layout;
      if(!unsafeMode) {
         if(layout == null) {
            return false;
         }

         current = layout;
      }

      TickerColumns columns = current.getColumns();
      // Read once before the scan, so every sensitive column is judged against the same answer.
      boolean hasPortfolioChanges = layout.hasPortfolioChanges();

      // The scan stops at the first matching column, so column order only changes how soon it
      // returns.
      for(int i = 0; i < columns.size(); ++i) {
         Column column = columns.columnAt(i);
         boolean matches = column instanceof VolatilitySensitiveTickerColumn;
         if(!unsafeMode) {
            // volatility sensitive columns only count while the layout reports portfolio changes
            if(matches && !unsafeMode && hasPortfolioChanges) {
               return true;
            }

            matches = column instanceof VolatilityDependentColumn;
         }

         if(unsafeMode) {
            return matches;
         }

         if(matches) {
            return true;
         }

         if(!unsafeMode) {
            continue;
         }
         break;
      }

      return false;
   }

   /**
    * Returns false whenever the MA model setting is off, without looking at the layout; otherwise
    * it returns true on the first MAModelColumn found.
    */
   private boolean hasMaColumns() {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      boolean featureOn = appContext().getSettings().isMaModelEnabled();
      if(!unsafeMode) {
         if(featureOn) {
            Layout layout = this.host.getLayout();
            Layout current = layout;
            if(!unsafeMode) {
               if(layout == null) {
                  return false;
               }

               current = layout;
            }

            TickerColumns columns = current.getColumns();

            for(int i = 0; i < columns.size(); ++i) {
               Column column = columns.columnAt(i);
               if(!unsafeMode) {
                  boolean matches = column instanceof MAModelColumn;
                  if(unsafeMode) {
                     return matches;
                  }

                  if(matches) {
                     return true;
                  }

                  if(!unsafeMode) {
                     continue;
                  }
               }
               break;
            }

            return false;
         }

         featureOn = false;
      }

      return featureOn;
   }

   /**
    * Follows the same pattern as hasMaColumns, gated by the fundamentals setting and matching
    * FundamentalsColumn.
    */
   private boolean hasFundamentalsColumns() {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      boolean featureOn = appContext().getSettings().getFundamentalsSettings().isEnabled();
      if(!unsafeMode) {
         if(featureOn) {
            Layout layout = this.host.getLayout();
            Layout current = layout;
            if(!unsafeMode) {
               if(layout == null) {
                  return false;
               }

               current = layout;
            }

            TickerColumns columns = current.getColumns();

            for(int i = 0; i < columns.size(); ++i) {
               Column column = columns.columnAt(i);
               if(!unsafeMode) {
                  boolean matches = column instanceof FundamentalsColumn;
                  if(unsafeMode) {
                     return matches;
                  }

                  if(matches) {
                     return true;
                  }

                  if(!unsafeMode) {
                     continue;
                  }
               }
               break;
            }

            return false;
         }

         featureOn = false;
      }

      return featureOn;
   }

   /**
    * Has no settings gate: any IssuerFundamentalsColumn in the layout is enough.
    */
   private boolean hasIssuerFundamentals() {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      Layout layout = this.host.getLayout();
      Layout current = layout;
      if(!unsafeMode) {
         if(layout == null) {
            return false;
         }

         current = layout;
      }

      TickerColumns columns = current.getColumns();

      for(int i = 0; i < columns.size(); ++i) {
         Column column = columns.columnAt(i);
         if(!unsafeMode) {
            boolean matches = column instanceof IssuerFundamentalsColumn;
            if(unsafeMode) {
               return matches;
            }

            if(matches) {
               return true;
            }

            if(!unsafeMode) {
               continue;
            }
         }
         break;
      }

      return false;
   }

   /**
    * Likewise matches ModelColumn; a layout with no columns yields false.
    */
   private boolean hasModelColumns() {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      Layout layout = this.host.getLayout();
      Layout current = layout;
      if(!unsafeMode) {
         if(layout == null) {
            return false;
         }

         current = layout;
      }

      TickerColumns columns = current.getColumns();

      for(int i = 0; i < columns.size(); ++i) {
         Column column = columns.columnAt(i);
         if(!unsafeMode) {
            boolean matches = column instanceof ModelColumn;
            if(unsafeMode) {
               return matches;
            }

            if(matches) {
               return true;
            }

            if(!unsafeMode) {
               continue;
            }
         }
         break;
      }

      return false;
   }

   /**
    * True on the first SectionPositionColumn; an absent layout gives false.
    */
   private boolean hasSectionPositionColumn() {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      Layout layout = this.host.getLayout();
      Layout current = layout;
      if(!unsafeMode) {
         if(layout == null) {
            return false;
         }

         current = this.host.getLayout();
      }

      TickerColumns columns = current.getColumns();

      for(int i = 0; i < columns.size(); ++i) {
         boolean matches = columns.columnAt(i) instanceof SectionPositionColumn;
         if(unsafeMode) {
            return matches;
         }

         if(matches) {
            return true;
         }

         if(unsafeMode) {
            return matches;
         }
      }

      return false;
   }

   /**
    * Looks the column up by key instead of scanning column types.
    */
   private boolean hasSqColumn() {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      Layout layout = this.host.getLayout();
      Layout current = layout;
      if(!unsafeMode) {
         if(layout == null) {
            return false;
         }

         current = layout;
      }

      boolean found = current.containsColumn(ColumnKeys.sq);
      if(unsafeMode) {
         return found;
      } else {
         return found?true:false;
      }
   }

   /**
    * The flagged group shows when the layout has column id 954 or the user's display setting says
    * so, and either one alone is enough.
    */
   private boolean hasFlaggedColumn() {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      Layout layout = this.host.getLayout();
      Layout current = layout;
      if(!unsafeMode) {
         // without a layout the user's display setting decides
         if(layout == null) {
            return appContext().getUserSettings().getDisplaySettings().isFlaggedShown();
         }

         current = layout;
      }

      boolean found = current.hasColumnId(954);
      if(unsafeMode) {
         return found;
      } else {
         return found?true:appContext().getUserSettings().getDisplaySettings().isFlaggedShown();
      }
   }

   /**
    * Sets enabled before refresh so the gated groups can evaluate to on for the current layout.
    */
   public void start() {
      this.enabled = true;
      this.addLayoutListener();
      this.refresh();
   }

   /**
    * Does nothing when the host has no layout, so start on a table without one leaves no observer
    * attached unless this is called again later.
    */
   public void addLayoutListener() {
      Layout layout = this.host.getLayout();
      if(!AbstractTableRow.unsafeMode) {
         if(layout == null) {
            return;
         }

         layout = this.host.getLayout();
      }

      layout.addLayoutObserver(this.layoutObserver);
   }

   /**
    * Because enabled is cleared before refresh, every gated group that was on gets turned off for
    * all rows, while flagged and sq keep following the layout.
    */
   public void stop() {
      this.enabled = false;
      this.removeLayoutListener();
      this.refresh();
   }

   public void removeLayoutListener() {
      Layout layout = this.host.getLayout();
      if(!AbstractTableRow.unsafeMode) {
         if(layout == null) {
            return;
         }

         layout = this.host.getLayout();
      }

      layout.removeLayoutObserver(this.layoutObserver);
   }

   /**
    * Refreshes immediately, so rows switch as soon as the flag flips.
    */
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      this.refresh();
   }

   // Each column group is switched on or off for all rows only when its state changes.
   public void refresh() {
      // Worked case: while enabled, a layout that has just gained a ModelColumn flips modelActive
      // from false to true and calls forEachRow(modelOnField) once, and a second refresh with the
      // same layout pushes nothing.
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      boolean current = this.enabled;
      boolean active;
      boolean changed;
      volatileCheck: {
         if(!unsafeMode) {
            if(!current) {
               current = false;
               break volatileCheck;
            }

            // Layout checks run only while enabled, so a disabled config never scans the layout
            // for these six groups.
            current = this.hasVolatileColumns();
         }

         if(!unsafeMode) {
            current = current?true:false;
         }
      }

      active = current;
      changed = active;
      if(!unsafeMode) {
         changed = changed != this.volatileActive;
      }

      // The flag is stored whether or not it changed; only the forEachRow call depends on the
      // change.
      this.volatileActive = active;
      current = changed;
      if(!unsafeMode) {
         if(current) {
            this.host.forEachRow(this.volatileActive?volatileOnField:volatileOffField);
         }

         // current held the change result, so it is reloaded from enabled before the next group is
         // judged.
         current = this.enabled;
      }

      maCheck: {
         if(!unsafeMode) {
            if(!current) {
               current = false;
               break maCheck;
            }

            current = this.hasMaColumns();
         }

         if(!unsafeMode) {
            current = current?true:false;
         }
      }

      active = current;
      changed = active;
      if(!unsafeMode) {
         changed = changed != this.maActive;
      }

      this.maActive = active;
      current = changed;
      if(!unsafeMode) {
         if(current) {
            this.host.forEachRow(this.maActive?maOnField:maOffField);
         }

         current = this.enabled;
      }

      fundamentalsCheck: {
         if(!unsafeMode) {
            if(!current) {
               current = false;
               break fundamentalsCheck;
            }

            current = this.hasFundamentalsColumns();
         }

         if(!unsafeMode) {
            current = current?true:false;
         }
      }

      active = current;
      changed = active;
      if(!unsafeMode) {
         changed = changed != this.fundamentalsActive;
      }

      this.fundamentalsActive = active;
      current = changed;
      if(!unsafeMode) {
         if(current) {
            this.host.forEachRow(this.fundamentalsActive?fundamentalsOnField:fundamentalsOffField);
         }

         current = this.enabled;
      }

      issuerCheck: {
         if(!unsafeMode) {
            if(!current) {
               current = false;
               break issuerCheck;
            }

            current = this.hasIssuerFundamentals();
         }

         if(!unsafeMode) {
            current = current?true:false;
         }
      }

      active = current;
      changed = active;
      if(!unsafeMode) {
         changed = changed != this.issuerActive;
      }

      this.issuerActive = active;
      current = changed;
      if(!unsafeMode) {
         if(current) {
            this.host.forEachRow(this.issuerActive?issuerOnField:issuerOffField);
         }

         current = this.enabled;
      }

      modelCheck: {
         if(!unsafeMode) {
            if(!current) {
               current = false;
               break modelCheck;
            }

            current = this.hasModelColumns();
         }

         if(!unsafeMode) {
            current = current?true:false;
         }
      }

      active = current;
      changed = active;
      if(!unsafeMode) {
         changed = changed != this.modelActive;
      }

      this.modelActive = active;
      current = changed;
      if(!unsafeMode) {
         if(current) {
            this.host.forEachRow(this.modelActive?modelOnField:modelOffField);
         }

         current = this.enabled;
      }

      sectionCheck: {
         if(!unsafeMode) {
            if(!current) {
               current = false;
               break sectionCheck;
            }

            current = this.hasSectionPositionColumn();
         }

         if(!unsafeMode) {
            current = current?true:false;
         }
      }

      active = current;
      changed = active;
      if(!unsafeMode) {
         changed = changed != this.sectionActive;
      }

      this.sectionActive = active;
      current = changed;
      if(!unsafeMode) {
         if(current) {
            this.host.forEachRow(this.sectionActive?sectionOnField:sectionOffField);
         }

         // the flagged and sq groups do not depend on the enabled state
         current = this.hasFlaggedColumn();
      }

      active = current;
      if(!unsafeMode) {
         // Flagged is stored only when it differs, and current is then reused for the sq check.
         if(current != this.flaggedActive) {
            this.flaggedActive = active;
            this.host.forEachRow(this.flaggedActive?flaggedOnField:flaggedOffField);
         }

         current = this.hasSqColumn();
      }

      if(!unsafeMode) {
         if(current != this.sqActive) {
            this.sqActive = current;
            this.host.forEachRow(this.sqActive?sqOnField:sqOffField);
         }
      } else {
         this.host.forEachRow(this.sqActive?sqOnField:sqOffField);
      }

      if(unsafeMode) {
         AppFlags.state = !AppFlags.state;
      }

   }

   /**
    * Copies the stored group flags onto one row without re-reading the layout, so a row added
    * later matches what the last refresh pushed to the existing rows.
    */
   public void apply(ColumnRow row) {
      boolean unsafeMode = AbstractTableRow.unsafeMode;
      // Each group is set explicitly one way or the other, so no earlier state of the row carries
      // over.
      if(this.volatileActive) {
         row.enableVolatileColumns();
         if(unsafeMode) {
            row.disableVolatileColumns();
         }
      } else {
         row.disableVolatileColumns();
      }

      if(this.maActive) {
         row.enableMaColumns();
         if(unsafeMode) {
            row.disableMaColumns();
         }
      } else {
         row.disableMaColumns();
      }

      if(this.fundamentalsActive) {
         row.enableFundamentalsColumns();
         if(unsafeMode) {
            row.disableFundamentalsColumns();
         }
      } else {
         row.disableFundamentalsColumns();
      }

      if(this.issuerActive) {
         row.enableIssuerColumns();
         if(unsafeMode) {
            row.disableIssuerColumns();
         }
      } else {
         row.disableIssuerColumns();
      }

      if(this.modelActive) {
         row.enableModelColumns();
         if(unsafeMode) {
            row.disableModelColumns();
         }
      } else {
         row.disableModelColumns();
      }

      if(this.sectionActive) {
         row.enableSectionColumns();
         if(unsafeMode) {
            row.disableSectionColumns();
         }
      } else {
         row.disableSectionColumns();
      }

      if(this.flaggedActive) {
         row.enableFlaggedColumns();
         if(unsafeMode) {
            row.disableFlaggedColumns();
         }
      } else {
         row.disableFlaggedColumns();
      }

      if(this.sqActive) {
         row.enableSqColumns();
         if(unsafeMode) {
            row.disableSqColumns();
         }
      } else {
         row.disableSqColumns();
      }

      if(AppFlags.state) {
         AbstractTableRow.unsafeMode = !unsafeMode;
      }

   }

   /**
    * Listeners are removed first; enabled and the flags below are reset without calling
    * forEachRow, so rows keep the columns they show now.
    */
   public void dispose() {
      appContext().removeConfigurationListener("Configuration#Display#Settings", this.settingsListener);
      appContext().getChangeSupport().removePropertyChangeListener(this.portfolioListener);
      this.enabled = false;
      this.volatileActive = false;
      this.fundamentalsActive = false;
      this.issuerActive = false;
      this.sectionActive = false;
      this.flaggedActive = false;
      this.sqActive = false;
      Layout layout = this.host.getLayout();
      if(!AbstractTableRow.unsafeMode) {
         if(layout == null) {
            return;
         }

         layout = this.host.getLayout();
      }

      layout.removeLayoutObserver(this.layoutObserver);
   }

   /**
    * Package access to the shared hidden-mode field, which refresh and apply never use.
    */
   static SelectableField getHiddenMode() {
      return hiddenModeField;
   }

   /**
    * A static accessor that gives package classes the host of a given config.
    */
   static AbstractTableRow getHost(ColumnDisplayConfig config) {
      return config.host;
   }

   // The names the host table uses for the operations above.
   public void setActive(boolean active) {
      this.setEnabled(active);
   }

   /**
    * subscribe and unsubscribe map to start and stop, so they also attach or detach the layout
    * observer.
    */
   public void subscribe() {
      this.start();
   }

   public void unsubscribe() {
      this.stop();
   }

   public void addRow(ColumnRow row) {
      this.apply(row);
   }

   /**
    * Re-evaluates the groups without touching any listener, unlike subscribe and unsubscribe.
    */
   public void reset() {
      this.refresh();
   }
}
