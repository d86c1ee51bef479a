package app.tango.core;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;

public final class MappedIterable<F, T> implements Iterable<T> {
	private static byte[] keyBytes = null;
	private static int offset = 0;
	private static int seqIndex;
	private static int seqPhase;
	private static int lastSlot;
	private static int nextSlot;
	private static int charSeed;
	private final Iterable source;
	private final CollectionMapper filter;

	static {
		initKey();
		seqIndex = 0;
		seqPhase = 1;
		lastSlot = 0;
		nextSlot = 1;
		charSeed = 1330830102;
	}

	private MappedIterable(Iterable source, CollectionMapper filter) {
		this.source = source;
		this.filter = filter;
	}

	// Builds a byte string by subtracting successive key bytes from a running value.
	private static String decodeString(int keyStart, short seed, int size) {
		int doubled = size * 2;
		int value = 4 - keyStart * 4;
		byte[] key = MappedIterable.keyBytes;
		byte[] out = new byte[1 - doubled];
		int last = 0 - doubled;
		int step = 72 - seed * 2;
		decode: {
			int written;
			int keyIndex;
			if (key == null) {
				written = 0;
				keyIndex = value;
			} else {
				keyIndex = value;
				value = step;
				int slot = 0;
				out[slot] = (byte) value;
				written = slot + 1;
				if (slot == last) {
					break decode;
				}
				step = key[keyIndex];
			}
			while (true) {
				value += -step;
				keyIndex++;
				int slot = written;
				out[slot] = (byte) value;
				written = slot + 1;
				if (slot == last) {
					break;
				}
				step = key[keyIndex];
			}
		}
		return new String(out, 0);
	}

	public static Iterable wrap(final CollectionMapper mapper, final Iterable iterable) {
		MappedIterable result = new MappedIterable<>(iterable, mapper);
		int next = nextSlot + 111;
		lastSlot = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return result;
	}

