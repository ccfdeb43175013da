/*
 * Runs under Robolectric so a real application Context is available, and checks that FileCache
 * reads an empty string for a name never written, then that a written server-style reply comes
 * back whole enough for ValueParser to give its Status and Value fields.
 */
package com.zennelia.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zennelia.caseonly.model.ItemRecord;
import com.zennelia.parser.ValueParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

	@Test
	public void cachedReplyIsReadBackAndParsed() {
		Context c = RuntimeEnvironment.getApplication();
		FileCache cache = new FileCache();
		assertEquals("", cache.readCacheFile(c, "/missing"));
		cache.writeCacheFile(c, "/goodtabs",
				"{\"Status\":\"1\",\"ErrorSimple\":\"\",\"ErrorDetailed\":\"\",\"Value\":\"[]\"}");
		ItemRecord r = new ValueParser().parseValue(cache.readCacheFile(c, "/goodtabs"));
		assertEquals("1", r.status);
		assertEquals("[]", r.value);
	}
}
