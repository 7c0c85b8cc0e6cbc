package di

import mitetro.model.MiteTroSource
import javax.inject.Provider

/** The singleton component under the name the call-thanks settings task casts it to (k0_2 kind 11). */
typealias AppComponent = app.di.SingletonComponent

/** The call-thanks settings source, provider0 of the singleton component. */
val AppComponent.settingsProvider: Provider<MiteTroSource>
    get() = Provider { provider0.get() as MiteTroSource }
