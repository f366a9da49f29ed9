package util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * For example, format(2.345f, 2) gives "2.35" and format(3.0f, 1) gives "3"; toPlainString avoids
 * exponent form.
 */
object NumberUtils {

    /** [value] rounded half-up to [digits] decimals, trailing zeros dropped. */
    @JvmStatic
    fun format(value: Float, digits: Int): String =
        BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
