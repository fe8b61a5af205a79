package belvalio;

/**
 * How volumes are shown: in shares/contracts, or counted in lots.
 */
public class VolumeSettings implements mivalia.DontObfuscate {
    /**
     * False by default, so volumes show in shares or contracts.
     */
    public boolean m_lotVolume;

    public boolean isLotVolume() {
        return m_lotVolume;
    }

    public void setLotVolume(boolean lotVolume) {
        m_lotVolume = lotVolume;
    }
}
