package app.fragments

/** The fragment a sheet is shown from, under the name AppUtils imports it by. */
typealias HostFragment = androidx.fragment.app.Fragment
