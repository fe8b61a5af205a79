package rallero;

import mivalia.DontObfuscate;

/**
 * When eSignal updates of a security type are sent at once instead of paced: on a price move of
 * at least pct percent, after sec seconds without an update, or for the next updates after one
 * (next of them); 0 turns a factor off.
 */
public class UnpaceFactors implements DontObfuscate {
    private int m_pct;
    private int m_sec;
    private int m_next;

    public int getPct() {
        return m_pct;
    }

    public void setPct(int pct) {
        m_pct = pct;
    }

    public int getSec() {
        return m_sec;
    }

    public void setSec(int sec) {
        m_sec = sec;
    }

    public int getNext() {
        return m_next;
    }

    public void setNext(int next) {
        m_next = next;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof UnpaceFactors))
            return false;
        UnpaceFactors rhs = (UnpaceFactors) obj;
        // All three factors are compared, as hashCode combines all three.
        return m_pct == rhs.m_pct && m_sec == rhs.m_sec && m_next == rhs.m_next;
    }

    @Override
    public int hashCode() {
        // Example: pct 2, sec 5 and next 1 give (2*31+5)*31+1 = 2078.
        return (m_pct * 31 + m_sec) * 31 + m_next;
    }

    @Override
    public String toString() {
        return "{pct=" + m_pct + " sec=" + m_sec + " next=" + m_next + "}";
    }
}
