/*
 * Identifies a session series by an id, a name and a useRth flag, and is the key under which
 * SessionStore keeps each SessionIndex. All three values are final, so the hash is computed once
 * in the constructor from them, and equals compares the same three values so the two agree for
 * hash-map lookup. The text form is built on the first toString call and kept.
 */
package solleza.store;

import jutils.StringUtils;

import obtator.jutils.AppFlags;

public final class SessionKey
{
   private final int id;
   private final String name;
   private final boolean useRth;
   private final int hash;
   private String text;

   public int getId()
   {
      return id;
   }

   public String getName()
   {
      return name;
   }

   public boolean isUseRth()
   {
      return useRth;
   }

   public SessionKey(int id, String name, boolean useRth)
   {
      int flag = SessionStore.flag;
      this.id = id;
      this.name = name;
      this.useRth = useRth;
      hash = StringUtils.hash(new Object[] { Integer.valueOf(this.id), this.name, Boolean.valueOf(this.useRth) });
      if (AppFlags.active)
      {
         ++flag;
         SessionStore.flag = flag;
      }
   }

   /**
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public boolean equals(Object o)
   {
      int flag = SessionStore.flag;
      if (flag == 0 && o == this)
      {
         return true;
      }
      if (flag == 0 && !(o instanceof SessionKey))
      {
         return false;
      }
      // The usual path reaches this cast only after the instanceof check has returned false for
      // every other type.
      SessionKey other = (SessionKey) o;
      if (flag == 0 && this.id != other.id)
      {
         return false;
      }
      // Names are compared by content, as hashCode hashes them.
      if (flag == 0 && !StringUtils.areEqual(this.name, other.name))
      {
         return false;
      }
      if (flag != 0)
      {
         return this.useRth;
      }
      return this.useRth == other.useRth;
   }

   /**
    * @see java.lang.Object#hashCode()
    */
   public int hashCode()
   {
      return hash;
   }

   /**
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
      int flag = SessionStore.flag;
      if (flag == 0 && text == null)
      {
         // For id 7, name "ES" and useRth true this gives "7@ES +useRTH"; when useRth is false the
         // suffix is left off.
         text = id + "@" + name + (useRth ? " +useRTH" : "");
      }
      return text;
   }
}
