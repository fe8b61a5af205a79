/*
 * Walks every position of a portfolio. For each position the resolver deems eligible, it passes
 * the position's conid, security type and exchange, together with the collector, to the resolver.
 */
package jclient.page;

import app.brabeto.Portfolio;
import app.brabeto.Position;

import java.util.Iterator;

import belvalio.PortfolioAggregation;

class PortfolioConidVisitor implements PortfolioAggregation.IPortfolioAction {

	final ConidCollector collector;

	final PortfolioConidResolver resolver;

	PortfolioConidVisitor( PortfolioConidResolver resolver, ConidCollector collector ) {
		this.resolver = resolver;
		this.collector = collector;
	}

	@Override
	public void apply( Portfolio portfolio ) {
		final Iterator it = portfolio.positions();
		while ( it.hasNext() ) {
			final Position position = (Position) it.next();
			// Ineligible positions are skipped before resolve is called, so they never reach the
			// collector.
			if ( !PortfolioConidResolver.isEligible( resolver, position ) ) {
				continue;
			}

			final String details = position.getExchange();
			PortfolioConidResolver.resolve( resolver,
					position.getConid(),
					position.getSecType(),
					details,
					collector,
					false );
		}
	}
}
