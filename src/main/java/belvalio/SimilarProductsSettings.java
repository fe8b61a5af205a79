/*
 * Holds the similar-products scan settings: a maximum item count that defaults to 50, and a scan
 * list created when it is first read.
 */
package belvalio;

import scanner.similarproducts.SimilarProductsScanList;

public class SimilarProductsSettings {
	private SimilarProductsScanList          m_similarProducts;
	private int	m_maxItems = 50;

	public int getMaxItems()
	{
		return m_maxItems;
	}

	public void setMaxItems( int maxItems)
	{
		m_maxItems = maxItems;
	}

	public SimilarProductsScanList getSimilarProducts()
	{
		// The getter never returns null, because a null list, including one stored through the
		// setter, is replaced by a new one.
		if( m_similarProducts == null) {
			m_similarProducts = new SimilarProductsScanList();
		}
		return m_similarProducts;
	}

	public void setSimilarProducts( SimilarProductsScanList similarProducts)
	{
		m_similarProducts = similarProducts;
	}
}
