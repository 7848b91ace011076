/*
 * Shows list preferences in a Material single-choice dialog and hands every other preference type
 * to the framework's own dialog. A tapped entry goes to the preference's change listener first and
 * is stored only if that listener accepts it. isDialogVisible is set when any dialog is requested
 * and cleared when the Material dialog is dismissed.
 */
package free.tube.premium.videoder.settings

import android.content.DialogInterface

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import free.tube.premium.videoder.R

abstract class BasePreferenceFragment : PreferenceFragmentCompat() {
    private var isDialogVisible = false

    override fun onDisplayPreferenceDialog(preference: Preference) {
        isDialogVisible = true
        if (preference is ListPreference) {
            val entryValues = preference.entryValues
            // indexOf gives -1 when the stored value matches no entry value, so the dialog opens
            // with no item checked.
            val selectedIndex = entryValues.indexOf(preference.value)
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(preference.title)
                .setSingleChoiceItems(
                    preference.entries,
                    selectedIndex
                ) { dialogInterface: DialogInterface, which: Int ->
                    if (preference.callChangeListener(preference.entryValues[which].toString())) {
                        // Reached only when callChangeListener returns true, so a listener that
                        // returns false leaves the stored value unchanged.
                        preference.value = preference.entryValues[which].toString()
                    }
                    dialogInterface.dismiss()
                }
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener { dialog: DialogInterface? ->
                    isDialogVisible = false
                }
                .show()
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }
}
