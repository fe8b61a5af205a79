package solleza.xml;

/**
 * Reply that gives the ticker id under which the server streams the data of a request.
 */
public class ResultSetTickerId extends QueryResponse {

    private String m_tickerId;

    public String getTickerId() {
        return m_tickerId;
    }

    public void setTickerId(String tickerId) {
        // The id is kept as the text the reply gives.
        m_tickerId = tickerId;
    }
}
