/*
 * Renders classpath templates through one Velocity engine, created on the first synchronized call.
 */
package com.atlassian.confluence.util.velocity;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

import java.io.StringWriter;
import java.util.Map;

/**
 * Stand-in for Confluence's velocity helpers: Velocity renders templates from the classpath.
 */
public class VelocityUtils {

	private static VelocityEngine engine;

	public static synchronized String getRenderedTemplate(String templateName, Map context) {
		if (engine == null) {
			engine = new VelocityEngine();
			engine.setProperty("resource.loader", "class");
			engine.setProperty("class.resource.loader.class", ClasspathResourceLoader.class.getName());
			engine.init();
		}
		StringWriter writer = new StringWriter();
		engine.mergeTemplate(templateName, "UTF-8", new VelocityContext(context), writer);
		return writer.toString();
	}

}
