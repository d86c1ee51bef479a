/*
 * Runs caller-supplied producers, one-argument and two-argument functions, and turns each result
 * or failure into an Outcome. Every routine is reached through dispatch, which computes a selector
 * from a key pair and four MemoryProbe readings and then switches to the matching case. Private
 * helpers pack their arguments into an Object[] and call dispatch again. Deferred forms (Provider,
 * Transform, BinaryFunction) capture their arguments and dispatch only when invoked. A thrown
 * failure is handed back through dispatch together with the expected error type. There it is
 * either rethrown or returned as an error Outcome.
 */
package app.tango.core;

public abstract class CallDispatcher {
    /**
     * guardA and guardB are shared mutable counters. Every routine re-derives one from the other
     * with add, xor and shift arithmetic reduced by % 128. They have no locking, so concurrent
     * callers interleave their updates.
     */
    private static int guardA = 0;
    private static int guardB = 1;

    /**
     * Invoked lazily from the Provider built in lazyFactory, so the producer runs each time that
     * Provider is asked for a value, not when it is created.
     */
    private static Outcome getSupplierResult(Producer producer, Class<?> errorType) {
        Object[] args = {producer, errorType};
        int probeA = MemoryProbe.getFreeMemory();
        int probeB = MemoryProbe.getFreeMemory();
        int probeC = MemoryProbe.getFreeMemory();
        // The parameter order of dispatch is scrambled: the fourth probe goes first, the first
        // probe second and the second probe sixth. The key pair goes in the fifth and seventh
        // slots.
        return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, args, probeC, -1665404259, probeB, 1665404259);
    }

    // The key pair, mixed with the probe values, selects the routine to run.
    public static Object dispatch(int fourthProbe, int firstProbe, Object[] args, int thirdProbe, int key, int secondProbe, int keyOffset) {
        // All arithmetic below is plain int and wraps silently on overflow. The selector therefore
        // depends on exact two's-complement results, including the bitwise mixes of key, offset
        // and first probe.
        int notOffset = ~keyOffset;
        int notFirst = ~firstProbe;
        int mixA = notFirst | key;
        int mixB = ~(notOffset | notFirst) | ~(notOffset | key) | ~mixA;
        int notKey = ~key;
        int mixC = ~(firstProbe | (notKey | keyOffset)) | ~(notOffset | notKey | notFirst) | ~(mixA | keyOffset);
        int mixD = ~(notFirst | notKey | keyOffset);
        int sum = key + keyOffset + secondProbe + -973178360 * thirdProbe + 1542423572 * fourthProbe;
        int sumSquared = sum * sum;
        int inner = key * -490823948 + 944362368 + keyOffset * -490821954 + mixB * -997 + mixC * 997 + mixD * 997
                + secondProbe * -490822951 + thirdProbe * 2145288392 + fourthProbe * 779328756 + sumSquared * -1138819072;
        // Only selectors 1 through 9 have explicit cases; any other value falls through to the
        // default routine. The layout of args is fixed by whichever routine is chosen, so a key
        // pair must be matched with the array shape that routine casts.
        switch (-1657973228 * key - 1073741824 + -187520530 * keyOffset + -735226349 * mixB + mixC * 735226349 + 735226349 * mixD
                + -922746880 * secondProbe + 1207959552 * thirdProbe + -1275068416 * fourthProbe + 196542464 * sumSquared
                + inner * inner * 1440284672) {
            case 1:
                return rethrowIfMatch(args);
            case 2:
                return applyOrWrap(args);
            case 3:
                {
                    Transformer mapper = (Transformer) args[0];
                    Class<?> errorType = (Class<?>) args[1];
                    int current = guardA;
                    int shared = current & 0x59;
                    int spread = -(-(current ^ 0x59 | shared));
                    guardB = (((shared | spread) << 1) - (spread ^ shared)) % 128;
                    // The returned Transform holds mapper and errorType. Each call applies mapper
                    // to one input through applyFunction, so failures surface per call rather than
                    // here.
                    CollectionMapper transform = input -> applyFunction(mapper, errorType, input);
                    int next = guardB;
                    guardA = ((next & 0x4d) + (next | 0x4d)) % 128;
                    return transform;
                }
            case 4:
                return lazyFactory(args);
            case 5:
                return biFunctionFactory(args);
            case 6:
                {
                    Producer producer = (Producer) args[0];
                    Class<?> errorType = (Class<?>) args[1];
                    int current = guardA;
                    guardB = ((current ^ 0x19) + ((current & 0x19) << 1)) % 128;
                    // Nothing runs here. Each get on the returned Provider calls runSupplier,
                    // which dispatches with the captured producer and error type.
                    Provider provider = () -> runSupplier(producer, errorType);
                    int next = guardB;
                    guardA = (((next | 0x78) << 1) - (next ^ 0x78) - 1) % 128;
                    return provider;
                }
            case 7:
                return supplierCall(args);
            case 8:
                {
                    // Expects args as {errorType, throwable}. When the throwable is not an
                    // instance of errorType, it is wrapped in a new RuntimeException and thrown,
                    // so no Outcome is produced.
                    Class<?> errorType = (Class<?>) args[0];
                    Throwable error = (Throwable) args[1];
                    guardB = (guardA + 81) % 128;
                    if (!errorType.isAssignableFrom(error.getClass())) {
                        throw new RuntimeException(error);
                    }
                    MemoryProbe.getFreeMemory();
                    MemoryProbe.getFreeMemory();
                    // A matching throwable becomes an error Outcome. For example, errorType
                    // IOException with a FileNotFoundException passes the check and is returned,
                    // not thrown.
                    Outcome outcome = Outcome.error((Exception) error);
                    guardA = (guardB + 31) % 128;
                    return outcome;
                }
            case 9:
                return biFunctionOrFail(args);
            default:
                // Reached for every selector outside 1 to 9, so it also acts as the fallback for
                // any key pair whose selector matches no case.
                return supplierOrFail(args);
        }
    }

    /**
     * Expects {mapper, errorType, input}. It applies mapper once and wraps a normal result with
     * Outcome.ofChecked.
     */
    private static Object applyOrWrap(Object[] args) {
        Transformer mapper = (Transformer) args[0];
        Class<?> errorType = (Class<?>) args[1];
        Object input = args[2];
        int current = guardB;
        int flip = current & ~3 | ~current & 3;
        int carry = -(-((current & 3) << 1));
        guardA = ((flip & carry) + (carry | flip)) % 128;
        Outcome result;
        try {
            result = Outcome.ofChecked(mapper.apply(input));
        } catch (RuntimeException re) {
            // RuntimeException is caught before Exception, so unchecked and checked failures take
            // different key pairs back into dispatch. The caught exception is passed with
            // errorType as the second element.
            Object[] failureArgs = {errorType, re};
            int probeA = MemoryProbe.getFreeMemory();
            int probeB = MemoryProbe.getFreeMemory();
            int probeC = MemoryProbe.getFreeMemory();
            return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, failureArgs, probeC, 538641612, probeB, -538641611);
        } catch (Exception ex) {
            // Only checked exceptions reach here. Their key pair differs from the unchecked branch
            // above.
            Object[] failureArgs = {errorType, ex};
            int probeA = MemoryProbe.getFreeMemory();
            int probeB = MemoryProbe.getFreeMemory();
            int probeC = MemoryProbe.getFreeMemory();
            return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, failureArgs, probeC, -1268926736, probeB, 1268926744);
        }
        int next = guardB;
        int shared = next & 0x59;
        guardA = (((next | 0x59) & ~shared) + (shared << 1)) % 128;
        return result;
    }

    /**
     * Packs {producer, errorType} and dispatches. It is the body behind the Provider built in case
     * 6.
     */
    private static Outcome runSupplier(Producer producer, Class<?> errorType) {
        Object[] args = {producer, errorType};
        int probeA = MemoryProbe.getFreeMemory();
        int probeB = MemoryProbe.getFreeMemory();
        int probeC = MemoryProbe.getFreeMemory();
        return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, args, probeC, -1352639412, probeB, 1352639419);
    }

    /**
     * Packs {combiner, errorType, first, second} in that order, matching what biFunctionOrFail
     * reads back from args.
     */
    private static Outcome runBiFunction(Combiner combiner, Class<?> errorType, Object first, Object second) {
        Object[] args = {combiner, errorType, first, second};
        int probeA = MemoryProbe.getFreeMemory();
        int probeB = MemoryProbe.getFreeMemory();
        int probeC = MemoryProbe.getFreeMemory();
        return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, args, probeC, 440413367, probeB, -440413358);
    }

    /**
     * Expects {combiner, errorType}. It returns a BinaryFunction that defers both arguments to
     * runBiFunction on each call.
     */
    private static Object biFunctionFactory(Object[] args) {
        Combiner combiner = (Combiner) args[0];
        Class<?> errorType = (Class<?>) args[1];
        int step = guardA + 17;
        guardB = step % 128;
        if (step % 2 == 0) {
            BinaryFunction function = (first, second) -> runBiFunction(combiner, errorType, first, second);
            throw null;
        }
        BinaryFunction function = (first, second) -> runBiFunction(combiner, errorType, first, second);
        int current = guardA;
        int next = ((current | 0x43) << 1) - (~current & 0x43 | current & ~0x43);
        guardB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return function;
    }

    /**
     * Expects {combiner, errorType, first, second}. It applies combiner once and wraps the value
     * with Outcome.ofChecked. Failures are split into unchecked and checked and routed back
     * through dispatch like applyOrWrap.
     */
    private static Object biFunctionOrFail(Object[] args) {
        Combiner combiner = (Combiner) args[0];
        Class<?> errorType = (Class<?>) args[1];
        Object first = args[2];
        Object second = args[3];
        int current = guardB;
        int flip = current ^ 7;
        int carry = (current & 7) << 1;
        int step = ((flip | carry) << 1) - (carry ^ flip);
        guardA = step % 128;
        int parity = step % 2;
        try {
            if (parity == 0) {
                return Outcome.ofChecked(combiner.apply(first, second));
            }
            Outcome.ofChecked(combiner.apply(first, second));
            throw null;
        } catch (RuntimeException re) {
            Object[] failureArgs = {errorType, re};
            int probeA = MemoryProbe.getFreeMemory();
            int probeB = MemoryProbe.getFreeMemory();
            int probeC = MemoryProbe.getFreeMemory();
            return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, failureArgs, probeC, 538641612, probeB, -538641611);
        } catch (Exception ex) {
            Object[] failureArgs = {errorType, ex};
            int probeA = MemoryProbe.getFreeMemory();
            int probeB = MemoryProbe.getFreeMemory();
            int probeC = MemoryProbe.getFreeMemory();
            return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, failureArgs, probeC, -1268926736, probeB, 1268926744);
        }
    }

    /**
     * Expects {producer, errorType}. It calls the producer immediately, not lazily.
     */
    private static Object supplierOrFail(Object[] args) {
        Producer producer = (Producer) args[0];
        // Holds the error type until the supplier succeeds, then the outcome.
        Object slot = (Class<?>) args[1];
        guardB = (guardA + 37) % 128;
        try {
            slot = Outcome.ofChecked(producer.get());
        } catch (RuntimeException re) {
            // The assignment above only happens after producer.get returns, so on any failure slot
            // is still the error type. For example, a producer throwing IOException leaves slot as
            // errorType here.
            Object[] failureArgs = {slot, re};
            int probeA = MemoryProbe.getFreeMemory();
            int probeB = MemoryProbe.getFreeMemory();
            int probeC = MemoryProbe.getFreeMemory();
            return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, failureArgs, probeC, 538641612, probeB, -538641611);
        } catch (Exception ex) {
            Object[] failureArgs = {slot, ex};
            int probeA = MemoryProbe.getFreeMemory();
            int probeB = MemoryProbe.getFreeMemory();
            int probeC = MemoryProbe.getFreeMemory();
            return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, failureArgs, probeC, -1268926736, probeB, 1268926744);
        } catch (ExceptionInInitializerError cx) {
            Throwable cause = cx.getCause();
            // With no cause there is nothing to classify, so the original error propagates
            // unchanged.
            if (cause == null) {
                throw cx;
            }
            Object[] failureArgs = {slot, cause};
            int probeA = MemoryProbe.getFreeMemory();
            int probeB = MemoryProbe.getFreeMemory();
            int probeC = MemoryProbe.getFreeMemory();
            Outcome outcome = (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, failureArgs, probeC, -1268926736, probeB, 1268926744);
            int current = guardB;
            int shared = current & 0x55;
            guardA = (((current | 0x55) & ~shared) + (shared << 1)) % 128;
            return outcome;
        }
        int current = guardA;
        int next = ((current | 0x35) << 1) - (current ^ 0x35);
        guardB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return slot;
    }

    /**
     * Public entry point that builds a deferred supplier. The producer is not called here, only
     * captured into the returned Provider.
     */
    public static Provider lazySupplier(Producer producer, Class<?> errorType) {
        Object[] args = {producer, errorType};
        int probeA = MemoryProbe.getFreeMemory();
        int probeB = MemoryProbe.getFreeMemory();
        int probeC = MemoryProbe.getFreeMemory();
        return (Provider) dispatch(MemoryProbe.getFreeMemory(), probeA, args, probeC, -185370455, probeB, 185370461);
    }

    /**
     * Expects {producer, errorType}. Each get on the returned Provider re-runs the producer
     * through getSupplierResult, so results are not cached.
     */
    private static Object lazyFactory(Object[] args) {
        Producer producer = (Producer) args[0];
        Class<?> errorType = (Class<?>) args[1];
        int current = guardA;
        int next = ((current | 0x52) << 1) - (current ^ 0x52) - 1;
        guardB = next % 128;
        if (next % 2 == 0) {
            Provider provider = () -> getSupplierResult(producer, errorType);
            int crash = 68 / 0;
            return provider;
        }
        return (Provider) () -> getSupplierResult(producer, errorType);
    }

    /**
     * Packs {mapper, errorType, input}, the three-element shape applyOrWrap casts back out.
     */
    private static Outcome applyFunction(Transformer mapper, Class<?> errorType, Object input) {
        Object[] args = {mapper, errorType, input};
        int probeA = MemoryProbe.getFreeMemory();
        int probeB = MemoryProbe.getFreeMemory();
        int probeC = MemoryProbe.getFreeMemory();
        return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, args, probeC, 992551136, probeB, -992551134);
    }

    /**
     * Expects {errorType, runtimeException}. When the exception is not an instance of errorType,
     * it is rethrown as-is, keeping its original type and stack.
     */
    private static Object rethrowIfMatch(Object[] args) {
        Class<?> errorType = (Class<?>) args[0];
        RuntimeException re = (RuntimeException) args[1];
        int current = guardA;
        int step = ((current | 0x2e) << 1) - (current ^ 0x2e) - 1;
        guardB = step % 128;
        if (step % 2 == 0) {
            boolean matches = errorType.isAssignableFrom(re.getClass());
            int crash = 89 / 0;
            if (!matches) {
                throw re;
            }
        } else if (!errorType.isAssignableFrom(re.getClass())) {
            throw re;
        }
        int next = guardB;
        int doubled = (next | 0x7b) << 1;
        int negated = -(~next & 0x7b | next & ~0x7b);
        guardA = ((doubled & negated) + (negated | doubled)) % 128;
        // A matching runtime exception is returned as an error Outcome instead of propagating.
        Outcome outcome = Outcome.error(re);
        int last = guardA;
        guardB = (-2 - ~(((last | 0x1c) << 1) - (last ^ 0x1c))) % 128;
        return outcome;
    }

    /**
     * Expects {producer, errorType}. It runs the producer once, wraps a normal result with
     * Outcome.ofChecked, and routes failures by kind like supplierOrFail, without the
     * ExceptionInInitializerError handling.
     */
    private static Object supplierCall(Object[] args) {
        Producer producer = (Producer) args[0];
        Class<?> errorType = (Class<?>) args[1];
        int current = guardB;
        int step = ((current ^ 0x33 | current & 0x33) << 1) - (~current & 0x33 | current & ~0x33);
        guardA = step % 128;
        int parity = step % 2;
        Outcome result;
        try {
            if (parity == 0) {
                result = Outcome.ofChecked(producer.get());
            } else {
                result = Outcome.ofChecked(producer.get());
                int crash = 69 / 0;
            }
        } catch (RuntimeException re) {
            Object[] failureArgs = {errorType, re};
            int probeA = MemoryProbe.getFreeMemory();
            int probeB = MemoryProbe.getFreeMemory();
            int probeC = MemoryProbe.getFreeMemory();
            return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, failureArgs, probeC, 538641612, probeB, -538641611);
        } catch (Exception ex) {
            Object[] failureArgs = {errorType, ex};
            int probeA = MemoryProbe.getFreeMemory();
            int probeB = MemoryProbe.getFreeMemory();
            int probeC = MemoryProbe.getFreeMemory();
            return (Outcome) dispatch(MemoryProbe.getFreeMemory(), probeA, failureArgs, probeC, -1268926736, probeB, 1268926744);
        }
        int next = guardA;
        guardB = ((next & 0x62) + (next | 0x62) - 1) % 128;
        return result;
    }
}
