package online.calsarex.fragment

import kotlinx.coroutines.delay

import online.calsarex.client.android.databinding.FragEmailConfirmBinding

// Counts down from the last code request once per second while waiting for the code
internal suspend fun LoginFragment.runTimer(binding: FragEmailConfirmBinding) {
    do {
        // Leaving the waiting state ends the loop at once and clears the timer text.
        val remaining = (state as? LoginFragment.WaitingForCode)?.let {
            // The code stays valid for 300 seconds after the last request, so 125 seconds left
            // shows as "2:05".
            val seconds = 300 - ((System.currentTimeMillis() - it.lastRqTime) / 1000)
            // For example, 65 seconds shows as "1:05".
            binding.timer = "%d:%02d".format(seconds / 60, seconds % 60)
            seconds
        } ?: break
        // The loop tests remaining after the wait, so a reading of 0 is shown for one second
        // before the text is cleared.
        delay(1000)
    } while (remaining > 0)
    // This runs both after the countdown ends and after the state leaves waiting.
    binding.timer = null
}
