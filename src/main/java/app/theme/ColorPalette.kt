/*
 * Defines 123 fixed Compose colours on a singleton object and makes them available two ways: by
 * name, or by position in one ordered list. The named constants are set once, when the object is
 * first touched. The list is built only on its first read and then reused. Any code that picks a
 * colour by index relies on the order of the list below matching the numbering of the swatch
 * properties, so both must be edited together.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, every property here is initialised once, on the first access to any member.
 * The JVM's class-initialisation lock covers that step, so all threads see the same values. There
 * is no instance to create and no state that changes after initialisation.
 */
object ColorPalette {
    /**
     * The Color(Long) constructor reads its argument as 0xAARRGGBB: the top byte is alpha and the
     * next three are red, green and blue. Every swatch here starts with FF, so all are fully
     * opaque. As a worked example, 0xFFFFFFFF splits into alpha 255, red 255, green 255 and blue
     * 255. Changing the leading byte of any constant would make that colour partly transparent
     * wherever it is drawn.
     */
    val swatch1: Color = Color(0xFFFFFFFF)
    /**
     * The swatches are plain vals with literal arguments, so they cost nothing beyond the object's
     * own initialisation. Nothing in this object checks that two swatches differ. If two of them
     * were given the same literal, both would stay in the list as separate entries at different
     * indices.
     */
    val swatch2: Color = Color(0xFF121212)
    val swatch3: Color = Color(0xFFF9FBFA)
    val swatch4: Color = Color(0xFFF1F4F3)
    val swatch5: Color = Color(0xFFE2E9E7)
    val swatch6: Color = Color(0xFFCBD7D4)
    val swatch7: Color = Color(0xFFB3C2BD)
    val swatch8: Color = Color(0xFF97A19E)
    val swatch9: Color = Color(0xFF596764)
    val swatch10: Color = Color(0xFF394542)
    val swatch11: Color = Color(0xFF2A3734)
    val swatch12: Color = Color(0xFF192824)
    val swatch13: Color = Color(0xFF03140F)
    val swatch14: Color = Color(0xFFF6FEFD)
    val swatch15: Color = Color(0xFFE0FCF8)
    val swatch16: Color = Color(0xFFCBFAF3)
    val swatch17: Color = Color(0xFF59EDD8)
    val swatch18: Color = Color(0xFF14E5C5)
    val swatch19: Color = Color(0xFF12CAAE)
    val swatch20: Color = Color(0xFF0C7D76)
    val swatch21: Color = Color(0xFF085559)
    val swatch22: Color = Color(0xFF0F3C43)
    val swatch23: Color = Color(0xFF0C3035)
    val swatch24: Color = Color(0xFF051315)
    val swatch25: Color = Color(0xFFFDF8F6)
    val swatch26: Color = Color(0xFFFBEDE8)
    val swatch27: Color = Color(0xFFFFD4C7)
    val swatch28: Color = Color(0xFFFFAF97)
    val swatch29: Color = Color(0xFFFF814D)
    val swatch30: Color = Color(0xFFFF550F)
    val swatch31: Color = Color(0xFFCC3C00)
    val swatch32: Color = Color(0xFF7D1F1F)
    val swatch33: Color = Color(0xFF5A1616)
    val swatch34: Color = Color(0xFF42081D)
    val swatch35: Color = Color(0xFF17030A)
    val swatch36: Color = Color(0xFFF6FEF9)
    val swatch37: Color = Color(0xFFE1FDEB)
    val swatch38: Color = Color(0xFFBEF6D2)
    val swatch39: Color = Color(0xFF98E8B4)
    val swatch40: Color = Color(0xFF3BC56B)
    val swatch41: Color = Color(0xFF0EB448)
    val swatch42: Color = Color(0xFF0A8535)
    val swatch43: Color = Color(0xFF0A722E)
    val swatch44: Color = Color(0xFF085423)
    val swatch45: Color = Color(0xFF003D19)
    val swatch46: Color = Color(0xFF001A0B)
    val swatch47: Color = Color(0xFFFDFFF5)
    val swatch48: Color = Color(0xFFFAFEEA)
    val swatch49: Color = Color(0xFFF8FCC7)
    val swatch50: Color = Color(0xFFF7FF9E)
    val swatch51: Color = Color(0xFFF2F865)
    val swatch52: Color = Color(0xFFE5F51E)
    val swatch53: Color = Color(0xFFCED41B)
    val swatch54: Color = Color(0xFF979D14)
    val swatch55: Color = Color(0xFF565A0C)
    val swatch56: Color = Color(0xFF2F3607)
    val swatch57: Color = Color(0xFF141603)
    val swatch58: Color = Color(0xFFFDF7FD)
    val swatch59: Color = Color(0xFFF9E9F9)
    val swatch60: Color = Color(0xFFF4C8F2)
    val swatch61: Color = Color(0xFFF0A2EA)
    val swatch62: Color = Color(0xFFF27CEC)
    val swatch63: Color = Color(0xFFF451EE)
    val swatch64: Color = Color(0xFFBC38B6)
    val swatch65: Color = Color(0xFF90238A)
    val swatch66: Color = Color(0xFF541250)
    val swatch67: Color = Color(0xFF360734)
    val swatch68: Color = Color(0xFF170316)
    val swatch69: Color = Color(0xFFF6FAFE)
    val swatch70: Color = Color(0xFFE8F4FD)
    val swatch71: Color = Color(0xFFCCE6FA)
    val swatch72: Color = Color(0xFF99CDF5)
    val swatch73: Color = Color(0xFF4EA8EE)
    val swatch74: Color = Color(0xFF178DE8)
    val swatch75: Color = Color(0xFF1371B9)
    val swatch76: Color = Color(0xFF1063A2)
    val swatch77: Color = Color(0xFF09395D)
    val swatch78: Color = Color(0xFF062237)
    val swatch79: Color = Color(0xFF020E17)
    val swatch80: Color = Color(0xFFF9F6FE)
    val swatch81: Color = Color(0xFFF1E8FD)
    val swatch82: Color = Color(0xFFE1CBFB)
    val swatch83: Color = Color(0xFFC299F5)
    val swatch84: Color = Color(0xFFB07AF2)
    val swatch85: Color = Color(0xFF9E5CEF)
    val swatch86: Color = Color(0xFF7941BE)
    val swatch87: Color = Color(0xFF552F84)
    val swatch88: Color = Color(0xFF30184E)
    val swatch89: Color = Color(0xFF1C0637)
    val swatch90: Color = Color(0xFF0C0217)
    val swatch91: Color = Color(0xFFFFFBF5)
    val swatch92: Color = Color(0xFFFFF5E5)
    val swatch93: Color = Color(0xFFFFE9C7)
    val swatch94: Color = Color(0xFFFFD28F)
    val swatch95: Color = Color(0xFFFFB13D)
    val swatch96: Color = Color(0xFFFF9A02)
    val swatch97: Color = Color(0xFFB86E00)
    val swatch98: Color = Color(0xFF995C00)
    val swatch99: Color = Color(0xFF663D00)
    val swatch100: Color = Color(0xFF3D2500)
    val swatch101: Color = Color(0xFF1A0F00)
    val swatch102: Color = Color(0xFFFFF5F7)
    val swatch103: Color = Color(0xFFFEE7EC)
    val swatch104: Color = Color(0xFFFDCED8)
    val swatch105: Color = Color(0xFFFA94AA)
    val swatch106: Color = Color(0xFFF6466C)
    val swatch107: Color = Color(0xFFF30C3E)
    val swatch108: Color = Color(0xFFAF092D)
    val swatch109: Color = Color(0xFF920725)
    val swatch110: Color = Color(0xFF610519)
    val swatch111: Color = Color(0xFF3A030F)
    val swatch112: Color = Color(0xFF180106)
    val swatch113: Color = Color(0xFFFBFAF8)
    val swatch114: Color = Color(0xFFF6F3EF)
    val swatch115: Color = Color(0xFFDBCFBD)
    val swatch116: Color = Color(0xFFC7B499)
    val swatch117: Color = Color(0xFFA68A67)
    val swatch118: Color = Color(0xFF845D33)
    val swatch119: Color = Color(0xFF6E502B)
    val swatch120: Color = Color(0xFF543F21)
    val swatch121: Color = Color(0xFF48371C)
    val swatch122: Color = Color(0xFF2D2710)
    /**
     * This is the last named constant. Its number, 123, is also the size of the list built below,
     * and it sits at index 122 in that list. Adding swatch124 without also appending it to the
     * list would make it reachable only by name.
     */
    val swatch123: Color = Color(0xFF131007)

