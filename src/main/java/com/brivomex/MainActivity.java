/*
 * Launch activity for the app, with all behaviour inherited unchanged from ReactActivity.
 */
package com.brivomex;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
}
