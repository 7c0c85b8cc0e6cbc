package app.fragment

/** AndroidX's Fragment under the name the sign-in fragments import. */
typealias Fragment = androidx.fragment.app.Fragment
