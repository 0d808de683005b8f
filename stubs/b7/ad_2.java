// Stand-in for a Play services flag: its value, which the host can set.
package b7;

public final class ad_2 {
    public Object value = Boolean.FALSE;

    public Object zza_3() {
        return this;
    }

    public Object zza() {
        return value;
    }
}
