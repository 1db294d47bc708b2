package com.mellelia.Appraiser.utils;

/**
 * Kind of list load requested.
 */
public enum ListLoadType {
	LoadMore, Nomal, Refresh
}
