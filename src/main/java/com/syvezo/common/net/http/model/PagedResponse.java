/*
 * A generic Gson target for paged list answers; the fields have no setters, so only parsing fills
 * them, and they stay null when the answer lacks them.
 */
package com.syvezo.common.net.http.model;

import java.util.List;

/**
 * One page of a list: its items and where it stands in the whole list.
 */
public class PagedResponse<T> {
	private List<T> result;
	private PageParam pageParam;

	public List<T> getResult() {
		return result;
	}

	public PageParam getPageParam() {
		return pageParam;
	}

	public static class PageParam {
		private long totalNum;

		public long getTotalNum() {
			return totalNum;
		}
	}
}
