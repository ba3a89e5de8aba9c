/*
 * Builds navigation directions for the cities and topics preference screens. Each call returns a
 * new action-only direction holding just the action id, with no arguments.
 */
package app.startup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.airweb.alrimex.R

class PreferencesNavDirections {
    companion object Actions {

        fun toCitiesPreferences(): NavDirections {
            return ActionOnlyNavDirections(R.id.globalToPreferencesCitiesFragment)
        }

        fun toTopicsPreferences(): NavDirections {
            return ActionOnlyNavDirections(R.id.globalToPreferencesTopicsFragment)
        }
    }

}
