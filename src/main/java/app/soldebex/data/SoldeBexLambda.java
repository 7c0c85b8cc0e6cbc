package app.soldebex.data;

import d7.Unit;

import r7.Function1;

/**
 * One Function1 serving two kinds of work on the same settings entry, chosen by kind when invoked.
 */
public final class SoldeBexLambda implements Function1 {
  public final int kind;
  public final SoldeBexSettingsStore owner;
  public final SoldeBexSettingsEntity entry;


  public SoldeBexLambda(SoldeBexSettingsStore settingsStore, SoldeBexSettingsEntity soldeBexSettingsEntity, int kind) {
    this.kind = kind;
    owner = settingsStore;
    entry = soldeBexSettingsEntity;
  }

  @Override
  public final Object invoke(Object transaction) {
    int kind = this.kind;
    final c2.a_2 connection;
    Unit result;
    // Kind 0 hands the entry to writeLock and any other kind to readLock, both on the connection
    // given as the argument; the result is always Unit.
    switch (kind) {
      case 0:
        connection = (c2.a_2) transaction;
        owner.writeLock.u(connection, entry);
        result = Unit.INSTANCE;
        break;
      default:
        connection = (c2.a_2) transaction;
        owner.readLock.u(connection, entry);
        result = Unit.INSTANCE;
        break;
    }
    return result;
  }


}
