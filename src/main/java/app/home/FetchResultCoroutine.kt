package app.home

/**
 * Runs the repository call selected by [kind] and wraps its outcome in a [Result].
 */
internal suspend fun FetchResultCoroutine(viewModel: HomeViewModel, kind: Int) = when (kind) {
    // getOrThrow rethrows a failed result so that runCatching captures it. Other kinds fetch the
    // profile.
    0 -> kotlin.runCatching { viewModel.repository.getBalance().getOrThrow() }
    else -> kotlin.runCatching { viewModel.repository.getProfile().getOrThrow() }
}
