package com.atlassian.renderer.v2;

/**
 * Stand-in for Confluence's wiki render mode of a macro body.
 */
public class RenderMode {
}
