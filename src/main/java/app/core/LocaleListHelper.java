/*
 * Returns the locale list of a given Configuration through its getLocales method.
 */
package app.core;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class LocaleListHelper {

	public static LocaleList getLocaleList(Configuration configuration) {
		return configuration.getLocales();
	}

}
