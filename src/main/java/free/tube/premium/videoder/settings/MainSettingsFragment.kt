/*
 * Builds the main settings screen from R.xml.app_settings and attaches listeners to the theme,
 * notification and channel-settings entries. The theme listener writes the new theme and a change
 * flag itself, then recreates the hosting activity when the theme differs from the one read at
 * creation. Each of the three notification listeners saves its new value and enqueues periodic
 * work again through NotificationHelper. onCreatePreferences must run before any listener fires,
 * because it sets defaultPreferences and startTheme.
 */
package free.tube.premium.videoder.settings

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.work.ExistingPeriodicWorkPolicy

import free.tube.premium.videoder.R
import free.tube.premium.videoder.activities.MainActivity
import free.tube.premium.videoder.settings.notifications.NotificationHelper

class MainSettingsFragment : BasePreferenceFragment() {
    private var startTheme: String? = null
    private lateinit var defaultPreferences: SharedPreferences

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.app_settings, rootKey)
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        val themeKey = getString(R.string.theme_key)
        // Read once when the screen is built and used as the baseline for the theme listener, so
        // choosing the theme that was active at creation does not recreate the activity.
        startTheme = defaultPreferences.getString(
            themeKey, getString(R.string.default_theme_value)
        )

        val themePreference: ListPreference? = findPreference(themeKey)
        themePreference?.onPreferenceChangeListener = themePreferenceChange

        val notificationToggle = findPreference<SwitchPreference>(
            PreferenceKeys.NOTIFICATION_ENABLED
        )
        val checkingFrequency = findPreference<ListPreference>(
            PreferenceKeys.CHECKING_FREQUENCY
        )
        val networkType = findPreference<ListPreference>(PreferenceKeys.REQUIRED_NETWORK)
        val channelSettings: Preference? = findPreference(PreferenceKeys.CHANNEL_SETTINGS)

        notificationToggle?.setOnPreferenceChangeListener { preference, newValue ->
            updateNotificationPrefs(preference.key, newValue)
            // Returning true lets the preference also persist newValue after
            // updateNotificationPrefs has already written it.
            true
        }
        checkingFrequency?.setOnPreferenceChangeListener { preference, newValue ->
            updateNotificationPrefs(preference.key, newValue)
            true
        }
        networkType?.setOnPreferenceChangeListener { preference, newValue ->
            updateNotificationPrefs(preference.key, newValue)
            true
        }
        // Opens MainActivity as a new task with the channel_settings extra set to true, then
        // finishes the current activity if the fragment is still attached.
        channelSettings?.setOnPreferenceClickListener { preference ->
            val mainPage = Intent(requireContext(), MainActivity::class.java)
                .putExtra("channel_settings", true)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mainPage)
            activity?.finish()
            true
        }
    }

    /**
     * Never lets the preference store the value itself. The listener writes the theme under the
     * R.string.theme_key key in the default shared preferences directly, along with the
     * key_theme_change flag.
     */
    private val themePreferenceChange = Preference.OnPreferenceChangeListener { preference, newValue ->
        defaultPreferences.edit()
            .putBoolean("key_theme_change", true)
            .apply()
        defaultPreferences.edit().putString(getString(R.string.theme_key), newValue.toString())
            .apply()
        val activity = activity
        // The activity is recreated only when the theme differs from startTheme and the fragment
        // still has an activity. Both branches return false.
        if (newValue != startTheme && activity != null) {
            activity.recreate()
            return@OnPreferenceChangeListener false
        }
        false
    }

    private fun updateNotificationPrefs(key: String, newValue: Any) {
        // The change listener runs before the preference stores the new value, so it is stored
        // here first for enqueueWork to read.
        val editor = defaultPreferences.edit()
        // The switch delivers a Boolean, and the list preferences deliver values that are stored
        // as strings through toString.
        if (newValue is Boolean) editor.putBoolean(key, newValue) else editor.putString(key, newValue.toString())
        editor.apply()
        // In WorkManager, UPDATE applies the new settings to matching periodic work that is
        // already enqueued, instead of keeping the old work unchanged.
        NotificationHelper.enqueueWork(requireContext(), ExistingPeriodicWorkPolicy.UPDATE)
    }
}
