/*
 * Declares a final class that has no fields or methods.
 */
package com.vellanex.sqlite;

public final class SqliteUtils {

}
