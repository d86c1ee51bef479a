/*
 * Starting at t1(), climbs while j0()?.X() is non-null, stepping to j0() when that X() reports
 * I0() and to j0().X() otherwise, then returns h0().d2().
 */
package app.tree

object TreeNavigator {
    @JvmStatic
    fun Y0.O_2.findRoot(): Y0.O_2 {
        var elem = this.t1()

        // Walk up for as long as the parent has a root of its own
        while (elem.j0()?.X() != null) {
            val parent = elem.j0()?.X()!!
            if (parent.I0()) {
                elem = elem.j0()!!
            } else {
                elem = elem.j0()!!.X()!!
            }
        }
        return elem.h0().d2()!!
    }
}
