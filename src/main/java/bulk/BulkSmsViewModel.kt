package bulk

/** The bulk SMS view model under the name its fragment imports. */
typealias BulkSmsViewModel = app.flow.BulkSmsViewModel
