package app.databinding

/** The edit-title sheet's views, held by the merged DispatchHolder, under the name AppUtils imports it by. */
typealias BottomSheetEditTitleBinding = app.dispatch.DispatchHolder
