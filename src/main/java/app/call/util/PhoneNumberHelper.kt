package app.call.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder

/**
 * libphonenumber for the call window: parsing, the offline geocoder for the caller's location
 * and the number's display form.
 */
object PhoneNumberHelper {

    fun getPhoneNumberUtil(): PhoneNumberUtil = PhoneNumberUtil.getInstance()

    fun getGeocoder(): PhoneNumberOfflineGeocoder = PhoneNumberOfflineGeocoder.getInstance()

    /**
     * The number as written nationally in the country of this calling code, so 13812345678 with
     * 86 gives "138 1234 5678". A number that does not parse is returned as it is.
     */
    fun formatNumber(number: String, countryCode: Int): String {
        val util = getPhoneNumberUtil()
        return try {
            val parsed = util.parse(number, util.getRegionCodeForCountryCode(countryCode))
            util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        } catch (e: NumberParseException) {
            number
        }
    }
}
