/*
 * Contract for opening a z_2, possibly null, and closing the source.
 */
package net.dortavo

import vi.z_2
import java.io.IOException

interface StreamSource {
    /**
     * 打开流源
     */
    @Throws(IOException::class)
    fun openStream(): z_2?

    /*
    关闭流源
    */
    fun close()
}
