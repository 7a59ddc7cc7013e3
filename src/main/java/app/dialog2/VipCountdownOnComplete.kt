package app.dialog2

/**
 * Dismisses the receiving VipRightsDialog and does nothing else.
 */
fun VipRightsDialog.dismissOnComplete() {
    this.dismiss()
}
