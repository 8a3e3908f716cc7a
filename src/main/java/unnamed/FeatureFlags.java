/*
 * One private static flag, false and never set here, read by isEnabled.
 */
package unnamed;

public final class FeatureFlags
{

    private static boolean enabled = false;

    public FeatureFlags()
    {
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

}
