/*
 * Splits a raw price-scan server response into a list of PsResponseCommand objects. The
 * constructor picks the decoding by format. The ASCII path splits text on semicolons. The XDR path
 * scans bytes for the "cmd" prefix and hands each segment to parseCommand. That method treats
 * PUBLISH and CLVOL segments as a text header plus a binary payload, whose size comes from a
 * numBytes field. Commands that fail to build are logged and left out of the list.
 */
package zentalix;

import com.ib.jolt.util.LogWriter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import riskenv.Directory;

import zenlavan.ByteArrayList;

public class PsResponseMessage {

   /**
    * Shared byte markers, encoded once in the static block below and compared byte by byte against
    * raw message bytes.
    */
   protected static byte[]                                         cmdPrefix;

   protected static byte[]                                         publishPrefix;

   protected static byte[]                                         clVolPrefix;

   protected static byte[]                                         commandSeparator;

   protected static byte[]                                         terminator;

   protected static byte[]                                         caretMarker;

   protected static byte[]                                         numBytesTag;

   protected static byte[]                                         endMarker;

   /**
    * Filled during construction; a format other than ASCII or XDR leaves it empty.
    */
   private List                                                    commandList    = null;

   static {
      try {
         cmdPrefix = "cmd".getBytes("ASCII"); //$NON-NLS-1$
         publishPrefix = "PUBLISH".getBytes("ASCII"); //$NON-NLS-1$ //$NON-NLS-2$
         clVolPrefix = "CLVOL".getBytes("ASCII"); //$NON-NLS-1$ //$NON-NLS-2$
         commandSeparator = ";".getBytes("ASCII"); //$NON-NLS-1$ //$NON-NLS-2$
         terminator = ";\r\n".getBytes("ASCII"); //$NON-NLS-1$ //$NON-NLS-2$
         caretMarker = "^".getBytes("ASCII"); //$NON-NLS-1$ //$NON-NLS-2$
         numBytesTag = "numBytes=".getBytes("ASCII"); //$NON-NLS-1$ //$NON-NLS-2$
         endMarker = "END^;\r\n\r\n".getBytes("ASCII"); //$NON-NLS-1$ //$NON-NLS-2$
         
      }
      catch (UnsupportedEncodingException e) {
         Directory.getInstance().getIaAdapter().logMessage("Error: "+e.getMessage());
      }
      
   }

   public PsResponseMessage(byte[] msg,DynPsConstants.PscanEncode format) {
      super();
      commandList = new ArrayList();
      switch (format) {
         case
            ASCII:
            encodeASCII(msg);
            break;
         case
            XDR:
            encodeXDR(msg);
            break;
         default:
            break;
      }
   }

   private void encodeASCII(byte[] msg) {
      String msgStr = null;
      try {
         msgStr = new String(msg, "ASCII"); //$NON-NLS-1$
      }
      catch (UnsupportedEncodingException e1) {
         LogWriter.Warn(this, new Object[] {"Right pscan command parsing is not guaranteed", e1}); //$NON-NLS-1$
         msgStr = new String(msg);                  
      }
      // Empty pieces, such as the one after a trailing semicolon, are skipped; a piece the
      // constructor rejects is logged and dropped without stopping the rest.
      String[] cmds = msgStr.split(";"); //$NON-NLS-1$
      for (String cmdStr:cmds) {
         if (cmdStr.length() > 0) {
            try {
               commandList.add(new PsResponseCommand(cmdStr));
            }
            catch (Exception e) {
               LogWriter.Error(this, new Object[] {"Unsupported response", cmdStr}); //$NON-NLS-1$
            }
         }
      }
   }

   /**
    * posXDR holds the index just past the previous "cmd" prefix, so the bytes from posXDR+1 up to
    * a new prefix form one command. When parseCommand returns false, the prefix lay inside an
    * unfinished binary payload. The scan then moves one byte on and keeps the same start, so a
    * payload may contain the letters "cmd".
    */
   private void encodeXDR(byte[] msg) {
      int larg = cmdPrefix.length;
      int lsm1 = larg-1;
      int posXDR = 0;
      byte[] sub = new byte[larg];
      int i = 0;
      int lsup = msg.length;
      while (i<lsup) {
         // Fewer bytes remain than a prefix needs, so the open segment runs to the message end; a
         // message with no prefix at all is logged as invalid.
         if (i+lsm1 < lsup) {
            for (int j = 0;j<larg;j++) {
               sub[j]=msg[i+j];
            }
            if (Arrays.equals(cmdPrefix,sub)) {
               // Start subarray
               if (posXDR > 0 && !parseCommand(ByteArrayList.subArray(msg,posXDR+1,i))) {
                  i++;
               }
               else {
                  i=i+larg;
                  posXDR = i;
               }
            }
            else {
               i++;
            }
         }
         else {
            if (posXDR > 0) {
               parseCommand(ByteArrayList.subArray(msg,posXDR+1,msg.length));
            } else {
               LogWriter.Error(this, new Object[] {"Invalid msg arrived from pscansrv", new String(msg)}); //$NON-NLS-1$
            }
            break;
         }
      }
   }

