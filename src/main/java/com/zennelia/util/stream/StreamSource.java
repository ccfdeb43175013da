/*
 * Yields a fresh readable stream on each call, so a decoder can read the same data twice.
 */
package com.zennelia.util.stream;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface StreamSource {
	InputStream openStream(Context context) throws FileNotFoundException;
}
