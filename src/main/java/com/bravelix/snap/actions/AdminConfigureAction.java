/*
 * Confluence admin action for the three SnapBirthdays connection settings: the action framework
 * fills the fields through the setters, saveSnapBirthdaysConfiguration writes them to the
 * SnapBirthdays store, and validate adds an error for any user who is not a Confluence
 * administrator. execute only returns SUCCESS.
 */
package com.bravelix.snap.actions;

import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.bravelix.core.confluence.Confluence;
import com.bravelix.snap.model.SnapBirthdays;

import java.util.ArrayList;
import java.util.List;

public class AdminConfigureAction extends ConfluenceActionSupport {

	/**
	 * Values bound from the form; each stays null until its setter runs.
	 */
	protected String snapBirthdaysPassword;
	protected String snapBirthdaysRESTEndpoint;
	protected String snapBirthdaysUsername;

	@Override
	public String execute() {
		return SUCCESS;
	}
	
	public String getSnapBirthdaysPassword() {
		return snapBirthdaysPassword;
	}

	public void setSnapBirthdaysPassword(String snapBirthdaysPassword) {
		this.snapBirthdaysPassword = snapBirthdaysPassword;
	}

	public String getSnapBirthdaysRESTEndpoint() {
		return snapBirthdaysRESTEndpoint;
	}

	public void setSnapBirthdaysRESTEndpoint(String snapBirthdaysRESTEndpoint) {
		this.snapBirthdaysRESTEndpoint = snapBirthdaysRESTEndpoint;
	}
	
	public String getSnapBirthdaysUsername() {
		return snapBirthdaysUsername;
	}

	public void setSnapBirthdaysUsername(String snapBirthdaysUsername) {
		this.snapBirthdaysUsername = snapBirthdaysUsername;
	}

	/**
	 * Each value is saved exactly as bound, null or empty included, so a blank form field
	 * overwrites the stored setting.
	 */
	public String saveSnapBirthdaysConfiguration() {
		
		List<String> errors = new ArrayList<String>();
		String result = SUCCESS;

		// save parameters
		SnapBirthdays.setSnapBirthdaysPassword(snapBirthdaysPassword);
		SnapBirthdays.setSnapBirthdaysRESTEndpoint(snapBirthdaysRESTEndpoint);
		SnapBirthdays.setSnapBirthdaysUsername(snapBirthdaysUsername);
		
		for (String errorMssg : errors) {
			addActionError(errorMssg);
		}
		if (!errors.isEmpty()) {
			result = ERROR;
		}
		
		return result;
	}
	
	@Override
	public void validate() {
		super.validate();
		// Non-administrators get the localized insufficient-permissions message as an action
		// error.
		if (!Confluence.isConfluenceAdministrator()) {
			addActionError(Confluence.getText("com.bravelix.snap.birthdays.snap-birthdays.config.insufficient.permissions"));
		}
	}

}
