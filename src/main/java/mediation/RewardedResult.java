/*
 * Outcome of a rewarded video adapter: only the inherited result code and message.
 */
package mediation;

class RewardedResult extends AdapterResult implements RewardedCallback {
}
