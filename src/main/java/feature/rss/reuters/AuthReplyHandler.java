/*
 * Handles an authentication reply for a bulk news query. In mode 0 a non-empty result forwards the
 * query's news to the listener, and an empty one is only warned about. In other modes the result
 * is warned and the news is forwarded anyway.
 */
package feature.rss.reuters;

import feature.rss.FontListener;

import jutils.StringUtils;

class AuthReplyHandler implements feature.mt.AuthCallback
{
    final BulkQuery query;
    final FontListener listener;


    AuthReplyHandler(BulkQuery query, FontListener listener)
    {
        this.query = query;
        this.listener = listener;
    }


    @Override
    public void onAuthReply(feature.mt.shared.AuthReply reply)
    {
        String message = reply.getResult();
        if(ReutersNews.mode == 0)
        {
            if(!StringUtils.isEmpty(message))
            {
                ReutersNews.forwardItem(query.news, listener, this);
                return;
            }
            // The result was empty, so the warning uses a failure message built from the reply's
            // own message.
            message = "News Authentication failed: " + reply.getMessage();
        }
        StringUtils.warn(message);
        if(ReutersNews.mode == 0)
        {
            return;
        }
        ReutersNews.forwardItem(query.news, listener, this);
    }
}
