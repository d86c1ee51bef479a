// Stand-in for Kotshi's NamedJsonAdapter (se.ansman.kotshi, not served here): the base of Kotshi's generated
// Moshi adapters, a JsonAdapter that names itself in toString.
package se.ansman.kotshi;

import com.squareup.moshi.JsonAdapter;

public abstract class NamedJsonAdapter<T> extends JsonAdapter<T> {
  private final String name;

  protected NamedJsonAdapter(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
