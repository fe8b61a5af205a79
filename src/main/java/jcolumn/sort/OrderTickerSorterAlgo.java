package jcolumn.sort;

import feature.algotrader.AlgoRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import tordenex.BasketRow;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ContractRow;
import jclient.Order;
import jclient.OrderRow;
import jclient.RowList;
import jclient.SortContext;
import jclient.record.SortSpec;

import jcolumn.Column;

import talrenex.SummaryRow;

import jtable.basic.ItemRows;
import jtable.row.TreeRowList;

import veldaren.table.StyledTextCell;

import jutils.StringUtils;

import scanner.ScannerRow;

import trader.common.data.table.TableRow;

public class OrderTickerSorterAlgo extends SorterAlgoBase
{
   private static final int ROOT_LEVEL = 0;
   private static final int NO_LEVEL = 0;

   private Map groups ; // level -> group of RowKey's

   public OrderTickerSorterAlgo(SortContext context) {
      super(context);
   }

   @Override
   public void prepare(ItemRows rows) {
      groups = indexRows(rows, new HashMap());
   }

   @Override
   public ItemRows sortRows(ItemRows rows) {
      if(groups==null)  return null;

      HashMap indexOfOrdersByContractId = new HashMap();
      Map groupOfOrdersByLevel = new HashMap();

      Map tickerRows = indexRows(rows, indexOfOrdersByContractId); // level -> rows
      Map orderRows = new HashMap();
      Map tickersByContract = new HashMap();
      Map ordersByLevel = new HashMap();

      // iterate over all rows
      int i = 0;
      Contract2 currentContract = null;

      // i is declared outside the loop but is not read after it.
      for (int n = rows.size(); i < n; i++) {
         ColumnRow row = (ColumnRow)rows.get(i); 
         if (row == null) continue;

         if(hasOrder(row)) { // child or parent or orphan order row
            // Condensed order rows are left out of both the level groups and the row index.
            if(isHidden(row)) continue; // condensed order

            // put all orders to level lists for sorting.
            long level = groupKey(row); 
            List groupOfOrders = (List)groupOfOrdersByLevel.get(level);
            if(groupOfOrders==null) {
               groupOfOrders = new ArrayList(2);
               groupOfOrdersByLevel.put(level, groupOfOrders);
            }
            groupOfOrders.add(Long.valueOf(row.getOrder().getId())); // ids of orders with same level
            continue;
         }

         // index all other rows by their key
         orderRows.put(row.getKey(), row);

         if(isSpecialRow(row)) {
            // A parent row has no contract of its own here and is filed under the contract of the
            // last top-level order seen.
            Contract2 contract = row.isParent() ? currentContract : row.getContract();
            RowList tickerRows2 = (RowList)tickersByContract.get(contract);
            if(tickerRows2 == null) {
               tickerRows2 = new RowList();
               tickersByContract.put(contract, tickerRows2);
            }
            tickerRows2.add(row);
            continue;
         }

         // A top-level parent order only sets the current contract; its following child rows are
         // filed under that contract.
         if(row.isOrder()) {
            if(row.isParent()) {
               if(!row.isChild()) {
                  currentContract = row.getContract();
                  continue;
               }
            }
         }
         if(row.isChild()) {
            RowList ordersByContract = (RowList) ordersByLevel.get(currentContract);
            if(ordersByContract == null) {
               ordersByContract = new RowList();
               ordersByLevel.put(currentContract, ordersByContract);
            }
            ordersByContract.add(row);
         }
      }

      RowList result = new RowList();

      Set appendedLevels = new HashSet();
      appendedLevels.add(ROOT_LEVEL);
      // The root level goes first so that its rows head the result ahead of every merged level.
      appendLevel(ROOT_LEVEL, groups, tickerRows, orderRows, tickersByContract, ordersByLevel, result);

      List keys = mergeLists(new ArrayList(groups.keySet()), new ArrayList(tickerRows.keySet())); //unsorted ,sorted

      for(Iterator it=keys.iterator(); it.hasNext(); ) {

         int level = ((Integer)it.next()).intValue();

         // Set.add returns false for a level already appended, so each level is appended at most
         // once, including the root added above.
         boolean clear = appendedLevels.add(level);
         if(clear) {
            appendLevel(level, groups, tickerRows, orderRows, tickersByContract, ordersByLevel, result);
         }
      }

      return finishRows(result, indexOfOrdersByContractId, groupOfOrdersByLevel);
   }

