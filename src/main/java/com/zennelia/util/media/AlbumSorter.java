/*
 * Custom album ordering; the returned list replaces the query's own list.
 */
package com.zennelia.util.media;

import java.util.List;

public interface AlbumSorter {
		public abstract List sort(List list);
	}
