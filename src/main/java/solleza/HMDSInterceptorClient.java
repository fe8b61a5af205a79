package solleza;

import solleza.xml.Query;

/**
 * The interceptors a chart's history queries can pass on their way to HMDS, in chain order: the
 * first faces the client, the last the sender.
 */
final class HMDSInterceptorClient
{
	private HMDSInterceptorClient()
	{
	}

	public enum InterceptorType
	{
		/** Collects the partial results of a query that wants a total into one result. */
		AGGREGATOR(true)
		{
			public boolean supports(Query query)
			{
				return query != null && query.isNeedTotalValue();
			}

			PassthroughClient createInterceptor()
			{
				return new AggregatorClient();
			}
		},
		/** Applies corporate-action adjustments locally for charts that show adjusted data. */
		ADJUSTMENTS(true)
		{
			public boolean supports(Query query)
			{
				// A query without settings is never treated as adjusted.
				return query != null && query.getSettings() != null && query.getSettings().isAdjusted();
			}

			PassthroughClient createInterceptor()
			{
				return new AdjustmentsClient();
			}
		},
		/** Answers chart queries with indicative quotes; off unless the indicative service is there. */
		INDICATIVE(false)
		{
			public boolean supports(Query query)
			{
				// A query with a null source is supported, because the equals tests are made on
				// the literals.
				return query != null && !("API".equals(query.getSource()) || "AlgoTrader".equals(query.getSource()));
			}

			PassthroughClient createInterceptor()
			{
				return new IndicativeDataClient();
			}
		};

		/**
		 * Volatile, so a change made by setEnabled on one thread is seen by queries routed on
		 * another.
		 */
		private volatile boolean enabled;

		/**
		 * The argument is only the starting state; setEnabled can change it at any time.
		 */
		InterceptorType(boolean enabled)
		{
			this.enabled = enabled;
		}

		public boolean isEnabled()
		{
			return enabled;
		}

		public void setEnabled(boolean enabled)
		{
			this.enabled = enabled;
		}

		/** Whether queries like this one are handled by the interceptor. */
		public abstract boolean supports(Query query);

		abstract PassthroughClient createInterceptor();
	}
}
