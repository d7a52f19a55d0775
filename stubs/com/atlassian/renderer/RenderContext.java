package com.atlassian.renderer;

/**
 * Stand-in for Confluence's wiki renderer context; the plugin reads nothing from it.
 */
public class RenderContext {
}
