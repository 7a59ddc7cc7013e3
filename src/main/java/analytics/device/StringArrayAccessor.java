/*
 * Binds a whole string array to the owner's getStrings and putStrings. An array is valid when it
 * is non-null and non-empty. Two arrays are compared as unordered sets of ids.
 */
package analytics.device;

public final class StringArrayAccessor
        implements DeviceIdStore.ValueAccessor<String[]> {
    public final DeviceIdStore owner;

    public StringArrayAccessor(DeviceIdStore owner) {
        this.owner = owner;
    }

    @Override
    public boolean isValid(String[] values) {
        return values != null && values.length > 0;
    }

    @Override
    public String[] read() {
        return owner.getStrings();
    }

    @Override
    public void write(String[] value) {
        owner.putStrings(value);
    }

    @Override
    public String[] resolve(String[] value, String[] def, DeviceIdStore dr) {
        // A fresh accessor bound to dr makes reads and writes go to the chained store rather than
        // the owner.
        return dr.resolve(value, def, new StringArrayAccessor(dr));
    }

    @Override
    public boolean isEqual(String[] v1, String[] v2) {
        if (v1 == v2) {
            return true;
        }
        if (v1 == null || v2 == null) {
            return false;
        }
        // Arrays of different lengths are never equal. For example, {"a","b"} and {"b","a"} are
        // equal, because order is ignored.
        if (v1.length == v2.length) {
            // Every entry of v1 must be present in v2
            for (String s : v1) {
                boolean found = false;
                for (String other : v2) {
                    // The scan continues past a match; found only accumulates whether any entry of
                    // v2 matched s.
                    found = IdValidator.isSameId(other, s) || found;
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }
        return false;

    }
}
