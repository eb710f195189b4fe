package com.book.activity;

/**
 * The launcher: the reading screen with its ads.
 */
public class MainActivity extends AdsActivity {
}
