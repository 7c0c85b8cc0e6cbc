/*
 * Shows a map page from the app's assets in a WebView, with JavaScript and DOM storage on and a
 * JavaScript interface named AndroidMap, and wires the toolbar, search field and buttons to
 * listener objects keyed by small indices. Points reach the map through setMarker, which runs
 * window.setMarker in the page or, while pageLoaded is false, keeps the point in pendingMarker.
 * The current spot comes from the newest last known fix, or else from one live update.
 * onDestroyView saves the WebView state into webViewState so that the next onViewCreated can
 * restore it instead of reloading the page.
 */
package com.taldetor.sms.ui.sms.lbs

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.lbs.FragmentWebViewClient
import app.lbs.LbsLocationListener
import app.lbs.LbsMapActionListener
import app.lbs.LbsMapJsBridge
import app.lbs.LbsResultListener
import app.lbs.SelectedLocation
import app.result.ResultContract
import app.ui.DetailScreenBinding
import app.ui.listeners.LambdaHandler
import app.util.HiltViewModelFactory
import app.util.toPersianDigits
import com.google.android.material.snackbar.Snackbar
import com.taldetor.sms.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class LbsMapFragment : Fragment(R.layout.fragment_lbs_map) {
    @JvmField
    var binding: DetailScreenBinding? = null
    /**
     * Set to false on each view creation and destruction; setMarker only talks to the page while
     * it is true.
     */
    var pageLoaded = false

    // Marker requested before the map page finished loading; applied once it has.
    var pendingMarker: Triple<Double, Double, Int>? = null
    /**
     * Holds the state saved by onDestroyView until the next onViewCreated uses it and sets it back
     * to null.
     */
    var webViewState: Bundle? = null
    /**
     * True only when that saved state was restored, in which case the asset page is not loaded
     * again.
     */
    var webStateRestored = false
    @JvmField
    var selectedAddress = SelectedLocation(35.6892, 51.389, "", "", "", "")
    @JvmField
    var locationListener: LbsLocationListener? = null

    @JvmField
    val permissionLauncher = registerForActivityResult(ResultContract(2), LbsResultListener(this, 1))
    val settingsLauncher = registerForActivityResult(ResultContract(4), LbsResultListener(this, 0))
    /** The voice search's launcher (settingsLauncher) under the name the map's listeners use. */
    @JvmField val speechLauncher = settingsLauncher

    @android.annotation.SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DetailScreenBinding.bind(view).also { viewBinding ->
            viewBinding.toolbar.screenTitle.apply {
                text = getString(R.string.lbs_map_title)
                isSelected = true
            }

            viewBinding.toolbar.backdropButton.setOnClickListener(LbsMapActionListener(this, 0))

            viewBinding.sceneView.apply {
                pageLoaded = false
                with(settings) {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    databaseEnabled = true
                    setCacheMode(WebSettings.LOAD_DEFAULT)
                    loadsImagesAutomatically = true
                    setSupportZoom(false)
                    builtInZoomControls = false
                    displayZoomControls = false
                }
                // The page calls back into the fragment through this name; onDestroyView removes
                // the interface under the same name.
                addJavascriptInterface(LbsMapJsBridge(this@LbsMapFragment), "AndroidMap")
                webViewClient = FragmentWebViewClient(0, this@LbsMapFragment)

                // restored is true only when restoreState returns a non-null result; with no saved
                // state it is false and the asset page is loaded fresh.
                val restored = webViewState?.let { restoreState(it) != null } ?: false
                webStateRestored = restored
                if (!restored) {
                    loadUrl(FLAG_ASSET)
                }
                // Cleared so that a later view creation cannot restore the same state twice.
                webViewState = null
            }

            viewBinding.searchInput.setOnClickListener(LbsMapActionListener(this, 1))
            // Without focus or a cursor, a tap reaches the click listener that opens the search
            // screen instead of starting text entry.
            viewBinding.searchInput.isFocusable = false
            viewBinding.searchInput.isCursorVisible = false

            viewBinding.selectorButton.setOnClickListener(LbsMapActionListener(this, 2))
            viewBinding.trailingButton.setOnClickListener(LbsMapActionListener(this, 3))
            viewBinding.primaryButton.setOnClickListener(LbsMapActionListener(this, 4))
            viewBinding.backButton.setOnClickListener(LbsMapActionListener(this, 5))
            viewBinding.secondaryButton.setOnClickListener(LbsMapActionListener(this, 6))
            viewBinding.leadingButton.setOnClickListener(LbsMapActionListener(this, 7))
        }

        // Result handed back by the search screen through the back stack entry.
        val navBackStackEntry = findNavController().currentBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle
        // Observed with the view's lifecycle, so the callback stops when the view is destroyed; a
        // null back stack entry or handle means nothing is observed.
        savedStateHandle?.getLiveData<Bundle>(KEY_SEARCH_RESULT)
            ?.observe(viewLifecycleOwner) { LambdaHandler(6, this).invoke(it) }
    }

    override fun onDestroyView() {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationListener?.let { listener ->
            runCatching { locationManager.removeUpdates(listener) }
        }
        locationListener = null

        val state = Bundle()
        // The state is saved before destroy; if saving fails, the empty bundle is still stored in
        // webViewState.
        runCatching { binding!!.sceneView.saveState(state) }
        webViewState = state
        binding!!.sceneView.apply {
            removeJavascriptInterface("AndroidMap")
            destroy()
        }
        // Reset so that setMarker queues points again for the next view.
        pageLoaded = false
        pendingMarker = null
        webStateRestored = false
        // binding is cleared last because the lines above still use it.
        super.onDestroyView()
        binding = null
    }

    fun setMarker(latitude: Double, longitude: Double, zoom: Int) {
        if (!pageLoaded) {
            pendingMarker = Triple(latitude, longitude, zoom)
            return
        }
        // Kotlin's Double formatting always uses a dot, so setMarker(35.7, 51.4, 17) produces
        // window.setMarker(35.7,51.4,17); in any locale.
        val script = "window.setMarker($latitude,$longitude,$zoom);"
        binding!!.sceneView.evaluateJavascript(script, null)
    }

    fun openSearch(query: String?) {
        // A null query falls back to the text in the search field, or to an empty string if the
        // field has none.
        val current = query ?: binding!!.searchInput.text?.toString().orEmpty()
        findNavController().navigate(
            R.id.action_lbsMapFragment_to_lbsMapSearchFragment,
            bundleOf("initialQuery" to current)
        )
    }

    fun updateAddressViews() {
        val state = selectedAddress
        val empty = getString(R.string.lbs_empty_value)
        val provinceView = binding!!.dividerView
        // Any blank part shows the shared empty placeholder instead.
        provinceView.text = getString(R.string.lbs_province_format, state.province.ifBlank { empty })
        binding!!.descriptionView.text = getString(R.string.lbs_city_format, state.city.ifBlank { empty })
        binding!!.statusView.text = getString(R.string.lbs_district_format, state.district.ifBlank { empty })
        binding!!.titleView.text = getString(R.string.lbs_address_format, state.address.ifBlank { empty })
        binding!!.headerView.text = getString(
            R.string.lbs_lat_lng_format,
            String.format(Locale.US, "%.6f", state.latitude).toPersianDigits(),
            String.format(Locale.US, "%.6f", state.longitude).toPersianDigits()
        )
        binding!!.separatorView.visibility = View.VISIBLE
    }

    fun requestCurrentLocation() {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER
        )
        // Newest last known fix among the providers, if any.
        val cached = providers
            .mapNotNull { provider ->
                runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull()
            }
            .maxByOrNull { it.time }

        // A cached fix is used at once, and no fresh update is requested.
        if (cached != null) {
            applyLocation(cached)
            return
        }

        // GPS is chosen when both providers are enabled, because it comes first in the list.
        val provider = providers.firstOrNull { locationManager.isProviderEnabled(it) }
        if (provider == null) {
            showToast(R.string.lbs_location_provider_disabled)
            return
        }

        binding!!.progressIndicator.visibility = View.VISIBLE
        val listener = LbsLocationListener(this, locationManager)
        locationListener = listener
        runCatching {
            // With a null looper, the update is delivered on the calling thread's looper.
            locationManager.requestSingleUpdate(provider, listener, null)
        }.onFailure {
            // On failure the listener stays in locationListener, so onDestroyView still tries to
            // remove it.
            binding!!.progressIndicator.visibility = View.GONE
            showToast(R.string.lbs_location_failed)
        }
    }

    fun applyLocation(location: Location) {
        // A located point is always shown at zoom 17.
        setMarker(location.latitude, location.longitude, 17)
        selectedAddress = selectedAddress.withCoordinates(location.latitude, location.longitude)
        // The separator hidden here is shown again by updateAddressViews.
        binding!!.separatorView.visibility = View.GONE
    }

    fun showToast(messageId: Int) {
        with(Snackbar.make(binding!!.root, messageId, Snackbar.LENGTH_LONG)) {
            HiltViewModelFactory.applyStyle(this)
            show()
        }
    }

    /** Opens the search screen (openSearch) under the name the map's listeners use. */
    fun searchLocation(query: String?) = openSearch(query)

    /** Shows a note in the message bar (showToast) under the name the map's listeners use. */
    fun showMessage(messageId: Int) = showToast(messageId)

    /** Centres the map on the point; before the page is ready the point is kept for later. */
    fun moveMapTo(latitude: Double, longitude: Double, zoom: Int) = setMarker(latitude, longitude, zoom)

    companion object {
        private const val FLAG_ASSET = "file:///android_asset/lbs_map.html"
        private const val KEY_SEARCH_RESULT = "lbs_map_search_result"
    }
}
