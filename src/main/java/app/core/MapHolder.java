/*
 * Holds one public HashMap, created empty with each instance.
 */
package app.core;

import java.util.HashMap;

public final class MapHolder {

	public final HashMap map = new HashMap<>();

}
