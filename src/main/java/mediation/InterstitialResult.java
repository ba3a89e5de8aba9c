/*
 * Outcome of an interstitial adapter: only the inherited result code and message.
 */
package mediation;

class InterstitialResult extends AdapterResult implements InterstitialCallback {
}
