package com.bravelix.core.macros;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;

import java.util.Map;

/**
 * A macro's parameters, body and context, as one call hands them in.
 */
public class BravelixMacroContext {

	protected Map parameters;
	protected String body;
	protected ConversionContext context;

	public BravelixMacroContext(Map parameters, String body, ConversionContext context) {
		this.parameters = parameters;
		this.body = body;
		this.context = context;
	}

	/**
	 * The parameter's value, or null when it is not given.
	 */
	public String stringValue(String name) {
		Object value = parameters.get(name);
		return (value == null) ? null : value.toString();
	}

}
