// Stand-in for Material components' fallback drawing strategy.
package drawables;

import providers.Strategy;

public final class FallbackStrategy implements Strategy {
}
