package home

/** The home dashboard's view model under the name its fragment imports. */
typealias HomeViewModel = app.home.HomeViewModel
