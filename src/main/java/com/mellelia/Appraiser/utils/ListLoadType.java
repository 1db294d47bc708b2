package com.mellelia.Appraiser.utils;

/**
 * Kind of list load requested; Nomal is used as it stands.
 */
public enum ListLoadType {
	LoadMore, Nomal, Refresh
}
