/*
 * Sends error messages at SEVERE level to the java.util.logging logger com.bravelix.
 */
package com.bravelix.core.log;

import java.util.logging.Logger;

public class BravelixLog {

	private static final Logger LOG = Logger.getLogger("com.bravelix");

	public static void logError(String message) {
		LOG.severe(message);
	}

}
