package app.tango.core;

import android.accounts.Account;
import android.accounts.AccountManager;

import java.util.Arrays;

/**
 * Builds an identity string from the accounts known to the device.
 */
final class BuildConfig implements Provider {

    /** Android's authentication storage. */
    private final AccountManager accountManager;

    private BuildConfig(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * Shared entry point; the integer arguments select which operation runs on {@code args}.
     */
    public static Object Protection(int seed, int mixIn, int keyLow, Object[] args, int keyHigh, int mask, int salt) {
        int notHigh = ~keyHigh;
        int orTerm = ~(notHigh | mask) | ~(notHigh | keyLow);
        int highOrNotMask = ~mask | keyHigh;
        int norTerm = ~(highOrNotMask | keyLow);
        int mixTerm = ~(mask | ~keyLow) | ~highOrNotMask;
        int sum = keyHigh + keyLow + mixIn + 243328196 * salt + 549715570 * seed;
        int square = sum * sum;
        int poly = keyHigh * 1467389705 + 421362043 + keyLow * 1467387837 + orTerm * -934 + norTerm * -934
                + mixTerm * 934 + mixIn * 1467388771 + salt * -1383267380 + seed * 1030937622 + square * 484507648;
        int selector = -90835549 * keyHigh + 1264254976 + -1099560353 * keyLow + orTerm * 1643121246
                + 1643121246 * norTerm + -1643121246 * mixTerm + 1552285696 * mixIn + 781713408 * salt
                + 665583616 * seed + 1005256704 * square + poly * poly * 1164771328;
        if (selector == 1) {
            return ((BuildConfig) args[0]).get();
        }
        if (selector == 2) {
            return getToken((Account) args[0]);
        }
        if (selector == 3) {
            return ((BuildConfig) args[0]).get();
        }
        return new BuildConfig((AccountManager) args[0]);
    }

    /**
     * Creates a provider for the given account manager.
     */
    static Provider create(AccountManager accountManager) {
        return new BuildConfig(accountManager);
    }

    /**
     * Digests the name and type of every account and returns the digest as
     * URL-safe Base64 text.
     */
    @Override
    public String get() {
        Object accounts = MappedIterable.of(account -> getToken((Account) account),
                (Account[]) MemoryProbe.select(accountManager.getAccounts(), new Account[0]));
        Object[] args = {accounts};
        int first = NamedValue.nextId();
        int second = NamedValue.nextId();
        Iterable tokens = (Iterable) Flattener.dispatch(NamedValue.nextId(), second, NamedValue.nextId(),
                304442781, args, -304442780, first);

        return Base64Codec.encodeUrl((byte[]) DigestUtils.digest(DigestProvider.DEFAULT,
                SortedSetUtil.toSortedSet(tokens)));
    }

    private static Iterable<String> getToken(Account account) {
        return Arrays.asList(
                (String) MemoryProbe.select(account.name, ""),
                (String) MemoryProbe.select(account.type, "")
        );
    }
}
