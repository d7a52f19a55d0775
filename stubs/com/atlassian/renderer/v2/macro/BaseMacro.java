package com.atlassian.renderer.v2.macro;

import com.atlassian.renderer.v2.RenderMode;

/**
 * Stand-in for Confluence's wiki renderer macro.
 */
public abstract class BaseMacro {

	public abstract RenderMode getBodyRenderMode();

	public abstract boolean hasBody();

}
