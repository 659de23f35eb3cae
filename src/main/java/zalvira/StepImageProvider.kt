/*
 * Builds the ordered list of step images for the current ROM type. RomVersionHelper.getRomType
 * picks one fixed set, and the adapter shows the images in the order they are added. Each call
 * returns a new mutable list.
 */
package zalvira

import com.telrolia.module_location.R

internal object StepImageProvider {
    /**
     * With no else branch, any ROM type other than 1 to 6 leaves the list empty, so the adapter
     * shows no rows.
     */
    fun getStepImageIds() = mutableListOf<Int>().also {
        when (RomVersionHelper.getRomType()) {
            // Type 1 yields four images, steps 1 to 4 in order.
            1 -> {
                it.add(R.mipmap.vendor_xgy_hw_step_1)
                it.add(R.mipmap.vendor_xgy_hw_step_2)
                it.add(R.mipmap.vendor_xgy_hw_step_3)
                it.add(R.mipmap.vendor_xgy_hw_step_4)
            }

            // Types 2 and 3 each yield six images in step order.
            2 -> {
                it.add(R.mipmap.vendor_xgy_miui_step_1)
                it.add(R.mipmap.vendor_xgy_miui_step_2)
                it.add(R.mipmap.vendor_xgy_miui_step_3)
                it.add(R.mipmap.vendor_xgy_miui_step_4)
                it.add(R.mipmap.vendor_xgy_miui_step_5)
                it.add(R.mipmap.vendor_xgy_miui_step_6)
            }

            3 -> {
                it.add(R.mipmap.vendor_xgy_oppo_step_1)
                it.add(R.mipmap.vendor_xgy_oppo_step_2)
                it.add(R.mipmap.vendor_xgy_oppo_step_3)
                it.add(R.mipmap.vendor_xgy_oppo_step_4)
                it.add(R.mipmap.vendor_xgy_oppo_step_5)
                it.add(R.mipmap.vendor_xgy_oppo_step_6)
            }

            // Type 4 has the longest sequence, ten images.
            4 -> {
                it.add(R.mipmap.vendor_xgy_vivo_step_1)
                it.add(R.mipmap.vendor_xgy_vivo_step_2)
                it.add(R.mipmap.vendor_xgy_vivo_step_3)
                it.add(R.mipmap.vendor_xgy_vivo_step_4)
                it.add(R.mipmap.vendor_xgy_vivo_step_5)
                it.add(R.mipmap.vendor_xgy_vivo_step_6)
                it.add(R.mipmap.vendor_xgy_vivo_step_7)
                it.add(R.mipmap.vendor_xgy_vivo_step_8)
                it.add(R.mipmap.vendor_xgy_vivo_step_9)
                it.add(R.mipmap.vendor_xgy_vivo_step_10)
            }

            // Type 5 yields five images.
            5 -> {
                it.add(R.mipmap.vendor_xgy_mz_step_1)
                it.add(R.mipmap.vendor_xgy_mz_step_2)
                it.add(R.mipmap.vendor_xgy_mz_step_3)
                it.add(R.mipmap.vendor_xgy_mz_step_4)
                it.add(R.mipmap.vendor_xgy_mz_step_5)
            }

            // Type 6 has the shortest sequence, three images.
            6 -> {
                it.add(R.mipmap.vendor_xgy_sm_step_1)
                it.add(R.mipmap.vendor_xgy_sm_step_2)
                it.add(R.mipmap.vendor_xgy_sm_step_3)
            }
        }
    }

}
