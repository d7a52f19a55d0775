package com.atlassian.confluence.setup.bandana;

/**
 * Stand-in for Confluence's Bandana context; only the global one is used.
 */
public class ConfluenceBandanaContext {

	public static final ConfluenceBandanaContext GLOBAL_CONTEXT = new ConfluenceBandanaContext();

}