   /** Merge several lists, stays with sorted twin table whenever possible.
    *  @return merged list of the 1st and 2nd list
    */
   public List mergeLists(List unsortedLevels, List sortedLevels)
   {
      // NO_LEVEL equals ROOT_LEVEL, so this also drops the root level, which the caller appends
      // before merging.
      unsortedLevels.remove(new Integer(NO_LEVEL));
      sortedLevels.remove(new Integer(NO_LEVEL));

      List all = new ArrayList();
      // Index in sortedLevels of the last anchor taken; -1 means nothing taken yet.
      int lastIndex = -1;
      // iterate over un-sorted levels and take sorted levels of neighbours between
      for (int i=0; i < unsortedLevels.size(); i++) {

         Integer level = (Integer)unsortedLevels.get(i);
         int index = sortedLevels.indexOf(level);
         // Unsorted levels that are absent from the sorted list never reach the result.
         if(index < 0) continue; // next un-sorted order

         // sorted levels in between
         int k = lastIndex + 1;
         // Sorted levels lying between two anchors keep their sorted order, e.g. sorted [1,2,3,4]
         // with anchors 3 then 1 gives [1,2,3] after the first anchor, and 1 is then skipped as
         // already added.
         for (; k < index; k++) {
            if (all.contains(sortedLevels.get(k))) continue; // already added
            all.add(sortedLevels.get(k));
         }
         // connecting sorted level
         if(!all.contains(level)) { // not yet added
            all.add(level);
         }
         // mark starting point for next time
         lastIndex = index;
      }
      // Everything after the last anchor is appended in sorted order; with no anchor at all this
      // starts at 0 and copies the whole sorted list.
      lastIndex++;
      for (int i=lastIndex; i < sortedLevels.size(); i++) {
         if (all.contains(sortedLevels.get(i))) continue; // already added
         all.add(sortedLevels.get(i));
      }
      return all;
   }


   /** Special: Group of order rows at that level.<br>
    * Append special, neighbour and orphan order rows, filtered by groups.
    */
   private void appendLevel(int level, Map groups, Map tickerRows, Map tickerRowIndex, Map contractToTicker, Map contractToOrders, RowList rows)
   {
      List groupOfOrders = (List)groups.get(level);
      List orderIds = (List)tickerRows.get(level);

      boolean appended = false;
      if((groupOfOrders!=null)) {
         // match Tickers on top of group of orders
         appendRows(level, groupOfOrders, tickerRowIndex, contractToTicker, contractToOrders, rows, true);
         appended = true;
      }
      // The group above may already have been appended; without indexed rows for the level there
      // is nothing more to add.
      if(orderIds==null) return; // no orders or no level

      if((groupOfOrders!=null)) {
         // removeAll on the indexed list modifies it in place, so the same list shared in
         // tickerRows loses those ids too.
         orderIds.removeAll(groupOfOrders); // KEEP unmatched orders only.
      }

      // append tickers and orders rows
      appendRows(level, orderIds, tickerRowIndex, contractToTicker, contractToOrders, rows, !appended);
   }

