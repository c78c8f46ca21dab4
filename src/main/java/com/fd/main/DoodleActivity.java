package com.fd.main;

/**
 * The activity layer between the ad owner and the game's activity.
 */
public class DoodleActivity extends AdsActivity {
}
