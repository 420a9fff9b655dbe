/*
 * Given the installed version name, returns the Version to offer, or null.
 */
package com.vellanex.version;

public interface OnCheckVersionListener {
    Version onCheckVersion(String versionName);

}
