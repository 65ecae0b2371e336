package listener

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/*
 * Kind 0 of CheckedChangeDispatcher: a Chip hands its checked change to the listener it keeps in a
 * private field of material's Chip (obfuscated `r`), which no public API reads. Kept out of the
 * build (compile-excludes.txt).
 */
internal fun chipCheckedChanged(target: Any?, button: CompoundButton, isChecked: Boolean) {
    val chip = target as Chip
    // Forwards to the listener held in chip.r; nothing happens when it is null.
    val mOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = chip.r
    mOnCheckedChangeListener?.onCheckedChanged(button, isChecked)
}
