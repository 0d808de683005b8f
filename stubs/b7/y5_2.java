// Stand-in for a Play services supplier.
package b7;

public interface y5_2 {
    Object zza();
}
