// Stand-in for Material components' default drawing strategy.
package drawables;

import providers.Strategy;

public final class DefaultStrategy implements Strategy {
}
