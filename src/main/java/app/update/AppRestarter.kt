/*
 * Restarts the application by launching its entry activity in a fresh task and then terminating
 * the app's processes. The launch intent comes from the package manager, or falls back to
 * SplashActivity when the package has none. The activity is started before any process is killed,
 * and the calling process is placed last in the kill list.
 */
package app.update

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import com.telrolia.ecloud.splash.SplashActivity

object AppRestarter {

    // Java callers reach the object as AppRestarter.instance
    @JvmField
    val instance = this

    fun restartApp(context: Context) {
        // Fallback intent mirrors a launcher entry (MAIN action, LAUNCHER category) pointed at
        // SplashActivity.
        val launchIntent = getLaunchIntent(context) ?: Intent().apply {
            setClass(context, SplashActivity::class.java)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the
        // existing back stack so the app comes up from its entry screen.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(launchIntent)
        killAllProcesses(context)
    }

    private fun getLaunchIntent(context: Context): Intent? {
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
    }

    private fun killAllProcesses(context: Context) {
        val runningProcessPids = getRunningProcessPids(context)
        for (pld in runningProcessPids) {
            //杀掉所有进程
            Process.killProcess(pld)
        }
        // Exit code 10 ends the VM if the process is still running after the kills.
        System.exit(10)
    }

    private fun getRunningProcessPids(context: Context): MutableList<Int> {
        val processPlds = arrayListOf<Int>()
        // -1 means the main process was not found; it is then left out of the list.
        var selfPid = -1
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        for (runningAppProcess in runningAppProcesses) {
            // The process named exactly after the package is the main one; it is held back instead
            // of being added here.
            if (runningAppProcess.processName == context.packageName) {
                selfPid = runningAppProcess.pid
                continue
            }
            // Names that contain the package name, such as "pkg:worker", are the app's extra
            // processes and are killed first.
            if (runningAppProcess.processName.contains(context.packageName)) {
                processPlds.add(runningAppProcess.pid)
            }
        }

        if (selfPid > 0) {
            // Appending the main pid at the end makes the loop kill the other processes before the
            // one running this code.
            processPlds.add(processPlds.size, selfPid)
        }
        return processPlds
    }
}
