package com.ib.chart.charting.rendering;

import feature.rss.NewsLinkCallback;

/**
 * Gives a news pointer the link of its news item's story, so its tooltip headline links to it.
 */
class QuoteRequest implements NewsLinkCallback {

	private final NewsPointerAnnotation annotation;

	QuoteRequest(NewsPointerAnnotation annotation) {
		this.annotation = annotation;
	}

	@Override
	public void linkFound(String url) {
		// The link goes straight into the annotation's field, and a later call replaces an earlier
		// link.
		annotation.m_url = url;
	}
}
