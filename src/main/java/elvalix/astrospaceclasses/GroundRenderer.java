package elvalix.astrospaceclasses;

/**
 * The terrain renderer. This part draws no ground; the renderers' SettingsUpdater classes only
 * hold one.
 */
public class GroundRenderer {
}
