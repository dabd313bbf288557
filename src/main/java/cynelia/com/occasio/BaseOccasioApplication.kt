package cynelia.com.occasio

import android.app.Application

/**
 * The app's Application, named in the manifest. d() gives the running instance.
 */
class BaseOccasioApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: BaseOccasioApplication

        @JvmStatic
        fun d(): BaseOccasioApplication = instance
    }
}
