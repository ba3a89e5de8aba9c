/*
 * Each navigation destination is identified by a hash-prefixed upper-case tag.
 */
package topic

enum class NavigationTag(val tag: String) {
    MY_CITY("#MYCITY"),
    LIVE("#LIVE"),
    HOME("#HOME"),
    BOOKMARKED("#BOOKMARKED"),
    ACCOUNT("#ACCOUNT"),
    MENU("#MENU");
}
