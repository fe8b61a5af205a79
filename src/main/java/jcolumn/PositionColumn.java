/*
 * Shows each row's position as formatted text and supplies a market value as its number through
 * getMarketValue. With dbFlag false, that value depends on the kind of row: cash valuation for
 * cash contracts on rebalance rows, the position source for SLB rows, and AccountRowView
 * otherwise. Combo rows are valued only on the row whose leg ratio is closest to 1, and rows that
 * can't be valued give Double.MAX_VALUE. The tooltip splits the position into long, short and
 * total quantities, summed over an account's sub-accounts or taken from stored position totals
 * found through positionFor.
 */
package jcolumn;

import jalrotor.def.AccountSpec;
import jalrotor.def.WMAccountSpec;
import jalrotor.portfolio.PortfolioTable;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.Iterator;

import jclient.ColumnRow;
import jclient.AppContext;
import jclient.CellContext;
import jclient.Contract2;

import jclient.page.SlbPositionRow;

import jcolumn.sort.SortSpec;
import jcolumn.sort.ValueSorter;

import talrenex.Position2;
import talrenex.PositionTotals;

import jalrorio.ComboLegs;

import jfix.SecurityType;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import jtable.row.AccountRowView;

import veldaren.table.sparse.SparseTableModelBase;

import jutils.StringUtils;

import portfolio.PortfolioSortSpec;

import trader.common.TradeUtils;
import trader.common.tag.ActionTags;

import trader.rebalance.portfolio.RebalanceRow;

public class PositionColumn extends SectionPositionColumn {

   /**
    * Used for every sort that is not a PortfolioSortSpec; those go to the parent's comparator.
    */
   private static final ValueSorter defaultSorter = new PositionSorter();


   PositionColumn() {
      this(14, 1180);
      // Set after the shared constructor's width of 40, so the default column's preferred width is
      // 86.
      this.setPreferredWidth(86);
   }

   protected PositionColumn(int id, int name) {
      super(id, name);
      this.setAlignment(4);
      this.setPreferredWidth(40);
   }

   @Override
   public void layoutCell(AppContext x, Layout layout, int row) {
      super.layoutCell(x, layout, row);
      this.setHeaderText(ActionTags.POSITION_HEADER.text());
      this.setToolTip(Language.get("Column_Tip_15"));
   }

   public boolean isIncluded(ColumnRow row) {
      return true;
   }


   @Override
   public boolean isRequired() {
      // Required only in a layout named exactly "Rebalance"; the comparison is case-sensitive.
      return this.m_layout.getName().equals("Rebalance");
   }

   @Override
   protected double computeValue(CellContext x) {
      return x.getPosition();
   }

   @Override
   public boolean isSummable() {
      return false;
   }

   @Override
   public void decorate(CellContext x, Component comp) {
      x.decoratePosition(comp);
   }

   @Override
   public Comparator getComparator(SortSpec sort) {
      return sort instanceof PortfolioSortSpec?super.getComparator(sort):defaultSorter;
   }

   @Override
   protected boolean isFilterable() {
      return false;
   }

   @Override
   public final Object getCellValue(ColumnRow row) {
      boolean simplified = dbFlag;
      String mktValue = null;
      Contract2 contract = row.getContract();
      Contract2 checked = contract;
      if (!simplified) {
         if (checked == null) {
            return mktValue;
         }

         checked = contract;
      }

      mktValue = TradeUtils.formatPosition(checked, this.formatMode(row));
      String result = mktValue;
      if (simplified) {
         return result;
      }

      // Sparse tables show an empty position as zero
      if (StringUtils.isEmpty(result) && row.getTable() instanceof SparseTableModelBase) {
         mktValue = "0";
      }

      result = mktValue;
      return result;
   }

   @Override
   protected double getNumericValue(ColumnRow row) {
      return getMarketValue(row);
   }

   public static double getMarketValue(ColumnRow row) {
      boolean simplified = dbFlag;
      double mktValue = Double.MAX_VALUE;
      Contract2 contract = row.getContract();
      // A missing contract or a hidden row keeps the Double.MAX_VALUE marker.
      if (contract != null && !isHidden(row)) {
         boolean check;
         if (contract.getSecType() == SecurityType.CASH) {
            // With dbFlag false, a cash contract on a RebalanceRow returns its valuation at once;
            // every other row moves on to the SLB check.
            check = row instanceof RebalanceRow;
            if (!simplified) {
               if (check) {
                  mktValue = contract.getMarketData().getValuation().valueOf(contract);
                  if (!simplified) {
                     return mktValue;
                  }
               }

               check = row.isSlbRow();
            }
         } else {
            check = row.isSlbRow();
         }

         if (!simplified) {
            if (check) {
               // SLB rows are cast to SlbPositionRow and return the value of their position
               // source.
               mktValue = ((SlbPositionRow)row).getPositionSource().getValue();
               if (!simplified) {
                  return mktValue;
               }
            }

            check = row.showsMarketValue();
         }

         ColumnRow target;
         resolve: {
            combo: {
               if (!simplified) {
                  // With dbFlag false, combo rows always go through the parity check, whether or
                  // not the row shows market value. A non-combo row gets a value only when
                  // showsMarketValue is true.
                  if (!check) {
                     check = row.getContract().isCombo();
                     if (simplified) {
                        break combo;
                     }

                     if (!check) {
                        return mktValue;
                     }
                  }

                  target = row;
                  if (simplified) {
                     break resolve;
                  }

                  check = target.getContract().isCombo();
               }
            }

            if (check) {
               target = row;
               if (!simplified) {
                  // Of the related combo rows, only the one closest to a 1:1 ratio is valued; the
                  // others keep the marker.
                  if (!isClosestToParity(target)) {
                     return mktValue;
                  }

                  target = row;
               }
            } else {
               target = row;
            }
         }

         mktValue = AccountRowView.getMarketValue(target);
      }

      return mktValue;
   }

