/*
 * Instance getters that delegate to the static SnapBirthdays ones, so a Velocity template holding
 * a bridge object can read the stored settings.
 */
package com.bravelix.snap.model;

public class SnapBirthdaysVelocityBridge {

	public String getSnapBirthdaysPassword() {
		return SnapBirthdays.getSnapBirthdaysPassword();
	}
	
	public String getSnapBirthdaysRESTEndpoint() {
		return SnapBirthdays.getSnapBirthdaysRESTEndpoint();
	}
	
	public String getSnapBirthdaysUsername() {
		return SnapBirthdays.getSnapBirthdaysUsername();
	}
	
}
