/*
 * Carries a settings entity and its store into a function that is applied to an open
 * SQLiteConnection, so the insert runs on whatever connection the caller passes in. Kind 0 goes
 * through lockOne and any other kind goes through lockTwo, and both return Unit.
 */
package app.quavovio;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Inserts the settings through one of the store's two insert adapters, chosen by kind.
public final class InvokeDaoAction implements Function1 {
    public final int kind;
    public final TemplateStore store;
    public final MiteTroSettingsEntity settings;

    public InvokeDaoAction(TemplateStore templateStore, MiteTroSettingsEntity miteTroSettingsEntity, int kind) {
        this.kind = kind;
        this.store = templateStore;
        this.settings = miteTroSettingsEntity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                SQLiteConnection db = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(db, "db");
                // The connection is passed straight to insert, so no statement is prepared or
                // closed here.
                this.store.lockOne.insert(db, this.settings);
                return Unit.INSTANCE;
            default:
                SQLiteConnection db2 = (SQLiteConnection) arg;
                Intrinsics.checkNotNullParameter(db2, "db");
                this.store.lockTwo.insert(db2, this.settings);
                return Unit.INSTANCE;
        }
    }
}
