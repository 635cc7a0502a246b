package app.core;

import android.content.Context;

import java.util.List;

import org.koin.core.error.KoinAppAlreadyStartedException;

/**
 * A component that KoinRegistry starts once, after the starters it depends on.
 */
public interface KoinStarter<T> {

    /**
     * May throw KoinAppAlreadyStartedException when it starts Koin.
     */
    T initialize(Context context) throws KoinAppAlreadyStartedException;

    /**
     * Each entry is started before this one; an empty list means no prerequisites.
     */
    List<Class<KoinStarter<?>>> dependencies();
}
