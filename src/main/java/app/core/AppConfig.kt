package app.core

import android.annotation.SuppressLint
import android.app.Application
import app.inspect.upload.ModuleInitializer
import app.inspect.upload.TimeUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import storage.Bootstrapper

@SuppressLint("StaticFieldLeak")
object AppConfig {

    /**
     * Set by init; reading it earlier throws because it is lateinit.
     */
    lateinit var application: Application

    lateinit var GSONInstance: Gson

    lateinit var prettyPrintingGSonInstance: Gson

    val instance: AppConfig get() = this
    val gson: Gson get() = GSONInstance

    //服务器地址
    val baseUrl = "http://203.0.113.61:19000/"

    //app key
    val appKey = "YOUR_APP_KEY"

    /**
     * Order matters: application and both Gson instances are assigned before the bootstrapper and
     * modules start, so anything they call here can already read them.
     */
    fun init(application: Application) {
        this.application = application
        GSONInstance = GsonBuilder().setLenient().create()
        prettyPrintingGSonInstance = GsonBuilder().setPrettyPrinting().enableComplexMapKeySerialization().create()
        Bootstrapper.getInstance(application).start()
        TimeUtil.init(application)
        ModuleInitializer.init(application)
    }
}
