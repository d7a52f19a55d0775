/*
 * Reads and writes string settings in Confluence's Bandana store. Each call fetches the
 * bandanaManager component from the container, and a null context is mapped to the global one.
 */
package com.bravelix.core.confluence;

import com.atlassian.bandana.BandanaManager;
import com.atlassian.confluence.setup.bandana.ConfluenceBandanaContext;
import com.atlassian.spring.container.ContainerManager;

/**
 * String entries in Bandana. A null context is the global one.
 */
public class BravelixBandanaManager {

	/**
	 * Gives defaultValue when there is no entry.
	 */
	public static String getEntry(ConfluenceBandanaContext context, String key, String defaultValue) {
		// Any stored object is read back through toString.
		Object value = bandanaManager().getValue(orGlobal(context), key);
		return (value == null) ? defaultValue : value.toString();
	}

	public static void saveEntry(ConfluenceBandanaContext context, String key, String value) {
		bandanaManager().setValue(orGlobal(context), key, value);
	}

	protected static BandanaManager bandanaManager() {
		// The component is looked up again on every call, so nothing is held here.
		return (BandanaManager) ContainerManager.getComponent("bandanaManager");
	}

	protected static ConfluenceBandanaContext orGlobal(ConfluenceBandanaContext context) {
		return (context == null) ? ConfluenceBandanaContext.GLOBAL_CONTEXT : context;
	}

}
