// Stand-in for the Didomi SDK's events (io.didomi.sdk:android): the ones the app listens to.
package io.didomi.sdk.events

class ConsentChangedEvent
class HideNoticeEvent
class HidePreferencesEvent

open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) {}
    open fun hideNotice(event: HideNoticeEvent) {}
    open fun hidePreferences(event: HidePreferencesEvent) {}
}
