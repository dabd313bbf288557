package cynelia.com.occasio.api.retrofit.requests

object APIInstallation {
    /**
     * This app's installation, as the server knows it.
     */
    class Installation(val id: String)

    interface Listener {
        /**
         * The server no longer accepts this installation.
         */
        fun onInstallationInvalid(installation: Installation)
    }
}
