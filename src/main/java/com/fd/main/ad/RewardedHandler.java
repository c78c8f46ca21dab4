/*
 * Receives reward-type codes when a rewarded video pays out.
 */
package com.fd.main.ad;

public interface RewardedHandler {
    void onRewarded(int rewardType);

    final int Reward_Coin = 1;
    final int Reward_Free_Spin = 2;

    /**
     * Prop codes count up from 10: Eye is 10, Timer 11, up to Potion 14.
     */
    final int Reward_Prop_Base = 10;
    final int Reward_Prop_Eye = Reward_Prop_Base;
    final int Reward_Prop_Timer = Reward_Prop_Base + 1;
    final int Reward_Prop_Cleaner = Reward_Prop_Base + 2;
    final int Reward_Prop_Bomb = Reward_Prop_Base + 3;
    final int Reward_Prop_Potion = Reward_Prop_Base + 4;

}
