package com.atlassian.bandana;

import com.atlassian.confluence.setup.bandana.ConfluenceBandanaContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Confluence's Bandana: values by context and key, held in memory while the host
 * runs.
 */
public class BandanaManager {

	private final Map<List<Object>, Object> values = new HashMap<List<Object>, Object>();

	public synchronized Object getValue(ConfluenceBandanaContext context, String key) {
		return values.get(Arrays.<Object>asList(context, key));
	}

	public synchronized void setValue(ConfluenceBandanaContext context, String key, Object value) {
		values.put(Arrays.<Object>asList(context, key), value);
	}

}
