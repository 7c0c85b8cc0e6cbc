/*
 * Wraps one settings entity for a database callback: invoked with an SQLiteConnection, it inserts
 * the entity through one of the owner's two insert helpers and returns Unit.
 */
package app.soldebex.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class SoldeBexLambda implements Function1 {
  public final int kind;
  public final SettingsStore owner;
  public final SoldeBexSettingsEntity entry;


  public SoldeBexLambda(SettingsStore settingsStore, SoldeBexSettingsEntity soldeBexSettingsEntity, int kind) {
    this.kind = kind;
    owner = settingsStore;
    entry = soldeBexSettingsEntity;
  }

  @Override
  public final Object invoke(Object transaction) {
    int kind = this.kind;
    final SQLiteConnection connection;
    Unit result;
    // Kind 0 inserts through writeLock; any other kind, not only 1, goes through readLock. A
    // non-connection argument fails the cast with ClassCastException.
    switch (kind) {
      case 0:
        connection = (SQLiteConnection) transaction;
        owner.writeLock.insert(connection, entry);
        result = Unit.INSTANCE;
        break;
      default:
        connection = (SQLiteConnection) transaction;
        owner.readLock.insert(connection, entry);
        result = Unit.INSTANCE;
        break;
    }
    return result;
  }


}
