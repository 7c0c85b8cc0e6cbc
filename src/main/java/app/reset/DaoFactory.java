/*
 * Creates one of three data-access objects over the same database, chosen by the integer fixed at
 * construction.
 */
package app.reset;

import com.taldetor.sms.data.local.TaldetorLocalDatabase_Impl;

import app.quavovio.TemplateStore;

import app.soldebex.data.SettingsStore;

import app.sms.data.GroupDao;

import factory.Producer;

public final class DaoFactory implements Producer {
    public final int which;
    public final TaldetorLocalDatabase_Impl database;

    public DaoFactory(TaldetorLocalDatabase_Impl database, int which) {
        this.which = which;
        this.database = database;
    }

    @Override
    public final Object create() {
        // Any value other than 0 or 1, negatives included, yields a SettingsStore; each call
        // builds a new instance.
        switch (this.which) {
            case 0:
                return new GroupDao(this.database);
            case 1:
                return new TemplateStore(this.database);
            default:
                return new SettingsStore(this.database);
        }
    }
}