   /**
    * Returns true once a segment is used up, even for a text command whose build failed and was
    * logged. Returns false for a PUBLISH or CLVOL segment with no terminator, no numBytes field or
    * a payload of the wrong length; encodeXDR then keeps scanning.
    */
   private boolean parseCommand(byte[] cmdStr) {
      boolean binaryCmd = ByteArrayList.startsWith(cmdStr,publishPrefix)
               || ByteArrayList.startsWith(cmdStr,clVolPrefix);
      if (!binaryCmd) {
         String cmdStrString = null;
         try {
            cmdStrString = new String(cmdStr, "ASCII"); //$NON-NLS-1$
         }
         catch (UnsupportedEncodingException e1) {
            LogWriter.Warn(this, new Object[] {"Right pscan command parsing is not guaranteed", e1}); //$NON-NLS-1$
            cmdStrString = new String(cmdStr);         
         }            
         try {
            commandList.add(new PsResponseCommand(cmdStrString));
         }
         catch (Exception e) {
            LogWriter.Error(this, new Object[] {"Unsupported response", cmdStrString}); //$NON-NLS-1$
         }
         return true;
      }
      // The longer ";\r\n" is tested first so it is cut off whole; the payload length is measured
      // up to the terminator.
      int cutOffLen = 0;
      if (ByteArrayList.endsWith(cmdStr,terminator)) {
         cutOffLen = terminator.length;
      } else if (ByteArrayList.endsWith(cmdStr,commandSeparator)) {
         cutOffLen = commandSeparator.length;
      }
      if (cutOffLen > 0) {
         int posBin = 0;
         boolean markBin = false;
         boolean markBinCnt = false;
         int len = cmdStr.length;
         int numBin = 0;

         // locate "^numBytes=<count>^"; the payload starts after the second caret
         int i = 0;
         // For "^numBytes=3^abc;\r\n", the first caret sets markBin. The next pass finds the tag
         // and points posBin at '3'. The second caret stops the scan: 3 is parsed from the digits
         // and posBin moves to 'a'.
         while (i<len) {
            if (markBin && !markBinCnt) {
               markBin = false;
               if (ByteArrayList.startsWith(cmdStr,numBytesTag,i)) {
                  i=i+numBytesTag.length;
                  posBin = i;
                  markBinCnt = true;
               } else {
                  i++;
               }
            } else if (markBin && markBinCnt) {
               numBin = Integer.parseInt(new String(ByteArrayList.subArray(cmdStr,posBin,i-1)));
               posBin = i;
               break;
            } else if (ByteArrayList.startsWith(cmdStr,caretMarker,i)) {
               markBin = true;
               i=i+caretMarker.length;
            } else {
               i++;
            }
         }
         len = cmdStr.length - cutOffLen;

         if (posBin > 0) {
            // In that example len stops before ";\r\n", so len - posBin is 3 and matches numBin;
            // the header text is everything before the payload.
            if ((len-posBin == numBin)) {
               String cmdStrString = null;
               try {
                  cmdStrString = new String(ByteArrayList.subArray(cmdStr,0,posBin),"ASCII"); //$NON-NLS-1$
               }
               catch (UnsupportedEncodingException e1) {
                  cmdStrString = new String(ByteArrayList.subArray(cmdStr,0,posBin));         
               }
               byte[] cbyte = ByteArrayList.subArray(cmdStr,posBin,len);
               try {
                  commandList.add(new PsResponseCommand(cmdStrString,cbyte));
               }
               catch (Exception e) {
                  LogWriter.Error(this, new Object[] {"Unsupported response", cmdStrString, e}); //$NON-NLS-1$
               }
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Returns the field itself, not a copy.
    */
   public List getCommandList() {
      return commandList;
   }
}
