package ad.db

import androidx.room.ColumnInfo

/**
 * Today's income of one sdk.
 */
data class IncomeSum(
    val sdk: Int,
    @ColumnInfo(name = "total_income")
    val totalIncome: Float
)
