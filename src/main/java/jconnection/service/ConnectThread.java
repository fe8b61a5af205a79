/*
 * Named thread whose run passes its owning ServiceConnection to ServiceConnection.runConnectAsync,
 * so the connect work runs off the caller's thread.
 */
package jconnection.service;

import jutils.NamedThread;

class ConnectThread extends NamedThread
{
   final ServiceConnection owner;

   ConnectThread(ServiceConnection e1, String s1)
   {
      super(s1);
      this.owner = e1;
   }

   @Override
   public void run()
   {
      ServiceConnection.runConnectAsync(this.owner);
   }
}
