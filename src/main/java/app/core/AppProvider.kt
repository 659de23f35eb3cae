package app.core

import android.app.Application

object AppProvider {

    /**
     * Reads AppConfig.application on each access, so it throws until AppConfig.init has run.
     */
    val application: Application
        get() = AppConfig.application
}
