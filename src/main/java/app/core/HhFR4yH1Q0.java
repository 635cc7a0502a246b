package app.core;

/**
 * A class with a container scope of its own, as Koin's KoinScopeComponent.
 */
public interface HhFR4yH1Q0 {

    ComponentScope BslTT32Sluypm();
}
