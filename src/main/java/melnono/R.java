// The illustration layers MelnonoIllustration draws, under the names it reads; all are the plain
// placeholder layer.
package melnono;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int melnono_illustration_selfyComponent_a = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_selfyComponent_b = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_selfyComponent_c = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_selfyComponent_d = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_selfyComponent_e = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_documentcollection_documentCollection_a = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_documentcollection_documentCollection_b = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_documentcollection_documentCollection_c = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_documentcollection_documentCollection_d = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_documentcollection_documentCollection_e = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_checked_done_a = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_checked_done_b = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_checked_done_c = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_checked_done_d = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
    public static final int melnono_illustration_background_element_a = com.pelvador.membermobile.R.drawable.melnono_illustration_layer;
  }
}
