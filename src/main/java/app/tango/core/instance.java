package app.tango.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.Set;

public class instance {

	private String authToken;
	private String label;

	
	private static char keyLo;
	
	private static char maskLo;
	private static int phaseB;
	private static char keyHi;
	private static int phaseC;
	private static char maskHi;
	private static int phaseA;
	private static int phaseD;
	static {  
		initTableBytes();
		phaseA = 0x0;
		phaseB = 0x1; 
		initKeyBytes();
		phaseC = 0x0;
		phaseD = 0x1; 
		keyHi = 0x4f07;  
		keyLo = 0x6be8; 
		maskHi = 0x8731; 
		maskLo = 0x5431; 
	} 



	private static String decodeString(short lengthSeed, short offsetSeed, short startSeed) { 
		int value = 116 - startSeed * 3;
		int scaledLength = lengthSeed * 3;
		byte[] table = tableBytes;
		int offset = offsetSeed + 4;
		byte[] out = new byte[1 - scaledLength];
		int last = 0 - scaledLength;
		int index;
		if (table == null) {
			index = 0;
			value = offset + value;
		} else {
			index = 0;
		}
		while (true) {
			offset++;
			out[index] = (byte) value;
			if (index == last) {
				return new String(out, 0);
			}
			index++;
			value += table[offset];
		}

	}

	// Each output byte is the previous one shifted by the next table entry minus 9.
	private static void decodeBytes(byte lengthSeed, byte offsetSeed, int startSeed, Object[] result) {
		int value = 112 - startSeed;
		byte[] table = keyBytes;
		int scaledLength = lengthSeed * 2;
		int offset = offsetSeed + 4;
		byte[] out = new byte[scaledLength + 2];
		int last = scaledLength + 1;
		decode: {
			int delta;
			int next;
			if (table == null) {
				delta = value;
				next = 0;
				value = last;
			} else {
				int index = 0;
				out[index] = (byte) value;
				next = index + 1;
				if (index == last) {
					break decode;
				}
				delta = table[offset];
			}
			while (true) {
				offset++;
				value = value + delta - 9;
				int index = next;
				out[index] = (byte) value;
				next = index + 1;
				if (index == last) {
					break;
				}
				delta = table[offset];
			}
		}
		result[0] = new String(out, 0);
	}

