package com.bravelix.core.util;

import java.util.ArrayList;

/**
 * A list that can join its items into one string.
 */
public class BravelixList<T> extends ArrayList<T> {

	/**
	 * Joins the items that are set with ", ", e.g. ["a", null, " ", "b"] -> "a, b".
	 */
	public String join() {
		StringBuilder bldr = new StringBuilder();
		for (T item : this) {
			if ((item != null) && BravelixString.isSet(item.toString())) {
				if (bldr.length() > 0) {
					bldr.append(", ");
				}
				bldr.append(item);
			}
		}
		return bldr.toString();
	}

}
