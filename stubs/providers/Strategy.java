// Stand-in for a drawing strategy.
package providers;

public interface Strategy {
}
