/*
 * Builds the customer panel's column list of symbol, type and label columns and resolves typed
 * symbols to contract column data. Each column descriptor supplies a fixed width, a translated
 * heading and a doc key, and creates its own table item for a setting id and IdSet. The lookup
 * strips a market suffix before searching and puts it back as readable text on the found
 * description.
 */
package feature.customerpanel;

import jalrotor.ColumnData;
import jalrotor.ValueParser;

import ji18n.Language;

import jtable.basic.ColumnList;

public class CustomerPanelUtil
	{
	private static class SymbolColumn extends jtable.basic.ColumnDescriptor
		{
		private SymbolColumn()
			{
			}
		
		public int getWidth()
			{
			return 10;
			}
		
		public String getDisplayName()
			{
			return Language.getString("Symbol");
			}

		public String getDocKey()
			{
			return "customerpanel_symbol";
			}

		/**
		 * Each descriptor passes itself to the item it creates, so the item is bound to the column
		 * that made it.
		 */
		public jtable.basic.TableItem createItem(String settingId, IdSet ids)
			{
			return new TickerItem(settingId, this, ids);
			}
		}

	private static class TypeColumn extends jtable.basic.ColumnDescriptor
		{
		private TypeColumn()
			{
			}
		
		public int getWidth()
			{
			return 10;
			}

		public String getDisplayName()
			{
			return Language.getString("SecType");
			}

		public String getDocKey()
			{
			return "customerpanel_type";
			}

		public jtable.basic.TableItem createItem(String settingId, IdSet ids)
			{
			return new TypeItem(settingId, this, ids);
			}
		}
	
	private static class LabelColumn extends jtable.basic.ColumnDescriptor
		{
		private LabelColumn()
			{
			}
		
		public int getWidth()
			{
			return 10;
			}

		public String getDisplayName()
			{
			return Language.getString("Label");
			}

		public String getDocKey()
			{
			return "customerpanel_label";
			}

		public jtable.basic.TableItem createItem(String settingId, IdSet ids)
			{
			return new LabelItem(settingId, this, ids);
			}
		}
	
	/**
	 * Static finals are built once, at class initialization, so these keep the language that is
	 * active at that moment.
	 */
	private static final String comSuffix = " (" + Language.getString("Com") + ")";
	private static final String secSuffix = " (" + Language.getString("Sec") + ")";
	private static final String fxSuffix = " (" + Language.getString("FX") + ")";

	public static final ColumnList columns = new ColumnList();
	static
		{
		columns.add(new SymbolColumn());
		columns.add(new TypeColumn());
		columns.add(new LabelColumn());
		}
	
	/**
	 * Try to lookup a contract by symbol. Returns null, if not found.
	 * The suffixes "-S", "-C" and "-F" are removed from the symbol and
	 * appended to the description as "(Sec)", "(Com)" and "(FX)".
	 */
	public static ColumnData lookupSymbol(String symbol)
		{
		// Only the first matching suffix is removed: "IBM-S" becomes "IBM" with the Sec suffix,
		// while "X-S-C" becomes "X-S" with the Com suffix; a symbol with no suffix leaves ext
		// null.
		String ext = null;
		if (symbol.endsWith("-S"))
			{
			symbol = symbol.substring(0, symbol.length() - "-S".length());
			ext = secSuffix;
			}
		else if (symbol.endsWith("-C"))
			{
			symbol = symbol.substring(0, symbol.length() - "-C".length());
			ext = comSuffix;
			}
		else if (symbol.endsWith("-F"))
			{
			symbol = symbol.substring(0, symbol.length() - "-F".length());
			ext = fxSuffix;
			}
		
		// When the search finds nothing, null is returned and the stripped suffix is dropped;
		// otherwise the found object's description is changed in place.
		ColumnData col = ValueParser.find(symbol);
		if (col != null)
			{
			if (ext != null)
				col.setDescription(col.getDescription() + ext);
			}
		
		return col;
		}
	}
