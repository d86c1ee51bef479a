package bringintoview

import locals.LocalKey
import locals.LocalKeys

/**
 * Local key for the bring-into-view handler; there is none by default.
 */
val defaultParent: LocalKey = LocalKeys.localOf {
    // The default behavior is to do nothing.
    null
}
