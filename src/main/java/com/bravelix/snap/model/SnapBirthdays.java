/*
 * Static accessors that read and write the three SnapBirthdays settings through
 * BravelixBandanaManager, each under its own fixed key and with null as the first argument; the
 * getters pass "" as the last argument.
 */
package com.bravelix.snap.model;

import com.bravelix.core.confluence.BravelixBandanaManager;

public class SnapBirthdays {
	
	/**
	 * Stored values live under these keys, so renaming one leaves the values saved under the old
	 * name unread.
	 */
	public static final String BANDANA_PASSWORD_KEY = "com.bravelix.snap.birthdays.snapBirthdaysPassword";
	public static final String BANDANA_RESTENDPOINT_KEY = "com.bravelix.snap.birthdays.snapBirthdaysRESTEndpoint";
	public static final String BANDANA_USERNAME_KEY = "com.bravelix.snap.birthdays.snapBirthdaysUsername";


	/**
	 * Reads from the store on each call; this class caches nothing.
	 */
	public static String getSnapBirthdaysPassword() {
		return BravelixBandanaManager.getEntry(null,
				BANDANA_PASSWORD_KEY, "");
	}

	public static void setSnapBirthdaysPassword(String snapBirthdaysPassword) {
		BravelixBandanaManager.saveEntry(null, BANDANA_PASSWORD_KEY,
				snapBirthdaysPassword);
	}
	
	public static String getSnapBirthdaysRESTEndpoint() {
		return BravelixBandanaManager.getEntry(null,
				BANDANA_RESTENDPOINT_KEY, "");
	}

	public static void setSnapBirthdaysRESTEndpoint(String snapBirthdaysRESTEndpoint) {
		BravelixBandanaManager.saveEntry(null,
				BANDANA_RESTENDPOINT_KEY, snapBirthdaysRESTEndpoint);
	}
	
	public static String getSnapBirthdaysUsername() {
		return BravelixBandanaManager.getEntry(null,
				BANDANA_USERNAME_KEY, "");
	}

	public static void setSnapBirthdaysUsername(String snapBirthdaysUsername) {
		BravelixBandanaManager.saveEntry(null, BANDANA_USERNAME_KEY,
				snapBirthdaysUsername);
	}

}
