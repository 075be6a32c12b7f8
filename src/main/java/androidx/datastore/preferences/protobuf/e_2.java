package androidx.datastore.preferences.protobuf;

/**
 * An outlined string join.
 */
public final class e_2 {
    public static String i(String prefix, int value) {
        return prefix + value;
    }
}
