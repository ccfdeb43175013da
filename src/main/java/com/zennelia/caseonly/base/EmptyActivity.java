/*
 * Activity subclass with no members, so it inherits all platform behaviour.
 */
package com.zennelia.caseonly.base;

import android.app.Activity;

public class EmptyActivity extends Activity {
}