   // True when this row's combo ratio is the one closest to 1 among its related rows
   private static boolean isClosestToParity(ColumnRow row) {
      boolean simplified = dbFlag;
      // Rows are gathered with a ComboRowFilter built from this row. The search starts from this
      // row's own ratio and id, so this row wins unless another is strictly closer to 1.
      ColumnRow[] rows = row.getTable().collectRows(new ComboRowFilter(row, null), new ColumnRow[0]);
      int closestId = row.getId();
      double minRatio = row.getContract().getComboLegs().getRatio();
      int i = 0;
      int result;
      while (true) {
         if (i < rows.length) {
            ComboLegs legs = rows[i].getContract().getComboLegs();
            if (simplified) {
               break;
            }

            if (!simplified) {
               if (legs != null) {
                  // Rows whose contract has no combo legs are skipped, and only a strictly smaller
                  // distance from 1 replaces the best, so ties keep the earlier candidate.
                  // Example: own ratio 2 with rows at 0.5 and 1.5 gives distances 1, 0.5 and 0.5;
                  // the 0.5 row is chosen and this row returns false.
                  double diff1 = Math.abs(1.0D - legs.getRatio());
                  double diff2 = Math.abs(1.0D - minRatio);
                  int order = diff1 < diff2 ? -1 : (diff1 == diff2 ? 0 : 1);
                  if (!simplified) {
                     if (order < 0) {
                        minRatio = legs.getRatio();
                        order = rows[i].getId();
                        closestId = order;
                     }
                  } else {
                     closestId = order;
                  }
               }

               ++i;
            }

            if (!simplified) {
               continue;
            }
         }

         result = closestId;
         if (simplified) {
            return (result & 1) != 0;
         }

         // The result depends only on whether the winning id is this row's; any other winner falls
         // through to false.
         if (result == row.getId()) {
            return true;
         }

         break;
      }

      result = 0;
      return (result & 1) != 0;
   }