	// Decodes an encoded string by mixing each char, then optionally rotating and reversing it; the result goes to result[0].
	private static void invokeReflective(int rotation, boolean reverse, String encoded, int length, int charOffset, Object[] result) {
		try {
			int counter = (seqPhase + 87) % 128;
			seqIndex = counter;
			Object chars;
			if (encoded != null) {
				counter += 77;
				seqPhase = counter % 128;
				chars = encoded.toCharArray();
				seqIndex = (seqPhase + 109) % 128;
			} else {
				chars = encoded;
			}
			char[] sourceChars = (char[]) chars;
			CipherState state = new CipherState();
			char[] decoded = new char[length];
			state.index = 0;
			Throwable failure;
			decode: while (true) {
				int position = state.index;
				if (position >= length) {
					if (rotation > 0) {
						state.shift = rotation;
						char[] copy = new char[length];
						System.arraycopy(decoded, 0, copy, 0, length);
						int shift = state.shift;
						System.arraycopy(copy, 0, decoded, length - shift, shift);
						int shiftAgain = state.shift;
						System.arraycopy(copy, shiftAgain, decoded, 0, length - shiftAgain);
					}
					if (reverse) {
						char[] reversed = new char[length];
						state.index = 0;
						while (true) {
							int reverseIndex = state.index;
							if (reverseIndex >= length) {
								decoded = reversed;
								break;
							}
							reversed[reverseIndex] = decoded[length - reverseIndex - 1];
							try {
								Object[] args = new Object[2];
								args[1] = state;
								args[0] = state;
								Object method = MethodLookup.cached(1689691348);
								if (method == null) {
									char lookupChar = (char) (35118 - TextUtils.indexOf("", "", 0, 0));
									int lookupCount = 41 - TextUtils.indexOf("", '0', 0, 0);
									int lookupBase = 3375 - View.MeasureSpec.getSize(0);
									byte zero = (byte) 0;
									byte zeroCopy = (byte) zero;
									method = MethodLookup.resolve(lookupChar, lookupCount, lookupBase, -988029154, false, decodeString(zero, zeroCopy, (byte) zeroCopy),
											new Class[]{Object.class, Object.class});
								}
								((Method) method).invoke(null, args);
							} catch (Throwable e) {
								failure = e;
								break decode;
							}
						}
					}
					result[0] = new String(decoded);
					int next = seqIndex + 21;
					seqPhase = next % 128;
					if (next % 2 == 0) {
						throw null;
					}
					return;
				}
				seqIndex = (seqPhase + 39) % 128;
				char mixed = decoded[position] = (char) (charOffset + (state.current = sourceChars[position]));
				int seedValue = MappedIterable.charSeed;
				char charValue;
				try {
					Object[] args = new Object[2];
					args[1] = seedValue;
					args[0] = (int) mixed;
					Object method = MethodLookup.cached(1743689486);
					if (method == null) {
						char lookupChar = (char) View.MeasureSpec.getSize(0);
						float complexToFloat = TypedValue.complexToFloat(0);
						int lookupCount = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 37;
						int lookupBase = 384 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
						Class[] parameterTypes = new Class[2];
						parameterTypes[1] = parameterTypes[0] = int.class;
						method = MethodLookup.resolve(lookupChar, lookupCount, lookupBase, -968627004, false, "z", parameterTypes);
					}
					charValue = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable e) {
					failure = e;
					break;
				}
				decoded[position] = charValue;
				try {
					Object[] args = new Object[2];
					args[1] = state;
					args[0] = state;
					Object method = MethodLookup.cached(1689691348);
					if (method == null) {
						char lookupChar = (char) (Color.blue(0) + 35118);
						int lookupCount = 42 - ExpandableListView.getPackedPositionGroup(0L);
						int lookupBase = TextUtils.indexOf("", "", 0, 0) + 3375;
						byte zero = (byte) 0;
						byte zeroCopy = (byte) zero;
						method = MethodLookup.resolve(lookupChar, lookupCount, lookupBase, -988029154, false, decodeString(zero, zeroCopy, (byte) zeroCopy),
								new Class[]{Object.class, Object.class});
					}
					((Method) method).invoke(null, args);
					continue;
				} catch (Throwable e) {
					failure = e;
				}
				break;
			}
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	static void initKey() {
		keyBytes = new byte[]{80, -56, -5, 12};
		offset = 70;
	}

	public static Iterable of(final CollectionMapper mapper, final Object... items) {
		lastSlot = (nextSlot + 83) % 128;
		Iterable iterable = wrap(mapper, Arrays.asList(items));
		int next = nextSlot + 81;
		lastSlot = next % 128;
		if (next % 2 != 0) {
			int trap = 67 / 0;
		}
		return iterable;
	}

	public static void initFlag(long first, long second) {
		try {
			nextSlot = ((lastSlot = (nextSlot + 43) % 128) + 85) % 128;
			Object flag;
			try {
				Object[] converterArgs = new Object[1];
				Object[] booleanArgs = {Boolean.TRUE};
				int rotation = 3 - (ViewConfiguration.getTouchSlop() >> 8);
				int length = 7 - TextUtils.getOffsetBefore("", 0);
				int charOffset = View.getDefaultSize(0, 0) + 123;
				Object[] decoded = new Object[1];
				invokeReflective(rotation, false, "\ufffe\uffe8\uffff\u000f\ufffa\u0005\u000e", length, charOffset, decoded);
				String methodName = ((String) decoded[0]).intern();
				Class[] parameterTypes = {boolean.class};
				Method method = Boolean.class.getMethod(methodName, parameterTypes);
				method.setAccessible(true);
				converterArgs[0] = method.invoke(null, booleanArgs);
				Class[] converterTypes = {Object.class};
				Method converter = FlagConverter.class.getMethod("protection", converterTypes);
				converter.setAccessible(true);
				flag = converter.invoke(null, converterArgs);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			FlagHolder.class.getField("a").set(null, flag);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public final Iterator iterator() {
		nextSlot = (lastSlot + 53) % 128;
		Object[] args = {source.iterator(), filter};
		int first = Noise.next();
		int second = Noise.next();
		int third = Noise.next();
		Iterator iterator = (Iterator) MappingIterator.dispatch(1334659426, Noise.next(), first, second, third, -1334659423, args);
		int next = nextSlot + 117;
		lastSlot = next % 128;
		if (next % 2 != 0) {
			int trap = 28 / 0;
		}
		return iterator;
	}

	// Throws a checked throwable without declaring it.
	private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
