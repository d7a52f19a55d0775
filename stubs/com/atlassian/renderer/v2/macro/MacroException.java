package com.atlassian.renderer.v2.macro;

/**
 * Stand-in for Confluence's failure of a wiki renderer macro.
 */
public class MacroException extends Exception {
}