   @Override
   public String getToolTipText(ColumnedTableModel table, Object obj, MouseEvent evt) {
      boolean simplified = dbFlag;
      Object target = obj;
      if (!simplified) {
         // With dbFlag false, the tooltip is null for non-row objects, rows lacking a contract or
         // account spec, aggregate specs, and whenever the controller does not show position
         // breakdowns.
         if (!(target instanceof ColumnRow)) {
            return null;
         }

         target = obj;
      }

      ColumnRow row = (ColumnRow)target;
      Contract2 contract = row.getContract();
      if (contract == null) {
         return null;
      }

      AccountSpec spec = row.getAccountSpec();
      AccountSpec checkedSpec = spec;
      if (!simplified) {
         if (checkedSpec == null) {
            return null;
         }

         checkedSpec = spec;
      }

      boolean check = checkedSpec.isAggregate();
      if (!simplified) {
         if (check) {
            return null;
         }

         check = controller().showsPositionBreakdown();
      }

      if (!simplified) {
         if (!check) {
            return null;
         }

         check = row instanceof RebalanceRow;
      }

      // Cash contracts on rebalance rows get no breakdown.
      if (!check || contract.getSecType() != SecurityType.CASH) {
         AccountSpec groupSpec = spec;
         String groupName;
         group: {
            if (!simplified) {
               if (groupSpec == null) {
                  groupName = null;
                  break group;
               }

               groupSpec = spec;
            }

            // A group spec supplies its own name. Otherwise the group currently subscribed in the
            // row's table is used, and with neither there is no tooltip.
            if (!simplified) {
               if (!groupSpec.isGroup()) {
                  groupName = null;
               } else {
                  groupSpec = spec;
                  groupName = groupSpec.getName();
               }
            } else {
               groupName = groupSpec.getName();
            }
         }

         String subscribedGroup = groupName;
         String found = subscribedGroup;
         if (!simplified) {
            if (found == null) {
               subscribedGroup = PortfolioTable.getCurrentlySubscribedGroup(row.getTable(), true, true);
            }

            found = subscribedGroup;
         }

         if (found != null) {
            int longPos = 0;
            int shortPos = 0;
            int totalPos = 0;
            AccountSpec spec1 = spec;
            resolve: {
               if (!simplified) {
                  if (spec1 == null) {
                     spec1 = spec;
                     break resolve;
                  }

                  spec1 = spec;
               }

               if (!simplified) {
                  if (spec1.isAggregate()) {
                     spec1 = new AccountSpec(subscribedGroup);
                  } else {
                     spec1 = spec;
                  }
               }
            }

            AccountSpec effectiveSpec = spec1;
            String redirects = null;
            // Multi-account rows and WM specs take the per-account path. A WM spec also supplies
            // its linked account, which later decides whether stored totals are fetched.
            int multi = row.isMultiAccountRow() ? 1 : 0;
            AccountSpec wmSpec = effectiveSpec;
            if (!simplified) {
               if (wmSpec instanceof WMAccountSpec) {
                  wmSpec = effectiveSpec;
                  redirects = ((WMAccountSpec)wmSpec).getLinkedAccount();
                  multi = 1;
               }
            } else {
               redirects = ((WMAccountSpec)wmSpec).getLinkedAccount();
               multi = 1;
            }

            int flag = multi;
            done: {
               if (!simplified) {
                  noSubAccounts: {
                     if (flag != 0) {
                        // Summing per account needs sub-accounts or a group spec; without either,
                        // control falls through to the linked-account check.
                        flag = effectiveSpec.hasSubAccounts() ? 1 : 0;
                        subAccounts: {
                           if (!simplified) {
                              if (flag != 0) {
                                 break subAccounts;
                              }

                              flag = effectiveSpec.isGroup() ? 1 : 0;
                           }

                           if (simplified) {
                              break done;
                           }

                           if (flag == 0) {
                              break noSubAccounts;
                           }
                        }

                        // Sum the position of every account behind the spec
                        Iterator iterator = controller().getAccounts(effectiveSpec, true).iterator();
                        do {
                           if (!iterator.hasNext()) {
                              break;
                           }

                           String subAcctStr = (String)iterator.next();
                           // Each quantity is cast to int, dropping any fraction (2.5 becomes 2).
                           // Positive quantities add to long, zero or negative ones to short, and
                           // all to total. Example: 100, -40 and 0 give long 100, short -40, total
                           // 60.
                           int subAcctPos = (int)positionFor(contract, new AccountSpec(subAcctStr)).getQuantity();
                           flag = subAcctPos;
                           if (simplified) {
                              break done;
                           }

                           if (!simplified) {
                              if (flag > 0) {
                                 longPos += subAcctPos;
                                 if (simplified) {
                                    flag = shortPos + subAcctPos;
                                    shortPos = flag;
                                 }
                              } else {
                                 flag = shortPos + subAcctPos;
                                 shortPos = flag;
                              }
                           } else {
                              shortPos = flag;
                           }

                           totalPos += subAcctPos;
                        } while (!simplified);

                        // Setting the flag skips the stored totals, so they are not added on top
                        // of the per-account sums.
                        flag = 1;
                        break done;
                     }
                  }

                  // When no sum is taken per account, totals are fetched only if there is no
                  // linked account.
                  flag = StringUtils.isNotEmpty(redirects) ? 1 : 0;
               }
            }

            // Totals come from the position found for the effective spec and are added, each cast
            // to int, to the sums, which are still zero on this path.
            PositionTotals totals = flag != 0 ? null : positionFor(contract, effectiveSpec).getTotals();
            if (!simplified) {
               if (totals != null) {
                  longPos = (int)(longPos + totals.getLong());
                  shortPos = (int)(shortPos + totals.getShort());
                  totalPos = (int)(totalPos + totals.getTotal());
               }
            } else {
               totalPos = (int)(totalPos + totals.getTotal());
            }

            int any = longPos;
            empty: {
               if (!simplified) {
                  if (any != 0) {
                     break empty;
                  }

                  any = shortPos;
               }

               if (!simplified) {
                  if (any != 0) {
                     break empty;
                  }

                  any = totalPos;
               }

               // With all three quantities zero there is no tooltip.
               if (any == 0) {
                  return null;
               }
            }

            String longPosS = "" + longPos;
            String shortPosS = "" + shortPos;
            String totalPosS = "" + totalPos;
            // Builds an HTML table of localized Long, Short and Total rows followed by a
            // Show_breakdown line. Values are printed as plain ints, so short quantities keep
            // their sign, as in -40.
            return new StringBuilder().append("<html><table><tr><td><b>").append(Language.get("Long")).append("</b></td><td align='right'>").append(longPosS).append("</td></tr>").append("<tr><td><b>").append(Language.get("Short")).append("</b></td><td align='right'>").append(shortPosS).append("</td></tr>").append("<tr><td><b>").append(ActionTags.TOTAL.text()).append("</b></td><td align='right'>").append(totalPosS).append("</td></tr>").append("</table>").append("<p>(").append(Language.get("Show_breakdown")).append(")</p>").append("</html>").toString();
         }
      }

      return null;
   }

   private static Position2 positionFor(Contract2 c, AccountSpec spec) {
      // Looks up the position store for the account, then finds the contract by its conid and
      // exchange.
      return controller().getPositionStore().forAccount(spec).find(c.getConid(), c.getExchange());
   }
}
