/*
 * Declares a single-method mapping from one object to another.
 */
package app.tango.core;

public interface CollectionMapper {
  Object apply(Object o);
}