   /** Append special, neighbour and orphan order rows, according to group of orders.
    * @param appendSpecial also append the row of the level itself
    */
   private void appendRows(int level, List orderIds, Map tickerRows, Map contractToTicker, Map contractToOrders, RowList rows, boolean appendSpecial)
   {
      // special at group top
      if(appendSpecial && level!=NO_LEVEL) {
         ColumnRow levelRow = (ColumnRow)tickerRows.get(level);
         if(levelRow!=null) {
            rows.add(levelRow);
         }
      }

      // all rows with same level, level rows are collected separately
      int levelStart = rows.size();
      RowList tickers = new RowList();
      for(Iterator it = orderIds.iterator(); it.hasNext(); ) {

         ColumnRow orderRow = (ColumnRow)tickerRows.get(((Integer)it.next()).intValue());
         if(orderRow==null) continue;

         if(isLevelRow(orderRow)) {
            tickers.add(orderRow);
            continue;
         }

         if(isSpecialRow(orderRow))
            continue;

         if(orderRow.isOrder()) {
            // Child orders are skipped here; they are added right after their parent from
            // contractToOrders.
            if(orderRow.isChild()) continue;

            rows.add(orderRow);

            // append child orders and tickers of the same contract
            OrderRow orderRow2 = (OrderRow)orderRow;
            if(orderRow2.getContract() == null) continue;

            RowList tickersOfContract = (RowList)contractToOrders.get(orderRow2.getContract());
            if(tickersOfContract!=null) {
               for(Iterator it2 = tickersOfContract.iterator(); it2.hasNext(); ) {
                  rows.add((ColumnRow)it2.next());
               }
            }

            tickersOfContract = (RowList)contractToTicker.get(orderRow2.getContract());
            if(tickersOfContract==null) continue;

            for(Iterator it2 = tickersOfContract.iterator(); it2.hasNext(); ) {
               rows.add((ColumnRow)it2.next());
            }
            continue;
         }

         rows.add(orderRow); // fallback: other rows
      }

      // level rows go before all other rows
      if(!tickers.isEmpty()) {
         // Level rows are inserted before the rows of this level only.
         rows.addAll(levelStart,tickers);
      }
   }

   /** Map rows to level mapping, level mapping of RowKeys
    */
   private Map indexRows(ItemRows rows, Map indexOfOrdersByContractId) {
      Map sortedGroups = new HashMap();

      Comparator typeComparator = new LevelComparator(this, sortedGroups);
      Map levelToRowKeys = new TreeMap(typeComparator);

      RowsVisitor visitor = new GroupVisitor(this, rows, sortedGroups, levelToRowKeys, indexOfOrdersByContractId);
      forEachGroup(rows, visitor);

      return levelToRowKeys;
   }

   /** Row at the given index if it is a styled text cell, else null.
    */
   protected ColumnRow rowAt(ItemRows sortedRows, int i) {
      // A negative index yields null rather than an out-of-range get.
      ColumnRow previousRow = i < 0 ? null : (ColumnRow)sortedRows.get(i);
      return previousRow instanceof StyledTextCell ? previousRow : null;
   }

   @Override
   public ItemRows sort(ItemRows rows, Column column, Comparator comparator, SortSpec sortSpec) {
      if(rows instanceof TreeRowList) {
         StringUtils.warn("Use TreeRowsSorterAlgo");
      }
      return collectSortedRows(rows, column, comparator, sortSpec);
   }

   /** Sort all rows group by group.
    */
   protected RowList collectSortedRows(ItemRows rows, Column column, Comparator comparator, SortSpec sortSpec) {
      RowList sortedRows = new RowList();

      HashMap indexOfOrdersByContractId = new HashMap();
      Map groupOfOrdersByLevel = new HashMap();  // level -> group

      RowsVisitor visitor = new SortVisitor(this, rows, sortedRows, column, comparator, indexOfOrdersByContractId, groupOfOrdersByLevel, sortSpec);
      forEachGroup(rows, visitor);

      return finishRows(sortedRows, indexOfOrdersByContractId, groupOfOrdersByLevel);
   }

