/*
 * Maps a small integer kind to an androidx activity-result contract. The contract is cast to Any?
 * input and output so that callers can keep contracts of different kinds under one type.
 */
package app.result

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contract of the given number: 2 asks for several permissions at once (a map
 * of permission to granted), 4 starts an activity for its result (an ActivityResult).
 */
@Suppress("UNCHECKED_CAST")
fun ResultContract(kind: Int): ActivityResultContract<Any?, Any?> = when (kind) {
    // Any kind other than 2 or 4 throws IllegalArgumentException. The unchecked cast means a wrong
    // input type surfaces only when the launcher is used.
    2 -> ActivityResultContracts.RequestMultiplePermissions()
    4 -> ActivityResultContracts.StartActivityForResult()
    else -> throw IllegalArgumentException("ResultContract $kind is not written")
} as ActivityResultContract<Any?, Any?>
