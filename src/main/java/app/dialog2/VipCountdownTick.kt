package app.dialog2

/**
 * Counts remainingSeconds down by one and shows the result as zero-padded hours, minutes and
 * seconds, so 3726 becomes 01:02:05.
 */
fun VipRightsDialog.tickCountdown()
{
    remainingSeconds--
    val hours = (remainingSeconds / 3600).toInt()
    val minutes = ((remainingSeconds % 3600) / 60).toInt()
    val seconds = (remainingSeconds % 60).toInt()
    viewBinding.tvHour.text = String.format("%02d", hours)
    viewBinding.tvMinute.text = String.format("%02d", minutes)
    viewBinding.tvSecond.text = String.format("%02d", seconds)
}