   /** Sort all rows between index pair group tokens and special section,<br>
    *  store order groups in hash maps.
    */
   protected RowList sortPage(ItemRows rows, Column column, Comparator comparator, int start, int end, Map indexOfOrdersByContractId, Map groupOfOrdersByLevel, SortSpec sortSpec) {
      RowList sortedRows = new RowList();  

      RowList regularRows = new RowList(); // rows not matching the sort
      RowList chosenRows = new RowList();  // rows matching the sort
      // Orders in state 6 bypass matching and sorting and end up after every other row of the
      // page.
      RowList pinnedRows = new RowList();  // orders in state 6, appended last
      Map contractToTicker = new HashMap();
      Map contractToOrders = new HashMap();
      RowList contractRows = new RowList();

      for(int i=start; i < end; i++) {

         ColumnRow row = i < rows.size() ? (ColumnRow)rows.get(i) : null;
         if (row == null)  {
            StringUtils.err("PageRowSorterAlgo: row is null");
            continue;
         } 

         // order rows with their following rows
         if(row.isOrder()) {

            if(((OrderRow)row).getState() == 6) {
               pinnedRows.add(row);
            }
            else if(matches(column, row, sortSpec)) {
               // The returned index is the last row consumed, so the loop increment skips the
               // child and follower rows already collected.
               i = collectOrderRows(rows, row, i, chosenRows, contractToTicker, contractToOrders, indexOfOrdersByContractId, groupOfOrdersByLevel);
            }
            else {
               i = collectOrderRows(rows, row, i, regularRows, contractToTicker, contractToOrders, indexOfOrdersByContractId, groupOfOrdersByLevel);
            }
            continue;
         }

         // collect Ticker token
         if(isLevelRow(row) || row.isPinned()) {
            regularRows.add(row);
            continue;
         }

         if(row instanceof ContractRow) {
            contractRows.add(row);
            continue;
         }

         if(row instanceof ScannerRow
            || row instanceof TableRow
            || row instanceof AlgoRow
            || row instanceof SummaryRow) {
            if(matches(column, row, sortSpec)) {
               chosenRows.add(row);
            }
            else {
               regularRows.add(row);
            }
            continue;
         }

         // special section and skip some others
         if(isSpecialRow(row)) {
            StringUtils.err("Order row "+ i +" without Ticker row: " + row.getContract().getSymbol());
            continue;
         }

         // Rows of no known kind keep their input order and come before all sorted rows.
         sortedRows.add(row);  
      }

      Collections.sort(regularRows, comparator);
      Collections.sort(chosenRows, comparator);
      // Contract rows are sorted through a wrapping comparator and placed after regular and chosen
      // rows.
      Collections.sort(contractRows, new LayoutContext(this, comparator));

      // Regular rows precede chosen rows; each row is followed by its collected children and
      // followers.
      appendSortedRows(sortedRows, regularRows, contractToTicker, contractToOrders);
      appendSortedRows(sortedRows, chosenRows, contractToTicker, contractToOrders);
      sortedRows.addAll(contractRows);
      sortedRows.addAll(pinnedRows);

      return sortedRows;
   }

