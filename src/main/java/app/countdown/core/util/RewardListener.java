/*
 * Declares a single callback fired once a reward has been shown successfully.
 */
package app.countdown.core.util;

public interface RewardListener {
    void onRewardSuccessShow();
}