    /**
     * The lazy delegate's default mode is synchronised. The first thread to read lazyColors runs
     * the block, and every later read returns the same List instance without building it again.
     * Because the block runs only after the object has finished initialising, every swatch already
     * holds its value when the list captures it. An eager val placed above the swatch declarations
     * would instead read them before they were assigned.
     */
    val lazyColors by lazy {
        // Positions follow the swatch numbers minus one: swatch1 is at index 0, swatch2 at index
        // 1, and swatch123 at index 122. A get call with an index outside 0..122 throws
        // IndexOutOfBoundsException. listOf returns a read-only List, so callers cannot add,
        // remove or reorder entries through this reference. Inserting a new entry in the middle
        // would shift the index of every later colour by one.
        listOf(
            swatch1,
            swatch2,
            swatch3,
            swatch4,
            swatch5,
            swatch6,
            swatch7,
            swatch8,
            swatch9,
            swatch10,
            swatch11,
            swatch12,
            swatch13,
            swatch14,
            swatch15,
            swatch16,
            swatch17,
            swatch18,
            swatch19,
            swatch20,
            swatch21,
            swatch22,
            swatch23,
            swatch24,
            swatch25,
            swatch26,
            swatch27,
            swatch28,
            swatch29,
            swatch30,
            swatch31,
            swatch32,
            swatch33,
            swatch34,
            swatch35,
            swatch36,
            swatch37,
            swatch38,
            swatch39,
            swatch40,
            swatch41,
            swatch42,
            swatch43,
            swatch44,
            swatch45,
            swatch46,
            swatch47,
            swatch48,
            swatch49,
            swatch50,
            swatch51,
            swatch52,
            swatch53,
            swatch54,
            swatch55,
            swatch56,
            swatch57,
            swatch58,
            swatch59,
            swatch60,
            swatch61,
            swatch62,
            swatch63,
            swatch64,
            swatch65,
            swatch66,
            swatch67,
            swatch68,
            swatch69,
            swatch70,
            swatch71,
            swatch72,
            swatch73,
            swatch74,
            swatch75,
            swatch76,
            swatch77,
            swatch78,
            swatch79,
            swatch80,
            swatch81,
            swatch82,
            swatch83,
            swatch84,
            swatch85,
            swatch86,
            swatch87,
            swatch88,
            swatch89,
            swatch90,
            swatch91,
            swatch92,
            swatch93,
            swatch94,
            swatch95,
            swatch96,
            swatch97,
            swatch98,
            swatch99,
            swatch100,
            swatch101,
            swatch102,
            swatch103,
            swatch104,
            swatch105,
            swatch106,
            swatch107,
            swatch108,
            swatch109,
            swatch110,
            swatch111,
            swatch112,
            swatch113,
            swatch114,
            swatch115,
            swatch116,
            swatch117,
            swatch118,
            swatch119,
            swatch120,
            swatch121,
            swatch122,
            swatch123,
        )
    }
}
