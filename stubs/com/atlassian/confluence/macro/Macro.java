package com.atlassian.confluence.macro;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;

import java.util.Map;

/**
 * Stand-in for Confluence's xhtml macro: execute gives the macro's HTML.
 */
public interface Macro {

	enum BodyType {
		NONE
	}

	enum OutputType {
		BLOCK
	}

	String execute(Map parameters, String body, ConversionContext context) throws MacroExecutionException;

	BodyType getBodyType();

	OutputType getOutputType();

}
