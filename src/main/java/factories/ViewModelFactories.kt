package factories

/** Hilt's view-model factory for @AndroidEntryPoint fragments (getFragmentFactory). */
typealias ViewModelFactories = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
