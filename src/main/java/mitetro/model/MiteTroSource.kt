package mitetro.model

/**
 * The call-thanks data source (MiteTroRepository); so far only what the network stack calls.
 */
interface MiteTroSource {
    /** The saved call-thanks access token, or null when none (or a blank one) is stored. */
    suspend fun fetchAccessToken(): String?
}
