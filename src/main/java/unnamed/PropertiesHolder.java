/*
 * Holds a property map and a push option and prints both. toString wraps the map in an
 * unmodifiable view, which throws if the map is null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class PropertiesHolder
{

    public PropertiesHolder()
    {
    }

    public final String toString()
    {
        return (new StringBuilder("Properties: ")).append(Collections.unmodifiableMap(properties)).append(" pushAfterEvaluate: ").append(pushAfterEvaluate).toString();
    }

    Map properties;
    PushOptions pushAfterEvaluate;
}
