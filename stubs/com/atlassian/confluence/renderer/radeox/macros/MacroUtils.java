package com.atlassian.confluence.renderer.radeox.macros;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Confluence's macro helpers: a macro's velocity context starts empty here.
 */
public class MacroUtils {

	public static Map<String, Object> defaultVelocityContext() {
		return new HashMap<String, Object>();
	}

}
