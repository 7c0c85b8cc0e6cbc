package app.ui

/** The items screen's binding (fragment_send_request_items) under the name the fragment uses. */
typealias SendRequestItemsBinding = MotionSpecHolder
