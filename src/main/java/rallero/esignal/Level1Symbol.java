/*
 * One-shot level 1 request whose answer is used to learn a symbol's currency. addToConnection
 * subscribes the symbol with flag 3 through the connector, and the first onLevel1Data callback
 * marks the order answered, inactive and deleted, then passes the reported currency to
 * CurrencyRequestCache. The connection finds this listener again by its key, which is the symbol
 * string itself.
 */
package rallero.esignal;

import java.util.Date;

import jutils.StringUtils;

class Level1Symbol extends DataOrder implements QuoteListener
{

    public Level1Symbol(String symbol)
    {
        super(DataOrderType.LEVEL1, symbol);
        setSubscriptions(new Contract2[] {
            Contract2.QUOTE
            , Contract2.TRADE
        });
    }
    
    public static Object toKey(String symbol)
    {
        return symbol;
    }
    
    /**
     * Returns the entry the connection holds under the symbol key, cast to QuoteListener; a null
     * from findByKey passes through as null.
     */
    public static QuoteListener lookup(String symbol, Connection conn)
    {
        return (QuoteListener)conn.findByKey(toKey(symbol));
    }

    @Override
    public String toString()
    {
        return "{" + super.toString() + " " + getSymbol() + "}";
    }

    /**
     * Synchronized so overlapping callbacks for this symbol run one at a time; apart from the
     * debug log, only the symbol and the currency arguments are used.
     */
    public synchronized void onLevel1Data     
    		(String listExg
            , String tradeExg
            , String bidexg
            , String askexg
            , String formexg
            , int openinterest
            , double bidprice
            , double askprice
            , int bidsize
            , int asksize
            , double vwap
            , double open
            , double prev
            , double low
            , double high
            , int volume
            , double trade
            , double formt
            , int tradesize
            , int formtsize
            , long updtime
            , long chgtime
            , long dattime
            , long formtime
            , int tmztime
            , int tradetick
            , int bidtick
            , char cat
            , char subcat
            , String currency
            , String exgname
            , double calcHigh
            , double calcLow
            , double weekHigh
            , double weekLow
            , long statusDate
            , long openTime
            , long closeTime
            , int margins
            , boolean status
            )
    {
        if (AppState.isTradeDebug())
        {
            StringUtils.logDebug("SL1TOS :: onData( "
                    + "SYMBOL:" + getSymbol()
                    + " time(upd):" + new Date(updtime)
                    + " time(chg):" + new Date(chgtime)
                    + " time(data):" + new Date(dattime)
                    + " time(formt):" + new Date(formtime)
                    + " last:" + trade
                    + " lastsize:" + tradesize
                    + " formt:" + formt
                    + " formtsize:" + formtsize
                    + " volume:" + volume
                    + " bidprice:" + bidprice
                    + " bidsize:" + bidsize
                    + " askprice:" + askprice
                    + " asksize:" + asksize
                    + " vwap:" + vwap
                    + " listexg:" + listExg
                    + " tradeexg:" + tradeExg
                    + " bidexg:" + bidexg
                    + " askexg:" + askexg
                    + " formtexg:" + formexg
                    + " openinter:" + openinterest
                    + " open:" + open
                    + " prev:" + prev
                    + " low:" + low
                    + " high:" + high
                    + " tick:" + TrendDirection.describe(tradetick)
                    + " tradetick:" + TrendDirection.describe(tradetick)
                    + " bidtick:" + TrendDirection.describe(bidtick)
                    + " cat:'" + cat + "'"
                    + " subcat:'" + subcat + "'"
                    + " curr:" + currency
                    + " flags:" + QuoteFlags.describe(closeTime)
                    
                    + " ) " + this
                    );
        }
        // The order is closed out on its first response: answered OK, inactive and deleted.
        setResponseStatus(OrderResponseStatus.OK);
        setActive(false);
        setDeleted(true);
        
        // Hands the reported currency to the shared cache under this symbol.
        CurrencyRequestCache.getInstance().onCurrencyResponse(getSymbol(), currency);
    }

    @Override
    public int addToConnection(Connection conn)
    {
        // The call text is built up front only when level 1 debugging is on, and is rebuilt below
        // only if an error needs it.
        String errmsg = null;
        if (AppState.isLevel1Debug())
        {
            errmsg = "dbcAddDMSymbol( CONN.ID:" + conn.getId() + " SYMBOL:" + getSymbol() + " FLAG:" + 3 + " )";
            StringUtils.logRequest("<<< " + errmsg);
        }
        // Status is set to DONE before the connector call, and the order is marked active after it
        // whether or not the call failed.
        setStatus(OrderStatus.DONE);
        final int errcode = EsignalConnector.instance().dbcAddDMSymbol(conn.getId(),
        		getSymbol(), 3);
        setActive(true);
        // Negative codes mean failure; they are logged only in verbose mode but are always handed
        // back to the caller.
        if (errcode < 0)
        {
            if (errmsg == null)
                errmsg = "dbcAddDMSymbol( CONN.ID:" + conn.getId() + " SYMBOL:" + getSymbol() + " FLAG:" + 3 + " )";
            if (AppState.isVerbose())
            {
                StringUtils.logError(Connection.formatCall(errmsg));
                StringUtils.logError(Connection.describeError(errcode));
            }
        }
        return errcode;
    }

    @Override
    public int removeFromConnection(Connection conn)
    {
    	// Makes no connector call and always reports 0.
    	return 0;
    }

}
