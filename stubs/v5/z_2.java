// Stand-in for a marker interface of Play services.
package v5;

public interface z_2 {
}
