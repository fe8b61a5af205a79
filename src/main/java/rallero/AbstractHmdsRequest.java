/*
 * Immutable base for requests identified by an id plus a request type. Subclasses pass both
 * through the protected constructor, and equality, hashing and the short text form all derive from
 * that pair.
 */
package rallero;

import mivalia.DontObfuscate;

import obtator.jutils.AppFlags;

import java.util.Objects;

public abstract class AbstractHmdsRequest implements Identifiable, DontObfuscate {
   
    public HmdsRequestType getRequestType() {
        return requestType;
    }
    
    private final String         m_id;
    /**
     * Marked transient, so standard Java serialization leaves this field out.
     */
    private final transient HmdsRequestType requestType;
    
    public String getId() {
        return m_id;
    }
    protected AbstractHmdsRequest(String id, HmdsRequestType type) {
        this.m_id = id;
        this.requestType = type;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof AbstractHmdsRequest))
            return false;
        final AbstractHmdsRequest s = (AbstractHmdsRequest) obj;
        // Types are compared by reference. Two requests with the same id but different types are
        // therefore unequal.
        if (requestType != s.requestType) {
            return false;
        }
        return AppFlags.isEqual(m_id, s.m_id);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares, so equal requests land in the same hash
        // bucket.
        return Objects.hash(requestType, m_id);
    }
    
    @Override
    public String toString() {
        // Produces text of the form "q(t:<subType> id:<id>)" from the type's subType and the id.
        StringBuilder sb = new StringBuilder().append("q(");
        sb.append("t:").append(this.requestType.subType());
        sb.append(" id:").append(getId());
        sb.append(")");
        return sb.toString();
    }
}
