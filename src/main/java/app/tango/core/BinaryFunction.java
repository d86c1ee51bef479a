package app.tango.core;

/** Takes two inputs and returns one output. */
public interface BinaryFunction {
  Object apply(Object first, Object second);
}
