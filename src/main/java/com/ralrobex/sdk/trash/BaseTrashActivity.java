package com.ralrobex.sdk.trash;

/**
 * The app's trash clean page base (see BaseTrashUiActivity for the screen and its hooks).
 */
public abstract class BaseTrashActivity extends BaseTrashUiActivity {
}
