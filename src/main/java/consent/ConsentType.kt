package consent

/**
 * The consent vendors the app asks about, by their Didomi vendor id.
 */
enum class ConsentType(val vendorId: String) {
    ATINTERNET("c:at-internet"),
    ADJUST("c:adjust"),
}
