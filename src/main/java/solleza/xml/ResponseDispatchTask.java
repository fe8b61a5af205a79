/*
 * Runs one query response on behalf of an HmdsXmlProcessor. Results go to the processor unless the
 * owner reports them lost, errors go to the owner's error handling, and any other type is only
 * logged.
 */
package solleza.xml;

import solleza.QueryProcessor;

import jutils.StringUtils;

class ResponseDispatchTask implements Runnable {
    final QueryResponse response;
    final QueryId queryId;
    final QueryProcessor processor;
    final HmdsXmlProcessor owner;
    ResponseDispatchTask( HmdsXmlProcessor owner,final QueryResponse response, final QueryId queryId, final QueryProcessor processor ) {
        this.owner = owner;
        this.response = response;
        this.queryId = queryId;
        this.processor = processor;
    }
    public void run() {
        if( response instanceof ResultSet ) {
            final ResultSet result = (ResultSet) response;
            // Only the exact string "true" marks the end of the query; null or "TRUE" count as
            // false.
            final boolean eoq = "true".equals( result.getEoq());
            final boolean discarded = owner.handleLostResponse(queryId,eoq);
            if( !discarded ) {
                processor.processResult(queryId, result);
            }
        } else if( response instanceof QueryError ) {
            owner.handleQueryError(queryId, (QueryError) response, processor);
        } else {
            StringUtils.logError("Unexpected type of response:"+response);
        }
    }
}
