package app.call.util

/**
 * 联系人信息
 */
data class ContactInfo(
    val displayName: String,
    val photoUri: String?
)