   /** Collect order row, all corresponding tokens and
    *  register index to current order.
    *  @return index of the last row taken
    */
   protected int collectOrderRows(ItemRows rows, ColumnRow containerRow, int i, RowList sortedRows, Map contractToTicker, Map contractToOrders, Map contractToOrderIndex, Map groupOfOrdersByLevel) {

      sortedRows.addRow(containerRow);

      // group parent and children orders by contract
      RowList orders = null;
      RowList ordersAll = null;
      // ---- following child rows of the same contract
      for(int n=rows.size(), k=i+1; k < n; k++) {
         final ColumnRow row = (ColumnRow)rows.get(k);

         // Children must directly follow the container row and share its contract id; the first
         // mismatch ends the run.
         if(!row.isChild()) {
            break;
         }
         final int parentId = row.getContract().getId();
         if(parentId != containerRow.getContract().getId()) {
            break;
         }

         if(ordersAll==null) {
            ordersAll = new RowList();
            // Keyed by the container row itself, matching the lookup by row in appendSortedRows.
            contractToOrders.put(containerRow, ordersAll);
         }
         ordersAll.addRow(row);
         i = k;
      }

      for(int n=rows.size(), k=i+1; k < n; k++) {
         final ColumnRow row = (ColumnRow)rows.get(k);

         // Any row that is not special ends the scan of followers.
         if(isSpecialRow(row)) {

            if(row.getContract().getId() == containerRow.getContract().getId()) { // same contract
               if(orders==null) {
                  orders = new RowList();
                  contractToTicker.put(containerRow, orders);
               }
               orders.addRow(row);
               i = k;
            }
            else if(hasOrder(row)) {
               final Order parent = (row.getOrder()).getParent();
               if(parent != null
                  && parent.getContract()==containerRow.getContract()) { // group match

                  // Hidden rows are still indexed by order id below, only kept out of the level
                  // groups.
                  if(!isHidden(row)) { // SKIP condensed child order for level creation
                     long level = groupKey(row); 
                     List groupOfOrders = (List)groupOfOrdersByLevel.get(level);
                     if(groupOfOrders==null) {
                        groupOfOrders = new ArrayList(2);
                        groupOfOrdersByLevel.put(level, groupOfOrders);
                     }
                     groupOfOrders.add(Long.valueOf(row.getOrder().getId())); // ids of orders with same level
                  }
                  contractToOrderIndex.put(row.getOrder().getId(), row); // orderId -> row
                  i = k;
               }
            }
            else {
               // The row is skipped but scanning continues; i does not advance to it.
               StringUtils.err("Unknown Order row " + i + " for Ticker row: " + row.getContract().getSymbol());
            }
            continue;
         }
         break;   // next non-order row
      }

      // Equals the input index when no following row was taken.
      return i;
   }

   /** Append each row followed by its collected child orders and tickers.
    */
   protected static void appendSortedRows(RowList sortedRows, RowList regularRows, Map contractToTicker, Map contractToOrders) {
      for(int i=0; i < regularRows.size(); i++) {
         final ColumnRow row = regularRows.getRow(i);
         sortedRows.addRow(row);

         // child orders of the row
         RowList brotherOrder = (RowList)contractToOrders.get(row);
         if(brotherOrder != null) {
            for(Iterator it2 = brotherOrder.iterator(); it2.hasNext(); ) {
               sortedRows.add(((ColumnRow)it2.next()));
            }
         }
         // following rows of the same contract
         RowList tickersForParentOrder = (RowList)contractToTicker.get(row);
         if(tickersForParentOrder != null) {
            for(int k=0; k < tickersForParentOrder.size(); k++) {
               sortedRows.add(tickersForParentOrder.getRow(k));
            }
         }
      }
   }

   private boolean isSpecialRow(ColumnRow row) {
      return row.isVisible()
         && !(row instanceof BasketRow);
   }

   private boolean isLevelRow(ColumnRow row) {
      // Row type 4 marks a level row; nextGroupStart treats runs of them as their own group.
      return row.getRowType() == 4;
   }   

   /** Calls the visitor for each group of rows.
    */
   private void forEachGroup(ItemRows rows, RowsVisitor visitor) {
      int size = rows.size();
      // Empty input calls the visitor not at all.
      if(size == 0) return;

      int start = -1;
      int next;
      // The first group starts at -1, so visitors see (start, end) pairs with an exclusive end and
      // possibly a -1 start.
      while((next = nextGroupStart(rows, start + 1)) >= 0) {
         visitor.addGroup(start, next);
         start = next;
      }
      // The last group always runs to the end of the rows.
      visitor.addGroup(start, rows.size());
   }

   /** @return index of the row starting the next group, or -1 if none
    */
   protected int nextGroupStart(ItemRows rows, int i) {
      int size = rows.size();
      if(size <= i) return -1;

      ColumnRow row = (ColumnRow)rows.get(i);
      // A row of type 8 starts a group at that very row.
      if(row.getRowType() == 8) return i;
      boolean levelRow = row.getRowType() == 4;

      for(int k=i+1; k < size; k++) {
         ColumnRow nextRow = (ColumnRow)rows.get(k);
         // a run of level rows ends at the first other row
         if(levelRow && nextRow.getRowType() != 4) return k;
         if(nextRow.getRowType() == 8) return k;
      }
      // -1 ends the loop in forEachGroup.
      return -1;
   }
}
