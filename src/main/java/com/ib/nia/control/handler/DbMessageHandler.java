/*
 * Serves DbMsg requests against the HistDb singleton and answers by dispatching new DbMsg replies,
 * with HistDb as sender and the request's listener as recipient. READ replies with the found
 * record. REMOVE deletes a record and RELEASE releases one. REMOVE, RELEASE and LIST all then
 * reply with the contract's current id list.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.ControlManager;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.control.message.DbMessage.DbMessageType;
import com.ib.nia.control.message.DbMsg;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.histdb.HistDb;
import com.ib.nia.service.DbRecord;

public class DbMessageHandler implements MessageHandler
{
	@Override
	public Class<?> getMessageClass() {
		return DbMsg.class;
	}

	@Override
	public void handleMessages(QueueMessage[] messages) {
		DbMsg request;
		for (QueueMessage payload : messages) {
			request = (DbMsg)payload;
			
			switch (request.getType()) {
				case READ: {
					// READ and REMOVE both use the request's first id as the record key, together
					// with the contract.
					DbRecord requestedRef = HistDb.getInstance().find(request.getContract(), request.getFirstId());
					// When no record is found, no reply is sent, so the listener hears nothing for
					// this request.
					if (requestedRef != null) {
						DbMsg reply = new DbMsg(ControlManager.getInstance().nextId(), HistDb.getInstance(),
									request.getListener(), DbMessageType.READ);
						reply.setDbRef(requestedRef);
						MessageDispatcher.getInstance().dispatch(reply);
					}
					break;
				}
				case REMOVE: {
					HistDb.getInstance().remove(request.getContract(), request.getFirstId());
					long[] listIds = HistDb.getInstance().listIds(request.getContract());
					
					// A null id list means no LIST reply is dispatched after the removal.
					if (listIds != null) {
						DbMsg reply = new DbMsg(ControlManager.getInstance().nextId(),
									HistDb.getInstance(), request.getListener(), DbMessageType.LIST);
						reply.setContract(request.getContract());
						reply.setIds(listIds);
							
						MessageDispatcher.getInstance().dispatch(reply);
					}
					break;
				}
				case RELEASE: {
					// RELEASE uses the request's DbRef rather than a contract and id, and then
					// lists ids for the request's contract.
					HistDb.getInstance().release(request.getDbRef());
				}
				// falls through: the remaining ids are listed after a release
				case LIST: {
					long[] listIds = HistDb.getInstance().listIds(request.getContract());			
					if (listIds != null) {
						DbMsg reply = new DbMsg(ControlManager.getInstance().nextId(), HistDb.getInstance(),
							request.getListener(), DbMessageType.LIST);
						reply.setContract(request.getContract());
						reply.setIds(listIds);
							
						MessageDispatcher.getInstance().dispatch(reply);
					}
					break;
				}
			}
		}
	}
}
