package com.ralravio.mediarecovery.ads;

/**
 * Ad switches read from the "ads_config" Remote Config entry (JSON keys are the field names).
 */
public class AdsConfig {
    public boolean adMobEnabled = true;
    public boolean unityEnabled = true;
    public boolean rewardEnabled = true;
    public String adPriority = "admob,unity";

    public AdsConfig() {
    }
}
