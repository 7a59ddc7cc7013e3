package com.ralrobex.sdk.cooling;

/**
 * The app's CPU cooling page base (see BaseCoolingUiActivity for the screen and its hooks).
 */
public abstract class BaseCoolingActivity extends BaseCoolingUiActivity {
}
