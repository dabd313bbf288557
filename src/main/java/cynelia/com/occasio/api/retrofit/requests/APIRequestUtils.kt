package cynelia.com.occasio.api.retrofit.requests

import cynelia.com.occasio.api.retrofit.ErrorResponse

object APIRequestUtils {
    private const val UNAUTHORISED = 401

    /**
     * Handles the errors that every request shares, and says whether it handled this one.
     */
    fun handleServerError(error: ErrorResponse?, installation: APIInstallation.Installation, listener: APIInstallation.Listener): Boolean {
        if (error?.code != UNAUTHORISED) return false

        listener.onInstallationInvalid(installation)
        return true
    }
}
