/*
 * Casts two RequestBuilder fields to the home screen's list and refresh layout on every read; a
 * field that holds another view type throws ClassCastException.
 */
package com.taldetor.sms.ui.home

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.RequestBuilder

// The home grid and its swipe refresh under the names the fragment reads, over the RequestBuilder
// form of fragment_home (FragmentHomeBinding.requests).
internal val RequestBuilder.homeRecycler get() = target as RecyclerView
internal val RequestBuilder.homeSwipeRefresh get() = body as SwipeRefreshLayout
