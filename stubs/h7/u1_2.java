// Stand-in for a Play services flag reader: gives the flag's current value.
package h7;

public interface u1_2 {
    Object zza_4();
}