	// Decodes the input two chars at a time, running 16 rounds of the resolved mixing method per block.
	private static void decodeChars(String str, int length, Object[] result) {
		try {
			int phase = phaseB;
			phaseA = (phase + 107) % 128;
			Object source;
			if (str != null) {
				phase += 53;
				phaseA = phase % 128;
				if (phase % 2 != 0) {
					str.toCharArray();
					throw null;
				}
				source = str.toCharArray();
			} else {
				source = str;
			}
			char[] encoded = (char[]) source;
			checkUriPermissions position = new checkUriPermissions();
			char[] decoded = new char[encoded.length - 2];
			position.isInProtectionProcess = 2;
			char[] block = new char[2];
			nextBlock: while (true) {
				int index = position.isInProtectionProcess;
				if (index >= encoded.length) {
					break;
				}
				block[0] = encoded[index];
				index++;
				block[1] = encoded[index];
				int sum = 58224;
				int round = 0;
				Throwable error;
				while (true) {
					if (round < 16) {
						phaseB = (phaseA + 95) % 128;
						char right = block[1];
						char left = block[0];
						int mixed = left + sum ^ (left << 4) + (char) (int) (maskHi ^ 0xd28ad7927f58f4d9L);
						int shifted = left >>> 5;
						char key = maskLo;
						Object[] args;
						Object method;
						try {
							args = new Object[4];
							args[3] = (int) key;
							args[2] = shifted;
							args[1] = mixed;
							args[0] = (int) right;
							method = MemberCache.lookup(-1499916662);
						} catch (Throwable thrown) {
							error = thrown;
							break;
						}
						Class<Integer> intType = int.class;
						char updated;
						try {
							if (method == null) {
								char tag = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
								long threadTime = SystemClock.currentThreadTimeMillis();
								int count = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
										+ 33;
								int start = 1510 - (ViewConfiguration.getLongPressTimeout() >> 16);
								byte zero = (byte) 0;
								byte minusOne = (byte) (zero - 1);
								method = MemberCache.load(tag, count, start, 120876352, false, decodeString(zero, minusOne, (byte) -minusOne),
										new Class[]{intType, intType, intType, intType});
							}
							updated = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							error = thrown;
							break;
						}
						block[1] = updated;
						char other = block[0];
						int mixedRight = updated + sum ^ (updated << 4) + (char) (int) (keyHi ^ 0xd28ad7927f58f4d9L);
						int shiftedRight = updated >>> 5;
						char otherKey = keyLo;
						char updatedLeft;
						try {
							Object[] otherArgs = new Object[4];
							otherArgs[3] = (int) otherKey;
							otherArgs[2] = shiftedRight;
							otherArgs[1] = mixedRight;
							otherArgs[0] = (int) other;
							Object otherMethod = MemberCache.lookup(-1499916662);
							if (otherMethod == null) {
								char tag = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
								long cpuTime = android.os.Process.getElapsedCpuTime();
								int count = 35 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
								int start = (byte) KeyEvent.getModifierMetaStateMask() + 1511;
								byte zero = (byte) 0;
								byte minusOne = (byte) (zero - 1);
								otherMethod = MemberCache.load(tag, count, start, 120876352, false, decodeString(zero, minusOne, (byte) -minusOne),
										new Class[]{intType, intType, intType, intType});
							}
							updatedLeft = (Character) ((Method) otherMethod).invoke(null, otherArgs);
						} catch (Throwable thrown) {
							error = thrown;
							break;
						}
						block[0] = updatedLeft;
						sum -= 40503;
						round++;
						continue;
					}
					int done = position.isInProtectionProcess;
					decoded[done - 2] = (char) (block[0] ^ encoded[done - 2]);
					char last = block[1];
					decoded[done - 1] = (char) (encoded[done - 1] ^ last);
					try {
						Object[] args = new Object[2];
						args[1] = position;
						args[0] = position;
						Object method = MemberCache.lookup(-596616554);
						if (method == null) {
							char tag = (char) (ViewConfiguration.getTouchSlop() >> 8);
							float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
							int count = 36 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
							int start = 3147 - TextUtils.getOffsetBefore("", 0);
							byte zero = (byte) 0;
							byte minusOne = (byte) (zero - 1);
							method = MemberCache.load(tag, count, start, 2111643996, false, decodeString(zero, minusOne, (byte) (minusOne + 1)),
									new Class[]{Object.class, Object.class});
						}
						((Method) method).invoke(null, args);
						continue nextBlock;
					} catch (Throwable thrown) {
						error = thrown;
					}
					break;
				}
				Throwable cause = error.getCause();
				if (cause != null) {
					throw cause;
				}
				throw error;
			}
			result[0] = new String(decoded, 0, length);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static Object[] getToken(Context context, int seed, long flags, int mode) {
		try {
			int adjusted;
			if (context != null) {
				Object target;
				try {
					int classNameLength = -16777193 - Color.rgb(0, 0, 0);
					Object[] className = new Object[1];
					decodeChars("",
							classNameLength, className);
					Class<?> ownerClass = Class.forName(((String) className[0]).intern());
					int methodNameLength = 17 - TextUtils.lastIndexOf("", '0', 0);
					Object[] methodName = new Object[1];
					decodeChars("",
							methodNameLength, methodName);
					target = ownerClass.getMethod(((String) methodName[0]).intern(), (Class[]) null).invoke(context, (Object[]) null);
				} catch (Throwable thrown) {
					Throwable cause = thrown.getCause();
					if (cause != null) {
						throw cause;
					}
					throw thrown;
				}
				long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				int typeNameLength = 35 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
				Object[] typeName = new Object[1];
				decodeChars("",
						typeNameLength, typeName);
				Class<?> targetClass = Class.forName(((String) typeName[0]).intern());
				long uptime = SystemClock.uptimeMillis();
				int fieldNameLength = 6 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
				Object[] fieldName = new Object[1];
				decodeChars("", fieldNameLength, fieldName);
				int bit = targetClass.getField(((String) fieldName[0]).intern()).getInt(target) & 2;
				int bitMask = (bit | -bit) >> 31;
				phaseC = (phaseD + 11) % 128;
				adjusted = bitMask & (seed ^ 1) | ~bitMask & seed;
			} else {
				adjusted = seed;
			}

			Set<?> values;
			try {
				Object supplier = MemberCache.lookup(-202608495);
				if (supplier == null) {
					float length = PointF.length(0.0F, 0.0F);
					char tag = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
					long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					int count = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 37;
					int start = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2695;
					byte first = (byte) (keyBytes[17] - 1);
					byte second = (byte) (first - 4);
					Object[] name = new Object[1];
					decodeBytes(first, second, (byte) (second | 0x20), name);
					supplier = MemberCache.load(tag, count, start, 1379994459, false, (String) name[0], new Class[0]);
				}
				values = (Set<?>) ((Method) supplier).invoke(null, (Object[]) null);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				if (cause != null) {
					throw cause;
				}
				throw thrown;
			}
			Object firstField = MemberCache.lookup(-288254784);
			if (firstField == null) {
				char tag = (char) View.MeasureSpec.getSize(0);
				int count = TextUtils.indexOf("", "") + 38;
				long realtime = SystemClock.elapsedRealtime();
				int start = (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 2694;
				byte[] table = keyBytes;
				byte first = (byte) table[18];
				byte second = (byte) (table[31] - 1);
				Object[] name = new Object[1];
				decodeBytes(first, second, (byte) second, name);
				firstField = MemberCache.load(tag, count, start, 1333587722, false, (String) name[0], null);
			}
			int chosen;
			select: {
				check: {
					if (!values.contains(((Field) firstField).get(null))) {
						int step = phaseC + 99;
						phaseD = step % 128;
						if (step % 2 == 0) {
							Object secondField = MemberCache.lookup(-430649642);
							if (secondField == null) {
								char tag = (char) Color.red(0);
								int count = Drawable.resolveOpacity(0, 0) + 38;
								int start = TextUtils.getOffsetAfter("", 0) + 2695;
								byte first = (byte) (keyBytes[17] - 1);
								Object[] name = new Object[1];
								decodeBytes(first, (byte) (first << 2), (byte) 0, name);
								secondField = MemberCache.load(tag, count, start, 1207547164, false, (String) name[0], null);
							}
							values.contains(((Field) secondField).get(null));
							throw null;
						}
						Object secondField = MemberCache.lookup(-430649642);
						if (secondField == null) {
							char tag = (char) (ViewConfiguration.getEdgeSlop() >> 16);
							int count = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 38;
							long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
							int start = (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 2694;
							byte first = (byte) (keyBytes[17] - 1);
							Object[] name = new Object[1];
							decodeBytes(first, (byte) (first << 2), (byte) 0, name);
							secondField = MemberCache.load(tag, count, start, 1207547164, false, (String) name[0], null);
						}
						if (!values.contains(((Field) secondField).get(null))) {
							break check;
						}
					}
					if (Build.VERSION.SDK_INT == 0x1e) {
						int step = phaseD + 105;
						phaseC = step % 128;
						if (step % 2 != 0) {
							throw null;
						}
						chosen = seed;
						break select;
					}
				}
				int state;
				resolved: {
					mismatch: {
						failed: {
							Exception error;
							modern: {
								String expected;
								String key;
								try {
									if (Build.VERSION.SDK_INT > 0x21) {
										break modern;
									}
									int expectedLength = 1 - TextUtils.getTrimmedLength("");
									Object[] expectedName = new Object[1];
									decodeChars("", expectedLength, expectedName);
									expected = ((String) expectedName[0]).intern();
									int keyLength = 13 - ExpandableListView.getPackedPositionType(0L);
									Object[] keyName = new Object[1];
									decodeChars("",
											keyLength, keyName);
									key = ((String) keyName[0]).intern();
								} catch (Exception thrown) {
									error = thrown;
									break failed;
								}
								Object actual;
								try {
									Object[] args = {key};
									Object getter = MemberCache.lookup(-1029805564);
									if (getter == null) {
										char tag = (char) TextUtils.indexOf("", "", 0, 0);
										int count = 45 - (ViewConfiguration.getPressedStateDuration() >> 16);
										int start = 2873 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
										byte zero = (byte) 0;
										byte offset = (byte) keyBytes[20];
										Object[] name = new Object[1];
										decodeBytes(zero, (byte) (zero | 0x1c), offset, name);
										getter = MemberCache.load(tag, count, start, 1664291278, false, (String) name[0],
												new Class[]{String.class});
									}
									actual = ((Method) getter).invoke(null, args);
								} catch (Throwable thrown) {
									try {
										Throwable cause = thrown.getCause();
										if (cause != null) {
											throw cause;
										}
										throw thrown;
									} catch (Exception rethrown) {
										error = rethrown;
										break failed;
									}
								}
								try {
									if (expected.equals(actual)) {
										state = 1;
										break resolved;
									}
									break mismatch;
								} catch (Exception thrown) {
									error = thrown;
									break failed;
								}
							}
							phaseC = (phaseD + 21) % 128;
							String property;
							try {
								int propertyLength = 28 - (ViewConfiguration.getLongPressTimeout() >> 16);
								Object[] propertyName = new Object[1];
								decodeChars("",
										propertyLength, propertyName);
								property = ((String) propertyName[0]).intern();
							} catch (Exception thrown) {
								error = thrown;
								break failed;
							}
							long reading;
							long factor;
							try {
								Object[] args = {property};
								Object reader = MemberCache.lookup(505493911);
								if (reader == null) {
									char tag = (char) (51343 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
									int count = 28 - View.combineMeasuredStates(0, 0);
									int start = 1084 - (ViewConfiguration.getTapTimeout() >> 16);
									byte one = (byte) 1;
									Object[] name = new Object[1];
									decodeBytes(one, (byte) (one | 0x18), (byte) 0, name);
									reader = MemberCache.load(tag, count, start, -1081327011, false, (String) name[0],
											new Class[]{String.class});
								}
								reading = (Long) ((Method) reader).invoke(null, args);
								factor = -789038350;
							} catch (Throwable thrown) {
								try {
									Throwable cause = thrown.getCause();
									if (cause != null) {
										throw cause;
									}
									throw thrown;
								} catch (Exception rethrown) {
									error = rethrown;
									break failed;
								}
							}
							long mixed;
							int high;
							int noise;
							try {
								int uid = android.os.Process.myUid();
								long lowWeight = -518;
								long highWeight = 519;
								long allOnes = -1;
								long uidValue = uid;
								long combined = factor ^ allOnes | uidValue ^ allOnes;
								mixed = lowWeight * factor + lowWeight * reading + (reading | combined ^ allOnes) * highWeight
										+ -519 * ((combined | reading) ^ allOnes | (factor | reading | uidValue) ^ allOnes)
										+ highWeight * ((reading | uidValue) ^ allOnes | factor) + -37567591;
								high = (int) (mixed >> 32);
								noise = new Random().nextInt();
							} catch (Exception thrown) {
								error = thrown;
								break failed;
							}
							int notNoise = ~noise;
							int notSeed = ~seed;
							int masked = ~(0x972b3f70 | notSeed);
							state = high & -352128150 + (~(notNoise | 0xd7684c1b) | (~(0x81bdf670 | notNoise) | 0x28020184)) * 464
									+ (0xa9bff7f4 | noise) * -464 + (~(noise | 0xd7684c1b) | 0x28020184) * 464
									| (int) mixed & -2012837955 + (0x4085 | masked) * -712
									+ (~(notSeed | 0xffffbf7a) | ~(0x972b7ff5 | seed)) * -712 + (0xecd5951a | masked) * 712;
							phaseC = (phaseD + 49) % 128;
							break resolved;
						}
					}
					state = 0;
				}
				int stateMask = (state | -state) >> 31;
				int flagBit = (int) (flags & 0x20L);
				int flagMask = (flagBit | -flagBit) >> 31;
				chosen = (stateMask & (seed ^ 0xa) | ~stateMask & seed) & ~flagMask | flagMask & seed;
			}
			int difference = seed ^ adjusted;
			int differenceMask = (difference | -difference) >> 31;
			int auth = chosen & ~differenceMask | adjusted & differenceMask;
			Object[] result = new Object[4];
			int[] authHolder = (int[]) (result[1] = new int[1]);
			int[] seedHolder = (int[]) (result[2] = new int[1]);
			result[3] = new int[1];
			int changed = seed ^ auth;
			seedHolder[0] = seed;
			authHolder[0] = auth;
			result[0] = null;
			int salt = ~new Random().nextInt() | 0x1fc7be8e;
			int signature = mode + (-434814362 + salt * 495 + (~salt | 0x1603088c) * 495 + ((changed | -changed) >> 31 & 0x10));
			int shifted = signature ^ signature << 13;
			int scrambled = shifted ^ shifted >>> 17;
			((int[]) result[3])[0] = scrambled ^ scrambled << 5;

			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static void initKeyBytes() {
		keyBytes = new byte[0];
		keyOffset = 0xf2;
	}

	static void initTableBytes() {
		tableBytes = new byte[0];
		tableOffset = 0x58;
	} 

	private static byte[] keyBytes;
	private static int keyOffset;

	private static int tableOffset;
	private static byte[] tableBytes;

	public final String getAuthToken() { 
		int step = phaseC + 85;
		int phase = step % 128;
		phaseD = phase;
		if (step % 2 == 0) {
			throw null;
		}
		String token = this.authToken;
		phase += 17;
		phaseC = phase % 128;
		return token;
	}

	public final void setLabel(String str) {
		int step = phaseD + 65;
		phaseC = step % 128;
		if (step % 2 != 0) {
			this.label = str;
			int i = 12 / 0;
			return;
		}
		this.label = str;
	}

	public final void setAuthToken(String str) { 
		int phase = phaseC;
		this.authToken = str;
		phaseD = (phase + 77) % 128;
	}

	public final String getLabel() {
		int phase = phaseC;
		String str = this.label;
		phaseD = (phase + 31) % 128;
		return str;
	}  

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
