/*
 * Abstract base joining the SqliteOpenHelper and ResourceHolder interfaces, adding no members.
 */
package app.core;

import app.util2.ResourceHolder;

import db.SqliteOpenHelper;

public abstract class AbstractSecondaryBase implements SqliteOpenHelper, ResourceHolder {
}
